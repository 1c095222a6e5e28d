/*
 * Tests the flow from a category tap or a search through to ListActivity, with the places service
 * served by the local stub. @Before starts a stub for each test and @After stops it. The helpers
 * are static so StartApp can reuse them. openPlaces builds the ListActivity from the intent the
 * first screen started, then waits until the fetch thread has produced rows or a Toast. rows turns
 * the adapter's items into "name / vicinity" strings for comparison.
 */
package com.renlelor.nearme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import com.renlelor.nearme.extra.AllConstants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import places.PlacesStub;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

	private HttpServer stub;

	@Before
	public void startStub() throws Exception {
		stub = useStub();
	}

	@After
	public void stopStub() {
		stub.stop(0);
	}

	/** Starts the places stub on a free port and points the app at it. */
	static HttpServer useStub() throws Exception {
		HttpServer server = PlacesStub.start(0);
		// Port 0 lets the system pick a free port. placesUrl is static, so every later
		// ListActivity asks this stub until the next useStub call.
		AllConstants.placesUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		return server;
	}

	/** Puts the device in the middle of the stub's places. */
	static void locateNearPlaces() {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(51.5074);
		location.setLongitude(-0.1278);
		// simulateLocation sets the GPS provider's last known fix, which ListActivity reads first.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	static void submitSearch(ListViewActivity activity, String text) {
		activity.search.setText(text);
		// Fires the field's editor action as if the search key on the keyboard had been pressed.
		activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Starts the ListActivity that the screen asked for and waits for its rows or a Toast. */
	static ListActivity openPlaces(Activity from) throws InterruptedException {
		ListActivity places = Robolectric.buildActivity(ListActivity.class,
				shadowOf(from).getNextStartedActivity()).setup().get();
		// fetch runs on a real thread. The loop therefore sleeps and then idles the main looper so
		// the posted show() can run. It stops at an adapter, at a Toast or after 10 000 ms, so a
		// hang fails an assertion instead of blocking the run.
		long end = System.currentTimeMillis() + 10000;
		while (places.getListAdapter() == null && ShadowToast.getLatestToast() == null
				&& System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return places;
	}

	/** Each row as "name / address". */
	static List<String> rows(ListActivity places) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = places.getListAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// SimpleAdapter hands back the maps that fetch built, keyed by "name" and "vicinity".
			Map<?, ?> place = (Map<?, ?>) adapter.getItem(i);
			rows.add(place.get("name") + " / " + place.get("vicinity"));
		}
		return rows;
	}

	@Test
	public void categoryRowListsNearbyPlacesOfThatKind() throws Exception {
		locateNearPlaces();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// Position 6 is the row whose title the assertion below expects to be "BAKERY LIST".
		main.list.performItemClick(null, 6, 6);
		ListActivity places = openPlaces(main);
		assertEquals("BAKERY LIST", places.getTitle().toString());
		assertEquals(Arrays.asList("Crumb & Crust Bakery / 12 Mill Lane", "Morning Loaf / 3 Baker Row"), rows(places));
	}

	@Test
	public void searchListsPlacesMatchingTheWord() throws Exception {
		locateNearPlaces();
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		submitSearch(activity, "Pizza");
		ListActivity places = openPlaces(activity);
		assertEquals("PIZZA LIST", places.getTitle().toString());
		assertEquals(Collections.singletonList("Luigi's Pizza House / 21 High Street"), rows(places));
	}

	@Test
	public void wordThatNothingMatchesGivesAnEmptyList() throws Exception {
		locateNearPlaces();
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		submitSearch(activity, "submarine");
		assertEquals(Collections.emptyList(), rows(openPlaces(activity)));
		// Having no Toast shows that a ZERO_RESULTS answer took the success path.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void unknownLocationOrServiceDownGivesAToast() throws Exception {
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		// No location has been simulated yet in this test, so both providers report none.
		activity.list.performItemClick(null, 6, 6);
		assertNull(openPlaces(activity).getListAdapter());
		assertEquals("Your location is not known yet", ShadowToast.getTextOfLatestToast());

		locateNearPlaces();
		// With the stub stopped, fetch cannot connect and returns null.
		stub.stop(0);
		// Clears the first Toast so the next assertion reads only the new one.
		ShadowToast.reset();
		activity.list.performItemClick(null, 6, 6);
		assertNull(openPlaces(activity).getListAdapter());
		assertEquals("Places are unavailable, try again later", ShadowToast.getTextOfLatestToast());
	}
}
