/*
 * Binds one history row from a HistoryPayBean, writing its title into both tv_title and item_type.
 * It also registers item_mine_delete as a child click target, so taps on it reach the adapter's
 * item-child click listener.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.HistoryPayBean;

import java.util.List;

public class VisitorCenterAdapter extends BaseQuickAdapter<HistoryPayBean, BaseViewHolder> {
    private Context mContext;

    public VisitorCenterAdapter(Context context, int layoutResId, List<HistoryPayBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPayBean item) {
        helper.addOnClickListener(R.id.item_mine_delete);
        helper.setText(R.id.tv_title, item.getTitle());
        // This view receives the same getTitle() value as tv_title.
        helper.setText(R.id.item_type, item.getTitle());
    }
}
