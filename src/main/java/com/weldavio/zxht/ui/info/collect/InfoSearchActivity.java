/*
 * Searches sellers by the typed keyword and shows them in a paged list with pull-to-refresh and
 * pull-to-load-more. Search, refresh and load-more each set the shared page counter and then call
 * getKeyword, whose callback replaces results on page 1 or appends to it on later pages. The
 * adapter reads results directly, and a null or empty results switches to the no-data image and
 * turns both pull gestures off. Tapping a row opens that seller through InfoLogic.
 */
package com.weldavio.zxht.ui.info.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.common.ApiConfig;
import com.weldavio.zxht.tools.AsyncImageLoader;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoLogic;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.infosearch_seller_layout)
public class InfoSearchActivity extends BaseActivity implements IXListViewListener {
	@ViewById ImageView search_clear;
	@ViewById EditText search_content;
	@ViewById XListView search_lvresult;
	@ViewById ImageView pic_loading_nosuju; // 标记没有搜到任何数据

	private Handler mHandler;
	public static String SEARCH_CONTENT = "search_content";
	private InfoSearchAdapter mAdapter;
	/**
	 * One-based page sent to getSellerList; reset to 1 for a new search or refresh, raised by
	 * onLoadMore and stepped back when a later page comes back empty.
	 */
	private int page = 1;
	private final int ROWS = 8;
	/**
	 * Shared list the adapter draws from; setDefaultData sets it to null to show the empty state,
	 * so every reader checks for null.
	 */
	private List<SellerInfoEntity> results = new ArrayList<SellerInfoEntity>();

