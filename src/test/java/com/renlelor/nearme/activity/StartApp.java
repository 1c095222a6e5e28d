package com.renlelor.nearme.activity;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app on Robolectric with the places stub; the start, not a test (surefire's default
 * names leave it out). From the project root: mvn -B test -Dtest=StartApp [-Drow=N | -Dsearch=WORD]
 * It sets the device near the stub's places, launches MainActivity, taps row N (default 6,
 * Bakery) or submits WORD, and prints the title and rows of the ListActivity that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer stub = ListActivityTest.useStub();
		ListActivityTest.locateNearPlaces();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		String search = System.getProperty("search");
		if (search != null) {
			ListActivityTest.submitSearch(main, search);
		} else {
			int row = Integer.parseInt(System.getProperty("row", "6"));
			main.list.performItemClick(null, row, row);
		}
		ListActivity places = ListActivityTest.openPlaces(main);
		System.out.println("== " + places.getTitle());
		if (places.getListAdapter() != null) {
			for (String row : ListActivityTest.rows(places)) {
				System.out.println("   " + row);
			}
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("   Toast: " + ShadowToast.getTextOfLatestToast());
		}
		stub.stop(0);
	}
}
