/*
 * Lists buyer-side results for a scanned keyword. initViews reads the keyword from the launching
 * intent, copies the want-to-buy list out of the shared SearchDataHolder and then clears that
 * holder, so the list is filled once from what the holder held at that moment. Pull-to-refresh and
 * load-more each post a delayed task built with this activity, and loadData requests a page
 * through SearchApi into a callback that also receives the activity; page, items, loadData and
 * stopLoading are package-visible for them. The buy button opens the login prompt when logged out,
 * otherwise starts a new want-to-buy request for the keyword.
 */
package com.weldavio.zxht.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.WanttobuyInfo;
import com.weldavio.zxht.ui.wantobuy.WanttobuyLauncher;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 
 * 扫描结果-买家商品列表.ScanResultBuyerActivity
 * 
 */
@EActivity(R.layout.searchresult_buyer_layout)
public class ScanResultBuyerActivity extends BaseActivity implements IXListViewListener {

    /**
     * Key under which initViews reads the search keyword from the launching intent.
     */
    public static String EXTRA_SEARCH_CONTENT = "search_content";

    @ViewById
    TextView titleView;
    @ViewById
    XListView listView;

    private LayoutInflater inflater;
    private String keyword;

    BuyerResultAdapter resultAdapter;
    private Handler handler;

    /**
     * Page number sent with each getBarcodeProducts request; it starts at 1 and loadData itself
     * never changes it.
     */
    int page = 1;
    private final int pageSize = 5;

    /**
     * Backing list for the adapter; getCount and getView read it directly, so changes appear only
     * after the adapter is notified.
     */
    List<WanttobuyInfo> items = new ArrayList<WanttobuyInfo>();

    @Click(R.id.headbar_left)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.buyButton)
    public void onBuyClick() {
        // Login state decides the branch: logged-out users see the login prompt and no request is
        // started.
        boolean isLoggedIn = InfoBuyerStorage.getInstance(this).isLoggedIn();

        if (!isLoggedIn) {
            // 去登陆
            LoginPrompt login = new LoginPrompt();
            login.showPrompt(this);
        } else {
            // 发布求购单
            WanttobuyLauncher.getInstance().startNewWanttobuy(this, keyword);
        }
    }

    @SuppressLint("InflateParams")
    @AfterViews
    public void initViews() {
        titleView.setText(R.string.search_scan_result);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        View headerView = inflater.inflate(R.layout.searchresult_buyer_header, null);
        ImageView imageView = (ImageView) headerView.findViewById(R.id.searchresult_ivresult);
        imageView.setImageResource(R.drawable.icon_nosearch_small);
        listView.addHeaderView(headerView);
        // Read after views are bound; null when the extra is missing, which makes loadData skip
        // every request.
        keyword = getIntent().getStringExtra(EXTRA_SEARCH_CONTENT);
        items.clear();
        // Copies before clearing on the next line; reading the holder after clearAll would add
        // nothing.
        items.addAll(SearchDataHolder.getInstance(getApplicationContext()).getWantToBuyList());
        // 清除持有的商品数据
        SearchDataHolder.getInstance(getApplicationContext()).clearAll();
        resultAdapter = new BuyerResultAdapter();
        listView.setAdapter(resultAdapter);
        // Created during initViews on the main thread, so the tasks posted by onRefresh and
        // onLoadMore run on that thread.
        handler = new Handler();
    }

    @Override
    public void onRefresh() {
        // Runs the refresh task after 2000 ms; the task is given this activity to act on.
        handler.postDelayed(new ScanBuyerRefreshTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new ScanBuyerLoadMoreTask(this), 2000);
    }

    /**
     * 加载停止
     */
    final void stopLoading() {
        // Stops both pull indicators, so the same method ends either a refresh or a load-more,
        // then sets the shown refresh time text.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * 加载数据
     */
    final void loadData() {

        // With a null or empty keyword nothing is requested and no callback runs, so the list
        // stays as it is.
        if (!TextUtils.isEmpty(keyword)) {
            // Asks for page number page with pageSize 5 items; the result goes to a callback
            // holding this activity.
            SearchApi.getInstance().getBarcodeProducts(this, keyword, page, pageSize,
                    new ScanBuyerSearchCallback(this));
        }
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    private static class BuyerViewHolder {

        public ImageView image;
        public TextView nameView;
        public TextView brandView;
        public TextView priceView;
        public TextView numberView;
        public Button buyButton;
    }

    class BuyerResultAdapter extends BaseListAdapter {
        final ScanResultBuyerActivity activity = ScanResultBuyerActivity.this;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            BuyerViewHolder holder;
            // A recycled row already carries its holder, set when the row was first inflated
            // below.
            if (convertView != null) {
                holder = (BuyerViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.searchresult_buyer_item2, null);
                holder = new BuyerViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.ivGoodsImg);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvGoodsName);
                holder.brandView = (TextView) convertView.findViewById(R.id.tvGoodsBrand);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
                holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
                holder.buyButton = (Button) convertView.findViewById(R.id.bt_gotobuy);
                convertView.setTag(holder);
            }
            WanttobuyInfo item = items.get(position);
            // Shows the first image URL when one exists, otherwise passes null to displayImage;
            // imageUrls itself must not be null.
            if (item.imageUrls.size() > 0) {
                displayImage(item.imageUrls.get(0), holder.image);
            } else {
                displayImage(null, holder.image);
            }
            holder.nameView.setText(item.goodsName);
            // Prefixes the brand with a label string; a null brand appears as the text null.
            holder.brandView.setText(getResources().getString(R.string.wanttobuy_brand2) + item.brand);
            holder.priceView.setText(getString(R.string.search_rmb_symbol) + PriceFormatter.format(item.price));
            // Appending an empty string makes quantity text, so the CharSequence overload of
            // setText runs instead of the one that treats an int as a resource id.
            holder.numberView.setText(item.quantity + "");

            // Button text is the startTime value placed between two label strings.
            holder.buyButton.setText(getResources().getString(R.string.search_wyyqg) + item.startTime
                    + getResources().getString(R.string.search_wyyqg2));
            // A new listener on every bind, so the click uses this position's item even when the
            // row view is reused.
            holder.buyButton.setOnClickListener(new ScanBuyerAlsoWantToBuyClick(this, item));
            return convertView;
        }

    }
}
