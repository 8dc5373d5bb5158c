/*
 * Shows the stored buyer's orders as a paged list in lvOrder, and gives each row the buttons,
 * amount and countdown that its mobileState, type and orderStatus select. getNetData fetches one
 * page of ROWS orders through OrderApi into mOrderEntitys, and OrderAdapter reads that list by
 * position. The fetch, the row click handlers and the action methods share the fields page,
 * orderId, buyerId and dialog. A row button either starts another activity with REQUEST_CODE,
 * which onActivityResult reloads after on RESULT_OK, or opens a confirm dialog whose confirm
 * button calls an OrderApi action method that reloads on success. When a row countdown ends,
 * mTimerEventListner reloads the list.
 */
package com.weldavio.zxht.ui.info.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.tools.DataFormatUtils;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.adapter.ZxBaseAdapter;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.dialog.IsLoginDialog;
import com.weldavio.zxht.ui.dialog.OrderMsgPromptDialog;
import com.weldavio.zxht.ui.dialog.PayPwdDialog;
import com.weldavio.zxht.ui.dialog.WarmPromptDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.pay.PayApi;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.order_layout)
public class OrderWillPayFragment extends BaseFragment implements IXListViewListener{

    /**
     * Passed as the third argument of every leftTime.setTime call in the adapter except the
     * mobileState 45 branch, which passes 11 instead.
     */
    private static final int FLAG_CODE = 101;
    /**
     * Every startActivityForResult here uses this code, so a RESULT_OK from any screen opened by a
     * row ends in one reload through onActivityResult.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Both pull gestures on this list are off until getNetData receives a non-empty first page,
     * and setDefaultData turns them off again.
     */
    @ViewById
    XListView lvOrder;
    /**
     * setDefaultData shows this image when no rows remain, and a first page that contains rows
     * hides it again.
     */
    @ViewById
    ImageView pic_loading_nosuju;
    /**
     * Only used to delay onRefresh and onLoadMore by 1500 ms. onDestroyView sets it to null, and
     * initView and onResume treat null as a new view, creating a new Handler and resetting page to
     * 1.
     */
    private Handler mHandler;



    /**
     * Sent as the status argument of every getOrderLIst call. Nothing in this class assigns it
     * after initialisation.
     */
    private int orderStatus = 0;
    /**
     * 1-based page counter. getNetData replaces the list when it is 1 and appends when it is
     * higher, and it lowers the counter by one when a higher page comes back empty.
     */
    private int page = 1;
    /**
     * Number of orders asked for in each getOrderLIst call.
     */
    private final int ROWS = 5;

    /**
     * A null adapter tells initView and onResume that lvOrder must be set up again: pulls
     * disabled, listener registered and a new OrderAdapter attached.
     */
    private OrderAdapter mAdapter;
    /**
     * Assigned by OrderAdapter's constructor and used by getView to inflate order_all_item rows.
     */
    private LayoutInflater mInflater;

    /**
     * Null until the first non-empty page arrives. A first page with rows replaces it with the
     * very list the callback received, and later pages are added into that same object. getView
     * and every click handler index into it at the moment they run.
     */
    private List<OrderEntity> mOrderEntitys;

    /**
     * Holds the dialog opened most recently from any row. Each action callback dismisses whatever
     * this field holds when the server replies, so opening another dialog before that reply makes
     * the reply dismiss the newer one.
     */
    private Dialog dialog;


    /**
     * Re-read from InfoBuyerStorage at the start of every getNetData. The action methods send the
     * value from the last fetch rather than reading storage again.
     */
    private long buyerId;
    /**
     * Id of the order that the most recent action was sent for, or that an open cancel dialog is
     * for.
     */
    private long orderId;

    /**
     * Added to each row's leftTime in getView. When any countdown ends, the list reloads with the
     * current page value. The position and markTime arguments are ignored, and onTimeNotice does
     * nothing.
     */
    TimerEventListner mTimerEventListner = new TimerEventListner() {

        @Override
        public void onTimeOver(int position) {
            // page is not reset here. If two pages are loaded, only page 2 is fetched again, and
            // isContainsAll stops the same five orders from being appended a second time.
            getNetData();
        }

        @Override
        public void onTimeNotice(int position, long markTime) {}
    };


    /**
     * Does the same setup as onResume: it creates the handler and resets page when the handler is
     * missing, attaches a fresh adapter when the adapter is missing, and fetches the current page
     * in both cases.
     */
    @Override
    public void initView(){
        // A null handler means the view is new, either on first start or after onDestroyView. Only
        // then does the page counter restart at 1, so an existing view keeps its loaded depth.
        if (mHandler == null){
            mHandler = new Handler();
            page = 1;
        }
        if (mAdapter == null){
            // Pulls stay disabled until a non-empty first page arrives, so an empty list cannot
            // trigger load-more or refresh.
            lvOrder.setPullLoadEnable(false);
            lvOrder.setPullRefreshEnable(false);
            // Registers this fragment as the listener, so the list's pull gestures end in
            // onRefresh and onLoadMore.
            lvOrder.setXListViewListener(this);
            mAdapter = new OrderAdapter();
            lvOrder.setAdapter(mAdapter);
            getNetData();
        }else {
            // With an adapter already attached, only the data is fetched again. The fetch reuses
            // page and buyerId logic, so rows shown earlier stay until the reply arrives.
            getNetData();
        }
    }


