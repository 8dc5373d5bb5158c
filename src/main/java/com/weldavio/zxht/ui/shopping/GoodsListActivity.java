/*
 * Screen listing the goods of the activity held in GoodsHeadHolder. After views bind, onDataEvent
 * adds a GoodsHeadView header, creates the adapter once and asks FlashSaleApi for a page of
 * products, with GoodsListActivityCallback taking the reply; onRestart asks again. The follow
 * button sends CollectApi requests whose listeners update sellerEntity.flags and the button text.
 * Row shares go through ShareHelper and report success back to the server. An account-change
 * listener, registered after views bind and removed in onDestroy, closes the screen.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Intent;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;
import com.weldavio.zxht.R;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.share.SocialLoginManager;
import com.weldavio.zxht.image.ShareHelper;
import com.weldavio.zxht.ui.account.AccountChangeListener;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.ui.info.collect.CollectApi;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/*
 *商品列表
 */
@EActivity(R.layout.goodslist_layout)
public class GoodsListActivity extends BaseActivity implements IXListViewListener {

    protected static final String TAG = "GoodsListActivity";

    /**
     * Seller nick copied from sellerEntity.key just before a follow request is sent.
     */
    private String sellerName;
    /** 商品列表 */
    @ViewById
    XListView listView;

    @ViewById
    Button actionButton;
    /** 关注 */
    @ViewById
    Button followButton;
    @ViewById
    TextView titleView;
    @ViewById
    TextView priceView;
    @ViewById
    TextView sellerView;
    /** 倒计时 */
    @ViewById
    TimerTextView countdownView;
    @ViewById
    TextView descView;
    @ViewById
    ImageView imageView;
    /** 头像 */
    @ViewById
    CircleImageView avatarView;

    /** 列表无内容视图 */
    @ViewById
    ImageView emptyView;

    /** 卖家 */
    CacheEntry sellerEntity;
    /** 商品列表 */
    List<UserSummary> goodsList;
    /** 适配器 */
    GoodsListAdapter adapter;
    /** 登录用户id */
    private long userId;
    /** 所要关注的卖家id */
    private long sellerId;
    /** 当前用户昵称 */
    private String userToken;
    /** 消息句柄 */
    private Handler handler = null;
    /** 页码 */
    int pageIndex = 1;
    /** 每页数量 */
    private final int pageSize = 5;
    /** 限时秒杀数据对象 */
    Activity2 headEntity = null;
    /**
     * Fixed at 0 and not assigned anywhere else in this class.
     */
    private final int status = 0;


    /**
     * 商品列表中分享
     */
    void shareItem(final int position) {
        // Only the first tag is shared as the image; with a null or empty tag list the share goes
        // out with a null image.
        List<String> imageUrl = goodsList.get(position).tags;
        if (imageUrl != null && imageUrl.size() > 0) {
            String urlImage = imageUrl.get(0);
            ShareHelper.showWithContent(this, goodsList.get(position).phone, urlImage,
                    new ShareResultListener(position));
        } else {
            ShareHelper.showWithContent(this, goodsList.get(position).phone, null,
                    new ShareResultListener(position));
        }
    }

    /**
     * 分享结果侦听
     */
    class ShareResultListener implements SocializeListeners.SnsPostListener {
        /**
         * Exposes the outer activity on the listener object itself, which onComplete hands to
         * GoodsListShareProductCallback.
         */
        final GoodsListActivity activity = GoodsListActivity.this;

        /**
         * Row index captured when the share started; onComplete reads goodsList at this index
         * again once the share finishes.
         */
        private int position;

        public ShareResultListener(int position) {
            this.position = position;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            // Only code 200 counts as success; any other code ends without reporting the share.
            if (eCode == 200) {
                // 分享成功回调接口
                AskToBuyApi.getInstance().shareProduct(GoodsListActivity.this,
                        goodsList.get(position).createdAt, new GoodsListShareProductCallback(this));
            }
        }
    }

    // 账户变化时关闭本页
    AccountChangeListener loginListener = new GoodsListLoginListener(this);

    /**
     * 第三方授权回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SSO handler is looked up by request code, and a code with no handler gives null,
        // which the check below ignores.
        UMSsoHandler ssoHandler =
                SocialLoginManager.getInstance(this).getController().getConfig().getSsoHandler(requestCode);

        if (null != ssoHandler) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 注册账户变化侦听
     */
    @AfterViews
    public void onLoginEvent() {
        // Paired with the removal in onDestroy, so the notifier stops calling this activity once
        // it is destroyed.
        AccountChangeNotifier.getInstance().addListener(loginListener);
    }

    /**
     * 点击返回
     */
    @Click(R.id.ivBack)
    public void onBackClick() {
        finish();
    }

