/*
 * Delivery invoice record built from one parsed row of the server's XML response. parseInvoices
 * passes the raw response and the expected column names to ResponseParser, then turns each
 * resulting map into an Invoice. The constructor reads strings by column key and parses the two
 * timestamps and the status number.
 */
package com.alrotia.deltrack.engine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class Invoice {

	public String year;
	public String prefix;
	public String srNo;
	/**
	 * Starts at the current time and is then overwritten from the "d_date" column by the
	 * constructor.
	 */
	public Calendar date= Calendar.getInstance();
	public String dmanCode;
	public String invYear;
	public String invPrefix;
	public String invNo;
	public Calendar invDate= Calendar.getInstance();
	public String custCode;
	public String custName;
	public String address1;
	public String address2;
	public String address3;
	public String invTotal;
	public String invDisc;
	public String sortOrder;
	public Integer status;
	public String remark;
	public String routeName;
	public String zoneName;
	/**
	 * Field initialisers run before the constructor body, so this format is ready when the dates
	 * are parsed.
	 */
	SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * A missing string key only leaves its field null. A missing or malformed date or status
	 * fails, and every such failure is rethrown as IllegalArgumentException wrapping the cause.
	 */
	public Invoice(HashMap invoiceData) {
		try {
			this.year= (String)invoiceData.get("c_year");
			this.prefix= (String)invoiceData.get("c_prefix");
			this.srNo= (String)invoiceData.get("n_srno");
			this.date.setTime(dateFormat.parse((String)invoiceData.get("d_date")));
			this.dmanCode= (String)invoiceData.get("c_dman_code");
			this.invYear= (String)invoiceData.get("c_inv_year");
			this.invPrefix= (String)invoiceData.get("c_inv_prefix");
			this.invNo= (String)invoiceData.get("n_inv_no");
			this.invDate.setTime(dateFormat.parse((String)invoiceData.get("d_inv_date")));
			this.custCode= (String)invoiceData.get("c_cust_code");
			this.custName= (String)invoiceData.get("c_cust_name");
			this.address1= (String)invoiceData.get("c_add_1");
			this.address2= (String)invoiceData.get("c_add_2");
			this.address3= (String)invoiceData.get("c_add_3");
			this.invTotal= (String)invoiceData.get("n_inv_total");
			this.invDisc= (String)invoiceData.get("n_inv_disc");
			this.sortOrder= (String)invoiceData.get("c_sort_order");
			// Integer.parseInt throws on null or non-numeric text, which the catch below wraps.
			this.status= Integer.parseInt((String)invoiceData.get("n_inv_status"));
			this.routeName= (String)invoiceData.get("c_route_name");
			this.zoneName= (String)invoiceData.get("c_zone_name");
		} catch(Exception e) { throw new IllegalArgumentException(e); }
	}
	
	public static List parseInvoices(String xmlData) {
		List result= new ArrayList();
		String span= "Mastersrow";
		String[] params= new String[]{
				"c_year", "c_prefix", "n_srno", "d_date", "c_dman_code", "c_inv_year", "c_inv_prefix",
				"n_inv_no", "d_inv_date", "c_cust_code", "c_cust_name", "c_add_1", "c_add_2",
				"c_add_3", "n_inv_total", "n_inv_disc", "c_sort_order", "n_inv_status", "c_route_name", "c_zone_name"
		};
		
		try {
			ArrayList invoices= ResponseParser.parse(xmlData, params, span);
			
			// One bad row makes the constructor throw. The catch then turns the whole response
			// into a null result rather than a partial list.
			for(int a= 0; a < invoices.size(); a++) result.add(
					new Invoice((HashMap)invoices.get(a))
			);
			return result;		
		} catch(Exception e) { e.printStackTrace(); }
		// Callers treat null as a parse failure. An empty list comes back when the parser returns
		// no rows.
		return null;
	}
}
