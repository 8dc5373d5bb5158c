/*
 * Binds one scrolling list of collected goods built from two lists. Positions below
 * onSaleGoods.size() show on-sale goods, and later positions show off-shelf goods at position
 * minus that size, or at position itself when the on-sale list is null or empty. setGoods swaps in
 * both lists and redraws. getView binds each row by toggling view visibility, filling texts, the
 * image and a nested spec list, and attaching click listeners built with the row position. On-sale
 * countdown rows register the shared CountdownListener, which writes ticks back into onSaleGoods
 * so a rebound row resumes its countdown. showShareDialog resolves a position to selectedGoods
 * before creating the ShareListener that reports a finished share, and deleteCollectedGoods sends
 * the selection fields to CollectApi with a RemoveCallback.
 */
package com.weldavio.zxht.ui.info.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ShareHelper;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.adapter.BaseListAdapter;
import com.weldavio.zxht.ui.adapter.SpecAdapter;
import com.weldavio.zxht.ui.wantobuy.AskToBuyApi;
import com.weldavio.zxht.util.PriceFormatter;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.widget.timer.TimerEventListner;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.List;

/**
 * getItem always returns null and getItemId always returns 0, so row data is reached only through
 * onSaleGoods and offShelfGoods.
 */
public class InfoCollectAdapter extends BaseListAdapter {

    protected String TAG = "InfoCollectAdapter";

    /**
     * Modes forwarded by deleteCollectedGoods to RemoveCallback. The request it sends does not depend on
     * the mode.
     */
    int MODE_ON_SALE = 1;
    int MODE_OFF_SHELF_AFTER_ON_SALE = 2;
    int MODE_OFF_SHELF_ONLY = 3;


    //View holder
    private class ViewHolder {
        /**
         * Child views of one inflated row, found once and kept as the row's tag so recycled rows
         * skip the lookups.
         */
        ImageView       favoriteIcon;
        ImageView       shareIcon;
        TextView        buyButton;
        ImageView       shopIcon;
        TextView        brandView;
        TextView        descView;
        TextView        priceView;
        TextView        shippingView;
        TextView        taxView;
        TextView        refundView;
        TextView        numberView;
        TextView        quantityView;
        TextView        minusView;
        TextView        minusCountView;
        TextView        depositView;
        TextView        depositNumView;
        TextView        quantityCountView;
        TextView        countView;
        ListView        specList;
        TimerTextView   timerView;
        TextView        timerDoneView;
        TextView        serviceView;
        TextView        serviceTipsView;
    }

    private final int   DEFAULT_TYPE = 0;
    Context         context;
    private LayoutInflater  inflater;
    /**
     * Shown first, at positions 0 to size-1; CountdownListener stores each timer tick into the
     * entry's lastLoginTime.
     */
    List<UserSummary> onSaleGoods;
    /**
     * Shown after all on-sale goods. A row reads index position minus onSaleGoods.size(), or
     * position itself when onSaleGoods is null or empty; for example, position 4 with 3 on-sale
     * goods reads index 1.
     */
    List<UserSummary> offShelfGoods;
    /**
     * Scratch value rewritten on each bound row from the goods' pageSize; 1 selects the pressed
     * heart drawable and any other value selects the normal one.
     */
    int             favoriteState;
    /**
     * Set by a click listener just before deleteCollectedGoods, which sends selectedGoodsId and
     * selectedGoodsType.
     */
    long            selectedGoodsId;
    int             selectedGoodsType;

    /**
     * Goods chosen by the latest showShareDialog call; it stays unchanged when the position there
     * matches no branch.
     */
    private UserSummary selectedGoods;

    ItemActionListener itemActionListener;

    /**
     * One listener instance serves every row's timer; on-sale rows register it again on each bind.
     */
    TimerEventListner   timerListener = new CountdownListener(this);

    /**
     * Keeps the context for strings, drawables, the share panel and API calls, and resolves the
     * inflater once.
     */
    public InfoCollectAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the given references, either of which may be null, then redraws. Later changes to
     * these same lists appear only after another notifyDataSetChanged.
     */
    public void setGoods(List<UserSummary> onSaleGoods,List<UserSummary> offShelfGoods) {
        this.onSaleGoods = onSaleGoods;
        this.offShelfGoods =offShelfGoods;
        this.notifyDataSetChanged();
    }

