/*
 * Stand-in (stubs/, see README): part of the small SOAP 1.1 client that engine/DeliveryService and
 * engine/RegistrationClient call under these names. No registry serves the original; this one is
 * written from those callers, with only the members that they use.
 */
package org.b.a;

/** Registers extra marshalled types with an envelope. */
public class g {

	/** Every property the callers send is a string, which needs no extra mapping. */
	public void a(k envelope) {
	}
}
