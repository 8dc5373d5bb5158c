/*
 * Dialog that lists brands for the user to choose from. onCreate builds the view, binds a
 * GoodsTypeAdapter to the goodsTypes list it shares with this dialog, and installs an item
 * listener. Picking a row passes the matching BrandInfo to the TypeSelectListener given at
 * construction and then dismisses the dialog. Tapping rl_left or the return icon also dismisses
 * it. The list starts empty and is passed to loadGoodsTypes along with the brand id.
 */
package com.weldavio.zxht.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.BrandInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeDialog extends BaseDialog implements View.OnClickListener {
	/**
	 * The adapter holds this same instance, so row positions and click positions index one list.
	 */
	private List<BrandInfo> goodsTypes = new ArrayList<BrandInfo>();;
	private long brandId;

	public GoodsTypeDialog(Context context) {
		super(context, R.style.type_dialog);
		this.context7 = context;
	}

	public GoodsTypeDialog(Context context, long brandId,
			TypeSelectListener listener) {
		super(context, R.style.type_dialog);
		this.context7 = context;
		this.brandId = brandId;
		selectListener = listener;
	}

	private Context context7;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_goods_type);
		type_return = (ImageView) findViewById(R.id.type_return);
		type_return.setOnClickListener(this);
		// The return icon is wired for clicks but hidden here.
		type_return.setVisibility(View.INVISIBLE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.wanttobuy_pinpaixuanze);
		lv = (ListView) findViewById(R.id.lv_type);
		RelativeLayout rl_left = (RelativeLayout) findViewById(R.id.rl_left);
		rl_left.setOnClickListener(this);

		adapter = new GoodsTypeAdapter(context7, goodsTypes);
		lv.setAdapter(adapter);

		loadGoodsTypes(brandId, goodsTypes);

		lv.setOnItemClickListener(new TypeItemClickListener());

	}

	private void loadGoodsTypes(long brandId2, List<BrandInfo> goodsTypes) {
		if (InfoBuyerStorage.getInstance(context).isLoggedIn()) {
			
			
		}
	}

	@Override
	protected void onClosed(DialogInterface dialog) {

	}

	@Override
	public void onShow(DialogInterface dialog) {

	}

	ListView lv;
	TypeSelectListener selectListener;
	TextView tv_title;
	ImageView type_return;

	private GoodsTypeAdapter adapter;

	/**
	 * Receives the BrandInfo the user tapped; it is called before the dialog closes.
	 */
	public interface TypeSelectListener {
		void onTypeSelected(BrandInfo type);
	}

	private class TypeItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes goodsTypes directly because the adapter's getItem returns null.
			// Without a listener the dialog still closes.
			if (selectListener != null) {
				selectListener.onTypeSelected(goodsTypes.get(position));
			}
			GoodsTypeDialog.this.dismiss();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.type_return:
			dismiss();
			break;
		case R.id.rl_left:
			dismiss();
			break;
		default:
			break;
		}
	}

}
