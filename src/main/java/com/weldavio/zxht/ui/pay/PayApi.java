/*
 * Builds the form parameters for each payment call and sends them through HttpHelper.request to a
 * fixed server path. Each request is paired with a callback object that parses the JSON reply and
 * drives one of the three listener interfaces declared at the bottom. Callers use the shared
 * instance from getInstance, pass a Context for the request and for buyer storage, and receive
 * results through the listener.
 */
package com.weldavio.zxht.ui.pay;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.util.Md5Helper;
import com.weldavio.zxht.util.StringUtils2;

/**
 * 支付接口
 * @Title: PayApi 
 */
public class PayApi {

	/**
	 * Log tag shared with the callback classes in this package, which log raw replies under it.
	 */
	protected static final String tag = "PayApi";

	public static final int requestCode = 1001;

	private static PayApi instance = null;

	/**
	 * 获得对象实例
	 *@return PayApi
	 */
	public static PayApi getInstance() {
		// Created on the first getInstance call and returned for every later call.
		if (instance == null) {
			instance = new PayApi();
		}
		return instance;
	}

	public void checkPaySecret(Context context, final SecretCheckListener listener) {

		RequestParams params = new RequestParams();

		// The buyer id comes from InfoBuyerStorage for this context and is sent as text.
		params.put("buyerId", String.valueOf(InfoBuyerStorage.getInstance(context).getBuyerId()));

		HttpHelper.request(context, "/after/buyer/chechpaysecrite", params, new SecretCheckCallback(this, listener));
	}

	public void checkPay(Context context, String password, final OrderPayListener listener) {

		RequestParams params = new RequestParams();

		// The typed password is not posted: its MD5 digest, forced to lower case, is sent as pay.
		params.put("pay", String.valueOf(Md5Helper.getInstance().md5(password).toLowerCase()));//密码加密处理

		HttpHelper.request(context, "/after/buyer/checkpay", params, new CheckPayCallback(this, listener));
	}

	/**
	 * 加载收银台的数据
	 * @param context
	 * @param listener
	 */
	public void loadCashierDesk(Context context, final CashierInfoListener listener) {

		RequestParams params = new RequestParams();

		// No parameters are posted; the reply supplies mobile and leftMoney for the listener.
		HttpHelper.request(context, "/view/directproduct/toshouyintai", params, new CashierInfoCallback(this, listener));
	}

	/**
	 * 提交订单并支付
	 */
	public void submitOrderPay(Context context, int isBalance, int platFormPayId, String deposit,
			long receiveAddressId, long productNum, long productId, int type, int orderOrigin, String specificationDescriber, long askToBuyId, final OrderPayListener listener) {

		// Delegates with an empty orderNum, so both overloads share one request builder.
		submitOrderPay(context, isBalance, platFormPayId, deposit, receiveAddressId, productNum, productId, type, orderOrigin, specificationDescriber, askToBuyId, "", listener);
	}

	/**
	 * 提交订单并支付
	 */
	public void submitOrderPay(Context context, int isBalance, int platFormPayId, String deposit,
			long receiveAddressId, long productNum, long productId, int type, int orderOrigin, String specificationDescriber, long askToBuyId,
			String orderNum, final OrderPayListener listener) {

		RequestParams params = new RequestParams();

		params.put("isBalance", String.valueOf(isBalance));
		params.put("platFormPayId", String.valueOf(platFormPayId));
		params.put("deposit", String.valueOf(deposit));
		params.put("receiveAddressId", String.valueOf(receiveAddressId));
		params.put("productNum", String.valueOf(productNum));
		params.put("productId", String.valueOf(productId));
		params.put("type", String.valueOf(type));
		params.put("orderOrigin", String.valueOf(orderOrigin));
		params.put("specificationDescriber", String.valueOf(specificationDescriber));

		// askToBuyId is sent only when type is 1 and the id is positive; type 1 with id 0, or type
		// 2 with id 5, leaves the key out.
		if (1 == type) {
			if (askToBuyId > 0) {
				params.put("askToBuyId", String.valueOf(askToBuyId));
			}
		}

		// orderNum is added only when StringUtils2 reports it non-empty.
		if (!StringUtils2.isEmpty(orderNum)) {
			params.put("orderNum", String.valueOf(orderNum));
		}

		HttpHelper.request(context, "/after/order/submitorderpay", params, new SubmitOrderPayCallback(this, listener));
	}

	/**
	 * 直购下单
	 */
	public void submitOrder(Context context, String msg, String phoneNum, int isBalance, int platFormPayId,
			Double deposit, String productNum, long directProductId, int type, long buyerId, int orderOrigin, String specificationDescriber, final OrderPayListener listener) {

		// Delegates with an empty orderNum to the full overload below.
		submitOrder(context, msg, phoneNum, isBalance, platFormPayId, deposit, productNum, directProductId, type, buyerId, orderOrigin, specificationDescriber, "", listener);
	}

	/**
	 * 直购下单
	 */
	public void submitOrder(Context context, String msg, String phoneNum, int isBalance, int platFormPayId,
			Double deposit, String productNum, long directProductId, int type, long buyerId, int orderOrigin, String specificationDescriber, String orderNum, final OrderPayListener listener) {

		RequestParams params = new RequestParams();

		params.put("msg", String.valueOf(msg));
		params.put("phoneNum", String.valueOf(phoneNum));
		params.put("isBalance", String.valueOf(isBalance));
		params.put("platFormPayId", String.valueOf(platFormPayId));
		// deposit is a boxed Double, so String.valueOf sends its decimal form, for example 12.5 as
		// 12.5 and 100 as 100.0.
		params.put("deposit", String.valueOf(deposit));
		params.put("productNum", String.valueOf(productNum));
		params.put("directProductId", String.valueOf(directProductId));
		params.put("type", String.valueOf(type));
		params.put("buyerId", String.valueOf(buyerId));
		params.put("orderOrigin", String.valueOf(orderOrigin));
		params.put("specificationDescriber", String.valueOf(specificationDescriber));

		// As in submitOrderPay, orderNum is the only optional key in this request.
		if (!StringUtils2.isEmpty(orderNum)) {
			params.put("orderNum", String.valueOf(orderNum));
		}

		HttpHelper.request(context, "/after/order/submitorder", params, new SubmitOrderCallback(this, listener));
	}

	/**
	 * Result of checkPaySecret: onSuccess when the reply code is 1, onFailure with the server msg
	 * for other codes, onError when the callback's onError fires.
	 */
	public interface SecretCheckListener {

		void onSuccess(int code, String msg);
		void onFailure(int code, String msg);
		void onError();
	}

	/**
	 * Result of loadCashierDesk; on code 1 it also carries the mobile and leftMoney values from
	 * the reply.
	 */
	public interface CashierInfoListener {

		void onSuccess(int code, String msg, String mobile, double leftMoney);
		void onFailure(int code, String msg);
		void onError();
	}

	/**
	 * Shared by checkPay, submitOrder and submitOrderPay; onSuccess receives the reply's content
	 * string alongside code and msg.
	 */
	public interface OrderPayListener {

		void onSuccess(int code, String msg, String content);
		void onFailure(int code, String msg);
		void onError();
	}
}
