/*
 * Shows search-history entries, one keyword per row in a caller-supplied layout, and registers the
 * close button's click so the owner's child-click listener can handle it.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.SearchHistoryBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {
    private Context mContext;


    public SearchAdapter(Context context, int layoutResId, List<SearchHistoryBean> data) {
        super(layoutResId, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.addOnClickListener(R.id.iv_close);//点击x

        helper.setText(R.id.tv_keyword, item.getKeyWord());


    }
}
