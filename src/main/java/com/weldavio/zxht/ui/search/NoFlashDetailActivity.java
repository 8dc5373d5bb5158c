/*
 * Shows a goods detail screen built only from layouts, with no data behind it. Once views are
 * bound, initViews sets the title, shows and styles the action button, adds an inflated header to
 * the XListView and attaches an adapter that draws five identical static rows. The head-bar back
 * button closes the activity.
 */
package com.weldavio.zxht.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.widget.xlistview.XListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 无闪购商品详情
 */
@EActivity(R.layout.no_flashing_goods_detail_layout)
public class NoFlashDetailActivity extends BaseActivity {

    @ViewById
    TextView titleView;
    @ViewById
    Button actionButton;
    @ViewById
    XListView listView;

    /**
     * Set in initViews before the adapter is attached, because getView inflates every row through
     * it.
     */
    private LayoutInflater inflater;
    private DetailItemAdapter adapter;

    @Click(R.id.headbar_left)
    public void onBackClick() {
        finish();
    }

    @AfterViews
    public void initViews() {
        titleView.setText(R.string.search_detail);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setBackgroundResource(R.drawable.sl_goodsdetail_btn);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.no_flashing_goods_detail_layout_header, null);
        listView.addHeaderView(headerView);
        adapter = new DetailItemAdapter();
        listView.setAdapter(adapter);
    }

    private class DetailItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {

            // Fixed row count: the list always shows five item rows, and the header added in
            // initViews comes in addition to these.
            return 5;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // Inflates a new row on every call and ignores the recycled view, so every row is the
            // same layout.
            return inflater.inflate(R.layout.no_flashing_goods_detail_item, null);
        }

    }
}
