/*
 * Lists seller-side results for a scanned keyword. initViews merges the seller goods and then the
 * buyer goods held by SearchDataHolder into one list and clears the holder afterward. Each row is
 * drawn in one of two forms chosen by item.age: 1 shows deposit, countdown and fee texts, while 2
 * hides those and uses a fixed fee text; both show spec and favorite state. Refresh and load-more
 * post delayed tasks that receive this activity, loadData fetches a page through SearchApi into a
 * callback that also receives it, and addCollect and cancelCollect call CollectApi with callbacks
 * that get the row's icon and item.
 */
package com.weldavio.zxht.ui.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.wantobuy.WanttobuyLauncher;
import com.weldavio.zxht.widget.NoScrollListView;
import com.weldavio.zxht.widget.timer.TimerTextView;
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
 * 扫描结果-卖家商品列表.ScanResultSellerActivity
 * 
 */
@EActivity(R.layout.searchresult_seller_layout)
public class ScanResultSellerActivity extends BaseActivity implements IXListViewListener {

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

    SellerResultAdapter resultAdapter;
    private Handler handler;

    /**
     * Page number sent with each getBarcodeProducts request; it starts at 1 and loadData never
     * changes it.
     */
    int page = 1;
    private final int pageSize = 5;
    private final int sortType = 1;

    /**
     * Backing list for the adapter: seller goods first, then buyer goods, in the order initViews
     * adds them.
     */
    List<UserSummary> goods = new ArrayList<UserSummary>();
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * Built in the constructor, before any view exists; it is attached to the list only in
     * initViews.
     */
    public ScanResultSellerActivity() {
        itemClickListener = new ScanSellerItemClick(this);
    }

    @Click(R.id.headbar_left)
    public void onBackClick() {
        finish();
    }

    @Click(R.id.buyButton)
    public void onBuyClick() {
        // Login state decides the branch: logged-out users get the login prompt and no request is
        // started.
        boolean isLoggedIn = InfoBuyerStorage.getInstance(this.getApplicationContext()).isLoggedIn();
        if (!isLoggedIn) {
            // 去登陆
            LoginPrompt login = new LoginPrompt();
            login.showPrompt(this);
        } else {
            WanttobuyLauncher.getInstance().startNewWanttobuy(this, keyword);
        }
    }

    @AfterViews
    public void initViews() {
        titleView.setText(R.string.search_scan_result);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        goods.clear();
        // Order matters: seller goods come first, so they fill the top rows.
        goods.addAll(SearchDataHolder.getInstance(getApplicationContext()).getSellerGoods());
        goods.addAll(SearchDataHolder.getInstance(getApplicationContext()).getBuyerGoods());
        // 清除持有的商品数据
        SearchDataHolder.getInstance(getApplicationContext()).clearAll();
        resultAdapter = new SellerResultAdapter();
        listView.setAdapter(resultAdapter);
        // Row clicks go to the listener made in the constructor.
        listView.setOnItemClickListener(itemClickListener);
        // Read after views are bound; null when the extra is missing, which makes loadData skip
        // every request.
        keyword = getIntent().getStringExtra(EXTRA_SEARCH_CONTENT);
        // Created during initViews on the main thread, so the delayed tasks run on that thread.
        handler = new Handler();
    }

    @Override
    public void onRefresh() {
        // Runs the refresh task after 2000 ms; the task gets this activity.
        handler.postDelayed(new ScanSellerRefreshTask(this), 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new ScanSellerLoadMoreTask(this), 2000);
    }

    /**
     * 加载数据
     */
    final void loadData() {

        // A null or empty keyword means no request and no callback, so the list stays as it is.
        if (!TextUtils.isEmpty(keyword)) {
            // Requests page number page with pageSize 5 items through the same call as the buyer
            // list; the callback holds this activity.
            SearchApi.getInstance().getBarcodeProducts(this, keyword, page, pageSize,
                    new ScanSellerSearchCallback(this));
        }
    }

