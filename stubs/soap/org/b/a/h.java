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
	String namespace;
	Object type;
	Object value;

	public void a(String name) {
		this.name = name;
	}

	public void b(String namespace) {
		this.namespace = namespace;
	}

	public void a(Object type) {
		this.type = type;
	}

	public void b(Object value) {
		this.value = value;
	}
}
