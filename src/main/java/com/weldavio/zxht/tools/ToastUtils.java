/*
 * Shows a toast built from the R.layout.my_toast layout, with the message placed in its tv_msg
 * TextView. One overload takes a String and the other a string resource id; each call inflates a
 * new view and a new Toast.
 */
package com.weldavio.zxht.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavio.zxht.R;

public class ToastUtils {

	@SuppressLint("InflateParams")
	public static void toastShow(Context context,String msg) {
		// Inflated with a null parent because a Toast view has no container.
		View toastRoot = LayoutInflater.from(context).inflate(
				R.layout.my_toast, null);
		TextView mTextView = (TextView) toastRoot.findViewById(R.id.tv_msg);
		mTextView.setText(msg);
		// No duration is set, so the Toast keeps its default duration.
		Toast mToast = new Toast(context);
		mToast.setView(toastRoot);
		mToast.show();

	}
	@SuppressLint("InflateParams")
	public static void toastShow(Context context,int resId) {
		View toastRoot = LayoutInflater.from(context).inflate(
				R.layout.my_toast, null);
		TextView mTextView = (TextView) toastRoot.findViewById(R.id.tv_msg);
		// setText(int) looks up resId as a string resource, so an unknown id throws
		// Resources.NotFoundException.
		mTextView.setText(resId);
		Toast mToast = new Toast(context);
		mToast.setView(toastRoot);
		mToast.show();

	}
}
