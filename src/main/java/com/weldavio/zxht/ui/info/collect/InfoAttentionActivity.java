/*
 * Shows the user's followed sellers as a paged list, fetched through InfoCollectApi and drawn by
 * an inner adapter that reads the activity's list field directly. Every fetch goes through
 * getNetData, where page and ROWS pick the request window and the reloadAll flag turns the next
 * fetch into one request for all loaded pages at once. Pull-to-refresh, load-more, a RESULT_OK
 * return from search or seller detail, and onRestart each reset or advance page and then call
 * getNetData. The delete and pin-to-top buttons on each row clear the list and set reloadAll
 * before fetching. An empty result shows rl_null and turns off both pull gestures.
 */
package com.weldavio.zxht.ui.info.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.common.ApiConfig;
import com.weldavio.zxht.tools.AsyncImageLoader;
import com.weldavio.zxht.tools.SharedPreferencesUtil;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.CustomDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 我的关注
 */

@EActivity(R.layout.infoattention_layout)
public class InfoAttentionActivity extends BaseActivity implements
		IXListViewListener {

	@ViewById
	RelativeLayout rl_null;
	@ViewById
	ImageView search_btn_right;
	@ViewById
	XListView infoattention_lv;
	private Handler mHandler;
	/**
	 * Held entries shared with the adapter; null means nothing is shown. A first-page or reload
	 * response replaces it, and later pages append to it.
	 */
	List<AttentionEntity> mAttentionEntitys;
	/**
	 * 1-based number of the last page requested; it is stepped back when a later page fails or
	 * comes back empty, so the next load-more asks for the same page again.
	 */
	private int page = 1;
	/**
	 * Page size; a reload asks for ROWS * page rows from page 1, e.g. page 3 gives 15 rows.
	 */
	private int ROWS = 5;
	/**
	 * When set, the next fetch reloads every loaded page in one request.
	 */
	private boolean reloadAll;
	private InfoAttentionAdapter mAdapter;

	@AfterViews
	public void afterViews() {
		initView();
	}

	/**
	 * The first call (adapter still null) keeps both pull gestures off until data arrives, wires
	 * the listener and adapter, then fetches; later calls from onRestart only fetch.
	 */
	private void initView() {
		if (mHandler == null) {
			mHandler = new Handler();
			page = 1;
		}
		if (mAdapter == null) {
			infoattention_lv.setPullLoadEnable(false);
			infoattention_lv.setPullRefreshEnable(false);
			infoattention_lv.setXListViewListener(this);
			mAdapter = new InfoAttentionAdapter(this);
			infoattention_lv.setAdapter(mAdapter);
			getNetData();
			infoattention_lv.setOnItemClickListener(mOnItemClickListener);
		} else {
			getNetData();
		}
	}

	/**
	 * Tells whether the incoming page is already the tail of the held list by comparing its first
	 * id with the held entry at (held size - incoming size). For example, 10 held and 5 incoming
	 * compares held[5].id with incoming[0].id. The incoming list must be non-empty.
	 */
	public boolean isContainsAll(List<AttentionEntity> mAttentionEntitys) {
		long id = mAttentionEntitys.get(0).id;
		if (this.mAttentionEntitys
				.get(this.mAttentionEntitys.size() - mAttentionEntitys.size()).id == id) {
			return true;
		}
		return false;

	}

	private void getNetData() {
		// The flag is read and cleared before the asynchronous call, so only this one request is a
		// reload; the callback uses the captured copy.
		final boolean reload = reloadAll;
		reloadAll = false;
		// Reload asks for page 1 with ROWS * page rows; otherwise it asks for the current page
		// with ROWS rows.
		InfoCollectApi.getInstance().getAttentionList(this, reload ? 1 : page,
				reload ? ROWS * page : ROWS,
				new InfoCollectApi.InfoAttentionListCallback() {

					@Override
					public void onSuccess(int httpState,
							List<AttentionEntity> mAttentionEntitys) {
						// A first-page or reload result replaces the held list instead of appending to it.
						if ((page == 1 || reload) && InfoAttentionActivity.this.mAttentionEntitys != null) {
							InfoAttentionActivity.this.mAttentionEntitys.clear();
						}
						// A non-empty result is adopted as the list and turns on both gestures; an
						// empty one leaves the cleared list empty, so setDefaultData runs below.
						if (page == 1 || reload) {
							if (mAttentionEntitys != null
									&& mAttentionEntitys.size() > 0) {
								rl_null.setVisibility(View.GONE);
								InfoAttentionActivity.this.mAttentionEntitys = mAttentionEntitys;
								infoattention_lv.setPullRefreshEnable(true);
					        	infoattention_lv.setPullLoadEnable(true);
							}
						} else {

							// A later page is appended unless it is already the tail, or adopted
							// if nothing is held. An empty page undoes the page++ from onLoadMore.
							if (mAttentionEntitys != null
									&& mAttentionEntitys.size() > 0) {
								if( InfoAttentionActivity.this.mAttentionEntitys != null && InfoAttentionActivity.this.mAttentionEntitys.size()>0){
									if(!isContainsAll(mAttentionEntitys)){
										InfoAttentionActivity.this.mAttentionEntitys
										.addAll(mAttentionEntitys);
									}
								}else{
									InfoAttentionActivity.this.mAttentionEntitys = mAttentionEntitys;
								}
							} else {
								page = page - 1;
							}

						}
						// Chooses between refreshing the rows and showing the empty state.
						if (InfoAttentionActivity.this.mAttentionEntitys != null
								&& InfoAttentionActivity.this.mAttentionEntitys.size() > 0) {
							if (mAdapter != null) {
								mAdapter.notifyDataSetChanged();
							}
						} else {
							setDefaultData();
						}
					}

					@Override
					public void onNetworkError() {
						// Undoes the page++ from onLoadMore; a reload never advanced page, and
						// page 1 has nothing to undo.
						if (!reload && page > 1) {
							page = page - 1;
						}
						ToastUtils.toastShow(InfoAttentionActivity.this,
								getString(R.string.toast_login4));
					}

					@Override
					public void onFailure(int httpState, String message) {
						if (!reload && page > 1) {
							page = page - 1;
						}
						ToastUtils.toastShow(InfoAttentionActivity.this, message);
					}
				});
	}

	/**
	 * Nulls the list so getCount returns 0, shows rl_null and disables both gestures, so only an
	 * activity result or onRestart can refetch afterwards.
	 */
	private void setDefaultData() {
		rl_null.setVisibility(View.VISIBLE);
		mAttentionEntitys = null;
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		infoattention_lv.setPullLoadEnable(false);
		infoattention_lv.setPullRefreshEnable(false);
	}

	/**
	 * 返回键
	 */
	@Click(R.id.btnReturn)
	public void btnReturn() {
		this.finish();
	}
	/**
	 * 搜索
	 */
	@Click(R.id.search_btn_right)
	public void search_btn_right(){
		// Opened for a result; a RESULT_OK return refetches from page 1.
		startActivityForResult(new Intent(this, InfoSearchActivity_.class), REQUESTCODE);
	}

	private final int REQUESTCODE = 100;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Search and seller detail share request code 100, so a RESULT_OK from either one reloads
		// the first page.
		if (requestCode == REQUESTCODE && resultCode == RESULT_OK) {
			page = 1;
			getNetData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Click(R.id.infoorder_goshop)
	public void infoorder_goshop() {
		this.finish();
	}
	/**
	 * The entry is read at position - 1, so list row 0 is not treated as an entry; the seller id
	 * goes out as the "sellerId" extra.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position,
				long id) {
			if (mAttentionEntitys != null && mAttentionEntitys.size() > 0) {
				Intent i = new Intent(InfoAttentionActivity.this, InfoSellerActivity_.class);
				i.putExtra("sellerId", mAttentionEntitys.get(position-1).id);
				startActivityForResult(i, REQUESTCODE);
			}
		}
	};
	@Override
	public void onRefresh() {
		// After a 1.5 s delay, resets to page 1, stops both indicators, then fetches.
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
		// After a 1.5 s delay, advances page before fetching; the failure and empty-page paths
		// step it back.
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
	 * Ends both the refresh and load-more indicators and sets the refresh time label.
	 */
	private void onLoad() {
		infoattention_lv.stopRefresh();
		infoattention_lv.stopLoadMore();
		infoattention_lv.setRefreshTime("刚刚");
	}
	/**
	 * Row count follows the activity's mAttentionEntitys, with null counting as 0.
	 */
	private class InfoAttentionAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		Context context;
		public InfoAttentionAdapter(Context context) {
			this.context = context;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {
			return mAttentionEntitys == null ? 0 : mAttentionEntitys.size();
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
		public View getView(final int position, View convertView, ViewGroup arg2) {
			// A recycled row reuses its ViewHolder from the tag, so findViewById runs only when a
			// row is first inflated.
			final ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.infoattention_item,
						null);
				holder = new ViewHolder();
				holder.ivAvater = (CircleImageView) convertView
						.findViewById(R.id.ivAvater);
				holder.tvGuoqi = (ImageView) convertView
						.findViewById(R.id.tvGuoqi);
				holder.scanseller_username = (TextView) convertView
						.findViewById(R.id.scanseller_username);
				holder.attention_dengji = (TextView) convertView
						.findViewById(R.id.attention_dengji);
				holder.tvCountry = (TextView) convertView
						.findViewById(R.id.tvCountry);
				holder.scanseller_uservaluate = (TextView) convertView
						.findViewById(R.id.scanseller_uservaluate);
				holder.scanseller_shangou = (TextView) convertView
						.findViewById(R.id.scanseller_shangou);
				holder.infoattentitem_time = (TextView) convertView
						.findViewById(R.id.infoattentitem_time);
				holder.scanseller_time = (TextView) convertView
						.findViewById(R.id.scanseller_time);
				holder.attention_delete = (ImageView) convertView
						.findViewById(R.id.attention_delete);
				holder.infoattention_top = (ImageView) convertView
						.findViewById(R.id.infoattention_top);
				holder.scanseller_zanwushangou = (TextView) convertView
						.findViewById(R.id.scanseller_zanwushangou);
				convertView.setTag(holder);
			}
			// address may hold several comma-separated images and only the first is shown;
			// "a.jpg,b.jpg" shows a.jpg. Null, empty or a thrown exception falls back to
			// getImageUrl(null).
			String picInfo = mAttentionEntitys.get(position).address;
			if (picInfo != null
					&& !picInfo.isEmpty()) {
				try {
					if(picInfo.contains(",")){
						String[] picInfos = picInfo.split(",");
						AsyncImageLoader.setAsynAvatarImages(
								holder.ivAvater,
								ApiConfig.getImageUrl(picInfos[0]));
					}else{
						AsyncImageLoader.setAsynAvatarImages(
								holder.ivAvater,
								ApiConfig.getImageUrl(picInfo));
					}
				} catch (Exception e) {
					AsyncImageLoader.setAsynAvatarImages(
							holder.ivAvater,
							ApiConfig.getImageUrl(null));
				}
			} else {
				AsyncImageLoader.setAsynAvatarImages(
						holder.ivAvater,
						ApiConfig.getImageUrl(null));
			}
			holder.scanseller_username
					.setText(mAttentionEntitys.get(position).nick);
			// A non-null level is wrapped between the two bracket strings; null clears the text
			// left over from a recycled row.
			if (mAttentionEntitys.get(position).level!= null) {
				holder.attention_dengji
						.setText(getString(R.string.infoattention_leftk)
								+ mAttentionEntitys.get(position).level
								+ getString(R.string.infoattention_rightk));
			} else {
				holder.attention_dengji.setText("");
			}
			// Cleared first so a recycled row does not keep an earlier seller's area.
			holder.tvCountry.setText("");
			if (mAttentionEntitys.get(position).area!= null) {
				String areaString = mAttentionEntitys.get(position).area;
				// Only the text before the first dash is shown; "A-B" shows "A". A value without a
				// dash leaves the field empty.
				if(areaString.contains("-")){
					 String[] areas = areaString.split("-");
					 holder.tvCountry
					.setText(getString(R.string.goodslist_dizhi)
							+ areas[0]);
				}
			}
			holder.scanseller_uservaluate
					.setText(getString(R.string.infoattentitem_attent)
							+ mAttentionEntitys.get(position).fan_number);
			holder.scanseller_shangou
					.setText(getString(R.string.infoattentitem_shangou)
							+ mAttentionEntitys.get(position).actNum);
			// With no activities the time fields are hidden and the placeholder shows. Otherwise
			// state 0, 1 or 2 picks the label; any other state sets no label text.
			if (mAttentionEntitys.get(position).actNum == 0) {
				holder.scanseller_time.setVisibility(View.INVISIBLE);
				holder.infoattentitem_time.setVisibility(View.GONE);
				// 暂无上架
				holder.scanseller_zanwushangou
						.setVisibility(View.VISIBLE);
			} else {
				holder.scanseller_zanwushangou
						.setVisibility(View.GONE);
				holder.infoattentitem_time.setVisibility(View.VISIBLE);
				holder.scanseller_time.setVisibility(View.VISIBLE);
				if (mAttentionEntitys.get(position).state == 0) {
					// 将要开始
					holder.scanseller_time
							.setText(getString(R.string.infoattentitem_willstarttime));
					holder.infoattentitem_time
							.setText(mAttentionEntitys.get(position).time);
				} else if (mAttentionEntitys.get(position).state == 1) {
					// 已经开始
					holder.scanseller_time
							.setText(getString(R.string.infoattentitem_starttime));
					holder.infoattentitem_time
							.setText(mAttentionEntitys.get(position).time);
				} else if (mAttentionEntitys.get(position).state == 2) {
					// 最近上架
					holder.scanseller_time
							.setText(getString(R.string.infoattentitem_zuijintime));
					holder.infoattentitem_time
							.setText(mAttentionEntitys.get(position).time);
				}
				
			}

			// Asks for confirmation first. On confirm, the seller id comes from the position bound
			// to this row and the buyer id from InfoBuyerStorage.
			holder.attention_delete.setOnClickListener(new View.OnClickListener() {
				private long sellerId;
				private long buyerId;
				@Override
				public void onClick(View v) {
					CustomDialog.newInstance().showConfirm(InfoAttentionActivity.this,getString(R.string.goodslist_guanzhu_cancel), null, null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							sellerId = mAttentionEntitys.get(position).id;
							buyerId = InfoBuyerStorage.newInstance(context).getBuyerId();
							InfoCollectApi.getInstance().deleteInfoAttention(context, buyerId, sellerId, new InfoCollectApi.InfoCollectCallback() {
								@Override
								public void onSuccess(int httpState, String message) {
									// Clears the held list and reloads every loaded page; page steps
									// back by one when the remaining entries fit in fewer pages.
									if(page>1 && mAttentionEntitys.size() - 1 <= ROWS * (page - 1)){
										// Example: with ROWS 5, page 3 and 11 entries, 10 ≤ 10
										// moves to page 2, so the reload asks for 10 rows.
										page = page - 1;	
									}
									mAttentionEntitys.clear();
									InfoAttentionAdapter.this.notifyDataSetChanged();
									// Set just before getNetData so that this fetch reloads pages
									// 1..page in a single request.
									reloadAll = true;
									getNetData();
									ToastUtils.toastShow(context, message);
								}

								@Override
								public void onNetworkError() {
									ToastUtils.toastShow(context , context.getString(R.string.toast_login4));
								}

								@Override
								public void onFailure(int httpState, String message) {
									ToastUtils.toastShow(context , message);
								}
							});

						}
					}, null);
				}
			});
			// Sends the entry's attentionId rather than its seller id; on success all loaded pages
			// are refetched so the new order shows.
			holder.infoattention_top.setOnClickListener(new View.OnClickListener() {
				private long id;
				@Override
				public void onClick(View v) {
					id = mAttentionEntitys.get(position).attentionId;
					InfoCollectApi.getInstance().setAttentionTop(context, id,new InfoCollectApi.InfoCollectCallback() {
						@Override
						public void onSuccess(int httpState, String message) {
							// Clears the list so a refetch of all loaded pages replaces it.
							mAttentionEntitys.clear();
							InfoAttentionAdapter.this.notifyDataSetChanged();
							reloadAll = true;
							getNetData();
							ToastUtils.toastShow(context, message);
						}
						@Override
						public void onNetworkError() {
							ToastUtils.toastShow(context , context.getString(R.string.toast_login4));
						}
						@Override
						public void onFailure(int httpState, String message) {
							ToastUtils.toastShow(context , message);
						}
					});
				}
			});

			return convertView;
		}

		/**
		 * Caches one row's child views, stored as the row's tag.
		 */
		class ViewHolder {

			CircleImageView ivAvater;
			TextView scanseller_username;
			TextView tvCountry;
			ImageView tvGuoqi;

			TextView scanseller_uservaluate;
			TextView scanseller_shangou;
			TextView scanseller_zanwushangou;
			TextView infoattentitem_time;
			TextView scanseller_time;
			TextView attention_dengji;

			ImageView attention_delete;
			ImageView infoattention_top;
		}
	}

	@Override
	protected void onRestart() {
		// Refetches from page 1 only when the "attention_ischange" preference is true; the
		// preference is not reset here.
		boolean ischang = SharedPreferencesUtil.getBoolean(getApplicationContext(), "attention_ischange", false);
		if(ischang){
			page = 1;
			initView();
		}
		super.onRestart();
	}
}
