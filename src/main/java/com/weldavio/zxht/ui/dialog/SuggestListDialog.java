/*
 * Dialog that lists refund reasons and reports the one tapped. The constructor stores the caller's
 * RefundReason list and listener. onCreate sets a fixed title, binds an inner adapter that shows
 * each reason's describer text, and installs an item listener. That listener passes the text and
 * the reasonId to the SuggestSelectListener. The dialog stays open after a selection unless the
 * listener closes it.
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
import com.weldavio.zxht.ui.info.order.RefundReason;

import java.util.List;

public class SuggestListDialog extends BaseDialog {

	private Context context6;

	public SuggestListDialog(Context context, SuggestSelectListener listener, List<RefundReason> list) {
		super(context, R.style.custom_dialog);
		context6 = context;
		selectListener = listener;
		items = list;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_suggestlist);

		ListView lv = (ListView) findViewById(R.id.suggest_listview);

		TextView tvTitle = (TextView) findViewById(R.id.dl_txt_title);
		tvTitle.setText(context6.getString(R.string.dialog_yylx));

		adapter = new SuggestAdapter();
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		lv.setOnItemClickListener(new SuggestItemClickListener());
	}

	@Override
	protected void onClosed(DialogInterface dialog) {

	}

	@Override
	public void onShow(DialogInterface dialog) {

	}

	private class SuggestAdapter extends BaseAdapter {
		public SuggestAdapter() {
			// The inflater comes from the dialog's stored context and is created once per adapter.
			inflater = (LayoutInflater) context6
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so the ListView shows no rows.
			return items == null ? 0 : items.size();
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
			
			SuggestViewHolder holder;
			// New rows are inflated once and keep their holder in the tag. Recycled rows reuse
			// that holder, so only the label text changes for each position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.dialog_listitem, null);
				holder = new SuggestViewHolder();

				holder.label = (TextView) convertView
						.findViewById(R.id.listitem_beijing);
				convertView.setTag(holder);
			} else {
				holder = (SuggestViewHolder) convertView.getTag();
			}

			
			holder.label.setText(items.get(position).describer);

			return convertView;
		}

		class SuggestViewHolder {
			TextView label;
		}
	}

	private class SuggestItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the reason from items by position because getItem returns null. selectListener
			// must be non-null here.
			selectListener.onSuggestSelected(items.get(position).describer,items.get(position).reasonId);
		}
	}

	public interface SuggestSelectListener {
		void onSuggestSelected(String suggest, long reasonId);
	}

	private LayoutInflater inflater;
	private SuggestAdapter adapter;
	private SuggestSelectListener selectListener;
	List<RefundReason> items;
}
