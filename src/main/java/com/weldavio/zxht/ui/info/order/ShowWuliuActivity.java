package com.weldavio.zxht.ui.info.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.tools.ToastUtils;
import com.weldavio.zxht.ui.base.BaseActivity;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the tracking history of one order. The order number comes from the "orderNum" extra and
 * the order id from "orderId". Entries are listed newest first, under a header that shows the
 * elapsed shipping time.
 */
@EActivity(R.layout.order_showwuliu_layout)
public class ShowWuliuActivity extends BaseActivity {

    @ViewById
    ListView lvWuliu;
    @ViewById
    TextView tvDingdanNum;
    @ViewById
    TextView tvYoujianNum;
    @ViewById
    TextView tvWuliuName;

    private List<WuLiuDataEntity> datas;
    private LayoutInflater mInflater;
    private MyAdapter mAdapter;
    private ShowWuLiuEntity mShowWuLiuEntity;
    private List<ShowWuLiuEntity> mShowWuLiuEntitys;
    private long orderId;
    private long buyerId;
    Map<Integer, Boolean> mMapDot;
    private TextView txtSendInfo;

    @SuppressLint({"UseSparseArrays", "InflateParams"})
    @AfterViews
    public void afterViews() {
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        datas = new ArrayList<WuLiuDataEntity>();
        mMapDot = new HashMap<Integer, Boolean>();
        // The header is added before setAdapter, which older ListView versions require. Adapter
        // positions in getView exclude the header, so position 0 is the first tracking entry.
        View header = mInflater.inflate(R.layout.order_wuliu_top_item, null);
        lvWuliu.addHeaderView(header);
        txtSendInfo = (TextView) header.findViewById(R.id.hql_txt_send_info);
        mAdapter = new MyAdapter();
        lvWuliu.setAdapter(mAdapter);
        getNetData();
    }

