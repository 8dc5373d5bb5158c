/*
 * Reacts to the result of submitting feedback. Success shows a confirmation toast and closes the
 * activity, a server-side failure shows the server's msg, and a request error shows a fixed string
 * resource.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class SuggestSubmitCallback implements InfoApi.SubmitListener {
    final InfoSuggestActivity activity;

    SuggestSubmitCallback(InfoSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceeded(int code, String msg) {
        ToastUtil.showToast(activity, activity.getString(R.string.infosuggest_tjcg));
        // The activity is finished only on success, so after a failure the user stays on the form
        // with their input.
        activity.finish();
    }

    @Override
    public void onError() {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }

    @Override
    public void onFailed(int code, String msg) {
        ToastUtil.showToast(activity, msg);
    }
}
