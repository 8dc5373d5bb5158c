/*
 * Adapts a list of GoodsSpecGroup entries to rows of the specification_item layout. Each row shows
 * the group name with the search_maohao string, and the values of its specs joined by the
 * search_dunhao string. Row views are reused through a ViewHolder kept in the tag, and getItem and
 * getItemId return null and 0.
 */
package com.weldavio.zxht.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.shopping.GoodsSpecItem;

import java.util.List;

/**
 * 规格参数列表适配器
 *
 */
public class SpecAdapter extends BaseAdapter {

	private Context context;

	private List<GoodsSpecGroup> groups;

	private LayoutInflater inflater;

	public SpecAdapter(Context context, List<GoodsSpecGroup> groups) {
		this.context = context;
		this.groups = groups;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return groups == null ? 0 : groups.size();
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
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		// Reused rows take their ViewHolder from the tag; new rows are inflated and tagged once.
		if (view != null) {
			holder = (ViewHolder)view.getTag();
		} else {
			view = inflater.inflate(R.layout.specification_item, null);
			holder = new ViewHolder();
			holder.labelText = (TextView)view.findViewById(R.id.tvName);
			holder.valueText = (TextView)view.findViewById(R.id.tvValue);
			view.setTag(holder);
		}

		GoodsSpecGroup specGroup = groups.get(position);

		holder.labelText.setText(specGroup.name + context.getResources().getString(R.string.search_maohao));

		List<GoodsSpecItem> specItems = specGroup.specs;
		String specItemList = "";
		// Each value is appended followed by the separator, so values A and B with separator s
		// build AsBs. The next step removes exactly one trailing character, which gives AsB only
		// when the separator is one character long; an empty spec list leaves the empty string.
		for (int i = 0; i < specItems.size(); i++) {
			specItemList += (specItems.get(i).value + context.getResources().getString(R.string.search_dunhao));
		}

		// 去掉末尾的分隔符
		specItemList = (specItemList.length() > 0 ? specItemList.substring(0, specItemList.length() - 1) : specItemList);
		holder.valueText.setText(specItemList);
		return view;
	}

	private static class ViewHolder {
		public TextView labelText;
		public TextView valueText;
	}

}
