/*
 * Binds one nested reply (SonsBean) per row of a caller-supplied layout: nickname, address joined
 * directly to the time with no separator, content, avatar, like count, and a like icon chosen by
 * is_zan. The like area's click is registered so that the owner's child-click listener receives
 * it.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.GetCommentModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class ReplayTwoAdapter extends BaseQuickAdapter<GetCommentModel.ListBean.SonsBean, BaseViewHolder> {
    private Context mContext;

    public ReplayTwoAdapter(Context context, int layoutId, List<GetCommentModel.ListBean.SonsBean> mList) {
        super(layoutId, mList);
        mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, GetCommentModel.ListBean.SonsBean item) {
        //评论
        helper.addOnClickListener(R.id.ll_re_dz);//给点赞添加事件

        helper.setText(R.id.tv_comment_nickname, item.getNickname()); //昵称
        helper.setText(R.id.tv_address_time, item.getAddress()+item.getAtime());//地址时间
        helper.setText(R.id.tv_comment_content, item.getContent());
        ImageView img=helper.getView(R.id.icv_comment_head);
        GlideUtils.load(mContext,item.getHeadpic(), img);
        helper.setText(R.id.tv_re_num,String.valueOf(item.getZnum()));
        ImageView zan=helper.getView(R.id.tv_iv_dz);
        // is_zan 1 picks the zan drawable; any other value, 0 included, picks icon_dianzan.
        if (item.getIs_zan()==1){
            zan.setBackgroundResource(R.drawable.zan);}else{
            zan.setBackgroundResource(R.drawable.icon_dianzan);}


    }

   }
