/*
 * Tests the two category screens and their shared menu. MainActivity must be the launcher and show
 * plain text rows, ListViewActivity shows icon rows, a tap fills AllConstants, and the search
 * field toggles and submits. The menu items switch between the screens, and the share item sends a
 * store address. Each test builds a fresh activity and checks adapters, visibility, started
 * intents or the shared AllConstants fields.
 */
package com.renlelor.nearme.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.renlelor.nearme.R;
import com.renlelor.nearme.extra.AllConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewActivityTest {

	@Test
	public void launcherShowsCategoriesAsPlainTextWithSearchHidden() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(activity.getPackageName());
		assertEquals(MainActivity.class.getName(),
				activity.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
		// There are 99 categories, so the last index is 98, and that row reads "Zoo".
		assertEquals(99, activity.list.getAdapter().getCount());
		// Given no view to reuse, getView inflates a new row. In the plain adapter that row is
		// itself a TextView.
		TextView row = (TextView) activity.list.getAdapter().getView(98, null, activity.list);
		assertEquals("Zoo", row.getText().toString());
		assertEquals(View.GONE, activity.search.getVisibility());
	}

	@Test
	public void iconListShowsEachNameBesideItsIcon() {
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		assertEquals(99, activity.list.getAdapter().getCount());
		// Checking the first and the last row catches icons and names that have drifted apart by
		// an index.
		for (int n : new int[] {0, 98}) {
			View row = activity.list.getAdapter().getView(n, null, activity.list);
			assertEquals(activity.itemname[n], ((TextView) row.findViewById(R.id.item)).getText().toString());
			ImageView icon = row.findViewById(R.id.icon);
			// getCreatedFromResId reports which drawable resource the icon was loaded from.
			assertEquals((int) activity.imgid[n], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals("Accounting", activity.itemname[0]);
		assertEquals(R.drawable.atm, (int) activity.imgid[0]);
	}

	@Test
	public void amusementParkRowAsksForAmusementParks() {
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		// Position 2 must set both shared fields, which the ListActivity it opens then reads.
		activity.list.performItemClick(null, 2, 2);
		assertEquals("AMUSEMENT PARK LIST", AllConstants.topTitle);
		assertEquals("amusement_park", AllConstants.query);
	}

	@Test
	public void searchButtonTogglesTheFieldAlsoAfterASearch() {
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		// Each click on the search item flips the field between VISIBLE and GONE.
		shadowOf(activity).clickMenuItem(R.id.srcbtn);
		assertEquals(View.VISIBLE, activity.search.getVisibility());
		shadowOf(activity).clickMenuItem(R.id.srcbtn);
		assertEquals(View.GONE, activity.search.getVisibility());

		shadowOf(activity).clickMenuItem(R.id.srcbtn);
		// An empty word still starts a search: the title becomes " LIST" and the query is empty,
		// which the stub treats as matching every place.
		activity.search.setText("");
		activity.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(" LIST", AllConstants.topTitle);
		assertEquals("", AllConstants.query);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListActivity.class.getName(), started.getComponent().getClassName());
		// The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, with no other flags set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
		// A submit hides the field, and the next click shows it again, so the toggle follows the
		// current visibility.
		assertEquals(View.GONE, activity.search.getVisibility());
		shadowOf(activity).clickMenuItem(R.id.srcbtn);
		assertEquals(View.VISIBLE, activity.search.getVisibility());
	}

	@Test
	public void listAndGridItemsSwitchScreensAndFinishTheOneLeft() {
		ListViewActivity icons = Robolectric.setupActivity(ListViewActivity.class);
		// LIST_VIEW on the icon screen starts MainActivity and finishes the icon screen; GRID_VIEW
		// below does the reverse.
		shadowOf(icons).clickMenuItem(R.id.LIST_VIEW);
		assertEquals(MainActivity.class.getName(), shadowOf(icons).getNextStartedActivity().getComponent().getClassName());
		assertTrue(icons.isFinishing());

		MainActivity plain = Robolectric.setupActivity(MainActivity.class);
		shadowOf(plain).clickMenuItem(R.id.GRID_VIEW);
		assertEquals(ListViewActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
		assertTrue(plain.isFinishing());
	}

	@Test
	public void shareItemSendsTheStoreAddress() {
		ListViewActivity activity = Robolectric.setupActivity(ListViewActivity.class);
		ShareActionProvider provider = (ShareActionProvider)
				shadowOf(activity).getOptionsMenu().findItem(R.id.share).getActionProvider();
		// The provider keeps its share intent in the chooser model for its history file, so the
		// test reads the intent from there.
		Intent shared = ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("text/plain", shared.getType());
		// The shared text must be exactly the app's store page address.
		assertEquals("https://play.google.com/store/apps/details?id=com.sourcecode.kotaku",
				shared.getStringExtra(Intent.EXTRA_TEXT));
	}
}
