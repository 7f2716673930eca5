/*
 * Stand-in (stubs/, see README) for the part of the ksoap2-android SOAP client that
 * engine/DeliveryService and engine/RegistrationClient call. No registry that this build reaches
 * serves ksoap2; this one is written from those callers, with only the members that they use.
 */
package org.ksoap2.serialization;

/** One named, namespaced property of an operation. */
public class PropertyInfo {

	/** The string type. */
	public static final Class<String> STRING_CLASS = String.class;

	String name;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	/** Properties are written in their operation's namespace, which is the one the callers give. */
	public void setNamespace(String namespace) {
	}

	/** Every value is written as its text, untyped. */
	public void setType(Object type) {
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
