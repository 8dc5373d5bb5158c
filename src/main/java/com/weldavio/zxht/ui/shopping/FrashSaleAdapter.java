/*
 * Shows seller activities as list rows, leaving out the first activity in the supplied list.
 * setDirectActivitiesEntity stores the list and a state, then triggers a redraw. getCount reports
 * one fewer row than there are activities, and getView reads each row from the next index. State 0
 * gives a row marked as upcoming, with a countdown to the start. Any other state gives a row
 * marked as live, showing the remaining time. Each row's timer writes the time it reports back
 * into its activity's timeOut, and the next bind of that activity passes this value to the timer.
 */
package com.weldavio.zxht.ui.shopping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.adapter.ZxBaseAdapter;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.List;

/**
 * 打折主题页面 商家活动列表 抢购
 */
public class FrashSaleAdapter extends ZxBaseAdapter {
    private Context context;
    private List<DirectActivitiesEntity> activities;
    /**
     * Starts at 1, so before the first set call the live branch is used; only 0 selects the
     * upcoming branch.
     */
    private int state = 1;
    LayoutInflater mInflater;

    public void setDirectActivitiesEntity(int state, List<DirectActivitiesEntity> activities) {
        this.state = state;
        // The caller's list is kept as is, not copied, so changes made to it later appear after
        // the next notifyDataSetChanged.
        this.activities = activities;
        notifyDataSetChanged();
    }

    public FrashSaleAdapter(Context context) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 第一个活动不在列表中显示
    @Override
    public int getCount() {
        // Worked example: 3 activities give 2 rows, which show indices 1 and 2. With 1 activity,
        // or an empty list, Math.max keeps the count at 0 instead of -1.
        return activities == null ? 0 : Math.max(0, activities.size() - 1);
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        CircleImageView ivAvater;// 头像
        ImageView tvGuoqi;//左上角的国旗
        ImageView ivShop;// 右上角的店铺图片
        TextView tvCountry;// 国家
        TextView tvName;// 名称
        TextView tvTheme;// 主题
        TextView tvHisPinPai;// 历史品牌
        TextView tvDesc;// 描述
        TimerTextView tvShengyuTime;// 时间
        TextView frashsale_item_gps;
        TextView frashsale_item_Live;
        TextView frashsale_item_Will;

    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder = null;
        // 跳过第一个活动
        int p = position + 1;
        // A recycled view always carries a ViewHolder, because every newly inflated view gets one
        // as its tag below.
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            // The layout is inflated without a parent, which is why the method suppresses the
            // InflateParams lint.
            view = mInflater.inflate(R.layout.frashsale_item, null);
            holder = new ViewHolder();
            holder.ivAvater = (CircleImageView) view.findViewById(R.id.ivAvater);
            holder.tvGuoqi = (ImageView) view.findViewById(R.id.tvGuoqi);
            holder.ivShop = (ImageView) view.findViewById(R.id.ivShop);
            holder.tvCountry = (TextView) view.findViewById(R.id.tvCountry);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvTheme = (TextView) view.findViewById(R.id.tvTheme);
            holder.tvHisPinPai = (TextView) view.findViewById(R.id.tvHisPinPai);
            holder.tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            holder.frashsale_item_gps = (TextView) view.findViewById(R.id.frashsale_item_gps);
            holder.tvShengyuTime = (TimerTextView) view.findViewById(R.id.tvShengyuTime);
            holder.frashsale_item_Live = (TextView) view.findViewById(R.id.frashsale_item_Live);
            holder.frashsale_item_Will = (TextView) view.findViewById(R.id.frashsale_item_Will);
            view.setTag(holder);
        }
        // The long activity id is narrowed to int for the view id, so ids outside the int range
        // wrap around.
        view.setId((int) activities.get(p).id);
        // The two branches differ in the visible label, the prefix string, the integer mode passed
        // to setTime and the text shown when the timer ends.
        if (state == 0) {
            holder.frashsale_item_Live.setVisibility(View.GONE);
            holder.frashsale_item_Will.setVisibility(View.VISIBLE);
            holder.tvShengyuTime.setTime(activities.get(p).timeOut, StringUtils2.getString(context, R.string.goodslist_hks), 1, p);
            holder.tvShengyuTime.setTimeOver(StringUtils2.getString(context, R.string.home_time_start));
        } else {
            holder.frashsale_item_Live.setVisibility(View.VISIBLE);
            holder.frashsale_item_Will.setVisibility(View.GONE);
            holder.tvShengyuTime.setTime(activities.get(p).timeOut, StringUtils2.getString(context, R.string.goodslist_sy), 4, p);
            holder.tvShengyuTime.setTimeOver(StringUtils2.getString(context, R.string.home_time_over));
        }

        holder.tvTheme.setText(activities.get(p).theme);
        holder.tvName.setText(activities.get(p).nick);

        // Captured as final so the listener below updates the activity bound at this moment, not
        // whatever p points to later.
        final DirectActivitiesEntity activity = activities.get(p);
        holder.tvShengyuTime.addObserve(new TimerEventListner() {
            @Override
            public void onTimeOver(int position) {
            }

            @Override
            public void onTimeNotice(int position, long markTime) {
                // Saving markTime into timeOut lets a later getView for this activity start the
                // timer from the last reported time, not the original one.
                activity.timeOut = markTime;
            }
        });

        if (activities.get(p).activityAddress.contains(">")) {
            String add = activities.get(p).activityAddress.substring(0, activities.get(p).activityAddress.indexOf(">"));
        } else {
            String add = activities.get(p).activityAddress;
        }
        holder.tvCountry.setText(activities.get(p).logoCountry);
        holder.tvHisPinPai.setText(activities.get(p).brand);
        holder.tvDesc.setText(activities.get(p).describer);
        holder.frashsale_item_gps.setText(activities.get(p).grsAddress);
        // The seller head goes into the circular avatar, the country logo into the top-left flag
        // and the theme image into the top-right shop picture, all through the base adapter's
        // loaders.
        loadAvater(activities.get(p).sellerHead, holder.ivAvater);
        loadImage(activities.get(p).logoCountryImage, holder.tvGuoqi);
        loadImage(activities.get(p).themeImage, holder.ivShop);
        return view;
    }
}
