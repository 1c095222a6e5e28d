/*
 * Shows places near the device that match the search word and title the earlier screen left in
 * AllConstants. onCreate reads the last known position, builds the nearby-search address and
 * starts a background thread. On that thread fetch downloads and parses the JSON answer, then
 * posts the result to the main thread, where show fills a two-line list. Whenever anything fails
 * the list adapter stays null and a Toast explains why.
 */
package com.renlelor.nearme.activity;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.renlelor.nearme.extra.AllConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Lists by name and address the places near the device's last known location that match
 * AllConstants.query, under the title AllConstants.topTitle, as the places service answers.
 */
public class ListActivity extends android.app.ListActivity {

	/** How far from the device, in metres, a listed place may be. */
	static final int RADIUS = 5000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is set before the location check, so the screen keeps its title even when it
		// returns early.
		setTitle(AllConstants.topTitle);
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// GPS is tried first and the network provider only as a fallback; either gives null when
		// it has no fix yet.
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			Toast.makeText(this, "Your location is not known yet", Toast.LENGTH_SHORT).show();
			// Returning here leaves the list with no adapter, which is how callers can tell a
			// failure from an empty result.
			return;
		}
		final String address;
		try {
			// The word and the key are URL-encoded, so a space or '&' in a search word cannot
			// split the query string; for example "ice cream" becomes "ice+cream".
			address = AllConstants.placesUrl + "?location=" + location.getLatitude() + ","
					+ location.getLongitude() + "&radius=" + RADIUS
					+ "&keyword=" + URLEncoder.encode(AllConstants.query, "UTF-8")
					+ "&key=" + URLEncoder.encode(AllConstants.placesKey, "UTF-8");
		} catch (IOException e) {
			// UTF-8 is a charset every Java runtime must support, so this encoding exception
			// cannot occur in practice.
			throw new IllegalStateException(e);
		}
		// Android does not allow network access on the main thread, so the request runs on its own
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<Map<String, String>> places = fetch(address);
				// show changes views, so it is posted back to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						show(places);
					}
				});
			}
		}).start();
	}

	/** The places the service answers, or null when it cannot be reached or answers an error. */
	private static List<Map<String, String>> fetch(String address) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
			try {
				// The "\A" delimiter makes next() return the whole body as one token; an empty
				// body gives "", which JSONObject rejects.
				Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
				JSONObject answer = new JSONObject(body.hasNext() ? body.next() : "");
				String status = answer.getString("status");
				// ZERO_RESULTS counts as success, so a word that matches nothing gives an empty
				// list rather than an error Toast.
				if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) {
					Log.w("Near", "places service answered " + status);
					return null;
				}
				// optJSONArray gives null when "results" is absent, and the loop condition treats
				// that as zero places.
				JSONArray results = answer.optJSONArray("results");
				List<Map<String, String>> places = new ArrayList<>();
				for (int i = 0; results != null && i < results.length(); i++) {
					JSONObject result = results.getJSONObject(i);
					Map<String, String> place = new HashMap<>();
					place.put("name", result.optString("name"));
					place.put("vicinity", result.optString("vicinity"));
					places.add(place);
				}
				return places;
			} finally {
				// disconnect runs on every return path, including the early null return for an
				// error status.
				connection.disconnect();
			}
		} catch (IOException | JSONException e) {
			// A stopped or unreachable server lands here as an IOException and shows up as the
			// "unavailable" Toast.
			Log.w("Near", "places service unavailable", e);
			return null;
		}
	}

	private void show(List<Map<String, String>> places) {
		if (places == null) {
			Toast.makeText(this, "Places are unavailable, try again later", Toast.LENGTH_SHORT).show();
			return;
		}
		// The "name" value goes to text1 and "vicinity" to text2; an empty list still sets an
		// adapter with zero rows.
		setListAdapter(new SimpleAdapter(this, places, android.R.layout.simple_list_item_2,
				new String[] {"name", "vicinity"}, new int[] {android.R.id.text1, android.R.id.text2}));
	}
}
