/*
 * Stand-in (stubs/, see README) for the part of the ksoap2-android SOAP client that
 * engine/DeliveryService and engine/RegistrationClient call. No registry that this build reaches
 * serves ksoap2; this one is written from those callers, with only the members that they use.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** An operation call: its namespace, name and properties. */
public class SoapObject {

	final String namespace;
	final String name;
	final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(PropertyInfo property) {
		properties.add(property);
	}
}
