package com.alrotia.deltrack.engine;

import android.util.Log;

import org.b.a.k;

public class DeliveryService {
	public String callDtrack(String[] params) {
		return this.invokeSoap(
				"https://services.example/OrderAndroidService.asmx",
				"Dtrack",
				new String[]{"companyID", "UserID", "password", "requestId","DataString"},
				params, 10);
	}

	public String callVersionControl() {
		return this.invokeSoap(
				"https://services.example/OrderAndroidService.asmx",
				"VersionControl",
				new String[]{"IndexNo", "Data"},
				new String[]{"102", "DT001"}, 10);
	}
	//timeout in seconds
	private String invokeSoap(String serviceUrl, String methodName, String[] paramNames, String[] params, int timeout) {
		String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
		String resultString="";
		org.b.a.j resultSoap;
		String[] PROPERTY_VALUES = params;
        String[] PROPERTY_NAMES = paramNames;
		org.b.a.i sopayload = new org.b.a.i(WSDL_TARGET_NAMESPACE, methodName);
		org.b.a.h Property=null;
		for(int i=0; i< paramNames.length;i++) {
			Property= new org.b.a.h();
            Property.a(PROPERTY_NAMES[i]);
			Property.b(WSDL_TARGET_NAMESPACE);
			Property.a(org.b.a.h.b);
			Property.b((Object) PROPERTY_VALUES[i]);
			sopayload.a(Property);
		}
		k sEnv = new k(100);
		sEnv.p = true;
		sEnv.o = true;
		sEnv.a(sopayload);
		sEnv.e = "http://schemas.xmlsoap.org/soap/encoding/";
		new org.b.a.g().a(sEnv);
		sEnv.b = sopayload;
		sEnv.a(false);

		int index = 0, tries = 5;
		do {
			String SOAP_ACTION = WSDL_TARGET_NAMESPACE + methodName;
			resultString="";
			try {
				org.b.b.a ht = new org.b.b.a(serviceUrl, timeout*1000);
				ht.a(SOAP_ACTION, sEnv);
			} catch (Exception e) {
				Log.w("Exception for index no " + params[0], "" + e.toString());
				resultString = "serverError";
			}
			if (!resultString.equalsIgnoreCase("serverError")) {
				try {
					resultSoap = (org.b.a.j) sEnv.a();
				}
				catch (org.b.c e) {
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
		Log.e("callService()", "resultString: "+ (resultString.length()> 55? resultString.substring(0, 50): resultString));
		return resultString;
	}
}
