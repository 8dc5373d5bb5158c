/*
 * Header for a flash-sale list, with two tabs (on sale and starting soon) above a horizontal pager
 * that holds one page per area. setAreas must run before bindData, because bindData looks up its
 * page in pageViews, which setAreas fills before installing the pager adapter. bindData points the
 * shared widget fields at the chosen page through showItem, then fills brand text, a countdown and
 * images from the activity record. Tab and background clicks go out through SaleTabListener, and
 * page swipes go out through PageChangeListener.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.ArrayList;
import java.util.List;

public class FrashSaleListHeadView extends RelativeLayout implements View.OnClickListener {
	private SaleTabListener saleListener = null; //selected current event listener;
	
	private PageChangeListener pageListener = null; // page changed listener;
	
	HeadClickListener clickListener;
	
	/**
	 * Assigned by showItem from the current page and null until then, so setInfoVisibility needs
	 * an earlier bindData or showItem call.
	 */
	View infoLayout = null;
	
	/**
	 * Only this constructor inflates the layout and looks up the tab views; the stored context is
	 * used for StringUtils2 lookups in bindData.
	 */
	public FrashSaleListHeadView(Context context) {
		super(context);
		this.context = context;
		inflate(context, R.layout.frashsale_head_view, this);
		initViews();
	}

	/**
	 * Passes straight to RelativeLayout without inflating, so the tab and pager fields stay null.
	 */
	public FrashSaleListHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	RelativeLayout saleTab;
	RelativeLayout willStartTab;
	private ViewPager viewPager; // slide up pager

	ImageView saleStateBg;

	ImageView saleStateIcon;

	ImageView readyStateBg;

	ImageView readyStateIcon;

	TextView saleLabel;

	TextView willStartLabel;

	/**
	 * These page widgets are re-pointed by showItem on every bind, so they refer to the most
	 * recently bound page rather than to a fixed view.
	 */
	CircleImageView avatarImage; // avatar image
	ImageView bgImage;
	ImageView avatarBack;
	TextView liveText;
	TimerTextView timeText;

	/**
	 * One listener instance, built with this view, is registered on the timer of every page that
	 * bindData fills.
	 */
	TimerEventListner timerListener = new FrashSaleHeadTimerListener(this);


	/**
	 * Filled by setAreas and handed by reference to the pager adapter, so the adapter reads this
	 * same list.
	 */
	private List<View> pageViews = new ArrayList<View>(1); // slide up views

	Context context;
	
	Activity2 goodsInfo; 
	
	public interface SaleTabListener {
		public void onTabClick();
		public void onTabSelected(int viewId);
	}
	
	public interface PageChangeListener {
		public void onPageChanged(int posiiton);
	}
	
	public interface HeadClickListener {
		public void onHeadClick();
	}

	/**
	 * 初始化views;
	 */
	private void initViews() {
		this.saleTab = (RelativeLayout)findViewById(R.id.btnFrashSaling);
		this.willStartTab = (RelativeLayout)findViewById(R.id.btnWillStartFS);
		
		this.viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		
		this.saleStateBg = (ImageView) findViewById(R.id.ivIsFrashSaling);
		this.saleStateIcon = (ImageView) findViewById(R.id.icFrashSaling);
		this.readyStateBg = (ImageView) findViewById(R.id.diWillStartFS);
		this.readyStateIcon = (ImageView) findViewById(R.id.icWillStartFS);
		this.saleLabel = (TextView) findViewById(R.id.tvFrashSaling);
		this.willStartLabel = (TextView) findViewById(R.id.tvWillStartFS);

		// Both tabs route to onClick, which tells them apart by view id.
		saleTab.setOnClickListener(this);
		willStartTab.setOnClickListener(this);
	}

	public void setAreas(AppAreasEntity[] areas) {
		LayoutInflater inflater =  (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for(int i = 0; i < areas.length; i++){
			// Inflating with a null parent leaves the page unattached, so the adapter can add it
			// to the pager later; for example, three areas give three pages.
			View itemView = inflater.inflate(R.layout.frashsale_head_view_item, null);
			// Appends, so a second call adds its pages after the earlier ones.
			pageViews.add(itemView);
		}
		viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	private void showItem(int position) {
		// Moves the pager first, then rebinds the widget fields to the child views of that page.
		viewPager.setCurrentItem(position);
		View view = this.pageViews.get(position);
		this.avatarImage = (CircleImageView) view.findViewById(R.id.ivAvater);
		this.avatarBack = (ImageView) view.findViewById(R.id.ivAvaterBack);
		this.liveText = (TextView) view.findViewById(R.id.tvLiveText);
		this.timeText = (TimerTextView) view.findViewById(R.id.tvTime);
		this.infoLayout = view.findViewById(R.id.rl_info);
		this.bgImage = (ImageView) view.findViewById(R.id.ivBg);
		// Each bound page's background reports clicks to onClick under the id ivBg.
		this.bgImage.setOnClickListener(this);
		
	}
	
	public void bindData(int position, AppAreasEntity areaInfo, Activity2 info, int status) {
		// Must come first, because the visibility and text calls below act on the widgets showItem
		// has just looked up.
		showItem(position);
		this.goodsInfo = info;
		// A missing record or an empty brand hides the avatar and the info block; the background
		// image below is still loaded.
		if(info == null || info.brand == null || info.brand.length() <= 0){
			//invisible
			this.avatarImage.setVisibility(INVISIBLE);
			this.avatarBack.setVisibility(INVISIBLE);
			this.infoLayout.setVisibility(INVISIBLE);
		}else{
			this.infoLayout.setVisibility(VISIBLE);
			this.avatarImage.setVisibility(VISIBLE);
			this.avatarBack.setVisibility(VISIBLE);
			
			// Status 1 shows the live text with a TimerTextView.LEFT2 countdown and the time-over
			// message; for example, brand B gives home_livecontent followed by B.
			if(info != null && status == 1){
				this.liveText.setText(getResources().getString(R.string.home_livecontent) + this.goodsInfo.brand);
				this.timeText.setTime(info.remainTime, StringUtils2.getString(context, R.string.goodslist_sy), TimerTextView.LEFT2, -1);
				this.timeText.setTimeOver(getResources().getString(R.string.home_time_over));
			}else if(info != null && status == 0){
				this.liveText.setText(getResources().getString(R.string.home_willcontent) + this.goodsInfo.brand);
				this.timeText.setTime(info.remainTime, StringUtils2.getString(context, R.string.goodslist_hks), TimerTextView.RIGHT, -1);
				this.timeText.setTimeOver(getResources().getString(R.string.home_time_start));
			}
			// Registered even when the status matched neither branch.
			this.timeText.addObserve(timerListener);
		}
		
		//加载图片
		if (info != null) {
			ImageLoader.displayImage(avatarImage, ApiConfig.imageUrl(info.sellerHead, ImageConfig.SIZE_TYPE_4));
		}
		ImageLoader.displayPlaceholderImage(bgImage, ApiConfig.imageUrl(areaInfo.areaUrl, ImageConfig.SIZE_TYPE_1));
	}
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int arg0) {
			// Forwards the selected index, so pageListener has to be set before the user swipes.
			pageListener.onPageChanged(arg0);
		}

		@Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {  
  
        }  

		@Override
        public void onPageScrollStateChanged(int arg0) {  
  
        }  
		
   }  
	/**
	 * Serves the prebuilt views instead of creating new ones; the identity check in
	 * isViewFromObject holds because instantiateItem returns the same view it added.
	 */
	private class ViewListPagerAdapter extends PagerAdapter {

		private List<View> views;

		public ViewListPagerAdapter(List<View> v) {
			this.views = v;
		}

		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Selecting a tab notifies the listener first, then paints that tab orange and resets the
		// other tab to a black background and the normal text color.
		case R.id.btnFrashSaling:
			if(null != saleListener){
				saleListener.onTabSelected(view.getId());
			}
			saleStateBg.setBackgroundColor(getResources().getColor(R.color.theme_orange));
			saleStateIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_play_p));
			readyStateBg.setBackgroundColor(getResources().getColor(android.R.color.black));
			readyStateIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_ready_n));
			saleLabel.setTextColor(getResources().getColor(R.color.theme_orange));
			willStartLabel.setTextColor(getResources().getColor(R.color.text_color));
			break;
		case R.id.btnWillStartFS:
			if(null != saleListener){
				saleListener.onTabSelected(view.getId());
			}
			saleStateBg.setBackgroundColor(getResources().getColor(android.R.color.black));
			saleStateIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_play_n));
			readyStateBg.setBackgroundColor(getResources().getColor(R.color.theme_orange));
			readyStateIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_ready_p));
			saleLabel.setTextColor(getResources().getColor(R.color.text_color));
			willStartLabel.setTextColor(getResources().getColor(R.color.theme_orange));
			break;
		// A click on the page background maps to onTabClick, not to onTabSelected.
		case R.id.ivBg:
			if(null != saleListener){
				saleListener.onTabClick();
			}
			break;
		default:
				
		}
	}


	public void setInfoVisibility(int visibility) {
		this.infoLayout.setVisibility(visibility);
	}

	public void setSaleListener(SaleTabListener listener) {
		this.saleListener = listener;
	}

	public void setClickListener(HeadClickListener listener) {
		this.clickListener = listener;
	}
	
	public void setPageListener(PageChangeListener listener){
		this.pageListener = listener;
	}	
}
