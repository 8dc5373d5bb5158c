/*
 * Adapts a list of ProductRecord to rows that show each record's itemName, recycling row views
 * through a holder stored as the view's tag. The list is held by reference, so a caller that
 * changes it and then calls notifyDataSetChanged sees the change in the list view.
 */
package com.weldavio.zxht.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.wantobuy.ProductRecord;

import java.util.List;

/** 
 * 分类列表的Adapter
 */
@SuppressLint("InflateParams")
public class ProductTypeAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	List<ProductRecord> types;
	private Context context;
	public ProductTypeAdapter(Context context,List<ProductRecord> types)
	{
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		this.types = types;
	}
	public ProductTypeAdapter(Context context)
	{
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
		
			
	}
	@Override
	public int getCount() {
		// The row count follows the held list's size at each call.
		return types.size();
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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		// A recycled view already carries its ViewHolder in its tag, so findViewById runs only
		// when a row is first inflated.
		if(convertView!=null)
		{
			holder = (ViewHolder) convertView.getTag();
		}else 
		{
			// Inflated without a parent; the class-level SuppressLint silences the lint check for
			// this.
			convertView=inflater.inflate(R.layout.dialog_goods_type_item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		}
		holder.nameText.setText(types.get(position).itemName);
		return convertView;
	}

	private static class ViewHolder 
	{
		TextView nameText;

	}

}
