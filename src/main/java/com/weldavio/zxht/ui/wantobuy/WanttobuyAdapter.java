/*
 * Binds want-to-buy entries to list rows and drives the actions on each row. getView draws a row's
 * icons and labels from its state and attaches an ItemActionClickListener, which calls the
 * show*Dialog methods or openEditActivity. The confirm button of each dialog gets a listener that
 * calls AskToBuyApi. Its callback reaches back through this adapter to dismiss the shared dialog
 * and to reload the list through fragment, or through a WanttobuyHistoryActivity context.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.dialog.DeletePromptDialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WanttobuyAdapter extends BaseListAdapter {
	/**
	 * Rows read only from this list. setItems replaces its contents, never the list object itself.
	 */
	List<WanttobuyInfo> items = new ArrayList<WanttobuyInfo>(1);
	Context context;
	LayoutInflater inflater;
	/**
	 * This field is set only by the two-argument constructor. When it is null, the commit, stop
	 * and delete callbacks skip their reload.
	 */
	WantobuyFragment fragment;

	public WanttobuyAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	public WanttobuyAdapter(Context context,WantobuyFragment fragment){
		this.context=context;
		this.fragment=fragment;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * A null list clears the rows. The entries are copied into items, so later adds or removes on
	 * the caller's list do not change the rows. No change notification is sent from here.
	 */
	public void setItems(List<WanttobuyInfo> list) {
		if (list == null) {
			list = Collections.emptyList();
		}
		items.clear();
		items.addAll(list);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view reuses the ViewHolder stored in its tag. A new view is inflated and its
		// holder is tagged once.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();

		} else {
			convertView = inflater.inflate(R.layout.wanttobuy_item, null);
			holder = new ViewHolder();
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.ivGoodsImg);
			holder.actionImage1 = (ImageView) convertView.findViewById(R.id.iv1);
			holder.actionImage2 = (ImageView) convertView.findViewById(R.id.iv2);
			holder.actionImage3 = (ImageView) convertView.findViewById(R.id.iv3);
			holder.priceOfferText = (TextView) convertView.findViewById(R.id.tvPriceOffer);
			holder.goodsNameText = (TextView) convertView.findViewById(R.id.tvGoodsName);
			holder.goodsBrandText = (TextView) convertView.findViewById(R.id.tvGoodsBrand);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_number);
			holder.stateText = (TextView) convertView.findViewById(R.id.state);
			holder.priceListText=(TextView) convertView.findViewById(R.id.pricelist);
			convertView.setTag(holder);
		}
		WanttobuyInfo info = items.get(position);

		if (info.imageUrls.size() > 0) {
			displayPlaceholder(info.imageUrls.get(0), holder.goodsImage);
		} else {
			displayPlaceholder(null, holder.goodsImage);
		}
		holder.goodsNameText.setText(info.goodsName);
		holder.numberText.setText(info.quantity + "");
		holder.goodsBrandText.setText(info.brand);
		// The price always has two decimals: 12.5 gives ￥12.50 and 3 gives ￥3.00.
		String price = "￥" + new DecimalFormat("0.00").format(info.price);
		holder.priceText.setText(price);
		holder.priceText.setSelected(true);
		// The offer text, the icons and the pricelist text are reset before the state branches,
		// because a recycled row keeps the settings of the row it last showed.
		holder.priceOfferText.setVisibility(View.INVISIBLE);

		holder.actionImage1.setVisibility(View.VISIBLE);
		holder.actionImage2.setVisibility(View.INVISIBLE);
		holder.actionImage3.setVisibility(View.INVISIBLE);
		holder.priceListText.setVisibility(View.GONE);
		// In state 0, the pricelist text is shown with the label wanttobuy_fbqg, and a tap on it
		// goes to showCommitDialog.
		if (info.state == 0) {// 未发布
			holder.actionImage2.setVisibility(View.VISIBLE);
			holder.actionImage1.setImageResource(R.drawable.sl_btn_delete);
			holder.actionImage2.setImageResource(R.drawable.sl_btn_edit);
			holder.stateText.setText(context.getResources().getString(R.string.wanttobuy_weifabu));
			holder.priceListText.setVisibility(View.VISIBLE);
			holder.priceListText.setText(R.string.wanttobuy_fbqg);
		} else if (info.state == 1) {// 待审核
			holder.actionImage1.setImageResource(R.drawable.sl_btn_edit);
			holder.actionImage2.setImageResource(R.drawable.sl_btn_delete);
			holder.actionImage2.setVisibility(View.VISIBLE);
			holder.stateText.setText(context.getResources().getString(R.string.wanttobuy_daishenhe));
		} else if (info.state == 4) {// 求购中
			// createTime holds the priceNum count that WantobuyPriceListCallback sets for state 4.
			// It is printed between the two label strings, for example with 3 as the count.
			holder.actionImage1.setImageResource(R.drawable.sl_btn_stop);
			holder.priceOfferText.setVisibility(View.VISIBLE);
			holder.priceOfferText.setText(StringUtils2.getString(context, R.string.wanttobuy_dangqianbaojia) + info.createTime
					+ StringUtils2.getString(context, R.string.wanttobuy_tiao));
			holder.stateText.setText(context.getResources().getString(R.string.wanttobuy_qiugouzhong));
			if(info.createTime>0){
				holder.priceListText.setVisibility(View.VISIBLE);
				holder.priceListText.setText(R.string.wanttobuy_maijiabaojialiebiao);
			}
		} else if (info.state == 3) {// 未通过
			holder.actionImage1.setImageResource(R.drawable.sl_btn_delete);
			holder.actionImage2.setImageResource(R.drawable.sl_btn_edit);
			holder.actionImage2.setVisibility(View.VISIBLE);
			holder.stateText.setText(context.getResources().getString(R.string.wanttobuy_weitongguo));
		} else if (info.state == 5) {// 已过期
			// In state 5, iv1 routes to showContinueDialog and iv2 routes to
			// showDeleteConfirmDialog, not showDeleteDialog.
			holder.actionImage1.setImageResource(R.drawable.sl_btn_qiugou);
			holder.actionImage2.setImageResource(R.drawable.sl_btn_delete);
			holder.actionImage2.setVisibility(View.VISIBLE);
			holder.stateText.setText(context.getResources().getString(R.string.wanttobuy_yiguoqi));
		}
		// A new listener is made on each bind and holds this row's info, so clicks on a recycled
		// view act on the row it now shows. One listener serves all four views and switches on the
		// view id.
		ItemActionClickListener listener = new ItemActionClickListener(this, info);
		holder.actionImage1.setOnClickListener(listener);
		holder.actionImage2.setOnClickListener(listener);
		holder.actionImage3.setOnClickListener(listener);
		holder.priceListText.setOnClickListener(listener);
		return convertView;
	}

	static class ViewHolder {
		ImageView goodsImage, actionImage1, actionImage2, actionImage3;
		TextView priceOfferText, goodsNameText, goodsBrandText, priceText, numberText, stateText,priceListText;
	}

	/**
	 * One prompt is shared by every show*Dialog method. The commit, stop and delete callbacks
	 * dismiss it through this field, but only on success.
	 */
	Dialog dialog;

	/**
	 * A new prompt opens only when none is showing, so a second tap while one is up is ignored.
	 * Its dwp_btn_queren button then sends the release through CommitClickListener.
	 */
	void showCommitDialog(WanttobuyInfo info) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new DeletePromptDialogFactory().showDeletePrompt(context, context.getResources()
					.getString(R.string.wanttobuy_commit_prompt));
			dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new CommitClickListener(this, info));
		}
	}

	final void showStopDialog(WanttobuyInfo info) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new DeletePromptDialogFactory().showDeletePrompt(context, context.getResources()
					.getString(R.string.wanttobuy_stop_prompt));
			dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new StopClickListener(this, info));
		}
	}

	final void showDeleteDialog(WanttobuyInfo info) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new DeletePromptDialogFactory().showDeletePrompt(context, context.getResources()
					.getString(R.string.wanttobuy_delete_prompt));
			dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new DeleteClickListener(this, info));
		}
	}
	/**
	 * Uses the same prompt text as showDeleteDialog, but confirming calls deleteAskToBuy, whose
	 * callback reloads only a WanttobuyHistoryActivity context.
	 */
	final void showDeleteConfirmDialog(WanttobuyInfo info) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new DeletePromptDialogFactory().showDeletePrompt(context, context.getResources()
					.getString(R.string.wanttobuy_delete_prompt));
			dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new DeleteConfirmClickListener(this, info));
		}
	}

	final void showContinueDialog(WanttobuyInfo info) {
		if (dialog == null || !dialog.isShowing()) {
			dialog = new DeletePromptDialogFactory().showDeletePrompt(context, context.getResources()
					.getString(R.string.wanttobuy_continue_prompt));
			dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new ItemOperationClickListener(this, info));
		}
	}

	/**
	 * Starts the editor with applyId and request code 1. It starts from the history activity when
	 * context is one, otherwise from fragment; when neither applies, nothing starts.
	 */
	final void openEditActivity(WanttobuyInfo info) {
		Intent intent = new Intent(context, NewWanttobuyActivity_.class);
		intent.putExtra("applyId", info.applyId);
		if (context instanceof WanttobuyHistoryActivity) {
			((Activity) context).startActivityForResult(intent, 1);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, 1);
		}
	}
}
