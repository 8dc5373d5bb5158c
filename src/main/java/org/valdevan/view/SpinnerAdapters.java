/*
 * Attaches a String ArrayAdapter, built from an array, a list or layout ids, to a Spinner. Every
 * variant shows the open list in the platform spinner drop-down layout; a resource argument only
 * changes how the closed spinner shows its selection.
 */
package org.valdevan.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

public class SpinnerAdapters {

	private SpinnerAdapters() {

	}

	public static void setupSpinner(Context context, Spinner spinner,
			String[] data) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, data);

		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);
	}

	public static void setupSpinner(Context context, Spinner spinner,
			String[] data, int resource) {

		// resource is the layout for the closed spinner's item; for this ArrayAdapter constructor
		// its root must be a TextView.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				resource, data);

		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);
	}

	public static void setupSpinner(Context context, Spinner spinner,
			List<String> data) {

		// ArrayAdapter keeps this list itself rather than a copy, so changes to it appear after
		// notifyDataSetChanged.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, data);

		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);
	}

	public static void setupSpinner(Context context, Spinner spinner,
			List<String> data, int resource) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				resource, data);

		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);
	}

	/**
	 * Apart from the null check on data below, this behaves like the List overload without a resource.
	 */
	public static void setupNullableSpinner(Context context, Spinner spinner,
			List<String> data) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, data);

		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		if (data != null) {
			spinner.setAdapter(adapter);
		} else {
			spinner.setAdapter(null);
		}
	}

	public static void setupSpinner(Context context, Spinner spinner,
			int textViewResourceId) {

		// An int third argument selects ArrayAdapter's layout-and-TextView-id constructor, so
		// textViewResourceId names a TextView inside simple_spinner_item and the adapter starts
		// with no items.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, textViewResourceId);

		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// 将adapter 添加到spinner中
		spinner.setAdapter(adapter);
	}

}
