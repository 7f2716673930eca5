/*
 * Client for the order web service's SOAP operations. callDtrack and callVersionControl each name
 * an operation and its arguments. invokeSoap builds a .NET-style request of string properties,
 * sends it with a per-attempt timeout and retries on failure. Callers get the response text, or
 * the sentinel "serverError" when every attempt fails.
 */
package com.alrotia.deltrack.engine;

import android.util.Log;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DeliveryService {
	/**
	 * params must hold at least five values, matched by position to the names listed. A shorter
	 * array throws ArrayIndexOutOfBoundsException while the request is built.
	 */
	public String callDtrack(String[] params) {
		return this.invokeSoap(
				"https://services.example/OrderAndroidService.asmx",
				"Dtrack",
				new String[]{"companyID", "UserID", "password", "requestId","DataString"},
				params, 10);
	}

	/**
	 * Sends a fixed index "102" and service id "DT001".
	 */
	public String callVersionControl() {
		return this.invokeSoap(
				"https://services.example/OrderAndroidService.asmx",
				"VersionControl",
				new String[]{"IndexNo", "Data"},
				new String[]{"102", "DT001"}, 10);
	}
	//timeout in seconds
	private String invokeSoap(String serviceUrl, String methodName, String[] paramNames, String[] params, int timeout) {
		// paramNames and params are paired by index. The SOAP action is the namespace followed by
		// the operation name.
		String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
		String resultString="";
		SoapPrimitive resultSoap;
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE, methodName);
		PropertyInfo property=null;
		for(int i=0; i< paramNames.length;i++) {
			property= new PropertyInfo();
            property.setName(paramNames[i]);
			property.setNamespace(WSDL_TARGET_NAMESPACE);
			property.setType(PropertyInfo.STRING_CLASS);
			property.setValue(params[i]);
			request.addProperty(property);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);
		envelope.dotNet = true;
		envelope.implicitTypes = true;
		envelope.setOutputSoapObject(request);
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		new MarshalFloat().register(envelope);
		envelope.bodyOut = request;
		envelope.setAddAdornments(false);

		// Allows up to five attempts. index starts at 0 and ++index < 5 permits a retry after
		// attempts one to four, so a fifth failure ends the loop with "serverError". An empty
		// response also triggers a retry.
		int index = 0, tries = 5;
		do {
			String SOAP_ACTION = WSDL_TARGET_NAMESPACE + methodName;
			resultString="";
			try {
				// A fresh transport is made per attempt, with the timeout converted from seconds
				// to milliseconds, so 10 gives 10000 ms. The same envelope is reused each time.
				HttpTransportSE transport = new HttpTransportSE(serviceUrl, timeout*1000);
				transport.call(SOAP_ACTION, envelope);
			} catch (Exception e) {
				Log.w("Exception for index no " + params[0], "" + e.toString());
				resultString = "serverError";
			}
			// Transport failures skip reading the response. A SOAP fault or a null response also
			// becomes "serverError".
			if (!resultString.equalsIgnoreCase("serverError")) {
				try {
					resultSoap = (SoapPrimitive) envelope.getResponse();
				}
				catch (SoapFault e) {
					Log.w("SoapFaultException for index no "+ params[0], ""+e.toString());
					resultSoap = null;
				}
				if (resultSoap != null) resultString = resultSoap.toString();
				else {
					Log.w("resultString  for index no " + params[0], "serverError");
					resultString = "serverError";
				}
			}
		}
		while((resultString.equalsIgnoreCase("") || resultString.equalsIgnoreCase("serverError")) && ++index <tries);
		// Only responses longer than 55 characters are cut to their first 50; those of 51 to 55
		// characters are logged whole.
		Log.e("callService()", "resultString: "+ (resultString.length()> 55? resultString.substring(0, 50): resultString));
		return resultString;
	}
}
