package com.renlelor.nearme.activity;

import android.app.Activity;
import android.view.LayoutInflater;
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

	private final Integer[] imgid;

	public CustomListAdapter(Activity context, String[] itemname, Integer[] imgid) {
		super(context, R.layout.mylist, itemname);
		this.imgid = imgid;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.mylist, parent, false);
		}
		((TextView) view.findViewById(R.id.item)).setText(getItem(position));
		((ImageView) view.findViewById(R.id.icon)).setImageResource(imgid[position]);
		return view;
	}
}
