/*
 * Builds the form parameters for each buyer-account request, such as sign-up, login, third-party
 * binding, password changes, verification codes and area lookup, and hands them to HttpHelper
 * together with a response handler that wraps the caller's callback. Callers reach it through
 * getInstance, which creates one shared instance on first use and returns that same object
 * afterwards. Results come back only through the nested callback interfaces, which all pair
 * onSuccess with onFailure and onError and differ in what onSuccess carries. isAccountInvalid
 * tests a raw reply for code 4, and logoutAndRedirect wipes locally stored buyer data and opens
 * the login screen.
 */
package com.weldavio.zxht.ui.account;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.BuyerData;
import com.weldavio.zxht.model.Pair;
import com.weldavio.zxht.ui.ChangeListenerHolder;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.WanttobuyListCache;
import com.weldavio.zxht.http.HttpHelper;

public class AccountApi {
	protected static final String TAG = "AccountApi";
	static AccountApi instance = null;

	public interface ConstantsCallback {
		public void onSuccess(int code, String msg, String imageBasePath,
				String uploadImageBasePath);

		public void onFailure();

		public void onError(int code, String msg);

	}

	public interface LoginCallback {
		public void onSuccess(int code, String msg, BuyerData buyer);

		public void onFailure();

		public void onError(int code, String msg);
	}

	/**
	 * As AccountResponseHandler drives it, onSuccess fires when the reply's code is 1, onError
	 * fires for any other code and carries the reply's msg, and onFailure fires when the request
	 * fails or the body is not JSON with a numeric code.
	 */
	public interface ResultCallback {
		public void onSuccess(int code, String msg, String content);

		public void onFailure();

		public void onError(int code, String msg);

	}

	public interface ThirdPartyLoginCallback {

		public void onSuccess(int code, String msg, BuyerData buyer);

		public void onFailure();

		public void onError(int code, String msg);

	}

	public interface BindCallback {

		public void onSuccess(int code, String msg, BuyerData buyer);

		public void onFailure();

		public void onError(int code, String msg);
	}

	public interface UnbindCallback {
		public void onSuccess(int code, String msg);

		public void onFailure();

		public void onError(int code, String msg);

	}

	public interface AreaCallback {
		public void onSuccess(int code, List<Pair> content);
		public void onFailure();
		public void onError(int code, String msg);
	}
	
	
	public static AccountApi getInstance() {
		if (instance == null) {
			instance = new AccountApi();
		}
		return instance;
	}

	/**
	 * Any null argument is left out of the form rather than sent, so the server sees that field as
	 * absent.
	 */
	public void addBuyer(Context ctx, String account, String pwd, String code,
			ResultCallback callback) {
		final String url = "/view/buyer/buyer-add";
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		if (pwd != null) {
			params.put("password", pwd);
		}

		if (code != null) {
			params.put("code", code);
		}

		postRequest(ctx, url, params, callback);
	}

	public void hasBuyer(Context ctx, String account, ResultCallback callback) {
		final String url = "/view/buyer/has-buyer";
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		// This call skips postRequest and uses AccountResponseHandler directly, so success means
		// the reply's code is 1, and content stays null if reading it throws.
		HttpHelper.request(ctx, url, params, new AccountResponseHandler(this,
				callback));
	}

	public void loadConstants(Context ctx, ConstantsCallback callback) {
		HttpHelper.request(ctx, "/view/common/constants", new RequestParams(),
				new ConstantsResponseHandler(this, callback));
	}

