/*
 * Drives the Tracker screen opened from a slip row: invoices shown as expandable groups with a
 * detail child, refresh, sending a delivery status with a delivered-to name, a failed update, and
 * slips kept apart by year as well as number. The helpers chain a driver's taps: slip row, invoice
 * detail, name dialog, category list, confirmation.
 */
package com.alrotia.deltrack;

import static com.alrotia.deltrack.SlipListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.alrotia.deltrack.engine.App;
import com.alrotia.deltrack.engine.DeliveryService;
import com.alrotia.deltrack.engine.Invoice;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

public class TrackerTest extends AppTest {

	SlipList slipList;

	@Before
	public void signedIn() {
		registered("DRV1", "pass1");
		App.geoPrompt = 1;
		App.preferredProvider = "network";
		slipList = SlipListTest.open();
	}

	/**
	 * Clicks a slip row and builds a Tracker from the intent SlipList started for it.
	 */
	private Tracker tapSlip(int position) {
		slipList.slipListView.performItemClick(null, position, 0);
		return Robolectric.buildActivity(Tracker.class, shadowOf(slipList).getNextStartedActivity()).setup().get();
	}

	/**
	 * Expands the group and clicks its first child, the detail row, through its flat list
	 * position, then types the name into the dialog's EditText and confirms.
	 */
	private void tapInvoice(Tracker tracker, int group, String deliveredTo) {
		tracker.invoiceList.expandGroup(group);
		tracker.invoiceList.performItemClick(null,
				tracker.invoiceList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
		EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		input.setText(deliveredTo);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	private void chooseCategory(int index, String confirmation) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
		assertEquals(confirmation, lastMessage());
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void slipsInvoicesShownAndRefreshed() {
		Tracker tracker = tapSlip(0);
		assertEquals("Slip 1001", tracker.getTitle().toString());
		assertEquals(2, tracker.adapter.getGroupCount());
		View group = tracker.adapter.getGroupView(0, false, null, tracker.invoiceList);
		assertEquals("IN-5001", text(group, R.id.tv_inv_no));
		assertEquals("04/03", text(group, R.id.tv_inv_date));
		View detail = tracker.adapter.getChildView(0, 0, true, null, tracker.invoiceList);
		assertEquals("C001", text(detail, R.id.tv_cust_code));
		assertEquals("100.00", text(detail, R.id.tv_inv_total));
		assertEquals("Corner Stores", text(detail, R.id.tv_cust_name));
		assertEquals("12 Main Street\nOld Town", text(detail, R.id.tv_cust_addr));
		assertEquals("0- Undelivered", text(detail, R.id.tv_status));

		// Status 1 takes the first invoice out of the pending answer, so refresh must leave one
		// group.
		services.invoices.get(0).put("n_inv_status", "1");
		tracker.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		idle();
		assertEquals(1, tracker.adapter.getGroupCount());
	}

	@Test
	public void deliveryStatusIsSentAndTheInvoiceLeaves() {
		Tracker tracker = tapSlip(0);
		tapInvoice(tracker, 1, "front desk");
		// Category 0, Cash, must be sent as status 1, with the name upper-cased as the remark.
		chooseCategory(0, "Set status as Cash?");
		Map<String, String> sent = services.invoices.get(1);
		assertEquals("1", sent.get("n_inv_status"));
		assertEquals("FRONT DESK", sent.get("remark"));
		assertEquals(1, tracker.invoices.size());
		// The delivered invoice leaves both the Tracker's list and App.invoices.
		assertEquals(2, App.invoices.size());
		// Asking requestId 101 directly shows the services no longer list 5002 as pending.
		assertFalse(new DeliveryService().callDtrack(new String[]{"F001", "DRV1", "pass1", "101", ""}).contains("5002"));

		// Status 9 makes the first invoice no longer pending, so the services' deliver finds no
		// match and answers result 0, which must give this error and keep the invoice listed.
		services.invoices.get(0).put("n_inv_status", "9");
		tapInvoice(tracker, 0, "owner");
		chooseCategory(12, "Set status as Not delivered?");
		assertEquals("Error while updating. Please refresh list and try again", lastMessage());
		assertEquals(1, tracker.invoices.size());
	}

	@Test
	public void deliveredToNameLandsOnTheTappedInvoice() {
		Tracker tracker = tapSlip(1);
		tapInvoice(tracker, 0, "front desk");
		// The tapped invoice gets the remark, while the entry at the same index in App.invoices
		// keeps a null one.
		assertEquals("FRONT DESK", tracker.invoices.get(0).remark);
		assertNull(((Invoice) App.invoices.get(0)).remark);
	}

	@Test
	public void slipsSharingANumberAcrossYearsStayApart() {
		// The third invoice now shares slip number 1001 with the first slip but has year 2023, so
		// it must stay a slip of its own with one invoice, IN-5003, beside the first slip's two.
		services.invoices.get(2).put("n_srno", "1001");
		services.invoices.get(2).put("c_year", "2023");
		slipList.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		idle();
		assertEquals(2, slipList.slipListView.getAdapter().getCount());
		assertEquals("1", text(slipList.adapter.getView(1, null, slipList.slipListView), R.id.tv_inv_count));
		assertEquals(2, tapSlip(0).adapter.getGroupCount());
		assertEquals("IN-5003", text(tapSlip(1).adapter.getGroupView(0, false, null, null), R.id.tv_inv_no));
	}
}
