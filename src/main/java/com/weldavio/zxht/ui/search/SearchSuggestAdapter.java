/*
 * Adapter for a suggestion list whose rows show a keyword and, for SearchKeyword entries, a count
 * wrapped in the search_yue and search_baobei strings. setItems must be called before the list
 * asks for its count, because items starts unset.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavio.zxht.R;

import java.util.List;

public class SearchSuggestAdapter extends BaseAdapter {
	LayoutInflater inflater;
	private List<Object> items;
	private Context context;

	public SearchSuggestAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the given list itself, so later changes to that list show after notifyDataSetChanged.
	 */
	public void setItems(List<Object> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestViewHolder holder = null;
		if (null != convertView) {
			holder = (SuggestViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.search_item, null);
			holder = new SuggestViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.numText = (TextView) convertView.findViewById(R.id.num);
			convertView.setTag(holder);
		}
		Object entity = items.get(position);
		if (entity instanceof SearchKeyword) {
			SearchKeyword searchKeyWord = (SearchKeyword) entity;
			holder.nameText.setText(searchKeyWord.keyword);
			holder.numText.setText(context.getResources().getString(R.string.search_yue)+searchKeyWord.number+context.getResources().getString(R.string.search_baobei));
		} else if (entity instanceof KeywordEntity) {
			KeywordEntity keyWord = (KeywordEntity) entity;
			holder.nameText.setText(keyWord.keyword);
			// Cleared so that a recycled row which showed a SearchKeyword count does not keep it;
			// items of any other type leave the recycled texts unchanged.
			holder.numText.setText("");
		}
		return convertView;
	}

	static private class SuggestViewHolder {
		public TextView nameText, numText ;
	}
}
