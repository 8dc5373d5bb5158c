/*
 * Wraps the account endpoints of the server. Each public method packs its arguments into
 * RequestParams, posts them to a fixed path through HttpUtils, and turns the JSON reply into calls
 * on one of the nested callback interfaces. Every reply is read the same way: an integer "code"
 * decides between success and failure, and "msg" carries the text. A JSON parse error becomes
 * onFailure with code 0, and a transport error goes straight to onNetworkError. Several plain
 * requests share accountHttp, while the login-type requests also fill an AccountEntity from the
 * reply. checkIsOutTime reports a code-4 reply, and loginOut clears the local buyer storages,
 * shows the reply's msg and opens the login screen.
 */
package com.weldavio.zxht.account;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.account.AccountLogic;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.wantobuy.WanttobuyDataStorage;
import com.weldavio.zxht.utils.HttpCallback;
import com.weldavio.zxht.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountApi
{
	/**
	 * Shared instance, created on the first getInstance call and then returned to every later
	 * caller; the object holds no other state.
	 */
	static AccountApi mInstance = null; 
	/**
	 * Tag passed to Logger for every raw reply and every parse error in this class.
	 */
	protected final static String TAG = "AccountApi";
	/**
	 * 返回该类的一个实例，单例模式
	 */
	public static AccountApi getInstance() 
	{
		if (AccountApi.mInstance == null) 
		{
			AccountApi.mInstance = new AccountApi();
		}
		return mInstance;
	}
	
	// 注册
	public void register(Context aContext, String account, String password,String code, final AccountCallback aAccountCallback)
	{
		// Null arguments are left out of the request rather than sent as empty values; the reply
		// goes through accountHttp, so success means code 1 and checkCode carries the reply's
		// content.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
		}
		if (null != password)
		{
			params.put("password", password);
		}
		if (null != code)
		{
			params.put("code", code);
		}
		String cmd = "/view/buyer/buyer-add";
		accountHttp(aContext, cmd, params, aAccountCallback);
	}
	
	
	
	
	
	// 查看buyer是否存在
		public void hasBuyer(Context aContext, String account, final AccountCallback aAccountCallback)
		{
			// Posts through postWithoutLoading2 rather than post, so it cannot reuse accountHttp
			// and parses its reply inline by the same rules.
			RequestParams params = new RequestParams();
			if (null != account)
			{
				params.put("account", account);
			}
			
			String cmd = "/view/buyer/has-buyer";
			HttpUtils.postWithoutLoading2(aContext, cmd, params, new HttpCallback(){
				@Override
				public void onSuccess(String content) {
					try
					{
						// The raw reply is logged at error level on every response, successful or
						// not.
						Logger.error(TAG,content);
						JSONObject responsejson = new JSONObject(content);
						// getInt throws when "code" is missing, so control goes to the catch below
						// and onFailure is called with code 0.
						int code =  responsejson.getInt("code"); 
						String m = HttpUtils.getJSONString(responsejson, "msg");
						String checkcode = null;
						// "content" is optional: any exception while reading it is swallowed and
						// checkcode stays null, so a reply with only code and msg still reaches
						// onSuccess.
						try {
							checkcode = HttpUtils.getJSONString(responsejson, "content");
						} catch (Exception e) {
						}
						// Only code 1 is success; any other code the server sends is passed to
						// onFailure together with the server's msg.
						if (code == 1) {
							aAccountCallback.onSuccess(code, m,checkcode);
						}
						else
						{
							aAccountCallback.onFailure(code, m);
						}

						
					}
					catch (JSONException e)
					{
						Logger.error(TAG,e.toString());
						e.printStackTrace();
						// Code 0 marks a local parse error here, and the message is a fixed text
						// rather than one taken from the reply.
						aAccountCallback.onFailure(0, "Json转换异常！");
					}
				}

				@Override
				public void onNetworkError() {
					aAccountCallback.onNetworkError();
				}
				
			});
		}
	
	
	public void unbindThirdpartAccount(Context aContext,String lUid, int thirdAccountType,final AccountUnbindThirdPartCallback mAccountUnbindThirdPartCallback)
	{
		// uid and thirdAccountType are always sent, the type as its decimal string, e.g. 2 becomes
		// "2".
		RequestParams params = new RequestParams();
		params.put("uid", lUid);
		params.put("thirdAccountType", String.valueOf(thirdAccountType));
		
		String cmd = "/view/buyer/unbind-third-party-account";
		HttpUtils.postWithoutLoading2(aContext, cmd, params, new HttpCallback(){
			@Override
			public void onSuccess(String content) {
				try
				{
					Logger.error(TAG,content);
					JSONObject responsejson = new JSONObject(content);
					// Code is read through HttpUtils.getJSONInt here instead of getInt, unlike
					// hasBuyer and accountHttp.
					int code =  HttpUtils.getJSONInt(responsejson, "code"); 
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						mAccountUnbindThirdPartCallback.onSuccess(code, m);
					}
					else
					{
						mAccountUnbindThirdPartCallback.onFailure(code, m);
					}
				}
				catch (Exception e)
				{
					// The catch takes every exception, not just JSONException, so an exception
					// thrown from the onSuccess callback above also ends up here as onFailure with
					// code 0.
					mAccountUnbindThirdPartCallback.onFailure(0, "Json转换异常！");
				}
			}

			@Override
			public void onNetworkError() {
				mAccountUnbindThirdPartCallback.onNetworkError();
			}
			
		});
	}
	
	public void bindThirdpartAccount(Context aContext,String thirdAccountJson, int thirdAccountType, String account,String password,int accountType, boolean isNew, String code,final AccountBindThirdPartCallback aAccountBindThirdPartCallback)
	{
		// All seven values are put without null checks, unlike register; the ints and the boolean
		// are sent as strings, e.g. isNew true becomes "true".
		RequestParams params = new RequestParams();
		params.put("thirdAccountJson", thirdAccountJson);
		params.put("thirdAccountType", String.valueOf(thirdAccountType));
		params.put("account", account);
		params.put("password", password);
		params.put("accountType", String.valueOf(accountType));
		params.put("isNew", String.valueOf(isNew));
		params.put("code", code);
		
		String cmd = "/view/buyer/bind-third-party-account";
		// Posts with HttpUtils.post, the same helper that login and accountHttp use.
		HttpUtils.post(aContext, cmd, params, new HttpCallback(){
			@Override
			public void onSuccess(String content) {
				try
				{
					Logger.error(TAG,content);
					JSONObject responsejson = new JSONObject(content);
					int code =  HttpUtils.getJSONInt(responsejson, "code"); 
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						// On code 1 the reply's top-level fields, not a nested object, fill a new
						// AccountEntity that is handed to the callback.
						AccountEntity mAccountEntity = new AccountEntity();
						mAccountEntity.buyerId = HttpUtils.getJSONInt(responsejson, "buyerId");
						mAccountEntity.random = HttpUtils.getJSONString(responsejson, "random");
						mAccountEntity.account = HttpUtils.getJSONString(responsejson, "account");
						mAccountEntity.headPortrait = HttpUtils.getJSONString(responsejson, "headPortrait");
						mAccountEntity.nick = HttpUtils.getJSONString(responsejson, "nick");
						mAccountEntity.address = HttpUtils.getJSONString(responsejson, "address");
						mAccountEntity.isPerfectInfo = HttpUtils.getJSONInt(responsejson, "isPerfectInfo");
						mAccountEntity.birthday = HttpUtils.getJSONString(responsejson, "birthday");
						aAccountBindThirdPartCallback.onSuccess(code, m,mAccountEntity);
					}
					else
					{
						aAccountBindThirdPartCallback.onFailure(code, m);
					}
				}
				catch (JSONException e)
				{
					// On a parse failure the error is logged and the callback receives
					// onFailure with code 0.
					Logger.error(TAG,e.toString());
					aAccountBindThirdPartCallback.onFailure(0, "Json转换异常！");
					return;
				}
			}

			@Override
			public void onNetworkError() {
				aAccountBindThirdPartCallback.onNetworkError();
			}
			
		});
	}
	
	public void loginThirdpart(Context aContext, String lUid, int thirdAccountType,final AccountThirdPartCallback aAccountThirdPartCallback)
	{
		RequestParams params = new RequestParams();
		params.put("uid", lUid);
		params.put("thirdAccountType", String.valueOf(thirdAccountType));
		String cmd = "/view/buyer/third-party-account-login";
		HttpUtils.post(aContext, cmd, params, new HttpCallback(){
			@Override
			public void onSuccess(String content) {
				try
				{
					Logger.error(TAG,content);
					JSONObject responsejson = new JSONObject(content);
					int code =  HttpUtils.getJSONInt(responsejson, "code"); 
					String m = HttpUtils.getJSONString(responsejson, "msg");
					// Codes 1 and 20 both count as success and both build an AccountEntity; the
					// code itself is passed on, so the caller can tell the two apart.
					if (code == 1 || code == 20) {
						AccountEntity mAccountEntity = new AccountEntity();
						mAccountEntity.buyerId = HttpUtils.getJSONInt(responsejson, "buyerId");
						mAccountEntity.random = HttpUtils.getJSONString(responsejson, "random");
						mAccountEntity.account = HttpUtils.getJSONString(responsejson, "account");
						mAccountEntity.headPortrait = HttpUtils.getJSONString(responsejson, "headPortrait");
						mAccountEntity.nick = HttpUtils.getJSONString(responsejson, "nick");
						mAccountEntity.address = HttpUtils.getJSONString(responsejson, "address");
						mAccountEntity.isPerfectInfo = HttpUtils.getJSONInt(responsejson, "isPerfectInfo");
						mAccountEntity.birthday = HttpUtils.getJSONString(responsejson, "birthday");
						aAccountThirdPartCallback.onSuccess(code, m,mAccountEntity);
					}
					else
					{
						aAccountThirdPartCallback.onFailure(code, m);
					}
				}
				catch (JSONException e)
				{
					Logger.error(TAG,e.toString());
					e.printStackTrace();
					aAccountThirdPartCallback.onFailure(0, "Json转换异常！");
				}
			}

			@Override
			public void onNetworkError() {
				aAccountThirdPartCallback.onNetworkError();
			}
			
		});
	}
	
	
	// 登陆
	public void login(Context aContext, String account, String password,final AccountInfoCallback aAccountCallback)
	{
		// A null account or password is left out of the request; on code 1 the reply fields fill
		// an AccountEntity the same way as in third-party login.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
		}
		if (null != password)
		{
			params.put("password", password);
		}
		String cmd = "/view/login/login";
		HttpUtils.post(aContext, cmd, params, new HttpCallback(){
			@Override
			public void onSuccess(String content) {
				try
				{
					Logger.error(TAG,content);
					JSONObject responsejson = new JSONObject(content);
					int code =  HttpUtils.getJSONInt(responsejson, "code"); 
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1) {
						AccountEntity mAccountEntity = new AccountEntity();
						mAccountEntity.buyerId = HttpUtils.getJSONInt(responsejson, "buyerId");
						mAccountEntity.random = HttpUtils.getJSONString(responsejson, "random");
						mAccountEntity.account = HttpUtils.getJSONString(responsejson, "account");
						mAccountEntity.headPortrait = HttpUtils.getJSONString(responsejson, "headPortrait");
						mAccountEntity.nick = HttpUtils.getJSONString(responsejson, "nick");
						mAccountEntity.address = HttpUtils.getJSONString(responsejson, "address");
						mAccountEntity.isPerfectInfo = HttpUtils.getJSONInt(responsejson, "isPerfectInfo");
						mAccountEntity.birthday = HttpUtils.getJSONString(responsejson, "birthday");
						aAccountCallback.onSuccess(code, m,mAccountEntity);
					}
					else
					{
						aAccountCallback.onFailure(code, m);
					}
				}
				catch (JSONException e)
				{
					Logger.error(TAG,e.toString());
					e.printStackTrace();
					aAccountCallback.onFailure(0, "Json转换异常！");
				}
			}

			@Override
			public void onNetworkError() {
				aAccountCallback.onNetworkError();
			}
			
		});
	}
	
	
	// 完善资料
	public void perfectInfo(Context aContext, String account, String random,String logo,String nick,String address, String birthday, int gender,final AccountCallback aAccountCallback)
	{
		// Each value is sent only when set: strings when non-null, nick only when non-null and
		// non-empty, and gender only when not -1, e.g. gender 0 is sent as "0" while -1 leaves
		// "gender" out.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
		}
		if (null != random)
		{
			params.put("random", random);
		}
		if (null != logo)
		{
			params.put("logo", logo);
		}
		if (null != nick && !nick.equals(""))
		{
			params.put("nick", nick);
		}
		if (null != address)
		{
			params.put("address", address);
		}
		if (null != birthday)
		{
			params.put("birthday", birthday);
		}
		if (gender != -1)
		{
			params.put("gender", String.valueOf(gender));
		}
		String cmd = "/after/buyer/full-buyer-add";
		accountHttp(aContext, cmd, params, aAccountCallback);
	}
	
	
	// 获取区域列表
	public void getAccountArea(Context aContext, long id,final AccountAreaCallback aAccountAreaCallback)
	{
		RequestParams params = new RequestParams();
		// The id is sent as its decimal string, e.g. 0 goes as "0".
		params.put("id", String.valueOf(id));
		
		String cmd = "/view/area/getareas";
		HttpUtils.post(aContext, cmd, params, new HttpCallback(){
			@Override
			public void onSuccess(String content) {
				try
				{
					Logger.error(TAG,content);
					JSONObject responsejson = new JSONObject(content);
					int code =  responsejson.getInt("code"); 
					String m = HttpUtils.getJSONString(responsejson, "msg");
					if (code == 1)
					{
						// If "content" is missing or empty the loop is skipped and onSuccess still
						// receives an empty list, never null.
						JSONArray areacontents = HttpUtils.getJSONArray(responsejson, "content");
						List<AccountAreaEntity> aAccountAreaEntitys = new ArrayList<AccountAreaEntity>();
						if (null != areacontents && areacontents.length() > 0) {		
							for (int i = 0;i < areacontents.length(); i ++) {
								AccountAreaEntity aAccountAreaEntity = new AccountAreaEntity();
								// getJSONObject throws JSONException when an element is not an
								// object, which drops the whole list and reports onFailure with
								// code 0.
								JSONObject areaitem = areacontents.getJSONObject(i);
								aAccountAreaEntity.id = HttpUtils.getJSONInt(areaitem,"id");
								aAccountAreaEntity.name = HttpUtils.getJSONString(areaitem,"name");
								aAccountAreaEntitys.add(aAccountAreaEntity);
							}
						}
						aAccountAreaCallback.onSuccess(code, aAccountAreaEntitys);
					}
					else if (code != 2)
					{
						// Code 2 falls through both branches, so neither onSuccess nor onFailure
						// runs for that reply.
						aAccountAreaCallback.onFailure(code, m);
					}
				}
				catch (JSONException e)
				{
					Logger.error(TAG,e.toString());
					e.printStackTrace();
					aAccountAreaCallback.onFailure(0, "Json转换异常！");
				}
			}

			@Override
			public void onNetworkError() {
				aAccountAreaCallback.onNetworkError();
			}
			
		});
	}
	
	// 修改密码
	public void modifyPassword(Context aContext, String account, String password, String realPassword,final AccountCallback aAccountCallback)
	{
		// The new password is sent under the key "newPassword"; null values are left out.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
		}
		if (null != password)
		{
			params.put("newPassword", password);
		}
		if (null != realPassword)
		{
			params.put("realPassword", realPassword);
		}
		String cmd = "/view/buyer/password-modify";
		accountHttp(aContext, cmd, params, aAccountCallback);
	}
	
	// 修改支付密码
	public void modifyPayPassword(Context aContext, String account, String newPassword, String realPassword,final AccountCallback aAccountCallback)
	{
		// Same parameter layout as modifyPassword, posted to the pay-password path instead.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
		}
		if (null != newPassword)
		{
			params.put("newPassword", newPassword);
		}
		if (null != realPassword)
		{
			params.put("realPassword", realPassword);
		}
		String cmd = "/view/buyer/pay-password-modify";
		accountHttp(aContext, cmd, params, aAccountCallback);
	}
	
	
	public void getCheckCode(Context aContext, String account, String type,int emailType,final AccountCallback aAccountCallback)
	{
		// When account is null nothing is sent and the callback is never called; emailType goes
		// through the int overload of RequestParams.put.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
			params.put("type", type);
			params.put("emailType", emailType);
			String cmd = "/view/randomcoderecords/productRandom";
			accountHttp(aContext, cmd, params, aAccountCallback);
		}
	}
	
	public void getCheckCode(Context aContext, String account,int emailType,final AccountCallback aAccountCallback)
	{
		// Same request without a "type" parameter; a null account again sends nothing and leaves
		// the callback uncalled.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
			params.put("emailType", emailType);
			String cmd = "/view/randomcoderecords/productRandom";
			accountHttp(aContext, cmd, params, aAccountCallback);
		}
	}
	
	
	// 校验验证码
	public void checkCode(Context aContext, String account, String code,final AccountCallback aAccountCallback)
	{
		// A null account or code is left out; the reply's content, if readable, reaches onSuccess
		// as checkCode.
		RequestParams params = new RequestParams();
		if (null != account)
		{
			params.put("account", account);
		}
		if (null != code)
		{
			params.put("code", code);
		}
		String cmd = "/view/buyer/code-check";
		accountHttp(aContext, cmd, params, aAccountCallback);
	}
	

	/**
	 * Reply handler shared by register, perfectInfo, modifyPassword, modifyPayPassword, both
	 * getCheckCode overloads and checkCode; code 1 goes to onSuccess with the reply's content as
	 * the third argument.
	 */
	private void accountHttp(Context aContext, String cmd,RequestParams params,final AccountCallback aAccountCallback)
	{
		HttpUtils.post(aContext, cmd, params, new HttpCallback(){
			@Override
			public void onSuccess(String content) {
				try
				{
					Logger.error(TAG,content);
					JSONObject responsejson = new JSONObject(content);
					// A missing "code" throws, and onFailure is called with code 0.
					int code =  responsejson.getInt("code"); 
					String m = HttpUtils.getJSONString(responsejson, "msg");
					String checkcode = null;
					try {
						// Reading "content" is wrapped so that any exception leaves checkcode null
						// instead of turning a valid reply into a failure.
						checkcode = HttpUtils.getJSONString(responsejson, "content");
					} catch (Exception e) {
					}
					if (code == 1) {
						aAccountCallback.onSuccess(code, m,checkcode);
					}
					else
					{
						aAccountCallback.onFailure(code, m);
					}
				}
				catch (JSONException e)
				{
					Logger.error(TAG,e.toString());
					e.printStackTrace();
					aAccountCallback.onFailure(0, "Json转换异常！");
				}
			}

			@Override
			public void onNetworkError() {
				aAccountCallback.onNetworkError();
			}
			
		});
}
	
	
	/**
	 * 检查返回的内容JSON是否超时
	 */
	public  boolean checkIsOutTime(String content)
	{
		// If content is not valid JSON the exception is only printed, and responsejson stays null
		// when it is passed to getJSONInt.
		JSONObject responsejson = null;
		try {
			responsejson = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Only code 4 counts as timed out; any other code, e.g. 1 or 0, returns false.
		if (HttpUtils.getJSONInt(responsejson,"code") == 4) {
			return true ;
		}
		
		
		return false;
	}
	
	public void loginOut(Context mContext, String content)
	{
		//清空购买信息
		InfoBuyerStorage.getInstance(mContext).logout();
		//清空报价信息
		WanttobuyDataStorage.newInstance(mContext).clear();
		// Listeners are notified only after both storages have been cleared.
		InfoBuyerStorage.getInstance(mContext).notifyDataChanged();
		
		
		// As in checkIsOutTime, bad JSON is only printed and leaves responsejson null.
		JSONObject responsejson = null;
		try {
			responsejson = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		String msg = HttpUtils.getJSONString(responsejson,"msg");
		// The server's msg is shown as a toast before the login screen is started.
		ToastUtils.toastShow(mContext, msg);
		
		AccountLogic.getInstance().startLoginActivity(mContext);
	}
	
	//事件处理接口
	public interface AccountCallback 
	{
		/**
		 * Called only for code 1; checkCode is the reply's "content" string, or null when it could
		 * not be read.
		 */
		public void onSuccess(int code, String msg,String checkCode);
		public void onFailure(int code, String msg);
		public void onNetworkError();
	}
	
	
	//事件处理接口
			public interface AccountAreaCallback 
			{
				/**
				 * Called only for code 1, with one entry per element of "content"; the list may be
				 * empty, and code 2 calls no method at all.
				 */
				public void onSuccess(int code, List<AccountAreaEntity> aAccountAreaEntitys);
				public void onFailure(int code, String msg);
				public void onNetworkError();
			}
	
	//事件处理接口
			public interface AccountInfoCallback 
			{
				/**
				 * The entity is built from the reply's top-level fields on code 1.
				 */
				public void onSuccess(int code, String msg,AccountEntity entity);
				public void onFailure(int code, String msg);
				public void onNetworkError();
			}
	
	//事件处理接口
			public interface AccountThirdPartCallback 
			{
				/**
				 * Called for code 1 or 20, with that code passed through.
				 */
				public void onSuccess(int code, String msg,AccountEntity entity);
				public void onFailure(int code, String msg);
				public void onNetworkError();
			}
			
	//事件处理接口
			public interface AccountBindThirdPartCallback 
			{
				public void onSuccess(int code, String msg,AccountEntity entity);
				public void onFailure(int code, String msg);
				public void onNetworkError();
			}
	
	//事件处理接口
			public interface AccountUnbindThirdPartCallback 
			{
				/**
				 * Carries no entity, because the unbind reply is only checked for code and msg.
				 */
				public void onSuccess(int code, String msg);
				public void onFailure(int code, String msg);
				public void onNetworkError();
			}

}
