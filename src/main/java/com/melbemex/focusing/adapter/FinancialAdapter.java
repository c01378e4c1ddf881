/*
 * Shows each financial record's added coin amount and the first ten characters of its date. The
 * left column is never written, so it shows whatever the layout gives it.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.HistoryPayFinancialBean;

import java.util.List;

public class FinancialAdapter extends BaseQuickAdapter<HistoryPayFinancialBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public FinancialAdapter(Context mContext, int layoutResId, List<HistoryPayFinancialBean.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPayFinancialBean.ListBean item) {
        helper.setText(R.id.item_record_center, item.getAddcoin());
        // The date string needs at least ten characters, or substring throws.
        helper.setText(R.id.item_record_right, item.getDates().substring(0, 10));

    }
}
