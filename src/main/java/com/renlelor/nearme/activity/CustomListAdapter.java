package com.renlelor.nearme.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlelor.nearme.R;

/**
 * One row per name, showing imgid[position] beside itemname[position]. The row count is the
 * names', so extra icons are left unused.
 */
public class CustomListAdapter extends ArrayAdapter<String> {

	private final Activity context;
	private final String[] itemname;
	private final Integer[] imgid;

	public CustomListAdapter(Activity context, String[] itemname, Integer[] imgid) {
		super(context, R.layout.mylist, itemname);
		this.context = context;
		this.itemname = itemname;
		this.imgid = imgid;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = context.getLayoutInflater().inflate(R.layout.mylist, parent, false);
		}
		((TextView) view.findViewById(R.id.item)).setText(itemname[position]);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(imgid[position]);
		return view;
	}
}
