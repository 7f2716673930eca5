/*
 * Draws one row for each entry in SlipList.slips, showing the serial number, day and month, route,
 * zone, invoice count and total. getItem and getItemId return fixed values; SlipClickListener
 * looks slips up by position itself. The count and total are recomputed on every getView by
 * scanning App.invoices.
 */
package com.alrotia.deltrack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrotia.deltrack.engine.InvoiceSummary;

import java.text.SimpleDateFormat;

class SlipListAdapter extends BaseAdapter {

	final SlipList slipList;


	SlipListAdapter(SlipList slipList) {
		this.slipList = slipList;
	}

	@Override
	public int getCount() {
		// The row count follows slips, so the list must be reset after refreshSlipList changes it.
		return slipList.slips.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Only a null view is inflated anew; a recycled row keeps its layout, and every field
		// below is overwritten.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater)slipList.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.row_slip, null);
		}
		TextView srNoView = (TextView)view.findViewById(R.id.tv_slip_no);
		TextView dateView = (TextView)view.findViewById(R.id.tv_slip_date);
		TextView routeView = (TextView)view.findViewById(R.id.tv_route);
		TextView zoneView = (TextView)view.findViewById(R.id.tv_zone);
		TextView invCountView = (TextView)view.findViewById(R.id.tv_inv_count);
		TextView slipTotalView = (TextView)view.findViewById(R.id.tv_slip_total);
		
		srNoView.setText(((InvoiceSummary)slipList.slips.get(position)).srNo);
		// dd/MM gives only the day and month, so 5 March shows as 05/03 with no year.
		dateView.setText(new SimpleDateFormat("dd/MM").format(((InvoiceSummary)slipList.slips.get(position)).date.getTime()));
		routeView.setText(((InvoiceSummary)slipList.slips.get(position)).routeName);
		zoneView.setText(((InvoiceSummary)slipList.slips.get(position)).zoneName);
		// Count and total scan all of App.invoices for this row on every draw.
		invCountView.setText(slipList.countInvoices((InvoiceSummary)slipList.slips.get(position)));
		slipTotalView.setText(slipList.sumInvoiceTotal((InvoiceSummary)slipList.slips.get(position)));
		return view;
	}

}
