/*
 * Binds coupon records to list rows, reusing row views through a ViewHolder kept in each view's
 * tag. setCoupons copies a new list into the adapter's own list, and getView fills money, serial
 * number, publisher, rule and validity texts from one Coupon, switching the ticket background by
 * status. The coupon type given at construction decides whether the usage-rule line appears.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.coupon.CouponListResult.Coupon;
import com.weldavio.zxht.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

	private Context context;
    private LayoutInflater inflater;

    /**
     * The adapter owns this list; setCoupons copies into it, so later changes to the caller's list
     * do not reach the rows.
     */
    private List<Coupon> coupons = new ArrayList<Coupon>(1);
    private int couponType;
    
    public CouponListAdapter(Context _context, int couponType) {
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = _context;
        this.couponType = couponType;
    }
    
    /**
     * A null argument is ignored and the old rows stay; a non-null list, even an empty one,
     * replaces all rows.
     */
    public void setCoupons(List<Coupon> coupons) {
        if (coupons != null) {
        	this.coupons.clear();
            this.coupons.addAll(coupons);
        }
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a coupon across setCoupons calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {    	
        ViewHolder vh;

        // A new row is inflated and its children looked up once; recycled rows reuse the
        // ViewHolder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coupon_listview_item, null);

            vh = new ViewHolder();
            vh.moneyText = (TextView) convertView.findViewById(R.id.coupon_money);
            vh.idText = (TextView) convertView.findViewById(R.id.coupon_id);
            vh.publisherText = (TextView) convertView.findViewById(R.id.coupon_publisher);
            vh.dateText = (TextView) convertView.findViewById(R.id.coupon_date);
            vh.ruleText = (TextView) convertView.findViewById(R.id.coupon_rule_tv);
            vh.picLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_rlayout_pic);
            vh.overdueImage = (ImageView)convertView.findViewById(R.id.coupon_overdue_iv);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        
        final Coupon coupon = coupons.get(position);
        
        // Both branches set the background and the overdue image because a recycled row may still
        // show the other state; only status 3 gets the expired style.
        if (coupon.status == 3) {
        	    	
        	//已过期
        	vh.picLayout.setBackgroundResource(R.drawable.coupon_unuseful);
        	vh.overdueImage.setVisibility(View.VISIBLE);
        	
        } else {
        	
        	vh.picLayout.setBackgroundResource(R.drawable.coupon_useful);
        	vh.overdueImage.setVisibility(View.GONE);
        	
        }
        
       
        
        vh.moneyText.setText(String.valueOf(coupon.price));
        
        // Hidden rather than left blank when there is no serial number, so a recycled row does not
        // keep the previous coupon's id.
        if (!StringUtils2.isEmpty(coupon.serialNum)) {
        	vh.idText.setText(context.getString(R.string.coupon_id, coupon.serialNum));
        	vh.idText.setVisibility(View.VISIBLE);
        } else {
        	vh.idText.setVisibility(View.GONE);
        }
        
        vh.publisherText.setText(context.getString(R.string.coupon_publisher, coupon.publisher));
        
        // Only type 1 shows the usage rule; any other type hides the line.
        if (couponType == 1) {
        	vh.ruleText.setText(context.getString(R.string.coupon_rule, coupon.useConditions));
        	vh.ruleText.setVisibility(View.VISIBLE);
        } else {
        	vh.ruleText.setVisibility(View.GONE);
        }
        
        vh.dateText.setText(context.getString(R.string.coupon_date, coupon.validDate));

        return convertView;
    }

    static class ViewHolder {
        TextView moneyText;
        TextView idText;
        TextView publisherText;
        TextView dateText;
        TextView ruleText;
        RelativeLayout picLayout;
        ImageView overdueImage;
        
    }

}
