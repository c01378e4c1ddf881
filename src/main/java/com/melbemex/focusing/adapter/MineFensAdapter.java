/*
 * Binds follower rows with avatar, nickname and a follow button. The button label comes from
 * getIs_focus, and taps on the button and the avatar go to the adapter's item-child click
 * listener.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.MinFensModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class MineFensAdapter extends BaseQuickAdapter<MinFensModel.ListBean, BaseViewHolder> {
    private Context mContext;

    public MineFensAdapter(Context context, int layoutResId, List<MinFensModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinFensModel.ListBean item) {
        helper.addOnClickListener(R.id.tv_mess_time).addOnClickListener(R.id.item_mine_head);
        GlideUtils.load(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.item_mine_head));
        helper.setText(R.id.tv_mess_title, item.getNickname());
        TextView btn = helper.getView(R.id.tv_mess_time);
        // 0 gives "关注" and any other value gives "取消关注". The label is set on every bind, so a
        // recycled row never keeps the previous item's text.
        if (item.getIs_focus() == 0) {
            btn.setText("关注");
        } else {
            btn.setText("取消关注");
        }
    }
}
