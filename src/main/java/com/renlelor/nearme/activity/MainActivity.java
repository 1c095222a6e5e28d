package com.renlelor.nearme.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

/**
 * The launcher: the same categories as ListViewActivity, as plain text rows. Row taps, search
 * and the menu are ListViewActivity's.
 */
public class MainActivity extends ListViewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemname));
	}
}
