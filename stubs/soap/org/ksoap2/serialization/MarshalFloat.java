/*
 * Stand-in (stubs/, see README) for the part of the ksoap2-android SOAP client that
 * engine/DeliveryService and engine/RegistrationClient call. No registry that this build reaches
 * serves ksoap2; this one is written from those callers, with only the members that they use.
 */
package org.ksoap2.serialization;

/** Registers float and double marshalling with an envelope. */
public class MarshalFloat {

	/** Every property the callers send is a string, which needs no extra mapping. */
	public void register(SoapSerializationEnvelope envelope) {
	}
}
