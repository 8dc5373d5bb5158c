/*
 * Shows Pair items by their text in recycled rows and reports a tap on a label to an
 * ItemSelectListener as the row index. Items and listener are set separately. The count is 0 until
 * setItems is called, and a listener must be set before any label can be tapped.
 */
package com.weldavio.zxht.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.Pair;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private List<Pair> items;
    /**
     * Package-visible so ItemClickListener reads it at click time; a listener set after the rows
     * were bound still receives the taps.
     */
    ItemSelectListener itemSelectListener;
    LayoutInflater inflater;

    public ItemListAdapter(Context context) {
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<Pair> items) {
        this.items = items;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A new ItemClickListener is attached on every bind, because otherwise a recycled label would
     * still carry the position of the row it last showed.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        if (view != null) {
            holder = (ItemViewHolder) view.getTag();

        } else {
            view = inflater.inflate(R.layout.dialog_listitem, null);
            holder = new ItemViewHolder();
            holder.label = (TextView) view
                    .findViewById(R.id.listitem_beijing);
            view.setTag(holder);
        }
        holder.label.setText(items.get(position).text);
        holder.label.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

    static class ItemViewHolder {
        TextView label;
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }
}
