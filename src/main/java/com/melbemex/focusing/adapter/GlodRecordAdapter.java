/*
 * Shows each gold record's amount, its status text and the first ten characters of its add time.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.GlodHistoryModel;

import java.util.List;

public class GlodRecordAdapter extends BaseQuickAdapter<GlodHistoryModel.ListBean, BaseViewHolder> {
    private Context mContext;

    public GlodRecordAdapter(Context mContext, int layoutResId, List<GlodHistoryModel.ListBean> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GlodHistoryModel.ListBean item) {
        String status = item.getStatus();
        // The two ready-made texts are shown as they are. Any other value is mapped: "1" becomes
        // the success text and everything else, for example "0", becomes the pending-review text.
        // A null status throws here.
        if (status.equals("成功") || status.equals("未支付")) {
            helper.setText(R.id.item_record_center, status);
        } else {
            helper.setText(R.id.item_record_center, status.equals("1") ? "成功" : "待审核");
        }
        helper.setText(R.id.item_record_left, item.getAmount());
        // The add time needs at least ten characters, or substring throws.
        helper.setText(R.id.item_record_right, item.getAddtime().substring(0, 10));
    }
}
