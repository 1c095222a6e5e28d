package com.renlelor.nearme.extra;

/**
 * Values shared between screens. ListViewActivity sets topTitle and query before it opens
 * ListActivity, which reads them; placesUrl and placesKey say which places service it asks.
 */
public class AllConstants {

	public static String topTitle;
	public static String query;

	/** The Places Nearby Search address; runs and tests point it at the stub in stubs/. */
	public static String placesUrl = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";
	/** The service's key. It ships empty: set it to a key of your own. */
	public static String placesKey = "";
}
