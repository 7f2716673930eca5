/*
 * Stand-in (stubs/, see README) for the part of the ksoap2-android SOAP client that
 * engine/DeliveryService and engine/RegistrationClient call. No registry that this build reaches
 * serves ksoap2; this one is written from those callers, with only the members that they use.
 */
package org.ksoap2.serialization;

/** A simple result value; its text is the operation's result. */
public class SoapPrimitive {

	final String text;

	SoapPrimitive(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
