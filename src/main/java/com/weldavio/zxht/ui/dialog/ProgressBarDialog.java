/*
 * Dialog that shows a progress bar and a tip text. onCreate inflates the layout, stretches the
 * window to full width and looks up both views; updateProgress then sets the bar and the text.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class ProgressBarDialog extends Dialog{
	Activity activity = null;
	ProgressBar progressBar = null;
	TextView tipsText = null;

	public ProgressBarDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

    public ProgressBarDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

	protected ProgressBarDialog(Activity activity, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(activity, cancelable, cancelListener);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.progressbar_dialog);
		Window w = getWindow();
		WindowManager.LayoutParams lp =w.getAttributes();
		// Stretches the dialog window across the screen width and fits its height to the content.
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		w.setAttributes(lp);
		
		progressBar = (ProgressBar)findViewById(R.id.chatting_loadimage_percent_pb);
		tipsText = (TextView)findViewById(R.id.chatting_loadimage_tips_tv);
	}
	/**
	 * Works only after onCreate has run, because progressBar and tipsText stay null until then;
	 * percent is passed to the bar as given.
	 */
	public void updateProgress(String name, int percent) {
		progressBar.setProgress(percent);
		tipsText.setText(name);
	}
}