    public void setItemActionListener(ItemActionListener listener) {
        itemActionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty: 3 on-sale and 2 off-shelf goods give 5 rows, only 2
        // off-shelf goods give 2 rows, and two nulls give 0.
        if (onSaleGoods == null && offShelfGoods != null){
            return offShelfGoods.size();
        }else if (onSaleGoods != null && offShelfGoods == null){
            return onSaleGoods.size();
        }else if (onSaleGoods != null && offShelfGoods != null){
            return onSaleGoods.size()+offShelfGoods.size();
        }else {
            return 0;
        }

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
    public View getView(int position,View convertView, ViewGroup parent) {
        // A recycled row carries its holder as the tag. A new row inflates the item layout without
        // a parent, finds every child once and stores the holder. Because rows are reused, each
        // branch below must set the visibility and listener of every view it touches.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }else {
            convertView = inflater.inflate(R.layout.infocollect_goods_item, null);
            holder = new ViewHolder();
            holder.favoriteIcon = (ImageView) convertView.findViewById(R.id.gooditem_shouchang);
            holder.shareIcon = (ImageView) convertView.findViewById(R.id.gooditem_share);
            holder.shopIcon = (ImageView) convertView.findViewById(R.id.ivShop);
            holder.buyButton = (TextView) convertView.findViewById(R.id.scanbuy_btn);
            holder.brandView = (TextView) convertView.findViewById(R.id.gooditem_tvHisPinPai);
            holder.descView = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.priceView = (TextView) convertView.findViewById(R.id.gooditem_jiage);
            holder.shippingView = (TextView) convertView.findViewById(R.id.goodsdetail_youfei);
            holder.taxView = (TextView) convertView.findViewById(R.id.goodsdetail_baoshui);
            holder.refundView = (TextView) convertView.findViewById(R.id.goodsdetail_tuiding);
            holder.numberView = (TextView) convertView.findViewById(R.id.gooditem_number);
            holder.depositNumView = (TextView) convertView.findViewById(R.id.gooditem_dingjinnum);
            holder.quantityCountView = (TextView) convertView.findViewById(R.id.gooditem_tVshuliang);
            holder.depositView = (TextView) convertView.findViewById(R.id.gooditem_dingjin);
            holder.quantityView = (TextView) convertView.findViewById(R.id.gooditem_shuliang);
            holder.minusView = (TextView) convertView.findViewById(R.id.gooditem_jian);
            holder.minusCountView = (TextView) convertView.findViewById(R.id.gooditem_tVjian);
            holder.countView = (TextView) convertView.findViewById(R.id.gooditem_tVnumber);
            holder.timerView = (TimerTextView) convertView.findViewById(R.id.tvShengyuTime);
            holder.timerDoneView = (TextView) convertView.findViewById(R.id.tvShengyuTimeJs);
            holder.specList = (ListView) convertView.findViewById(R.id.lvSpec);
            holder.serviceView = (TextView) convertView.findViewById(R.id.tv_goods_service);
            holder.serviceTipsView = (TextView) convertView.findViewById(R.id.tv_goods_service_tips);
            convertView.setTag(holder);
        }


        //在售
        if (onSaleGoods != null && onSaleGoods.size()>0 ) {
            // On-sale row; for example, positions 0 to 2 when there are 3 on-sale goods.
            if (position  < onSaleGoods.size()){

                // version 1 shows the service views and every other value hides them, which also
                // clears what a recycled row left visible.
                if (onSaleGoods.get(position).version == 1) {
                    holder.serviceView.setVisibility(View.VISIBLE);
                    holder.serviceTipsView.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceView.setVisibility(View.GONE);
                    holder.serviceTipsView.setVisibility(View.GONE);
                }

                // Restores the on-sale layout (number, deposit, quantity and minus views visible;
                // count views hidden), undoing whatever a recycled off-shelf row set.
                holder.numberView.setVisibility(View.VISIBLE);
                holder.depositView.setVisibility(View.VISIBLE);
                holder.depositNumView.setVisibility(View.VISIBLE);
                holder.quantityView.setVisibility(View.VISIBLE);
                holder.minusView.setVisibility(View.VISIBLE);
                holder.minusCountView.setVisibility(View.GONE);
                holder.quantityCountView.setVisibility(View.GONE);
                holder.countView.setVisibility(View.GONE);

                // endTime is shown as the number text; the endTime 0 case below overwrites it.
                holder.numberView.setText(onSaleGoods.get(position).endTime + "");
                // score selects the state: 0 counts down from lastSyncTime, 1 counts down from the
                // stored lastLoginTime, and 2 shows the ended text with no timer. Any other value
                // leaves the timer and buy button as the recycled row had them.
                if (onSaleGoods.get(position).score == 0) {
                    holder.timerView.setVisibility(View.VISIBLE);
                    holder.timerDoneView.setVisibility(View.GONE);
                    // Remaining time is lastSyncTime minus the current clock, so a start 90000 ms
                    // ahead gives 90000. The position is handed to the timer so its callbacks name
                    // this row.
                    holder.timerView.setTime(onSaleGoods.get(position).lastSyncTime - System.currentTimeMillis(), StringUtils2.getString(context, R.string.goodslist_willkaishi), TimerTextView.LEFT, position);
                    holder.buyButton.setText(context.getString(R.string.goodslist_wksshangou_msg));
                    holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                    holder.buyButton.setOnClickListener(new NoOpClickListener(this));
                } else if (onSaleGoods.get(position).score == 1) {
                    holder.timerView.setVisibility(View.VISIBLE);
                    holder.timerDoneView.setVisibility(View.GONE);
                    // lastLoginTime holds the last value CountdownListener stored for this
                    // position, so a rebound row continues instead of restarting.
                    holder.timerView.setTime(onSaleGoods.get(position).lastLoginTime, StringUtils2.getString(context, R.string.goodslist_livesy), TimerTextView.LEFT, position);
                    // With endTime 0, the quantity view is hidden, the minus view keeps its space
                    // but turns invisible, and both the number text and the button switch to the
                    // no-goods strings.
                    if (onSaleGoods.get(position).endTime == 0){
                        holder.quantityView.setVisibility(View.GONE);
                        holder.minusView.setVisibility(View.INVISIBLE);
                        holder.numberView.setText(context.getString(R.string.goodslist_huobaonogoods));
                        holder.buyButton.setText(context.getString(R.string.goodslist_nogoods));
                        holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                        holder.buyButton.setOnClickListener(new SilentClickListener(this));
                    }else {
                        holder.buyButton.setText(context.getString(R.string.goodslist_buy));
                        holder.buyButton.setBackgroundResource(R.drawable.sl_login_btn);
                        holder.buyButton.setOnClickListener(new ItemDetailListener(this,position));
                    }
                } else if (onSaleGoods.get(position).score == 2) {
                    holder.timerView.setVisibility(View.GONE);
                    holder.timerDoneView.setVisibility(View.VISIBLE);
                    holder.timerDoneView.setText(context.getString(R.string.goodslist_endshangou));
                    holder.buyButton.setText(context.getString(R.string.goodslist_endshangou));
                    holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                    holder.buyButton.setOnClickListener(new NoOpClickListener(this));

                }
                // Runs for every score value, including ended rows whose timer is hidden.
                holder.timerView.addObserve(timerListener);
                favoriteState = onSaleGoods.get(position).pageSize;

                if (favoriteState == 1) {
                    holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.btn_round_heart_p));
                } else {
                    holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.btn_round_heart_n));
                }

                holder.brandView.setText(onSaleGoods.get(position).phone);
                holder.descView.setText(onSaleGoods.get(position).address);
                //cash
                holder.depositNumView.setText(context.getString(R.string.search_rmb_symbol) + PriceFormatter.format(onSaleGoods.get(position).rate));

                //规格显示
                SpecAdapter sAdapter = new SpecAdapter(context, onSaleGoods.get(position).shoppingItems);

                // A new SpecAdapter is built on each bind from shoppingItems. Making the nested
                // list non-focusable lets taps reach the outer list's item click handler.
                holder.specList.setAdapter(sAdapter);
                holder.specList.setFocusable(false);

                //图片设置，默认显示店铺第一条图片
                if (onSaleGoods.get(position).tags.size() > 0) {
                    // Only the first tag is shown, at SIZE_TYPE_2. tags must be non-null here, and
                    // an empty list goes to displayImage instead.
                    ImageLoader.displayPlaceholderImage(holder.shopIcon, ApiConfig.imageUrl(onSaleGoods.get(position).tags.get(0), ImageConfig.SIZE_TYPE_2));
                } else {
                    displayImage("", holder.shopIcon);
                }
                // The price suffix is built in three steps, each appending to the one before:
                // index picks the shipping text, gender the tax text, and type the refund text,
                // with 0 selecting the "no" string each time. For example, index 0, gender 1 and
                // type 0 give noyoufei, baoshui and notuiding, in that order.
                String shipping = "";

                if (onSaleGoods.get(position).index == 0) {
                    shipping += context.getString(R.string.goodsdetail_noyoufei);
                } else {
                    shipping += context.getString(R.string.goodsdetail_youfei);
                }
                String tax="";
                if (onSaleGoods.get(position).gender == 0) {
                    tax +=shipping+ context.getString(R.string.goodsdetail_nobaoshui);
                } else {
                    tax +=shipping+ context.getString(R.string.goodsdetail_baoshui);
                }

                String refund="";
                if (onSaleGoods.get(position).type == 0) {
                    refund +=tax+ context.getString(R.string.goodsdetail_notuiding);
                } else {
                    refund +=tax+ context.getString(R.string.goodsdetail_tuiding);
                }

                // Currency symbol, then the formatted amount, then the suffix; the deposit above
                // formats rate the same way.
                holder.priceView.setText(context.getString(R.string.search_rmb_symbol) + PriceFormatter.format(onSaleGoods.get(position).amount)+refund);

                // Both listeners get the raw adapter position, which equals the on-sale index
                // here.
                holder.favoriteIcon.setOnClickListener(new OnSaleCollectionDeleteListener(this,position));

                holder.shareIcon.setOnClickListener(new ListItemShareListener(this,position));

            }
            //下架
            if (offShelfGoods !=null && offShelfGoods.size()>0) {
                // This check runs only inside the non-empty on-sale branch, so subtracting
                // onSaleGoods.size() gives the off-shelf index; for example, position 4 with 3
                // on-sale goods reads offShelfGoods index 1.
                if ( position >= onSaleGoods.size()){
                    // Hides the service, timer, number, quantity, minus and deposit views and
                    // shows the count views, undoing whatever a recycled on-sale row set.
                    holder.serviceView.setVisibility(View.GONE);
                    holder.serviceTipsView.setVisibility(View.GONE);
                    holder.timerView.setVisibility(View.GONE);
                    holder.timerDoneView.setVisibility(View.GONE);

                    holder.numberView.setVisibility(View.GONE);
                    holder.quantityView.setVisibility(View.GONE);
                    holder.minusView.setVisibility(View.GONE);
                    holder.depositView.setVisibility(View.GONE);
                    holder.depositNumView.setVisibility(View.GONE);

                    holder.minusCountView.setVisibility(View.VISIBLE);
                    holder.quantityCountView.setVisibility(View.VISIBLE);
                    holder.countView.setVisibility(View.VISIBLE);

                    // endTime is shown in the count view; the endTime 0 case below overwrites it.
                    holder.countView.setText(offShelfGoods.get(position - onSaleGoods.size()).endTime + "");

                    // level 0 takes the greyed first state regardless of stock. Otherwise, endTime
                    // 0 gives the no-goods state and any other value gives a live buy button.
                    if (offShelfGoods.get(position - onSaleGoods.size()).level == 0) {
                        holder.buyButton.setText(context.getString(R.string.goodslist_yijingxiajia));
                        holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                        holder.buyButton.setOnClickListener(new NoOpButtonListener(this));
                    } else {

                        if (offShelfGoods.get(position - onSaleGoods.size()).endTime == 0) {
                            holder.minusCountView.setVisibility(View.GONE);
                            holder.quantityCountView.setVisibility(View.GONE);
                            holder.countView.setText(context.getString(R.string.goodslist_huobaonogoods));
                            holder.buyButton.setText(context.getString(R.string.goodslist_nogoods));
                            holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                            holder.buyButton.setOnClickListener(new NoOpViewListener(this));
                        } else {
                            holder.buyButton.setText(context.getString(R.string.goodslist_buy));
                            holder.buyButton.setBackgroundResource(R.drawable.sl_login_btn);
                            holder.buyButton.setOnClickListener(new ExtraItemDetailListener(this,position));
                        }
                    }

                    favoriteState = offShelfGoods.get(position - onSaleGoods.size()).pageSize;

                    if (favoriteState == 1) {
                        holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.btn_round_heart_p));
                    } else {
                        holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.btn_round_heart_n));
                    }

                    holder.brandView.setText(offShelfGoods.get(position - onSaleGoods.size()).phone);
                    holder.descView.setText(offShelfGoods.get(position - onSaleGoods.size()).address);
                    //规格显示
                    SpecAdapter sAdapter = new SpecAdapter(context, offShelfGoods.get(position - onSaleGoods.size()).shoppingItems);

                    holder.specList.setAdapter(sAdapter);
                    holder.specList.setFocusable(false);

                    //图片设置，默认显示店铺第一条图片
                    if (offShelfGoods.get(position - onSaleGoods.size()).tags.size() > 0) {
                        ImageLoader.displayPlaceholderImage(holder.shopIcon, ApiConfig.imageUrl(offShelfGoods.get(position - onSaleGoods.size()).tags.get(0), ImageConfig.SIZE_TYPE_2));
                    } else {
                        displayImage("", holder.shopIcon);
                    }
                    String shipping = "";

                    if (offShelfGoods.get(position - onSaleGoods.size()).index == 0) {
                        shipping += context.getString(R.string.goodsdetail_noyoufei);
                    } else {
                        shipping += context.getString(R.string.goodsdetail_youfei);
                    }
                    String tax="";
                    if (offShelfGoods.get(position - onSaleGoods.size()).gender == 0) {
                        // Off-shelf rows use the tax strings ending in 2 and append no refund
                        // text, unlike on-sale rows.
                        tax +=shipping+ context.getString(R.string.goodsdetail_nobaoshui2);
                    } else {
                        tax +=shipping+ context.getString(R.string.goodsdetail_baoshui2);
                    }

                    holder.priceView.setText(context.getString(R.string.search_rmb_symbol) + PriceFormatter.format(offShelfGoods.get(position - onSaleGoods.size()).amount)+tax);

                    // These listeners get the raw adapter position; OffShelfCollectionDeleteListener and
                    // showShareDialog subtract onSaleGoods.size() themselves.
                    holder.favoriteIcon.setOnClickListener(new OffShelfCollectionDeleteListener(this,position));

                    holder.shareIcon.setOnClickListener(new ListItemShareListener(this,position));
                }
            }

        }
        else if (offShelfGoods !=null && offShelfGoods.size()>0) {
            // Reached only when onSaleGoods is null or empty, so position indexes offShelfGoods
            // directly. The binding matches the mixed off-shelf case but uses its own listener
            // classes.
            holder.serviceView.setVisibility(View.GONE);
            holder.serviceTipsView.setVisibility(View.GONE);
            holder.timerView.setVisibility(View.GONE);
            holder.timerDoneView.setVisibility(View.GONE);

            holder.numberView.setVisibility(View.GONE);
            holder.quantityView.setVisibility(View.GONE);
            holder.minusView.setVisibility(View.GONE);
            holder.depositView.setVisibility(View.GONE);
            holder.depositNumView.setVisibility(View.GONE);
            holder.minusCountView.setVisibility(View.VISIBLE);
            holder.quantityCountView.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.VISIBLE);

            holder.countView.setText(offShelfGoods.get(position).endTime + "");
            // Same three button states as the mixed case: level 0 first, then endTime 0, then
            // buyable.
            if (offShelfGoods.get(position).level == 0) {
                holder.buyButton.setText(context.getString(R.string.goodslist_yijingxiajia));
                holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                holder.buyButton.setOnClickListener(new SoldOutClickListener(this));
            } else if (offShelfGoods.get(position).endTime == 0) {
                holder.minusCountView.setVisibility(View.GONE);
                holder.quantityCountView.setVisibility(View.GONE);
                holder.countView.setText(context.getString(R.string.goodslist_huobaonogoods));
                holder.buyButton.setText(context.getString(R.string.goodslist_nogoods));
                holder.buyButton.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
                holder.buyButton.setOnClickListener(new NoStockClickListener(this));
            } else {
                holder.buyButton.setText(context.getString(R.string.goodslist_buy));
                holder.buyButton.setBackgroundResource(R.drawable.sl_login_btn);
                holder.buyButton.setOnClickListener(new ExtraItemDialogListener(this,position));
            }

            favoriteState = offShelfGoods.get(position).pageSize;

            if (favoriteState == 1) {
                holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.btn_round_heart_p));
            } else {
                holder.favoriteIcon.setBackground(context.getResources().getDrawable(R.drawable.btn_round_heart_n));
            }

            holder.brandView.setText(offShelfGoods.get(position).phone);
            holder.descView.setText(offShelfGoods.get(position).address);
            //规格显示
            SpecAdapter sAdapter = new SpecAdapter(context, offShelfGoods.get(position).shoppingItems);

            holder.specList.setAdapter(sAdapter);
            holder.specList.setFocusable(false);

            //图片设置，默认显示店铺第一条图片
            if (offShelfGoods.get(position).tags.size() > 0) {
                ImageLoader.displayPlaceholderImage(holder.shopIcon, ApiConfig.imageUrl(offShelfGoods.get(position).tags.get(0), ImageConfig.SIZE_TYPE_2));
            } else {
                displayImage("", holder.shopIcon);
            }
            String shipping = "";

            if (offShelfGoods.get(position).index == 0) {
                shipping += context.getString(R.string.goodsdetail_noyoufei);
            } else {
                shipping += context.getString(R.string.goodsdetail_youfei);
            }
            String tax="";
            if (offShelfGoods.get(position).gender == 0) {
                tax +=shipping+ context.getString(R.string.goodsdetail_nobaoshui2);
            } else {
                tax +=shipping+ context.getString(R.string.goodsdetail_baoshui2);
            }

            holder.priceView.setText(context.getString(R.string.search_rmb_symbol) + PriceFormatter.format(offShelfGoods.get(position).amount)+tax);

            // position equals the off-shelf index here, since no on-sale rows come before it.
            holder.favoriteIcon.setOnClickListener(new OffShelfOnlyCollectionDeleteListener(this,position));

            holder.shareIcon.setOnClickListener(new ItemShareListener(this,position));
        }
        return convertView;
    }


    public interface ItemActionListener {
        public void onAction();
    }


    /**
     * Resolves position the way getView does and stores the result in selectedGoods, then opens
     * the share panel with the goods' phone text and first tag. A position that matches no branch
     * leaves the previous selection in place, and that earlier goods is shared instead.
     */
    void showShareDialog(int position) {
        if (onSaleGoods != null && onSaleGoods.size()>0) {
            if (position < onSaleGoods.size()) {
                selectedGoods = onSaleGoods.get(position);
            }
            if (offShelfGoods != null && offShelfGoods.size() > 0) {
                if (position >= onSaleGoods.size()) {
                    selectedGoods = offShelfGoods.get(position - onSaleGoods.size());
                }
            }
        }else {
            if (offShelfGoods != null && offShelfGoods.size()>0){
                selectedGoods = offShelfGoods.get(position);
            }
        }
        //图片存在，取第一张图片进行分享
        List<String> imageUrlList;
        // tags may be null or empty here; the panel is then opened with a null image.
        imageUrlList = selectedGoods.tags;

        if (imageUrlList != null && imageUrlList.size() > 0) {
            // ShareListener is created only after selectedGoods is set, because it copies that
            // field when constructed.
            ShareHelper.showWithContent(context, selectedGoods.phone, imageUrlList.get(0), new ShareListener(position));
        } else {
            ShareHelper.showWithContent(context, selectedGoods.phone, null, new ShareListener(position));
        }
    }

    /**
     * Reports the outcome of one share started by showShareDialog.
     */
    class ShareListener implements SocializeListeners.SnsPostListener {
        final InfoCollectAdapter adapter = InfoCollectAdapter.this;
        /**
         * Copied at construction, so a later showShareDialog call cannot change which goods this
         * share reports.
         */
        private final UserSummary goods = InfoCollectAdapter.this.selectedGoods;
        private int position;

        public ShareListener(int position) {
            this.position = position;
        }

        @Override
        public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int eCode, com.umeng.socialize.bean.SocializeEntity entity) {
            // Only result code 200 triggers shareProduct. The id comes from the goods selected
            // when the dialog opened.
            if (eCode == 200) {
                //分享至求购区成功
                AskToBuyApi.getInstance().shareProduct(context, goods.createdAt, new CollectToastCallback(this));
            }
        }

        @Override
        public void onStart() {

        }
    }


    /**
     * view is not used; position and mode go only into a new RemoveCallback, which receives the
     * outcome of the request.
     */
    final void deleteCollectedGoods(int position,View view, int mode) {
        CollectApi.getInstance().deleteCollection(context, selectedGoodsId, selectedGoodsType,new RemoveCallback(this,mode,position));
    }
}
