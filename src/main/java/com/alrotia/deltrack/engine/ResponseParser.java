package com.alrotia.deltrack.engine;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the rows of a service answer such as
 * &lt;Masters&gt;&lt;Mastersrow&gt;&lt;result&gt;1&lt;/result&gt;&lt;/Mastersrow&gt;&lt;/Masters&gt;.
 */
public class ResponseParser {

	/**
	 * One map per row element, holding the text of each asked tag ("" when it is empty or
	 * absent). XML that cannot be parsed throws IllegalArgumentException.
	 */
	public static ArrayList<HashMap<String,String>> parse(String xml, String[] tags, String rowElement) {
		Document document;
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new IllegalArgumentException("Unparseable response: " + xml, e);
		}
		ArrayList<HashMap<String,String>> rows = new ArrayList<HashMap<String,String>>();
		NodeList rowNodes = document.getElementsByTagName(rowElement);
		for (int i = 0; i < rowNodes.getLength(); i++) {
			Element row = (Element) rowNodes.item(i);
			HashMap<String,String> values = new HashMap<String,String>();
			for (String tag : tags) {
				NodeList found = row.getElementsByTagName(tag);
				values.put(tag, found.getLength() > 0 ? found.item(0).getTextContent() : "");
			}
			rows.add(values);
		}
		return rows;
	}
}
