/*
 * Checks ResponseParser on well-formed, empty and broken service answers, and that
 * Invoice.parseInvoices turns broken input into null.
 */
package com.alrotia.deltrack.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class ResponseParserTest {

	private static final String[] TAGS = {"n_inv_no", "c_add_2"};

	@Test
	public void rowsWithTheirTags() {
		// An empty c_add_2 element and an absent one both give an empty string, and the entity
		// &amp; comes back as &.
		ArrayList<HashMap<String, String>> rows = ResponseParser.parse("<Masters><Mastersrow><n_inv_no>5001</n_inv_no>"
				+ "<c_add_2 /></Mastersrow><Mastersrow><n_inv_no>A &amp; B</n_inv_no></Mastersrow></Masters>", TAGS, "Mastersrow");
		assertEquals(2, rows.size());
		assertEquals("5001", rows.get(0).get("n_inv_no"));
		assertEquals("", rows.get(0).get("c_add_2"));
		assertEquals("A & B", rows.get(1).get("n_inv_no"));
		assertEquals("", rows.get(1).get("c_add_2"));
		// A self-closing Masters element, as the services send when there are no rows, gives an
		// empty list.
		assertTrue(ResponseParser.parse("<Masters />", TAGS, "Mastersrow").isEmpty());
	}

	@Test
	public void unparseableXmlThrowsAndFailsTheInvoiceList() {
		// Invoice.parseInvoices must give null for input that is not XML, while parse itself
		// throws.
		assertNull(Invoice.parseInvoices("serverError"));
		try {
			ResponseParser.parse("<Masters><Mastersrow>", TAGS, "Mastersrow");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
