/*
 * Stand-in (stubs/, see README): part of the small SOAP 1.1 client that engine/DeliveryService and
 * engine/RegistrationClient call under these names. No registry serves the original; this one is
 * written from those callers, with only the members that they use.
 */
package org.b.a;

import java.util.ArrayList;
import java.util.List;

/** An operation call: its namespace, name and properties. */
public class i {

	final String namespace;
	final String name;
	final List<h> properties = new ArrayList<h>();

	public i(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void a(h property) {
		properties.add(property);
	}
}
