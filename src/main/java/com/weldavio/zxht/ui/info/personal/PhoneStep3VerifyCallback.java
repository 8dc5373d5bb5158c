/*
 * Handles the reply when InfoEditPhone3Activity submits its code to bind a new phone or email. On
 * success it stores activity.phone as the new phone and account, then compares the old and new
 * account types. If both are phones or both are emails, the user is sent to login and listeners
 * are notified; otherwise only the AccountChangeNotifier listeners are told.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.PasswordUtils;
import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.account.AccountChangeNotifier;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.ui.account.AccountPrefs;
import com.weldavio.zxht.ui.info.InfoApi;
import com.weldavio.zxht.ui.info.InfoPreferences;

class PhoneStep3VerifyCallback implements InfoApi.SubmitListener {
   final InfoEditPhone3Activity activity;

   PhoneStep3VerifyCallback(InfoEditPhone3Activity a) {
      this.activity = a;
   }

   @Override
   public void onSucceeded(int code, String message) {
      // The four flags are computed before saveAccount below overwrites the stored account, so one
      // and three describe the old account while two and four describe activity.phone.
      boolean one = PasswordUtils.isPhone(AccountPrefs.getInstance(this.activity.getApplicationContext()).getAccount());
      boolean two = PasswordUtils.isPhone(this.activity.phone);
      boolean three = StringUtils2.isEmail(AccountPrefs.getInstance(this.activity.getApplicationContext()).getAccount());
      boolean four = StringUtils2.isEmail(this.activity.phone);
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_yanzheng));
      InfoPreferences.getInstance(this.activity).clearPreferences();
      InfoPreferences.getInstance(this.activity).saveNewPhone(this.activity.phone);
      AccountPrefs.getInstance(this.activity).saveAccount(this.activity.phone);
      // For example, an old phone account with a new phone number takes this branch, while an old
      // email with a new phone number falls through to the final else.
      if (one && two) {
         AccountPrefs.getInstance(this.activity.getApplicationContext()).clearAccount();
         AccountPrefs.getInstance(this.activity.getApplicationContext()).saveAccount(this.activity.phone);
         AccountLogic.getInstance().startLoginActivity(this.activity);
         // The ischange_binding preference is set to true alongside the login redirect and both
         // notifications.
         PrefsUtil.putBoolean(this.activity.getApplicationContext(), "ischange_binding", true);
         AccountChangeNotifier.getInstance().notifyListeners();
         ChangeListenerHolder.getInstance().dispatch(0);
      } else if (three && four) {
         AccountPrefs.getInstance(this.activity.getApplicationContext()).clearAccount();
         AccountPrefs.getInstance(this.activity.getApplicationContext()).saveAccount(this.activity.phone);
         AccountLogic.getInstance().startLoginActivity(this.activity);
         PrefsUtil.putBoolean(this.activity.getApplicationContext(), "ischange_binding", true);
         AccountChangeNotifier.getInstance().notifyListeners();
         ChangeListenerHolder.getInstance().dispatch(0);
      } else {
         // Mixed account types skip the login redirect, the ischange_binding flag and the
         // dispatch(0) call.
         AccountChangeNotifier.getInstance().notifyListeners();
      }
   }

   @Override
   public void onError() {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_newpwd6));
   }

   @Override
   public void onFailed(int code, String message) {
      ToastUtil.showToast(this.activity, this.activity.getString(R.string.toast_yanzhengfail));
   }
}
