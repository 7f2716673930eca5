/*
 * Stand-in (stubs/, see README) for the part of the ksoap2-android SOAP client that
 * engine/DeliveryService and engine/RegistrationClient call. No registry that this build reaches
 * serves ksoap2; this one is written from those callers, with only the members that they use.
 */
package org.ksoap2;

/** A SOAP fault answered by the service. */
public class SoapFault extends Exception {

	public SoapFault(String faultString) {
		super(faultString);
	}
}
