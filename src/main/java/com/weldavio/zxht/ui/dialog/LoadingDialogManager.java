/*
 * Shows one non-cancelable loading dialog and closes it automatically. showLoading creates and
 * shows the dialog, resets countdown to timeoutSeconds and registers timerListener with the shared
 * TimerListnerImpl. CountdownListener then decrements countdown on each tick, and at zero
 * DismissHandler calls dismissLoading. dismissLoading dismisses the dialog, clears loading and
 * unregisters the listener. The loading flag stops a second showLoading from stacking another
 * dialog while one is up.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.widget.timer.TimerListner;
import com.weldavio.zxht.widget.timer.TimerListnerImpl;

public class LoadingDialogManager {
    protected static final String TAG = "ProgressDialog";
    private static LoadingDialogManager instance;
    private Dialog dialog;
    /**
     * True from a successful showLoading until dismissLoading.
     */
    private boolean loading;

    private final int timeoutSeconds;// 多少秒后自动关闭
    /**
     * Ticks left before the automatic dismiss; reset to timeoutSeconds (5) on each show.
     */
    int countdown;// 倒计时

    Handler timeoutHandler;
    TimerListner timerListener;

    /**
     * Creates the shared instance on first call. The constructor is public, so a separately built
     * manager has its own dialog and flag.
     */
    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public LoadingDialogManager() {
        timeoutHandler = new DismissHandler(this);
        timeoutSeconds = 5;
        timerListener = new CountdownListener(this);
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 显示对话框
     */
    public void showLoading(Context activity, boolean isUploadingImg) {
        // A dialog closed outside dismissLoading leaves loading true; resetting it here lets the
        // next call show a new dialog.
        if (dialog != null && !dialog.isShowing()) {
            loading = false;
        }
        if (!loading) {
            loading = true;
            if ((activity instanceof Activity)) {
                if (!((Activity) activity).isFinishing()) {
                    dialog = new Dialog(activity, R.style.custom_dialog);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.loading_dialog);
                    if (isUploadingImg) {
                        ((TextView) dialog.findViewById(R.id.loadingText))
                                .setText(R.string.dialog_zzsc);
                    } else {
                        ((TextView) dialog.findViewById(R.id.loadingText))
                                .setText(R.string.dialog_zzjz);
                    }
                    dialog.show();
                    countdown = timeoutSeconds;
                    TimerListnerImpl.getInstance().addObservers(timerListener);
                } else {
                    // A finishing Activity is skipped, and loading is cleared so a later call can
                    // try again.
                    loading = false;
                }
            } else {
                // For a non-Activity context, failures from show are caught and printed, but the
                // countdown still starts, so the timeout still runs dismissLoading.
                dialog = new Dialog(activity, R.style.custom_dialog);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.loading_dialog);
                if (isUploadingImg) {
                    ((TextView) dialog.findViewById(R.id.loadingText))
                            .setText(R.string.dialog_zzsc);
                } else {
                    ((TextView) dialog.findViewById(R.id.loadingText))
                            .setText(R.string.dialog_zzjz);
                }
                if (activity != null) {
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                countdown = timeoutSeconds;
                TimerListnerImpl.getInstance().addObservers(timerListener);
            }
        }
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
        loading = false;
        // Unregistering stops further ticks, so the handler is not messaged again after countdown
        // reaches zero.
        TimerListnerImpl.getInstance().removeObserver(timerListener);
    }

}
