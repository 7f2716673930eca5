package com.alrotia.deltrack.engine;

import android.util.Log;

import org.b.a.k;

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
		String[] PROPERTY_NAMES={"ServiceId","CustID","MacId","Username","password"};
		org.b.a.i request = new org.b.a.i(WSDL_TARGET_NAMESPACE,OPERATION_NAME);
		org.b.a.h Property=null;
		for(int i=0; i<PROPERTY_NAMES.length;i++){
			Property = new org.b.a.h();Property.a(PROPERTY_NAMES[i]);
			Property.b(WSDL_TARGET_NAMESPACE);
			Property.a(org.b.a.h.b);
			Property.b((Object) params[i]);
			request.a(Property);
		}
		k envelope = new k(110);
		envelope.p = true;
		envelope.o = true;
		envelope.a(request);
		envelope.e = "http://schemas.xmlsoap.org/soap/encoding/";
		new org.b.a.g().a(envelope);
		envelope.b = request;
		envelope.a(false);
	    org.b.a.j resultstring;
        int index=0,tries=3;
        do {
            index++;
            Log.v("authenticate ["+index+"]", "'"+params[0]+"', '"+params[1]+"', '"+params[2]+"', '"+params[3]+"', '****'");

            org.b.b.a aht = null;
            try {
                aht = new org.b.b.a(SOAP_ADDRESS,15000);
				aht.d = true;
                System.setProperty("http.keepAlive", "false");
				aht.a(SOAP_ACTION, envelope);
                resultString="";
			} catch (Exception e) {
                Log.w("Exception for index no "+ params[3], ""+e.toString());
                resultString = "serverError";
            }
            if(!resultString.equalsIgnoreCase("serverError")) {
                try {
                    resultstring = (org.b.a.j) envelope.a();
                } catch(org.b.c e) {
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
