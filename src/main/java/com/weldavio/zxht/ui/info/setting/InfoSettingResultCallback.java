/*
 * Turns the update-check reply into a dialog on the settings screen. Each dialog it shows is
 * stored in the activity's dialog field, and the confirm listeners get both this callback and the
 * payload. Network failures show a fixed message, while update failures show the server's message.
 */
package com.weldavio.zxht.ui.info.setting;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.dialog.VersionUpdateDialogFactory;
import com.weldavio.zxht.ui.dialog.WarmPromptDialogFactory;
import com.weldavio.zxht.ui.info.InfoApi.UpdateCheckListener;
import com.weldavio.zxht.util.StringUtils2;

/**
 * Handles the update-check result. Type 1 shows a forced-update prompt, any other type shows a
 * version-update dialog, and failures only toast.
 */
class InfoSettingResultCallback implements UpdateCheckListener
{
    final InfoSettingActivity activity;

    InfoSettingResultCallback(InfoSettingActivity infosettingactivity)
    {
        super();
        activity = infosettingactivity;
    }

    @Override
    public void onUpdateInfo(int code, InfoSettingResult data, String message)
    {
        // A null payload returns quietly, so no dialog or toast appears and activity.dialog is
        // left unchanged.
        if(data != null)
            if(data.type == 1)
            {
                String msg;
                // An empty server message falls back to the default forced-update prompt text.
                if(StringUtils2.isEmpty(message))
                    msg = activity.getString(R.string.dialog_uploading_msg);
                else
                    msg = message;
                // The dialog is kept in activity.dialog so that other listeners can dismiss it
                // later.
                activity.dialog = (new WarmPromptDialogFactory()).showWarmPromptWithListener(activity, msg, new InfoSettingForceUpdateConfirmListener(this, data));
            } else
            {
                // Any type other than 1, such as 0 or 2, takes this optional path and uses the
                // server message as given, even when it is empty.
                activity.dialog = (new VersionUpdateDialogFactory()).showVersionUpdate(activity, message);
                // The confirm button is looked up inside the dialog's own view, so the dialog must
                // be shown before the listener can be attached.
                activity.dialog.findViewById(R.id.dwp_btn_queren).setOnClickListener(new InfoSettingUpdateConfirmListener(this, data));
            }
    }

    @Override
    public void onRequestFailed()
    {
        Logger.verbose("InfoSettingActivity", "networkError");
        // The application context is used for the toast, so it does not depend on the activity's
        // window.
        ToastUtil.showToast(activity.getApplicationContext(), R.string.search_net_error);
    }

    @Override
    public void onUpdateFailed(int status, String message)
    {
        Logger.verbose("InfoSettingActivity", message);
        // The server's message is logged and shown as given.
        ToastUtil.showToast(activity.getApplicationContext(), message);
    }
}
