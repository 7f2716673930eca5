/*
 * Stand-in (stubs/, see README) for the part of the ksoap2-android SOAP client that
 * engine/DeliveryService and engine/RegistrationClient call. No registry that this build reaches
 * serves ksoap2; this one is written from those callers, with only the members that they use.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.ksoap2.SoapFault;

/**
 * A SOAP 1.1 envelope: writes the operation held in {@link #bodyOut} and reads the answer.
 * Properties are written .NET style (in the operation's namespace) and untyped, which is what the
 * callers ask for through {@link #dotNet} and {@link #implicitTypes}.
 */
public class SoapSerializationEnvelope {

	/** The SOAP version that DeliveryService names. */
	public static final int VER10 = 100;

	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** .NET style and implicit types, as the callers set them. */
	public boolean dotNet, implicitTypes;
	/** The body's encoding style. */
	public String encodingStyle;
	/** The operation to send. */
	public Object bodyOut;

	SoapPrimitive result;
	SoapFault fault;

	/** Every version is written as a SOAP 1.1 envelope. */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object bodyOut) {
		this.bodyOut = bodyOut;
	}

	/** Id and root adornments are never written. */
	public void setAddAdornments(boolean addAdornments) {
	}

	/** The operation's result; throws the fault the service answered with. */
	public Object getResponse() throws SoapFault {
		if (fault != null) throw fault;
		return result;
	}

	/** The request as XML. */
	public String toXml() {
		SoapObject operation = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body");
		if (encodingStyle != null) xml.append(" soap:encodingStyle=\"").append(escape(encodingStyle)).append('"');
		xml.append("><").append(operation.name).append(" xmlns=\"").append(escape(operation.namespace)).append("\">");
		for (PropertyInfo property : operation.properties) {
			xml.append('<').append(property.name).append('>')
					.append(escape(String.valueOf(property.value)))
					.append("</").append(property.name).append('>');
		}
		return xml.append("</").append(operation.name).append("></soap:Body></soap:Envelope>").toString();
	}

	/** Reads an answer: the first child of the response element, or a fault. */
	public void read(InputStream in) throws IOException {
		result = null;
		fault = null;
		Element body;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception ex) {
			throw new IOException("Not a SOAP answer", ex);
		}
		if (body == null) throw new IOException("No SOAP body");
		Element response = firstElement(body);
		if (response == null) return;
		if ("Fault".equals(response.getLocalName())) {
			Node faultString = response.getElementsByTagName("faultstring").item(0);
			fault = new SoapFault(faultString != null ? faultString.getTextContent() : "SOAP fault");
			return;
		}
		Element value = firstElement(response);
		if (value != null) result = new SoapPrimitive(value.getTextContent());
	}

	private static Element firstElement(Node parent) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) return (Element) child;
		}
		return null;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
