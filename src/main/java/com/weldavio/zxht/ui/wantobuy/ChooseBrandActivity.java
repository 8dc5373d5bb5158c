/*
 * Loads brands for the type passed in, using one page counter and the current search text for
 * every request. Pull-to-refresh and load-more each wait two seconds on a Handler before their
 * task runs. onDestroy drops any pending task, the text watcher held by BrandListenerHolder and
 * the selection callback. The order is views bound, initData, loads, then destroy.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.dialog.GoodsTypeAdapter;
import com.weldavio.zxht.widget.xlistview.IXListViewListener;
import com.weldavio.zxht.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Choose brand: the brands of one product type (extra EXTRA_TYPE_ID), 20 a page, filtered by the
 * keyword typed. A tapped brand goes to the callback saved in WantobuyStorage and the screen
 * closes; the callback is cleared when the screen goes.
 */
@EActivity(R.layout.brand_search_layout)
public class ChooseBrandActivity extends BaseActivity implements IXListViewListener,
		AdapterView.OnItemClickListener {

	public static final String EXTRA_TYPE_ID = "typeId";

	public interface ChooseBrandCallBack {
		void onBrandSelected(BrandInfo brand);
	}

	@ViewById(R.id.search_btn_right) ImageView searchRightImage;
	@ViewById(R.id.search_content) EditText searchEdit;
	@ViewById(R.id.search_result) XListView resultListView;

	long typeId;
	/**
	 * Pages start at 1, and ChooseBrandLoadMoreTask raises this before it calls loadBrands.
	 */
	long page = 1L;
	List<BrandInfo> brandList = new ArrayList<BrandInfo>();
	GoodsTypeAdapter brandAdapter;

	private final Handler handler = new Handler();

	@AfterViews
	void initData() {
		// Without the extra the type id is 0, and it is still sent as is.
		typeId = getIntent().getLongExtra(EXTRA_TYPE_ID, 0);

		brandAdapter = new GoodsTypeAdapter(this, brandList);
		resultListView.setAdapter(brandAdapter);
		resultListView.setPullRefreshEnable(true);
		resultListView.setPullLoadEnable(true);
		resultListView.setXListViewListener(this);
		resultListView.setOnItemClickListener(this);

		// The watcher lives in the shared BrandListenerHolder, set here and cleared in onDestroy,
		// and that same instance is attached to the search field.
		BrandListenerHolder.getInstance().setListener(new BrandSearchWatcher(this));
		searchEdit.addTextChangedListener(BrandListenerHolder.getInstance().getListener());

		loadBrands();
	}

	final void loadBrands() {
		// Asks for 20 brands of the current page matching the field's current text; an empty field
		// sends an empty keyword.
		AskToBuyApi.getInstance().getProductBrands(this, typeId, page, 20L,
				searchEdit.getText().toString(), new ChooseBrandCallback(this));
	}

	@Click(R.id.search_btn_left)
	void onChooseBrandBackClick() {
		finish();
	}

	@Override
	public void onRefresh() {
		handler.postDelayed(new ChooseBrandRefreshRunnable(this), 2000l);
	}

	@Override
	public void onLoadMore() {
		handler.postDelayed(new ChooseBrandLoadMoreTask(this), 2000l);
	}

	/**
	 * Stops both indicators, since either pull direction may have started this.
	 */
	final void onRefreshComplete() {
		resultListView.stopRefresh();
		resultListView.stopLoadMore();
		resultListView.setRefreshTime("刚刚");
	}

	/**
	 * Rows count from XListView's own header, which is not selectable.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, with one header view, tapped position 1 maps to brandList index 0.
		BrandInfo brand = brandList.get(position - resultListView.getHeaderViewsCount());
		ChooseBrandCallBack callBack = WantobuyStorage.getInstance(getApplicationContext()).getBrandCallBack();
		if (callBack != null) {
			callBack.onBrandSelected(brand);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancels refresh or load-more tasks still waiting out their two seconds, so none calls
		// loadBrands after the screen is gone.
		handler.removeCallbacksAndMessages(null);
		BrandListenerHolder.getInstance().clear();
		WantobuyStorage.getInstance(getApplicationContext()).clearCallBack();
		super.onDestroy();
	}
}
