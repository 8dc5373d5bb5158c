/*
 * Handles upload messages for the add-receive screen. Each successful picture upload is recorded
 * against the front or back slot. Once every picked bitmap has an uploaded picture, the loading
 * dialog is closed and the receive info is submitted.
 */
package com.weldavio.zxht.ui.info.receive;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.dialog.UploadLoadingDialogManager;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;
import com.weldavio.zxht.util.FileUploader;

class AddReceiveInfoHandler extends Handler {

    final AddReceiveInfoActivity activity;
    
    AddReceiveInfoHandler(AddReceiveInfoActivity addreceiveinfoactivity) {
        super();
        activity = addreceiveinfoactivity;
    }

    public void handleMessage(Message message) {

        if(message.what == FileUploader.MSG_SUCCESS){

            UploadedPicture uploadpic = (UploadedPicture)message.obj;
            // arg1 picks the slot: 1 is the front image and 2 the back. Any other value leaves
            // both slots and uploadedImages unchanged.
            if(1 == message.arg1){
                // The slot's tag is compared with the picture name, so only the upload matching
                // the slot's current image sets its url. An upload that does not match is still
                // counted in uploadedImages.
                if(activity.frontUpload.getTag().equals(uploadpic.name)){
                    activity.frontUpload.unShowLoading();
                    activity.frontImageId = uploadpic.url;
                    activity.frontImageUrl = uploadpic.url;
                }
                activity.uploadedImages.add(uploadpic);
            }else if(2 == message.arg1){
                if(activity.backUpload.getTag().equals(uploadpic.name)){
                    activity.backUpload.unShowLoading();
                    activity.backImageId = uploadpic.url;
                    activity.backImageUrl = uploadpic.url;
                }
                activity.uploadedImages.add(uploadpic);
            }
            Logger.verbose("AddReceiveInfoActivity","cerUpUrl:"+activity.frontImageId+"cerDownUrl:"+activity.backImageId);
        
        }
        
        // This check runs for every message, not only successes. Example: with two bitmaps, the
        // first success gives 1 of 2 and nothing happens; the second gives 2 of 2 and submits.
        if (this.activity.uploadedImages.size() == activity.imageBitmaps.size()) {

            // Submitting only while the dialog is showing, and dismissing it first, stops a later
            // message at the same count from submitting again.
            if (UploadLoadingDialogManager.getInstance().isShowing()) {
                
                UploadLoadingDialogManager.getInstance().dismissLoading();
                
                activity.submitReceiveInfo();
                
            }
            
        }
        
        
    
    }
    
}
