/*
 * Binds one category row: its title, its summary text, and an optional logo image loaded through
 * GlideUtils with the constructor's context.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.GetCategoryModel;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;

import java.util.List;

public class TopFragmentAdapter extends BaseQuickAdapter<GetCategoryModel.ListBean, BaseViewHolder> {
    private Context mContext;

    public TopFragmentAdapter(Context context, int layoutResId, List<GetCategoryModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCategoryModel.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // This view receives the summary string, not a count.
        helper.setText(R.id.item_tv_left_browse_num, item.getSummary());
        ImageView img = helper.getView(R.id.iv_img);
        // The image is hidden without a logo and shown again with one, as a recycled row may have
        // hidden it.
        if (StringUtil.isNullOrEmpty(item.getLogo())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            // The logo string is passed to GlideUtils as given; the check above only rules out
            // null or empty values.
            GlideUtils.load(mContext, item.getLogo(), img);
        }

    }
}
