/*
 * Shows message titles in swipe-menu rows. The first right-menu button only shows a toast and
 * closes the swiped menu; it does not change the data list.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.MsgBean;
import com.melbemex.focusing.utils.ToastUtil;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public MsgAdapter(Context context, int layoutResId, List<MsgBean.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MsgBean.ListBean item) {
        helper.setText(R.id.tv_mess_title, item.getTitle());
        View detailBtn = helper.getView(R.id.right_menu_1);
        // A new listener is set on each bind, replacing the one left from the holder's previous
        // item.
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.es);
                ToastUtil.toast("删除");
                // resetStatus closes the open swipe menu of this row after the toast.
                easySwipeMenuLayout.resetStatus();
            }
        });


    }
}
