/*
 * Adapter that lists every activity except the first, binding each row's countdown, labels and
 * images. setData stores a mode and the list, then refreshes. getCount, getItem and getView all
 * shift by one so the first element never appears as a row. Mode 0 shows the upcoming label with a
 * countdown to the start; any other mode shows the live label with a countdown to the end. Each
 * bind also attaches a CountdownListener for the item shown.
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
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.image.CircleImageView;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.List;

/*
 *  限时抢购列表适配器
 */
public class FrashSaleListAdapter extends BaseListAdapter {

    // 秒杀（0），直播（1）
    private int mode = 1;
    /**
     * Held by reference as passed to setData, and null until then, in which case getCount reports
     * 0 rows.
     */
    private List<Activity2> items;
    private Context context;
    /**
     * Fetched once in the constructor and reused for every newly inflated row.
     */
    LayoutInflater inflater;

    /**
     * 构造函数
     */
    public FrashSaleListAdapter(Context ctx) {
        this.context = ctx;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 填充限时抢购数据
     */
    public void setData(int mode, List<Activity2> items) {
        this.mode = mode;
        this.items = items;
        // Rows rebind with the new mode and items only after this refresh.
        notifyDataSetChanged();
    }

    // 第一项不在列表中显示
    @Override
    public int getCount() {
        // Worked example: 4 items give 3 rows, and 1 item gives 0 rows. A null or empty list also
        // gives 0, which keeps size() - 1 from going negative.
        return items == null || items.isEmpty() ? 0 : items.size() - 1;
    }

    @Override
    public Object getItem(int position) {
        // As in getView, position is shifted by one, so getItem(0) returns items[1].
        return items.get(position + 1);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; getView instead stores the item's id on the row view itself.
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Shift past the first item so row 0 binds items[1], matching getCount and getItem.
        position += 1;
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated with a null parent, so the parent's layout params are not applied; the lint
            // warning for this is suppressed above.
            convertView = inflater.inflate(R.layout.frashsale_item, null);
            holder = new ViewHolder();
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.ivAvater);
            holder.expiredIcon = (ImageView) convertView.findViewById(R.id.tvGuoqi);
            holder.shopIcon = (ImageView) convertView.findViewById(R.id.ivShop);
            holder.countryView = (TextView) convertView.findViewById(R.id.tvCountry);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.themeView = (TextView) convertView.findViewById(R.id.tvTheme);
            holder.brandView = (TextView) convertView.findViewById(R.id.tvHisPinPai);
            holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.gpsView = (TextView) convertView.findViewById(R.id.frashsale_item_gps);
            holder.countdownView = (TimerTextView) convertView.findViewById(R.id.tvShengyuTime);
            holder.liveView = (TextView) convertView.findViewById(R.id.frashsale_item_Live);
            holder.willView = (TextView) convertView.findViewById(R.id.frashsale_item_Will);
            convertView.setTag(holder);
        }
        // The id is set on every bind, so a recycled row takes the id of the item it now shows.
        convertView.setId((int) items.get(position).id);

        // Only 0 selects the start countdown; any other value, including the default 1, selects
        // the live layout and the end countdown.
        if (mode == 0) {
            holder.liveView.setVisibility(View.GONE);
            holder.willView.setVisibility(View.VISIBLE);
            // 秒杀 距离开始
            holder.countdownView.setTime(items.get(position).remainTime,
                    StringUtils2.getString(context, R.string.goodslist_hks), TimerTextView.RIGHT, position);
            holder.countdownView.setTimeOver(StringUtils2.getString(context, R.string.home_time_start));
        } else {
            holder.liveView.setVisibility(View.VISIBLE);
            holder.willView.setVisibility(View.GONE);
            // 直播 离结束时间
            holder.countdownView.setTime(items.get(position).remainTime,
                    StringUtils2.getString(context, R.string.goodslist_sy), TimerTextView.LEFT2, position);
            holder.countdownView.setTimeOver(StringUtils2.getString(context, R.string.home_time_over));
        }

        // 主题
        holder.themeView.setText(items.get(position).theme);
        // 名称
        holder.nameView.setText(items.get(position).nick);

        Activity2 goods = items.get(position);
        // A listener tied to this adapter and the item now bound is attached on each bind,
        // including binds of a recycled row.
        holder.countdownView.addObserve(new CountdownListener(this, goods));
        // 地址
        String address;
        if (items.get(position).address.contains(">")) {
            address = (items.get(position).address).substring(0, (items.get(position).address).indexOf(">"));
        } else {
            address = items.get(position).address;
        }

        // 国家
        holder.countryView.setText(items.get(position).logoCountry);

        // 品牌
        holder.brandView.setText(items.get(position).brand);
        // 描述
        holder.descView.setText(items.get(position).describer);
        // GPS
        holder.gpsView.setText(items.get(position).grsAddress);
        super.displayImage(items.get(position).sellerHead, holder.avatar);
        super.displayPlaceholder(items.get(position).logoCountryImage, holder.expiredIcon);

        super.displayPlaceholder(items.get(position).themeImage, holder.shopIcon);
        return convertView;
    }

    /**
     * Caches a row's child views once at inflation so later binds reuse them through the view's
     * tag.
     */
    static class ViewHolder {
        // 头像	
        CircleImageView avatar;
        // 国旗
        ImageView expiredIcon;
        // 店铺
        ImageView shopIcon;
        // 名称
        TextView nameView;
        // 国家
        TextView countryView;
        // 主题
        TextView themeView;
        // 品牌
        TextView brandView;
        // 描述
        TextView descView;
        // GPS
        TextView gpsView;
        // 到时
        TimerTextView countdownView;
        // 直播
        TextView liveView;
        // 即将开始
        TextView willView;
    }
}
