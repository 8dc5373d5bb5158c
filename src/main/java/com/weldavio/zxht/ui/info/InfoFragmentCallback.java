/*
 * Receives buyer-info results for InfoFragment. A loaded buyer is saved, and message 1001 is
 * posted to the fragment's handler to refresh the view. When the fragment's hasResult flag is set,
 * storage observers are notified once and the flag is cleared. A null buyer shows the default
 * avatar. An auth-required result shows a login toast only while the fragment is attached, and a
 * failure toasts the server message.
 */
package com.weldavio.zxht.ui.info;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;

class InfoFragmentCallback implements InfoApi.BuyerInfoListener {
    final InfoFragment fragment;

    InfoFragmentCallback(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuyerLoaded(int status, InfoBuyerEntity entity) {
        if (entity != null) {
            InfoBuyerStorage.getInstance(fragment.getActivity())
                    .saveBuyer(entity);
            fragment.handler.sendEmptyMessage(1001);
            // Notifying after saveBuyer lets observers read the new record. Clearing hasResult
            // keeps the next load from notifying again.
            if (fragment.hasResult) {
                InfoBuyerStorage.getInstance(fragment.getActivity()).notifyDataChanged();
                fragment.hasResult = false;
            }
        } else {
            ImageLoader.displayImage(fragment.avatarView, ApiConfig.imageUrl(null, ImageConfig.SIZE_TYPE_4));
        }
    }

    @Override
    public void onAuthRequired() {
        if (!fragment.isAdded()) {
            return;
        }
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.toast_login4));
    }

    @Override
    public void onBuyerFailed(int status, String message) {
        ToastUtil.showToast(fragment.getActivity(), message);
        // Logged out the stored buyer is gone, and the header shows so.
        fragment.handler.sendEmptyMessage(1001);
    }
}