	public void unbindThirdPartyAccount(Context ctx, String uid, int type,
			UnbindCallback callback) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		// The type travels as its decimal string, e.g. 2 goes out as "2".
		params.put("thirdAccountType", String.valueOf(type));
		HttpHelper.request(ctx, "/view/buyer/unbind-third-party-account", params,
				new SimpleJsonCallback(this, callback));
	}

	public void bindThirdPartyAccount(Context ctx, String json, int type,
			String account, String pwd, int accountType, boolean isNew,
			String code, BindCallback callback) {
		// Unlike addBuyer and login, every field is put unconditionally; numbers go as decimal
		// strings and isNew as "true" or "false".
		RequestParams params = new RequestParams();
		params.put("thirdAccountJson", json);
		params.put("thirdAccountType", String.valueOf(type));
		params.put("account", account);
		params.put("password", pwd);
		params.put("accountType", String.valueOf(accountType));
		params.put("isNew", String.valueOf(isNew));
		params.put("code", code);
		HttpHelper.post(ctx, "/view/buyer/bind-third-party-account", params,
				new BuyerLoginJsonCallback(this, callback));
	}

	public void thirdPartyLogin(Context ctx, String uid, int type,
			ThirdPartyLoginCallback callback ) {
		RequestParams params = new RequestParams();
		params.put("uid", uid);
		params.put("thirdAccountType", String.valueOf(type));
		HttpHelper.post(ctx, "/view/buyer/third-party-account-login", params,
				new ThirdPartyLoginResponseHandler(this, callback));
	}

	/**
	 * The password is sent as given, with no hashing here; EmailRegisterCallback passes in the
	 * lowercased MD5 of the typed password from Md5Helper.
	 */
	public void login(Context ctx, String account, String password,
			LoginCallback callback) {
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		if (password != null) {
			params.put("password", password);
		}
		HttpHelper.post(ctx, "/view/login/login", params,
				new PasswordLoginResponseHandler(this, callback));
	}

	/**
	 * Keys differ from parameter names: code goes as "random" and area as "address". nick is
	 * dropped when null or empty, and gender -1 leaves that field out, while any other value, e.g.
	 * 1, goes as "1".
	 */
	public void completeBuyerInfo(Context ctx, String account, String code,
			String logo, String nick, String area, String birthday, int gender,
			ResultCallback callback) {
		final String url = "/after/buyer/full-buyer-add";
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		if (code != null) {
			params.put("random", code);
		}

		if (logo != null) {
			params.put("logo", logo);
		}

		if (nick != null && !nick.equals("")) {
			params.put("nick", nick);
		}

		if (area != null) {
			params.put("address", area);
		}

		if (birthday != null) {
			params.put("birthday", birthday);
		}

		if (gender != -1) {
			params.put("gender", String.valueOf(gender));
		}

		postRequest(ctx, url, params, callback);
	}

	
	public void getAreas(Context ctx, long pid, AreaCallback callback){
		RequestParams params = new RequestParams();
		// The pid goes under the key "id" as a decimal string, e.g. 0 becomes "0".
		params.put("id",String.valueOf(pid));
		HttpHelper.post(ctx, "/view/area/getareas", 
				params, new AreaListResponseHandler(this, callback));
	}
	
	/**
	 * Sends the same fields as modifyPayPassword, and only the endpoint differs; null arguments
	 * are omitted.
	 */
	public void modifyPassword(Context ctx, String account, String newPwd,
			String realPwd, ResultCallback callback) {
		final String url = "/view/buyer/password-modify";
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		if (newPwd != null) {
			params.put("newPassword", newPwd);
		}

		if (realPwd != null) {
			params.put("realPassword", realPwd);
		}

		postRequest(ctx, url, params, callback);
	}

	public void modifyPayPassword(Context ctx, String account, String newPwd,
			String realPwd, ResultCallback callback) {
		final String url = "/view/buyer/pay-password-modify";
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		if (newPwd != null) {
			params.put("newPassword", newPwd);
		}

		if (realPwd != null) {
			params.put("realPassword", realPwd);
		}

		postRequest(ctx, url, params, callback);
	}

	/**
	 * Only a non-null account leads to a request; with null, nothing is sent and callback never
	 * runs. EmailRegisterSendCodeCallback calls this with type "1" and emailType 0.
	 */
	public void sendRandomCodeByType(Context ctx, String account, String type,int emailType,
			 ResultCallback callback){
			final String url = "/view/randomcoderecords/productRandom";
		RequestParams params = new RequestParams();
		
		
		if (account != null) {
			params.put("account", account);
			params.put("type", type);
			params.put("emailType",emailType);
			
			postRequest(ctx, url, params, callback);
		}
		
	}
	
	/**
	 * Uses the same endpoint as sendRandomCodeByType but sends no type field; a null account
	 * likewise sends nothing and never calls back.
	 */
	public void sendRandomCode(Context ctx, String account,int emailType,
			 ResultCallback callback) {
		final String url = "/view/randomcoderecords/productRandom";
		RequestParams params = new RequestParams();

		if (account != null) {
			params.put("account", account);
			params.put("emailType",emailType);
			
			postRequest(ctx, url, params, callback);
		}

		
	}

	public void checkCode(Context ctx, String account, String code,
			ResultCallback callback) {
		final String url = "/view/buyer/code-check";
		RequestParams params = new RequestParams();
		if (account != null) {
			params.put("account", account);
		}

		if (code != null) {
			params.put("code", code);
		}

		postRequest(ctx, url, params, callback);
	}

	/**
	 * Every ResultCallback post goes through this method, so all of them share
	 * VerifyCodeResponseHandler.
	 */
	private void postRequest(Context ctx, String url, RequestParams params,
			ResultCallback callback) {
		HttpHelper.post(ctx, url, params,
				new VerifyCodeResponseHandler(this, callback));
	}

	/**
	 * Returns true exactly when the reply's code field is 4; a body that fails to parse is only
	 * printed, and j then reaches HttpHelper.getInt as null.
	 */
	public boolean isAccountInvalid(String json) {
		JSONObject j = null;
		try {
			j = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final int code = HttpHelper.getInt(j, "code");
		return code == 4;
	}

	public void logoutAndRedirect(Context ctx, String json) {
		// clear all user related information
		InfoBuyerStorage.getInstance(ctx).logout();
		// The want-to-buy cache is cleared right after logout, and the storage notification and
		// the ChangeListenerHolder dispatch of 0 run only after both clears.
		WanttobuyListCache.getInstance(ctx).clearAll();
		InfoBuyerStorage.getInstance(ctx).notifyDataChanged();
		ChangeListenerHolder.getInstance().dispatch(0);

		// redirect to the login activity
		JSONObject j = null;
		try {
			j = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The toast text is the reply's msg; if the body did not parse, j is null when passed to
		// getString.
		ToastUtil.showToast(ctx, HttpHelper.getString(j, "msg"));
		Intent intent = new Intent(ctx, LoginActivity_.class);
		// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when ctx is not an Activity, such as
		// an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

}
