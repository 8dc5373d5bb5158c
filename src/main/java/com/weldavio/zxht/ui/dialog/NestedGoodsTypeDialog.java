/*
 * Lets the user walk down a tree of product types, one level per screen, and hands the chosen path
 * to a SelectCallback. onCreate binds the types list to a ProductTypeAdapter and loads the
 * children of currentTypeId. GoodsTypeLoadListener then fills the list, TypeItemClickListener
 * steps one level down, and the back button steps up. Only one parent id, previousTypeId, is
 * remembered, while selectedTypes holds the chosen types in order.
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

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.ui.wantobuy.ProductRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类窗口
 */
public class NestedGoodsTypeDialog extends BaseDialog implements View.OnClickListener {
	Context dialogContext;

	private ImageView backButton;

	/**
	 * Id whose child types are being loaded or shown; it is 0 unless passed to the three-argument
	 * constructor.
	 */
	long currentTypeId;
	
	/**做切换分类时候使用*/
	long previousTypeId;

	/**当前显示的分类*/
	List<ProductRecord> types = new ArrayList<ProductRecord>();
	
	/**已经选择过的分类*/
	List<ProductRecord> selectedTypes = new ArrayList<ProductRecord>();

	ProductTypeAdapter adapter;

	ListView typeListView;

	SelectCallback callback;

	public interface SelectCallback {
		void onTypesSelected(List<ProductRecord> list);
	}

	public NestedGoodsTypeDialog(Context context) {
		super(context, R.style.type_dialog);
		this.dialogContext = context;
	}

	/**
	 * callback may be null, because GoodsTypeLoadListener checks it before reporting.
	 */
	public NestedGoodsTypeDialog(Context context, long typeId, SelectCallback callback) {
		super(context, R.style.type_dialog);
		this.dialogContext = context;
		this.currentTypeId = typeId;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_goods_type);

		typeListView = (ListView) findViewById(R.id.lv_type);
		backButton = (ImageView) findViewById(R.id.type_return);
		backButton.setOnClickListener(this);

		RelativeLayout left = (RelativeLayout) findViewById(R.id.rl_left);
	
		left.setOnClickListener(this);
		adapter = new ProductTypeAdapter(dialogContext, types);

		typeListView.setAdapter(adapter);

		loadTypes(currentTypeId);
	}

	/**
	 * Sends a request only when a buyer is logged in; otherwise nothing loads and the list stays
	 * as it is.
	 */
	void loadTypes(long typeId) {
		
		// 判读是否登录
		if (InfoBuyerStorage.getInstance(context).isLoggedIn()) {
			AskToBuyApi.getInstance().getProductTypes(dialogContext, typeId, new GoodsTypeLoadListener(this));
		}
	}

	/**
	 * Created with the dialog, but set on the list only after a non-empty load arrives.
	 */
	AdapterView.OnItemClickListener itemClickListener = new TypeItemClickListener(this);

	@Override
	public void onShow(DialogInterface dialog) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.type_return:
			// Back removes the last chosen type and reloads its parent; when that parent is the
			// root, all chosen types are removed. Only one parent id is kept: after this,
			// previousTypeId is 0.
			if(selectedTypes.size()>0)
			{
				// Example: from root 0 the user picks type 5, then type 9, so selectedTypes holds
				// both and previousTypeId is 5. Back removes type 9 and reloads 5. A second back
				// finds previousTypeId 0, clears the list and reloads the root. A third back, with
				// nothing selected, dismisses.
				if (previousTypeId == 0) {
					selectedTypes.clear();
				} else {
					selectedTypes.remove(selectedTypes.size()-1);
				}
				loadTypes(previousTypeId);
				currentTypeId = previousTypeId;
				previousTypeId = 0;
			}else {
				dismiss();
			}
			
			break;
		// Closes without calling callback, so nothing chosen so far is reported.
		case R.id.rl_left:
			dismiss();
			break;
		}
	}

	@Override
	protected void onClosed(DialogInterface dialog) {		
	}
}