    /**
     * Shows the time between the first and last entries in the header. The message is sent only
     * after datas has been refilled, so datas must be non-empty by the time it is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);
            try {
                // time elapsed between the newest (first) and oldest (last) tracking entry
                long lTimeInfo = (sdf.parse(datas.get(0).date + " " + datas.get(0).time)).getTime()
                        - (sdf.parse(datas.get(datas.size() - 1).date
                        + " " + datas.get(datas.size() - 1).time)).getTime();
                // Example: a 104,400,000 ms gap gives 104,400,000 / 86,400,000 = 1 day. The
                // remainder of 18,000,000 / 3,600,000 gives 5 hours, so the header reads
                // "已发送1天5小时".
                long lDay = lTimeInfo / (24 * 60 * 60 * 1000);
                long lHours = (lTimeInfo % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                txtSendInfo.setText("已发送" + lDay + "天" + lHours + "小时");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            super.handleMessage(msg);
        }
    };

    private void getNetData() {
        tvDingdanNum.setText(getIntent().getStringExtra("orderNum"));
        // Defaults to 0 when the extra is absent.
        orderId = getIntent().getLongExtra("orderId", 0);
        buyerId = InfoBuyerStorage.newInstance(this).getBuyerId();
        OrderApi.getInstance().getOrderWuLiu(this,
                orderId, buyerId, new OrderApi.WuLiuCallback() {
                    @Override
                    public void onSuccess(int code, List<ShowWuLiuEntity> aShowWuLiuEntitys) {
                        // A null list leaves every view untouched. Only the first entity in the
                        // list is ever shown.
                        if (null == aShowWuLiuEntitys) {
                            return;
                        } else {
                            mShowWuLiuEntitys = aShowWuLiuEntitys;
                            mShowWuLiuEntity = mShowWuLiuEntitys.get(0);
                            if (null != mShowWuLiuEntity) {
                                tvYoujianNum.setText(mShowWuLiuEntity.transferNum);
                                tvWuliuName.setText(mShowWuLiuEntity.transferCompanyName);
                            }
                        }
                        if (null != aShowWuLiuEntitys.get(0).data) {
                            // Both collections are cleared together so a repeated response
                            // replaces the previous entries instead of appending to them. The
                            // indexes in mMapDot must match those in datas.
                            datas.clear();
                            mMapDot.clear();
                            datas.addAll(aShowWuLiuEntitys.get(0).data);
                            // The message is queued, not handled inline. It therefore runs after
                            // this callback returns and sees the fully copied list.
                            handler.sendMessage(handler.obtainMessage());
                            // entries sharing the previous entry's date show a dot instead of the date
                            for (int i = 0; i < datas.size(); i++) {
                                if (i == 0) {
                                    // The first entry always shows its date.
                                    mMapDot.put(i, false);
                                    continue;
                                }
                                if (datas.get(i).date.equals(datas.get(i - 1).date)) {
                                    mMapDot.put(i, true);
                                } else {
                                    mMapDot.put(i, false);
                                }
                            }
                            // Notified only after mMapDot has a value for every index, because
                            // getView unboxes it directly.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils.toastShow(ShowWuliuActivity.this,
                                R.string.toast_newpwd6);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.toastShow(ShowWuliuActivity.this, msg);
                    }
                });
    }

    @Click(R.id.asm_btn_leftmenu)
    public void btnReturn() {
        // -1 is Activity.RESULT_OK.
        setResult(-1);
        finish();
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.order_wuliu_item,
                        null);
                holder = new ViewHolder();
                holder.imgDiV = (ImageView) convertView
                        .findViewById(R.id.aql_img_di_v2);
                holder.rlyBg = (RelativeLayout) convertView
                        .findViewById(R.id.aql_rly_info);
                holder.txtTime = (TextView) convertView
                        .findViewById(R.id.aql_txt_time);
                holder.txtTimeInfo = (TextView) convertView
                        .findViewById(R.id.aql_txt_time_info);
                holder.txtDate = (TextView) convertView
                        .findViewById(R.id.aql_txt_date);
                holder.imgDot = (ImageView) convertView
                        .findViewById(R.id.aql_img_dot);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The last entry hides this image, so nothing is drawn below the oldest entry.
            if (position == datas.size() - 1) {
                holder.imgDiV.setVisibility(View.INVISIBLE);
            } else {
                holder.imgDiV.setVisibility(View.VISIBLE);
            }

            // The newest entry gets the highlighted background and white text. Every other row
            // resets both, because recycled views keep whatever was set last.
            if (position == 0) {
                holder.rlyBg.setBackgroundResource(R.drawable.bg_wuliu_top);
                holder.txtTime.setTextColor(Color.WHITE);
                holder.txtTimeInfo.setTextColor(Color.WHITE);
            } else {
                holder.rlyBg.setBackgroundResource(R.drawable.bg_wuliu);
                holder.txtTime.setTextColor(getResources().getColor(R.color.text_color));
                holder.txtTimeInfo.setTextColor(getResources().getColor(R.color.text_color));
            }

            holder.txtTimeInfo.setText(datas.get(position).context);
            holder.txtTime.setText(datas.get(position).time);
            // Unboxes without a null check, so every position below getCount must have a key in
            // mMapDot.
            if (mMapDot.get(position)) {
                holder.txtDate.setVisibility(View.GONE);
                holder.imgDot.setVisibility(View.VISIBLE);
            } else {
                holder.txtDate.setVisibility(View.VISIBLE);
                // Drops everything up to the first "-", so "yyyy-MM-dd" displays as "MM-dd". With
                // no "-", indexOf returns -1 and the whole string is shown.
                holder.txtDate.setText(datas.get(position).date.substring(datas.get(position).date.indexOf("-") + 1));
                holder.imgDot.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private static class ViewHolder {
        RelativeLayout rlyBg;
        ImageView imgDot;
        TextView txtTime;
        TextView txtDate;
        TextView txtTimeInfo;
        ImageView imgDiV;
    }
}
