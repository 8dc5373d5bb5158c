/*
 * Shows the signed-in buyer's orders for one status filter as a paged pull-to-refresh list, and
 * turns each order's state codes into a row of captions, countdowns and up to three action buttons
 * plus a consult icon. getNetData fetches one page of ROWS orders into mOrderEntitys, which
 * OrderAdapter reads directly. page, buyerId, orderId and dialog are fragment fields shared by the
 * fetch, the action methods and the row click handlers. Row buttons either launch another screen
 * with startActivityForResult or open a confirmation dialog whose confirm button calls one of the
 * OrderApi action methods. A successful action, a RESULT_OK return and the timer listener's
 * onTimeOver all lead back to getNetData, and the handler and adapter are dropped in onDestroyView
 * and rebuilt by initView or onResume before the next fetch.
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
import com.weldavio.zxht.ui.info.order.OrderApi.OrderCallback;
import com.weldavio.zxht.ui.info.order.OrderApi.SubmitApplyBackDepositCallback;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.ui.pay.PayApi;
import com.weldavio.zxht.ui.pay.PayApi.PayCallback;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.order_layout)
public class OrderWillReceiveFragment extends BaseFragment implements
        IXListViewListener {

    /**
     * Written by the OrderAdapter constructor from the activity's layout inflater service and read
     * only in getView to inflate new rows. It stays null until an adapter has been built, and each
     * rebuilt adapter overwrites it.
     */
    private LayoutInflater mInflater;
    /**
     * Doubles as the marker for whether lvOrder has been wired: when it is null, initView and
     * onResume set the pull flags, the listener and a new adapter. onDestroyView nulls it, so the
     * next setup wires the freshly injected list view instead of keeping an adapter bound to the
     * old one.
     */
    private OrderAdapter mAdapter;

    /**
     * Pull-to-refresh and pull-to-load start disabled in the setup code and are enabled only when
     * a first page arrives with at least one order; setDefaultData disables them again whenever
     * the list ends up empty.
     */
    @ViewById
    XListView lvOrder;

    /**
     * Placeholder image for the empty state: setDefaultData makes it VISIBLE and a first page with
     * rows hides it with GONE. Later pages never change it.
     */
    @ViewById
    ImageView pic_loading_nosuju;

    /**
     * Rows shown by OrderAdapter, which reads this field directly through getCount and getView. It
     * stays null until a fetch returns rows; after that the list object handed to onSuccess is
     * kept as is and later changed in place by clear, subList().clear() and addAll, so each change
     * has to be followed by notifyDataSetChanged. Positions captured by click listeners index into
     * whatever list this field holds at the moment of the click.
     */
    private List<OrderEntity> mOrderEntitys;
    /**
     * List filter passed unchanged to getOrderLIst on every fetch and never modified here; it is
     * separate from the per-row orderStatus values that getView compares.
     */
    private int orderStatus = 1;
    /**
     * One-based number of the page to request. It goes back to 1 on pull-to-refresh, on a
     * RESULT_OK activity result and when the handler is recreated; onLoadMore adds one, and
     * onSuccess subtracts one when a later page comes back empty. Example: with pages 1 and 2
     * shown, a pull-up sets it to 3; if page 3 is empty it drops back to 2, so the next pull-up
     * asks for page 3 again.
     */
    private int page = 1;
    /**
     * Page size sent with every request. isContainsAll and the tail removal in onSuccess use the
     * size of the returned page, not this constant, to find where a refetched page starts in the
     * held list.
     */
    private final int ROWS = 5;

    /**
     * Holds the most recently shown dialog: confirmation prompts, the pay-password dialog and the
     * information prompts all assign it. The action callbacks dismiss whatever this field refers
     * to when they run, so each click handler assigns it before wiring the buttons that can start
     * an action.
     */
    private Dialog dialog;
    /**
     * Runs the delayed refresh and load-more work on the thread that created it. A null value also
     * tells initView and onResume that the view was just created, which besides refresh and
     * activity results is the only place page is reset to 1.
     */
    private Handler mHandler;
    /**
     * Password field of the pay-password dialog opened by the confirm button of mobileState 9
     * rows; it is looked up again each time that dialog is shown and read when the dialog's button
     * is pressed.
     */
    private EditText dwp_txt_content;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup happens in initView and onResume instead.
     */
    public OrderWillReceiveFragment() {
    }

    /**
     * Same setup as onResume: rebuilds the handler and adapter when onDestroyView has cleared
     * them, then fetches the current page. Because both branches call getNetData, every call
     * triggers a request, and when page is above 1 the refetched page is merged through the tail
     * check in onSuccess instead of replacing the list.
     */
    @Override
    public void initView() {
        // A missing handler means this is the first setup for the current view, so paging restarts
        // at the first page; otherwise page keeps its value and the same page is requested again.
        if (mHandler == null) {
            mHandler = new Handler();
            page = 1;
        }
        // Pull gestures stay off until the first page brings rows, and the listener is attached
        // before the adapter so gestures reach this fragment. The new adapter can immediately show
        // rows already held in mOrderEntitys, because onDestroyView does not clear that field.
        if (mAdapter == null) {
            lvOrder.setPullLoadEnable(false);
            lvOrder.setPullRefreshEnable(false);
            lvOrder.setXListViewListener(this);
            mAdapter = new OrderAdapter();
            lvOrder.setAdapter(mAdapter);
            getNetData();
        } else {
            getNetData();
        }
    }

    /**
     * Read from InfoBuyerStorage at the start of every fetch and reused by all order actions,
     * which therefore act for the buyer of the most recent fetch; as a long field it is 0 until
     * the first fetch runs.
     */
    private long buyerId;

    /** 获取网络数据 */
    private void getNetData() {
        // Each call starts one request for the current page and filter. Nothing marks a request as
        // in flight, so two quick calls each deliver their own onSuccess, and each result is
        // merged according to the value page holds when its callback runs, not when it was sent.
        buyerId = InfoBuyerStorage.newInstance(getActivity()).getBuyerId();
        // The callback separates three outcomes: rows or no rows in onSuccess, a network error,
        // and a server failure. Only onSuccess changes the held rows, page or the pull flags.
        OrderApi.getInstance().getOrderLIst(getActivity(), buyerId,
                orderStatus, page, ROWS, new OrderCallback() {

                    @Override
                    public void onSuccess(int code,
                            OrderMsgEntity orderMsgEntity,
                            List<OrderEntity> aOrderEntitys) {
                        // A first-page response replaces everything: held rows are cleared in
                        // place before the new list is looked at, so a refresh that returns
                        // nothing leaves an empty list and falls through to setDefaultData below.
                        if (page == 1 && mOrderEntitys != null) {
                            mOrderEntitys.clear();
                        }
                        // On page 1 a non-empty result becomes the held list itself, hides the
                        // placeholder and enables both pull gestures; an empty result leaves
                        // mOrderEntitys null or just cleared.
                        if (page == 1) {
                            if (aOrderEntitys != null
                                    && aOrderEntitys.size() > 0) {
                                // Visibility is changed only when it differs, so repeated
                                // first-page loads leave an already hidden placeholder untouched.
                                if (pic_loading_nosuju.getVisibility() == View.VISIBLE) {
                                    pic_loading_nosuju.setVisibility(View.GONE);
                                }
                                mOrderEntitys = aOrderEntitys;
                                // The only place the pull gestures are turned on, so paging
                                // becomes possible only after a first page with at least one
                                // order.
                                lvOrder.setPullRefreshEnable(true);
                                lvOrder.setPullLoadEnable(true);
                            }
                        } else {
                            // A later page with rows is merged into the held list; a later page
                            // with no rows changes nothing except page.
                            if (aOrderEntitys != null
                                    && aOrderEntitys.size() > 0) {
                                if (mOrderEntitys != null
                                        && mOrderEntitys.size() > 0) {
                                    // Worked case with ROWS = 5: pages 1 to 3 are held as 15 rows
                                    // and a resume refetches page 3, which returns 5 rows.
                                    // isContainsAll compares the id at index 15 - 5 = 10 with the
                                    // first new id. When they match, indices 10 to 14 are removed
                                    // and the 5 fresh rows appended, so the count stays 15; when
                                    // they differ, the page counts as new and is appended, giving
                                    // 20.
                                    if (isContainsAll(aOrderEntitys)) {
                                        // The page is already the held tail, so those rows are
                                        // replaced with the fresh ones.
                                        mOrderEntitys.subList(Math.max(0, mOrderEntitys.size()
                                                - aOrderEntitys.size()), mOrderEntitys.size()).clear();
                                    }
                                    // Appending after the held rows keeps earlier pages first; the
                                    // list object grown here is the one adopted from an earlier
                                    // response.
                                    mOrderEntitys.addAll(aOrderEntitys);
                                } else {
                                    // A later page that arrives while nothing is held is adopted
                                    // as the whole list rather than appended.
                                    mOrderEntitys = aOrderEntitys;
                                }
                            } else {
                                // Undoes the increment made by onLoadMore, so the same page number
                                // is requested again next time. Example: page is 4 when the
                                // response is empty, it becomes 3, and the next pull-up asks for 4
                                // again.
                                page--;
                            }
                        }

                        // Final step of every success. The adapter is null after onDestroyView
                        // until setup runs again, so a response landing in that window takes this
                        // empty path like a null or empty list, and setDefaultData then clears
                        // whatever rows are held; otherwise the adapter redraws from the updated
                        // field.
                        if ((mOrderEntitys == null
                                || mOrderEntitys.size() <= 0 || mAdapter == null)) {
                            setDefaultData();
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // A network error only shows a toast; held rows, page and the pull flags stay
                    // as they were.
                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failure codes 0 and 2 produce no message; any other code shows the
                        // server's text. Rows and page are left untouched in every failure case.
                        if (code != 2 && code != 0) {
                            ToastUtils.toastShow(getActivity(), msg);
                        }
                    }
                });
    }

    /** 判断新取到的一页是否已在列表末尾 */
    public boolean isContainsAll(List<OrderEntity> aOrderEntity) {
        // Callers pass a non-empty page while mOrderEntitys is non-empty. When the held list is
        // shorter than the new page, its first row is compared. Only the first
        // id is compared, not every row of the page.
        long id = aOrderEntity.get(0).id;
        // Worked example: 10 rows held and a 5-row page arriving, so index 10 - 5 = 5 is checked
        // against the page's first id. With 3 rows held and the same page, 3 - 5 = -2 and Math.max
        // clamps it to 0. onSuccess uses the same clamped index as the start of the rows it
        // removes, so the compared row is exactly the first one replaced.
        return mOrderEntitys.get(Math.max(0, mOrderEntitys.size() - aOrderEntity.size())).id == id;
    }

    // 如果获取不到数据的显示情况
    private void setDefaultData() {
        // Clears in place instead of dropping the field, so the adapter keeps reading the same
        // list object and getCount reports 0. It also runs when the adapter is null, and then
        // nothing is redrawn.
        if (mOrderEntitys != null)
            mOrderEntitys.clear();
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        // With no rows there is nothing to page through, so both pull gestures are switched off
        // until a first page with rows turns them back on in onSuccess.
        lvOrder.setPullLoadEnable(false);
        lvOrder.setPullRefreshEnable(false);
        if (pic_loading_nosuju.getVisibility() != View.VISIBLE) {
            pic_loading_nosuju.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The literal 1 equals REQUEST_CODE, which every startActivityForResult call in this class
        // uses, so a RESULT_OK from any screen launched here reloads from page 1. Any other result
        // code, including a cancelled screen, leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The rows are emptied before the reload and page restarts at 1, so onSuccess adopts
            // the fetched first page as the whole list.
            if (mOrderEntitys != null && mOrderEntitys.size() > 0) {
                // Redrawing right after the clear matters because the adapter reads the field
                // directly; without the notify the list view would keep showing rows the list no
                // longer holds while the request is out.
                mOrderEntitys.clear();
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
            }
            page = 1;
            getNetData();
        }
    }

    /** 取消申请定金 */
    private void cancelApplyDeposit(final int i) {
        // Reached from the confirm button of the prompt on type 0 rows with orderStatus 1 and
        // mobileState 15. i is the row index captured when the row was bound and is read against
        // the list as it stands when confirm is pressed; the id goes into the shared orderId field
        // before the request.
        orderId = mOrderEntitys.get(i).id;
        // Sends the order id with the buyerId of the last fetch. The callback follows the pattern
        // shared by the action methods below: success dismisses the prompt, shows the server
        // message and reloads the current page; a server failure dismisses and shows the message;
        // a network error only shows a toast and leaves the prompt showing.
        OrderApi.getInstance().cancelApplyDeposit(getActivity(), orderId,
                buyerId, new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        // dialog is the prompt whose confirm button started this call, unless
                        // another dialog was assigned to the field in between.
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        // The reload fetches the current page and merges it through onSuccess, so
                        // the row's new state appears without going back to page 1.
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 取消申请退款 */
    private void cancelBackMoney(final int i) {
        // Reached from the confirm button of the cancel prompt on commonOrder rows with
        // orderStatus 2 and mobileState 25.
        orderId = mOrderEntitys.get(i).id;
        // Same request shape and callback handling as cancelApplyDeposit; only the OrderApi
        // operation differs.
        OrderApi.getInstance().cancelBackMoney(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure closes the prompt as well, so after the server message the
                        // row's button has to be pressed again to repeat the request.
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 申请调停 */
    private void applyMediate(final int i) {
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().applyMediate(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 继续购买 */
    private void continueGoBuy(final int i) {
        // Called from the confirm button of the continue prompt on two row states: type 0 rows
        // with orderStatus 1 and mobileState 21, and commonOrder rows with orderStatus 2 and
        // mobileState 27.
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().continueGoBuy(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 申请延期 */
    private void applyToDelay(final int i) {
        // Called from the confirm button of the prompt on commonOrder rows with orderStatus 3 and
        // mobileState 33.
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().applyToDelay(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 确认收货 */
    private void sureGetGoods(final int i) {
        // Runs only after PayApi.checkPayPassword has succeeded for the typed password. Here
        // dialog is the PayPwdDialog, so the dismissal on success or server failure closes the
        // password entry.
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().sureGetGoods(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 取消申请退货 */
    private void cannelApplyGoods(final int i) {
        // Called from the confirm button of the withdrawal prompt on commonOrder rows with
        // orderStatus 4 and mobileState 41 or 47; both states open the same prompt text.
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().cannelApplyGoods(getActivity(), orderId,
                buyerId, new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });
    }

    /** 撤销申请退款 */
    private void cannelBackMoney(final int i) {
        // Called from the confirm button on commonOrder rows with orderStatus 4 and mobileState
        // 55; it sends a different OrderApi operation from cancelBackMoney above despite the
        // similar name.
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().cannelBackMoney(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });

    }

    /** 取消订单 */
    private void cannelOrder(final int i) {
        // Called from the cancel-order prompt on two row kinds: type 0 rows with mobileState 0,
        // and rows of other types with orderStatus 1, in both cases only when mobileState is not
        // -1.
        orderId = mOrderEntitys.get(i).id;
        OrderApi.getInstance().cannelOrder(getActivity(), orderId, buyerId,
                new SubmitApplyBackDepositCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                        getNetData();
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(getActivity(),
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        dialog.dismiss();
                        ToastUtils.toastShow(getActivity(), msg);
                    }
                });

    }

    /**
     * Waits 1500 ms on mHandler, then resets to the first page, stops both indicators and fetches.
     * Setting page before getNetData is what makes onSuccess clear the held rows. The runnable
     * relies on mHandler having been created by initView or onResume.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                onLoad();
                getNetData();
            }

        }, 1500);
    }

    /**
     * Waits 1500 ms, stops the indicators, then advances page before fetching, so the request asks
     * for the next page; onSuccess undoes the step if that page is empty. Example: page 2 becomes
     * 3 and page 3 is requested.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
                page++;
                getNetData();
            }
        }, 1500);
    }

    /**
     * Stops both the header and footer indicators whichever gesture started, and sets the
     * refresh-time caption to a fixed literal instead of a computed time. It runs before the
     * request returns, so the indicators stop before new rows appear.
     */
    private void onLoad() {
        lvOrder.stopRefresh();
        lvOrder.stopLoadMore();
        lvOrder.setRefreshTime("刚刚");
    }

    /**
     * Both fields are nulled before the superclass tears the view down. The next initView or
     * onResume then sees null, creates a new handler, resets page to 1 and wires a fresh adapter
     * to the newly injected lvOrder. mOrderEntitys is kept, so the new adapter can show the old
     * rows until the fetch replaces them.
     */
    @Override
    public void onDestroyView() {
        mHandler = null;
        mAdapter = null;
        super.onDestroyView();
    }

    /**
     * Body matches initView step for step, so when both run for one appearance two requests for
     * the same page are sent and the second result is merged like any other.
     */
    @Override
    public void onResume() {
        // onDestroyView 会清空 Handler 和适配器，这里重新创建
        if (mHandler == null) {
            mHandler = new Handler();
            page = 1;
        }
        if (mAdapter == null) {
            lvOrder.setPullLoadEnable(false);
            lvOrder.setPullRefreshEnable(false);
            lvOrder.setXListViewListener(this);
            mAdapter = new OrderAdapter();
            lvOrder.setAdapter(mAdapter);
            getNetData();
        } else {
            getNetData();
        }
        // super.onResume runs last, after the handler, adapter and fetch have been set up; every
        // resume, including a return from any launched screen, starts a fetch of the current page.
        super.onResume();
    }

    /**
     * Scratch value shared by the action methods: each writes the chosen row's id here just before
     * sending its request, so it only reflects the most recent action.
     */
    private long orderId;
    /**
     * Flag passed to TimerTextView.setTime for the row countdowns; the mobileState 45 case passes
     * the literal 11 instead.
     */
    private static final int FLAG_CODE = 101;
    /**
     * Request code for every screen launched from a row; onActivityResult compares against the
     * literal 1, so the two have to stay equal.
     */
    private final static int REQUEST_CODE = 1;

    /** 适配器 */
    private class OrderAdapter extends ZxBaseAdapter {
        /**
         * The adapter keeps no data of its own: it reads the fragment's mOrderEntitys and writes
         * the fragment's mInflater here, which needs the fragment to be attached so getActivity is
         * not null.
         */
        public OrderAdapter() {
            mInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null field counts as zero rows, so the adapter can be attached before the first
            // response arrives.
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

        /**
         * Lint's InflateParams warning is suppressed because rows are inflated with a null parent;
         * with no parent the root element's layout_ attributes are not applied and the list
         * supplies default row layout parameters.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            // Builds one order row in two steps: fields common to every order, then a cascade
            // keyed on mobileState, type and orderStatus that picks the state text, which buttons
            // show and what they do, and whether a countdown runs. Recycled rows keep the previous
            // row's state, so each branch sets visibility for the widgets it uses; hidden buttons
            // use INVISIBLE, which keeps their space, while the countdown views use GONE, which
            // removes it.
            ViewHolder holder;
            if (convertView != null) {
                // A recycled row already carries its ViewHolder in the tag, set when it was first
                // inflated below, so the view lookups happen once per inflated row.
                holder = (ViewHolder) convertView.getTag();
            } else {
                // New rows come from order_all_item; each id looked up below has to exist in that
                // layout, or the holder field stays null and its first use in the state cascade
                // throws.
                convertView = mInflater.inflate(R.layout.order_all_item, null);
                holder = new ViewHolder();
                holder.orderState = (TextView) convertView
                        .findViewById(R.id.orderState);
                holder.orderDate = (TextView) convertView
                        .findViewById(R.id.orderDate);
                holder.orderNo = (TextView) convertView
                        .findViewById(R.id.orderNo);
                // 卖家
                holder.tvBuyerName = (TextView) convertView
                        .findViewById(R.id.tvBuyerName);
                holder.goodsPic = (ImageView) convertView
                        .findViewById(R.id.goodsPic);
                holder.goodsName = (TextView) convertView
                        .findViewById(R.id.goodsName);
                holder.orderNum = (TextView) convertView
                        .findViewById(R.id.orderNum);
                // 定金
                holder.deposit = (TextView) convertView
                        .findViewById(R.id.deposit);
                // 剩余时间
                holder.tvLeftTime = (TextView) convertView
                        .findViewById(R.id.tvLeftTime);
                holder.leftTime = (TimerTextView) convertView
                        .findViewById(R.id.leftTime);
                holder.tvDeposit = (TextView) convertView
                        .findViewById(R.id.tvDeposit);
                // 咨询信息
                holder.goodsZixun = (ImageView) convertView
                        .findViewById(R.id.goods_zixun);
                // 申请退款(申请调停)
                holder.order_tuikuan_chakanbtyyy = (TextView) convertView
                        .findViewById(R.id.order_tuikuan_chakanbtyyy);
                // 没有付款就是申请退定金
                holder.order_nopay_tuidingjin = (TextView) convertView
                        .findViewById(R.id.order_nopay_tuidingjin);
                // 撤销申请(去付款)
                holder.order_tuikuan_revoketuiding = (TextView) convertView
                        .findViewById(R.id.order_tuikuan_revoketuiding);
                // Storing the holder in the tag is what lets the recycled branch above skip the
                // lookups.
                convertView.setTag(holder);
            }
            // 下单时间
            holder.orderDate.setText(DataFormatUtils
                    .formatTime3(mOrderEntitys.get(position).placeOrderTime));
            // From here the order number, date, seller name, product name, count and image are
            // filled the same way for every row before any state branch runs.
            holder.orderNo.setText(mOrderEntitys.get(position).orderNum);
            // 卖家
            holder.tvBuyerName.setText(new StringBuilder(getString(
                    R.string.order_buyer)).append(
                    mOrderEntitys.get(position).sellerName).toString());
            // Selected state is what a TextView needs to scroll a marquee when its layout asks for
            // marquee ellipsizing.
            holder.tvBuyerName.setSelected(true);
            holder.goodsName.setText(mOrderEntitys.get(position).productName);
            // The concatenation turns the count into a String, so the CharSequence overload of
            // setText is used; an int argument would select the overload that looks up a string
            // resource id.
            holder.orderNum.setText(mOrderEntitys.get(position).productNum
                    + "");
            // 多张图片以 "+" 分隔，只显示第一张
            if (mOrderEntitys.get(position).productImage != null) {
                // Only the part before the first '+' is loaded. Example: "a.jpg+b.jpg" gives index
                // 5 and loads "a.jpg"; a value without '+' is loaded whole, and a null value loads
                // an empty path instead.
                String productImg = mOrderEntitys.get(position).productImage;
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

            // The consult listener is set on every bind, replacing the recycled row's listener,
            // and reads the order through the captured position when clicked.
            holder.goodsZixun.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users get the login dialog instead of a chat. Logged-in users
                    // also need a seller id other than 0 and a non-empty seller name and avatar;
                    // otherwise only a toast is shown.
                    if (InfoBuyerStorage.newInstance(getActivity()).isLogin()) {
                        if (mOrderEntitys.get(position).sellerId == 0
                                || mOrderEntitys.get(position).sellerName
                                        .isEmpty()
                                || mOrderEntitys.get(position).sellerAvatar
                                        .isEmpty()) {
                            ToastUtils.toastShow(getActivity(),
                                    getString(R.string.order_all_wufahqsj));
                        } else {
                            // The chat screen receives the seller id converted to a string, plus
                            // the name and avatar, under the key_seller_ prefixed keys.
                            Intent intent = new Intent(getActivity(),
                                    MsgContactActivity_.class);
                            intent.putExtra("key_seller_id",
                                    String.valueOf(mOrderEntitys.get(position).sellerId));
                            intent.putExtra("key_seller_name",
                                    mOrderEntitys.get(position).sellerName);
                            intent.putExtra("key_seller_icon",
                                    mOrderEntitys.get(position).sellerAvatar);
                            // Launched with REQUEST_CODE like every other screen here, so a
                            // RESULT_OK from the chat also reloads from page 1.
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    } else {
                        new IsLoginDialog().showDialog(getActivity());
                    }
                }
            });
            // mobileState -1 is checked before type and orderStatus, so such a row shows only its
            // state text, with all buttons, the countdown and the consult icon hidden, whatever
            // its other fields hold.
            if (mOrderEntitys.get(position).mobileState == -1) {
                holder.orderState.setText(getString(R.string.orders_nopay_yicang));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                holder.goodsZixun.setVisibility(View.GONE);
            } else if (mOrderEntitys.get(position).type == 0) {
                // type 0 rows split three ways: mobileState 0 first, then orderStatus 1 with its
                // own mobileState cases, and every other orderStatus goes to commonOrder.
                if (mOrderEntitys.get(position).mobileState == 0) { // 待付定金
                    // Amounts use DecimalFormat "0.00", which always shows two decimals: 12.5
                    // becomes "12.50" and 3 becomes "3.00", with half-even rounding beyond the
                    // second place.
                    holder.tvDeposit.setText(getString(R.string.order_deposit));
                    holder.deposit.setText(getString(R.string.search_rmb_symbol)
                            + new DecimalFormat("0.00")
                                    .format(mOrderEntitys.get(position).deposits));
                    holder.orderState
                            .setText(getString(R.string.orders_nopay_dingjin));
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.goodsZixun.setVisibility(View.GONE);
                    // The left button becomes a cancel-order button: the click opens a
                    // confirmation prompt, stores it in dialog and wires its two buttons; cancel
                    // only dismisses, confirm calls cannelOrder, which dismisses it once the
                    // server answers.
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_quxiaodingdan));
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The prompt is assigned to the shared field before its
                                    // buttons are looked up, because the inner listeners and
                                    // cannelOrder's callback both reach it through that field.
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_tuidj_dingdan),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 取消订单
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            // position is the value captured at bind time;
                                                            // cannelOrder looks it up in the list as it stands
                                                            // when confirm is pressed.
                                                            cannelOrder(position);
                                                        }
                                                    });
                                }
                            });
                    // The right button opens PayDepositActivity_, passing id, order number,
                    // deposit, quantity and timeout under the keys below.
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_nopay_dingjin));
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 跳转到支付定金页
                                    Intent intent = new Intent(getActivity(),
                                            PayDepositActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    intent.putExtra("orderNum",
                                            mOrderEntitys.get(position).orderNum);
                                    intent.putExtra("deposits",
                                            mOrderEntitys.get(position).deposits);
                                    intent.putExtra("productNum",
                                            mOrderEntitys.get(position).productNum);
                                    intent.putExtra("timeout",
                                            mOrderEntitys.get(position).timeout);
                                    startActivityForResult(intent, REQUEST_CODE);
                                }
                            });

                    // The countdown shows only for a positive timeout; setTime also receives the
                    // row position, which the shared timer listener is handed later. Example:
                    // timeout 0 hides both the caption and the timer.
                    if (mOrderEntitys.get(position).timeout > 0) {
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.cashierdesk_shengyufdjtime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(
                                mOrderEntitys.get(position).timeout, "", FLAG_CODE,
                                position);
                    } else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                } else if (mOrderEntitys.get(position).orderStatus == 1) {
                    // orderStatus 1 branch of type 0 rows: the final-amount label and value, the
                    // state text and an all-hidden default are set first, then the mobileState
                    // cases override parts of it. A mobileState not listed below, such as 7, keeps
                    // just those defaults with the consult icon shown.
                    holder.tvDeposit.setText(getString(R.string.order_weikuan));
                    holder.deposit.setText(getString(R.string.search_rmb_symbol)
                            + new DecimalFormat("0.00")
                                    .format(mOrderEntitys.get(position).priceFinal));
                    holder.orderState
                            .setText(getString(R.string.orders_nopay_weikuan));
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.goodsZixun.setVisibility(View.VISIBLE);
                    // The left button and countdown need both timeout4 > 0 and isAppForBackDeposit
                    // == 0. Example: timeout4 = 120 with isAppForBackDeposit = 0 shows the button
                    // and a timeout4 countdown; timeout4 = 120 with isAppForBackDeposit = 1 hides
                    // both.
                    if (mOrderEntitys.get(position).mobileState == 1) {
                        if (mOrderEntitys.get(position).timeout4 > 0
                                && mOrderEntitys.get(position).isAppForBackDeposit == 0) {
                            holder.order_nopay_tuidingjin
                                    .setVisibility(View.VISIBLE);
                            holder.order_nopay_tuidingjin
                                    .setText(getString(R.string.order_nopay_tuidingjin));
                            holder.order_nopay_tuidingjin
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 申请退定金
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ApplyBackDepositActivity_.class);
                                            // ApplyBackDepositActivity_ is opened from several row
                                            // states and told which by the state extra: 1 here and
                                            // in mobileState 5, 2 from commonOrder mobileState 7,
                                            // and 3 from the orderStatus 4 cases in commonOrder.
                                            intent.putExtra("state", 1);
                                            intent.putExtra("orderId",
                                                    mOrderEntitys.get(position).id);
                                            intent.putExtra("sellerId",
                                                    mOrderEntitys.get(position).sellerId);
                                            intent.putExtra("sellerName",
                                                    mOrderEntitys.get(position).sellerName);
                                            intent.putExtra("sellerAvatar",
                                                    mOrderEntitys.get(position).sellerAvatar);
                                            startActivityForResult(intent,
                                                    REQUEST_CODE);
                                        }
                                    });
                            // 申请退定金剩余时间
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.goodslist_syfdj));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout4, "", FLAG_CODE,
                                    position);
                        } else {
                            holder.order_nopay_tuidingjin
                                    .setVisibility(View.INVISIBLE);
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                        // The right button is shown greyed with an empty listener; setting it
                        // replaces whatever listener the recycled row carried, so tapping it
                        // starts nothing.
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);

                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_nopay_weikuan));
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                    } else if (mOrderEntitys.get(position).mobileState == 3) {
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_nopay_weikuan));
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                    } else if (mOrderEntitys.get(position).mobileState == 5) {
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        // mobileState 5 shows the right button only while timeout3 is positive; it
                        // opens PaymentActivity_ with the order id and number.
                        if (mOrderEntitys.get(position).timeout3 > 0) {
                            holder.order_tuikuan_revoketuiding
                                    .setVisibility(View.VISIBLE);
                            holder.order_tuikuan_revoketuiding
                                    .setText(getString(R.string.order_nopay_weikuan));
                            holder.order_tuikuan_revoketuiding
                                    .setBackgroundResource(R.drawable.orderpay_btncheng);
                            holder.order_tuikuan_revoketuiding
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 去付款
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    PaymentActivity_.class);
                                            intent.putExtra("orderId",
                                                    mOrderEntitys.get(position).id);
                                            intent.putExtra("orderNum",
                                                    mOrderEntitys.get(position).orderNum);
                                            startActivityForResult(intent,REQUEST_CODE);
                                        }
                                    });
                        } else {
                            holder.order_tuikuan_revoketuiding
                                    .setVisibility(View.INVISIBLE);
                        }
                        // Caption and countdown follow a priority: both timeouts at or below 0
                        // hide them; otherwise timeout4 > 0 with isAppForBackDeposit == 0 wins and
                        // also shows the left button; anything else counts down timeout3. Example:
                        // timeout4 = 60, isAppForBackDeposit = 0, timeout3 = 300 shows the
                        // timeout4 countdown; timeout4 = 0, timeout3 = 300 shows timeout3.
                        if (mOrderEntitys.get(position).timeout4 <= 0
                                && mOrderEntitys.get(position).timeout3 <= 0) {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        } else if (mOrderEntitys.get(position).timeout4 > 0
                                && mOrderEntitys.get(position).isAppForBackDeposit == 0) {
                            // 申请退定金倒计时 timeout4
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.goodslist_syfdj));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout4, "", FLAG_CODE,
                                    position);
                            holder.order_nopay_tuidingjin
                                    .setVisibility(View.VISIBLE);
                            holder.order_nopay_tuidingjin
                                    .setText(getString(R.string.order_nopay_tuidingjin));
                            holder.order_nopay_tuidingjin
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 申请退定金
                                            Intent intent = new Intent(
                                                    getActivity(),
                                                    ApplyBackDepositActivity_.class);
                                            intent.putExtra("state", 1);
                                            intent.putExtra("orderId",
                                                    mOrderEntitys.get(position).id);
                                            intent.putExtra("sellerId",
                                                    mOrderEntitys.get(position).sellerId);
                                            intent.putExtra("sellerName",
                                                    mOrderEntitys.get(position).sellerName);
                                            intent.putExtra("sellerAvatar",
                                                    mOrderEntitys.get(position).sellerAvatar);
                                            startActivityForResult(intent,REQUEST_CODE);
                                        }
                                    });
                        } else {
                            holder.order_nopay_tuidingjin
                                    .setVisibility(View.INVISIBLE);
                            // 待支付尾款倒计时 timeout3
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyuweitime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout3, "", FLAG_CODE,
                                    position);
                        }
                    } else if (mOrderEntitys.get(position).mobileState == 15) {
                        // mobileState 15 shows a fixed caption instead of a countdown, and the
                        // right button opens a prompt whose confirm runs cancelApplyDeposit for
                        // this row.
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.orders_noreceive_ddmjxy));
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(
                                R.string.order_quxiaosqtdj).toString());
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 撤回申请退定金
                                        dialog = new OrderMsgPromptDialog().showDialog(getActivity(),
                                                        getString(R.string.orders_tuidj_msg),
                                                        getString(R.string.orders_receive_quxiao),
                                                        getString(R.string.orders_receive_queren));
                                        // 取消
                                        dialog.findViewById(R.id.dwp_btn_quxiao)
                                                .setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        // 确认 撤回申请退定金
                                        dialog.findViewById(R.id.dwp_btn_queren)
                                                .setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Confirm leaves the prompt open until
                                                        // cancelApplyDeposit's callback dismisses it through
                                                        // the shared field.
                                                        cancelApplyDeposit(position);
                                                    }
                                                });
                                    }
                                });
                    } else if (mOrderEntitys.get(position).mobileState == 19) {
                        // mobileState 19 uses the same caption and hidden left buttons as 15, but
                        // its right button is the greyed one with an empty listener.
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.orders_noreceive_ddmjxy));
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setText(getString(
                                R.string.order_nopay_weikuan).toString());
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.btn_dingdan_gary_n);
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                    } else if (mOrderEntitys.get(position).mobileState == 21) {
                        // mobileState 21 gets two buttons: the left one only opens
                        // WarmPromptDialog with a fixed message and sends nothing, while the right
                        // one asks for confirmation and then calls continueGoBuy.
                        // order_tuikuan_chakanbtyyy stays hidden.
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.orders_noreceive_mjbtytd));
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_tiaoting));
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The information dialog is stored in dialog as well, so
                                        // it becomes the one any later action callback would
                                        // dismiss.
                                        dialog = new WarmPromptDialog()
                                                .showDialog(getActivity(), getString(R.string.order_qdwydsq));
                                    }
                                });
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_jixu_goumai));
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 继续购买
                                        dialog = new OrderMsgPromptDialog()
                                                .showDialog(
                                                        getActivity(),
                                                        getString(R.string.orders_gobuy_msg),
                                                        getString(R.string.orders_receive_quxiao),
                                                        getString(R.string.orders_receive_queren));
                                        // 取消
                                        dialog.findViewById(R.id.dwp_btn_quxiao)
                                                .setOnClickListener(
                                                        new OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                        // 确认 继续购买
                                        dialog.findViewById(R.id.dwp_btn_queren)
                                                .setOnClickListener(
                                                        new OnClickListener() {
                                                            @Override
                                                            public void onClick(
                                                                    View v) {
                                                                // Confirm runs continueGoBuy for the captured
                                                                // position; the prompt closes only when that request
                                                                // answers, or stays showing after a network error.
                                                                continueGoBuy(position);
                                                            }
                                                        });
                                    }
                                });
                    } else if (mOrderEntitys.get(position).mobileState == 23) {
                        // 申请调停中
                        holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
                        // Only the state text differs from the branch defaults; every button slot
                        // and the countdown are hidden, and the consult icon stays visible.
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                    }
                } else {
                    // Any other orderStatus on a type 0 row is rendered by commonOrder, the same
                    // path rows of other types take past orderStatus 1.
                    commonOrder(position, holder);
                }
            } else { // 普通拍单
                // Rows of any type other than 0 show productPrice under the amount label;
                // orderStatus 1 is handled here and every other status goes to commonOrder.
                holder.tvDeposit.setText(getString(R.string.order_detail_jine));
                holder.deposit.setText(getString(R.string.search_rmb_symbol)
                        + new DecimalFormat("0.00")
                                .format(mOrderEntitys.get(position).productPrice));
                if (mOrderEntitys.get(position).orderStatus == 1) {
                    holder.orderState.setText(getString(R.string.orders_nopay_kuan));// 待付款
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.goodsZixun.setVisibility(View.GONE);
                    // The left button cancels the order through the same prompt-and-confirm flow
                    // as the type 0 mobileState 0 case, ending in cannelOrder.
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_quxiaodingdan));// 取消订单
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_tuidj_dingdan),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 取消订单
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            cannelOrder(position);
                                                        }
                                                    });
                                }
                            });

                    // The right button opens OrderPaymentActivity_ with id, price, quantity and
                    // order number.
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_nopay_kuan)); // 付款
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 去付款
                                    Intent intent = new Intent(getActivity(),
                                            OrderPaymentActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    intent.putExtra("productPrice",
                                            mOrderEntitys.get(position).productPrice);
                                    intent.putExtra("productNum",
                                            mOrderEntitys.get(position).productNum);
                                    intent.putExtra("orderNum",
                                            mOrderEntitys.get(position).orderNum);
                                    startActivityForResult(intent,REQUEST_CODE);
                                }
                            });

                    // timeout2 drives this row's countdown; at 0 or below both caption and timer
                    // are hidden.
                    if (mOrderEntitys.get(position).timeout2 > 0) {
                        // 待付款剩余时间 timeout2
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.cashierdesk_shengyufukuantime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(
                                mOrderEntitys.get(position).timeout2, "", FLAG_CODE,
                                position);
                    } else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                } else {
                    commonOrder(position, holder);
                }
            }

            // 剩余时间倒计时
            holder.leftTime.addObserve(mTimerEventListner);

            // Every branch ends here, after leftTime has been registered with the shared timer
            // listener even when no countdown was set; that listener reloads the current page, not
            // one row.
            return convertView;
        }

        /**
         * 普通订单
         * 
         * @param position
         * @param holder
         */
        private void commonOrder(final int position, ViewHolder holder) {
            // Renders rows by orderStatus 2 to 6; each of these statuses sets its state text, the
            // consult icon and an all-hidden default first, then its mobileState cases show
            // buttons. Any other orderStatus sets only the two price fields.
            holder.tvDeposit.setText(getString(R.string.order_detail_jine));
            holder.deposit.setText(getString(R.string.search_rmb_symbol)
                    + new DecimalFormat("0.00")
                            .format(mOrderEntitys.get(position).productPrice));
            if (mOrderEntitys.get(position).orderStatus == 2) {
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState
                        .setText(getString(R.string.orders_noreceive_fahuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                // 撤销申请
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);

                // mobileState 7 offers a refund request only while timeout5 > 0 and
                // isAppForBackMoney == 0, with a timeout5 countdown; otherwise the right button
                // and the countdown are hidden. Example: timeout5 = 90 with isAppForBackMoney = 1
                // shows neither.
                if (mOrderEntitys.get(position).mobileState == 7) {
                    holder.orderState
                            .setText(getString(R.string.orders_noreceive_fhuo));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    if (mOrderEntitys.get(position).timeout5 > 0
                            && mOrderEntitys.get(position).isAppForBackMoney == 0) {
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_state_shenqingtk));
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 申请退款
                                        Intent intent = new Intent(getActivity(),
                                                ApplyBackDepositActivity_.class);
                                        // state 2 is sent only from here, and this launch adds
                                        // product details; the product price travels under the
                                        // deposits key, which the orderStatus 4 return launches
                                        // also fill from productPrice.
                                        intent.putExtra("state", 2);
                                        intent.putExtra("orderId",
                                                mOrderEntitys.get(position).id);
                                        intent.putExtra("orderNum",
                                                mOrderEntitys.get(position).orderNum);
                                        intent.putExtra("sellerName",
                                                mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("productName",
                                                mOrderEntitys.get(position).productName);
                                        intent.putExtra("productNum",
                                                mOrderEntitys.get(position).productNum);
                                        intent.putExtra("productImage",
                                                mOrderEntitys.get(position).productImage);
                                        intent.putExtra("deposits",
                                                mOrderEntitys.get(position).productPrice);
                                        intent.putExtra("sellerId",
                                                mOrderEntitys.get(position).sellerId);
                                        intent.putExtra("sellerName",
                                                mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("sellerAvatar",
                                                mOrderEntitys.get(position).sellerAvatar);
                                        startActivityForResult(intent,REQUEST_CODE);
                                    }
                                });

                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime
                                .setText(getString(R.string.cashierdesk_shengyutuitime));
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(
                                mOrderEntitys.get(position).timeout5, "", FLAG_CODE,
                                position);

                    } else {
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.INVISIBLE);

                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                } else if (mOrderEntitys.get(position).mobileState == 23) {
                    // 申请调停中
                    holder.orderState
                            .setText(getString(R.string.orders_nopay_shenqingtiaot));
                    // Same all-hidden layout as the mobileState 23 case of type 0 rows, with the
                    // consult icon left visible.
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                } else if (mOrderEntitys.get(position).mobileState == 25) {
                    // 申请退款中
                    holder.orderState
                            .setText(getString(R.string.orders_noreceive_sqtkz));
                    // mobileState 25 shows a fixed caption without a timer, and its right button
                    // leads through a confirmation prompt to cancelBackMoney.
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_noreceive_ddmjxy));
                    // 取消申请
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(
                            R.string.order_qxtuikuan).toString());
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_quxiaosqtk_msg),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 取消申请退款
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Confirm starts cancelBackMoney for the captured
                                                            // position; that method's callback is what closes
                                                            // this prompt.
                                                            cancelBackMoney(position);
                                                        }
                                                    });

                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 27) {
                    // mobileState 27 offers the same two buttons as type 0 mobileState 21: an
                    // information-only prompt on the left and continueGoBuy through a confirmation
                    // on the right, with its own state text and caption.
                    holder.orderState
                            .setText(getString(R.string.orders_noreceive_sqtkbjj));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_noreceive_mjjjtk));
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new WarmPromptDialog()
                                            .showDialog(getActivity(), getString(R.string.order_qdwydsq));
                                }
                            });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_jixu_goumai));
                    // 继续购买
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 继续购买
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_gobuy_msg),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 继续购买
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            // Same call as the confirm button of type 0
                                                            // mobileState 21, so both states end in the same
                                                            // continueGoBuy request.
                                                            continueGoBuy(position);
                                                        }
                                                    });

                                }
                            });
                }

            } else if (mOrderEntitys.get(position).orderStatus == 3) {
                // orderStatus 3 starts from the shared all-hidden default; only mobileState 9 and
                // 33 add buttons.
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState
                        .setText(getString(R.string.orders_noreceive_fahuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                // The left button opens ShowWuLiuHomeActivity_ with id and order number, and the
                // right button asks for the pay password before confirming.
                if (mOrderEntitys.get(position).mobileState == 9) { // 待确认收货
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_state_showwuliu));
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 物流动向
                                    Intent intent = new Intent(
                                            getActivity(),
                                            ShowWuLiuHomeActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    intent.putExtra("orderNum",
                                            mOrderEntitys.get(position).orderNum);
                                    startActivityForResult(intent,
                                            REQUEST_CODE);
                                }
                            });
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_state_querenreceive));
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                                // 输入支付密码后确认收货
                                @Override
                                public void onClick(View v) {
                                    // Confirmation takes two requests in a row: the typed password
                                    // is checked with PayApi first, and only its success sends
                                    // sureGetGoods for the row. The PayPwdDialog becomes dialog so
                                    // sureGetGoods can close it.
                                    dialog = new PayPwdDialog().showDialog(getActivity());
                                    dwp_txt_content = (EditText) dialog
                                            .findViewById(R.id.dwp_txt_content);
                                    dialog.findViewById(R.id.dwp_btn_return)
                                            .setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // 确认收货
                                                    String paypwd = dwp_txt_content.getText().toString()
                                                            .trim();
                                                    // Trimmed input shorter than 6 characters is
                                                    // rejected locally with a toast and no request.
                                                    // Example: "12345" is rejected, while " 123456 "
                                                    // trims to six characters and is sent.
                                                    if (paypwd.length() < 6) {
                                                        ToastUtils.toastShow(
                                                                getActivity(),
                                                                R.string.pay_paypwd_cw);
                                                    } else {
                                                        // On a failed password check or a network error only
                                                        // a toast appears; the password dialog stays open
                                                        // and nothing is sent for the order.
                                                        PayApi.getInstance().checkPayPassword(getActivity(),
                                                                        paypwd,
                                                                        new PayCallback() {
                                                                            @Override
                                                                            public void onSuccess(
                                                                                    int code,
                                                                                    String msg,
                                                                                    String content) {
                                                                                // position is the bind-time index, resolved against
                                                                                // the list at the moment the password check
                                                                                // succeeds.
                                                                                sureGetGoods(position);
                                                                            }
                                                                            @Override
                                                                            public void onNetworkError() {
                                                                                ToastUtils.toastShow(
                                                                                        getActivity(),
                                                                                        R.string.search_net_error);
                                                                            }
                                                                            @Override
                                                                            public void onFailure(
                                                                                    int code,
                                                                                    String msg) {
                                                                                ToastUtils.toastShow(
                                                                                        getActivity(),
                                                                                        msg);
                                                                            }
                                                                        });
                                                    }
                                                }
                                            });
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 33) {
                    // mobileState 33 shows only the right button, which opens a prompt whose
                    // confirm runs applyToDelay for this row.
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_yanqi));

                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_yanqi_msg),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 延期收货
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            applyToDelay(position);
                                                        }
                                                    });
                                }
                            });
                }
            } else if (mOrderEntitys.get(position).orderStatus == 4) {
                // orderStatus 4 sets its state text, the consult icon and an all-hidden default
                // before the mobileState cases; the cases differ in which buttons they show and
                // which screen or action each opens.
                holder.orderState
                        .setText(getString(R.string.orders_receive_shouhuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);// 撤销申请
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                holder.goodsZixun.setVisibility(View.VISIBLE);
                // mobileState 11 shows share on the left and evaluation on the right, plus a
                // return button in order_tuikuan_chakanbtyyy while isAppForBackGood is 0, with a
                // timeout7 countdown when timeout7 is positive. Example: isAppForBackGood = 0 and
                // timeout7 = 0 shows the return button but no timer.
                if (mOrderEntitys.get(position).mobileState == 11) {
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_receive_shaidan));// 晒单
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 对这个订单分享
                                    shareOrder(position);
                                }
                            });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_pingjia));// 评价
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 对这个订单评价
                                    Intent intent = new Intent(getActivity(),
                                            EvaluateActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    startActivityForResult(intent,REQUEST_CODE);
                                }
                            });

                    // order_tuikuan_chakanbtyyy 申请退货
                    if (mOrderEntitys.get(position).isAppForBackGood == 0) {
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_chakanbtyyy
                                .setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_tuikuan_chakanbtyyy
                                .setText(getString(R.string.order_state_shenqingth));
                        holder.order_tuikuan_chakanbtyyy
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 申请退货
                                        Intent intent = new Intent(
                                                getActivity(),
                                                ApplyBackDepositActivity_.class);
                                        // state 3 is sent from every return button in this status
                                        // (mobileState 11, 29 and 31), each with the same extras.
                                        intent.putExtra("state", 3);
                                        intent.putExtra("orderId",
                                                mOrderEntitys.get(position).id);
                                        intent.putExtra("orderNum",
                                                mOrderEntitys.get(position).orderNum);
                                        intent.putExtra("deposits",
                                                mOrderEntitys.get(position).productPrice);
                                        intent.putExtra("sellerId",
                                                mOrderEntitys.get(position).sellerId);
                                        intent.putExtra("sellerName",
                                                mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("sellerAvatar",
                                                mOrderEntitys.get(position).sellerAvatar);
                                        startActivityForResult(intent,REQUEST_CODE);
                                    }
                                });
                        if (mOrderEntitys.get(position).timeout7 > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout7, "", FLAG_CODE,
                                    position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    } else {
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }

                } else if (mOrderEntitys.get(position).mobileState == 13) {
                    // mobileState 13 shows only share and evaluation, without a return option or
                    // countdown.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_receive_shaidan));// 晒单
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 对这个订单分享
                                    shareOrder(position);
                                }
                            });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_pingjia));// 评价
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 对这个订单评价
                                    Intent intent = new Intent(getActivity(),
                                            EvaluateActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    startActivityForResult(intent,REQUEST_CODE);
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 23) {
                    // 申请调停中
                    holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                } else if (mOrderEntitys.get(position).mobileState == 29) {
                    // mobileState 29 puts the return button in order_nopay_tuidingjin, under the
                    // same isAppForBackGood and timeout7 rules as mobileState 11, and always shows
                    // evaluation on the right.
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
                                    public void onClick(View v) {
                                        Intent intent = new Intent(
                                                getActivity(),
                                                ApplyBackDepositActivity_.class);
                                        intent.putExtra("state", 3);
                                        intent.putExtra("orderId",
                                                mOrderEntitys.get(position).id);
                                        intent.putExtra("orderNum",
                                                mOrderEntitys.get(position).orderNum);
                                        intent.putExtra("deposits",
                                                mOrderEntitys.get(position).productPrice);
                                        intent.putExtra("sellerId",
                                                mOrderEntitys.get(position).sellerId);
                                        intent.putExtra("sellerName",
                                                mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("sellerAvatar",
                                                mOrderEntitys.get(position).sellerAvatar);
                                        startActivityForResult(intent,REQUEST_CODE);
                                    }
                                });
                        if (mOrderEntitys.get(position).timeout7 > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout7, "", FLAG_CODE,
                                    position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    } else {
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_pingjia));// 评价
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 评价
                                    Intent intent = new Intent(getActivity(),
                                            EvaluateActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    startActivityForResult(intent,REQUEST_CODE);
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 30) {
                    // mobileState 30 shows its own state text and hides every button and the
                    // countdown.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_ddywc));
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                } else if (mOrderEntitys.get(position).mobileState == 31) {
                    // mobileState 31 matches 29 except that the right button shares the order
                    // through shareOrder instead of opening evaluation.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_shouhuo));
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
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
                                    public void onClick(View v) {
                                        // 申请退货
                                        Intent intent = new Intent(
                                                getActivity(),
                                                ApplyBackDepositActivity_.class);
                                        intent.putExtra("state", 3);
                                        intent.putExtra("orderId",
                                                mOrderEntitys.get(position).id);
                                        intent.putExtra("orderNum",
                                                mOrderEntitys.get(position).orderNum);
                                        intent.putExtra("deposits",
                                                mOrderEntitys.get(position).productPrice);
                                        intent.putExtra("sellerId",
                                                mOrderEntitys.get(position).sellerId);
                                        intent.putExtra("sellerName",
                                                mOrderEntitys.get(position).sellerName);
                                        intent.putExtra("sellerAvatar",
                                                mOrderEntitys.get(position).sellerAvatar);
                                        startActivityForResult(intent,REQUEST_CODE);
                                    }
                                });
                        if (mOrderEntitys.get(position).timeout7 > 0) {
                            holder.tvLeftTime.setVisibility(View.VISIBLE);
                            holder.tvLeftTime
                                    .setText(getString(R.string.cashierdesk_shengyutuihuotime));
                            holder.leftTime.setVisibility(View.VISIBLE);
                            holder.leftTime.setTime(
                                    mOrderEntitys.get(position).timeout7, "", FLAG_CODE,
                                    position);
                        } else {
                            holder.tvLeftTime.setVisibility(View.GONE);
                            holder.leftTime.setVisibility(View.GONE);
                        }
                    } else {
                        holder.order_nopay_tuidingjin
                                .setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_shaidan));// 晒单
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 对这个订单分享
                                    shareOrder(position);
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 41) {
                    // 申请退货中
                    holder.orderState
                            .setText(getString(R.string.orders_receive_sqthz));
                    // mobileState 41 shows a fixed caption without a timer and a withdraw button
                    // whose confirmation runs cannelApplyGoods.
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_noreceive_ddmjxy));
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE); // 撤销退货
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_state_chexiaosqth));
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_tuihuo_msg),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 撤销退货
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            cannelApplyGoods(position);
                                                        }
                                                    });
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 45) {
                    // 卖方同意退货
                    holder.orderState
                            .setText(getString(R.string.orders_receive_ketuihuo));
                    // The right button opens ApplyBackGoodsSuccessActivity_ with the order id;
                    // while timeout6 is positive the caption is emptied and the timer runs with
                    // flag 11 instead of FLAG_CODE.
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_receive_fahuo));// 发回
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            getActivity(),
                                            ApplyBackGoodsSuccessActivity_.class);
                                    intent.putExtra("orderId",
                                            mOrderEntitys.get(position).id);
                                    startActivityForResult(intent,REQUEST_CODE);
                                }
                            });
                    if (mOrderEntitys.get(position).timeout6 > 0) {
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText("");
                        holder.leftTime.setVisibility(View.VISIBLE);
                        holder.leftTime.setTime(
                                mOrderEntitys.get(position).timeout6, "", 11, position);
                    } else {
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                    }
                } else if (mOrderEntitys.get(position).mobileState == 47) {
                    // mobileState 47 combines the information-only prompt on the left with the
                    // same withdraw flow as 41 on the right, ending in cannelApplyGoods.
                    holder.orderState
                            .setText(getString(R.string.orders_receive_sqthbjj));
                    holder.order_tuikuan_chakanbtyyy
                            .setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(getString(R.string.orders_receive_mjbtyth));
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin
                            .setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin
                            .setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin
                            .setText(getString(R.string.order_tiaoting)); // 调停
                    holder.order_nopay_tuidingjin
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new WarmPromptDialog()
                                            .showDialog(getActivity(), getString(R.string.order_qdwydsq));
                                }
                            });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding
                            .setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding
                            .setText(getString(R.string.order_state_chexiaosqth));
                    holder.order_tuikuan_revoketuiding
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog = new OrderMsgPromptDialog()
                                            .showDialog(
                                                    getActivity(),
                                                    getString(R.string.orders_tuihuo_msg),
                                                    getString(R.string.orders_receive_quxiao),
                                                    getString(R.string.orders_receive_queren));
                                    // 取消
                                    dialog.findViewById(R.id.dwp_btn_quxiao)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                    // 确认 撤销退货
                                    dialog.findViewById(R.id.dwp_btn_queren)
                                            .setOnClickListener(
                                                    new OnClickListener() {
                                                        @Override
                                                        public void onClick(
                                                                View v) {
                                                            cannelApplyGoods(position);
                                                        }
                                                    });
                                }
                            });
                } else if (mOrderEntitys.get(position).mobileState == 49) {
                    // 退货中
                    holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
                    // mobileState 49 shows its state text only; all buttons and the countdown are
                    // hidden.
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
                } else if (mOrderEntitys.get(position).mobileState == 55) {
                    // mobileState 55 shares 49's state text but adds a fixed caption, the
                    // information-only prompt on the left and a right button whose confirmation
                    // runs cannelBackMoney.
                    holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_receive_mjjq));
                    holder.leftTime.setVisibility(View.GONE);
                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting)); // 调停
                    holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                        }
                    });
                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                    holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                    holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_chexiaotk)); // 撤销退款
                    holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new OrderMsgPromptDialog().showDialog(getActivity(),
                                    getString(R.string.orders_chexiaotk_msg),
                                    getString(R.string.orders_receive_quxiao),
                                    getString(R.string.orders_receive_queren));
                            // 取消
                            dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // 确认 撤销退款
                            dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cannelBackMoney(position);
                                }
                            });
                        }
                    });
                }
            } else if (mOrderEntitys.get(position).orderStatus == 5) {
                // orderStatus 5 hides the consult icon, all buttons and the timer; only the
                // caption can show, using the row's own stateDescribe text.
                holder.goodsZixun.setVisibility(View.GONE);
                holder.orderState
                        .setText(getString(R.string.orders_receive_yizuofei));// 订单已作废
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                // A null or empty stateDescribe hides the caption, so no blank line is left in the
                // row.
                if (mOrderEntitys.get(position).stateDescribe != null
                        && !mOrderEntitys.get(position).stateDescribe
                                .isEmpty()) {
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime
                            .setText(mOrderEntitys.get(position).stateDescribe);
                } else {
                    holder.tvLeftTime.setVisibility(View.GONE);
                }

                holder.leftTime.setVisibility(View.GONE);
            } else if (mOrderEntitys.get(position).orderStatus == 6) {
                // orderStatus 6 rows show buttons only for mobileState 13, chosen by the isEvluate
                // and isShare flags; other mobileState values keep the all-hidden default.
                holder.goodsZixun.setVisibility(View.VISIBLE);
                holder.orderState
                        .setText(getString(R.string.orders_receive_shouhuo));
                holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                holder.tvLeftTime.setVisibility(View.GONE);
                holder.leftTime.setVisibility(View.GONE);
                if (mOrderEntitys.get(position).mobileState == 13) {
                    // The flag pair picks the buttons: (0, 0) shows share and evaluate, (0, 1)
                    // evaluate only, (1, 0) share only, and any other pair, such as (1, 1) or one
                    // containing 2, shows none.
                    if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 0) {
                        // 晒单 评价
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin
                                .setBackgroundResource(R.drawable.orderpay_btnlan);
                        holder.order_nopay_tuidingjin
                                .setText(getString(R.string.order_receive_shaidan));// 晒单
                        holder.order_nopay_tuidingjin
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 对这个订单分享
                                        shareOrder(position);
                                    }
                                });
                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_receive_pingjia));// 评价
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 对这个订单评价
                                        Intent intent = new Intent(
                                                getActivity(),
                                                EvaluateActivity_.class);
                                        intent.putExtra("orderId",
                                                mOrderEntitys.get(position).id);
                                        startActivityForResult(intent,REQUEST_CODE);
                                    }
                                });
                    } else if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 1) {
                        // 已晒单 评价
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);

                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));// 评价
                        holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 对这个订单评价
                                Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
                                intent.putExtra("orderId", mOrderEntitys.get(position).id);
                                startActivityForResult(intent,REQUEST_CODE);
                            }
                        });
                    } else if (mOrderEntitys.get(position).isEvluate == 1 && mOrderEntitys.get(position).isShare == 0) {
                        // 已评价 晒单
                        holder.order_tuikuan_chakanbtyyy
                                .setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.tvLeftTime.setVisibility(View.GONE);
                        holder.leftTime.setVisibility(View.GONE);

                        holder.order_tuikuan_revoketuiding
                                .setVisibility(View.VISIBLE);
                        holder.order_tuikuan_revoketuiding
                                .setBackgroundResource(R.drawable.orderpay_btncheng);
                        holder.order_tuikuan_revoketuiding
                                .setText(getString(R.string.order_receive_shaidan));// 晒单
                        holder.order_tuikuan_revoketuiding
                                .setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 对这个订单分享
                                        shareOrder(position);
                                    }
                                });
                    } else {
                        // 已评价 已晒单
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
         * Opens ShareOrderActivity_ with the row's id under key_order_id; like the other launches
         * it uses REQUEST_CODE, so a RESULT_OK reloads the list.
         */
        private void shareOrder(int position) {
            Intent intent = new Intent(getActivity(), ShareOrderActivity_.class);
            intent.putExtra("key_order_id", mOrderEntitys.get(position).id);
            startActivityForResult(intent,REQUEST_CODE);
        }

        /**
         * Caches the views of one inflated row so recycled rows skip findViewById; the fields are
         * filled once when the row is inflated and the views they point to are rewritten on every
         * bind.
         */
        class ViewHolder {
            ImageView goodsPic; // 商品图片
            TextView orderState; // 订单状态
            TextView orderNo; // 订单号
            TextView orderDate; // 下单时间
            TextView tvBuyerName; // 卖家
            TextView goodsName; // 商品名字
            TextView orderNum; // 商品数量
            TextView deposit; // 定金
            TextView tvLeftTime; // 倒计时
            TimerTextView leftTime; // 剩余时间

            TextView tvDeposit; // 定金名称
            ImageView goodsZixun; // 咨询
            TextView order_tuikuan_chakanbtyyy; // 申请退款(申请调停)
            TextView order_nopay_tuidingjin; // 没有付款就是申请退定金
            TextView order_tuikuan_revoketuiding; // 撤销申请(去付款)
        }
    }

    /**
     * One listener is shared by every row's timer and registered again on each bind. onTimeOver
     * ignores the position it receives and reloads the current page, whose rows are merged by
     * onSuccess; earlier pages are not refetched.
     */
    TimerEventListner mTimerEventListner = new TimerEventListner() {
        @Override
        public void onTimeOver(int position) {
            // Calls getNetData on whatever page is current, so with page above 1 only that page is
            // refetched and merged through the tail check.
            getNetData();
        }

        @Override
        public void onTimeNotice(int position, long markTime) {
        }
    };
}
