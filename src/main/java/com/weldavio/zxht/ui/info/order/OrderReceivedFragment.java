/*
 * Shows the logged-in buyer's orders for one fixed status in a paged pull-to-refresh list and lets
 * the user act on each order. initView and onResume create the Handler and OrderAdapter when they
 * are missing, then call getNetData. getNetData loads page number `page` of ROWS orders into
 * mOrderEntitys, and the adapter reads that shared list to choose each row's labels, countdown and
 * up to three buttons from type, orderStatus and mobileState. A button either opens another screen
 * for a result or confirms in a dialog and calls an OrderApi action; a RESULT_OK return and a
 * successful action both reset page to 1 and reload. Refresh and load more run 1.5 s after the
 * gesture on mHandler, and a countdown that reaches its end also reloads the list.
 */
package com.weldavio.zxht.ui.info.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
public class OrderReceivedFragment extends BaseFragment implements
        IXListViewListener {

    /**
     * Pull gestures on this list start disabled. getNetData switches them on only after a first
     * page with at least one order arrives, and setDefaultData and the first-time setup in
     * initView and onResume switch them off again.
     */
    @ViewById
    XListView lvOrder;//列表listview

    /**
     * Recreated by initView or onResume whenever it is null, and nulled in onDestroyView. A null
     * value signals that the list view is new and still needs its listener, adapter and gesture
     * settings. onSuccess checks it before calling notifyDataSetChanged.
     */
    private OrderAdapter mAdapter;//adapter适配器
    /**
     * Runs the delayed refresh and load more tasks. onDestroyView empties its queue and nulls it;
     * the next initView or onResume then creates a fresh one and resets page to 1 at the same
     * time.
     */
    private Handler mHandler;
    /**
     * Set by the OrderAdapter constructor and used by getView to inflate rows, so rows can be
     * built only after an adapter exists.
     */
    private LayoutInflater mInflater;//布局填充器
    /**
     * Backing list for the adapter. getNetData's callback writes it, while getCount, getView,
     * every click listener and every order action read it. A first page replaces it with the
     * response's own list, later pages are appended with addAll, and setDefaultData empties it in
     * place. Every row position is used as a direct index into it.
     */
    private List<OrderEntity> mOrderEntitys;//我的订单集合
    /**
     * Status filter sent with every list request. Nothing in this class assigns it again, so every
     * request asks for status 2.
     */
    private int orderStatus = 2;//状态
    /**
     * The page number starts at 1. It is reset to 1 by refresh, view recreation, a returning
     * screen and a successful order action, and moved by load more.
     */
    private int page = 1;//页数
    /**
     * Number of orders asked for per page; it is sent together with page on every getOrderLIst
     * call.
     */
    private final int ROWS = 5;//显示数量

    /**
     * Image shown when the list is empty. setDefaultData makes it visible, and onSuccess hides it
     * only when a first page brings at least one order.
     */
    @ViewById
    ImageView pic_loading_nosuju;

    // 弹出dialog
    private Dialog dialog;
    /**
     * Password field of the PayPwdDialog that the confirm-receipt button opens. It is reassigned
     * each time such a dialog opens, and the dialog's return button reads it when tapped.
     */
    private EditText dwp_txt_content;

    // 我的订单id
    private long orderId;

    // 定义请求码
    private static final int REQUEST_CODE = 1;

    /**
     * Read from InfoBuyerStorage at the start of every getNetData call and sent by every order
     * action method, so each action uses the buyer id from the most recent list load.
     */
    private long buyerId;//用户id

    private static final int FLAG_CODE = 101;

    /**
     * Sets up the list the first time and after onDestroyView, then always requests data. onResume
     * runs the same steps, and the null checks on mHandler and mAdapter stop either method from
     * rebuilding what the other already built.
     */
    @Override
    public void initView() {
        if (mHandler == null) {
            mHandler = new Handler();
            // A missing handler means the view was torn down, so paging starts over from the first
            // page instead of the page reached before.
            page = 1;
        }
        if (mAdapter == null) {// 首次显示fragment
            // Both gestures stay off until a non-empty first page arrives, so the user cannot pull
            // on a list that has never loaded.
            lvOrder.setPullLoadEnable(false);// 无加载更多
            lvOrder.setPullRefreshEnable(false);// 无刷新
            // Registering the fragment sends the list's pull-down to onRefresh and its pull-up to
            // onLoadMore.
            lvOrder.setXListViewListener(this);// view
            mAdapter = new OrderAdapter();// adapter
            lvOrder.setAdapter(mAdapter);// 适配
            // mAdapter and mHandler are nulled together and created together, so page is still 1
            // when this first request runs. Its response therefore replaces the list rather than
            // being appended to it.
            getNetData();// 获取数据

        } else {
            // An existing adapter means the list is already wired, so only the current page is
            // fetched again and page is not reset. Example: after two load mores page is 3, so
            // page 3 is fetched again and isContainsAll decides whether it is appended a second
            // time.
            getNetData();// 获取数据
        }
    }

    /**
     * 获取订单数据
     */
    private void getNetData() {
        // Storage is read on each call, so a change of buyer between loads reaches the next
        // request and the actions that follow it.
        InfoBuyerStorage infoBuyerStorage = InfoBuyerStorage
                .newInstance(getActivity());

        // Kept in the field because each action method sends this id with its request instead of
        // reading storage again.
        buyerId = infoBuyerStorage.getBuyerId();
        // The callback reads page and mOrderEntitys when the response arrives, not when the
        // request is sent. A refresh or load more that runs in between therefore decides how this
        // response is merged.
        OrderApi.getInstance().getOrderLIst(getActivity(), buyerId,
                orderStatus, page, ROWS, new OrderApi.OrderCallback() {
                    // Merges one response into mOrderEntitys and redraws. Page 1 replaces the
                    // list; a later page is appended unless it is already there; an empty later
                    // page undoes the page increment. A list that ends up non-empty is redrawn
                    // through the adapter, while an empty list or a null adapter goes to
                    // setDefaultData.
                    @Override
                    public void onSuccess(int code, OrderMsgEntity aOrderMsg,
                                          List<OrderEntity> aOrderEntitys) {
                        // The list is cleared even when the response is empty. An empty first page
                        // therefore leaves no old orders behind and ends in setDefaultData, which
                        // shows the no-data image.
                        if (page == 1 && mOrderEntitys != null) {
                            mOrderEntitys.clear();
                        }
                        if (page == 1) {//当前页数为1的时候
                            // An empty first page does not replace the list that was just cleared,
                            // and control falls through to setDefaultData below.
                            if (aOrderEntitys != null && aOrderEntitys.size() > 0) { //将集合的值赋值给mOrderEntitys集合
                                // A no-data image left by an earlier empty load is hidden only
                                // when orders actually arrive.
                                if (pic_loading_nosuju.getVisibility() == View.VISIBLE) {
                                    pic_loading_nosuju.setVisibility(View.GONE);
                                }
                                // The response's own list object becomes the backing list, and
                                // later pages are added to that same object.
                                mOrderEntitys = aOrderEntitys;
                                // This is the only place the gestures are turned on, so paging
                                // becomes possible only after a first page with orders.
                                lvOrder.setPullRefreshEnable(true);// 有刷新
                                lvOrder.setPullLoadEnable(true);// 有加载更多

                            }
                        } else {// 按页增加数据
                            if (aOrderEntitys != null && aOrderEntitys.size() > 0) {
                                // A later page that reaches a null or empty list skips
                                // isContainsAll, whose index lookup needs existing items.
                                if (mOrderEntitys != null
                                        && mOrderEntitys.size() > 0) {
                                    // Example: with 10 orders shown and a 5-order response,
                                    // isContainsAll compares the id at index 5 with the response's
                                    // first id. A match means these 5 were already appended, for
                                    // instance when initView or onResume fetched the same page
                                    // again, so they are not added twice.
                                    if (!isContainsAll(aOrderEntitys)) { //判断数据集是否已经存在
                                        mOrderEntitys.addAll(aOrderEntitys);// 增加新页数据
                                    }
                                } else {
                                    // This handles a later page arriving while the list is empty,
                                    // for example when it was emptied before the response
                                    // arrived. That page becomes the whole list.
                                    mOrderEntitys = aOrderEntitys;
                                }
                            } else {
                                // An empty later page undoes the increment made by onLoadMore.
                                // Example: load more moves page from 2 to 3, page 3 comes back
                                // empty, page returns to 2, and the next load more asks for page 3
                                // again.
                                page--;
                            }
                        }
                        // The list is redrawn only when it holds orders and the adapter still
                        // exists. Otherwise setDefaultData clears the list, turns the gestures off
                        // and shows the empty image.
                        if (mOrderEntitys != null && mOrderEntitys.size() > 0
                                && mAdapter != null) {
                            mAdapter.notifyDataSetChanged();// 刷新
                        } else {
                            // setDefaultData also runs when orders exist but the adapter is gone,
                            // and in that case it clears those orders.
                            setDefaultData();
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        // Shows only a toast: the list, the gestures and page keep their current
                        // values.
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        // Failure codes 0 and 2 end silently; any other code shows the server's
                        // message. No failure changes the list or page.
                        if (failTypeCode != 2 && failTypeCode != 0)
                            ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 判断新一页的数据是否已在列表中
     */
    public boolean isContainsAll(List<OrderEntity> aOrderEntity) {
        // Decides by comparing one id. The response's first id is checked against the item at list
        // size minus response size, which is where that response's first order sits if it was the
        // last batch appended. Example: 12 orders shown and a 2-order response compare index 10.
        // The index is valid only when the list holds at least as many orders as the response, and
        // the response must contain at least one order.
        boolean isAll = false;
        long firstNum = aOrderEntity.get(0).id;

        // Subtracting the response size finds the first slot of the last batch, as long as each
        // batch was appended as one whole response.
        long num = mOrderEntitys.get(mOrderEntitys.size() - aOrderEntity.size()).id;
        if (num == firstNum) {
            isAll = true;
        }
        return isAll;
    }

    /**
     * 设置没有订单条目显示的数据
     */
    private void setDefaultData() {
        // The list is emptied in place rather than set to null, so getCount reports 0 and the
        // redraw below removes every row before the empty image appears.
        if (mOrderEntitys != null) {
            mOrderEntitys.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // With both gestures off, the empty list can no longer be pulled. It reloads only through
        // callers of getNetData, such as onResume, initView or onActivityResult.
        lvOrder.setPullLoadEnable(false);// 无加载更多
        lvOrder.setPullRefreshEnable(false);// 无刷新
        if (pic_loading_nosuju.getVisibility() != View.VISIBLE)
            pic_loading_nosuju.setVisibility(View.VISIBLE);
    }

    /**
     * Every screen opened from a row uses REQUEST_CODE, so RESULT_OK from any of them reloads from
     * the first page. Any other result code leaves the list as it is.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // Only REQUEST_CODE is handled here, and every startActivityForResult call in this class
        // uses that code.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // page goes back to 1 here, so the reload replaces the list from the first page.
                if (mOrderEntitys != null && mOrderEntitys.size() > 0) {
                    mOrderEntitys.clear();
                }
                page = 1;
                getNetData();
            }
        }
    }

    /**
     * 取消申请退定金
     */
    private void cancelApplyDeposit(final int position) {
        // The order id comes from the row index captured when the row was drawn. It therefore
        // names whatever order sits at that index when the confirm button is tapped. The id is
        // stored in orderId and sent with buyerId from the latest list load.
        orderId = mOrderEntitys.get(position).id;

        // Called only from the confirm button of the dialog opened by the mobileState 15 row, so
        // dialog holds that dialog when the callbacks dismiss it.
        OrderApi.getInstance().cancelApplyDeposit(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // Success closes the confirmation dialog, shows the server's message and
                        // reloads from page 1, so the row is redrawn in its new state.
                        dialog.dismiss();
                        // The toast shows the message string returned by the server, not a local
                        // resource.
                        ToastUtils.toastShow(getActivity(), msg);
                        // The reload starts again from page 1.
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        // A network error leaves the dialog open, so the user can tap confirm
                        // again without reopening it.
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        // A server-side failure closes the dialog and shows the message; to retry,
                        // the user has to tap the row's button again.
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 提交申请调停
     */
    private void applyMediate(final int position) {
        // Follows the same request, dismiss and reload steps as cancelApplyDeposit, sending the
        // row's order id to OrderApi.applyMediate.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().applyMediate(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        // As in the other actions, page goes back to 1 so the reload replaces the
                        // whole list instead of appending to it.
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 继续购买
     */
    private void continueGoBuy(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.continueGoBuy. It is called by the
        // confirm button of the mobileState 21 row of type 0 and of the mobileState 27 row under
        // orderStatus 2.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().continueGoBuy(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // dialog here is the OrderMsgPromptDialog opened by a continue-buying
                        // button, because that dialog's confirm button is the only way this method
                        // is reached.
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 申请延期
     */
    private void applyToDelay(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.applyToDelay. Its only caller is the
        // confirmation dialog of the mobileState 33 row under orderStatus 3.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().applyToDelay(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 确认收货
     */
    private void sureGetGoods(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.sureGetGoods. Its only caller is the
        // password check in the mobileState 9 row, which reaches it only after checkPayPassword
        // succeeds, so dialog holds the PayPwdDialog.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().sureGetGoods(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // The password dialog is closed here only after the receipt is confirmed.
                        // A rejected request still closes it through onFailure, while a network
                        // error keeps it open with the typed password.
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 取消申请退货款
     */
    private void cancelBackMoney(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.cancelBackMoney. It is called from the
        // confirmation dialog of the mobileState 25 row under orderStatus 2.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().cancelBackMoney(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 取消申请退货
     */
    private void cannelApplyGoods(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.cannelApplyGoods. The mobileState 41
        // and 47 rows under orderStatus 4 call it after confirmation.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().cannelApplyGoods(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 取消申请退订金
     */
    private void cannelBackMoney(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.cannelBackMoney, which is a separate
        // call from the cancelBackMoney above. The mobileState 55 row under orderStatus 4 calls
        // it.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().cannelBackMoney(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    /**
     * 取消订单
     */
    private void cannelOrder(final int position) {
        // Same steps as cancelApplyDeposit, using OrderApi.cannelOrder. It is used by the cancel
        // button of type 0 rows in mobileState 0 and of other types in orderStatus 1.
        orderId = mOrderEntitys.get(position).id;

        OrderApi.getInstance().cannelOrder(getActivity(), orderId, buyerId,
                new OrderApi.SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        page = 1;
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int failTypeCode, String errorMsg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), errorMsg);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The refresh waits 1500 ms on mHandler. onDestroyView removes the pending task along with
        // the handler, so the task does not run after the view is gone.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // page is reset inside the task, not when the gesture starts. The reset makes
                // getNetData's callback replace the list instead of appending to it.
                page = 1;
                // onLoad stops the refresh header before the request is sent, so the header closes
                // while the data is still on its way.
                onLoad();// 停止刷新
                getNetData();
            }
        }, 1500);

    }

    @Override
    public void onLoadMore() {
        // The increment happens only when the delayed task runs, 1500 ms after the pull.
        // getNetData's callback undoes it if the new page comes back empty.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();// 停止刷新
                page = page + 1;
                // page is raised after onLoad stops the footer and before the request, so the
                // callback sees the new number.
                getNetData();
            }
        }, 1500);
    }

    /**
     * 停止下拉刷新和加载更多
     */
    private void onLoad() {
        // Both stop calls run whichever gesture started, which lets onRefresh and onLoadMore share
        // this method.
        lvOrder.stopRefresh();
        lvOrder.stopLoadMore();
        // The literal is passed to the list as its last refresh time.
        lvOrder.setRefreshTime("刚刚");
    }

    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            // A null token removes every pending callback and message, which drops any refresh or
            // load more still waiting out its 1500 ms.
            mHandler.removeCallbacksAndMessages(null);
        }
        // Nulling both makes the next initView or onResume treat the view as new: page is reset
        // and a fresh adapter is attached to the newly injected list. A response that arrives in
        // between sees the null adapter in onSuccess.
        mHandler = null;
        mAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Same setup as initView, run on every resume. Returning from another activity therefore
        // fetches the current page again, even when onActivityResult has already started a reload
        // from page 1.
        if (mHandler == null) {
            mHandler = new Handler();

            page = 1;
        }
        // A fresh adapter after onDestroyView also turns both gestures off again until a non-empty
        // first page arrives.
        if (mAdapter == null) {// 首次显示fragment
            lvOrder.setPullLoadEnable(false);// 无加载更多
            lvOrder.setPullRefreshEnable(false);// 无刷新
            lvOrder.setXListViewListener(this);// view
            mAdapter = new OrderAdapter();// adapter
            lvOrder.setAdapter(mAdapter);// 适配
            getNetData();// 获取数据

        } else {

            getNetData();// 获取数据
        }
        super.onResume();
    }

    /**
     * Draws every row straight from mOrderEntitys, using the row position as the index. Each row
     * shows the order's date, number, seller, product, quantity and amount, plus a status text, a
     * countdown and up to three buttons. The text, background and click target of those buttons
     * depend on type, orderStatus and mobileState.
     */
    private class OrderAdapter extends ZxBaseAdapter {
        public OrderAdapter() {
            // Stores the inflater in the fragment's field, so getActivity must be non-null when
            // the adapter is built.
            mInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null list, before the first successful response, counts as zero rows.
            return mOrderEntitys == null ? 0 : mOrderEntitys.size();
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Rows are recycled, so every branch below must set the visibility, text and listener
            // of each control it uses. A control that a branch leaves untouched keeps whatever the
            // previous order shown in that row gave it.
            ViewHolder holder;
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {// 首次showview
                // Inflating with a null parent gives the row no layout params from the list, which
                // the InflateParams suppression above covers.
                convertView = mInflater.inflate(R.layout.order_all_item,
                        null);
                // Each child view is looked up once per inflated row and kept in the holder.
                holder = new ViewHolder();
                holder.orderState = (TextView) convertView
                        .findViewById(R.id.orderState);//订单状态
                holder.orderDate = (TextView) convertView
                        .findViewById(R.id.orderDate);//下单日期
                holder.orderNo = (TextView) convertView
                        .findViewById(R.id.orderNo);//订单号
                holder.tvBuyerName = (TextView) convertView
                        .findViewById(R.id.tvBuyerName);//买家
                holder.goodsPic = (ImageView) convertView
                        .findViewById(R.id.goodsPic);//图片
                holder.goodsName = (TextView) convertView
                        .findViewById(R.id.goodsName);//商品名称
                holder.orderNum = (TextView) convertView
                        .findViewById(R.id.orderNum);//订单数量
                holder.deposit = (TextView) convertView
                        .findViewById(R.id.deposit);//定金
                holder.tvLeftTime = (TextView) convertView
                        .findViewById(R.id.tvLeftTime);//剩余
                holder.leftTime = (TimerTextView) convertView
                        .findViewById(R.id.leftTime);//剩余时间
                holder.tvDeposit = (TextView) convertView
                        .findViewById(R.id.tvDeposit);//定金（tip）

                holder.goodsZixun = (ImageView) convertView
                        .findViewById(R.id.goods_zixun);//咨询

                holder.order_tuikuan_chakanbtyyy = (TextView) convertView
                        .findViewById(R.id.order_tuikuan_chakanbtyyy);
                holder.order_nopay_tuidingjin = (TextView) convertView
                        .findViewById(R.id.order_nopay_tuidingjin);
                holder.order_tuikuan_revoketuiding = (TextView) convertView
                        .findViewById(R.id.order_tuikuan_revoketuiding);

                // The holder is stored in the row's tag, so a recycled row gets its children back
                // without searching again.
                convertView.setTag(holder);//setTag缓存holder
            }

            holder.orderDate.setText(DataFormatUtils.formatTime3(mOrderEntitys
                    .get(position).placeOrderTime));//格式化时间
            holder.orderNo.setText(mOrderEntitys.get(position).orderNum);//订单号
            holder.tvBuyerName.setText(getString(R.string.order_buyer)
                    + mOrderEntitys.get(position).sellerName);//卖家名称
            holder.tvBuyerName.setSelected(true);
            holder.goodsName.setText(mOrderEntitys.get(position).productName);//图片上边的名字
            // Appending an empty string turns the count into text. An int passed alone to setText
            // would be read as a string resource id.
            holder.orderNum.setText(mOrderEntitys.get(position).productNum + "");//订单数量

            if (mOrderEntitys.get(position).productImage != null) {
                String productImg = mOrderEntitys.get(position).productImage;
                // Only the text before the first plus sign is used as the image address. Example:
                // 'a.jpg+b.jpg' loads 'a.jpg', and a string without a plus loads unchanged. A null
                // image passes an empty string to loadImage instead.
                int x = productImg.indexOf("+");
                if (productImg.indexOf("+") >= 0) {
                    String newproductImg = productImg.substring(0, x);
                    loadImage(newproductImg, holder.goodsPic);
                } else {
                    loadImage(productImg, holder.goodsPic);
                }

            } else {
                loadImage("", holder.goodsPic);
            }

            /**
             * 咨询卖家
             */
            holder.goodsZixun.setOnClickListener(new OnClickListener() {
                // The listener reads mOrderEntitys when tapped, using the position captured when
                // the row was drawn, in the same way as every other row listener in this adapter.
                @Override
                public void onClick(View v) {
                    //判断是否登录
                    if (InfoBuyerStorage.newInstance(getActivity()).isLogin()) {
                        // The chat screen opens only for a logged-in user, and only when the order
                        // has a non-zero sellerId and a non-empty sellerName and sellerAvatar.
                        // isEmpty is called on both strings directly, so neither may be null.
                        if (mOrderEntitys.get(position).sellerId != 0
                                && !mOrderEntitys.get(position).sellerName
                                .isEmpty()
                                && !mOrderEntitys.get(position).sellerAvatar
                                .isEmpty()) {
                            Intent intent = new Intent(getActivity(),
                                    MsgContactActivity_.class);
                            intent.putExtra("key_seller_id", String.valueOf(mOrderEntitys.get(position).sellerId));

                            intent.putExtra("key_seller_name", mOrderEntitys.get(position).sellerName);
                            intent.putExtra("key_seller_icon", mOrderEntitys.get(position).sellerAvatar);
                            // The chat screen is also started for a result, so a RESULT_OK return
                            // from it reloads the list through onActivityResult.
                            startActivityForResult(intent, REQUEST_CODE);

                        } else {
                            // The toast text comes from R.string.order_all_wufahqsj whenever one
                            // of the seller details is missing.
                            ToastUtils.toastShow(getActivity(), getString(R.string.order_all_wufahqsj));
                        }
                    } else {
                        // A guest gets the login dialog instead of the chat screen.
                        new IsLoginDialog().showDialog(getActivity());
                    }

                }
            });

            // mobileState -1 is checked before type, so it takes precedence over every other
            // field. The row shows the full product price and hides all three buttons, the
            // countdown and the consult icon.
            if (mOrderEntitys.get(position).mobileState == -1) {
                holder.orderState.setText(getString(R.string.orders_nopay_yicang));//状态
                holder.tvDeposit.setText(getString(R.string.order_detail_jine));//金额
                holder.deposit.setText(getString(R.string.search_rmb_symbol)
                        + new DecimalFormat("0.00")
                        .format(mOrderEntitys.get(position).productPrice));
                // 按钮
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                // 计时器
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                // 咨询
                holder.goodsZixun.setVisibility(View.GONE);
            } else {
                // Type 0 orders are matched on mobileState 0 first and then on orderStatus 1. Any
                // other type goes to the final else, which handles orderStatus 1 itself and passes
                // the rest to commonOrder.
                if (mOrderEntitys.get(position).type == 0) {
                    // 待付定金
                    if (mOrderEntitys.get(position).mobileState == 0) {
                        // mobileState 0 shows the deposit with two decimals, a cancel-order button
                        // behind a confirmation dialog and a pay-deposit button, and hides the
                        // consult icon. Example: deposits of 12.5 appears as the currency symbol
                        // followed by 12.50.
                        holder.tvDeposit.setText(getString(R.string.order_deposit));//定金
                        holder.deposit.setText(getString(R.string.search_rmb_symbol)
                                + new DecimalFormat("0.00")
                                .format(mOrderEntitys.get(position).deposits));
                        holder.orderState
                                .setText(getString(R.string.orders_nopay_dingjin));//状态
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        // 咨询
                        holder.goodsZixun.setVisibility(View.GONE);
                        // 按钮
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_quxiaodingdan));//取消订单
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        // The dialog is kept in the shared field so that
                                        // cannelOrder's callbacks can dismiss it. Its two buttons
                                        // are found by the dwp_btn ids in the view that showDialog
                                        // returns.
                                        dialog = new OrderMsgPromptDialog()
                                                .showDialog(
                                                        getActivity(),
                                                        getString(R.string.orders_tuidj_dingdan),
                                                        getString(R.string.orders_receive_quxiao),
                                                        getString(R.string.orders_receive_queren));
                                        // The cancel button only closes the dialog; no request is
                                        // sent.
                                        dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        // Confirming sends cannelOrder for this row. The dialog
                                        // stays open until that request ends in success or a
                                        // server failure.
                                        dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                cannelOrder(position);
                                            }
                                        });

                                    }
                                });
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_nopay_dingjin));//支付定金
                        holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The pay-deposit screen receives the order's id, number, deposit,
                                // quantity and timeout. Its RESULT_OK return reloads from page 1
                                // through onActivityResult.
                                Intent intent = new Intent(getActivity(), PayDepositActivity_.class);
                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                intent.putExtra("deposits", mOrderEntitys.get(position).deposits);
                                intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
                                intent.putExtra("timeout", mOrderEntitys.get(position).timeout);
                                startActivityForResult(intent, REQUEST_CODE);

                            }
                        });
                        // A countdown appears only while timeout is positive. Every setTime call
                        // in this adapter passes an empty string, the extra value 101 and the row
                        // position, except the mobileState 45 call further down, which passes 11.
                        if (mOrderEntitys.get(position).timeout > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyufdjtime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout, "", 101,
                                    position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }

                    } else if (mOrderEntitys.get(position).orderStatus == 1) {// 待付尾款
                        // These settings hold for every orderStatus 1 row of type 0: the final
                        // payment amount, all buttons hidden, no countdown and the consult icon
                        // shown. The mobileState branches below change only what their state
                        // needs, and a mobileState not listed keeps these settings.
                        holder.tvDeposit.setText(getString(R.string.order_weikuan));//尾款
                        holder.deposit.setText(getString(R.string.search_rmb_symbol)
                                + new DecimalFormat("0.00")
                                .format(mOrderEntitys.get(position).priceFinal));
                        holder.orderState
                                .setText(getString(R.string.orders_nopay_weikuan));//订单状态
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 按钮
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        // The consult icon is shown for every orderStatus 1 row of type 0, unlike
                        // the mobileState 0 row above, which hides it.
                        holder.goodsZixun.setVisibility(View.VISIBLE);


                        // mobileState 1 shows the refund-deposit button and its timeout4 countdown
                        // only while timeout4 is positive and isAppForBackDeposit is 0. In every
                        // case the right button carries the final-payment label on the grey
                        // background.
                        if (mOrderEntitys.get(position).mobileState == 1) { // 待付尾款
                            if (mOrderEntitys.get(position).timeout4 > 0 &&
                                    mOrderEntitys.get(position).isAppForBackDeposit == 0) { //剩余退定金
                                // 按钮
                                holder.order_nopay_tuidingjin
                                        .setVisibility(View.VISIBLE);
                                holder.order_nopay_tuidingjin
                                        .setText(getString(R.string.order_nopay_tuidingjin));
                                holder.order_nopay_tuidingjin
                                        .setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View arg0) {//退定金
                                                // ApplyBackDepositActivity_ is opened here with
                                                // state 1. The same screen gets state 2 from the
                                                // mobileState 7 refund button and state 3 from the
                                                // return-goods buttons, each with its own set of
                                                // extras.
                                                Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                                intent.putExtra("state", 1);
                                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                                intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                                intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
                                                startActivityForResult(intent, REQUEST_CODE);
                                            }
                                        });

                                // 计时器
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime
                                        .setText(getString(R.string.goodslist_syfdj));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                // The countdown counts timeout4 under the R.string.goodslist_syfdj
                                // label.
                                holder.leftTime.setTime(
                                        mOrderEntitys.get(position).timeout4, "",
                                        101, position);
                            } else {
                                // 按钮
                                holder.order_nopay_tuidingjin
                                        .setVisibility(View.INVISIBLE);
                                // 计时器
                                holder.tvLeftTime.setVisibility(View.GONE);
                                holder.leftTime.setVisibility(View.GONE);
                            }

                            holder.order_tuikuan_revoketuiding
                                    .setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding
                                    .setText(getString(R.string.order_nopay_weikuan));//待付尾款
                            holder.order_tuikuan_revoketuiding
                                    .setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                }
                            });
                        } else if (mOrderEntitys.get(position).mobileState == 3) {

                            // mobileState 3 shows only the grey final-payment label; the countdown
                            // stays hidden as the settings above left it.
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            // 按钮
                            holder.order_nopay_tuidingjin
                                    .setVisibility(View.INVISIBLE);
                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding
                                    .setText(getString(R.string.order_nopay_weikuan));//待付尾款

                            holder.order_tuikuan_revoketuiding
                                    .setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });


                        } else if (mOrderEntitys.get(position).mobileState == 5) {
                            // mobileState 5 sets the button and the countdown separately. The
                            // orange pay button, which opens PaymentActivity_, appears only while
                            // timeout3 is positive.
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            if (mOrderEntitys.get(position).timeout3 > 0) {
                                // 按钮
                                holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                                holder.order_tuikuan_revoketuiding
                                        .setText(getString(R.string.order_nopay_weikuan));
                                holder.order_tuikuan_revoketuiding
                                        .setBackgroundResource(R.drawable.orderpay_btncheng);
                                holder.order_tuikuan_revoketuiding
                                        .setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(getActivity(), PaymentActivity_.class);
                                                // PaymentActivity_ receives only the order id and
                                                // number.
                                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                                startActivityForResult(intent, REQUEST_CODE);

                                            }
                                        });
                            }else {
                                holder.order_tuikuan_revoketuiding
                                        .setVisibility(View.INVISIBLE);
                            }
                            // The countdown prefers the refund-deposit window. With both timeouts
                            // at or below 0 it is hidden. With timeout4 positive and
                            // isAppForBackDeposit 0 it counts timeout4 and adds the refund button;
                            // otherwise it counts timeout3. Example: timeout4 0 and timeout3 600
                            // counts 600, and timeout4 300 with no refund applied counts 300.
                            if (mOrderEntitys.get(position).timeout4 <= 0
                                    && mOrderEntitys.get(position).timeout3 <= 0) {
                                // 计时器
                                holder.tvLeftTime.setVisibility(View.GONE);
                                holder.leftTime.setVisibility(View.GONE);
                            } else if (mOrderEntitys.get(position).timeout4 > 0
                                    && mOrderEntitys.get(position).isAppForBackDeposit == 0) {
                                // 计时器
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime.setText(getString(
                                                R.string.goodslist_syfdj));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                holder.leftTime.setTime(mOrderEntitys.get(position).timeout4,
                                        "", 101, position);

                                // 按钮
                                holder.order_nopay_tuidingjin
                                        .setVisibility(View.VISIBLE);
                                holder.order_nopay_tuidingjin
                                        .setText(getString(R.string.order_nopay_tuidingjin));
                                holder.order_nopay_tuidingjin
                                        .setOnClickListener(new OnClickListener() {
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
                            } else {
                                // 按钮
                                holder.order_nopay_tuidingjin
                                        .setVisibility(View.INVISIBLE);
                                // 计时器
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime
                                        .setText(getString(R.string.cashierdesk_shengyuweitime));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                // This branch also runs when timeout4 is positive but a deposit
                                // refund has already been applied. In that case timeout3 is
                                // counted even if it is 0 or less.
                                holder.leftTime.setTime(mOrderEntitys.get(position).timeout3,
                                        "", 101, position);
                            }

                        } else if (mOrderEntitys.get(position).mobileState == 15) {
                            // mobileState 15 replaces the countdown with a status message and
                            // offers to cancel the deposit refund request. The confirm button of
                            // its dialog calls cancelApplyDeposit.
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            // 按钮
                            holder.order_nopay_tuidingjin
                                    .setVisibility(View.INVISIBLE);
                            // 计时器
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.VISIBLE);//状态信息
                            holder.tvLeftTime
                                    .setText(getString(R.string.orders_noreceive_ddmjxy));
                            holder.order_tuikuan_revoketuiding
                                    .setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding
                                    .setBackgroundResource(R.drawable.orderpay_btncheng);
                            holder.order_tuikuan_revoketuiding
                                    .setText(getString(R.string.order_quxiaosqtdj));//取消申请退订金
                            holder.order_tuikuan_revoketuiding
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {//基于对话框
                                            // The prompt text comes from
                                            // R.string.orders_tuidj_msg, and the cancel button
                                            // only closes the dialog.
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
                        } else if (mOrderEntitys.get(position).mobileState == 19) {
                            // mobileState 19 shows the same status message as 15, with the grey
                            // final-payment label on the right button.
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);

                            // 按钮
                            holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                            // 计时器
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.VISIBLE);//状态信息
                            holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));
                            holder.order_tuikuan_revoketuiding
                                    .setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding
                                    .setText(getString(R.string.order_nopay_weikuan));//支付尾款
                            holder.order_tuikuan_revoketuiding
                                    .setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                            holder.order_tuikuan_revoketuiding
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });

                        } else if (mOrderEntitys.get(position).mobileState == 21) {

                            // mobileState 21 hides the countdown and shows a status message with
                            // two buttons. The left one opens a WarmPromptDialog with the
                            // R.string.order_qdwydsq text; the right one asks for confirmation and
                            // then calls continueGoBuy.
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            // 计时器
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.VISIBLE);//状态信息
                            holder.tvLeftTime.setText(getString(R.string.orders_noreceive_mjbtytd));
                            // 按钮
                            holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                            holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                            holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {//基于对话框
                                    // Only the WarmPromptDialog is shown here; this button sends
                                    // no OrderApi request.
                                    dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                                }
                            });

                            holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                            holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));//继续购买
                            holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {//基于对话框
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
                        } else if (mOrderEntitys.get(position).mobileState == 23) {// 申请调停中
                            // mobileState 23 sets its own status text and hides every button and
                            // the countdown. commonOrder repeats this branch under orderStatus 2
                            // and 4.
                            holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));//订单状态
                            // 按钮
                            holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                            holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                            holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                            // 计时器
                            holder.leftTime.setVisibility(View.GONE);
                            holder.tvLeftTime.setVisibility(View.GONE);
                        }
                    } else {// 不是待支付定金，待支付尾款的订单
                        // Type 0 rows in any orderStatus other than 1 share the display rules of
                        // the other types through commonOrder.
                        commonOrder(position, holder);
                    }
                } else {
                    // Orders of any type other than 0 show the full product price here.
                    // commonOrder sets the same amount again for statuses other than 1.
                    holder.tvDeposit.setText(getString(R.string.order_detail_jine));//金额
                    holder.deposit.setText(getString(R.string.search_rmb_symbol)
                            + new DecimalFormat("0.00")
                            .format(mOrderEntitys.get(position).productPrice));

                    if (mOrderEntitys.get(position).orderStatus == 1) { // 待付款
                        holder.orderState
                                .setText(getString(R.string.orders_nopay_kuan));//待付款
                        // orderStatus 1 hides the consult icon and offers cancel-order and pay
                        // buttons, with a timeout2 countdown when that value is positive.
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        // 咨询
                        holder.goodsZixun.setVisibility(View.GONE);
                        // 按钮
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_quxiaodingdan));//取消订单
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog = new OrderMsgPromptDialog().showDialog(
                                                getActivity(), getString(R.string.orders_tuidj_dingdan),
                                                getString(R.string.orders_receive_quxiao),
                                                getString(R.string.orders_receive_queren));
                                        dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Confirming sends cannelOrder; its callbacks
                                                // dismiss the dialog, not this listener.
                                                cannelOrder(position);

                                            }

                                        });

                                    }
                                });
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_kuan));//待支付款
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//待付款
                                        // The payment screen receives the order's id, price,
                                        // quantity and number. On RESULT_OK, onActivityResult
                                        // reloads from page 1.
                                        Intent intent = new Intent(
                                                getActivity(),
                                                OrderPaymentActivity_.class);
                                        intent.putExtra(
                                                "orderId",
                                                mOrderEntitys.get(position).id);
                                        intent.putExtra("productPrice",
                                                mOrderEntitys.get(position).productPrice);
                                        intent.putExtra("productNum",
                                                mOrderEntitys.get(position).productNum);
                                        intent.putExtra("orderNum",
                                                mOrderEntitys.get(position).orderNum);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }
                                });
                        // A timeout2 of 0 or less hides the countdown; a positive value is passed
                        // to the timer with the shared extra value 101.
                        if (mOrderEntitys.get(position).timeout2 > 0) {
                            // 计时器
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufukuantime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(mOrderEntitys.get(position).timeout2,
                                    "", 101, position);
                        } else {
                            // 计时器
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    } else {
                        commonOrder(position, holder);
                    }
                }

            }
            // The fragment's single timer listener is added to the row's timer after every branch,
            // including rows whose timer is hidden. A finished countdown on any row reloads the
            // whole list through onTimeOver.
            holder.leftTime.addObserve(mTimerEventListner);
            return convertView;
        }

        /**
         * Holds one row's child views. The three TextView buttons, order_tuikuan_chakanbtyyy,
         * order_nopay_tuidingjin and order_tuikuan_revoketuiding, are shared by all states, and
         * each state gives them its own text, background and listener.
         */
        class ViewHolder {
            TextView orderState, orderDate, orderNo, tvBuyerName, deposit, goodsName,
                    orderNum, tvLeftTime, order_tuikuan_chakanbtyyy, tvDeposit,
                    order_nopay_tuidingjin, order_tuikuan_revoketuiding;
            ImageView goodsPic, goodsZixun;
            TimerTextView leftTime;
        }

        /**
         * 通用订单
         */
        private void commonOrder(int position, ViewHolder holder) {
            // Handles orderStatus 2 to 6 for any type. It always shows the full product price,
            // sets starting settings for each orderStatus and then adjusts them by mobileState.
            // For an orderStatus outside 2 to 6 only the price is set, so the other controls keep
            // what the recycled row had.
            holder.tvDeposit.setText(getString(R.string.order_detail_jine));//金额
            holder.deposit.setText(getString(R.string.search_rmb_symbol)
                    + new DecimalFormat("0.00")
                    .format(mOrderEntitys.get(position).productPrice));
            // orderStatus 2 starts with the consult icon shown and every button and the countdown
            // hidden. mobileState 7, 23, 25 and 27 then change that, and other values keep it.
            if (mOrderEntitys.get(position).orderStatus == 2) {
                // 咨询
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState
                        .setText(getString(R.string.orders_noreceive_fahuo));
                // 按钮
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding
                        .setVisibility(View.INVISIBLE);
                // 计时器
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);

                // mobileState 7 offers a refund request with a timeout5 countdown only while
                // timeout5 is positive and isAppForBackMoney is 0. Otherwise the right button is
                // hidden as well.
                if (mOrderEntitys.get(position).mobileState == 7) {
                    holder.orderState
                            .setText(getString(R.string.orders_noreceive_fhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    if (mOrderEntitys.get(position).timeout5 > 0 &&
                            mOrderEntitys.get(position).isAppForBackMoney == 0) {
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_state_shenqingtk));//申请退款
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//申请退款
                                        Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                        // State 2 sends more extras than state 1: the order
                                        // number, product name, quantity and image, with
                                        // productPrice under the deposits key.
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

                        // 计时器
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.cashierdesk_shengyutuitime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        // timeout5 drives the countdown under the
                        // R.string.cashierdesk_shengyutuitime label.
                        holder.leftTime.setTime(mOrderEntitys.get(position).timeout5,
                                "", 101, position);
                    } else {
                        holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }


                } else if (mOrderEntitys.get(position).mobileState == 23) {// 申请调停中
                    holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));//订单状态
                    // 按钮
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                } else if (mOrderEntitys.get(position).mobileState == 25) {
                    // mobileState 25 shows a status message in place of the countdown and offers
                    // to cancel the refund request. Its confirmation dialog calls cancelBackMoney.
                    holder.orderState
                            .setText(getString(R.string.orders_noreceive_sqtkz));//申请退款中
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_noreceive_ddmjxy));
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_qxtuikuan));//取消退款
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {//取消申请退款
                                    dialog = new OrderMsgPromptDialog().showDialog(
                                            getActivity(),
                                            getString(R.string.orders_quxiaosqtk_msg),
                                            getString(R.string.orders_receive_quxiao),
                                            getString(R.string.orders_receive_queren));
                                    dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Confirming sends cancelBackMoney; the dialog closes
                                            // in that method's callbacks.
                                            cancelBackMoney(position);
                                        }
                                    });

                                }
                            });

                } else if (mOrderEntitys.get(position).mobileState == 27) {

                    // mobileState 27 has its own status text and message but the same two buttons
                    // as the mobileState 21 row of type 0: a WarmPromptDialog on the left and a
                    // confirmed continueGoBuy on the right.
                    holder.orderState.setText(getString(R.string.orders_noreceive_sqtkbjj));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_noreceive_mjjjtk));
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//基于对话框
                            // The left button only shows the WarmPromptDialog message, as in every
                            // state that labels it R.string.order_tiaoting.
                            dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                        }
                    });

                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));//继续购买
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//基于对话框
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
            }
            else if (mOrderEntitys.get(position).orderStatus == 3) {
                // 咨询
                holder.goodsZixun.setVisibility(View.VISIBLE);
                // orderStatus 3 uses the same starting settings as orderStatus 2. mobileState 9
                // and 33 add buttons, and any other value keeps the settings.
                holder.orderState
                        .setText(getString(R.string.orders_noreceive_fahuo));
                // 按钮
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding
                        .setVisibility(View.INVISIBLE);
                // 计时器
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                if (mOrderEntitys.get(position).mobileState == 9) { // 待收货
                    // mobileState 9 offers two buttons. Logistics tracking opens
                    // ShowWuLiuHomeActivity_ with the order id and number; confirming receipt
                    // first asks for the payment password.
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_state_showwuliu));//物流追踪
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {//物流追踪
                                    Intent intent = new Intent(getActivity(), ShowWuLiuHomeActivity_.class);
                                    intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                    intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                    // The tracking screen also returns through onActivityResult,
                                    // so RESULT_OK from it reloads the list.
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_state_querenreceive));//确定收货
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 输入支付密码后确认收货
                                    dialog = new PayPwdDialog().showDialog(getActivity());
                                    // The field is looked up in the dialog just shown and kept in
                                    // the fragment; the return button's listener reads it when
                                    // tapped.
                                    dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
                                    dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String paypwd = dwp_txt_content.getText().toString().trim();

                                            // Trimmed input shorter than 6 characters is refused
                                            // with a toast before any request, and the dialog
                                            // stays open. A 5-character entry stops here, while a
                                            // 6-character one goes on to checkPayPassword.
                                            if (paypwd.length() < 6) {
                                                ToastUtils.toastShow(getActivity(), R.string.pay_paypwd_cw);
                                                return;
                                            } else {
                                                // The trimmed password goes to
                                                // PayApi.checkPayPassword. sureGetGoods runs only
                                                // inside its success callback, so the receipt
                                                // request never starts before the check finishes.
                                                PayApi.getInstance().checkPayPassword(getActivity(),
                                                        paypwd, new PayApi.PayCallback() {
                                                            @Override
                                                            public void onSuccess(int code, String msg, String content) {
                                                                // Only a password the server accepts leads to
                                                                // sureGetGoods. A network error or a rejection just
                                                                // shows a toast and leaves the password dialog open.
                                                                sureGetGoods(position);//通知接口
                                                            }

                                                            @Override
                                                            public void onNetworkError() {
                                                                // Network errors here use R.string.search_net_error,
                                                                // unlike the R.string.toast_newpwd6 used by the list
                                                                // and order requests.
                                                                ToastUtils.toastShow(getActivity(), R.string.search_net_error);
                                                            }

                                                            @Override
                                                            public void onFailure(int errorCode, String errorMsg) {
                                                                ToastUtils.toastShow(getActivity(), errorMsg);
                                                            }
                                                        });

                                            }
                                        }
                                    });

                                }
                            });

                } else if (mOrderEntitys.get(position).mobileState == 33) {

                    // mobileState 33 offers an extension request through a confirmation dialog
                    // whose confirm button calls applyToDelay.
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_yanqi));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//基于对话框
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
                                    // Confirming sends applyToDelay; its callbacks close the
                                    // dialog on success or on a server failure.
                                    applyToDelay(position);

                                }
                            });
                        }
                    });
                }

            }
            else if (mOrderEntitys.get(position).orderStatus == 4) {
                // orderStatus 4 starts with its status text, every button and the countdown
                // hidden, and the consult icon shown. mobileState values 11, 13, 23, 29, 30, 31,
                // 41, 45, 47, 49 and 55 then adjust these settings.
                holder.orderState
                        .setText(getString(R.string.orders_receive_shouhuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                // 按钮
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding
                        .setVisibility(View.INVISIBLE);
                // 计时器
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                // 咨询
                holder.goodsZixun.setVisibility(View.VISIBLE);

                if (mOrderEntitys.get(position).mobileState == 11) {
                    // mobileState 11 shows share and evaluate buttons. When isAppForBackGood is 0
                    // it also shows a return-goods button, the only use of
                    // order_tuikuan_chakanbtyyy in this adapter, with a timeout7 countdown while
                    // that value is positive.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_receive_shaidan));
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareOrder(position);
                                }
                            });
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_pingjia));
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {// 评价界面
                                    // EvaluateActivity_ receives only the order id, and its
                                    // RESULT_OK return reloads from page 1.
                                    Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                                    intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }

                            });
                    if (mOrderEntitys.get(position).isAppForBackGood == 0) {

                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_chakanbtyyy.setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_tuikuan_chakanbtyyy.setText(getString(R.string.order_state_shenqingth));
                        // 申请退货
                        holder.order_tuikuan_chakanbtyyy.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
                                // State 3 sends the order id and number, productPrice under the
                                // deposits key, and the seller's id, name and avatar.
                                intent.putExtra("state", 3);
                                intent.putExtra("orderId",
                                        mOrderEntitys.get(position).id);
                                intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
                                intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
                                intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
                                intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
                                intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);

                                startActivityForResult(intent, REQUEST_CODE);
                            }
                        });
                        // timeout7 controls only the countdown. A value of 0 or less hides the
                        // label and the timer, while the return button stays visible.
                        if (mOrderEntitys.get(position).timeout7 > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,
                                    "", 101, position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }

                    } else {
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                } else if (mOrderEntitys.get(position).mobileState == 13) {
                    // mobileState 13 shows share and evaluate buttons, with no return option and
                    // no countdown.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_receive_shaidan));
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {//晒单
                                    shareOrder(position);
                                }
                            });
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_pingjia));//去评价
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 评价界面
                                    Intent intent = new Intent(getActivity(),
                                            EvaluateActivity_.class);
                                    intent.putExtra(
                                            "orderId",
                                            mOrderEntitys.get(position).id);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 23) {// 申请调停中
                    holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));//订单状态
                    // 按钮
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                } else if (mOrderEntitys.get(position).mobileState == 29) {
                    // mobileState 29 moves the return-goods button to order_nopay_tuidingjin,
                    // shown only when isAppForBackGood is 0, and keeps the evaluate button on the
                    // right.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);

                    if (mOrderEntitys.get(position).isAppForBackGood == 0) {
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_state_shenqingth));
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) { //申请退货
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

                        // As in mobileState 11, the return button stays visible even when timeout7
                        // is 0 or less; only the countdown is hidden.
                        if (mOrderEntitys.get(position).timeout7 > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout7, "",
                                    101, position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }

                    } else {
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }

                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_pingjia));
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 评价界面
                                    Intent intent = new Intent(getActivity(),
                                            EvaluateActivity_.class);
                                    intent.putExtra(
                                            "orderId",
                                            mOrderEntitys.get(position).id);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }

                            });
                } else if (mOrderEntitys.get(position).mobileState == 30) {
                    // mobileState 30 shows its status text and hides every button and the
                    // countdown.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_ddywc));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);

                } else if (mOrderEntitys.get(position).mobileState == 31) {
                    // mobileState 31 matches 29, except that the right button opens the share
                    // screen instead of evaluation.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    if (mOrderEntitys.get(position).isAppForBackGood == 0) {
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_state_shenqingth));
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//申请退货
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
                        if (mOrderEntitys.get(position).timeout7 > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout7, "",
                                    101, position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }

                    } else {
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }

                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    // The share action sits on the right button here, where mobileState 29 puts
                    // evaluation.
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_shaidan));//晒单
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 晒单界面
                                    shareOrder(position);
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 41) {
                    // mobileState 41 shows a status message in place of the countdown and offers
                    // to cancel the return request. Its confirmation dialog calls
                    // cannelApplyGoods.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_sqthz));//申请退货
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_noreceive_ddmjxy));
                    // 计时器
                    holder.leftTime.setVisibility(View.GONE);

                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_state_chexiaosqth));//撤销申请退货
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {//取消申请退货
                                    dialog = new OrderMsgPromptDialog().showDialog(
                                            getActivity(),
                                            getString(R.string.orders_tuihuo_msg),
                                            getString(R.string.orders_receive_quxiao),
                                            getString(R.string.orders_receive_queren));
                                    dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cannelApplyGoods(position);//取消申请退货
                                        }
                                    });

                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 45) {
                    // mobileState 45 offers a button that opens ApplyBackGoodsSuccessActivity_
                    // with the order id, and shows a timeout6 countdown when that value is
                    // positive.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_ketuihuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_fahuo));
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), ApplyBackGoodsSuccessActivity_.class);
                                    intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });
                    if (mOrderEntitys.get(position).timeout6 > 0) {
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText("");
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(mOrderEntitys.get(position).timeout6,
                                "", 11, position);
                    } else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                } else if (mOrderEntitys.get(position).mobileState == 47) {
                    // mobileState 47 puts a WarmPromptDialog on the left button. The right button
                    // cancels the return request through a confirmation dialog that calls
                    // cannelApplyGoods.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_sqthbjj));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_receive_mjbtyth));
                    holder.leftTime.setVisibility(View.GONE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//基于对话框
                            dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                        }
                    });

                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_chexiaosqth));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//基于对话框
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
                                    // Sends the same cannelApplyGoods request as the mobileState
                                    // 41 row.
                                    cannelApplyGoods(position);
                                }
                            });
                        }
                    });

                } else if (mOrderEntitys.get(position).mobileState == 49) {
                    // mobileState 49 shows its status text and hides every button and the
                    // countdown.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_tuihuoing));
                    // 按钮
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);

                } else if (mOrderEntitys.get(position).mobileState == 55) {
                    // mobileState 55 shows a status message and a WarmPromptDialog on the left
                    // button. The right button opens a confirmation dialog that calls
                    // cannelBackMoney.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_tuihuoing));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    // 计时器
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_receive_mjjq));
                    holder.leftTime.setVisibility(View.GONE);
                    // 按钮
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {//基于对话框
                            dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                        }
                    });

                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_chexiaotk));//撤销退款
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
                                    // Confirming sends cannelBackMoney, which is distinct from the
                                    // cancelBackMoney used by mobileState 25.
                                    cannelBackMoney(position);
                                }
                            });
                        }
                    });
                }
            }
            else if (mOrderEntitys.get(position).orderStatus == 5) {
                // orderStatus 5 hides the consult icon, every button and the timer. tvLeftTime
                // shows the server's stateDescribe when it is non-null and non-empty, and is
                // hidden otherwise.
                holder.goodsZixun.setVisibility(View.GONE);
                holder.orderState
                        .setText(getString(R.string.orders_receive_yizuofei));
                // 按钮
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding
                        .setVisibility(View.INVISIBLE);
                // 状态描述
                if (mOrderEntitys.get(position).stateDescribe != null && !mOrderEntitys.get(position).stateDescribe.isEmpty()) {
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(mOrderEntitys.get(position).stateDescribe);
                } else {
                    // Without a description the label is hidden; the timer is hidden in both
                    // cases.
                    holder.tvLeftTime.setVisibility(View.GONE);
                }
                holder.leftTime.setVisibility(View.GONE);
            }
            else if (mOrderEntitys.get(position).orderStatus == 6) {
                // orderStatus 6 starts with the consult icon shown and everything else hidden;
                // only mobileState 13 adds buttons.
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState
                        .setText(getString(R.string.orders_receive_shouhuo));
                // 按钮
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding
                        .setVisibility(View.INVISIBLE);
                // 计时器
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                // A mobileState other than 13 keeps the hidden buttons set above.
                if (mOrderEntitys.get(position).mobileState == 13) {
                    // The buttons follow isEvluate and isShare. Both 0 shows share and evaluate; 0
                    // and 1 shows only evaluate; 1 and 0 shows only share; any other pair hides
                    // every button. Example: isEvluate 1 with isShare 0 gives a single share
                    // button on the right.
                    if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 0) { //未评价，未晒单
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_receive_shaidan));//晒单
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareOrder(position);
                                    }
                                });
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_receive_pingjia));//评价
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 评价界面
                                        Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                                        intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                        startActivityForResult(intent, REQUEST_CODE);

                                    }
                                });
                    } else if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 1) { //未评价，已晒单
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 按钮
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_receive_pingjia));//评价
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//评价界面
                                        Intent intent = new Intent(getActivity(),
                                                EvaluateActivity_.class);
                                        intent.putExtra(
                                                "orderId",
                                                mOrderEntitys.get(position).id);
                                        startActivityForResult(intent, REQUEST_CODE);
                                    }

                                });

                    } else if (mOrderEntitys.get(position).isEvluate == 1 && mOrderEntitys.get(position).isShare == 0) { //已评价，未晒单
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 按钮
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);

                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_receive_shaidan));//晒单
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareOrder(position);
                                    }
                                });
                    } else {
                        // Reached when both flags are 1, or when either one holds a value other
                        // than 0 or 1.
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        // 按钮
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.INVISIBLE);
                        // 计时器
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Opens the share screen with the order id under key_order_id; a RESULT_OK return reloads the
     * list through onActivityResult.
     */
    private void shareOrder(int position) {
        Intent intent = new Intent(getActivity(), ShareOrderActivity_.class);
        intent.putExtra("key_order_id",
                mOrderEntitys.get(position).id);
        // Started for a result under REQUEST_CODE, so it shares the reload path of every other row
        // screen.
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * One listener shared by every row's timer. Ticks are ignored, and onTimeOver fetches the
     * current page again without resetting it, so an order whose time has run out is redrawn in
     * the state the server reports. When page is above 1, that response goes through the append
     * path and isContainsAll.
     */
    TimerEventListner mTimerEventListner = new TimerEventListner() {
        @Override
        public void onTimeNotice(int aCurrentTime, long aExtra) {

        }

        // Reloads with page unchanged; getNetData's callback then replaces the list on page 1 or
        // tries to append on later pages.
        @Override
        public void onTimeOver(int aExtra) {
            // 倒计时结束后重新获取数据
            getNetData();
        }

    };


}
