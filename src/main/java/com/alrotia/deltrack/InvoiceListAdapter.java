/*
 * Expandable-list adapter over tracker.invoices. Each invoice is one group, showing its prefixed
 * number and dd/MM date. Each group has exactly one child row, showing customer code, total, name,
 * a multi-line address and delivery status. Group and child lookups both index the same list by
 * group position, so the child position plays no part. Rows are inflated from row_inv and
 * row_inv_det only when no recycled view is supplied, and ids are plain positions declared
 * unstable.
 */
package com.alrotia.deltrack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrotia.deltrack.engine.Invoice;

import java.text.SimpleDateFormat;

class InvoiceListAdapter extends BaseExpandableListAdapter {
	final Tracker tracker;
	
	InvoiceListAdapter(Tracker tracker) {
		this.tracker=tracker;
	}
	
	@Override
    public Object getChild(int groupPosition, int childPosition) {
		// The child resolves to the same Invoice as its group; childPosition is always 0 because
		// getChildrenCount returns 1.
		return tracker.invoices.get(groupPosition);
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
    }
     
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        
    	// Inflate only when the list passes no recycled view; a recycled view already holds the
    	// five TextViews looked up below.
    	if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) tracker.getSystemService
              (Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_inv_det, null);
        }
          
        TextView custCode=(TextView)convertView.findViewById(R.id.tv_cust_code);
        TextView invTotal=(TextView)convertView.findViewById(R.id.tv_inv_total);
        TextView custName=(TextView)convertView.findViewById(R.id.tv_cust_name);
        TextView custAddress=(TextView)convertView.findViewById(R.id.tv_cust_addr);
        TextView status=(TextView)convertView.findViewById(R.id.tv_status);
        
        Invoice record=(Invoice) getChild(groupPosition, childPosition);
        
        custCode.setText(record.custCode);
        invTotal.setText(record.invTotal);
        custName.setText(record.custName);
        custAddress.setText(record.address1+
        		(record.address2.length()==0?"":"\n")+
        		record.address2+(record.address3.length()==0?"":"\n")+
        		record.address3);
        // Only status 0 shows as undelivered; any other value shows as delivered.
        status.setText(record.status==0?"0- Undelivered":"1- Delivered");
        return convertView;
    }
 
    @Override
    public int getChildrenCount(int groupPosition) {
    	// One detail row per invoice group, whatever the group position.
    	return 1;
    }
     
    @Override
    public Object getGroup(int groupPosition) {
            return tracker.invoices.get(groupPosition);
    }
     
    @Override
    public int getGroupCount() {
            return tracker.invoices.size();
    }
     
    @Override
    public long getGroupId(int groupPosition) {
            return groupPosition;
    }
     
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
     
    	if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) tracker.getSystemService
              (Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_inv, null);
        }
         
        TextView invNo=(TextView)convertView.findViewById(R.id.tv_inv_no);
        TextView invDate=(TextView)convertView.findViewById(R.id.tv_inv_date);

        Invoice invoice = (Invoice) getGroup(groupPosition);
        
        invNo.setText(invoice.invPrefix+"-"+invoice.invNo);
        // Formatted as day/month in the default locale, so day 5 of month 3 shows as "05/03"; the
        // year is not shown.
        invDate.setText(new SimpleDateFormat("dd/MM")
        								.format(invoice.invDate.getTime()));           
        return convertView;
    }
     
    @Override
    public boolean hasStableIds() {
            // Ids are positions, which shift when an invoice leaves the list, so they are reported
            // as unstable.
            return false;
    }
     
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
    }
}
