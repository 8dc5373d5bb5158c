/*
 * Logs the user out when the confirm button is clicked. It starts the social-login unbind, clears
 * the stored buyer, the want-to-buy cache and the suggestion and keyword stores, toasts, notifies
 * listeners and closes the settings screen.
 */
package com.weldavio.zxht.ui.info.setting;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.share.SocialLoginManager;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.sqlite.service.KeywordService;
import com.weldavio.zxht.ui.sqlite.service.SuggestService;
import com.weldavio.zxht.ui.wantobuy.WanttobuyListCache;

class InfoSettingLogoutConfirmListener  implements android.view.View.OnClickListener{
    final InfoSettingActivity activity;
    InfoSettingLogoutConfirmListener(InfoSettingActivity infosettingactivity)
    {
        super();
        activity = infosettingactivity;
    }

    public void onClick(View v)
    {

        // The unbind result goes to InfoSettingSocializeListener; nothing below checks it, so
        // local data is cleared whatever the unbind does.
        SocialLoginManager.getInstance(activity).unbind(new InfoSettingSocializeListener(this));

        Logger.verbose("InfoSettingActivity", "...................delete all user information!..................");
        InfoBuyerStorage.getInstance(activity.getApplicationContext()).logout();
        WanttobuyListCache.getInstance(activity.getApplicationContext()).clearAll();
        SuggestService.getInstance(activity.getApplicationContext()).clear();
        KeywordService.getInstance(activity).clear();
        ToastUtil.showToast(activity, activity.getString(R.string.toast_exitsucceed));

        // dispatch(0) runs after logout and the cache clearing, but before the buyer's observers
        // hear of the change.
        ChangeListenerHolder.getInstance().dispatch(0);
        InfoBuyerStorage.getInstance(activity.getApplicationContext()).notifyDataChanged();
        // finish comes last, after the toast and the context-based calls above have used the
        // activity.
        activity.finish();
    }
}
