/*
 * List adapter that shows the brandName of each BrandInfo in a list it shares with its owner, one
 * dialog_goods_type_item row per entry. Recycled rows are reused through a view holder stored in
 * each row's tag.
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
import com.weldavio.zxht.ui.wantobuy.BrandInfo;

import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter {

	LayoutInflater inflater;
    private Context context;
	List<BrandInfo> goodsTypes;
	public GoodsTypeAdapter(Context context,List<BrandInfo> results) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is kept by reference, so entries the owner adds show up once the ListView
		// refreshes.
		this.goodsTypes=results;
	}
	public GoodsTypeAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return goodsTypes.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed values, so click handlers must index the list
		// themselves, as GoodsTypeDialog does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	@SuppressLint("InflateParams")
	@Override
	public View getView(int positon, View convertView,ViewGroup parent) {
		
		GoodsTypeViewHolder holder;
		// A recycled row already carries its holder in its tag, so the label needs no second
		// findViewById.
		if(convertView!=null){
			holder=(GoodsTypeViewHolder) convertView.getTag();
		}else{
			convertView=inflater.inflate(R.layout.dialog_goods_type_item, null);
			holder=new GoodsTypeViewHolder();
			holder.label=(TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		}
		holder.label.setText(goodsTypes.get(positon).brandName);
		return convertView;
	}

	private static class GoodsTypeViewHolder {

		TextView label;

	}

}
