/*
 * Turns the JSON detail of one product into a UserSummary for an OfferDetailCallback. The
 * top-level fields of content are copied into UserSummary fields by fixed key pairs, and then
 * three arrays are built. Picture URLs go into wantBuyItems, specification groups with their items
 * go into shoppingItems, and evaluations go into wantBuyRecords. Code 1 ends in onSuccess with the
 * filled object and other codes in onFailure with msg. A JSONException, a NumberFormatException
 * from collectionState, or a transport failure ends in onNetworkError.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.http.HttpHelper.getInt;
import static com.weldavio.zxht.http.HttpHelper.getJSONArray;
import static com.weldavio.zxht.http.HttpHelper.getJSONObject;
import static com.weldavio.zxht.http.HttpHelper.getLong;
import static com.weldavio.zxht.http.HttpHelper.getString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.shopping.GoodsSpecGroup;
import com.weldavio.zxht.ui.shopping.GoodsSpecItem;

class ProductDetailHandler extends JsonCallback {

    /**
     * Callers cannot tell a malformed reply from a failed request, because both arrive at
     * onNetworkError.
     */
    final AskToBuyApi.OfferDetailCallback callback;
    final AskToBuyApi owner;

    ProductDetailHandler(AskToBuyApi owner,AskToBuyApi.OfferDetailCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Builds the product detail into a UserSummary with images, specification groups and
     * evaluations. Only code 1 calls onSuccess; other codes go to onFailure with msg, and a
     * malformed response is logged and reported through onNetworkError.
     */
    @Override
    public void onResponse(String t) {
        try {
            Logger.verbose("WantobuyApi", t);
            JSONObject response = new JSONObject(t);
            int code = getInt(response, "code");
            String msg = getString(response, "msg");

            if (code == 1) {
                //构造返回的商品实体对象
                UserSummary userSummary = new UserSummary();

                JSONObject jcontent = getJSONObject(response, "content");

                // Each key goes to a fixed UserSummary field, for example sellerId into duration
                // and nick into url. Views reading this object must use the same pairing.
                userSummary.createdAt = getLong(jcontent, "id");
                userSummary.phone=getString(jcontent, "name");
                userSummary.title=getString(jcontent, "brandName");
                userSummary.description=getString(jcontent, "originPlace");
                userSummary.address=getString(jcontent, "describer");
                // isSpecification, isPost, freeTax and isSevenDaysWithoutSorrow are read as ints
                // and stored as given, with no mapping to booleans.
                userSummary.status=getInt(jcontent, "isSpecification");
                userSummary.endTime=getLong(jcontent, "storeNum");
                userSummary.duration=getLong(jcontent, "sellerId");
                userSummary.code=getString(jcontent, "avater");
                userSummary.url=getString(jcontent, "nick");
                userSummary.index=getInt(jcontent, "isPost");
                // Unlike the getters around it, this is org.json's own getDouble, which throws
                // JSONException when price is absent or not numeric, so the whole response goes to
                // onNetworkError.
                userSummary.amount=jcontent.getDouble("price");
                userSummary.gender=getInt(jcontent, "freeTax");
                userSummary.version=getInt(jcontent, "isSevenDaysWithoutSorrow");
                // collectionState is read as a string and must hold a plain integer such as "1";
                // otherwise Integer.parseInt throws NumberFormatException, reported like a
                // JSONException.
                userSummary.pageSize=Integer.parseInt(getString(jcontent, "collectionState"));


                // The picture URLs are read from the key iamges, spelled as shown, and each is
                // wrapped in its own UploadedPicture in array order. The list stays empty when
                // that key is missing or empty.
                userSummary.wantBuyItems=new ArrayList<UploadedPicture>();
                    //商品图片
                    JSONArray jImages = getJSONArray(jcontent, "iamges");
                    if (jImages != null && jImages.length() > 0) {
                        int n = jImages.length();
                        for (int i = 0; i < n; i++) {
                            UploadedPicture uploadedPicture = new UploadedPicture();
                            uploadedPicture.url=jImages.getString(i);
                            userSummary.wantBuyItems.add(uploadedPicture);
                        }
                    }

                //商品规格列表
                JSONArray jItems=getJSONArray(jcontent, "specification");
                // Always non-null, so shoppingItems is an empty list for a product without
                // specification entries.
                List<GoodsSpecGroup> specGroups=new ArrayList<GoodsSpecGroup>();
                if(jItems!=null&&jItems.length()>0)
                {
                    int m=jItems.length();
                    for(int k=0;k<m;k++)
                    {
                        JSONObject jSpecsGroup=jItems.getJSONObject(k);
                        GoodsSpecGroup goodsSpecGroup=new GoodsSpecGroup();
                        // A group's sort value becomes its id and its type becomes its name, so
                        // two groups with the same sort get the same id.
                        goodsSpecGroup.id=getLong(jSpecsGroup, "sort");
                        goodsSpecGroup.name=getString(jSpecsGroup, "type");

                        //构造规格项列表
                        JSONArray jItemsArray=getJSONArray(jSpecsGroup, "value");
                        // Each group gets its own item list, which is empty when value is missing
                        // or empty, before the group is added.
                        List<GoodsSpecItem> goodsSpecItems=new ArrayList<GoodsSpecItem>();
                        if(jItemsArray!=null&&jItemsArray.length()>0){

                            int len=jItemsArray.length();
                            for(int l=0;l<len;l++)
                            {
                                // getJSONObject throws JSONException for an entry that is not an
                                // object, which abandons the whole product and calls
                                // onNetworkError.
                                JSONObject jspecsItem=jItemsArray.getJSONObject(l);
                                GoodsSpecItem goodsSpecItem=new GoodsSpecItem();
                                goodsSpecItem.position=getInt(jspecsItem, "id");
                                goodsSpecItem.value=getString(jspecsItem, "data");
                                goodsSpecItems.add(goodsSpecItem);
                            }
                        }
                        goodsSpecGroup.specs=goodsSpecItems;
                        //规格组添加至规格组列表
                        specGroups.add(goodsSpecGroup);
                    }
                }
                // The group list is attached only after all groups are built, and it keeps the
                // server's order.
                userSummary.shoppingItems=specGroups;

                //商品评价列表
                JSONArray jEvaluations=getJSONArray(jcontent,"evluate");


                // Evaluations are read from the key evluate, spelled as shown; a missing or empty
                // array gives an empty list.
                List<EvaluationInfo> evaluationInfos=new ArrayList<EvaluationInfo>();
                if(jEvaluations!=null&&jEvaluations.length()>0)
                {
                    int len=jEvaluations.length();
                    for(int j=0;j<len;j++){
                        JSONObject jEvalution=jEvaluations.getJSONObject(j);
                        EvaluationInfo evaluationInfo=new EvaluationInfo();
                        evaluationInfo.content=getString(jEvalution, "content");
                        evaluationInfo.nick=getString(jEvalution, "nick");
                        evaluationInfo.logo=getString(jEvalution, "logo");
                        evaluationInfo.logoImg=getString(jEvalution, "logoImg");
                        evaluationInfo.createdTime=getLong(jEvalution, "createdTime");
                        // The four level fields are copied as raw ints with no range check.
                        evaluationInfo.productDescriberLevel=getInt(jEvalution,"productDescriberLevel");
                        evaluationInfo.serviceAttitudeLevel=getInt(jEvalution, "serviceAttitudeLevel");
                        evaluationInfo.sendSpeedLevel=getInt(jEvalution, "sendSpeedLevel");
                        evaluationInfo.logisticsSpeedLevel=getInt(jEvalution, "logisticsSpeedLevel");
                        evaluationInfos.add(evaluationInfo);
                    }
                }

                userSummary.wantBuyRecords=evaluationInfos;
                // onSuccess is reached only after every nested array has parsed, so callers never
                // get a half-built product.
                callback.onSuccess(code, userSummary);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException | NumberFormatException e) {
            Logger.verbose("WantobuyApi", e.toString());
            e.printStackTrace();
            callback.onNetworkError();
        }
    }

    @Override
    public void onFailure() {

        callback.onNetworkError();

    }
}
