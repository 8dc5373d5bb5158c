/*
 * Backs a list of area labels built from an AppAreasEntity array and hides the first entry, so
 * list position p shows areas[p + 1]. update must run before the list asks for its count, since
 * getCount and getView both read areas. Each bound row's holder is kept in holders by area index,
 * which lets resetTextColor and highlightItem recolor a shown label by that same index. The
 * label's view id holds that index and its tag holds the area id, so the shared click listener can
 * read both.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class FrashSaleAreaAdapter extends BaseAdapter {
	protected static final String TAG = "FrashSaleAreaAdapter";
	Context context;
	int itemWidth;
	AppAreasEntity[] areas;
	View.OnClickListener clickListener;

	ViewHolder[] holders = null;

	public FrashSaleAreaAdapter(Context context) {
		this.context = context;
	}

	/**
	 * updating view
	 */
	public void update(int itemWidth, AppAreasEntity[] areas,
			View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		this.itemWidth = itemWidth;
		this.areas = areas;
		// holders is replaced with an empty array sized to the new areas, so colors can only
		// change for rows bound after this update.
		holders = new ViewHolder[this.areas.length];
		notifyDataSetChanged();
	}

	/**
	 * reset the text color of the item at index to black
	 */
	public void resetTextColor(Context context, int index) {
		// index is an area index (the label's id), not a list position, and rows that have not
		// been bound yet are skipped.
		if (holders[index] != null) {
			holders[index].textView.setTextColor(context.getResources()
					.getColor(R.color.black));
		}
	}

	public void highlightItem(Context context, int index) {
		if (holders[index] != null) {
			holders[index].textView.setTextColor(context.getResources()
					.getColor(R.color.theme_orange));
		}
	}

	/**
	 * The first area is left out of the count, so four areas give three rows.
	 */
	@Override
	public int getCount() {
		// exclude the first one
		return areas.length - 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// exclude the first one
		position++;
		
		// After the shift, list position 0 binds areas[1], so position is an area index from here
		// on.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.frashsale_area_item,
					null);
			holders[position] = new ViewHolder();
			holders[position].textView = (TextView) convertView
					.findViewById(R.id.frash_area_item);
			holders[position].textView.setLayoutParams(new ViewGroup.LayoutParams(
					itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			convertView.setTag(holders[position]);
		} else {
			holders[position] = (ViewHolder) convertView.getTag();
		}
		// The id carries the area index and the tag carries the area id as a Long, both for the
		// click listener.
		holders[position].textView.setId(position);
		holders[position].textView.setTag(Long.valueOf(areas[position].areaId));
		holders[position].textView.setText(areas[position].areaName);
		holders[position].textView.setOnClickListener(clickListener);

		return convertView;
	}

	class ViewHolder {
		public TextView textView;
	}

}
