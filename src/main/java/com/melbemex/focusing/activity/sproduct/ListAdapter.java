/*
 * Fills one list item per YouBean.ListBean. It shows the author's nickname and the title as text,
 * shows the fnum count in the is_original view, loads the author's head picture through
 * GlideUtils, and loads the item picture into image_icon through Glide.
 */
package com.melbemex.focusing.activity.sproduct;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.sproduct.bean.YouBean;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class ListAdapter extends BaseQuickAdapter<YouBean.ListBean, BaseViewHolder> {
    public ListAdapter(int layoutResId, @Nullable List<YouBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouBean.ListBean item) {
        helper.setText(R.id.nickname, item.getUser().getNickname());
        helper.setText(R.id.tv_title, item.getTitle());
        // String.valueOf is needed because setText with an int argument would treat the number as
        // a string resource ID.
        helper.setText(R.id.is_original, String.valueOf(item.getFnum()));

        GlideUtils.load(mContext,item.getUser().getHeadpic(), (ImageView) helper.getView(R.id.headpic));
        Glide.with(mContext)
                .load(item.getPic())
                .into( (ImageView) helper.getView(R.id.image_icon));
    }
}
