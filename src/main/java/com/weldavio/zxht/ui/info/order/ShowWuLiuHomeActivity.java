/*
 * Sets up the node list, the date map, the header and MyAdapter in afterViews, then asks OrderApi
 * for the order's express info, with ShowWuLiuListCallback as the receiver. setupPackageList
 * builds the package tabs, and ShowWuLiuItemClickListener handles taps on them. MyAdapter reads
 * wuLiuNodes and sameDateMap on every getView, so these two are shared state that must change
 * together.
 */
package com.weldavio.zxht.ui.info.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the tracking history of one order, one tab a package. The order number comes from the
 * "orderNum" extra and the order id from "orderId". Entries are listed newest first, under a
 * header that shows the elapsed shipping time.
 */
@EActivity(R.layout.order_showwuliu_layout)
public class ShowWuLiuHomeActivity extends BaseActivity {

    @ViewById
    ListView lvWuliu;
    @ViewById
    GridView lvPackage;
    @ViewById
    TextView tvDingdanNum;
    @ViewById(R.id.tvYoujianNum)
    TextView transferNumText;
    @ViewById(R.id.tvWuliuName)
    TextView infoText;
    @ViewById(R.id.tvGuoneiWuliu)
    TextView domesticCarrierText;
    @ViewById(R.id.tvGuoneiDanhao)
    TextView domesticNumberText;

    /**
     * Nodes of the package on view, in list order. Position 0 gets the highlighted top style.
     */
    List<TraceNode> wuLiuNodes;
    private LayoutInflater mInflater;
    MyAdapter wuLiuAdapter;
    PackageTabAdapter packageTabAdapter;
    ShippingInfo currentPackage;
    /**
     * One entry per package. Its size sets the tab count in setupPackageList.
     */
    List<ShippingInfo> packages;
    /**
     * This is 0 when the "orderId" extra is absent, which is getLongExtra's default.
     */
    private long orderId;
    /**
     * Keyed by node position. True hides the date and shows a dot; false shows the date.
     */
    Map<Integer, Boolean> sameDateMap;
    /**
     * The header's text view, looked up once in afterViews.
     */
    TextView sendInfoText;

    @SuppressLint({"UseSparseArrays", "InflateParams"})
    @AfterViews
    public void afterViews() {
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        wuLiuNodes = new ArrayList<TraceNode>();
        sameDateMap = new HashMap<Integer, Boolean>();
        // The header is inflated with no parent and added before setAdapter, an order older
        // Android versions require.
        View header = mInflater.inflate(R.layout.order_wuliu_top_item, null);
        lvWuliu.addHeaderView(header);
        sendInfoText = (TextView) header.findViewById(R.id.hql_txt_send_info);
        wuLiuAdapter = new MyAdapter();
        lvWuliu.setAdapter(wuLiuAdapter);
        // The request starts last, once the lists, the header and the adapter all exist for the
        // reply to use.
        getNetData();
    }

    /**
     * Shows the time between the first and last nodes in the header. The message is sent only
     * after wuLiuNodes has been refilled, so it must be non-empty by the time it is handled.
     */
    Handler handler = new ElapsedTimeHandler(this);

    /**
     * Shows the order number and sends the request. The reply goes to ShowWuLiuListCallback, not
     * back here.
     */
    private void getNetData() {
        tvDingdanNum.setText(getIntent().getStringExtra("orderNum"));
        orderId = getIntent().getLongExtra("orderId", 0);
        OrderApi.getInstance().loadExpressInfo(this, orderId, new ShowWuLiuListCallback(this));
    }

    /**
     * One tab a package, labelled by its number; the first is selected until another is tapped.
     */
    void setupPackageList() {
        // Each label is the package string plus a 1-based number, so 3 packages give that string
        // followed by 1, 2 and 3.
        String[] labels = new String[packages.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getString(R.string.order_showwuliu_baoguo) + (i + 1);
        }
        packageTabAdapter = new PackageTabAdapter(this, labels);
        packageTabAdapter.setSelectedPosition(0);
        lvPackage.setAdapter(packageTabAdapter);
        lvPackage.setOnItemClickListener(new ShowWuLiuItemClickListener(this));
    }

    public void onBackClick() {
        // RESULT_OK is set before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Lists wuLiuNodes. Because getItem returns null and getItemId returns 0, each row's data
     * comes only from getView's own lookups.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return wuLiuNodes.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // New rows are inflated once and their child views cached in a ViewHolder tag.
            // Recycled rows reuse that tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.order_wuliu_item,
                        null);
                holder = new ViewHolder();
                holder.imgDiV = (ImageView) convertView
                        .findViewById(R.id.aql_img_di_v2);
                holder.rlyBg = (RelativeLayout) convertView
                        .findViewById(R.id.aql_rly_info);
                holder.txtTime = (TextView) convertView
                        .findViewById(R.id.aql_txt_time);
                holder.txtTimeInfo = (TextView) convertView
                        .findViewById(R.id.aql_txt_time_info);
                holder.txtDate = (TextView) convertView
                        .findViewById(R.id.aql_txt_date);
                holder.imgDot = (ImageView) convertView
                        .findViewById(R.id.aql_img_dot);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last node hides the imgDiV image, since no node follows it.
            if (position == wuLiuNodes.size() - 1) {
                holder.imgDiV.setVisibility(View.INVISIBLE);
            } else {
                holder.imgDiV.setVisibility(View.VISIBLE);
            }

            // Only position 0, the newest node, gets the top background and white text. Every
            // other row resets both, which recycled views need.
            if (position == 0) {
                holder.rlyBg.setBackgroundResource(R.drawable.bg_wuliu_top);
                holder.txtTime.setTextColor(Color.WHITE);
                holder.txtTimeInfo.setTextColor(Color.WHITE);
            } else {
                holder.rlyBg.setBackgroundResource(R.drawable.bg_wuliu);
                holder.txtTime.setTextColor(getResources().getColor(R.color.text_color));
                holder.txtTimeInfo.setTextColor(getResources().getColor(R.color.text_color));
            }

            holder.txtTimeInfo.setText(wuLiuNodes.get(position).place);
            holder.txtTime.setText(wuLiuNodes.get(position).time);
            // Unboxes without a null check, so every position below getCount must have a key in
            // sameDateMap.
            if (sameDateMap.get(position)) {
                holder.txtDate.setVisibility(View.GONE);
                holder.imgDot.setVisibility(View.VISIBLE);
            } else {
                holder.txtDate.setVisibility(View.VISIBLE);
                // Shows the date after its first hyphen, so year-month-day shows as month-day.
                // With no hyphen, indexOf gives -1 and the whole date shows.
                holder.txtDate.setText(wuLiuNodes.get(position).date.substring(wuLiuNodes.get(position).date.indexOf("-") + 1));
                holder.imgDot.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    private static class ViewHolder {
        RelativeLayout rlyBg;
        ImageView imgDot;
        TextView txtTime;
        TextView txtDate;
        TextView txtTimeInfo;
        ImageView imgDiV;
    }
}
