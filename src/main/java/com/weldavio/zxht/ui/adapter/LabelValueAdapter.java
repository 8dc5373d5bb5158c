/*
 * Adapts a list of LabelValue pairs to rows of the specification_item layout, showing each label
 * followed by the search_maohao string, with its value beside it. Rows are reused through a
 * ViewHolder kept in the view's tag.
 */
package com.weldavio.zxht.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.collect.LabelValue;

import java.util.List;

/**
 * 规格参数列表适配器
 */
public class LabelValueAdapter extends BaseAdapter {

    private Context context;

    private List<LabelValue> items;

    private LayoutInflater inflater;

    public LabelValueAdapter(Context context, List<LabelValue> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are reached only by position inside getView; getItem and getItemId return null and
        // 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, while a new row is inflated
        // and given one, so the lookups by id happen once per row view.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.specification_item, null);
            holder = new ViewHolder();
            holder.labelText = (TextView) view.findViewById(R.id.tvName);
            holder.valueText = (TextView) view.findViewById(R.id.tvValue);
            view.setTag(holder);
        }

        LabelValue lv = items.get(position);

        holder.labelText.setText(lv.label
                + context.getResources().getString(R.string.search_maohao));
        holder.valueText.setText(lv.value);
        return view;
    }


    private static class ViewHolder {
        public TextView labelText;
        public TextView valueText;
    }

}
