/*
 * Binds group users to rows that show only each user's head picture, loaded through GlideUtils
 * into the chat_se_avatar image.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.ChatGroupDetailModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class ChatGroupJoinAdapter extends BaseQuickAdapter<ChatGroupDetailModel.ListBean.UserBean, BaseViewHolder> {
    private Context mContext;

    public ChatGroupJoinAdapter(Context context, int layoutResId, List<ChatGroupDetailModel.ListBean.UserBean> data) {
        super(layoutResId, data);
        // The context is kept only for GlideUtils to load each avatar.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatGroupDetailModel.ListBean.UserBean item) {
        GlideUtils.load(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.chat_se_avatar));
    }

}
