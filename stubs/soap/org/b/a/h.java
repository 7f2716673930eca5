/*
 * Stand-in (stubs/, see README): part of the small SOAP 1.1 client that engine/DeliveryService and
 * engine/RegistrationClient call under these names. No registry serves the original; this one is
 * written from those callers, with only the members that they use.
 */
package org.b.a;

/** One named, namespaced property of an operation. */
public class h {

	/** The string type. */
	public static final Class<String> b = String.class;

	String name;
	Object value;

	public void a(String name) {
		this.name = name;
	}

	/** Properties are written in their operation's namespace, which is the one the callers give. */
	public void b(String namespace) {
	}

	/** Every value is written as its text, untyped. */
	public void a(Object type) {
	}

	public void b(Object value) {
		this.value = value;
	}
}
