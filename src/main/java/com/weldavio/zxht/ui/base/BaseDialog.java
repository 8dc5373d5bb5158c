/*
 * Base for the app's dialogs. Cancel and dismiss events both go to one abstract onClosed hook, and
 * content is sized by a layout-params object shared by every instance. The one-argument
 * constructor makes a dialog that the user cannot cancel and that listens to its own cancel,
 * dismiss and show events. The two-argument one makes a cancelable dialog that listens only to
 * show, and resets the shared params to MATCH_PARENT both ways.
 */
package com.weldavio.zxht.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.weldavio.zxht.R;

public abstract class BaseDialog extends Dialog implements
		DialogInterface.OnCancelListener, DialogInterface.OnDismissListener,
		DialogInterface.OnShowListener {
	protected Context context;

	/**
	 * Static, so each two-argument construction replaces the value that every BaseDialog's
	 * setContentView applies.
	 */
	protected static FrameLayout.LayoutParams layoutParams = null;

	protected static int dialogCount = 0;

	protected static int dialogFlag = 0;

	public BaseDialog(Context context) {
		super(context, R.style.custom_dialog);
		this.context = context;
		setCancelable(false);
		setOnCancelListener(this);
		setOnDismissListener(this);
		setOnShowListener(this);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		layoutParams = new FrameLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		this.context = context;
		setCancelable(true);
		setOnShowListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#setContentView(int)
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(
				View.inflate(getContext(), layoutResID, null),
				layoutParams);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#setContentView(android.view.View)
	 */
	@Override
	public void setContentView(View view) {
		super.setContentView(view, layoutParams);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Android's Dialog.cancel also dismisses, so when both listeners are set, onClosed can run
		// twice for one close.
		this.onClosed(dialog);

	}

	protected abstract void onClosed(DialogInterface dialog);

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.onClosed(dialog);
	}

}