    /**
     * 转到卖家列表
     */
    @Click(R.id.ivShare)
    public void onSellerInfoClick() {
        // 转到卖家列表
        if (headEntity != null) {
            // Without a stored head entity there is no seller id, so the tap does nothing.
            InfoLogic.getInstance().openSeller(this, headEntity.sellerId);
        }
    }

    /**
     * 关注或取消(卖家)
     */
    @Click(R.id.tvAttention)
    public void onAttentionClick() {
        // 判断是否为登录状态
        InfoBuyerStorage ibs = InfoBuyerStorage.getInstance(getApplicationContext());
        // Logged-out users only see the login prompt; no request is sent.
        if (ibs.isLoggedIn()) {
            // 判断当前的卖家是否是已关注的卖家
            if (sellerEntity != null && sellerEntity.flags == 0) {
                userId = InfoBuyerStorage.getInstance(this).getBuyerId();
                sellerId = sellerEntity.recordId;
                userToken = InfoBuyerStorage.getInstance(this).getNick();
                sellerName = sellerEntity.key;

                CollectApi.getInstance().addAttention(this, userId, sellerId, userToken, sellerName,
                        new FollowAddListener(this));
            } else if (sellerEntity != null) {
                userId = InfoBuyerStorage.getInstance(this).getBuyerId();
                sellerId = sellerEntity.recordId;
                CollectApi.getInstance().deleteAttention(this, userId, sellerId,
                        new FollowRemoveListener(this));
            }
        } else {
            new LoginPrompt().showPrompt(this);
        }
    }

    @AfterViews
    public void onDataEvent() {
        // May be null when nothing was stored; the header is then built with null and
        // loadGoodsList sends no request.
        headEntity = GoodsHeadHolder.getInstance().getGoods();
        // 对于头信息，只加载一次
        if (listView.getHeaderViewsCount() < 2) {
            GoodsHeadView headView = new GoodsHeadView(this, headEntity);
            listView.addHeaderView(headView);
        }

        // 加载过一次就不在重复加载
        if (handler == null) {
            handler = new Handler();
            // 页码初始化
            this.pageIndex = 1;
            if (adapter == null) {
                // Both pull gestures start disabled, and onLoadFinished disables them again after
                // each load.
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                listView.setXListViewListener(this);
                // 设置空内容视图的提示图片
                listView.setEmptyView(emptyView);

                adapter = new GoodsListAdapter(this);
                listView.setAdapter(adapter);

                // 加载商品列表
                loadGoodsList();

                // 列表点击侦听
                listView.setOnItemClickListener(itemClickListener);
            } else {
                // 加载商品列表
                loadGoodsList();
            }
        }
    }



    /**
     * 获取商品列表数据
     */
    final void loadGoodsList() {
        // With no head entity nothing is requested. Otherwise the request carries the seller id,
        // activity id, current pageIndex and the fixed pageSize of 5.
        if (headEntity != null) {
            FlashSaleApi.getInstance().fetchProducts(this, headEntity.sellerId, headEntity.id, pageIndex,
                    pageSize, new GoodsListActivityCallback(this));
        }
    }



    // 列表点击侦听
    AdapterView.OnItemClickListener itemClickListener = new GoodsListItemClickListener(this);


    // 商品操作侦听
    GoodsListAdapter.OnGoodsActionListener actionListener = new GoodsListActionListener(this);

    /**
     * 加载完成
     */
    final void onLoadFinished() {
        // Runs after each load to refresh the rows while keeping pull refresh and pull load off.
        adapter.notifyDataSetChanged();
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(false);
    }

    /**
     * 监测页码是否相同
     */
    public boolean isDuplicatePage(List<UserSummary> result) {
        // Compares the first new item's createdAt with the goodsList item result.size() places
        // from the end. Example: 10 stored items and a 5-item result check goodsList[5], and equal
        // values mean this page is already in the list. An empty result makes get(0) throw.
        long id = result.get(0).createdAt;
        UserSummary duplicate = this.goodsList.get(this.goodsList.size() - result.size());
        return duplicate.createdAt == id;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refresh and load-more both run through the handler after a fixed 2000 ms delay, so
        // onDataEvent must have created the handler first.
        handler.postDelayed(new RefreshTask(this), 2000);
    }

    /**
     * 完成刷新状态
     */
    final void resetRefreshState() {
        // Stops both the refresh and load-more indicators whichever gesture started, then stamps a
        // fixed label as the refresh time.
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        handler.postDelayed(new LoadMoreTask(this), 2000);
    }

    /**
     * 重新启动时刷新列表
     */
    @Override
    protected void onRestart() {
        // Requests the current pageIndex again each time the screen returns from the stopped
        // state.
        loadGoodsList();
        super.onRestart();
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so account changes no longer reach this destroyed
        // activity.
        AccountChangeNotifier.getInstance().removeListener(loginListener);
        super.onDestroy();
    }


    // 倒计时侦听
    TimerEventListner timerListener = new GoodsListTimerListener(this);

}
