/*
 * Client listener that holds the logout confirm listener. Both of its callbacks are empty, so
 * starting or completing the operation does nothing here.
 */
package com.weldavio.zxht.ui.info.setting;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

        class InfoSettingSocializeListener implements SocializeListeners.SocializeClientListener {

            /**
             * Kept for the listener's whole life, yet neither callback uses it.
             */
            final InfoSettingLogoutConfirmListener listener;

            InfoSettingSocializeListener(InfoSettingLogoutConfirmListener logoutConfirmListener) {
                listener = logoutConfirmListener;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete(int i, SocializeEntity result) {
            }
        }
