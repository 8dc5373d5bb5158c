/*
 * Shows a titled list of regions in a cancelable dialog. Callers pass the list and a level through
 * setItems before showing it, since onCreate reads both to pick the title and fill an
 * ItemListAdapter. Row selections go to itemListener, a ForwardingItemSelectListener built around
 * this dialog.
 */
package com.weldavio.zxht.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.base.BaseDialog;

import java.util.List;

public class AddressPickerDialog extends BaseDialog {

	public interface SelectionListener {
		void onSelected(String name, int parent_area_id, int level);
	}
	ItemListAdapter.ItemSelectListener itemListener = new ForwardingItemSelectListener(
			this);

	int level;

	List<Pair> regions;

	private ItemListAdapter adapter;

	SelectionListener listener;

	private Context dialogContext;

	private TextView titleText;

	private ListView listView;

	public AddressPickerDialog(Context context) {
		super(context, R.style.custom_dialog);
		this.dialogContext = context;

	}

	/**
	 * Must run before the first show, because onCreate runs once, during that show, and reads
	 * level and regions only then.
	 */
	public void setItems(List<Pair> list, int level) {
		this.level = level;
		this.regions = list;
	}

	public void setSelectionListener(SelectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_list);
		titleText = (TextView) findViewById(R.id.dl_txt_title);
		// Level 1, 2 or 3 picks one of three title strings; any other level leaves the title the
		// layout defines.
		if(level==1)
		{
			titleText.setText(dialogContext.getString(R.string.improve_selectShenFen));
		}else if (level==2)
		{
			titleText.setText(dialogContext.getString(R.string.improve_selectCity));
		}else if (level==3){
			titleText.setText(dialogContext.getString(R.string.improve_selectQu));
		}
		listView = (ListView) findViewById(R.id.address_listview);

		// The first branch builds and attaches the adapter; the else branch reuses an existing
		// adapter, refreshing its items and listener before reattaching it.
		if (adapter == null) {
			adapter = new ItemListAdapter(getContext());
			adapter.setItems(regions);
			adapter.setItemSelectListener(itemListener);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(regions);
			adapter.setItemSelectListener(itemListener);
			adapter.notifyDataSetChanged();
			listView.setAdapter(adapter);
		}
	}

	/**
	 * No action is taken when the dialog is shown or closed.
	 */
	@Override
	public void onShow(DialogInterface dialog) {
		
	}

	@Override
	protected void onClosed(DialogInterface dialog) {
		
	}



}
