/*
 * Binds group members to rows showing nickname and avatar, plus one button whose label and
 * visibility depend on is_mine and the member's role. With is_mine equal to 1, the button reads 移除
 * on members whose is_owner is 0 and is hidden on the others. Otherwise, the row whose uid matches
 * the stored user id, ignoring case, reads 退出该群, owner rows read 群主, and the rest are hidden.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.ChatGroupMemberModel;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.List;

public class ChatGroupMenberAdapter extends BaseQuickAdapter<ChatGroupMemberModel.ListBean, BaseViewHolder> {
    private Context mContext;
    private int is_mine;

    public ChatGroupMenberAdapter(Context context, int layoutResId, List<ChatGroupMemberModel.ListBean> data,int is_mine) {
        super(layoutResId, data);
        mContext = context;
        this.is_mine=is_mine;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatGroupMemberModel.ListBean item) {
        // Registering the button lets the adapter's child-click listener receive its taps.
        helper.addOnClickListener(R.id.indicator);
        helper.setText(R.id.name, item.getNickname());
        GlideUtils.load(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.chat_se_avatar));
        Button button = helper.getView(R.id.indicator);
        // Every branch sets visibility explicitly, so a recycled row never keeps a button state
        // from the member it showed before.
        if (1 == is_mine) {
            //管理员
            if (item.getIs_owner() == 0) {
                //可以移除
                button.setText("移除");
                // setGone with true shows the view, and false hides it.
                helper.setGone(R.id.indicator,true);
            } else {
                helper.setGone(R.id.indicator,false);
            }
        } else {
            //不是管理员
            if (item.getIs_owner() == 0) {
                //自己
                if (item.getUid().equalsIgnoreCase(SPUserUtils.sharedInstance().getUid())){
                    button.setText("退出该群");
                    helper.setGone(R.id.indicator,true);
                }else {
                    helper.setGone(R.id.indicator, false);
                }
            } else {
                //群主
                button.setText("群主");
                helper.setGone(R.id.indicator,true);
            }

        }
    }


}
