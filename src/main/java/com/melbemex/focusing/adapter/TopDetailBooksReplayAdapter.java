/*
 * Binds one comment row through BaseQuickAdapter's convert callback: author nickname, place and
 * time, like icon and count, body text, avatar, a reply-count link, and a rating shown on either a
 * positive or a negative star bar. The like area and the item_ll_zhong area are registered as
 * child click targets, so taps on them reach the adapter's item-child click listener rather than
 * being handled here. The canSetZhong flag is set from outside and read on every bind to decide
 * whether the iv_zhongbiao marker appears. Changing the flag affects only rows bound after the
 * change, so visible rows follow it only once the adapter is refreshed.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;

import java.util.List;

public class TopDetailBooksReplayAdapter extends BaseQuickAdapter<InfoToCommentsModel.ListBean, BaseViewHolder> {
    /**
     * Read on each bind; the default of false keeps the marker hidden until the owner turns it on.
     */
    private boolean canSetZhong = false;

    private Context mContext;

    public TopDetailBooksReplayAdapter(Context context, int layoutResId, List<InfoToCommentsModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }


    public boolean isCanSetZhong() {
        return canSetZhong;
    }

    public void setCanSetZhong(boolean canSetZhong) {
        this.canSetZhong = canSetZhong;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoToCommentsModel.ListBean item) {
        helper.addOnClickListener(R.id.ll_re_dz).addOnClickListener(R.id.item_ll_zhong);
        helper.setText(R.id.tv_main_nick, item.getNickname());
        // Address and time are joined with one space into a single text view.
        helper.setText(R.id.tv_main_time, item.getAddress() + " " + item.getAtime());
        RatingBar tb_good = helper.getView(R.id.tb_good);
        RatingBar tb_bad = helper.getView(R.id.tb_bad);

        ImageView zan = helper.getView(R.id.tv_iv_dz);
        // An is_zan value of exactly 1 selects the liked drawable; any other value gets the
        // unliked one.
        if (item.getIs_zan() == 1) {
            zan.setBackgroundResource(R.drawable.zan);
        } else {
            zan.setBackgroundResource(R.drawable.icon_dianzan);
        }
        helper.setText(R.id.tv_re_num, String.valueOf(item.getZnum()));

        // BaseViewHolder.setGone shows the view when its second argument is true, so the body
        // appears only for non-empty content.
        helper.setGone(R.id.item_main_content, !StringUtil.isNullOrEmpty(item.getContent()));
        helper.setText(R.id.item_main_content, item.getContent());

        ImageView img = helper.getView(R.id.avatar);
        ImageView zhong = helper.getView(R.id.iv_zhongbiao);
        // The reply link is shown only when getSon() is above zero; for example, 3 shows the link
        // with 3 in its text, and 0 hides it.
        helper.setGone(R.id.item_main_more_replay, item.getSon() > 0);
        helper.setText(R.id.item_main_more_replay, "查看" + item.getSon() + "条回复>");


        // The avatar is loaded on every bind through GlideUtils, using the context given to the
        // constructor.
        GlideUtils.load(mContext, item.getHeadpic(), img);

        // When marking is off the marker is hidden; when it is on it is shown again, as a recycled
        // row may have hidden it.
        if (isCanSetZhong()) {
            zhong.setVisibility(View.VISIBLE);
            if (item.getIs_zhong() == 0) {
                zhong.setBackgroundResource(R.drawable.icon_unbid);
            } else {
                zhong.setBackgroundResource(R.drawable.icon_bid);
            }
        } else {
            zhong.setVisibility(View.GONE);
        }

        // A non-empty score must parse as a decimal integer, or Integer.valueOf throws
        // NumberFormatException. For example, "-2" shows the bad bar with rating 2, while "0"
        // counts as positive and shows the good bar at 0.
        if (!StringUtil.isNullOrEmpty(item.getScore())) {
            int score = Integer.valueOf(item.getScore());
            // The bar of the score's sign is shown again, as a recycled row may have hidden it for an
            // earlier item.
            if (score >= 0) {
                tb_good.setRating(Math.abs(score));
                tb_good.setVisibility(View.VISIBLE);
                tb_bad.setVisibility(View.GONE);
            } else {
                tb_bad.setRating(Math.abs(score));
                tb_bad.setVisibility(View.VISIBLE);
                tb_good.setVisibility(View.GONE);
            }
        } else {
            tb_bad.setVisibility(View.GONE);
        }
    }
}
