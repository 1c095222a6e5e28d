/*
 * Shows a scrollable list of place categories and opens the results screen for the category the
 * user taps or types. Both paths, a tap on a list row and an editor action in the action-bar
 * search field, write a display title and a query string into the static fields
 * AllConstants.topTitle and AllConstants.query and then start ListActivity. That intent carries no
 * extras, so those two fields must be set before each start call. The options menu opens
 * MainActivity, restarts this screen, shows or hides the search field through searchHidden, and
 * offers a plain-text share intent.
 */
package com.renlelor.nearme.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.renlelor.nearme.R;
import com.renlelor.nearme.extra.AllConstants;

public class ListViewActivity extends Activity {
 
	/**
	 * Bound to R.id.list in onCreate and given the CustomListAdapter built from itemname and
	 * imgid.
	 */
	ListView list;
	/**
	 * Assigned in onCreateOptionsMenu, so it stays null until the options menu has been built.
	 */
	private ShareActionProvider myShareActionProvider;
	/**
	 * The text field inside the custom action-bar view; it stays null if the lookup in onCreate's
	 * try block throws.
	 */
	EditText search;
	/**
	 * Starts true because onCreate hides the search field; the flag and the field's visibility
	 * have to agree, or the srcbtn toggle shows and hides the field the wrong way round.
	 */
	Boolean searchHidden=true;
	/**
	 * Holds the most recent text read from the search field; each editor action reads it again, so
	 * the value read in onCreate is only the starting text.
	 */
	String input;
	/**
	 * Labels shown in the list. A label's index is the position that onItemClick receives, and the
	 * switch there maps each index to a hard-coded title and query, so inserting or moving a label
	 * shifts every later case. For example, index 5, "ATM", gives the title "ATMS LIST" and the
	 * query "atm". The trailing space in "Church " affects only the shown label, because case 22
	 * uses its own strings.
	 */
	String[] itemname ={
		"Accounting","Airport","Amusement Park","Aquarium","Art Gallery",
		"ATM","Bakery","Banks","Bars","Beauty Salon",
		"Bicycle Store","Book Store","Bowling Alley","Bus Station","Café",
		"Campground","Car Dealer","Car Rental","Car Repair","Car Wash",
		"Casino","Cemetery","Church ","Cinema","City Hall",
		"Clothing Store","Coffee Shop","Court House","Dentist","Departmental Store",
		"Doctor","Electrician","Electronics","Establishment","Finance",
		"Fire Station","Florist","Food","Funeral Store","Furniture Store",
		"Gas Station","General Contractor","Grocery Store","Gym","Hair Care",
		"Hardware Store","Hindu Temple","Home Goods","Hospital","Hotel",
		"Insurance Agency","Jewelry Store","Laundry","Lawyer","Library",
		"Liquor Store","Locksmith","Lodging","Malls","Meal Delivery",
		"Meal Takeaway","Mosque","Movie Rental","Movie Theatre","Museum",
		"Night Club","Painter","Park","Parking","Pet Store",
		"Pharmacies","Physiotherapist","Pizza","Place of Workship","Plumber",
		"Police","Post Office","Pubs","Real Estate","Restaurants",
		"RV Park","School","Shoe Store","Shopping Mall","Spa",
		"Stadium","Storage","Stores","Subway Station","Supermarket",
		"Synagogue","Taxi Stand","Temple","Theatre","Train Station",
		"Travel Agency","University","Veterinary Care","Zoo",
	};
 
