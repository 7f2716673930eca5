/*
 * SOAP client for the registration service. authenticate sends five string properties, matched by
 * position to fixed names, as a .NET-style request. It retries on transport errors, SOAP faults
 * and null or empty responses. It returns the response text, or "serverError" once the attempts
 * run out.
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

public class RegistrationClient {
	
	public RegistrationClient() {
			
	}
	
	/**
	 * Sends the registration request to the web service, trying up to three times.
	 * @return - the service response, or "serverError"
	 */
	public String authenticate(String[] params){

		String resultString = "";
		String WebServiceURL ="https://services.example/ws_registration.asmx";
		String SOAP_ACTION = "http://tempuri.org/Registration";
		String OPERATION_NAME="Registration";
		String WSDL_TARGET_NAMESPACE ="http://tempuri.org/";
		String SOAP_ADDRESS = WebServiceURL;
		// params must supply at least five values in this order. App.register builds them that
		// way.
		String[] PROPERTY_NAMES={"ServiceId","CustID","MacId","Username","password"};
		SoapObject request = new SoapObject(WSDL_TARGET_NAMESPACE,OPERATION_NAME);
		PropertyInfo Property=null;
		for(int i=0; i<PROPERTY_NAMES.length;i++){
			Property = new PropertyInfo();Property.setName(PROPERTY_NAMES[i]);
			Property.setNamespace(WSDL_TARGET_NAMESPACE);
			Property.setType(PropertyInfo.STRING_CLASS);
			Property.setValue((Object) params[i]);
			request.addProperty(Property);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.implicitTypes = true;
		envelope.setOutputSoapObject(request);
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		new MarshalFloat().register(envelope);
		envelope.bodyOut = request;
		envelope.setAddAdornments(false);
	    SoapPrimitive resultstring;
        // index is incremented at the top of each pass and compared with tries after it, so
        // attempts 1, 2 and 3 run before giving up.
        int index=0,tries=3;
        do {
            index++;
            // Logs the first four values of each attempt and masks the fifth, the password.
            Log.v("authenticate ["+index+"]", "'"+params[0]+"', '"+params[1]+"', '"+params[2]+"', '"+params[3]+"', '****'");

            HttpTransportSE aht = null;
            try {
                // Each pass makes a new transport with a 15000 ms timeout, while the envelope
                // built above is reused.
                aht = new HttpTransportSE(SOAP_ADDRESS,15000);
				aht.debug = true;
                // Sets the JVM-wide http.keepAlive property on every attempt, which affects later
                // HTTP connections anywhere in the process.
                System.setProperty("http.keepAlive", "false");
				aht.call(SOAP_ACTION, envelope);
                // Resetting after a successful call clears a "serverError" left by an earlier
                // attempt, so this attempt's response is still read.
                resultString="";
			} catch (Exception e) {
                Log.w("Exception for index no "+ params[3], ""+e.toString());
                resultString = "serverError";
            }
            if(!resultString.equalsIgnoreCase("serverError")) {
                try {
                    resultstring = (SoapPrimitive) envelope.getResponse();
                } catch(SoapFault e) {
                    Log.w("SoapFaultException for index no "+ params[3], ""+e.toString());
                    resultstring = null;
                }
                if(resultstring != null)
                {
                    resultString = resultstring.toString();
                    Log.i("authenticate.resultstring", resultString);
                }
                else
                {
                    Log.w("resultString  for index no "+ params[3], "serverError");
                    resultString = "serverError";
                }
            }
		}
		while((resultString.equalsIgnoreCase("") || resultString.equalsIgnoreCase("serverError")) && index<tries);

		return resultString;
    }
}
