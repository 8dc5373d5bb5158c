/*
 * Builds the buyer-profile, feedback, account-binding and update-check requests. Each method fills
 * a RequestParams with string values and passes it, with a server path and a new handler, to
 * HttpHelper.request. The handler parses the JSON reply and calls the listener interface declared
 * here. Every call creates its own params and handler, so the shared instance holds no per-request
 * state.
 */
package com.weldavio.zxht.ui.info;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.ui.info.setting.InfoSettingResult;

import java.util.List;

public class InfoApi {
    protected static final String TAG = "InfoApi";

    /**
     * getInstance creates this on first use and returns the same object afterwards.
     */
    static InfoApi instance = null;

    public static InfoApi getInstance() {
        if (instance == null)
            instance = new InfoApi();
        return instance;
    }

    /**
     * Callback set for loadBuyerInfo; onAuthRequired is what both buyer handlers call when the
     * request itself fails.
     */
    public interface BuyerInfoListener {
        void onBuyerLoaded(int code, InfoBuyerEntity bean);

        void onBuyerFailed(int code, String msg);

        void onAuthRequired();
    }

    /**
     * When isCache is true, the call uses HttpHelper.request with BuyerInfoHandler. When it is
     * false, it uses HttpHelper.request with BuyerInfoRetryHandler. Both handlers parse the same fields
     * and report through the same listener methods.
     */
    public void loadBuyerInfo(Context context, BuyerInfoListener listener, boolean isCache) {
        // No parameters are added; both branches send the same empty params to the same path.
        RequestParams params = new RequestParams();
        if (isCache) {
            HttpHelper.request(context, "/after/buyer/showbuyer", params, new BuyerInfoHandler(this, listener));
        } else {
            HttpHelper.request(context, "/after/buyer/showbuyer", params, new BuyerInfoRetryHandler(this, listener));
        }
    }

    /**
     * Callback set for loadModifyBuyerForm, whose reply UserInfoHandler parses.
     */
    public interface BuyerModifyListener {
        void onModifyFormLoaded(int code, UserInfoBean bean);

        void onModifyFailed(int code, String msg);

        void onError();
    }

    public void loadModifyBuyerForm(Context context, BuyerModifyListener listener) {
        RequestParams params = new RequestParams();
        HttpHelper.request(context, "/after/buyer/tomodifybuyer", params, new UserInfoHandler(this, listener));
    }

    /**
     * Shared by submitBuyerModify, addOpinion, requestModifyCode, checkModifyCode,
     * modifyMobileOrEmail, requestBindingCode and bindMobileOrEmail; each passes it to its own
     * handler class.
     */
    public interface SubmitListener {
        void onSucceeded(int code, String msg);

        void onFailed(int code, String msg);

        void onError();
    }

    public void submitBuyerModify(Context context, String logo, String nick, int gender, String address, String birthday, String mobile,
                                  String email, SubmitListener listener) {
        RequestParams params = new RequestParams();
        // String.valueOf on a null reference yields the text "null", so a missing argument is sent
        // as "null" rather than left out.
        params.put("logo", String.valueOf(logo));
        params.put("nick", String.valueOf(nick));
        // gender goes out as its decimal text, so 2 becomes "2".
        params.put("gender", String.valueOf(gender));
        params.put("address", String.valueOf(address));
        params.put("birthday", String.valueOf(birthday));
        params.put("mobile", String.valueOf(mobile));
        params.put("email", String.valueOf(email));
        HttpHelper.request(context, "/after/buyer/submitmodify", params, new ResultHandler(this, listener));
    }

    public interface SuggestTypeListener {
        void onTypesLoaded(int code, List<SuggestEntity> types);

        void onTypesFailed(int code, String msg);

        void onRequestFailed();
    }

    public void loadOpinionTypes(Context context, SuggestTypeListener listener) {
        RequestParams params = new RequestParams();
        HttpHelper.request(context, "/after/opinion/getopiniontypes", params, new SuggestListHandler(this, listener));
    }

    /**
     * Parameters are renamed on the wire: typeId becomes opinionTypeId, buyerId becomes peopleId,
     * opinionTypeLabel becomes opinionTypeName and buyerNick becomes name.
     */
    public void addOpinion(Context context, long typeId, long buyerId, String opinionTypeLabel, String buyerNick, String content,
                           SubmitListener listener) {
        RequestParams params = new RequestParams();
        params.put("opinionTypeId", String.valueOf(typeId));
        params.put("peopleId", String.valueOf(buyerId));
        params.put("opinionTypeName", String.valueOf(opinionTypeLabel));
        params.put("name", String.valueOf(buyerNick));
        params.put("content", String.valueOf(content));
        HttpHelper.request(context, "/after/opinion/addopinion", params, new AddOpinionResultHandler(this, listener));
    }

