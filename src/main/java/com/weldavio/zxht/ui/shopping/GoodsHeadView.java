/*
 * Header view that fills the frashsale_goods_headview layout with the brand, description and
 * address of one activity record.
 */
package com.weldavio.zxht.ui.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.Activity2;

public class GoodsHeadView extends RelativeLayout {
	/**
	 * Inflates nothing, so the text fields stay null.
	 */
	public GoodsHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * goods is stored after inflating but before initViews, which reads it to fill the text views;
	 * a null record leaves the text the layout defines.
	 */
	public GoodsHeadView(Context context, Activity2 goods) {
		super(context);
		inflate(context, R.layout.frashsale_goods_headview, this);
		this.goods = goods;
		initViews();
	}
	private Activity2 goods = null;

	RelativeLayout root;
	
	private TextView brandText;
	private TextView descText;
	private TextView addressText;
	
	private void initViews() {
		this.brandText = (TextView) this.findViewById(R.id.tvHisPinPai);
		this.descText = (TextView) this.findViewById(R.id.goods_item_miaoshu);
		this.addressText = (TextView) this.findViewById(R.id.goods_item_address);
		if (goods != null) {
			this.brandText.setText(goods.brand);
			this.descText.setText(goods.describer);
			this.addressText.setText(goods.address);
		}
	}
}