    /**
     * Requests page page of ROWS orders for the stored buyer and merges the reply into
     * mOrderEntitys. Page 1 replaces the list, and a higher page appends unless isContainsAll
     * finds the page already present. The adapter is then notified, or setDefaultData shows the
     * empty state. This is the single reload path used by initView, onResume, the pull handlers,
     * onActivityResult, the countdown listener and every action method.
     */
    private void getNetData(){
        // Reading the id here means that any later action method posts with the buyer stored at
        // the time of this fetch.
        buyerId = InfoBuyerStorage.newInstance(getActivity()).getBuyerId();
        OrderApi.getInstance().getOrderLIst(getActivity(), buyerId, orderStatus, page, ROWS, new OrderApi.OrderCallback() {
            @Override
            public void onSuccess(int code, OrderMsgEntity orderMsgEntity, List<OrderEntity> aOrderEntitys) {
                // The old rows are dropped before the reply is checked, so a page 1 that comes
                // back empty ends with an empty list and the empty-state image.
                if (page == 1 && mOrderEntitys != null){
                    mOrderEntitys.clear();
                }
                if (page == 1){
                    // A null or empty first page leaves mOrderEntitys as the list that was just
                    // cleared, or null if it never had rows.
                    if (aOrderEntitys != null && aOrderEntitys.size() > 0){
                        if (pic_loading_nosuju.getVisibility() == View.VISIBLE){
                            pic_loading_nosuju.setVisibility(View.GONE);
                        }
                        // The callback's list object itself becomes the backing list, so later
                        // pages are added into it rather than into a new list.
                        mOrderEntitys = aOrderEntitys;
                        // Pull gestures are turned on only here, once rows exist to refresh or
                        // extend.
                        lvOrder.setPullRefreshEnable(true);
                        lvOrder.setPullLoadEnable(true);
                    }
                }else {

                    // Path for page 2 and higher. It runs after onLoadMore has raised page, after
                    // the countdown listener fires, or after onActivityResult while page is above
                    // 1.
                    if (aOrderEntitys != null && aOrderEntitys.size() > 0){
                        if (mOrderEntitys != null && mOrderEntitys.size() > 0){
                            // For example, with 10 rows stored and page 2 fetched again, a reply
                            // of 5 rows whose first id matches the stored row at index 5 is
                            // skipped instead of duplicating the last page.
                            if (!isContainsAll(aOrderEntitys)) {
                                mOrderEntitys.addAll(aOrderEntitys);
                            }
                        }else {
                            // If the list is empty, the returned page becomes the whole list. This
                            // happens after onActivityResult cleared the list while page was 2:
                            // only page 2's rows are then shown.
                            mOrderEntitys = aOrderEntitys;
                        }

                    }else {
                        // An empty higher page undoes the increment from onLoadMore. For example,
                        // page 3 comes back empty, so page returns to 2, and the next load-more
                        // asks for page 3 again.
                        page--;
                    }
                }
                // Rows are shown only when the list is non-empty and an adapter exists. Any other
                // outcome goes to setDefaultData, including a null adapter, in which case the rows
                // just received are cleared.
                if (mOrderEntitys != null && mOrderEntitys.size() > 0 && mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }else {

                    setDefaultData();
                }
            }

            @Override
            public void onNetworkError() {
                // On a network error only the toast appears. The list and page keep their values,
                // so an increment made by onLoadMore is not undone here.
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure codes 2 and 0 produce no toast, and any other code shows the server's
                // message. No failure changes the list, page or empty-state image.
                if (code != 2 && code != 0){
                    ToastUtils.toastShow(getActivity(), msg);
                }
            }
        });
    }


    /**
     * Compares only two ids: the first returned order's id and the id of the stored order at index
     * stored size minus returned size. For example, with 10 stored, 5 returned and a first
     * returned id equal to the id at index 5, it returns true. The returned list must be
     * non-empty, which the caller checks, and the stored list must hold at least as many entries.
     */
    public boolean isContainsAll(List<OrderEntity> aOrderEntity){
        long firstId = aOrderEntity.get(0).id;
        return (mOrderEntitys.get(mOrderEntitys.size() - aOrderEntity.size() )).id == firstId;
    }