	/**
	 * Drawable resource ids passed to CustomListAdapter together with itemname; the entries repeat
	 * a small set of icons.
	 */
	Integer[] imgid={
			R.drawable.atm,R.drawable.bank,R.drawable.book,R.drawable.bus,R.drawable.cafe,
			R.drawable.carwash,R.drawable.dentist,R.drawable.doctor,R.drawable.food,R.drawable.gas,
			R.drawable.grocery,R.drawable.gym,R.drawable.hospitals,R.drawable.mosque,R.drawable.theater,
			R.drawable.park,R.drawable.pharmacy,R.drawable.police,R.drawable.restaurant,R.drawable.school,
			R.drawable.mall,R.drawable.spa,R.drawable.store,R.drawable.school,R.drawable.atm,
			R.drawable.bank,R.drawable.book,R.drawable.bus,R.drawable.cafe,R.drawable.carwash,
			R.drawable.dentist,R.drawable.doctor,R.drawable.food,R.drawable.gas,R.drawable.grocery,
			R.drawable.gym,R.drawable.hospitals,R.drawable.mosque,R.drawable.theater,R.drawable.park,
			R.drawable.pharmacy,R.drawable.police,R.drawable.restaurant,R.drawable.school,R.drawable.mall,
			R.drawable.spa,R.drawable.store,R.drawable.school,R.drawable.atm,R.drawable.bank,R.drawable.book,
			R.drawable.bus,R.drawable.cafe,R.drawable.carwash,R.drawable.dentist,R.drawable.doctor,R.drawable.food,
			R.drawable.gas,R.drawable.grocery,R.drawable.gym,R.drawable.hospitals,R.drawable.mosque,R.drawable.theater,
			R.drawable.park,R.drawable.pharmacy,R.drawable.police,R.drawable.restaurant,R.drawable.school,R.drawable.mall,
			R.drawable.spa,R.drawable.store,R.drawable.school,R.drawable.atm,R.drawable.bank,R.drawable.book,
			R.drawable.bus,R.drawable.cafe,R.drawable.carwash,R.drawable.dentist,R.drawable.doctor,R.drawable.food,
			R.drawable.gas,R.drawable.grocery,R.drawable.gym,R.drawable.hospitals,R.drawable.mosque,R.drawable.theater,
			R.drawable.park,R.drawable.pharmacy,R.drawable.police,R.drawable.restaurant,R.drawable.school,R.drawable.mall,
			R.drawable.spa,R.drawable.store,R.drawable.school,R.drawable.restaurant,R.drawable.school,
			R.drawable.mall,R.drawable.spa,R.drawable.store,R.drawable.school
	};
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Activity requires super.onCreate to run before the rest of the setup.
		super.onCreate(savedInstanceState);
		// Must come before findViewById(R.id.list) below, because that lookup searches this
		// content view.
		setContentView(R.layout.listview_activity);
		final ActionBar actionBar = getActionBar();
		// Parses the hex string into an opaque colour for the action-bar background.
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FA4040")));
		// Inflates the search_bar layout as the action bar's custom view; the view is only shown
		// once DISPLAY_SHOW_CUSTOM is set below.
		actionBar.setCustomView(R.layout.search_bar);
		// Any exception in the search setup is swallowed, and onCreate goes on to build the list
		// either way.
		try{
			// Searched in the custom view, not in the activity, because etSearch lives in the
			// action-bar layout rather than in listview_activity.
			search = actionBar.getCustomView().findViewById(R.id.etSearch);
			// Hidden at start to match searchHidden = true; srcbtn in the options menu reveals it.
			search.setVisibility(View.GONE);
			input = search.getText().toString();
			search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Reads the text at the moment of the action, not the value captured when the
					// listener was set up.
					input = search.getText().toString();
					Log.v("Near","Mee1");
					// Derives the title from the typed text, for example "pizza hut" becomes
					// "PIZZA HUT LIST". The query is the same text in lower case, with spaces kept
					// rather than replaced by underscores as in the list's queries.
					AllConstants.topTitle=input.toUpperCase()+" LIST";
					Log.v("Near","Mee2");
					AllConstants.query = input.toLowerCase();
					// No extras are attached; the search reaches ListActivity only through the
					// AllConstants fields written just above.
					Intent in = new Intent(ListViewActivity.this,ListActivity.class);
					// If ListActivity is already in the task, CLEAR_TOP closes the activities
					// above it instead of stacking another copy.
					in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The field is hidden before leaving, and searchHidden with it, so the next tap
					// on srcbtn shows it again.
					search.setVisibility(View.GONE);
					searchHidden = true;

					startActivity(in);
					// Returning false leaves the editor action unconsumed, so the default handling
					// for that action can still run.
					return false;
				}
			});
		}catch(Exception e){}
		// setDisplayOptions replaces the whole option mask, so only the custom search view and the
		// home icon are shown and the activity title is not.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME);
		// The adapter receives the labels and the icon ids; the click handler below depends only
		// on the row position, not on the adapter.
		CustomListAdapter adapter=new CustomListAdapter(this, itemname, imgid);
		list=findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
			@Override
			public void onItemClick(AdapterView<?> list, View view,int position, long id) {
 
				// Each case number is the index of the matching label in itemname. Some titles
				// differ from their labels, for example "ZOOES LIST" for "Zoo", and some queries
				// use the plural form, such as "pharmacies" and "pubs".
				switch (position) {
				case 0:
					AllConstants.topTitle="ACCOUNTING LIST";
					AllConstants.query = "accounting";
					break;
				case 1:
					AllConstants.topTitle="AIRPORT LIST";
					AllConstants.query = "airport";
					break;
				case 2:
					AllConstants.topTitle="AMUSEMENT PARK LIST";
					AllConstants.query = "amusement_park";
					break;
				case 3:
					AllConstants.topTitle="AQUARIUM LIST";
					AllConstants.query = "aquarium";
					break;
				case 4:
					AllConstants.topTitle="ART GALLERY LIST";
					AllConstants.query = "art_gallery";
					break;
				case 5:
					AllConstants.topTitle="ATMS LIST";
					AllConstants.query = "atm";
					break;
				case 6:
					AllConstants.topTitle="BAKERY LIST";
					AllConstants.query = "bakery";
					break;
				case 7:
					AllConstants.topTitle="BANKS LIST";
					AllConstants.query = "bank";
					break;
				case 8:
					AllConstants.topTitle="BARS LIST";
					AllConstants.query = "bar";
					break;
				case 9:
					AllConstants.topTitle="BEAUTY SALON LIST";
					AllConstants.query = "beauty_salon";
					break;
				case 10:
					AllConstants.topTitle="BICYCLE STORE LIST";
					AllConstants.query = "bicycle_store";
					break;
				case 11:
					AllConstants.topTitle="BOOK STORE LIST";
					AllConstants.query = "book_store";
					break;
				case 12:
					AllConstants.topTitle="BOWLING ALLEY LIST";
					AllConstants.query = "bowling_alley";
					break;
				case 13:
					AllConstants.topTitle="BUS STATION LIST";
					AllConstants.query = "bus_station";
					break;
				case 14:
					AllConstants.topTitle="CAFE LIST";
					AllConstants.query = "cafe";
					break;
				case 15:
					AllConstants.topTitle="CAMPGROUND LIST";
					AllConstants.query = "campground";
					break;
				case 16:
					AllConstants.topTitle="CAR DEALER LIST";
					AllConstants.query = "car_dealer";
					break;
				case 17:
					AllConstants.topTitle="CAR RENTAL LIST";
					AllConstants.query = "car_rental";
					break;
				case 18:
					AllConstants.topTitle="CAR REPAIR LIST";
					AllConstants.query = "car_repair";
					break;
				case 19:
					AllConstants.topTitle="CAR WASH LIST";
					AllConstants.query = "car_wash";
					break;
				case 20:
					AllConstants.topTitle="CASINO LIST";
					AllConstants.query = "casino";
					break;
				case 21:
					AllConstants.topTitle="CEMETERY LIST";
					AllConstants.query = "cemetery";
					break;
				case 22:
					AllConstants.topTitle="CHURCH LIST";
					AllConstants.query = "church";
					break;
				case 23:
					AllConstants.topTitle="CINEMA LIST";
					AllConstants.query = "cinema";
					break;
				case 24:
					AllConstants.topTitle="CITY HALL LIST";
					AllConstants.query = "city_hall";
					break;
				case 25:
					AllConstants.topTitle="CLOTHING STORE LIST";
					AllConstants.query = "clothing_store";
					break;
				case 26:
					AllConstants.topTitle="COFFEE SHOP LIST";
					AllConstants.query = "coffee_shop";
					break;
				case 27:
					AllConstants.topTitle="COURT HOUSE LIST";
					AllConstants.query = "court_house";
					break;
				case 28:
					AllConstants.topTitle="DENTIST LIST";
					AllConstants.query = "dentist";
					break;
				case 29:
					AllConstants.topTitle="DEPARTMENTAL STORE LIST";
					AllConstants.query = "departmental_store";
					break;
				case 30:
					AllConstants.topTitle="DOCTOR LIST";
					AllConstants.query = "doctor";
					break;
				case 31:
					AllConstants.topTitle="ELECTRICIAN LIST";
					AllConstants.query = "electrician";
					break;
				case 32:
					AllConstants.topTitle="ELECTRONICS LIST";
					AllConstants.query = "electronics";
					break;
				case 33:
					AllConstants.topTitle="ESTABLISHMENT LIST";
					AllConstants.query = "establishment";
					break;
				case 34:
					AllConstants.topTitle="FINANCE LIST";
					AllConstants.query = "finance";
					break;
				case 35:
					AllConstants.topTitle="FIRE STATION LIST";
					AllConstants.query = "fire_station";
					break;
				case 36:
					AllConstants.topTitle="FLORIST LIST";
					AllConstants.query = "florist";
					break;
				case 37:
					AllConstants.topTitle="FOOD LIST";
					AllConstants.query = "food";
					break;
				case 38:
					AllConstants.topTitle="FUNERAL STORE LIST";
					AllConstants.query = "funeral_store";
					break;
				case 39:
					AllConstants.topTitle="FURNITURE LIST";
					AllConstants.query = "furniture_store";
					break;
				case 40:
					AllConstants.topTitle="GAS STATION LIST";
					AllConstants.query = "gas_station";
					break;
				case 41:
					AllConstants.topTitle="GENERAL CONTRACTOR LIST";
					AllConstants.query = "general_contractor";
					break;
				case 42:
					AllConstants.topTitle="GROCERY STORE LIST";
					AllConstants.query = "grocery_store";
					break;
				case 43:
					AllConstants.topTitle="GYM LIST";
					AllConstants.query = "gym";
					break;
				case 44:
					AllConstants.topTitle="HAIR CARE LIST";
					AllConstants.query = "hair_care";
					break;
				case 45:
					AllConstants.topTitle="HARDWARE STORE LIST";
					AllConstants.query = "hardware_store";
					break;
				case 46:
					AllConstants.topTitle="HINDU TEMPLE LIST";
					AllConstants.query = "hindu_temple";
					break;
				case 47:
					AllConstants.topTitle="HOME GOODS LIST";
					AllConstants.query = "home_goods";
					break;
				case 48:
					AllConstants.topTitle="HOSPITAL LIST";
					AllConstants.query = "hospital";
					break;
				case 49:
					AllConstants.topTitle="HOTEL LIST";
					AllConstants.query = "hotel";
					break;
				case 50:
					AllConstants.topTitle="INSURANCE AGENCY LIST";
					AllConstants.query = "insurance_agency";
					break;
				case 51:
					AllConstants.topTitle="JEWELRY STORE LIST";
					AllConstants.query = "jewelry_store";
					break;
				case 52:
					AllConstants.topTitle="LAUNDRY LIST";
					AllConstants.query = "laundry";
					break;
				case 53:
					AllConstants.topTitle="LAWYER LIST";
					AllConstants.query = "lawyer";
					break;
				case 54:
					AllConstants.topTitle="LIBRARY LIST";
					AllConstants.query = "library";
					break;
				case 55:
					AllConstants.topTitle="LIQUOR STORE LIST";
					AllConstants.query = "liquor_store";
					break;
				case 56:
					AllConstants.topTitle="LOCKSMITH LIST";
					AllConstants.query = "locksmith";
					break;
				case 57:
					AllConstants.topTitle="LODGING LIST";
					AllConstants.query = "lodging";
					break;
				case 58:
					AllConstants.topTitle="MALLS LIST";
					AllConstants.query = "mall";
					break;
				case 59:
					AllConstants.topTitle="MEAL DELIVERY LIST";
					AllConstants.query = "meal_delivery";
					break;
				case 60:
					AllConstants.topTitle="MEAL TAKEAWAY LIST";
					AllConstants.query = "meal_takeaway";
					break;
				case 61:
					AllConstants.topTitle="MOSQUE LIST";
					AllConstants.query = "mosque";
					break;
				case 62:
					AllConstants.topTitle="MOVIE RENTAL LIST";
					AllConstants.query = "movie_rental";
					break;
				case 63:
					AllConstants.topTitle="MOVIE THEATRE LIST";
					AllConstants.query = "movie_theatre";
					break;
				case 64:
					AllConstants.topTitle="MUSEUM LIST";
					AllConstants.query = "museum";
					break;
				case 65:
					AllConstants.topTitle="NIGHT CLUB LIST";
					AllConstants.query = "night_club";
					break;
				case 66:
					AllConstants.topTitle="PAINTERS LIST";
					AllConstants.query = "painter";
					break;
				case 67:
					AllConstants.topTitle="PARK LIST";
					AllConstants.query = "park";
					break;
				case 68:
					AllConstants.topTitle="PARKING LIST";
					AllConstants.query = "parking";
					break;
				case 69:
					AllConstants.topTitle="PET STORE LIST";
					AllConstants.query = "pet_store";
					break;
				case 70:
					AllConstants.topTitle="PHARMACIES LIST";
					AllConstants.query = "pharmacies";
					break;
				case 71:
					AllConstants.topTitle="PHYSIOTHERAPIST LIST";
					AllConstants.query = "physiotherapist";
					break;
				case 72:
					AllConstants.topTitle="PIZZA LIST";
					AllConstants.query = "pizza";
					break;
				case 73:
					AllConstants.topTitle="PLACE OF WORKSHIP LIST";
					AllConstants.query = "place_of_workship";
					break;
				case 74:
					AllConstants.topTitle="PLUMBERS LIST";
					AllConstants.query = "plumber";
					break;
				case 75:
					AllConstants.topTitle="POLICE LIST";
					AllConstants.query = "police";
					break;
				case 76:
					AllConstants.topTitle="POST OFFICE LIST";
					AllConstants.query = "post_office";
					break;
				case 77:
					AllConstants.topTitle="PUBS LIST";
					AllConstants.query = "pubs";
					break;
				case 78:
					AllConstants.topTitle="REAL ESTATE LIST";
					AllConstants.query = "real_estate";
					break;
				case 79:
					AllConstants.topTitle="RESTAURANTS LIST";
					AllConstants.query = "restaurant";
					break;
				case 80:
					AllConstants.topTitle="RV PARKS LIST";
					AllConstants.query = "rv_park";
					break;
				case 81:
					AllConstants.topTitle="SCHOOLS LIST";
					AllConstants.query = "school";
					break;
				case 82:
					AllConstants.topTitle="SHOE STORE LIST";
					AllConstants.query = "shoe_store";
					break;
				case 83:
					AllConstants.topTitle="SHOPPING MALL LIST";
					AllConstants.query = "shopping_mall";
					break;
				case 84:
					AllConstants.topTitle="SPA LIST";
					AllConstants.query = "spa";
					break;
				case 85:
					AllConstants.topTitle="STADIUM LIST";
					AllConstants.query = "stadium";
					break;
				case 86:
					AllConstants.topTitle="STORAGE LIST";
					AllConstants.query = "storage";
					break;
				case 87:
					AllConstants.topTitle="STORES LIST";
					AllConstants.query = "stores";
					break;
				case 88:
					AllConstants.topTitle="SUBWAY STATION LIST";
					AllConstants.query = "subway_station";
					break;
				case 89:
					AllConstants.topTitle="SUPERMARKET LIST";
					AllConstants.query = "supermarket";
					break;
				case 90:
					AllConstants.topTitle="SYNAGOGUE LIST";
					AllConstants.query = "synagogue";
					break;
				case 91:
					AllConstants.topTitle="TAXI STAND LIST";
					AllConstants.query = "taxi_stand";
					break;
				case 92:
					AllConstants.topTitle="TEMPLE LIST";
					AllConstants.query = "temple";
					break;
				case 93:
					AllConstants.topTitle="THEATRE LIST";
					AllConstants.query = "theatre";
					break;
				case 94:
					AllConstants.topTitle="TRAIN STATION LIST";
					AllConstants.query = "train_station";
					break;
				case 95:
					AllConstants.topTitle="TRAVEL AGENCY LIST";
					AllConstants.query = "travel_agency";
					break;
				case 96:
					AllConstants.topTitle="UNIVERSITY LIST";
					AllConstants.query = "university";
					break;
				case 97:
					AllConstants.topTitle="VETERINARY CARE LIST";
					AllConstants.query = "veterinary_care";
					break;
				case 98:
					AllConstants.topTitle="ZOOES LIST";
					AllConstants.query = "zoo";
					break;
				// A position outside 0 to 98 leaves topTitle and query at whatever the last tap or
				// search set, and ListActivity is still started with those values.
				default:
					break;
				}
				// Runs for every tapped row, after the switch has written the shared fields; the
				// CLEAR_TOP flag behaves the same way as in the search path.
				Intent in = new Intent(ListViewActivity.this,ListActivity.class);
				in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
				
			}     
 
		});
 
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	   // The testmenu resource supplies the LIST_VIEW, GRID_VIEW and srcbtn items handled in
	   // onOptionsItemSelected, and the share item whose provider sends createShareIntent().
	   getMenuInflater().inflate(R.menu.testmenu, menu);
	   // Casts the share item's action provider to ShareActionProvider so the share intent can be
	   // attached to it.
	   myShareActionProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
	   // The share intent is fixed, so it is set once here when the menu is built rather than on
	   // each selection.
	   myShareActionProvider.setShareIntent(createShareIntent());
	   return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

	    // Stays true for the three items handled here; any other item gets the result of the
	    // superclass method instead.
	    boolean retVal = true;
	    
	    switch (item.getItemId()) {
	 
	    case R.id.LIST_VIEW:
			Intent i1 = new Intent(ListViewActivity.this,MainActivity.class);
			startActivity(i1);
			// Finishing removes this screen from the back stack, so Back from MainActivity does
			// not return here.
			finish();
			break;
			
	    case R.id.GRID_VIEW:
	    	// Starts a new instance of this same activity and finishes the current one, which
	    	// rebuilds the list and the action bar from scratch and resets the search field to
	    	// hidden.
	    	Intent i2 	= new Intent(ListViewActivity.this,ListViewActivity.class);
			startActivity(i2);
			finish();	
			
		
	    	break;
	    	// Toggles the search field. searchHidden must change together with the visibility so
	    	// that the next tap does the opposite.
	    	case R.id.srcbtn :    	
	    		if(searchHidden){
	    			search.setVisibility(View.VISIBLE);
	    		searchHidden = false;
	    		}else{
	    			search.setVisibility(View.GONE);
	    			searchHidden=true;
	    		}
	    		
	    	
	    	break;
	    default:

	 // Items this method does not handle, including the share item, go to the framework's default
	 // handling.
	 retVal = super.onOptionsItemSelected(item);

	    }

	    return retVal;

	}    
 
	/**
	 * Builds an ACTION_SEND intent that the share provider offers to apps able to receive plain
	 * text.
	 */
	private Intent createShareIntent() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The shared text is a fixed store-page link for an app package id; nothing from the
		// current screen or search is added.
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sourcecode.kotaku");
		return shareIntent;
	}
	
}
