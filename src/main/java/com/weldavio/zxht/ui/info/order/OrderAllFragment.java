/*
 * Shows the orders of the buyer held in InfoBuyerStorage as a paged pull-to-refresh list and lets
 * the buyer act on each order. getNetData asks OrderApi for pages of ROWS orders and merges them
 * into mOrderEntitys. The inner adapter reads that list by position and, from each order's type,
 * orderStatus, mobileState and timeout fields, picks the state label, the amount, up to three
 * action buttons and an optional countdown. A button tap either starts another screen with
 * REQUEST_CODE, whose RESULT_OK return refetches page 1, or opens a dialog kept in the shared
 * dialog field before an OrderApi action that refetches page 1 on success. initView and onResume
 * build the handler, adapter and list listener when they are missing, and onDestroyView drops them
 * so the next view is bound afresh.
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
public class OrderAllFragment extends BaseFragment implements IXListViewListener {

	/**
	 * Pull-to-refresh list whose pull actions start disabled; getNetData turns them on for a
	 * non-empty first page, and setDefaultData turns them off again.
	 */
	@ViewById
	XListView lvOrder;

	/**
	 * Empty-state image, made visible by setDefaultData when no rows are held and hidden again
	 * when page 1 returns rows.
	 */
	@ViewById
	ImageView pic_loading_nosuju;

	/**
	 * Null until initView or onResume builds it and null again after onDestroyView; a non-null
	 * value means the current list view already has this adapter and this fragment as its
	 * listener.
	 */
	private OrderAdapter mAdapter;
	/**
	 * Filled by the OrderAdapter constructor, so it is set before the adapter's first getView.
	 */
	private LayoutInflater mInflater;
	/**
	 * Posts the delayed refresh and load-more runnables; after onDestroyView it is null, and its
	 * recreation in initView or onResume also puts page back to 1.
	 */
	private Handler mHandler;
	/**
	 * Reread from InfoBuyerStorage at the start of every getNetData and reused by the action
	 * methods, so an action sends the buyer id seen by the last list request.
	 */
	private long buyerId;
	/**
	 * Id of the order most recently passed to an action method, written just before each OrderApi
	 * action call.
	 */
	private long orderId;
	/**
	 * List filter passed to getOrderLIst; nothing in this class assigns it, so every request sends
	 * -1.
	 */
	private int orderStatus = -1;
	/**
	 * 1-based page number. Refresh, action success and RESULT_OK set it to 1, load-more adds 1,
	 * and an empty successful reply for a later page takes that 1 back.
	 */
	private int page = 1;

    /**
     * Request code of every screen started here; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Flag given to most row countdowns; the timer listener ignores its flag, so every countdown
     * end leads to the same refetch.
     */
    private static final int FLAG_CODE = 101;
    /**
     * Rows the adapter shows, in reply order. Null until the first non-empty reply; page 1
     * replaces it with the reply list, later pages append to it, and setDefaultData empties it.
     * Row listeners look orders up here by index when tapped, not when bound.
     */
    private List<OrderEntity> mOrderEntitys;
    /**
     * Dialog most recently opened by a row button, whether confirm, password or notice. Action
     * callbacks dismiss whatever this holds when their reply arrives, so the reply closes the
     * dialog that was opened last.
     */
    private Dialog dialog;
	/**
	 * Page size sent with every list request.
	 */
	private final int ROWS = 5;
	/**
	 * Password field of the PayPwdDialog opened last, looked up when that dialog opens and read
	 * when its return button is pressed.
	 */
	private EditText dwp_txt_content;

	/**
	 * On first use the pull actions stay off, this fragment becomes the pull listener and the
	 * adapter is attached before the first fetch, so the reply always has an adapter to notify.
	 * With an adapter already present only the current page is fetched again.
	 */
	@Override
	public void initView() {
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
	}

	/**
	 * Requests the current page for the stored buyer and merges the reply into mOrderEntitys. The
	 * callback either replaces the list (page 1), appends unseen ids (later pages), moves page
	 * back by one (empty later page) or shows the empty state (nothing held), and then redraws.
	 */
	private void getNetData() {
		InfoBuyerStorage buyerStorage = InfoBuyerStorage.newInstance(getActivity());
		buyerId = buyerStorage.getBuyerId();
		// orderStatus and ROWS are fixed here, so only page differs between requests.
		OrderApi.getInstance().getOrderLIst(getActivity(), buyerId, orderStatus, page, ROWS,
				new OrderApi.OrderCallback() {
					@Override
					public void onSuccess(int code, OrderMsgEntity orderMsgEntity, List<OrderEntity> aOrderEntitys) {
						// Starting over at page 1 drops the old rows before the reply is looked
						// at, so an empty page 1 ends with nothing held and reaches setDefaultData
						// below.
						if (page == 1 && mOrderEntitys != null) {
							mOrderEntitys.clear();
						}
						if (page == 1) {
							// A non-empty page 1 becomes the whole list; a null or empty page 1
							// leaves the list empty.
							if (aOrderEntitys != null && aOrderEntitys.size() > 0) {
								if (pic_loading_nosuju.getVisibility() == View.VISIBLE) {
									pic_loading_nosuju.setVisibility(View.GONE);
								}
								// The reply list object itself is kept, so later pages are
								// appended into it.
								mOrderEntitys = aOrderEntitys;
								// This is the only place the pull actions are turned on, so
								// load-more becomes possible only after a first page with rows.
								lvOrder.setPullRefreshEnable(true);
								lvOrder.setPullLoadEnable(true);
							}
						} else {
							// For a later page, rows are merged only when the reply has any.
							if (aOrderEntitys != null && aOrderEntitys.size() > 0) {
								if (mOrderEntitys != null && mOrderEntitys.size() > 0) {
									// getNetData also runs from onResume, onActivityResult, the
									// action callbacks and countdown expiry without changing page,
									// so a page above 1 can arrive a second time. Only its rows
									// whose id is not already held are appended.
									for (OrderEntity entity : aOrderEntitys) {
										// Example: holding ids 1 to 10 and receiving 6 to 10 again
										// adds nothing, while receiving 9 to 13 adds only 11, 12
										// and 13 at the end.
										if (!isHeld(entity.id)) {
											mOrderEntitys.add(entity);
										}
									}

								} else {
									// When nothing is held, for instance after an empty refresh,
									// the later page simply becomes the list.
									mOrderEntitys = aOrderEntitys;
								}
							} else {
								// An empty later page moves page back by one: page 3 with no rows
								// sets page to 2, and the next load-more asks for page 3 again.
								page--;
							}
						}
						// Rows held and an adapter present means a plain redraw. The adapter is
						// null only after onDestroyView; in that case, or with nothing held, the
						// empty state is shown.
						if (mOrderEntitys != null && mOrderEntitys.size() > 0) {
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							} else {
								setDefaultData();
							}
						} else {
							setDefaultData();
						}
					}
					@Override
					public void onNetworkError() {
						// A network error shows a toast and leaves the list, page and pull actions
						// as they were.
						ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
					}
					@Override
					public void onFailure(int code, String msg) {
						// Failure codes 2 and 0 end without a toast; any other code shows the
						// server message. The list is left unchanged either way.
						if(code != 2&&code != 0)
						ToastUtils.toastShow(getActivity(),msg);

					}

				});
	}

	/***
	 * 判断 aOrderEntity 是否存在 mOrderEntity
	 * @param aOrderEntity
	 * @return
	 */
	public boolean isContainsAll(List<OrderEntity>  aOrderEntity){
		// Compares a single pair of ids: the first incoming id against the held row the same
		// distance from the end. Example: 10 held rows and a 5-row argument compare argument[0]
		// with held index 5. It needs a non-null mOrderEntitys at least as long as a non-empty
		// argument, or get throws IndexOutOfBoundsException.
		long orderId = aOrderEntity.get(0).id;
		long orderId2 = mOrderEntitys.get(mOrderEntitys.size()-aOrderEntity.size()).id;
		if(orderId2 == orderId){
			return true;
		}
           return false;
	}

	/**
	 * Linear scan over mOrderEntitys, run once per incoming row, so merging a page costs held rows
	 * times page size comparisons. mOrderEntitys must be non-null here, which getNetData checks
	 * before calling.
	 */
	private boolean isHeld(long id) {
		for (OrderEntity entity : mOrderEntitys) {
			if (entity.id == id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the empty state. It drops the held rows and redraws so getCount reports 0, turns both
	 * pull actions off so no refresh or load-more can start, and shows the placeholder image.
	 */
	private void setDefaultData() {
		if (mOrderEntitys != null)
			mOrderEntitys.clear();
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		lvOrder.setPullLoadEnable(false);
		lvOrder.setPullRefreshEnable(false);
		if(pic_loading_nosuju.getVisibility() != View.VISIBLE)
		pic_loading_nosuju.setVisibility(View.VISIBLE);
	}


		/**
		 * Every screen started from this fragment uses REQUEST_CODE, so any of them returning
		 * RESULT_OK clears the rows and refetches from the first page. A cancelled return changes
		 * nothing.
		 */
		@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Emptying the list before the refetch means an empty page-1 reply leaves nothing
			// held, and a non-empty one replaces the list as usual.
			if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
				if(mOrderEntitys != null && mOrderEntitys.size() >0) {
					mOrderEntitys.clear();
				}
				page = 1;
				getNetData();
			}
		}


	/**
	 * Binds mOrderEntitys to list rows. All row state is chosen in getView from the order's
	 * fields, and each button listener reads its order by position again when tapped.
	 */
	private class OrderAdapter extends ZxBaseAdapter {
		/**
		 * Takes the inflater from the host activity, so the adapter must be built while the
		 * fragment is attached.
		 */
		public OrderAdapter() {
			mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Reports zero rows while mOrderEntitys is still null, before the first non-empty reply.
		 */
		@Override
		public int getCount() {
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
		 * Builds or reuses a row, fills the common fields, then takes one branch. mobileState -1
		 * is tested first whatever the type. Type 0 then splits into mobileState 0, orderStatus 1
		 * with its own mobileState cases, or commonOrder. Any other type splits into orderStatus 1
		 * or commonOrder. Example: type 1 with orderStatus 4 and mobileState 11 ends in
		 * commonOrder's orderStatus 4 block.
		 */
		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row keeps its ViewHolder in the tag and still carries the previous
			// order's texts, visibilities, backgrounds and listeners, so each branch sets the
			// widgets it uses; a new branch should set all three buttons, tvLeftTime and leftTime.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				// Inflated with no parent, so the root layout parameters of order_all_item are not
				// resolved against the list; the lint warning is suppressed on the method for this
				// call.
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
				holder.goodsZixun = (ImageView)convertView.findViewById(R.id.goods_zixun);


				holder.order_tuikuan_chakanbtyyy = (TextView) convertView.findViewById(R.id.order_tuikuan_chakanbtyyy);
				holder.order_nopay_tuidingjin = (TextView) convertView.findViewById(R.id.order_nopay_tuidingjin);
				holder.order_tuikuan_revoketuiding = (TextView) convertView.findViewById(R.id.order_tuikuan_revoketuiding);


				// The holder is stored once per new row and reused on every later bind of that
				// view.
				convertView.setTag(holder);
			}
			// Fields set on every bind whatever the state: placed time through
			// DataFormatUtils.formatTime3, order number, the seller name after the order_buyer
			// text, product name and quantity.
			holder.orderDate.setText(DataFormatUtils.formatTime3(mOrderEntitys.get(position).placeOrderTime));
			holder.orderNo.setText(mOrderEntitys.get(position).orderNum);
			holder.tvBuyerName.setText(getString(R.string.order_buyer) + mOrderEntitys.get(position).sellerName);
			// Selecting the view is what lets a TextView laid out with marquee ellipsizing scroll
			// a long name.
			holder.tvBuyerName.setSelected(true);

			holder.goodsName.setText(mOrderEntitys.get(position).productName);
			// Appending an empty string turns the numeric quantity into text, so setText takes a
			// CharSequence instead of treating the number as a resource id.
			holder.orderNum.setText(mOrderEntitys.get(position).productNum + "");
			// Only the text before the first '+' is loaded. Example: "a.jpg+b.jpg" loads "a.jpg",
			// "a.jpg" loads unchanged, and a null productImage passes an empty string.
			if (null != mOrderEntitys.get(position).productImage) {
				String productImg = mOrderEntitys.get(position).productImage;
				int x = productImg.indexOf("+");

				if(productImg.indexOf("+") >= 0){
					String newproductImg = productImg.substring(0, x);
					loadImage(newproductImg, holder.goodsPic);
				}else{
					loadImage(productImg, holder.goodsPic);
				}
			} else {
				loadImage("", holder.goodsPic);
			}

			// Contact icon listener, replaced on every bind; it reads the order at this position
			// when tapped.
			holder.goodsZixun.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a login, IsLoginDialog is shown. With one, the chat screen needs a
					// non-zero sellerId and a non-empty seller name and avatar; otherwise a toast
					// is shown instead.
					boolean islogin = InfoBuyerStorage.newInstance(getActivity()).isLogin();
					if(islogin){
						if (mOrderEntitys.get(position).sellerId != 0 && !mOrderEntitys.get(position).sellerName.isEmpty() && !mOrderEntitys.get(position).sellerAvatar.isEmpty()) {
							Intent intent = new Intent(getActivity(), MsgContactActivity_.class);
							//商家ID
							intent.putExtra("key_seller_id", String.valueOf(mOrderEntitys.get(position).sellerId));
							//商家名称
							intent.putExtra("key_seller_name", mOrderEntitys.get(position).sellerName);
							//商家图标
							intent.putExtra("key_seller_icon", mOrderEntitys.get(position).sellerAvatar);
							// Started for a result like every other screen here, so coming back
							// with RESULT_OK refetches page 1.
							startActivityForResult(intent, REQUEST_CODE);
						}else {
							ToastUtils.toastShow(getActivity(),getString(R.string.order_all_wufahqsj));
						}
					}else {
						new IsLoginDialog().showDialog(getActivity());
					}
				}
			});

			// Because this test comes before the type test, a mobileState of -1 always shows
			// productPrice with no actions. The buttons are made INVISIBLE, which keeps their
			// space, while the countdown and contact icon are made GONE.
			if (mOrderEntitys.get(position).mobileState == -1) {
				holder.orderState.setText(getString(R.string.orders_nopay_yicang));
				holder.tvDeposit.setText(getString(R.string.order_detail_jine));
				// DecimalFormat("0.00") always prints two decimals, rounding half-even: 12.5 shows
				// as 12.50 and 3 as 3.00, after the search_rmb_symbol prefix.
				holder.deposit.setText(getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);

				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				holder.goodsZixun.setVisibility(View.GONE);
			} else if (mOrderEntitys.get(position).type == 0) {
				// 订金==0  全款==1
				if (mOrderEntitys.get(position).mobileState == 0) {
					// Type 0 with mobileState 0 shows deposits, a cancel button that confirms
					// before cannelOrder, a pay button that opens PayDepositActivity_, and a
					// countdown only while timeout is positive.
					holder.tvDeposit.setText(getString(R.string.order_deposit));
					holder.deposit.setText(getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(mOrderEntitys.get(position).deposits));
					holder.orderState.setText(getString(R.string.orders_nopay_dingjin));

					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
					holder.goodsZixun.setVisibility(View.GONE);
					//订单取消
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_quxiaodingdan));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 订单取消操作
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuidj_dingdan),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							// The dialog's buttons are found by id in its content, so the
							// OrderMsgPromptDialog layout must contain dwp_btn_quxiao and
							// dwp_btn_queren. The quxiao button only dismisses.
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//取消订单
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Nothing is dismissed here; cannelOrder dismisses the dialog
									// when its reply arrives, so after a network error the dialog
									// is still open.
									cannelOrder(position);
								}
							});
						}
					});

					//付订金
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_dingjin));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Passes the tapped order's id, number, deposits, quantity and
							// timeout. deposits goes through a double local, so the extra is
							// stored as a double.
							Intent intent = new Intent(getActivity(), PayDepositActivity_.class);
							intent.putExtra("orderId",mOrderEntitys.get(position).id);
							intent.putExtra("orderNum",mOrderEntitys.get(position).orderNum);
							double deposits = mOrderEntitys.get(position).deposits;
							intent.putExtra("deposits",deposits);
							intent.putExtra("productNum",mOrderEntitys.get(position).productNum);
							intent.putExtra("timeout",mOrderEntitys.get(position).timeout);
							// 从订单生成到付订金
							startActivityForResult(intent, REQUEST_CODE);
						}
					});

					// A timeout of 0 or less hides both countdown views; a positive one starts the
					// timer with FLAG_CODE and this row's position.
					if (mOrderEntitys.get(position).timeout > 0) {
						holder.tvLeftTime.setVisibility(View.VISIBLE);
						holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufdjtime));
						holder.leftTime.setVisibility(View.VISIBLE);
						holder.leftTime.setTime(mOrderEntitys.get(position).timeout, "", FLAG_CODE, position);
					} else {
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
				} else if (mOrderEntitys.get(position).orderStatus == 1) {
                    //已付订金，显示尾款 priceFinal
					holder.tvDeposit.setText(getString(R.string.order_weikuan));
					holder.deposit.setText(getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(mOrderEntitys.get(position).priceFinal));
					holder.orderState.setText(getString(R.string.orders_nopay_weikuan));

                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                    holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
					holder.goodsZixun.setVisibility(View.VISIBLE);

					if (mOrderEntitys.get(position).mobileState == 1) {
						// The refund button and the timeout4 countdown appear only while timeout4
						// is positive and isAppForBackDeposit is 0; for example timeout4 600 with
						// isAppForBackDeposit 1 hides both.
						if (mOrderEntitys.get(position).timeout4 > 0&&mOrderEntitys.get(position).isAppForBackDeposit==0) {
							holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
							holder.order_nopay_tuidingjin.setText(getString(R.string.order_nopay_tuidingjin));
							holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 订单中心到申请退订金
									Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
									// Type 0 rows send state 1 to ApplyBackDepositActivity_;
									// commonOrder opens the same activity with state 2 or 3.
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
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout4, "", FLAG_CODE, position);
						}else{
							holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
							holder.tvLeftTime.setVisibility(View.GONE);
							holder.leftTime.setVisibility(View.GONE);
						}
						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});

					} else if (mOrderEntitys.get(position).mobileState == 3) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
                        holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
					} else if (mOrderEntitys.get(position).mobileState == 5) {
						// mobileState 5: the pay button opens PaymentActivity_ only while timeout3
						// is positive. The countdown below prefers timeout4 while a deposit refund
						// can still be applied for.
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						//还有尾款时间，可以付尾款
						if (mOrderEntitys.get(position).timeout3 > 0) {
							holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
							holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
							holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
							holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(getActivity(), PaymentActivity_.class);
									intent.putExtra("orderId", mOrderEntitys.get(position).id);
									intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
									startActivityForResult(intent, REQUEST_CODE);
								}
							});
						} else {
							holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
						}

						//还有处理时间，就显示处理时间
						if (mOrderEntitys.get(position).timeout4 > 0||mOrderEntitys.get(position).timeout3 > 0) {

							// With timeout4 positive and isAppForBackDeposit 0, the timeout4
							// countdown and the refund button are shown; otherwise the timeout3
							// countdown is shown. Example: timeout4 0 and timeout3 900 shows the
							// cashierdesk_shengyuweitime label and starts the timer with 900.
							if(mOrderEntitys.get(position).timeout4 > 0&&mOrderEntitys.get(position).isAppForBackDeposit==0){
                                holder.tvLeftTime.setVisibility(View.VISIBLE);
                                holder.tvLeftTime.setText(getString(R.string.goodslist_syfdj));
                                holder.leftTime.setVisibility(View.VISIBLE);
                                holder.leftTime.setTime(mOrderEntitys.get(position).timeout4, "", FLAG_CODE, position);

								holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
								holder.order_nopay_tuidingjin.setText(getString(R.string.order_nopay_tuidingjin));
								holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// 订单中心到申请退订金
										Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
										intent.putExtra("state", 1);
										intent.putExtra("orderId", mOrderEntitys.get(position).id);
										intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
										intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
										intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
										startActivityForResult(intent, REQUEST_CODE);
									}
								});

							}else{
								holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
								holder.tvLeftTime.setVisibility(View.VISIBLE);
								holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyuweitime));
								holder.leftTime.setVisibility(View.VISIBLE);
								holder.leftTime.setTime(mOrderEntitys.get(position).timeout3, "", FLAG_CODE, position);
							}

						} else {
							holder.tvLeftTime.setVisibility(View.GONE);
							holder.leftTime.setVisibility(View.GONE);
						}
					} else if (mOrderEntitys.get(position).mobileState == 15) {
                        // mobileState 15 shows the fixed orders_noreceive_ddmjxy note with no
                        // timer, and one button that confirms before cancelApplyDeposit.
                        holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));

						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_quxiaosqtdj));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuidj_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
								dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										dialog.dismiss();
									}
								});
								//取消申请退订金
								dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										cancelApplyDeposit(position);
									}
								});
							}
						});

					} else if (mOrderEntitys.get(position).mobileState == 19) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.leftTime.setVisibility(View.GONE);
						holder.tvLeftTime.setVisibility(View.VISIBLE);
						holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));

						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_weikuan));
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.btn_dingdan_gary_n);
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						});
					} else if (mOrderEntitys.get(position).mobileState == 21) {
						// mobileState 21: the order_tiaoting button only opens a WarmPromptDialog
						// notice and makes no call here, while the right button confirms before
						// continueGoBuy.
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.leftTime.setVisibility(View.GONE);

                        holder.tvLeftTime.setVisibility(View.VISIBLE);
                        holder.tvLeftTime.setText(getString(R.string.orders_noreceive_mjbtytd));

                        holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                        holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                        holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 平台介入
                                dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                            }
                        });
                        holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								// 继续购买
								dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_gobuy_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
								dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										dialog.dismiss();
									}
								});
								//继续购买
								dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										continueGoBuy(position);
									}
								});
							}
						});
					} else if (mOrderEntitys.get(position).mobileState == 23) {
						// mobileState 23 only changes the label; buttons and countdown stay
						// hidden.
						holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));

						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                        holder.leftTime.setVisibility(View.GONE);
                        holder.tvLeftTime.setVisibility(View.GONE);
					}
				} else {
					// Remaining type 0 rows use the shared display in commonOrder, which shows
					// productPrice rather than deposits or priceFinal.
					commonOrder(position, holder);
				}
			} else {
				//全款，显示总款
				holder.tvDeposit.setText(getString(R.string.order_detail_jine));
				// Any type other than 0 shows productPrice; only orderStatus 1 is handled here,
				// and every other orderStatus goes to commonOrder.
				holder.deposit.setText(getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice));
				// orderStatus 1 shows a cancel button confirmed by a dialog, a pay button opening
				// OrderPaymentActivity_ with price, quantity and number, and a timeout2 countdown
				// while it is positive.
				if (mOrderEntitys.get(position).orderStatus == 1) {
					holder.orderState.setText(getString(R.string.orders_nopay_kuan));

					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
					holder.goodsZixun.setVisibility(View.GONE);

					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_quxiaodingdan));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 订单取消操作
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuidj_dingdan),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//取消订单
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									cannelOrder(position);
								}
							});
						}
					});
					//付款
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_nopay_kuan));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 全款付款
							Intent intent = new Intent(getActivity(), OrderPaymentActivity_.class);
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							intent.putExtra("productPrice", mOrderEntitys.get(position).productPrice);
							intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
							intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
							// 从订单生成到支付全款
							startActivityForResult(intent, REQUEST_CODE);
						}
					});

					if (mOrderEntitys.get(position).timeout2 > 0) {
						holder.tvLeftTime.setVisibility(View.VISIBLE);
						holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyufukuantime));
						holder.leftTime.setVisibility(View.VISIBLE);
						holder.leftTime.setTime(mOrderEntitys.get(position).timeout2, "", FLAG_CODE, position);
					} else {
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
				} else {
					commonOrder(position, holder);
				}
			}
			// The shared timer listener is added to the row's countdown view on every bind, hidden
			// countdowns included; its onTimeOver refetches the current page.
			holder.leftTime.addObserve(mTimerEventListner);
			return convertView;
		}

		/**
		 * Display for orders beyond the payment stages, chosen by orderStatus 2 to 6 and then by
		 * mobileState. Blocks 2, 3, 4 and 6 first hide the three buttons and the countdown, so
		 * each mobileState case switches on only its own widgets. Block 5 hides the buttons and
		 * handles its note itself.
		 */
		private void commonOrder(final int position, ViewHolder holder) {
			holder.tvDeposit.setText(getString(R.string.order_detail_jine));
			holder.deposit.setText(getString(R.string.search_rmb_symbol) + new DecimalFormat("0.00").format(mOrderEntitys.get(position).productPrice));
			if (mOrderEntitys.get(position).orderStatus == 2) {
				holder.goodsZixun.setVisibility(View.VISIBLE);
				holder.orderState.setText(getString(R.string.orders_noreceive_fahuo));

				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);

				// mobileState 7 shows a refund button and a timeout5 countdown while timeout5 is
				// positive and isAppForBackMoney is 0; otherwise both are hidden.
				if (mOrderEntitys.get(position).mobileState == 7) {
					holder.orderState.setText(getString(R.string.orders_noreceive_fhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);

					//还有时间，可以申请退款
					if (mOrderEntitys.get(position).timeout5 > 0&&mOrderEntitys.get(position).isAppForBackMoney==0) {
						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_shenqingtk));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 全款已付未发货
								Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
								// State 2 sends the product details together with productPrice
								// under the deposits key, plus the seller extras.
								intent.putExtra("state", 2);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
								intent.putExtra("productName", mOrderEntitys.get(position).productName);
								intent.putExtra("productNum", mOrderEntitys.get(position).productNum);
								intent.putExtra("productImage",mOrderEntitys.get(position).productImage);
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
						holder.leftTime.setTime(mOrderEntitys.get(position).timeout5, "", FLAG_CODE, position);
					} else {
						holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
				} else if (mOrderEntitys.get(position).mobileState == 23) {
                    holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));

					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
                    holder.tvLeftTime.setVisibility(View.GONE);
                    holder.leftTime.setVisibility(View.GONE);
				}else if (mOrderEntitys.get(position).mobileState == 25) {
                    // mobileState 25 shows a waiting note with no timer and a button that confirms
                    // before cancelBackMoney.
                    holder.orderState.setText(getString(R.string.orders_noreceive_sqtkz));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
                    holder.leftTime.setVisibility(View.GONE);

                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));


                    holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_qxtuikuan));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_quxiaosqtk_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//取消退货(款)申请
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									cancelBackMoney(position);
								}
							});
						}
					});

				} else if (mOrderEntitys.get(position).mobileState == 27) {
					// mobileState 27 offers the same pair as type 0 mobileState 21: a notice-only
					// order_tiaoting dialog and a confirmed continueGoBuy.
					holder.orderState.setText(getString(R.string.orders_noreceive_sqtkbjj));
                    holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);

                    holder.leftTime.setVisibility(View.GONE);
                    holder.tvLeftTime.setVisibility(View.VISIBLE);
                    holder.tvLeftTime.setText(getString(R.string.orders_noreceive_mjjjtk));

                    holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
                    holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
                    holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 平台介入
                            dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
                        }
                    });

					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_jixu_goumai));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_gobuy_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//继续购买
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									continueGoBuy(position);
								}
							});
						}
					});
				}
			} else if (mOrderEntitys.get(position).orderStatus == 3) {
				// orderStatus 3 starts with everything hidden and the contact icon shown; only
				// mobileState 9 and 33 add buttons.
				holder.goodsZixun.setVisibility(View.VISIBLE);
				holder.orderState.setText(getString(R.string.orders_noreceive_fahuo));

				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);

				if (mOrderEntitys.get(position).mobileState == 9) {
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					//查看物流
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					// The logistics button opens ShowWuLiuHomeActivity_ with the order id and
					// number.
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_showwuliu));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getActivity(), ShowWuLiuHomeActivity_.class);
							intent.putExtra("orderId", mOrderEntitys.get(position).id);
							intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
							startActivityForResult(intent, REQUEST_CODE);
						}
					});
					//确认收货，需先校验支付密码
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_querenreceive));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Confirming receipt goes through PayPwdDialog, a local length check,
							// checkPayPassword on the server and, only when that succeeds,
							// sureGetGoods, which dismisses the password dialog through the shared
							// field.
							dialog = new PayPwdDialog().showDialog(getActivity());
							dwp_txt_content = (EditText) dialog.findViewById(R.id.dwp_txt_content);
							dialog.findViewById(R.id.dwp_btn_return).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// Spaces around the input are trimmed before the length check.
									// Example: "12345" is rejected locally with pay_paypwd_cw,
									// while " 123456 " becomes "123456" and is sent to
									// checkPayPassword.
									String paypwd = dwp_txt_content.getText().toString().trim();
									if (paypwd.length() < 6) {
										ToastUtils.toastShow(getActivity(), R.string.pay_paypwd_cw);
									} else {
										PayApi.getInstance().checkPayPassword(getActivity(), paypwd, new PayApi.PayCallback() {
											@Override
											public void onSuccess(int code, String msg, String content) {
												sureGetGoods(position);
											}
											@Override
											public void onNetworkError() {
												ToastUtils.toastShow(getActivity(), R.string.search_net_error);
											}
											// A rejected password or any other failure only shows
											// the message, and the dialog stays open for another
											// try.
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
				} else if (mOrderEntitys.get(position).mobileState == 33) {
					// mobileState 33 shows one button that confirms before applyToDelay, with the
					// countdown hidden.
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
					//申请卖方延期
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_yanqi));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_yanqi_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									applyToDelay(position);
								}
							});
						}
					});
				}
			} else if (mOrderEntitys.get(position).orderStatus == 4) {
				// orderStatus 4 starts from the hidden state with the contact icon shown.
				// mobileState 11, 13, 29 and 31 place share, evaluate and return buttons in
				// different slots; 41 to 55 handle return and refund requests.
				holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);
				holder.goodsZixun.setVisibility(View.VISIBLE);

				if (mOrderEntitys.get(position).mobileState == 11) {
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//晒单
							shareOrder(position);
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//评价
							Intent intent = new Intent(getActivity(),EvaluateActivity_.class);
							intent.putExtra("orderId",mOrderEntitys.get(position).id);
							startActivityForResult(intent,REQUEST_CODE);
						}
					});
					// The return button and its countdown need isAppForBackGood to be 0; the
					// countdown also needs timeout7 above 0.
					if(mOrderEntitys.get(position).isAppForBackGood==0) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.VISIBLE);
						holder.order_tuikuan_chakanbtyyy.setBackgroundResource(R.drawable.orderpay_btnlan);
						holder.order_tuikuan_chakanbtyyy.setText(getString(R.string.order_state_shenqingth));//申请退货(款)
						holder.order_tuikuan_chakanbtyyy.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//退货退款
								Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
								// State 3 sends productPrice under deposits with the seller
								// extras, the same extras as the return buttons of mobileState 29
								// and 31.
								intent.putExtra("state", 3);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								intent.putExtra("deposits",mOrderEntitys.get(position).productPrice);
								intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
								intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
								intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
						if (mOrderEntitys.get(position).timeout7 > 0) {
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
							holder.leftTime.setVisibility(View.VISIBLE);
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout7, "", FLAG_CODE, position);
						} else {
							holder.tvLeftTime.setVisibility(View.GONE);
							holder.leftTime.setVisibility(View.GONE);
						}
					} else {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
					}
				} else if (mOrderEntitys.get(position).mobileState == 13) {
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//晒单
							shareOrder(position);
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//评价
							Intent intent = new Intent(getActivity(),EvaluateActivity_.class);
							intent.putExtra("orderId",mOrderEntitys.get(position).id);
							startActivityForResult(intent,REQUEST_CODE);
						}
					});
				} else if (mOrderEntitys.get(position).mobileState == 23) {
					holder.orderState.setText(getString(R.string.orders_nopay_shenqingtiaot));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				} else if (mOrderEntitys.get(position).mobileState == 29) {
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					// mobileState 29 puts the return button in the middle slot and evaluate on the
					// right; mobileState 31 uses the same middle slot but puts share on the right.
					if (mOrderEntitys.get(position).isAppForBackGood==0) {
						holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
						holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
						holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_shenqingth));//申请退货(款)
						holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//退货退款
								Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
								intent.putExtra("state", 3);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								intent.putExtra("deposits",mOrderEntitys.get(position).productPrice);
								intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
								intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
								intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
						if (mOrderEntitys.get(position).timeout7 > 0) {
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
							holder.leftTime.setVisibility(View.VISIBLE);
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout7, "", FLAG_CODE, position);
						} else {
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
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//评价
							Intent intent = new Intent(getActivity(),EvaluateActivity_.class);
							intent.putExtra("orderId",mOrderEntitys.get(position).id);
							startActivityForResult(intent,REQUEST_CODE);
						}
					});
				} else if (mOrderEntitys.get(position).mobileState == 30) {
					// mobileState 30 only shows a label, with every button and the countdown
					// hidden.
					holder.orderState.setText(getString(R.string.orders_receive_ddywc));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				} else if (mOrderEntitys.get(position).mobileState == 31) {
					holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					if (mOrderEntitys.get(position).isAppForBackGood==0) {
						holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
						holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
						holder.order_nopay_tuidingjin.setText(getString(R.string.order_state_shenqingth));//申请退货(款)
						holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								//退货退款
								Intent intent = new Intent(getActivity(), ApplyBackDepositActivity_.class);
								intent.putExtra("state", 3);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								intent.putExtra("orderNum", mOrderEntitys.get(position).orderNum);
								intent.putExtra("deposits",mOrderEntitys.get(position).productPrice);
								intent.putExtra("sellerId", mOrderEntitys.get(position).sellerId);
								intent.putExtra("sellerName", mOrderEntitys.get(position).sellerName);
								intent.putExtra("sellerAvatar", mOrderEntitys.get(position).sellerAvatar);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
						if (mOrderEntitys.get(position).timeout7 > 0) {
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText(getString(R.string.cashierdesk_shengyutuihuotime));
							holder.leftTime.setVisibility(View.VISIBLE);
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout7, "", FLAG_CODE, position);
						} else {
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
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//晒单
							shareOrder(position);
						}
					});

				} else if (mOrderEntitys.get(position).mobileState == 41) {
					// mobileState 41 and 47 both end in cannelApplyGoods after the
					// orders_tuihuo_msg confirm; 47 also has the notice-only order_tiaoting
					// button.
					holder.orderState.setText(getString(R.string.orders_receive_sqthz));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(getString(R.string.orders_noreceive_ddmjxy));
					holder.leftTime.setVisibility(View.GONE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_chexiaosqth));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuihuo_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//撤销退货申请
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									cannelApplyGoods(position);
								}
							});
						}
					});
				} else if (mOrderEntitys.get(position).mobileState == 45) {
					holder.orderState.setText(getString(R.string.orders_receive_ketuihuo));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_fahuo));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens ApplyBackGoodsSuccessActivity_ with only the order id.
							Intent intent = new Intent(getActivity(),ApplyBackGoodsSuccessActivity_.class);
							intent.putExtra("orderId",mOrderEntitys.get(position).id);
							startActivityForResult(intent,REQUEST_CODE);
						}
					});

						// The countdown label is emptied and the timer gets flag 11 instead of
						// FLAG_CODE; the listener ignores the flag, so expiry still triggers a
						// refetch.
						if (mOrderEntitys.get(position).timeout6 > 0) {
							holder.tvLeftTime.setVisibility(View.VISIBLE);
							holder.tvLeftTime.setText("");
							holder.leftTime.setVisibility(View.VISIBLE);
							holder.leftTime.setTime(mOrderEntitys.get(position).timeout6, "", 11, position);
						} else {
							holder.tvLeftTime.setVisibility(View.GONE);
							holder.leftTime.setVisibility(View.GONE);
						}

				} else if (mOrderEntitys.get(position).mobileState == 47) {
					holder.orderState.setText(getString(R.string.orders_receive_sqthbjj));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(getString(R.string.orders_receive_mjbtyth));
					holder.leftTime.setVisibility(View.GONE);
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_state_chexiaosqth));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_tuihuo_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//撤销退货申请
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									cannelApplyGoods(position);
								}
							});
						}
					});
				} else if (mOrderEntitys.get(position).mobileState == 49) {
					// mobileState 49 hides every action and the countdown.
					holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
					holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.GONE);
					holder.leftTime.setVisibility(View.GONE);
				} else if (mOrderEntitys.get(position).mobileState == 55){
					// mobileState 55 matches 47, except that its right button confirms before
					// cannelBackMoney.
					holder.orderState.setText(getString(R.string.orders_receive_tuihuoing));
					holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
					holder.tvLeftTime.setVisibility(View.VISIBLE);
					holder.tvLeftTime.setText(getString(R.string.orders_receive_mjjq));
					holder.leftTime.setVisibility(View.GONE);
					holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
					holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
					holder.order_nopay_tuidingjin.setText(getString(R.string.order_tiaoting));
					holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new WarmPromptDialog().showDialog(getActivity(), getString(R.string.order_qdwydsq));
						}
					});
					holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
					holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
					holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_chexiaotk));
					holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog = new OrderMsgPromptDialog().showDialog(getActivity(),getString(R.string.orders_chexiaotk_msg),getString(R.string.orders_receive_quxiao),getString(R.string.orders_receive_queren));
							dialog.findViewById(R.id.dwp_btn_quxiao).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									dialog.dismiss();
								}
							});
							//撤销退款
							dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									cannelBackMoney(position);
								}
							});
						}
					});
				}
			} else if (mOrderEntitys.get(position).orderStatus == 5) {
				// orderStatus 5 hides the contact icon and every button. Its note is stateDescribe
				// and is hidden when that is null or empty.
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
				// orderStatus 6 sets buttons only for mobileState 13, choosing them from isEvluate
				// and isShare.
				holder.goodsZixun.setVisibility(View.VISIBLE);
				holder.orderState.setText(getString(R.string.orders_receive_shouhuo));
				holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
				holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
				holder.order_tuikuan_revoketuiding.setVisibility(View.INVISIBLE);
				holder.tvLeftTime.setVisibility(View.GONE);
				holder.leftTime.setVisibility(View.GONE);

				if (mOrderEntitys.get(position).mobileState == 13) {
					// By isEvluate/isShare: 0/0 shows share in the middle and evaluate on the
					// right, 0/1 shows evaluate only, 1/0 shows share alone on the right, and any
					// other pair shows nothing.
					if(mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare==0) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);

						holder.order_nopay_tuidingjin.setVisibility(View.VISIBLE);
						holder.order_nopay_tuidingjin.setBackgroundResource(R.drawable.orderpay_btnlan);
						holder.order_nopay_tuidingjin.setText(getString(R.string.order_receive_shaidan));
						holder.order_nopay_tuidingjin.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 晒单
								shareOrder(position);
							}
						});

						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 评价
								Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
					}else if(mOrderEntitys.get(position).isEvluate == 0 && mOrderEntitys.get(position).isShare==1) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);
						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_pingjia));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 评价
								Intent intent = new Intent(getActivity(), EvaluateActivity_.class);
								intent.putExtra("orderId", mOrderEntitys.get(position).id);
								startActivityForResult(intent, REQUEST_CODE);
							}
						});
					}else if(mOrderEntitys.get(position).isEvluate == 1 && mOrderEntitys.get(position).isShare==0) {
						holder.order_tuikuan_chakanbtyyy.setVisibility(View.INVISIBLE);
						holder.order_nopay_tuidingjin.setVisibility(View.INVISIBLE);
						holder.tvLeftTime.setVisibility(View.GONE);
						holder.leftTime.setVisibility(View.GONE);

						holder.order_tuikuan_revoketuiding.setVisibility(View.VISIBLE);
						holder.order_tuikuan_revoketuiding.setBackgroundResource(R.drawable.orderpay_btncheng);
						holder.order_tuikuan_revoketuiding.setText(getString(R.string.order_receive_shaidan));
						holder.order_tuikuan_revoketuiding.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								shareOrder(position);

							}
						});
					}else{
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
		 * Opens ShareOrderActivity_ with the order id under key_order_id; like every screen
		 * started here, it returns through onActivityResult.
		 */
		private void shareOrder(int position) {
			//晒单
			Intent intent = new Intent(getActivity(),ShareOrderActivity_.class);
			intent.putExtra("key_order_id",mOrderEntitys.get(position).id);
			startActivityForResult(intent,REQUEST_CODE);
		}

		/**
		 * Per-row cache of view lookups, so findViewById runs only when a row is first inflated.
		 */
		class ViewHolder {
			TextView orderState, orderDate,orderNo;
			TextView tvBuyerName;
			ImageView goodsPic;
			TextView goodsName,orderNum,deposit;
			TimerTextView leftTime;
			TextView tvLeftTime,tvDeposit;
			ImageView goodsZixun;

			/**
			 * Each branch reuses these three views for different actions, texts and backgrounds.
			 */
			TextView order_tuikuan_chakanbtyyy, order_nopay_tuidingjin, order_tuikuan_revoketuiding;//退款 申请退订金    撤销申请退订金
		}

	}
	/**
	 * 撤销申请退订金
	 */
	private void cancelApplyDeposit(final int position) {
		// All action methods below follow one pattern. They remember the order id and send it with
		// the buyerId read by the last getNetData. On a reply they dismiss whichever dialog was
		// opened last and show the server message, and on success they refetch from the first page.
		orderId = mOrderEntitys.get(position).id;
		// Every action method uses this callback type. Their onSuccess and onFailure dismiss
		// dialog without a null check; every caller shown runs from a button inside an open
		// dialog.
		OrderApi.getInstance().cancelApplyDeposit(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				// Going back to page 1 makes the refetch replace the list, so the order shows its
				// new state.
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				// A network error neither dismisses the dialog nor refetches, so confirm can be
				// pressed again.
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}
	/**
	 * 申请调停
	 */
	private void applyMediate(final int position) {
		// Same flow as cancelApplyDeposit, calling OrderApi.applyMediate.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().applyMediate(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 继续购买
	 */
	private void continueGoBuy(final int position) {
		// Reached from type 0 mobileState 21 and from orderStatus 2 mobileState 27.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().continueGoBuy(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 取消退款申请
	 */
	private void cancelBackMoney(final int position) {
		// Reached only from the mobileState 25 confirm under orderStatus 2; the mobileState 55
		// refund uses cannelBackMoney instead.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().cancelBackMoney(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 申请卖方延期
	 */
	private void applyToDelay(final int position) {
		// Reached only from the mobileState 33 confirm under orderStatus 3.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().applyToDelay(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 确认收货
	 */
	private void sureGetGoods(final int position) {
		// Runs only after checkPayPassword succeeds, so the dialog its callback dismisses is the
		// PayPwdDialog.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().sureGetGoods(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 撤销退货申请
	 */
	private void cannelApplyGoods(final int position) {
		// Shared by the mobileState 41 and 47 confirms under orderStatus 4.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().cannelApplyGoods(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 撤销退款
	 */
	private void cannelBackMoney(final int position) {
		// Reached only from the mobileState 55 confirm under orderStatus 4.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().cannelBackMoney(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * 取消订单
	 */
	private void cannelOrder(final int position) {
		// Cancels unpaid orders from both the type 0 mobileState 0 row and the orderStatus 1 row
		// of other types.
		orderId = mOrderEntitys.get(position).id;
		OrderApi.getInstance().cannelOrder(getActivity(), orderId, buyerId, new OrderApi.SubmitApplyBackDepositCallback() {
			@Override
			public void onSuccess(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
				page = 1;
				getNetData();
			}
			@Override
			public void onNetworkError() {
				ToastUtils.toastShow(getActivity(),R.string.toast_newpwd6);
			}
			@Override
			public void onFailure(int code, String msg) {
				dialog.dismiss();
				ToastUtils.toastShow(getActivity(),msg);
			}
		});
	}

	/**
	 * mHandler is non-null here, because pull actions are enabled only after initView or onResume
	 * created it. The runnable runs 1500 ms later, puts page back to 1 and stops the indicators
	 * before fetching, so the spinner ends even if the request fails.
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

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				onLoad();
				// page rises before the fetch, and only an empty successful reply lowers it again:
				// page 2 becomes 3, and if page 3 has no rows getNetData sets it back to 2.
				page = page + 1;
				getNetData();
			}
		}, 1500);
	}

	/**
	 * Ends both pull indicators; it runs before the fetch, not when the reply arrives.
	 */
	private void onLoad() {
		lvOrder.stopRefresh();
		lvOrder.stopLoadMore();
		// A fixed text is shown as the last refresh time instead of a formatted clock value.
		lvOrder.setRefreshTime("刚刚");
	}

	@Override
	public void onDestroyView() {
		// Clearing these two fields makes the next initView or onResume attach a fresh adapter and
		// listener to the new list view and restart at page 1; mOrderEntitys is kept.
		mHandler = null;
		mAdapter = null;
		super.onDestroyView();
	}

	@Override
	public void onResume() {

		// Repeats initView's setup, so a resume after onDestroyView rebuilds the list; otherwise
		// it only refetches the current page, before the base onResume runs.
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
		super.onResume();
	}

	// 倒计时结束后刷新列表
	TimerEventListner mTimerEventListner = new TimerEventListner() {
		// Tick notices are ignored; only the end of a countdown leads to work.
		@Override
		public void onTimeNotice(int flag, long time) {

		}

		@Override
		public void onTimeOver(int flag) {
			// Refetches the current page rather than page 1. With page above 1, only that page's
			// rows come back and new ids are appended, while rows of earlier pages keep the state
			// they already had.
			getNetData();
		}
	};

}
