/*
 * List adapter that shows one row per string in items and highlights at most one selected row.
 * setSelectedPosition only stores the index; the caller then calls notifyDataSetChanged so getView
 * redraws each row. The selected row gets theme_orange text and a visible icon; every other row
 * gets text_color text and a hidden icon. Rows are reused through a ViewHolder kept in the view's
 * tag.
 */
package com.weldavio.zxht.ui.info.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class PackageTabAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] items;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    Bitmap thumbnail;

    public PackageTabAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count is the array length, so an empty array gives zero rows.
        return items.length == 0 ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the string shown at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the parent's layout params are not applied to the
            // row root.
            convertView = inflater.inflate(R.layout.horizontal_list_item, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.img_list_item);
            holder.title = (TextView) convertView
                    .findViewById(R.id.text_list_item);
            // Storing the holder as the tag lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(items[position]);
        holder.title.setTextColor(context.getResources().getColor(
                R.color.text_color));
        holder.icon.setVisibility(View.GONE);
        // Color and icon visibility are set on every call because a recycled row still carries the
        // state of the position it showed before.
        if (position == selectedPosition) {
            holder.title.setTextColor(context.getResources().getColor(
                    R.color.theme_orange));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(context.getResources().getColor(
                    R.color.text_color));
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Does not redraw anything by itself; ShowWuLiuItemClickListener follows it with
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView title;
    }

}
