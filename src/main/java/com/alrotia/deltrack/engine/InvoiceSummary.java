/*
 * Serializable summary of a slip. It copies year, prefix, serial number, date, route and zone from
 * an Invoice, and holds matches invoices back to it by the first three.
 */
package com.alrotia.deltrack.engine;

import java.io.Serializable;
import java.util.Calendar;

public class InvoiceSummary implements Serializable {

	public String year;
	public String prefix;
	public String srNo;
	public Calendar date;
	public String routeName;
	public String zoneName;

	public InvoiceSummary(Invoice invoice) {
		this.year= invoice.year;
		this.prefix= invoice.prefix;
		this.srNo= invoice.srNo;
		// The Calendar object itself is shared, not copied, so later changes to the invoice's date
		// show here too.
		this.date= invoice.date;
		this.routeName= invoice.routeName;
		this.zoneName= invoice.zoneName;
	}

	/** Whether the invoice is on this slip: the same year, prefix and srNo. */
	public boolean holds(Invoice invoice) {
		return year.equals(invoice.year) && prefix.equals(invoice.prefix) && srNo.equals(invoice.srNo);
	}
}