    /**
     * 加载停止
     */
    final void stopLoading() {
        // Stops both pull indicators, so one method ends either a refresh or a load-more, then
        // sets the shown refresh time text.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * 取消收藏
     */
    final void cancelCollect(UserSummary goods, View icon, long productId, int state) {

        // Removes the favorite for productId with the given state; the callback is given the row's
        // icon and item.
        CollectApi.getInstance().deleteCollection(this, productId, state,
                new ScanSellerUnfavoriteCallback(this, icon, goods));
    }

    /**
     * 添加收藏
     */
    final void addCollect(UserSummary goods, View icon, long productId, int state) {
        // Adds the favorite for productId with the given state; the callback gets the same icon
        // and item as in cancelCollect.
        CollectApi.getInstance().addCollection(this, productId, state,
                new CollectResultCallback(this, icon, goods));
    }

    /**
     * Caches a row's child views in its tag so recycled rows skip the findViewById lookups.
     */
    private static class SellerViewHolder {

        public ImageView shopImage;
        public TextView nameView;
        public TextView priceView;
        public TextView extraView;
        public TextView depositView;
        public TextView depositNumView;
        public ImageView collectIcon;
        public TextView descView;
        public TextView numberView;
        public TextView scanBuyButton;
        public TextView liveView;
        public TextView shopGoodsTag;
        public TextView postageView;
        public TextView taxView;
        public TextView refundView;
        public TimerTextView timerView;
        public NoScrollListView specListView;
        public TextView serviceView;
        public TextView serviceTipsView;
    }

    @Override
    protected void onRestart() {

        // Rebinds the visible rows from goods each time the activity comes back to the front,
        // before the framework's own restart handling.
        resultAdapter.notifyDataSetChanged();
        super.onRestart();
    }

    class SellerResultAdapter extends BaseListAdapter {
        final ScanResultSellerActivity activity = ScanResultSellerActivity.this;

        @Override
        public int getCount() {
            return goods.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            SellerViewHolder holder;
            if (convertView != null) {
                // A recycled row already carries its holder, set when the row was first inflated
                // below.
                holder = (SellerViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.searchresult_seller_item, null);
                holder = new SellerViewHolder();
                holder.shopImage = (ImageView) convertView.findViewById(R.id.ivShop);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvGoodsName);
                holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
                holder.priceView = (TextView) convertView.findViewById(R.id.gooditem_jiage);
                holder.depositView = (TextView) convertView.findViewById(R.id.gooditem_dingjin);
                holder.depositNumView = (TextView) convertView.findViewById(R.id.gooditem_dingjinnum);
                holder.collectIcon = (ImageView) convertView.findViewById(R.id.gooditem_shouchang);
                holder.numberView = (TextView) convertView.findViewById(R.id.gooditem_number);
                holder.scanBuyButton = (TextView) convertView.findViewById(R.id.scanbuy_btn);
                holder.liveView = (TextView) convertView.findViewById(R.id.infocollect_live);
                holder.shopGoodsTag = (TextView) convertView.findViewById(R.id.shop_goods_tag);
                holder.timerView = (TimerTextView) convertView.findViewById(R.id.tv_time);
                holder.postageView = (TextView) convertView.findViewById(R.id.goodsdetail_youfei);
                holder.taxView = (TextView) convertView.findViewById(R.id.goodsdetail_baoshui);
                holder.refundView = (TextView) convertView.findViewById(R.id.goodsdetail_tuiding);
                holder.specListView = (NoScrollListView) convertView.findViewById(R.id.lvSpec);
                holder.serviceView = (TextView) convertView.findViewById(R.id.tv_goods_service);
                holder.serviceTipsView = (TextView) convertView.findViewById(R.id.tv_goods_service_tips);
                convertView.setTag(holder);
            }

            // Before branching, the five views that only some branches hide are made visible
            // again, because a recycled row may come from a row of the other kind; without this a
            // merchant row's hidden deposit would stay hidden in a non-merchant row.
            UserSummary item = goods.get(position);
            // 初始化准备
            holder.liveView.setVisibility(View.VISIBLE);
            holder.shopGoodsTag.setVisibility(View.VISIBLE);
            holder.timerView.setVisibility(View.VISIBLE);
            holder.depositView.setVisibility(View.VISIBLE);
            holder.depositNumView.setVisibility(View.VISIBLE);
            // 分商家和非商家处理
            if (item.age == 1) {
                // 非商家
                holder.shopGoodsTag.setVisibility(View.GONE);
                // Non-merchant branch (age 1): the image is the first entry of tags, or null when
                // tags is empty; tags must not be null.
                if (item.tags.size() > 0) {
                    displayImage(item.tags.get(0), holder.shopImage);
                } else {
                    displayImage(null, holder.shopImage);
                }
                // The name line shows item.phone and the description shows item.address.
                holder.nameView.setText(item.phone);

                holder.descView.setText(item.address);
                // Appending an empty string makes endTime text, so the CharSequence overload of
                // setText runs rather than the resource-id one.
                holder.numberView.setText(item.endTime + "");
                // The deposit amount comes from item.rate, formatted and prefixed with the
                // currency symbol.
                holder.depositNumView.setText(getResources().getString(R.string.search_rmb_symbol)
                        + PriceFormatter.format(item.rate));
                // 设置单品情况
                if (item.status == 1) {
                    // status 1 gives the nested list a new SpecAdapter over shoppingItems; making
                    // it non-focusable keeps it from taking the touch focus, so clicks on the
                    // outer row still reach itemClickListener.
                    SpecAdapter adapter = new SpecAdapter(ScanResultSellerActivity.this, item.shoppingItems);
                    holder.specListView.setAdapter(adapter);
                    holder.specListView.setFocusable(false);
                    holder.specListView.setVisibility(View.VISIBLE);
                } else {
                    holder.specListView.setVisibility(View.GONE);
                }
                // 查看服务
                if (item.version == 1) {
                    // version 1 shows both service views, any other value hides them; both cases
                    // are set, so reused rows don't keep the old state.
                    holder.serviceView.setVisibility(View.VISIBLE);
                    holder.serviceTipsView.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceView.setVisibility(View.GONE);
                    holder.serviceTipsView.setVisibility(View.GONE);
                }
                // 判断是否是收藏
                if (item.pageSize == 1) {
                    // pageSize 1 shows the filled heart, any other value the empty one.
                    holder.collectIcon.setImageResource(R.drawable.btn_round_heart_p);

                } else {
                    holder.collectIcon.setImageResource(R.drawable.btn_round_heart_n);
                }
                // 设置价格
                String youfeiStr = "";
                // Builds the fee text in three steps, each flag picking one of two strings and
                // appending it: index, then gender, then type. Example: index 0, gender 1, type 0
                // gives noyoufei, baoshui, notuiding in that order, placed after the price.
                if (item.index == 0) {
                    youfeiStr += getString(R.string.goodsdetail_noyoufei);
                } else {
                    youfeiStr += getString(R.string.goodsdetail_youfei);
                }
                String baoshuiStr = youfeiStr;
                if (item.gender == 0) {
                    baoshuiStr += getString(R.string.goodsdetail_nobaoshui);
                } else {
                    baoshuiStr += getString(R.string.goodsdetail_baoshui);
                }
                String tuidingStr = baoshuiStr;
                if (item.type == 0) {
                    tuidingStr += getString(R.string.goodsdetail_notuiding);
                } else {
                    tuidingStr += getString(R.string.goodsdetail_tuiding);
                }
                // Price is item.amount formatted with the currency symbol, followed by the
                // three-part fee text.
                holder.priceView.setText(getResources().getString(R.string.search_rmb_symbol)
                        + PriceFormatter.format(item.amount) + tuidingStr);
                // Starts the countdown from item.timestamp with the goodslist_sy label and passes
                // the row position along; setTimeOver gives it the home_time_over text.
                holder.timerView.setTime(item.timestamp, getString(R.string.goodslist_sy), TimerTextView.LEFT, position);
                holder.timerView.setTimeOver(getString(R.string.home_time_over));
            } else if (item.age == 2) {
                // 商家
                holder.liveView.setVisibility(View.GONE);
                // Merchant branch (age 2): INVISIBLE keeps the timer's space in the layout, while
                // GONE removes the live and deposit views entirely; shopGoodsTag stays visible
                // from the reset above.
                holder.timerView.setVisibility(View.INVISIBLE);
                holder.depositView.setVisibility(View.GONE);
                holder.depositNumView.setVisibility(View.GONE);
                if (item.tags.size() > 0) {
                    displayImage(item.tags.get(0), holder.shopImage);
                } else {
                    displayImage(null, holder.shopImage);
                }
                // 查看服务
                if (item.version == 1) {
                    holder.serviceView.setVisibility(View.VISIBLE);
                    holder.serviceTipsView.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceView.setVisibility(View.GONE);
                    holder.serviceTipsView.setVisibility(View.GONE);
                }
                holder.nameView.setText(item.phone);
                holder.descView.setText(item.address);
                holder.numberView.setText(item.endTime + "");
                // Merchant price text always ends with the same two fee strings, whatever index,
                // gender or type hold.
                holder.priceView.setText(getString(R.string.search_rmb_symbol) + PriceFormatter.format(item.amount)
                        + getString(R.string.goodsdetail_youfei) + getString(R.string.goodsdetail_baoshui2));
                // 设置单品情况
                if (item.status == 1) {
                    SpecAdapter adapter = new SpecAdapter(ScanResultSellerActivity.this, item.shoppingItems);
                    holder.specListView.setAdapter(adapter);
                    holder.specListView.setFocusable(false);
                    holder.specListView.setVisibility(View.VISIBLE);
                } else {
                    holder.specListView.setVisibility(View.GONE);
                }
                // 判断是否是收藏
                if (item.pageSize == 1) {
                    holder.collectIcon.setImageResource(R.drawable.btn_round_heart_p);
                } else {
                    holder.collectIcon.setImageResource(R.drawable.btn_round_heart_n);
                }
            }
            // 绑定事件
            holder.scanBuyButton.setOnClickListener(new GoodsDialogClickListener(this, position));
            // Listeners are set for every row, including one whose age is neither 1 nor 2; such a
            // row gets only the visibility reset, so its texts, image and icon stay as the reused
            // view had them.
            holder.collectIcon.setOnClickListener(new FavoriteClickListener(this, item));
            return convertView;

        }

    }
}
