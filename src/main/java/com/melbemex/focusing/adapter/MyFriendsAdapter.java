/*
 * Binds friend rows with nickname and avatar and turns taps into MyFriendEvent posts on the
 * default EventBus. The swipe-menu button posts code 1 and the user area posts code 2, each with
 * the row's layout position, and the subscriber acts on the event.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.Event.MyFriendEvent;
import com.melbemex.focusing.bean.request.MyFriendsModel;
import com.melbemex.focusing.utils.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFriendsAdapter extends BaseQuickAdapter<MyFriendsModel.ListBean, BaseViewHolder> {
    private Context mContext;


    public MyFriendsAdapter(Context context, int layoutResId, List<MyFriendsModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MyFriendsModel.ListBean item) {
        helper.setText(R.id.name, item.getNickname());
        GlideUtils.load(mContext, item.getHeadpic(), (ImageView) helper.getView(R.id.chat_se_avatar));
        // The indicator is set GONE on every row, so recycled holders never show it.
        helper.setGone(R.id.indicator, false);
        helper.getView(R.id.right_menu_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.es);
                // The position is read when the click happens, not captured at bind time, so it
                // stays correct after rows above are inserted or removed.
                EventBus.getDefault().post(new MyFriendEvent(1,helper.getLayoutPosition()));
                easySwipeMenuLayout.resetStatus();
            }
        });
        helper.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 marks a tap on the user area, as opposed to code 1 for the menu button.
                EventBus.getDefault().post(new MyFriendEvent(2,helper.getLayoutPosition()));
            }
        });
    }
}
