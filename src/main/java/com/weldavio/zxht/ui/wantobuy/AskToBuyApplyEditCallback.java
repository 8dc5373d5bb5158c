/*
 * Parses the getAskToBuyApplyForEdit response into a WanttobuyInfo that pre-fills an edit form,
 * then reports it to an AskToBuyApplyCallback. The apply fields, its images and its category path
 * come from three separate parts of content. Other codes give onFailure, and JSON errors give
 * onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AskToBuyApplyEditCallback extends JsonCallback {

	final AskToBuyApi api;
	final AskToBuyApi.AskToBuyApplyCallback callback;

	AskToBuyApplyEditCallback(AskToBuyApi api, final AskToBuyApi.AskToBuyApplyCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		try {

			Logger.verbose(AskToBuyApi.TAG, result);

			JSONObject json = new JSONObject(result);
			int code = HttpHelper.getInt(json, "code");
			String msg = HttpHelper.getString(json, "msg");

			if (code == 1) {
				JSONObject content = HttpHelper.getJSONObject(json, "content");

				// The apply object sits under content.AskToBuyApply, while Image and producttype
				// are its siblings directly under content.
				JSONObject obj = HttpHelper.getJSONObject(content, "AskToBuyApply");

				JSONArray ImageArray = HttpHelper.getJSONArray(content, "Image");

				WanttobuyInfo data = new WanttobuyInfo();
				data.applyId = HttpHelper.getLong(obj, "id");
				data.goodsName = HttpHelper.getString(obj, "name");
				// brandId is stored in sellerId and typeId in goodsId, so anything reading these
				// ids back must use those fields.
				data.sellerId=HttpHelper.getLong(obj, "brandId");
				data.brand = HttpHelper.getString(obj, "brandName");
				data.quantity = HttpHelper.getLong(obj, "count");
				// getDouble throws when mindPerPrice is absent; the JSONException ends in
				// onNetworkError, not onFailure.
				data.price = obj.getDouble("mindPerPrice");
				data.state = HttpHelper.getInt(obj, "state");
				data.goodsId=HttpHelper.getLong(obj, "typeId");
				data.goodsDetail=HttpHelper.getString(obj, "describer");
				data.failReason=HttpHelper.getString(obj, "comment");

				data.images = new ArrayList<UploadedPicture>();
				if (ImageArray != null && ImageArray.length() > 0) {

					int size = ImageArray.length();
					for (int j = 0; j < size; j++) {
						JSONObject m1 = ImageArray.getJSONObject(j);
						UploadedPicture ret = new UploadedPicture();

						ret.picId = HttpHelper.getLong(m1, "id");

						ret.url = HttpHelper.getString(m1, "address");
						// Unlike the detail handler, this one also keeps each image's name.
						ret.name=HttpHelper.getString(m1,"name");

						data.images.add(ret);
					}
				}
				
				// Joins the category names in array order with "-". For example, names A, B and C
				// build "A-B-C-", and the trim below removes the trailing dash to give "A-B-C".
				// With no producttype array the result stays "".
				String categoryName="";
				JSONArray producttypearray=HttpHelper.getJSONArray(content,"producttype");
				if(producttypearray!=null&&producttypearray.length()>0){
					int size=producttypearray.length();
					for(int i=0;i<size;i++){
						String name=HttpHelper.getString(producttypearray.getJSONObject(i), "name")+"-";
						categoryName+=name;
					}
				}
				if (categoryName.length()>1) {
					categoryName=categoryName.substring(0, categoryName.length()-1);
				}
				
				Logger.verbose("myTest", "------"+categoryName);
				data.categoryName=categoryName;

				callback.onSuccess(code, data);
			} else {
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose(AskToBuyApi.TAG, e.toString());
			e.printStackTrace();
			callback.onNetworkError();
		}
	}

	@Override
	public void onNetworkError() {
		callback.onNetworkError();
	}

}
