/*
 * Shows flash-sale activities by area: a row of area tabs, a list whose header binds the current
 * area and first activity, and paging with pull-to-refresh and load-more. initViews reads areas
 * from AreaService, builds tabs and the list, and requests the first page; reload, the all-areas
 * button and the listener classes refetch through FlashSaleApi using page, pageSize, currentState
 * and currentAreaId. Those fields are shared with the listener and callback objects built with
 * this fragment, and onPause writes the selection to preferences. A scanned barcode starts a
 * product search.
 */
package com.weldavio.zxht.ui.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.ui.base.BaseFragment;
import com.weldavio.zxht.ui.info.InfoBuyerEntity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.ui.search.SearchApi;
import com.weldavio.zxht.ui.search.SearchNavigator;
import com.weldavio.zxht.ui.sqlite.service.AreaService;
import com.weldavio.zxht.widget.SyncHorizontalScrollView;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frashsale_layout)
public class FrashSaleFragment extends BaseFragment implements
		IXListViewListener {
	private static final String TAG = "FrashSaleFragment";
	public static final String KEY_CURRENT_INDEX = "current_index";
	public static final String KEY_CURRENT_AREA_ID = "current_area_id";
	public static final String KEY_CURRENT_STATE = "current_state";
	public static final String KEY_CURRENT_INDICATOR_LEFT = "currentIndicatorLeft";

	/**
	 * Index into areas for the header binding; the all-areas button sets it to 0 and reload passes
	 * currentIndex - 1 to selectTab.
	 */
	int currentIndex = 0;
	/**
	 * Page of the next fetch, starting at 1; reload and the all-areas button reset it to 1.
	 */
	int page = 1;
	/**
	 * Items per request, used for activity pages and for barcode searches alike.
	 */
	private final int pageSize = 5;
	/**
	 * -1 is sent until an area is chosen, and reload sets it back to -1 when there are no areas;
	 * the all-areas button sends 0.
	 */
	int currentAreaId = -1;
	int currentState =1;
	/**
	 * Left edge in pixels where the indicator animation last ended; the next animation starts from
	 * here.
	 */
	private int indicatorLeft = 0;
	private int itemWidth;
	public static final int REQUEST_SCAN = 1;
	public static FrashSaleFragment instance;
	/**
	 * Filled from AreaService in initViews; when null or empty, reload fetches with area -1 and no
	 * tabs are built.
	 */
	AppAreasEntity[] areas = null;
	/**
	 * setupListView turns null into a one-item list holding an empty Activity2, so the header
	 * always has an item at index 0.
	 */
	List<Activity2> items = null;
	/**
	 * Its null state decides whether initViews loads data; it also delays refresh and load-more,
	 * and onDestroy clears it.
	 */
	private Handler handler = null; // android.os.Handler

	FrashSaleAreaAdapter tabAdapter;
	private FrashSaleListAdapter listAdapter;
	private FrashSaleListHeadView headView;

	@ViewById
	RelativeLayout tabBar;
	@ViewById
	SyncHorizontalScrollView tabScrollView;
	@ViewById
	LinearLayout tabLayout;
	@ViewById
	ImageView indicatorImage;
	@ViewById
	ImageView tabArrow;
	@ViewById
	ImageView areaSelectedIcon;
	@ViewById
	TextView areaText;
	@ViewById
	XListView listView;
	@ViewById
	ImageView sortIcon;
	@ViewById
	TextView stateText;
	@ViewById
	ImageView loadingView;
	/**
	 * Not injected: it is found inside headView when the header is first built, so it stays null
	 * until setupListView runs.
	 */
	ImageView noDataView;
	@ViewById
	ImageView toTopButton;
	@ViewById
	View contentView;

	/**
	 * 限量抢购监听器
	 */
	FrashSaleListHeadView.SaleTabListener headSaleTabListener = new FrashSaleHeadListener(this);
	private FrashSaleListHeadView.HeadClickListener headClickListener = new PullRefreshListener(this);
	private FrashSaleListHeadView.PageChangeListener headPageListener = new TabSelectListener(this);
	AdapterView.OnItemClickListener goodsItemClickListener = new GoodsItemClickListener(this);
	View.OnClickListener areaClickListener = new AreaTabClickListener(this);

	@Override
	public void onPause() {
		// Writes tab index, area id, state and indicator offset to preferences before the
		// superclass pause.
		PrefsUtil.putInt(getActivity(), KEY_CURRENT_INDEX,
				Integer.valueOf(currentIndex));
		PrefsUtil.putInt(getActivity(), KEY_CURRENT_AREA_ID,
				Integer.valueOf(currentAreaId));
		PrefsUtil.putInt(getActivity(), KEY_CURRENT_STATE,
				Integer.valueOf(currentState));
		PrefsUtil.putInt(getActivity(), KEY_CURRENT_INDICATOR_LEFT,
				Integer.valueOf(indicatorLeft));
		super.onPause();
	}
	/**
	 * Returns the same fragment on every call after the first one creates it.
	 */
	public static FrashSaleFragment getInstance() {
		if (instance == null) {
			instance = new FrashSaleFragment();
		}
		return instance;
	}

	@AfterViews
	void initViews() {
		InfoBuyerEntity user = InfoBuyerStorage.getInstance(getActivity())
				.findBuyer();
		// isLoggedIn is checked first, so nick is read only for a logged-in user; one without a
		// nick is sent to the improve-info screen.
		if (InfoBuyerStorage.getInstance(getActivity()).isLoggedIn()
				&& user.nick == null) {
			AccountLogic.getInstance().startImproveInfoActivity(getActivity());
		}
		// Content stays hidden behind the loading image until setupTabs shows it.
		contentView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		DisplayMetrics metric = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Fits four and a half tabs on screen: a 1080-pixel width gives 240 pixels per tab and
		// indicator.
		itemWidth = (int) (metric.widthPixels / 4.5);

		ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
		indicatorParams.width = itemWidth;
		indicatorImage.setLayoutParams(indicatorParams);
		indicatorImage.setVisibility(View.GONE);
		listView.setPullLoadEnable(true);
		tabScrollView.setSomeParam(tabBar, areaText, tabArrow, getActivity());

		// Runs on first creation and again only after onDestroy has cleared handler.
		if (handler == null) {
			handler = new Handler();
			areas = null;
			currentAreaId = -1;
			areas = AreaService.getInstance(getActivity()).findAll();
			// Both branches fetch through AreaLoadCallback; with areas the tabs and list are built
			// first without showLoading, without areas the API is asked to show loading.
			if (areas != null && areas.length > 0) {
				setupTabs();
				setupListView();
				loadItems(false);
			} else {
				loadItems(true);
			}
		}
		toTopButton.setOnClickListener(new BackToTopClickListener(this));
		listView.setOnScrollListener(new ScrollToTopVisibilityListener(this));
	}

	@Override
	public void reload() {
		// With areas, the current area is refetched through GoodsLoadCallback; without, area -1 is
		// fetched through AreaLoadCallback. selectTab then ignores currentIndex 0, since index -1
		// has no child.
		page = 1;
		if (areas != null && areas.length > 0) {
			reloadItems(false);
		} else {
			currentAreaId = -1;
			loadItems(true);
		}
		selectTab(currentIndex - 1);
	}

	void setupTabs() {
		if (null != areas) {
			contentView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.INVISIBLE);
			// Old tabs go first; update hands the adapter itemWidth and areaClickListener, and one
			// view per adapter entry is then added.
			tabLayout.removeAllViews();
			tabAdapter = new FrashSaleAreaAdapter(getActivity());
			tabAdapter.update(itemWidth, areas, areaClickListener);
			if (tabLayout.getChildCount() > 0) {
				tabLayout.removeAllViews();
			}
			for (int i = 0; i < tabAdapter.getCount(); i++) {
				tabLayout.addView(tabAdapter.getView(i, null, null));
			}
		} else {
			tabLayout.removeAllViews();
		}
	}

	final void setupListView() {
		// The header is built once per view, and noDataView comes from it, so this must run before
		// noDataView is touched below.
		if (headView == null) {
			headView = new FrashSaleListHeadView(getActivity());
			headView.setSaleListener(headSaleTabListener);
			headView.setClickListener(headClickListener);
			headView.setPageListener(headPageListener);
			headView.setAreas(areas);
			noDataView = (ImageView) headView.findViewById(R.id.no_data2);
		}
		if (items != null && items.size() > 0) {
			noDataView.setVisibility(View.GONE);
		} else {
			clearNoData();
			noDataView.setVisibility(View.VISIBLE);
		}
		// Load-more ends up on for an empty list or two or more items, and off for exactly one
		// item or a null list.
		listView.setPullLoadEnable(true);
		if (items != null && items.size() == 1) {
			listView.setPullLoadEnable(false);
		}
		if (items == null) {
			listView.setPullLoadEnable(false);
			items = new ArrayList<Activity2>();
			Activity2 m1 = new Activity2();
			items.add(m1);
		}

		// The header gets the area at currentIndex when areas has a first entry, otherwise a new
		// AppAreasEntity.
		if (areas != null && areas[0] != null) {
			headView.bindData(currentIndex, areas[currentIndex],
					items.get(0), currentState);
		} else {
			AppAreasEntity appAreas = new AppAreasEntity();
			headView.bindData(currentIndex, appAreas, items.get(0),
					currentState);
		}

		if (listView.getHeaderViewsCount() < 2) {
			listView.addHeaderView(headView);
			listView.setXListViewListener(this);
		}
		// Adapter and item click listener are set once; later calls only push currentState and
		// items into it.
		if (listAdapter == null) {
			listAdapter = new FrashSaleListAdapter(getActivity());
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(goodsItemClickListener);
		}

		if (listAdapter != null) {
			listAdapter.setData(currentState,items);
		}
		Logger.verbose("myTest","-----++++==="+items.size());
	}

	/**
	 * Fetches the current page, state and area through AreaLoadCallback.
	 */
	private void loadItems(boolean showLoading) {
		FlashSaleApi
		.getInstance()
		.fetchActivityList(getActivity(), page, pageSize,currentState ,currentAreaId,
											new AreaLoadCallback(this), showLoading);
	}

	/**
	 * Same request as loadItems but handled by GoodsLoadCallback; reload and the all-areas button
	 * use it.
	 */
	final void reloadItems(boolean showLoading) {
		FlashSaleApi
		.getInstance()
		.fetchActivityList(getActivity(), page, pageSize,currentState,currentAreaId,
				new GoodsLoadCallback(this), showLoading);
	}

	private void clearNoData() {

	}

	/**
	 * Returns the screen to the hidden-content, loading-image state that initViews starts in.
	 */
	final void showNoData() {
		contentView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.VISIBLE);
	}

	@Click(R.id.area_all)
	public void onAllAreaClick() {
		// The old tab's colour is reset before currentIndex changes, then area 0 is fetched from
		// page 1; the indicator is recoloured but not moved.
		if (tabAdapter != null) {
			tabAdapter.resetTextColor(getActivity(), currentIndex);
		}
		currentIndex = 0;
		currentAreaId = 0;
		page = 1;
		areaSelectedIcon.setVisibility(View.VISIBLE);
		areaText.setTextColor(getResources().getColor(R.color.theme_orange));
        indicatorImage.setBackgroundColor(getResources().getColor(R.color.area_bg));
		reloadItems(true);
	}

	void selectTab(int index) {
		// Out-of-range indexes such as -1 do nothing, because getChildAt returns null for them.
		if (tabLayout.getChildAt(index) == null) {
			return;
		}
		indicatorImage.setVisibility(View.VISIBLE);
		indicatorImage.setBackgroundColor(getResources().getColor(
				R.color.theme_orange));
		areaSelectedIcon.setVisibility(View.GONE);
		areaText.setTextColor(getResources().getColor(R.color.black));
		// Tab children must be TextViews for these casts. The animation runs from the last left
		// edge to the new tab's in 100 ms, and fill-after keeps the indicator there.
		TranslateAnimation ta = new TranslateAnimation(indicatorLeft,
				((TextView) tabLayout.getChildAt(index)).getLeft(), 0, 0);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(100);
		ta.setFillAfter(true);
		indicatorImage.startAnimation(ta);
		// Stored so the next selection animates from this tab.
		indicatorLeft = ((TextView) tabLayout.getChildAt(index)).getLeft();

		// Tabs 0 and 1 scroll to the start. Later tabs line up with tab 1: a left edge of 480 with
		// tab 1 at 240 scrolls by 240. With no second tab, the offset of tab 1 is taken as 0.
		int current = index > 1 ? ((TextView) tabLayout.getChildAt(index))
				.getLeft() : 0;
		View secondTab = tabLayout.getChildAt(1);
		int first = secondTab != null ? secondTab.getLeft() : 0;
		tabScrollView.smoothScrollTo(current - first, 0);
	}

	@Click(R.id.search_btn_top)
	public void onSearchClick() {
		SearchNavigator.getInstance().openSearch(getActivity());
	}

	@Click(R.id.scan66)
	public void onScanClick() {
		Intent intent = new Intent(getActivity(), CaptureActivity.class);
		// The scan result comes back to onActivityResult under REQUEST_SCAN.
		startActivityForResult(intent, REQUEST_SCAN);
	}

	final void stopRefreshing() {
		// Stops both the pull-down and load-more indicators and sets a fixed refresh-time label.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Refresh and load-more both wait 2000 ms on handler before their task runs; after
		// onDestroy handler is null.
		handler.postDelayed(new ReloadFirstPageTask(this), 2000);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new NextPageTask(this), 2000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Clearing handler lets initViews load data again on the next creation.
		handler = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful scan request is handled; anything else returns at once.
		if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK) {
			return;
		}
		Bundle bundle = data.getExtras();
		// The scanned code is read from the "result" extra.
		String result = bundle.getString("result");
		// 如果扫描的结果为空，弹出提示信息
		if (TextUtils.isEmpty(result)) {
			Toast.makeText(
					getActivity(),
					getResources().getString(R.string.search_result_null),
					Toast.LENGTH_SHORT).show();
		} else {
			// A non-empty code starts a barcode search for its first page.
			search(result);
		}
	}

	private void search(String result) {
		// Always requests page 1 with pageSize results; SearchResultHandler receives the scanned
		// code too.
		SearchApi.getInstance().getBarcodeProducts(getActivity(), result, 1,pageSize,
				new SearchResultHandler(this, result));
	}

	@Override
	public void onDestroyView() {
		// Releases adapters, header and data with the view, so setupTabs and setupListView build
		// them anew; handler is left for onDestroy.
		listAdapter = null;
		tabAdapter = null;
		headView = null;
		areas = null;
		items = null;
		super.onDestroyView();
	}
}
