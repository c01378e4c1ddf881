/*
 * Lists related entries with a title, a click count, a content text and an image loaded through
 * GlideUtils.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.DetailsWikiModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class DetailWikiAdapter extends BaseQuickAdapter<DetailsWikiModel.ListBean.RelatedBean, BaseViewHolder> {
    private Context mContext;
    public DetailWikiAdapter(Context mContext,int layoutResId, List<DetailsWikiModel.ListBean.RelatedBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, DetailsWikiModel.ListBean.RelatedBean item) {
        // Registering ll_re_dz sends taps on that view to the list's child-click listener, with
        // the row position, instead of to the row click.
        helper.addOnClickListener(R.id.ll_re_dz);

        helper.setText(R.id.item_tv_title, item.getTitle())
                .setText(R.id.item_tv_detail_guankan, item.getClick())
                .setText(R.id.item_tv_content, item.getCon());
        ImageView img = helper.getView(R.id.item_iv_img);




        // The image view is looked up once and passed to GlideUtils, which loads getImgs into it.
        GlideUtils.load(mContext,item.getImgs(),img);

    }
}
