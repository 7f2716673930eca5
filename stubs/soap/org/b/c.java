/*
 * Stand-in (stubs/, see README): part of the small SOAP 1.1 client that engine/DeliveryService and
 * engine/RegistrationClient call under these names. No registry serves the original; this one is
 * written from those callers, with only the members that they use.
 */
package org.b;

/** A SOAP fault answered by the service. */
public class c extends Exception {

	public c(String faultString) {
		super(faultString);
	}
}
