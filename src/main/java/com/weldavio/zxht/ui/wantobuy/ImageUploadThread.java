/*
 * Uploads one bitmap off the main thread as a multipart POST to the ask-to-buy attachment path
 * under ApiConfig.IMG_BASE_PATH. The body is assembled as head bytes, then one file part built
 * from the bitmap's bytes, then end bytes, and is handed to owner.postAttachment with the Handler.
 * With no network the Handler gets message -1, and on any exception it gets message 0.
 */
package com.weldavio.zxht.ui.wantobuy;

import static com.weldavio.zxht.utils.HttpUtils.GetPostFileContent;
import static com.weldavio.zxht.utils.HttpUtils.GetPostContentType;
import static com.weldavio.zxht.utils.HttpUtils.GetPostEnd;
import static com.weldavio.zxht.utils.HttpUtils.GetPostHead;
import static com.weldavio.zxht.utils.HttpUtils.isNetworkConnected;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.weldavio.zxht.config.ApiConfig;

/**
 * 类描述：图片发送的线程
 */
class ImageUploadThread extends Thread {

    final Handler handler;
    final Bitmap bitmap;
    final String url;
    final Context context;
    final AskToBuyApi owner;

    ImageUploadThread(AskToBuyApi owner, Context context, String url, Bitmap bitmap, Handler handler) {
        this.owner = owner;
        this.context = context;
        this.url = url;
        this.bitmap = bitmap;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        String path = ApiConfig.IMG_BASE_PATH + "/asktobuyattachment/import-asktobuyattachment3";
        try {
            if (isNetworkConnected(this.context)) {
                byte[] startBt = GetPostHead();
                byte[] endbt = GetPostEnd();
                final String boundary = GetPostContentType();
                byte[] bt2 = GetPostFileContent("urlfile", url, boundary,
                        this.owner.bitmapToBytes(bitmap));

                // multipart body: start, file part, end
                byte[] mdata = new byte[startBt.length + endbt.length
                        + bt2.length];
                // The copy order must match the body layout. For a 40-byte head, a 1000-byte file
                // part and a 44-byte end, mdata is 1084 bytes, with the file part at offset 40 and
                // the end at offset 1040.
                System.arraycopy(startBt, 0, mdata, 0, startBt.length);
                int pos = startBt.length;
                System.arraycopy(bt2, 0, mdata, pos, bt2.length);
                pos += bt2.length;
                System.arraycopy(endbt, 0, mdata, pos, endbt.length);
                pos += endbt.length;
                this.owner.postAttachment(context, path, mdata, handler);
                // The bitmap is recycled only after postAttachment returns without throwing, and
                // it must not be drawn after that.
                bitmap.recycle();
            } else {
                handler.sendEmptyMessage(-1);
            }
        } catch (Exception e) {
            handler.sendEmptyMessage(0);

        }
    }
}
