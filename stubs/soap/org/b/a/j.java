/*
 * Stand-in (stubs/, see README): part of the small SOAP 1.1 client that engine/DeliveryService and
 * engine/RegistrationClient call under these names. No registry serves the original; this one is
 * written from those callers, with only the members that they use.
 */
package org.b.a;

/** A simple result value; its text is the operation's result. */
public class j {

	final String text;

	j(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
