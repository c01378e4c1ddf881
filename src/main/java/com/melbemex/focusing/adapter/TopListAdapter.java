/*
 * Binds one list entry: title, click count, cnum count, summary text, and the first of its images
 * as a thumbnail. The item_mine_delete control is hidden in every row.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.GetCatelistModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class TopListAdapter extends BaseQuickAdapter<GetCatelistModel.ListBean, BaseViewHolder> {
    private Context mContext;

    public TopListAdapter(Context context, int layoutResId, List<GetCatelistModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCatelistModel.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Both counts are ints converted with String.valueOf, since passing an int straight to
        // setText would be taken as a string resource id.
        helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick()));
        helper.setText(R.id.tv_time, String.valueOf(item.getCnum()));
        helper.setText(R.id.tv_summary, String.valueOf(item.getSummary()));

        ImageView img = helper.getView(R.id.iv_img);
        // getImgs() must not be null; an empty list hides the image, and a list with images shows it
        // again, as a recycled row may have hidden it.
        if (item.getImgs().size() == 0) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            // Only the first image is used; for example, a list of three loads the one at index 0.
            GlideUtils.load(mContext, item.getImgs().get(0), img);
        }


        // A false second argument to setGone hides the delete control on every bind.
        helper.setGone(R.id.item_mine_delete, false);
    }
}
