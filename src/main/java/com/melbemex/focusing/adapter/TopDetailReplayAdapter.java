/*
 * Binds one reply row like the book variant but without a rating, adding the author's exps value
 * after a "·" and gating the body text on getIs_see(). Rows whose is_see is 1 show the real
 * content in the content color; any other value shows the bid_see string in grey in its place. The
 * like area and item_ll_zhong are child click targets for the adapter's item-child listener. The
 * outside canSetZhong flag decides whether the iv_zhongbiao marker shows on each row bound after
 * it is set.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.InfoToCommentsModel;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;

import java.util.List;

public class TopDetailReplayAdapter extends BaseQuickAdapter<InfoToCommentsModel.ListBean, BaseViewHolder> {
    /**
     * Defaults to false; toggled by the owner and read on every bind.
     */
    private boolean canSetZhong = false;

    private Context mContext;

    public TopDetailReplayAdapter(Context context, int layoutResId, List<InfoToCommentsModel.ListBean> data) {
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
        helper.setText(R.id.item_de_user_level, "·" + item.getExps());
        helper.setText(R.id.tv_main_time, item.getAddress() + " " + item.getAtime());
        ImageView zan = helper.getView(R.id.tv_iv_dz);
        if (item.getIs_zan() == 1) {
            zan.setBackgroundResource(R.drawable.zan);
        } else {
            zan.setBackgroundResource(R.drawable.icon_dianzan);
        }
        // Visibility follows the real content even when the placeholder text is shown, so an item
        // with empty content stays hidden whatever its is_see value.
        helper.setGone(R.id.item_main_content, !StringUtil.isNullOrEmpty(item.getContent()));
        // Text and color are both set in each branch, since a recycled row would otherwise keep
        // the previous item's color.
        if (item.getIs_see() == 1) {
            helper.setText(R.id.item_main_content, item.getContent()).setTextColor(R.id.item_main_content, mContext.getResources().getColor(R.color.font_content));
        } else {
            helper.setText(R.id.item_main_content, mContext.getString(R.string.bid_see)).setTextColor(R.id.item_main_content, mContext.getResources().getColor(R.color.font_grey));
        }


        ImageView img = helper.getView(R.id.avatar);
        ImageView zhong = helper.getView(R.id.iv_zhongbiao);
        // For example, son 5 shows the link with 5 in its text, and son 0 hides it.
        helper.setGone(R.id.item_main_more_replay, item.getSon() > 0);
        helper.setText(R.id.item_main_more_replay, "查看" + item.getSon() + "条回复>");


        GlideUtils.load(mContext, item.getHeadpic(), img);

        // Hidden while marking is off, and shown again when it is on, as a recycled row may have
        // hidden it.
        if (isCanSetZhong()) {
            zhong.setVisibility(View.VISIBLE);
            // An is_zhong value of 0 shows the unmarked icon; any other value shows the marked
            // one.
            if (item.getIs_zhong() == 0) {
                zhong.setBackgroundResource(R.drawable.icon_unbid);
            } else {
                zhong.setBackgroundResource(R.drawable.icon_bid);
            }
        } else {
            zhong.setVisibility(View.GONE);
        }


    }
}
