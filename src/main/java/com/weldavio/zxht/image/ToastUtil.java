/*
 * Shows a toast whose view is inflated from R.layout.my_toast, with the message set in its tv_msg
 * text view; one overload takes text, the other a string resource id.
 */
package com.weldavio.zxht.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.weldavio.zxht.R;

public class ToastUtil {
    
    public static void showToast(Context c,String s){
        LayoutInflater factory = LayoutInflater.from(c);
        // Inflated without a parent, so any layout parameters on the layout's root element are not
        // applied.
        View view = factory.inflate(R.layout.my_toast, null);  
        TextView tv = (TextView) view.findViewById(R.id.tv_msg);  
        tv.setText(s);  
        Toast t = new Toast(c);
        t.setView(view);
        t.show();
    }
    
    public static void showToast(Context c,int resid){
        LayoutInflater factory = LayoutInflater.from(c);
        View view = factory.inflate(R.layout.my_toast, null);  
        TextView tv = (TextView) view.findViewById(R.id.tv_msg);  
        // resid must name a string resource, or setText throws Resources.NotFoundException.
        tv.setText(resid);  
        Toast t = new Toast(c);
        t.setView(view);
        t.show();
    }

}
