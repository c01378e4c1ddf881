/*
 * Binds profit list items to cards that show a title, an image loaded through GlideUtils and a
 * click count, and hides the delete, video, time and dp views. The three-argument constructor uses
 * the item layout it is given. The page-based constructor installs a multi-type delegate that
 * registers item_mine_right_bottom as the only view type. title is only stored and returned;
 * binding never reads it, and pages is read only by the delegate.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.melbemex.focusing.R;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.bean.request.ProfitModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

public class HeAllFocusAdapter extends BaseQuickAdapter<ProfitModel.ListBean, BaseViewHolder> {
    private Context mContext;
    private String title;
    private int pages;

    /**
     * This constructor leaves pages at 0 and installs no delegate, so the layoutResId passed in is
     * used for every row.
     */
    public HeAllFocusAdapter(Context mContext, int layoutResId, List<ProfitModel.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }


    /**
     * Multi-type form: each item gets view type MINE_RIGHT_NO_DELETE, mapped to
     * item_mine_right_bottom, whatever page is.
     */
    public HeAllFocusAdapter(Context mContext, List<ProfitModel.ListBean> data, int page) {
        super(data);
        this.mContext = mContext;
        this.pages = page;
        setMultiTypeDelegate(new MultiTypeDelegate<ProfitModel.ListBean>() {
            @Override
            protected int getItemType(ProfitModel.ListBean listBean) {
                switch (pages) {
                    default:
                        return MyConstants.MINE_RIGHT_NO_DELETE;
                }
            }
        });
        // The registered type must match the type getItemType returns, or the adapter has no
        // layout for the row.
        getMultiTypeDelegate().registerItemType(MyConstants.MINE_RIGHT_NO_DELETE, R.layout.item_mine_right_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitModel.ListBean item) {
        // The delete view is still registered for child clicks, even though it is hidden a few
        // lines below.
        helper.addOnClickListener(R.id.item_mine_delete);

        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtils.load(mContext, item.getTphoto(), (ImageView) helper.getView(R.id.iv_img));
        // String.valueOf turns the click count into text. If the count is an int, passing it
        // unconverted would select the setText overload that treats an int as a string resource
        // id.
        helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick()));
        // These views are hidden on every bind, so a recycled row never shows them.
        helper.setVisible(R.id.item_mine_delete, false);
        helper.setVisible(R.id.item_mine_video,false);
        helper.setVisible(R.id.tv_time,false);
        helper.setVisible(R.id.item_tv_dp,false);


    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