    /**
     * isEmail is sent as "true" or "false", and type travels under the key textType.
     */
    public void requestModifyCode(Context context, boolean isEmail, int type, SubmitListener listener) {
        RequestParams params = new RequestParams();
        params.put("isEmail", String.valueOf(isEmail));
        params.put("textType", String.valueOf(type));
        HttpHelper.request(context, "/after/buyer/get-code-to-modify-mobile-or-email", params, new RequestModifyCodeResultHandler(this, listener));
    }

    /**
     * isEmail is a Boolean object, so a null value is sent as the text "null" instead of failing.
     */
    public void checkModifyCode(Context context, Boolean isEmail, String code, SubmitListener listener) {
        RequestParams params = new RequestParams();
        params.put("isEmail", String.valueOf(isEmail));
        params.put("code", String.valueOf(code));
        HttpHelper.request(context, "/after/buyer/check-code-to-modify-mobile-or-email", params, new AccountResultHandler(this, listener));
    }

    /**
     * The new phone or email always goes under newAccount; isCheck and isEmail tell the server
     * which kind is being checked and which is being changed.
     */
    public void modifyMobileOrEmail(Context context, Boolean isCheck, Boolean isEmail, String newPhone, String newCode, String code,
                                    SubmitListener listener) {
        RequestParams params = new RequestParams();
        params.put("isCheckEmail", String.valueOf(isCheck));
        params.put("isModifyEmail", String.valueOf(isEmail));
        params.put("newAccount", String.valueOf(newPhone));
        params.put("newCode", String.valueOf(newCode));
        params.put("code", String.valueOf(code));
        HttpHelper.request(context, "/after/buyer/modify-mobile-or-email", params, new ProfileResultHandler(this, listener));
    }

    /**
     * The caller's value is sent as emailOrMobile, and the caller's type is sent as textType.
     */
    public void requestBindingCode(Context context, String value, Boolean isEmail, int type, SubmitListener listener) {
        RequestParams params = new RequestParams();
        params.put("emailOrMobile", String.valueOf(value));
        params.put("isEmail", String.valueOf(isEmail));
        // This key is always sent as "1", whatever type the caller passes.
        params.put("type", String.valueOf(1));
        params.put("textType", String.valueOf(type));
        HttpHelper.request(context, "/after/buyer/get-code-to-binding-mobile-or-email", params, new BindingCodeHandler(this, listener));
    }

    /**
     * The key here is mobileOrEmail, while requestBindingCode sends emailOrMobile; each call keeps
     * its own spelling.
     */
    public void bindMobileOrEmail(Context context, String value, Boolean isEmail, String code, SubmitListener listener) {
        RequestParams params = new RequestParams();
        params.put("mobileOrEmail", String.valueOf(value));
        params.put("isEmail", String.valueOf(isEmail));
        params.put("code", String.valueOf(code));
        HttpHelper.request(context, "/after/buyer/binding-mobile-or-email", params, new BindingSubmitHandler(this, listener));
    }

    /**
     * Callback set for checkUpdate and checkUpdateRetry; onUpdateInfo carries the parsed url and
     * isMustToUpdate flag.
     */
    public interface UpdateCheckListener {
        void onUpdateInfo(int code, InfoSettingResult info, String msg);

        void onUpdateFailed(int code, String msg);

        void onRequestFailed();
    }

    /**
     * checkUpdate and checkUpdateRetry both go through HttpHelper.request on the
     * same path. Both handlers treat code 0 as success.
     */
    public void checkUpdate(Context context, int version, UpdateCheckListener listener) {
        RequestParams params = new RequestParams();
        // version is sent as decimal text, so 42 goes out as "42".
        params.put("version", String.valueOf(version));
        HttpHelper.request(context, "/view/update/checkUpdate", params, new UpdateCheckHandler(this, listener));
    }

    public void checkUpdateRetry(Context context, int version, UpdateCheckListener listener) {
        RequestParams params = new RequestParams();
        params.put("version", String.valueOf(version));
        // The request matches checkUpdate exactly; only the handler instance differs.
        HttpHelper.request(context, "/view/update/checkUpdate", params, new UpdateCheckRetryHandler(this, listener));
    }
}