    /**
     * Puts the screen in its empty state. It clears the rows but keeps the list object, refreshes
     * the adapter, disables both pull gestures and shows pic_loading_nosuju. getNetData calls it
     * whenever its success path ends without rows to show.
     */
    private void setDefaultData(){
        if (mOrderEntitys != null){
            mOrderEntitys.clear();
        }
        if (mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(false);
        // The visibility check avoids setting a value that is already in place. The outcome is
        // always a visible image.
        if (pic_loading_nosuju.getVisibility() != View.VISIBLE){
            pic_loading_nosuju.setVisibility(View.VISIBLE);
        }
    }






    /**
     * Reloads only for REQUEST_CODE with RESULT_OK, so a screen closed without RESULT_OK leaves
     * the list untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                // Clearing and notifying first removes the old rows at once, so buttons for states
                // the other screen may have changed cannot be tapped while the fetch is pending.
                if (mOrderEntitys != null && mOrderEntitys.size() > 0){
                    mOrderEntitys.clear();
                    if (mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // page is not reset. With page at 1 the list is rebuilt from the first page, and
                // with a higher page only that page's rows are shown, through the empty-list arm
                // of getNetData.
                getNetData();
            }
        }
    }




    /**
     * Set each time the pay-password dialog opens. That dialog's return button reads the text from
     * whatever this field holds at the moment of the tap.
     */
    private EditText dwp_txt_content;

    /**
     * Binds one order_all_item row per entry in mOrderEntitys. It picks the amount, state text, up
     * to three buttons and a countdown from mobileState, type and orderStatus, in that order of
     * precedence. Every listener captures the position it was bound at and reads mOrderEntitys
     * only when tapped, so after a reload it acts on whichever order is at that index then.
     */
    private class OrderAdapter extends ZxBaseAdapter{

        public OrderAdapter() {
            // Needs the fragment to be attached when the adapter is built, since it asks
            // getActivity() for the inflater service.
            mInflater = (LayoutInflater)getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // No rows while mOrderEntitys is null, that is, before the first non-empty page.
            return mOrderEntitys == null ? 0 :mOrderEntitys.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows never go through getItem. getView and the listeners read mOrderEntitys directly
            // by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder through the view tag. It also keeps the previous
            // row's visibilities, texts and listeners, which is why every branch below sets
            // visibility again instead of relying on defaults.
            ViewHolder holder = null;
            if (convertView != null){
                holder = (ViewHolder)convertView.getTag();
            }else {
                convertView = mInflater.inflate(R.layout.order_all_item, null);
                holder = new ViewHolder();
                holder.orderState = (TextView)convertView.findViewById(R.id.orderState);
                holder.orderDate = (TextView)convertView.findViewById(R.id.orderDate);
                holder.orderNo = (TextView)convertView.findViewById(R.id.orderNo);
                holder.tvBuyerName = (TextView)convertView.findViewById(R.id.tvBuyerName);
                holder.goodsPic = (ImageView)convertView.findViewById(R.id.goodsPic);
                holder.goodsName = (TextView)convertView.findViewById(R.id.goodsName);
                holder.orderNum = (TextView)convertView.findViewById(R.id.orderNum);

                holder.deposit = (TextView)convertView.findViewById(R.id.deposit);
                holder.tvLeftTime = (TextView)convertView.findViewById(R.id.tvLeftTime);
                holder.leftTime = (TimerTextView)convertView.findViewById(R.id.leftTime);
                holder.tvDeposit = (TextView)convertView.findViewById(R.id.tvDeposit);
                holder.goodsZixun = (ImageView)convertView.findViewById(R.id.goods_zixun);
                holder.order_tuikuan_chakanbtyyy = (TextView)convertView.findViewById(R.id.order_tuikuan_chakanbtyyy);
                holder.order_nopay_tuidingjin = (TextView)convertView.findViewById(R.id.order_nopay_tuidingjin);
                holder.order_tuikuan_revoketuiding = (TextView)convertView.findViewById(R.id.order_tuikuan_revoketuiding);
                // Storing the holder in the tag lets later binds of this view skip the
                // findViewById lookups.
                convertView.setTag(holder);
            }
            // These fields are set for every row, before any state branch.
            holder.orderDate.setText(DataFormatUtils.formatTime3(mOrderEntitys.get(position).placeOrderTime));
            holder.orderNo.setText(mOrderEntitys.get(position).orderNum);
            holder.tvBuyerName.setText(getString(R.string.order_buyer) + mOrderEntitys.get(position).sellerName);
            holder.tvBuyerName.setSelected(true);
            holder.goodsName.setText(mOrderEntitys.get(position).productName);
            // Appending an empty string hands setText a String, so the number is never treated as
            // a string resource id.
            holder.orderNum.setText(mOrderEntitys.get(position).productNum+"");
            if (mOrderEntitys.get(position).productImage != null){

                // Only the part before the first "+" is loaded. For example "a.jpg+b.jpg" loads
                // "a.jpg", and a name without "+" is loaded whole.
                String productImg = mOrderEntitys.get(position).productImage;
                int x = productImg.indexOf("+");
                if(productImg.indexOf("+")>=0){
                    String newproductImg = productImg.substring(0, x);
                    loadImage(newproductImg, holder.goodsPic);
                }else{
                    loadImage( productImg, holder.goodsPic);
                }

            }else {
                // A null productImage still calls loadImage with an empty string, so the recycled
                // row's old picture is replaced rather than kept.
                loadImage("", holder.goodsPic);
            }
            // This listener is reassigned on every bind, so it always targets the row currently
            // shown at this position, though goodsZixun's visibility depends on the branch below.
            holder.goodsZixun.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (InfoBuyerStorage.newInstance(getActivity()).isLogin()){
                        // Messaging needs a non-zero sellerId and a non-empty seller name and
                        // avatar. If any is missing, the toast R.string.order_all_wufahqsj is
                        // shown instead.
                        if (mOrderEntitys.get(position).sellerId == 0  || mOrderEntitys.get(position).sellerName.isEmpty() || mOrderEntitys.get(position).sellerAvatar.isEmpty()){
                            ToastUtils.toastShow(getActivity(), getString(R.string.order_all_wufahqsj));
                        }else{
                            Intent intent = new Intent(getActivity(), MsgContactActivity_.class);
                            // The seller id travels as a String extra, while the other action
                            // screens receive ids as longs.
                            intent.putExtra("key_seller_id", String.valueOf(mOrderEntitys.get(position).sellerId));
                            intent.putExtra("key_seller_name", mOrderEntitys.get(position).sellerName);
                            intent.putExtra("key_seller_icon", mOrderEntitys.get(position).sellerAvatar);
                            // Started with REQUEST_CODE, so a RESULT_OK from the message screen
                            // also reloads this list.
                            startActivityForResult(intent, REQUEST_CODE);
                        }


                    }else {
                        // Without a login, only the login dialog appears and no screen is started.
                        new IsLoginDialog().showDialog(getActivity());
                    }

                }
            });
            // mobileState -1 is checked before type, so it wins for both order types. It shows
            // productPrice and hides every button, the countdown and goodsZixun.
            if (mOrderEntitys.get(position).mobileState == -1){
                holder.orderState.setText(getString(R.string.orders_nopay_yicang));
                holder.tvDeposit.setText(getString(R.string.order_detail_jine));
                // DecimalFormat("0.00") always prints two decimals, for example 12.5 becomes
                // "12.50" and 3 becomes "3.00", after the R.string.search_rmb_symbol prefix.
                holder.deposit.setText(getString(R.string.search_rmb_symbol)+ new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                holder.goodsZixun.setVisibility(View.GONE);
            }else if (mOrderEntitys.get(position).type == 0){
                // For this state the amount shown is deposits, not productPrice. The row offers
                // order_nopay_tuidingjin, which opens a cancel dialog, and
                // order_tuikuan_revoketuiding, which opens PayDepositActivity_.
                if (mOrderEntitys.get(position).mobileState == 0){
                    holder.tvDeposit.setText(getString(R.string.order_deposit));
                    holder.deposit.setText(getString(R.string.search_rmb_symbol)+ new DecimalFormat("0.00").format(mOrderEntitys.get(position).deposits));
                    holder.orderState.setText(getString(R.string.orders_nopay_dingjin));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.goodsZixun.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_quxiaodingdan));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // orderId is fixed when the dialog opens, and cannelOrder sends this
                            // stored id rather than reading the list again at confirm time.
                            orderId = mOrderEntitys.get(position).id;
                            // The dialog goes into the shared field, so its own cancel and confirm
                            // handlers, and the later reply, act on this field.
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_tuidj_dingdan), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming cancels the order that was at the bound position
                                    // when the dialog opened.
                                    cannelOrder(position);
                                }
                            });
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_dingjin));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the order's id, number, deposits, productNum and timeout as
                            // extras. The result comes back through onActivityResult.
                            Intent intent = new Intent(getActivity(), PayDepositActivity_.class);
                            intent.putExtra("orderId", mOrderEntitys.get(position).id);
                            intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                            intent.putExtra("deposits", mOrderEntitys.get(position).deposits);
                            intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
                            intent.putExtra("timeout", mOrderEntitys.get(position).timeout);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    // The countdown appears only for a positive timeout, and it is given this
                    // row's position along with FLAG_CODE.
                    if (mOrderEntitys.get(position).timeout > 0){
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufdjtime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(mOrderEntitys.get(position).timeout,"", FLAG_CODE, position);
                    }else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                }else {
                    // orderStatus 1 first resets every button, the countdown and both labels to
                    // their defaults, and then each mobileState arm shows only what it needs. A
                    // mobileState with no arm here keeps those defaults.
                    if (mOrderEntitys.get(position).orderStatus == 1){
                        holder.tvDeposit.setText(getString(R.string.order_weikuan));
                        // This arm shows priceFinal as the amount, unlike the deposits shown for
                        // mobileState 0.
                        holder.deposit.setText(getString(R.string.search_rmb_symbol)+ new DecimalFormat("0.00").format(mOrderEntitys.get(position).priceFinal));
                        holder.orderState.setText(getString(R.string.orders_nopay_weikuan));
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.goodsZixun.setVisibility(View.VISIBLE);
                        // mobileState 1 shows order_nopay_tuidingjin with the timeout4 countdown
                        // only while timeout4 is positive and isAppForBackDeposit is 0. Either
                        // condition failing hides both.
                        if (mOrderEntitys.get(position).mobileState == 1){
                            if (mOrderEntitys.get(position).timeout4 > 0 && mOrderEntitys.get(position).isAppForBackDeposit == 0){
                                holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                                holder.order_nopay_tuidingjin.setText(getString(R.string.order_nopay_tuidingjin));
                                holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // state 1 tells ApplyBackDepositActivity_ which form to
                                        // use. The same screen is opened with 2 and 3 from
                                        // commonOrder.
                                        Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                        intent.putExtra("state", 1);
                                        intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                        intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                        intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                });
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime.setText(getString(R.string.goodslist_syfdj));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                holder.leftTime.setTime(mOrderEntitys.get(position).timeout4,"", FLAG_CODE, position);
                            }else {
                                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                                holder.tvLeftTime.setVisibility(View.GONE);
                                holder.leftTime.setVisibility(View.GONE);
                            }
                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
                            // Shown with the btn_dingdan_gary_n background and a listener with an
                            // empty body. A tap has no effect, and any listener left on the
                            // recycled view is replaced.
                            holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {

                                }
                            });
                        }else if (mOrderEntitys.get(position).mobileState == 3){
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
                            holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }else if (mOrderEntitys.get(position).mobileState == 5){
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            // PaymentActivity_ is reachable only while timeout3 is positive.
                            // Otherwise the button is hidden.
                            if (mOrderEntitys.get(position).timeout3 > 0){
                                holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                                holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
                                holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                                holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), PaymentActivity_.class);
                                        intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                        intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                });
                            }else {
                                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                            }
                            // Trace: with both timeouts at 0 or below, no countdown shows. With
                            // timeout4 at 60 and isAppForBackDeposit 0, the timeout4 countdown and
                            // order_nopay_tuidingjin appear. With timeout4 at 60 and
                            // isAppForBackDeposit 1, the else arm shows the timeout3 countdown
                            // whatever its value.
                            if (mOrderEntitys.get(position).timeout4 <= 0 && mOrderEntitys.get(position).timeout3 <= 0){
                                holder.tvLeftTime.setVisibility(View.GONE);
                                holder.leftTime.setVisibility(View.GONE);
                            }else if (mOrderEntitys.get(position).timeout4 > 0 && mOrderEntitys.get(position).isAppForBackDeposit == 0){
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime.setText(getString(R.string.goodslist_syfdj));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                holder.leftTime.setTime(mOrderEntitys.get(position).timeout4,"", FLAG_CODE, position);
                                holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                                holder.order_nopay_tuidingjin.setText(getString(R.string.order_nopay_tuidingjin));
                                holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                        intent.putExtra("state", 1);
                                        intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                        intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                        intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                });
                            }else {
                                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyuweitime));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                holder.leftTime.setTime(mOrderEntitys.get(position).timeout3,"", FLAG_CODE, position);
                            }
                        }else if (mOrderEntitys.get(position).mobileState == 15){
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));
                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                            holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_quxiaosqtdj));
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_tuidj_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                                    dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelApplyDeposit(position);
                                        }
                                    });
                                }
                            });
                        }else if (mOrderEntitys.get(position).mobileState == 19){
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));
                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
                            holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }else if (mOrderEntitys.get(position).mobileState == 21){
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.orders_noreceive_mjbtytd));
                            holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                            holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                            holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // This dialog is stored in the shared field like the confirm
                                    // dialogs, so a pending action reply would dismiss it instead.
                                    dialog = new WarmPromptDialog().showDialog(getActivity(),  getString(R.string.order_qdwydsq));
                                }
                            });
                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                            holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_gobuy_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                                    dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            continueGoBuy(position);
                                        }
                                    });
                                }
                            });
                        }else if (mOrderEntitys.get(position).mobileState == 23){
                            holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                            holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.GONE);
                        }
                    }else {
                        // In type 0, any orderStatus other than 1 shares the status-based layouts
                        // with the other order type.
                        commonOrder(position, holder);
                    }
                }
            }else {
                // For orders whose type is not 0, the amount is always productPrice. orderStatus 1
                // gets its own layout and any other status goes to commonOrder.
                holder.tvDeposit.setText(getString(R.string.order_detail_jine));
                holder.deposit.setText(getString(R.string.search_rmb_symbol)+ new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice));
                if (mOrderEntitys.get(position).orderStatus == 1){
                    holder.orderState.setText(getString(R.string.orders_nopay_kuan));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.goodsZixun.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_quxiaodingdan));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            orderId = mOrderEntitys.get(position).id;
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_tuidj_dingdan), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same flow as the cancel button for mobileState 0: orderId
                                    // was stored when this dialog opened, so cannelOrder cancels
                                    // that order.
                                    cannelOrder(position);
                                }
                            });
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_kuan));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OrderPaymentActivity_ receives productPrice and productNum, while
                            // the type 0 deposit screen receives deposits and timeout.
                            Intent intent = new Intent(getActivity(), OrderPaymentActivity_.class);
                            intent.putExtra("orderId", mOrderEntitys.get(position).id);
                            intent.putExtra("productPrice", mOrderEntitys.get(position).productPrice);
                            intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
                            intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    // The countdown here uses timeout2, the field this type-and-status pair relies
                    // on.
                    if (mOrderEntitys.get(position).timeout2 > 0){
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufukuantime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(mOrderEntitys.get(position).timeout2,"", FLAG_CODE, position);
                    }else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                }else {
                    commonOrder(position, holder);
                }
            }
            // Runs after every bind, whatever branch was taken, so the countdown of every row gets
            // the same listener instance and any row reaching zero reloads the list.
            holder.leftTime.addObserve(mTimerEventListner);
            return convertView;
        }


        /**
         * Layouts chosen by orderStatus alone, for 2, 3, 4, 5 and 6, shared by both order types
         * whenever the earlier branches did not match. Each status first resets the buttons and
         * countdown, then its mobileState arms turn on what they need. Any other orderStatus
         * changes only the two amount fields here.
         */
        private void commonOrder(final int position, final ViewHolder holder){
            holder.tvDeposit.setText(getString(R.string.order_detail_jine));
            holder.deposit.setText(getString(R.string.search_rmb_symbol)+ new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice));
            // orderStatus 2 arms use mobileState 7, 23, 25 and 27. Other values keep the reset
            // state with goodsZixun visible.
            if (mOrderEntitys.get(position).orderStatus == 2){
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState.setText(getString(R.string.orders_noreceive_fahuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                if (mOrderEntitys.get(position).mobileState == 7){
                    holder.orderState.setText(getString(R.string.orders_noreceive_fhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    // The refund button and its timeout5 countdown appear only while timeout5 is
                    // positive and isAppForBackMoney is 0. Otherwise both are hidden.
                    if (mOrderEntitys.get(position).timeout5 > 0 && mOrderEntitys.get(position).isAppForBackMoney == 0){
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_shenqingtk));
                        holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                // state 2 selects the second form of ApplyBackDepositActivity_.
                                // productPrice travels under the "deposits" key.
                                intent.putExtra("state", 2);
                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                intent.putExtra("productName", mOrderEntitys.get(position).productName);
                                intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
                                intent.putExtra("productImage", mOrderEntitys.get(position).productImage);
                                intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
                                intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuitime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(mOrderEntitys.get(position).timeout5,"", FLAG_CODE, position);
                    }else {
                        holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                }else if (mOrderEntitys.get(position).mobileState == 23){
                    holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                }else if (mOrderEntitys.get(position).mobileState == 25){
                    holder.orderState.setText(getString(R.string.orders_noreceive_sqtkz));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_qxtuikuan));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_quxiaosqtk_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cannelBackMoney(position);
                                }
                            });
                        }
                    });
                }else if (mOrderEntitys.get(position).mobileState == 27){
                    holder.orderState.setText(getString(R.string.orders_noreceive_sqtkbjj));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_noreceive_mjjjtk));
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new WarmPromptDialog().showDialog(getActivity(),  getString(R.string.order_qdwydsq));
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_gobuy_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    continueGoBuy(position);
                                }
                            });
                        }
                    });
                }
            }else if (mOrderEntitys.get(position).orderStatus == 3){
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState.setText(getString(R.string.orders_noreceive_fahuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                // mobileState 9 shows order_nopay_tuidingjin, which opens ShowWuLiuHomeActivity_,
                // and order_tuikuan_revoketuiding, which first asks for the pay password before
                // sureGetGoods.
                if (mOrderEntitys.get(position).mobileState == 9){
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_showwuliu));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ShowWuLiuHomeActivity_.class);
                            intent.putExtra("orderId", mOrderEntitys.get(position).id);
                            intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_querenreceive));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new PayPwdDialog().showDialog(getActivity());
                            // The input field is looked up in each newly opened dialog and kept in
                            // the fragment field for the return button below.
                            dwp_txt_content = (EditText)dialog.findViewById(R.id.dwp_txt_content);
                            dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String payPwd = dwp_txt_content.getText().toString().trim();
                                    // Input is trimmed first, and anything shorter than 6
                                    // characters only shows a toast, for example "12345". Longer
                                    // input goes to PayApi.checkPayPassword.
                                    if (payPwd.length() < 6){
                                        ToastUtils.toastShow(getActivity(), R.string.pay_paypwd_cw);
                                    }else{
                                        PayApi.getInstance().checkPayPassword(getActivity(), payPwd, new PayApi.PayCallback() {
                                            @Override
                                            public void onSuccess(int code, String msg, String content) {
                                                // sureGetGoods is called only after the password
                                                // check succeeds. It dismisses the password dialog
                                                // when its own reply arrives.
                                                sureGetGoods(position);
                                            }

                                            @Override
                                            public void onNetworkError() {
                                                ToastUtils.toastShow(getActivity(), R.string.search_net_error);
                                            }

                                            @Override
                                            public void onFailure(int code, String msg) {
                                                // A rejected password shows the message and leaves
                                                // the dialog open for another try.
                                                ToastUtils.toastShow(getActivity(), msg);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }else if(mOrderEntitys.get(position).mobileState == 33){
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_yanqi));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_yanqi_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    applyToDelay(position);
                                }
                            });
                        }
                    });
                }
            }else if (mOrderEntitys.get(position).orderStatus == 4){
                holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                holder.goodsZixun.setVisibility(View.VISIBLE);
                // mobileState 11 offers shareOrder and EvaluateActivity_. It also offers
                // ApplyBackDepositActivity_ with state 3 while isAppForBackGood is 0, plus a
                // timeout7 countdown when that is positive.
                if (mOrderEntitys.get(position).mobileState == 11){
                    holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shareOrder(position);
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                            intent.putExtra("orderId",mOrderEntitys.get(position).id);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    if (mOrderEntitys.get(position).isAppForBackGood == 0){
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_chakanbtyyy.setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_tuikuan_chakanbtyyy.setText(getString(R.string.order_state_shenqingth));
                        holder.order_tuikuan_chakanbtyyy.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                intent.putExtra("state", 3);
                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
                                intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                        if (mOrderEntitys.get(position).timeout7 > 0){
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,"", FLAG_CODE, position);
                        }else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    }else {
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }

                }else if (mOrderEntitys.get(position).mobileState == 13){
                    holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);

                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shareOrder(position);
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                            intent.putExtra("orderId",mOrderEntitys.get(position).id);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                }else if (mOrderEntitys.get(position).mobileState == 23){
                    holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                }else if (mOrderEntitys.get(position).mobileState == 29){
                    holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    if (mOrderEntitys.get(position).isAppForBackGood == 0){
                        holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_shenqingth));
                        holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                intent.putExtra("state", 3);
                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
                                intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                        if (mOrderEntitys.get(position).timeout7 > 0){
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,"", FLAG_CODE, position);
                        }else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    }else {
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                            intent.putExtra("orderId",mOrderEntitys.get(position).id);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                }else if (mOrderEntitys.get(position).mobileState == 30){
                    holder.orderState.setText(getString(R.string.orders_receive_ddywc));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                }else if (mOrderEntitys.get(position).mobileState == 31){
                    holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    if (mOrderEntitys.get(position).isAppForBackGood == 0){
                        holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_shenqingth));
                        holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                intent.putExtra("state", 3);
                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
                                intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                        if (mOrderEntitys.get(position).timeout7 > 0){
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,"", FLAG_CODE, position);
                        }else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    }else {
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_shaidan));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            shareOrder(position);
                        }
                    });
                }else if (mOrderEntitys.get(position).mobileState == 41){
                    holder.orderState.setText(getString(R.string.orders_receive_sqthz));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_chexiaosqth));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_tuihuo_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cannelApplyGoods(position);
                                }
                            });
                        }
                    });
                }else if (mOrderEntitys.get(position).mobileState == 45){
                    holder.orderState.setText(getString(R.string.orders_receive_ketuihuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_fahuo));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ApplyBackGoodsSuccessActivity_.class);
                            intent.putExtra("orderId", mOrderEntitys.get(position).id);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    });
                    if (mOrderEntitys.get(position).timeout6 > 0){
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText("");
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(mOrderEntitys.get(position).timeout6,"", 11, position);
                    }else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                }else if (mOrderEntitys.get(position).mobileState == 47){
                    holder.orderState.setText(getString(R.string.orders_receive_sqthbjj));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_receive_mjbtyth));
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new WarmPromptDialog().showDialog(getActivity(),  getString(R.string.order_qdwydsq));
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_chexiaosqth));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_tuihuo_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cannelApplyGoods(position);
                                }
                            });
                        }
                    });
                }else if (mOrderEntitys.get(position).mobileState == 49){
                    holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                }
                else if (mOrderEntitys.get(position).mobileState == 55){
                    holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_receive_mjjq));
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_chexiaotk));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(), getString(R.string.orders_chexiaotk_msg), getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cannelBackMoney(position);
                                }
                            });
                        }
                    });
                }
            }else if (mOrderEntitys.get(position).orderStatus == 5){
                holder.goodsZixun.setVisibility(View.GONE);
                holder.orderState.setText(getString(R.string.orders_receive_yizuofei));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                if (mOrderEntitys.get(position).stateDescribe != null && !mOrderEntitys.get(position).stateDescribe.isEmpty()){
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(mOrderEntitys.get(position).stateDescribe);
                }else {
                    holder.tvLeftTime.setVisibility(View.GONE);
                }
                holder.leftTime.setVisibility(View.GONE);
            }else if (mOrderEntitys.get(position).orderStatus == 6){
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                if (mOrderEntitys.get(position).mobileState == 13){
                    if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 0){
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);

                        holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
                        holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                shareOrder(position);
                            }
                        });
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
                        holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                                intent.putExtra("orderId",mOrderEntitys.get(position).id);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                    }
                    else if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 1){
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
                        holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                                intent.putExtra("orderId",mOrderEntitys.get(position).id);
                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                    }
                    else if ( mOrderEntitys.get(position).isEvluate == 1 && mOrderEntitys.get(position).isShare == 0){
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_shaidan));
                        holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareOrder(position);
                            }
                        });
                    }else {
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                }
            }
        }


        /**
         * Opens ShareOrderActivity_ for the order currently at this index. It is started with
         * REQUEST_CODE, so returning with RESULT_OK reloads the list.
         */
        private void shareOrder(int position){
            Intent intent = new Intent(getActivity(), ShareOrderActivity_.class);
            intent.putExtra("key_order_id", mOrderEntitys.get(position).id);
            startActivityForResult(intent, REQUEST_CODE);
        }



        /**
         * Caches the row's views so that rebinding a recycled row skips the lookups.
         */
        class ViewHolder{
            TextView orderState;
            TextView orderDate;
            TextView orderNo;
            TextView tvBuyerName;
            ImageView goodsPic;
            TextView goodsName;
            TextView orderNum;
            TextView deposit;
            TextView tvLeftTime;
            TimerTextView leftTime;
            TextView tvDeposit;
            ImageView goodsZixun;
            /**
             * The three action buttons each row can show. Which ones appear, and what they do, is
             * set again on every bind.
             */
            TextView order_nopay_tuidingjin,order_tuikuan_chakanbtyyy,order_tuikuan_revoketuiding;

        }
    }






    /**
     * Sends a cancel for the order whose id was stored in orderId when the dialog opened,
     * together with buyerId from the last fetch. On
     * success or failure the dialog in the dialog field is closed and the server message is shown;
     * success also reloads the list. On a network error only a toast appears, the dialog stays
     * open, and its confirm button can be pressed again.
     */
    private void cannelOrder(final int position){
        OrderApi.getInstance().cannelOrder(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }




    /**
     * Like cannelOrder, but the id is read from the list at confirm time, so after a reload it
     * sends whichever order is now at that index. Success dismisses the dialog, shows the message
     * and reloads; a network error leaves the dialog open for another tap.
     */
    private void cannelBackMoney(final int position){
        // Storing the id in the shared field overwrites any id kept by an open cancel dialog.
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().cannelBackMoney(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                // The reload uses the current page, so if several pages are loaded only the last
                // page is fetched again.
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On a server-side failure the dialog closes and the server's message is shown.
                // The list is not reloaded.
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }




    /**
     * Confirms the cannelApplyGoods request for the order at this index, using buyerId from the
     * last fetch. Dialog and reload handling match the other action methods.
     */
    private void cannelApplyGoods(final int position){
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().cannelApplyGoods(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }



    /**
     * Called only after PayApi accepted the pay password. Success or failure closes the password
     * dialog held in the dialog field; a network error keeps it open with the typed password.
     */
    private void sureGetGoods(final int position){
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().sureGetGoods(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }


    /**
     * Sends applyToDelay for the order at this index once its confirm dialog is accepted. Success
     * reloads the current page so the row shows its new state.
     */
    private void applyToDelay(final int position){
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().applyToDelay(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }


    /**
     * Sends continueGoBuy for the order at this index. The confirm buttons of mobileState 21 and
     * 27 both lead here.
     */
    private void continueGoBuy(final int position){
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().continueGoBuy(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }



    /**
     * Sends applyMediate for the order at this index with the same dismiss, toast and reload
     * handling as the other action methods.
     */
    private void applyMediate(final int position){
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().applyMediate(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }






    /**
     * Sends cancelApplyDeposit for the order at this index after the mobileState 15 confirm
     * dialog. A network error leaves that dialog open so confirm can be pressed again.
     */
    private void cancelApplyDeposit(final int position){
        orderId = mOrderEntitys.get(position).id;
        OrderApi.getInstance().cancelApplyDeposit(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
            @Override
            public void onSuccess(int code, String message) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), message);
                getNetData();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                ToastUtils.toastShow(getActivity(), msg);
            }
        });
    }









    /**
     * Refresh restarts from the first page after 1500 ms. The header is stopped before the fetch
     * starts, so it does not wait for the reply.
     */
    @Override
    public void onRefresh() {


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page before the fetch makes getNetData replace the list instead of
                // appending.
                page = 1;
                onLoad();
                getNetData();
            }
        }, 1500);
    }


    /**
     * Load-more asks for the next page after 1500 ms. If that page is empty, getNetData lowers
     * page back again.
     */
    @Override
    public void onLoadMore() {


        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
                // The counter is raised before the fetch because getNetData reads page directly.
                page++;
                getNetData();
            }
        }, 1500);
    }


    /**
     * Stops both the refresh header and the load-more footer, so one method ends either gesture,
     * and sets the header's time text to a fixed literal.
     */
    private void onLoad() {
        lvOrder.stopRefresh();
        lvOrder.stopLoadMore();
        lvOrder.setRefreshTime("刚刚");
    }



    /**
     * Clearing both fields makes the next initView or onResume treat the view as new: page resets
     * to 1 and a fresh adapter is attached to the new lvOrder.
     */
    @Override
    public void onDestroyView() {
        mHandler = null;
        mAdapter = null;
        super.onDestroyView();
    }

    /**
     * Runs the same setup as initView on every resume, so coming back from any screen refetches
     * the current page even when no RESULT_OK arrived.
     */
    @Override
    public void onResume() {
        if (mHandler == null){
            mHandler = new Handler();
            page = 1;
        }
        if (mAdapter == null){
            lvOrder.setPullLoadEnable(false);
            lvOrder.setPullRefreshEnable(false);
            lvOrder.setXListViewListener(this);
            mAdapter = new OrderAdapter();
            lvOrder.setAdapter(mAdapter);
            getNetData();
        }else {
            getNetData();
        }
        // The base class's onResume runs only after the handler, adapter and fetch are in place.
        super.onResume();
    }
}
