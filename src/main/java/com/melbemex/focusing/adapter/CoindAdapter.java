/*
 * Fills each history record into three columns: the record type on the left, an amount in the
 * centre, and the first ten characters of the add time on the right.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.HistoryPayBean;

import java.util.List;

public class CoindAdapter extends BaseQuickAdapter<HistoryPayBean.ListBean, BaseViewHolder> {
    private Context mContext;
    private boolean isexps;

    public CoindAdapter(Context mContext, int layoutResId, List<HistoryPayBean.ListBean> data, boolean isexps) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.isexps = isexps;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPayBean.ListBean item) {
        helper.setText(R.id.item_record_left, item.getTypes());
        // The flag fixed at construction decides the centre column for every row: true shows
        // getScore and false shows getExps.
        if (isexps) {
            helper.setText(R.id.item_record_center, item.getScore());
        } else {
            helper.setText(R.id.item_record_center, item.getExps());
        }
        // The time string must have at least ten characters, or substring throws. For example, a
        // 16-character value keeps only its first 10.
        helper.setText(R.id.item_record_right, item.getAddtime().substring(0, 10));
    }
}
