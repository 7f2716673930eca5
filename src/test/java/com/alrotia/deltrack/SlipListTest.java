/*
 * Drives the SlipList screen for DRV1: one row per slip built from the pending invoices, refresh
 * after a change on the services, the load failure dialogs, the location prompt and fix, and the
 * exit confirmation.
 */
package com.alrotia.deltrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alrotia.deltrack.engine.App;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

public class SlipListTest extends AppTest {

	@Before
	public void signedIn() {
		registered("DRV1", "pass1");
		// Sets the two values LoginTest expects a sign-in to leave, since SlipList is opened here
		// without going through Login.
		App.geoPrompt = 1;
		App.preferredProvider = "network";
	}

	static SlipList open() {
		return Robolectric.buildActivity(SlipList.class).setup().get();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void oneRowPerSlipAndRefreshReloads() {
		SlipList list = open();
		// DRV1's pending invoices form two slips; the first, 1001, holds two invoices totalling
		// 125.50.
		assertEquals(2, list.slipListView.getAdapter().getCount());
		View row = list.adapter.getView(0, null, list.slipListView);
		assertEquals("1001", text(row, R.id.tv_slip_no));
		assertEquals("05/03", text(row, R.id.tv_slip_date));
		assertEquals("North Route", text(row, R.id.tv_route));
		assertEquals("Zone A", text(row, R.id.tv_zone));
		assertEquals("2", text(row, R.id.tv_inv_count));
		assertEquals("125.50", text(row, R.id.tv_slip_total));

		// Status 1 takes the third invoice out of the requestId 101 answer, which keeps only the
		// user's status 0 invoices; its slip is left empty, so one row remains.
		services.invoices.get(2).put("n_inv_status", "1");
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		idle();
		assertEquals(1, list.slipListView.getAdapter().getCount());
	}

	@Test
	public void loadFailuresGetTheirDialogs() {
		// Signs in as DRV2, for whom the requestId 101 answer holds no row.
		registered("DRV2", "pass2");
		SlipList list = open();
		assertEquals("No invoices left to deliver.", lastMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, list.slipListView.getAdapter().getCount());

		// With the proxy port closed, the connection fails, which must give the no-response
		// message.
		services.stop();
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		idle();
		assertEquals("No Server Response. Please try again!", lastMessage());

		// With no active network, the refresh must stop at the connection message.
		shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		list.progressLayout.setVisibility(View.GONE);
		list.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		idle();
		assertEquals("Check internet connection and try again.", lastMessage());
	}

	@Test
	public void locationFixesAndPromptForTheOffProvider() {
		SlipList list = open();
		// The preferred provider, network, is off on this device.
		assertEquals("Please enable Location Services from Settings.", lastMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(list));

		// The fix is simulated from GPS, not the preferred network provider, and must still be
		// kept in App.lastGpsLocation.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(6.9);
		shadowOf(list.locationManager).simulateLocation(fix);
		idle();
		assertEquals(6.9, App.lastGpsLocation.getLatitude(), 0);
	}

	@Test
	public void backAsksBeforeExit() {
		SlipList list = open();
		list.onBackPressed();
		assertEquals("Are you sure you want to exit?", lastMessage());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
		// Confirming the exit must also empty the shared App.invoices.
		assertTrue(App.invoices.isEmpty());
	}
}