	@AfterViews
	public void afterView() {
		// Setup runs only on the first call, while mHandler is still null; later calls do nothing.
		if (mHandler == null) {
			mHandler = new Handler();
			page = 1;
			if (mAdapter == null) {
				// Both pull gestures stay off until a first page with data arrives in getKeyword.
				search_lvresult.setPullLoadEnable(false);
				search_lvresult.setPullRefreshEnable(false);
				search_lvresult.setXListViewListener(this);
				mAdapter = new InfoSearchAdapter();
				search_lvresult.setAdapter(mAdapter);
				search_lvresult.setOnItemClickListener(mOnItemClickListener);
				search_content.addTextChangedListener(textWatcher);
				search_content.setHint(getString(R.string.infosearch_shurutishi));
				// Runs the first query at once with whatever text the field holds.
				getKeyword();
				// The clear button shows only while the field has focus and non-blank text, and
				// the cursor is then moved to the end.
				search_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						String username = search_content.getText().toString().trim();
						if (!hasFocus) {// 失去焦点
							search_clear.setVisibility(View.GONE);
						} else {
							if (!StringUtils2.isEmpty(username) && hasFocus) {
								search_clear.setVisibility(View.VISIBLE);
								search_content.setSelection(search_content.length());
							}
						}
					}
				});
			} else {
				getKeyword();
			}
		}
	}

	@Click(R.id.search_clear)
	public void searchClear() {
		search_content.setText("");
	}

	@Click(R.id.search_btn_left)
	public void search_btn_left() {
		setResult(RESULT_OK);
		finish();
	}

	@Click(R.id.search_btn_right)
	public void search_btn_right() {
		// An empty field is rejected with a toast; otherwise the search restarts from page 1.
		if (!TextUtils.isEmpty(search_content.getText())) {
			page = 1;
			getKeyword();
		} else {
			ToastUtils.toastShow(InfoSearchActivity.this, R.string.search_qsrssnr);
		}
	}

	/**
	 * Asks for page number page of ROWS sellers matching the current text. On later pages an empty
	 * batch steps page back by one, so the next load-more asks for the same page again; for
	 * example an empty reply on page 3 sets page to 2.
	 */
	private void getKeyword() {
		InfoCollectApi.getInstance().getSellerList(this, search_content.getText().toString(), page, ROWS, new InfoCollectApi.InfoSellerListCallback() {
					public void onSuccess(int code, List<SellerInfoEntity> aSellerInfoEntitys) {
						// Clearing first means an empty page 1 shows nothing left over from an
						// earlier search.
						if (page == 1 && results != null) {
							results.clear();
						}
						if (page == 1) {
							if (aSellerInfoEntitys != null && aSellerInfoEntitys.size() > 0) {
								pic_loading_nosuju.setVisibility(View.GONE);
								// The returned list itself becomes results, and later pages are
								// appended to it.
								results = aSellerInfoEntitys;
								if (mAdapter != null)
									mAdapter.notifyDataSetChanged();
								// Pull gestures are enabled only once a first page has data.
								search_lvresult.setPullRefreshEnable(true);
								search_lvresult.setPullLoadEnable(true);
							} else { // 第一次进去没有数据
								setDefaultData();
							}
						} else {
							if (aSellerInfoEntitys != null && aSellerInfoEntitys.size() > 0) {
								if (results != null && results.size() > 0) {
									if (!isContainsAll(aSellerInfoEntitys)) // 不重复才加载
										results.addAll(aSellerInfoEntitys);
								} else {
									results = aSellerInfoEntitys; // 之前没有数据
								}
							} else {
								page = page - 1; // 到了底部或没有新数据
							}
							if (results != null && results.size() > 0) {
								if (mAdapter != null)
									mAdapter.notifyDataSetChanged();
							} else { // 展示没有数据的界面
								setDefaultData();
							}
						}
					}

					// Errors keep the rows already shown; the no-data image appears only when
					// results is null, as after setDefaultData.
					public void onNetworkError() {
						if (results == null)
							pic_loading_nosuju.setVisibility(View.VISIBLE);
						ToastUtils.toastShow(InfoSearchActivity.this, R.string.search_net_error);
					}

					public void onFailure(int code, String msg) {
						if (results == null)
							pic_loading_nosuju.setVisibility(View.VISIBLE);
						ToastUtils.toastShow(InfoSearchActivity.this, msg);
					}
				});
	}

	/**
	 * Compares the id of the first new item with the item at results.size() minus the batch size.
	 * For example, with 16 held and a batch of 8 it checks index 8, the start of the last appended
	 * batch. Equal ids mean the same page came back. When results holds fewer items than the batch,
	 * the batch is not treated as a repeat.
	 */
	public boolean isContainsAll(List<SellerInfoEntity> aSellerInfoEntitys) {
		// getKeyword calls this only with a non-empty batch, so get(0) is in range.
		long orderId = aSellerInfoEntitys.get(0).id;
		int index = results.size() - aSellerInfoEntitys.size();
		if (index < 0)
			return false;
		long lastOrderId = results.get(index).id;
		return lastOrderId == orderId ? true : false;
	}

	// 显示没数据的界面
	private void setDefaultData() {
		// With results null, getCount returns 0, so the notify below empties the list.
		results = null;
		mAdapter.notifyDataSetChanged();
		search_lvresult.setPullLoadEnable(false);
		search_lvresult.setPullRefreshEnable(false);
		pic_loading_nosuju.setVisibility(View.VISIBLE);
	}

	// 下拉刷新
	public void onRefresh() {
		// Runs after a 1.5 second delay on this activity's handler; page goes back to 1 so the
		// reply replaces the list.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				page = 1;
				onLoad();
				getKeyword();
			}
		}, 1500);
	}

	// 上拉加载更多
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				onLoad();
				// Page is raised before the query; getKeyword lowers it again if that page returns
				// nothing.
				page = page + 1;
				getKeyword();
			}
		}, 1500);
	}

	/**
	 * Stops both pull indicators and stamps the refresh time; it is called before the new request
	 * is sent, not when the reply arrives.
	 */
	private void onLoad() {
		search_lvresult.stopRefresh();
		search_lvresult.stopLoadMore();
		search_lvresult.setRefreshTime("刚刚");
	}

	private TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (s.length() > 0) {
				search_clear.setVisibility(View.VISIBLE);
			} else {
				search_clear.setVisibility(View.GONE);
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		public void afterTextChanged(Editable s) {
			// Keeps the cursor at the end after each edit; setSelection does not change the text,
			// so the watcher is not triggered again.
			search_content.setSelection(search_content.length());
		}
	};

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// The position is shifted down by one before indexing results, so list position 1 maps
			// to results index 0.
			if (results != null && results.size() > 0)
				InfoLogic.getInstance().toInfoSellerView(InfoSearchActivity.this, results.get(arg2 - 1).id);
		}
	};

	/**
	 * Reads the activity's results field directly; getItem and getItemId return placeholders, so
	 * the click listener looks sellers up by position instead.
	 */
	private class InfoSearchAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public InfoSearchAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {
			return results == null ? 0 : results.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InflateParams")
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder stored in its tag; a new row is inflated and
			// its views are looked up once.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				convertView = mInflater.inflate(R.layout.infosearch_item, null);
				holder = new ViewHolder();
				holder.ivAvater = (CircleImageView) convertView.findViewById(R.id.ivAvater);
				holder.scanseller_username = (TextView) convertView.findViewById(R.id.scanseller_username);
				holder.attention_dengji = (TextView) convertView.findViewById(R.id.attention_dengji);
				holder.tvCountry = (TextView) convertView.findViewById(R.id.tvCountry);
				holder.scanseller_uservaluate = (TextView) convertView.findViewById(R.id.scanseller_uservaluate);
				holder.scanseller_shangou = (TextView) convertView.findViewById(R.id.scanseller_shangou);
				holder.infoattentitem_time = (TextView) convertView.findViewById(R.id.infoattentitem_time);
				holder.scanseller_time = (TextView) convertView.findViewById(R.id.scanseller_time);
				holder.scanseller_zanwushangou = (TextView) convertView.findViewById(R.id.scanseller_zanwushangou);
				convertView.setTag(holder);
			}
			final String picInfo = results.get(position).headPortrait;
			// A null or empty avatar path passes null to getImageUrl instead of the path.
			if (picInfo != null && !picInfo.equals("")) {
				AsyncImageLoader.setAsynAvatarImages(holder.ivAvater, ApiConfig.getImageUrl(picInfo));
			} else {
				AsyncImageLoader.setAsynAvatarImages(holder.ivAvater, ApiConfig.getImageUrl(null));
			}
			holder.scanseller_username.setText(results.get(position).nick);
			// The level label is set only when level is non-null.
			if (results.get(position).level != null)
				holder.attention_dengji.setText(getString(R.string.infoattention_leftk) + results.get(position).level + getString(R.string.infoattention_rightk));
			holder.tvCountry.setText(getString(R.string.goodslist_dizhi) + results.get(position).country);
			holder.scanseller_uservaluate.setText(getString(R.string.infoattentitem_attent) + results.get(position).fanCount);
			holder.scanseller_shangou.setText(getString(R.string.infoattentitem_shangou) + results.get(position).directActivityCount);
			if (results.get(position).directActivityCount == 0) { // 暂无上架的时候
				holder.scanseller_time.setVisibility(View.INVISIBLE);
				holder.infoattentitem_time.setVisibility(View.GONE);
				holder.scanseller_zanwushangou.setVisibility(View.VISIBLE);
			} else {
				holder.scanseller_zanwushangou.setVisibility(View.GONE);
				holder.infoattentitem_time.setVisibility(View.VISIBLE);
				holder.scanseller_time.setVisibility(View.VISIBLE);
				holder.scanseller_time.setText(getString(R.string.infoattentitem_zuijintime));
				holder.infoattentitem_time.setText(results.get(position).latestActivityTime);
			}
			return convertView;
		}

		class ViewHolder {
			CircleImageView ivAvater;
			TextView scanseller_username;
			TextView attention_dengji;
			TextView tvCountry;
			TextView scanseller_uservaluate;
			TextView scanseller_shangou;
			TextView infoattentitem_time;
			TextView scanseller_time;
			TextView scanseller_zanwushangou;
		}
	}
}
