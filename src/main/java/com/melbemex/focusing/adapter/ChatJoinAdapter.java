/*
 * Binds ChatJoinModel items to rows showing each item's title in the name text and its picture,
 * loaded through GlideUtils, in the avatar image.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.ChatJoinModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class ChatJoinAdapter extends BaseQuickAdapter<ChatJoinModel.ListBean, BaseViewHolder> {
    private Context mContext;

    public ChatJoinAdapter(Context context, int layoutResId, List<ChatJoinModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatJoinModel.ListBean item) {
        helper.setText(R.id.name, item.getTitle());
        GlideUtils.load(mContext, item.getPics(), (ImageView) helper.getView(R.id.chat_se_avatar));
        // The indicator is hidden on every row, so only the title and the picture are shown.
        helper.setGone(R.id.indicator,false);
    }

}
