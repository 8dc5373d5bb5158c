/*
 * Abstract BaseAdapter that gives subclasses two image helpers: each passes the url through
 * ApiConfig.imageUrl, with SIZE_TYPE_2 for placeholders and SIZE_TYPE_4 for normal images, and
 * hands the result to ImageLoader.
 */
package com.weldavio.zxht.ui.adapter;

import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;

public abstract class BaseListAdapter extends BaseAdapter {

    /**
     * 显示占位图
     */
    public void displayPlaceholder(String url, ImageView iv) {
        ImageLoader.displayPlaceholderImage(iv, ApiConfig.imageUrl(url, ImageConfig.SIZE_TYPE_2));
    }

    /**
     * 显示图片
     */
    public void displayImage(String url, ImageView iv) {
        ImageLoader.displayImage(iv, ApiConfig.imageUrl(url, ImageConfig.SIZE_TYPE_4));
    }

}
