/*
 * Lists feedback types in a dialog and reports the tapped one to a SuggestSelectListener. onCreate
 * first reads the list from SuggestService, and only when that is null or empty does it ask
 * InfoApi to load the types. SuggestLoadCallback later swaps in the result, refreshes the adapter
 * and stores each entry through SuggestService. The adapter and click listener read the shared
 * suggestions field when they run, so they follow that swap.
 */
package com.weldavio.zxht.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.base.BaseDialog;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.SuggestEntity;
import com.weldavio.zxht.ui.sqlite.service.SuggestService;

import java.util.List;

/**
 * 反馈类型弹出窗
 *
 */

public class SuggestDialog extends BaseDialog {

	private LayoutInflater inflater;
	private SuggestSelectListener listener;
	/**
	 * Constructor context, package-visible so SuggestLoadCallback can use it for toasts and
	 * SuggestService.
	 */
	Context context2;
	/**
	 * Package-visible so SuggestLoadCallback can refresh it after replacing the list.
	 */
	SuggestAdapter adapter;
	/**
	 * Null or empty until loaded; the adapter then reports 0 rows.
	 */
	List<SuggestEntity> suggestions;

	/**
	 * Whatever the parameter names suggest, SuggestItemClickListener passes the entry's name and
	 * its suggest_id.
	 */
	public interface SuggestSelectListener {
		void onSelected(String cityname, long cityid);

	}

	public SuggestDialog(Context context, SuggestSelectListener listener2) {
		super(context, R.style.custom_dialog);
		this.context2 = context;
		listener = listener2;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_suggestlist);
		ListView listView = (ListView) findViewById(R.id.suggest_listview);
		// The adapter is attached before suggestions is read, which is safe because getCount
		// returns 0 while the field is null.
		adapter = new SuggestAdapter();
		listView.setAdapter(adapter);
		suggestions = SuggestService.getInstance(context2).findAll();
		if (null != suggestions && suggestions.size() > 0) {
			adapter.notifyDataSetChanged();
			listView.setOnItemClickListener(new SuggestItemClickListener());
		} else {
			// Nothing is stored locally, so the types are fetched; the list stays empty until
			// SuggestLoadCallback fills it, and rows can only be tapped after that.
			InfoApi.getInstance().loadOpinionTypes(context2,
					new SuggestLoadCallback(this));
			listView.setOnItemClickListener(new SuggestItemClickListener());
		}
	}

	/**
	 * The constructor sets the dialog's shared inflater, which getView depends on.
	 */
	class SuggestAdapter extends BaseAdapter {
		public SuggestAdapter() {
			inflater = (LayoutInflater) context2
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return suggestions == null ? 0 : suggestions.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Recycles rows through SuggestViewHolder and shows each entry's name.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			SuggestViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.dialog_listitem, null);
				holder = new SuggestViewHolder();
				holder.label = (TextView) view
						.findViewById(R.id.listitem_beijing);
				view.setTag(holder);
			} else {
				holder = (SuggestViewHolder) view.getTag();
			}
			holder.label.setText(suggestions.get(position).name);
			return view;
		}

		class SuggestViewHolder {
			TextView label;
		}
	}
	@Override
	protected void onClosed(DialogInterface arg0) {
		
	}

	@Override
	public void onShow(DialogInterface arg0) {
		
	}

	private class SuggestItemClickListener implements
			AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Reports the tapped entry's name and server id to the listener passed to the constructor.
			listener.onSelected(suggestions.get(position).name,
					suggestions.get(position).suggest_id);

		}
	}
}
