/*
 * Binds each user found by a search to a row showing the nickname and an avatar loaded through
 * GlideUtils. The indicator view is registered as a child-click target, so a tap on it reaches the
 * list's child-click listener with the row position instead of triggering the whole-row click.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.ChatSearchModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

/**
 * 用户搜索适配器
 */
public class ChatSearchAdapter extends BaseQuickAdapter<ChatSearchModel.ListBean, BaseViewHolder> {
    private Context mContext;

    public ChatSearchAdapter(Context mContext, int layoutResId, List<ChatSearchModel.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatSearchModel.ListBean item) {
        helper.addOnClickListener(R.id.indicator);
        helper.setText(R.id.name,item.getNickname());
        GlideUtils.load(mContext,item.getHeadpic(),(ImageView)helper.getView(R.id.chat_se_avatar));
    }
}
