/*
 * Lists the buyer's orders for orderStatus 3 in a pull-to-refresh XListView, fetched through
 * OrderApi in pages of ROWS rows and held in mOrderEntitys. initView and onResume build the
 * adapter and call getNetData, whose callback merges the fetched page into mOrderEntitys and
 * either redraws or falls back to the empty-state image. OrderAdapter.getView picks the status
 * text, amount, countdown and up to three action buttons for each row from its type, orderStatus
 * and mobileState. Buttons either start a child activity with REQUEST_CODE, which onActivityResult
 * answers with a reload from page 1, or open a confirm dialog held in the shared dialog field.
 * Confirming calls one of the OrderApi action methods at the end, which dismiss that dialog and
 * refetch the current page.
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
public class OrderAfterSaleFragment extends BaseFragment implements IXListViewListener {
	@ViewById
	XListView lvOrder;
	/**
	 * Rows currently shown, read by index from the adapter and every click handler. It stays null
	 * until a fetch returns rows, and page 1 replaces it with the list object handed to the
	 * callback, so later clear and addAll calls act on that list.
	 */
	private List<OrderEntity> mOrderEntitys;
	/**
	 * A null adapter marks a view that has not been set up. onDestroyView resets it to null so the
	 * next initView or onResume attaches a new adapter to the new list view.
	 */
	private OrderAdapter mAdapter;
	/**
	 * Empty-state image: setDefaultData shows it when there is nothing to list, and a page 1 reply
	 * with rows hides it.
	 */
	@ViewById
	ImageView pic_loading_nosuju;
	/**
	 * Set by the OrderAdapter constructor, so it exists before any getView call inflates a row.
	 */
	private LayoutInflater mInflater;
	/**
	 * Posts the delayed refresh and load-more work. It is null after onDestroyView, and whichever
	 * of initView or onResume recreates it also resets page to 1.
	 */
	private Handler mHandler;
	/**
	 * Status filter sent with every list request; nothing in this class changes it.
	 */
	private int orderStatus = 3;
	/**
	 * One-based page number of the last request. Load-more raises it, refresh and onActivityResult
	 * reset it to 1, and an empty reply for a later page steps it back.
	 */
	private int page = 1;
	/**
	 * Page size for both the request and the offset math in getNetData: page 3 covers rows 10 to
	 * 14.
	 */
	private final int ROWS = 5;
	/**
	 * Refreshed from InfoBuyerStorage on every getNetData call and reused by the action methods,
	 * which only run from rows that a fetch produced.
	 */
	private long buyerId;
	/**
	 * Id of the order most recently passed to one of the action methods.
	 */
	private long orderId;
	/**
	 * Holds only the most recently shown dialog. Each confirm button and each action callback
	 * reaches the dialog through this field, so opening another dialog first makes those later
	 * calls act on the new one.
	 */
	private Dialog dialog;
	/**
	 * Password field of the latest PayPwdDialog, read when its return button is tapped.
	 */
	private EditText dwp_txt_content;
	/**
	 * Third argument of TimerTextView.setTime for every countdown here except the mobileState 45
	 * row, which passes 11.
	 */
	private static final int FLAG_CODE = 101;
	/**
	 * Every child activity in this class is started with this one request code.
	 */
	private static final int REQUEST_CODE = 1;
	@Override
	public void initView() {
		// A missing handler means a fresh view, so paging restarts at the first page.
		if (mHandler == null) {
			mHandler = new Handler();
			page = 1;
		}
		if(mAdapter==null){
		lvOrder.setPullLoadEnable(false);
		lvOrder.setPullRefreshEnable(false);
		lvOrder.setXListViewListener(this);
		mAdapter = new OrderAdapter();
		lvOrder.setAdapter(mAdapter);
		getNetData();
		}else{
			getNetData();
		}
	}

	/**
	 * Requests the current page for the stored buyer and merges the reply. Page 1 replaces the
	 * whole list. A later page replaces the rows from its offset onwards. An empty later page
	 * undoes the page increment. The list is then redrawn, or the empty state is shown when
	 * nothing remains.
	 */
	private void getNetData() {
		InfoBuyerStorage iStorage = InfoBuyerStorage.newInstance(getActivity());
		buyerId = iStorage.getBuyerId();
		OrderApi.getInstance().getOrderLIst(getActivity(), buyerId, orderStatus, page, ROWS,
				new OrderCallback() {

					@Override
					public void onSuccess(int code, OrderMsgEntity result, List<OrderEntity> aOrderEntitys) {
						// Page 1 drops the old rows before anything else, so an empty first page
						// leaves an empty list and ends in setDefaultData.
						if (page == 1 && mOrderEntitys != null) {
							mOrderEntitys.clear();
						}
						if (page == 1) {
							// Only a non-empty first page hides the empty image and turns both
							// pull gestures back on.
							if (aOrderEntitys != null && aOrderEntitys.size() > 0) {
								if (pic_loading_nosuju.getVisibility() == View.VISIBLE) {
									pic_loading_nosuju.setVisibility(View.GONE);
								}
								mOrderEntitys = aOrderEntitys;
								lvOrder.setPullRefreshEnable(true);
								lvOrder.setPullLoadEnable(true);
							}
						} else {
							if (aOrderEntitys != null && aOrderEntitys.size() > 0) {
								if (mOrderEntitys != null && mOrderEntitys.size() > 0) {
									// Rows already held from this page onwards are replaced by the
									// fetched page, so a refetch updates them instead of appending.
									int start = Math.min((page - 1) * ROWS, mOrderEntitys.size());
									// Worked numbers: page 3 while holding 12 rows gives start =
									// min(10, 12) = 10, rows 10 and 11 are removed and the 5
									// fetched rows appended, leaving 15. Holding only 8 rows gives
									// start = 8, nothing is removed and the 5 rows are appended,
									// leaving 13.
									mOrderEntitys.subList(start, mOrderEntitys.size()).clear();
									mOrderEntitys.addAll(aOrderEntitys);
								} else {
									// With nothing held yet, the fetched list object becomes the
									// held list itself.
									mOrderEntitys = aOrderEntitys;
								}
							} else {
								// An empty later page steps the counter back, so page 2 returning
								// nothing leaves page at 1 and the next load-more asks for page 2
								// again.
								page = page - 1;
							}
						}
						// With rows to show and an adapter present the list is redrawn. Otherwise
						// setDefaultData clears the list, shows the empty image and disables both
						// pull gestures.
						if (mOrderEntitys != null && mOrderEntitys.size() > 0&&mAdapter!=null) {
							mAdapter.notifyDataSetChanged();
						}else{
							setDefaultData();
						}
					}

					@Override
					public void onNetworkError() {
						// A network error changes no list state. It only shows a toast.
						ToastUtils.toastShow(getActivity(), R.string.toast_newpwd6);
					}

					@Override
					public void onFailure(int code, String msg) {
						// Failure codes 2 and 0 are silent. Any other code shows the server
						// message.
						if(code!=2&&code!=0){
							ToastUtils.toastShow(getActivity(), msg);
						}
					}
				});
	}

	/**
	 * Returns true when the element sitting aModel-size positions from the end of the held list
	 * has the same id as the first element of the batch. For 10 held rows and a batch of 5, it
	 * compares the batch's first id with index 5. The batch must be non-empty, and the held list
	 * non-null and at least as long as the batch, or the get calls throw.
	 */
	public boolean isContainsAll(List<OrderEntity> aOrderEntity) {
		long id = aOrderEntity.get(0).id;
		if (mOrderEntitys.get(mOrderEntitys.size() - aOrderEntity.size()).id == id) {
			return true;
		}
		return false;
	}
	/**
	 * Shows the empty state. It clears the held rows and redraws so that no stale rows stay
	 * visible, and disables both pull directions so only a page 1 reply with rows enables them
	 * again.
	 */
	private void setDefaultData(){
		if(mOrderEntitys!=null){
		mOrderEntitys.clear();
		}
		if(mAdapter!=null){
		mAdapter.notifyDataSetChanged();
		}
		lvOrder.setPullLoadEnable(false);
		lvOrder.setPullRefreshEnable(false);
		if (pic_loading_nosuju.getVisibility() != View.VISIBLE) {
			pic_loading_nosuju.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every child activity is started with the same REQUEST_CODE, so any of them finishing
		// with RESULT_OK clears the list and refetches from the first page.
		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			if (mOrderEntitys != null && mOrderEntitys.size() > 0) {
				mOrderEntitys.clear();
			}
			// Resetting to the first page makes the reply replace the whole list instead of
			// merging into a later page.
			page = 1;
			 getNetData();
		}
	}
	/**
	 * Binds rows straight from the fragment's mOrderEntitys. getItem and getItemId return null and
	 * 0, so anything needing a row's data indexes mOrderEntitys by position, as every click
	 * handler here does.
	 */
	private class OrderAdapter extends ZxBaseAdapter {

		public OrderAdapter() {
			// Needs the fragment attached, since it asks the host activity for the inflater
			// service.
			mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A list that has not been fetched yet counts as zero rows, so the list view draws
			// nothing instead of failing.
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the holder stored as the view's tag. A recycled row keeps
			// the visibility, text, background and listener of whatever row it showed before, so
			// each branch below resets the buttons and timer it relies on.
			ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				// Inflating without a parent is why the InflateParams lint warning is suppressed
				// on this method.
				convertView = mInflater.inflate(R.layout.order_all_item, null);
				holder = new ViewHolder();
				holder.orderState = (TextView) convertView.findViewById(R.id.orderState);
				holder.orderDate = (TextView) convertView.findViewById(R.id.orderDate);
				holder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
				holder.tvBuyerName = (TextView) convertView.findViewById(R.id.tvBuyerName);
				holder.goodsPic = (ImageView) convertView.findViewById(R.id.goodsPic);
				holder.goodsName = (TextView) convertView.findViewById(R.id.goodsName);
				holder.orderNum = (TextView) convertView.findViewById(R.id.orderNum);
				holder.deposit = (TextView) convertView.findViewById(R.id.deposit);
				holder.tvLeftTime = (TextView) convertView.findViewById(R.id.tvLeftTime);
				holder.leftTime = (TimerTextView) convertView.findViewById(R.id.leftTime);
				holder.tvDeposit = (TextView) convertView.findViewById(R.id.tvDeposit);
				holder.goodsZixun = (ImageView) convertView.findViewById(R.id.goods_zixun);
				holder.order_tuikuan_chakanbtyyy = (TextView) convertView.findViewById(R.id.order_tuikuan_chakanbtyyy);
				holder.order_nopay_tuidingjin = (TextView) convertView.findViewById(R.id.order_nopay_tuidingjin);
				holder.order_tuikuan_revoketuiding = (TextView) convertView.findViewById(R.id.order_tuikuan_revoketuiding);
				convertView.setTag(holder);
			}
			// These fields are filled the same way for every row, before the status-specific
			// branches run.
			holder.orderDate.setText(DataFormatUtils.formatTime3(mOrderEntitys.get(position).placeOrderTime));
			holder.orderNo.setText(mOrderEntitys.get(position).orderNum);
			holder.tvBuyerName
					.setText(new StringBuilder(getString(R.string.order_buyer)).append(mOrderEntitys.get(position).sellerName).toString());
			// The selected state is what lets a marquee-ellipsized TextView scroll, if the row
			// layout configures it that way.
			holder.tvBuyerName.setSelected(true);
			holder.goodsName.setText(mOrderEntitys.get(position).productName);
			holder.orderNum.setText(new StringBuilder(String.valueOf(mOrderEntitys.get(position).productNum)).toString());
			// Only the text before the first "+" is loaded, so "a.jpg+b.jpg" loads "a.jpg". A null
			// image loads an empty path.
			if (mOrderEntitys.get(position).productImage != null) {
				String productImg = mOrderEntitys.get(position).productImage;
				int plusIndex = productImg.indexOf("+");
				if (productImg.indexOf("+") < 0) {
					loadImage(productImg, holder.goodsPic);
				} else {
					String newproductImg = productImg.substring(0, plusIndex);
					loadImage(newproductImg, holder.goodsPic);
				}
			} else {
				loadImage("", holder.goodsPic);
			}
			// The consult icon checks the stored login first and shows the login dialog when
			// logged out. When logged in it opens the chat screen, but only if the seller id is
			// non-zero and the name and avatar are non-empty. The seller id is sent as a String
			// extra.
			holder.goodsZixun.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InfoBuyerStorage iStorage = InfoBuyerStorage.newInstance(getActivity());
					if (iStorage.isLogin()) {
						if (mOrderEntitys.get(position).sellerId != 0 && !mOrderEntitys.get(position).sellerName.isEmpty()
								&& !mOrderEntitys.get(position).sellerAvatar.isEmpty()) {
							Intent intent = new Intent(getActivity(), MsgContactActivity_.class);
							intent.putExtra("key_seller_id", String.valueOf(mOrderEntitys.get(position).sellerId));
							intent.putExtra("key_seller_name", mOrderEntitys.get(position).sellerName);
							intent.putExtra("key_seller_icon", mOrderEntitys.get(position).sellerAvatar);
							startActivityForResult(intent, REQUEST_CODE);
						} else {
							ToastUtils.toastShow(getActivity(), getString(R.string.order_all_wufahqsj));
						}
					} else {
						new IsLoginDialog().showDialog(getActivity());
					}
				}
			});
			// Branch order: mobileState -1 is checked first, whatever the type. Type 0 then tests
			// mobileState 0, then orderStatus 1, and otherwise hands over to commonOrder. Any
			// other type tests orderStatus 1 and otherwise hands over to commonOrder.
			if (mOrderEntitys.get(position).mobileState == -1) {
				holder.orderState.setText(getString(R.string.orders_nopay_yicang));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				holder.goodsZixun.setVisibility(View.GONE);
			} else {
				if (mOrderEntitys.get(position).type == 0) {
					// The mobileState 0 row offers two buttons: the first opens a confirm dialog
					// that cancels the order through cannelOrder, and the second opens
					// PayDepositActivity_ with the order's amount and timeout. A countdown shows
					// when timeout is positive.
					if (mOrderEntitys.get(position).mobileState == 0) {
						holder.tvDeposit.setText(getString(R.string.order_deposit));
						holder.deposit.setText(new StringBuilder(getString(R.string.search_rmb_symbol)).append(
								new DecimalFormat("0.00").format(mOrderEntitys.get(position).deposits)).toString());
						holder.orderState.setText(getString(R.string.orders_nopay_dingjin));
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
						holder.goodsZixun.setVisibility(View.GONE);// 隐藏
						holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
						holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
						holder.order_nopay_tuidingjin.setText(getString(R.string.order_quxiaodingdan));
						holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The dialog stays open after confirming. cannelOrder dismisses it
								// only when the server answers with success or failure; a network
								// error leaves it open.
								dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuidj_dingdan),
										getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
								dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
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
								Intent intent = new Intent(getActivity(), PayDepositActivity_.class);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								intent.putExtra("deposits", mOrderEntitys.get(position).deposits);
								intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
								intent.putExtra("timeout", mOrderEntitys.get(position).timeout);
								startActivityForResult(intent, REQUEST_CODE);
								
							}
						});
						if (mOrderEntitys.get(position).timeout > 0) {
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufdjtime));
							holder.leftTime.setVisibility(View.VISIBLE);
							// The row position passed here comes back in onTimeOver when this
							// countdown ends.
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout,"",FLAG_CODE,position);
						} else {
							holder.tvLeftTime.setVisibility(View.GONE);
							holder.leftTime.setVisibility(View.GONE);
						}
					} else if (mOrderEntitys.get(position).orderStatus == 1) {
						// Type 0 with orderStatus 1 shows priceFinal and first hides all three
						// buttons and the timer. The mobileState branches below then turn on only
						// what they use.
						holder.tvDeposit.setText(getString(R.string.order_weikuan));
						holder.deposit.setText(new StringBuilder(getString(R.string.search_rmb_symbol)).append(
								new DecimalFormat("0.00").format(mOrderEntitys.get(position).priceFinal)).toString());
						holder.orderState.setText(getString(R.string.orders_nopay_weikuan));
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
						holder.goodsZixun.setVisibility(View.VISIBLE);
						// For mobileState 1, the deposit-refund button and its timeout4 countdown
						// appear only when timeout4 is positive and isAppForBackDeposit is 0. The
						// third button is grey, and its empty listener replaces any handler left
						// over from a recycled row.
						if (mOrderEntitys.get(position).mobileState == 1) {
							if(mOrderEntitys.get(position).timeout4>0&&mOrderEntitys.get(position).isAppForBackDeposit==0){
							holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
							holder.order_nopay_tuidingjin.setText(getString(R.string.order_nopay_tuidingjin));
							holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent=new Intent(getActivity(), ApplyBackDepositActivity_.class);
									// State 1 tells ApplyBackDepositActivity_ which request to
									// build. The return-request rows further down send 2 and 3 for
									// their own cases.
									intent.putExtra("state", 1);
									intent.putExtra("orderId", mOrderEntitys.get(position).id);
									intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
									intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
									intent.putExtra("sellerAvatar",mOrderEntitys.get(position).sellerAvatar);
									startActivityForResult(intent, REQUEST_CODE);
								}
							});
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.goodslist_syfdj));
							holder.leftTime.setVisibility(View.VISIBLE);
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout4,"",FLAG_CODE,position);
							}else{
								holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
								holder.tvLeftTime.setVisibility(View.GONE);
								holder.leftTime.setVisibility(View.GONE);	
							}
							holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
							holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
							holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
							holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
						}else if (mOrderEntitys.get(position).mobileState == 3) {
							// mobileState 3 shows only the grey third button, whose listener does
							// nothing.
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
						}else if (mOrderEntitys.get(position).mobileState == 5) {
							holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
							// For mobileState 5, the payment button that opens PaymentActivity_
							// appears only while timeout3 is positive.
							if(mOrderEntitys.get(position).timeout3>0){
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
							}else{
								holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
							}
							// The countdown prefers timeout4 while the deposit-refund request is
							// still open. Example: timeout4 = 300 with isAppForBackDeposit = 0
							// shows timeout4 and the refund button. timeout4 = 0 with timeout3 =
							// 600 shows timeout3 and hides that button.
							if (mOrderEntitys.get(position).timeout4>0||mOrderEntitys.get(position).timeout3>0) {
								if (mOrderEntitys.get(position).timeout4>0&&mOrderEntitys.get(position).isAppForBackDeposit==0) {
									holder.tvLeftTime.setVisibility(View.VISIBLE);
									holder.tvLeftTime.setText(getString(R.string.goodslist_syfdj));
									holder.leftTime.setVisibility(View.VISIBLE);
									holder.leftTime.setTime(mOrderEntitys.get(position).timeout4,"",FLAG_CODE,position);
									holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
									holder.order_nopay_tuidingjin.setText(getString(R.string.order_nopay_tuidingjin));
									holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											Intent intent=new Intent(getActivity(), ApplyBackDepositActivity_.class);
											intent.putExtra("state", 1);
											intent.putExtra("orderId", mOrderEntitys.get(position).id);
											intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
											intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
											intent.putExtra("sellerAvatar",mOrderEntitys.get(position).sellerAvatar);
											startActivityForResult(intent, REQUEST_CODE);
										}
									});
								}else{
									holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
									holder.tvLeftTime.setVisibility(View.VISIBLE);
									holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyuweitime));
									holder.leftTime.setVisibility(View.VISIBLE);
									holder.leftTime.setTime(mOrderEntitys.get(position).timeout3,"",FLAG_CODE,position);
								}
							}else{
								holder.tvLeftTime.setVisibility(View.GONE);
								holder.leftTime.setVisibility(View.GONE);	
							}
						}else if (mOrderEntitys.get(position).mobileState == 15) {
							// mobileState 15 shows a waiting notice and one button whose confirm
							// dialog calls cancelApplyDeposit.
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
									dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuidj_msg),
											getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
						}else if (mOrderEntitys.get(position).mobileState == 19) {
							// mobileState 19 shows the same notice as 15 but only the grey third
							// button, whose listener does nothing.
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
						}else if (mOrderEntitys.get(position).mobileState == 21) {
							// mobileState 21 offers two buttons: the second shows a
							// WarmPromptDialog, also stored in the shared dialog field, and the
							// third confirms and then calls continueGoBuy.
							holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
							holder.leftTime.setVisibility(View.GONE);
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.orders_noreceive_mjbtytd));
							holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
							holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
							holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog= new WarmPromptDialog().showDialog(getActivity(),getString(R.string.order_qdwydsq));
								}
							});
							holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
							holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
							holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));
							holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_gobuy_msg),
											getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
						}else if (mOrderEntitys.get(position).mobileState == 23) {
							// mobileState 23 shows only its status text, with every button and the
							// timer hidden.
							holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
							holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
							holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
							holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
							holder.leftTime.setVisibility(View.GONE);
							holder.tvLeftTime.setVisibility(View.GONE);
						}
					} else {
						// Type 0 orders whose mobileState is not 0 and whose orderStatus is not 1
						// are laid out by the shared per-status rules.
						commonOrder(position, holder);
					}
				} else {
					// Any type other than 0 shows productPrice under the total-amount label.
					holder.tvDeposit.setText(getString(R.string.order_detail_jine));
					holder.deposit.setText(new StringBuilder(getString(R.string.search_rmb_symbol)).append(
							new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice)).toString());
					// For orderStatus 1, one button cancels through cannelOrder and the other
					// opens OrderPaymentActivity_ with the price, quantity and order number. The
					// countdown uses timeout2.
					if (mOrderEntitys.get(position).orderStatus == 1) {
						holder.orderState.setText(getString(R.string.orders_nopay_kuan));
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
						holder.goodsZixun.setVisibility(View.GONE);// 隐藏
						holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
						holder.order_nopay_tuidingjin.setText(getString(R.string.order_quxiaodingdan));
						holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuidj_dingdan),
										getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
								dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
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
								Intent intent = new Intent(getActivity(), OrderPaymentActivity_.class);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("productPrice", mOrderEntitys.get(position).productPrice);
								intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								startActivityForResult(intent, REQUEST_CODE);
								
							}
						});
						if (mOrderEntitys.get(position).timeout2 > 0) {
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufukuantime));
							holder.leftTime.setVisibility(View.VISIBLE);
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout2,"",FLAG_CODE,position);
						} else {
							holder.tvLeftTime.setVisibility(View.GONE);
							holder.leftTime.setVisibility(View.GONE);
						}
					} else {
						commonOrder(position, holder);
					}
				}
			}
			// Registering the fragment's listener on each bind lets any finished countdown trigger
			// a refetch through onTimeOver.
			holder.leftTime.addObserve(mTimerEventListner);
			return convertView;
		}

		/**
		 * Shared layout for orderStatus 2 to 6. Each status first hides every button and the
		 * timer, and the mobileState branch then shows only what it uses. An orderStatus outside 2
		 * to 6 gets the price text and nothing else from here.
		 */
		private void commonOrder(final int position, ViewHolder holder) {
			holder.tvDeposit.setText(getString(R.string.order_detail_jine));
			holder.deposit.setText(new StringBuilder(getString(R.string.search_rmb_symbol)).append(
					new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice)).toString());
			if (mOrderEntitys.get(position).orderStatus == 2) {
				holder.goodsZixun.setVisibility(View.VISIBLE);
				holder.orderState.setText(getString(R.string.orders_noreceive_fahuo));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				// For orderStatus 2 with mobileState 7, the refund-request button and its timeout5
				// countdown appear only when timeout5 is positive and isAppForBackMoney is 0.
				if (mOrderEntitys.get(position).mobileState == 7) {
					holder.orderState.setText(getString(R.string.orders_noreceive_fhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					if (mOrderEntitys.get(position).timeout5 > 0&&mOrderEntitys.get(position).isAppForBackMoney==0) {
						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_shenqingtk));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(getActivity(), ApplyBackDepositActivity_.class);
								intent.putExtra("state", 2);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
								intent.putExtra("productName", mOrderEntitys.get(position).productName);
								intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
								intent.putExtra("productImage", mOrderEntitys.get(position).productImage);
								// Here the deposits extra carries productPrice, not the order's
								// deposit.
								intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
								intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
								intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
								intent.putExtra("sellerAvatar",mOrderEntitys.get(position).sellerAvatar);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
						holder.tvLeftTime.setVisibility(View.VISIBLE);
						holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuitime));
						holder.leftTime.setVisibility(View.VISIBLE);
						holder.leftTime.setTime(mOrderEntitys.get(position).timeout5, "", FLAG_CODE, position);
					} else {
						holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
				}else if (mOrderEntitys.get(position).mobileState == 23) {
					// Nothing is offered here beyond the status text.
					holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				} else if (mOrderEntitys.get(position).mobileState == 25) {
					// mobileState 25 shows a waiting notice, and its confirm dialog calls
					// cancelBackMoney; the similarly named cannelBackMoney belongs to mobileState
					// 55.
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
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_quxiaosqtk_msg),
									getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									cancelBackMoney(position);
								}
							});
							
						}
					});
				}else if (mOrderEntitys.get(position).mobileState == 27) {
					// mobileState 27 pairs a WarmPromptDialog button with a continue button that
					// confirms and calls continueGoBuy, as for type 0 mobileState 21.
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
							dialog= new WarmPromptDialog().showDialog(getActivity(),getString(R.string.order_qdwydsq));
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_gobuy_msg),
									getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
			} else if (mOrderEntitys.get(position).orderStatus == 3) {
				holder.goodsZixun.setVisibility(View.VISIBLE);
				holder.orderState.setText(getString(R.string.orders_noreceive_fahuo));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				// For orderStatus 3 with mobileState 9, one button opens the logistics screen and
				// the other confirms receipt, which asks for the payment password first.
				if (mOrderEntitys.get(position).mobileState == 9) {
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
							// The PayPwdDialog replaces the shared dialog, and its input field is
							// kept in dwp_txt_content for the return button.
							dialog = new PayPwdDialog().showDialog(getActivity());
							dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
							dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									String paypwd = dwp_txt_content.getText().toString().trim();
									// The trimmed input is checked locally before any request:
									// "12345" only shows a toast, while "123456" is sent to
									// checkPayPassword. Only a successful check calls
									// sureGetGoods, which dismisses this dialog and refetches.
									if (paypwd.length() < 6) {
										ToastUtils.toastShow(getActivity(), R.string.pay_paypwd_cw);
									} else {
										PayApi.getInstance().checkPayPassword(getActivity(), paypwd, new PayCallback() {
											@Override
											public void onSuccess(int code, String msg, String content) {
												sureGetGoods(position);
											}
											
											@Override
											public void onNetworkError() {
												ToastUtils.toastShow(getActivity(), R.string.search_net_error);
											}
											
											@Override
											public void onFailure(int code, String msg) {
												ToastUtils.toastShow(getActivity(), msg);
											}
										});
									}
								}
							});
						}
					});
				}else if (mOrderEntitys.get(position).mobileState == 33) {
					// mobileState 33 offers one button whose confirm dialog calls applyToDelay.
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
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_yanqi_msg),
									getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
			} else if (mOrderEntitys.get(position).orderStatus == 4) {
				// orderStatus 4 starts with the consult icon shown and everything else hidden
				// before the mobileState branches.
				holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				holder.goodsZixun.setVisibility(View.VISIBLE);
				// mobileState 11 offers sharing and evaluation. The return-request button, sending
				// state 3, and its timeout7 countdown appear only when isAppForBackGood is 0, and
				// the countdown also needs timeout7 to be positive.
				if (mOrderEntitys.get(position).mobileState == 11) {
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
					holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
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
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
					if(mOrderEntitys.get(position).isAppForBackGood==0){
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.VISIBLE);
					holder.order_tuikuan_chakanbtyyy.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_tuikuan_chakanbtyyy.setText(getString(R.string.order_state_shenqingth));
					holder.order_tuikuan_chakanbtyyy.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(), ApplyBackDepositActivity_.class);
							intent.putExtra("state", 3);
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
							intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
							intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
							intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
							intent.putExtra("sellerAvatar",mOrderEntitys.get(position).sellerAvatar);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
					if(mOrderEntitys.get(position).timeout7>0){
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
					holder.leftTime.setVisibility(View.VISIBLE);
					holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,"",FLAG_CODE,position);
					}else{
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
					}else{
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);	
					}
				}else if (mOrderEntitys.get(position).mobileState == 13) {
					// mobileState 13 under orderStatus 4 offers sharing and evaluation with no
					// countdown.
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
					holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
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
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
				}else if (mOrderEntitys.get(position).mobileState == 23) {
					holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				}else if (mOrderEntitys.get(position).mobileState == 29) {
					// mobileState 29 puts the return request in the middle button and evaluation
					// in the third, under the same isAppForBackGood and timeout7 rules as
					// mobileState 11.
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					if(mOrderEntitys.get(position).isAppForBackGood==0){
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_shenqingth));
					holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(), ApplyBackDepositActivity_.class);
							intent.putExtra("state", 3);
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
							intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
							intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
							intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
							intent.putExtra("sellerAvatar",mOrderEntitys.get(position).sellerAvatar);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
					if(mOrderEntitys.get(position).timeout7>0){
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
					holder.leftTime.setVisibility(View.VISIBLE);
					holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,"",FLAG_CODE,position);
					}else{
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
					}else{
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
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
				}else if (mOrderEntitys.get(position).mobileState == 30) {
					// mobileState 30 shows only its status text.
					holder.orderState.setText(getString(R.string.orders_receive_ddywc));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				}else if (mOrderEntitys.get(position).mobileState == 31) {
					// mobileState 31 matches 29 except that the third button shares the order
					// instead of opening the evaluation.
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					if(mOrderEntitys.get(position).isAppForBackGood==0){
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_shenqingth));
					holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent=new Intent(getActivity(), ApplyBackDepositActivity_.class);
							intent.putExtra("state", 3);
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
							intent.putExtra("deposits", mOrderEntitys.get(position).productPrice);
							intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
							intent.putExtra("sellerName",mOrderEntitys.get(position).sellerName);
							intent.putExtra("sellerAvatar",mOrderEntitys.get(position).sellerAvatar);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
					if(mOrderEntitys.get(position).timeout7>0){
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
					holder.leftTime.setVisibility(View.VISIBLE);
					holder.leftTime.setTime(mOrderEntitys.get(position).timeout7,"",FLAG_CODE,position);
					}else{
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
					}else{
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);	
					}
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_shaidan));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							shareOrder(position);
						}
					});
				}else if (mOrderEntitys.get(position).mobileState == 41) {
					// mobileState 41 shows a waiting notice, and its confirm dialog calls
					// cannelApplyGoods.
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
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuihuo_msg),
									getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
				}else if (mOrderEntitys.get(position).mobileState == 45) {
					// mobileState 45 opens ApplyBackGoodsSuccessActivity_. While timeout6 is
					// positive the label is emptied and the countdown runs with 11 as its third
					// argument.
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
					if(mOrderEntitys.get(position).timeout6>0){
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText("");
					holder.leftTime.setVisibility(View.VISIBLE);
					holder.leftTime.setTime(mOrderEntitys.get(position).timeout6,"",11,position);
					}else{
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
				}else if (mOrderEntitys.get(position).mobileState == 47) {
					// mobileState 47 shows a WarmPromptDialog button, and its confirm dialog calls
					// cannelApplyGoods, like mobileState 41.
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
							dialog= new WarmPromptDialog().showDialog(getActivity(),getString(R.string.order_qdwydsq));
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_chexiaosqth));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuihuo_msg),
									getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
				}else if (mOrderEntitys.get(position).mobileState == 49) {
					// mobileState 49 shows only its status text.
					holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				}else if (mOrderEntitys.get(position).mobileState == 55) {
					// mobileState 55 shows a WarmPromptDialog button and a confirm dialog that
					// calls cannelBackMoney.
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
							dialog= new WarmPromptDialog().showDialog(getActivity(),getString(R.string.order_qdwydsq));
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_chexiaotk));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_chexiaotk_msg),
									getString(R.string.orders_receive_quxiao), getString(R.string.orders_receive_queren));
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
			} else if (mOrderEntitys.get(position).orderStatus == 5) {
				// orderStatus 5 hides the consult icon and shows stateDescribe as the note, but
				// only when it is neither null nor empty.
				holder.goodsZixun.setVisibility(View.GONE);
				holder.orderState.setText(getString(R.string.orders_receive_yizuofei));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				if (mOrderEntitys.get(position).stateDescribe != null && !mOrderEntitys.get(position).stateDescribe.isEmpty()) {
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(mOrderEntitys.get(position).stateDescribe);
				} else {
					holder.tvLeftTime.setVisibility(View.GONE);
				}
				holder.leftTime.setVisibility(View.GONE);
			} else if (mOrderEntitys.get(position).orderStatus == 6) {
				holder.goodsZixun.setVisibility(View.VISIBLE);
				holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				// The two flags pick the buttons: 0/0 shows share and evaluate, 0/1 evaluate only,
				// 1/0 share only, and any other pair shows none.
				if (mOrderEntitys.get(position).mobileState == 13) {
					if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 0) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
						holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
						holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
						holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
						holder.order_nopay_tuidingjin.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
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
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
					} else if (mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare == 1) {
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
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
					} else if (mOrderEntitys.get(position).isEvluate == 1 && mOrderEntitys.get(position).isShare == 0) {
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
					} else {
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
		 * Opens ShareOrderActivity_ for the row's order. Its result comes back through
		 * onActivityResult like every other child screen.
		 */
		private void shareOrder(int position) {
			Intent intent = new Intent(getActivity(), ShareOrderActivity_.class);
			intent.putExtra("key_order_id", mOrderEntitys.get(position).id);
			startActivityForResult(intent, REQUEST_CODE);
		}

		/**
		 * Caches the row's child views once per inflated row, so rebinding a recycled row skips
		 * the findViewById lookups.
		 */
		class ViewHolder {
			TextView orderState;
			TextView orderDate;
			TextView orderNo;
			TextView tvBuyerName;
			ImageView goodsPic;
			TextView goodsName;
			TextView orderNum;
			TextView deposit;
			TextView tvLeftTime;
			TextView tvDeposit;
			TimerTextView leftTime;
			ImageView goodsZixun;
			TextView order_tuikuan_chakanbtyyy;
			TextView order_nopay_tuidingjin;
			TextView order_tuikuan_revoketuiding;
		}
	}

	/**
	 * Pattern shared by each action method below: store the row's order id and send it with
	 * buyerId. On success, dismiss the shared dialog, toast the message and refetch the current
	 * page. On failure, dismiss and toast. On a network error, only toast, so the dialog stays
	 * open.
	 */
	private void cancelApplyDeposit(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().cancelApplyDeposit(getActivity(),orderId,buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Same request shape as the other action methods, sent to OrderApi.applyMediate.
	 */
	private void applyMediate(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().applyMediate(getActivity(),orderId,buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Reached from the confirm dialogs of type 0 mobileState 21 and orderStatus 2 mobileState 27.
	 */
	private void continueGoBuy(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().continueGoBuy(getActivity(),orderId,buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Reached from the confirm dialog of orderStatus 3 mobileState 33.
	 */
	private void applyToDelay(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().applyToDelay(getActivity(),orderId,buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Runs only after the payment password check succeeds, so the dialog it dismisses is the
	 * PayPwdDialog.
	 */
	private void sureGetGoods(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().sureGetGoods(getActivity(),orderId,buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Reached from the confirm dialogs of mobileState 41 and 47 under orderStatus 4.
	 */
	private void cannelApplyGoods(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().cannelApplyGoods(getActivity(),orderId, buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Calls OrderApi.cannelBackMoney, used for mobileState 55; mobileState 25 uses the separate
	 * cancelBackMoney below.
	 */
	private void cannelBackMoney(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().cannelBackMoney(getActivity(),orderId, buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Calls OrderApi.cancelBackMoney, used for orderStatus 2 mobileState 25.
	 */
	private void cancelBackMoney(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().cancelBackMoney(getActivity(),orderId, buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * Reached from the cancel-order confirm dialogs of the unpaid rows.
	 */
	private void cannelOrder(final int position) {
		orderId=mOrderEntitys.get(position).id;
		OrderApi.getInstance().cannelOrder(getActivity(), orderId,buyerId, new SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(), msg);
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
	 * After a 1.5 second delay, goes back to the first page, stops the pull indicators and
	 * fetches. The page 1 reply then replaces the whole list.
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
	 * After a 1.5 second delay, stops the indicators and asks for the next page. If that page is
	 * empty, getNetData steps page back so the same page is requested next time.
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
	 * Ends both pull animations and sets the header's last-refresh text to a fixed label.
	 */
	private void onLoad() {
		lvOrder.stopRefresh();
		lvOrder.stopLoadMore();
		lvOrder.setRefreshTime("刚刚");
	}

	/**
	 * Clearing the handler and adapter makes the next initView or onResume rebuild the adapter and
	 * restart at page 1 against the new view.
	 */
	@Override
	public void onDestroyView() {
		mHandler = null;
		mAdapter = null;
		super.onDestroyView();
	}

	/**
	 * Repeats the initView setup before calling super, so each resume refetches the current page,
	 * or page 1 after the view was destroyed.
	 */
	@Override
	public void onResume() {
		if (mHandler == null) {
			mHandler = new Handler();
			page = 1;
		}
		if(mAdapter==null){
		lvOrder.setPullLoadEnable(false);
		lvOrder.setPullRefreshEnable(false);
		lvOrder.setXListViewListener(this);
		mAdapter = new OrderAdapter();
		lvOrder.setAdapter(mAdapter);
		getNetData();
		}else{
			getNetData();
		}
		super.onResume();
	}
	/**
	 * Registered on every row's countdown. When a countdown ends, the current page is fetched
	 * again so the row's buttons reflect the new state; the position argument is not used.
	 */
	TimerEventListner mTimerEventListner=new TimerEventListner() {
		@Override
		public void onTimeOver(int position) {//倒计时结束的回调方法，监听
			getNetData();
		}
		
		@Override
		public void onTimeNotice(int position, long mRemainTime) {
			
		}
	};
}
