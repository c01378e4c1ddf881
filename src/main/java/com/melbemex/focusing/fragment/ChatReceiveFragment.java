/*
 * Lists the stored invite messages in a single column. initView builds an empty list and adapter,
 * passes the adapter a pager value taken from the arguments, and puts the refresh layout into pure
 * scroll mode. Each time the fragment becomes visible, onUserVisible reloads the messages from the
 * invite database in reversed order, replaces the adapter's data and resets the unread count to
 * zero.
 */
package com.melbemex.focusing.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.ChatReceiveFragmentAdapter;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.chatui.db.InviteMessgeDao;
import com.melbemex.focusing.chatui.domain.InviteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatReceiveFragment extends LazyFragment {

    private static ChatReceiveFragment myFragment = null;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    private View notDataView;
    private List<InviteMessage> mList;
    private ChatReceiveFragmentAdapter mAdapter;
    /**
     * Stays 0 when no arguments are supplied and is passed to the adapter unchanged.
     */
    private int pager = 0;

    public static ChatReceiveFragment getInstance() {
        myFragment = new ChatReceiveFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.public_recyclerview;
    }

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        Bundle b = getArguments();
        if (b != null) {
            pager = b.getInt("pager");
        }
        mAdapter = new ChatReceiveFragmentAdapter(getActivity(), R.layout.item_chat_check, pager, mList);
        // A GridLayoutManager with a span count of 1 lays the items out as one column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusable(false);

        setTwRefresh();
        //空数组的时候显示
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
    }

    /**
     * Runs on every visit rather than once, so the list picks up invites stored while the fragment
     * was hidden.
     */
    @Override
    protected void onUserVisible() {
        //取得所以但前用户的邀请列表
        InviteMessgeDao dao = new InviteMessgeDao(getActivity());
        List<InviteMessage> msgs = dao.getMessagesList();
        Collections.reverse(msgs);
        if (msgs != null) {
            for (InviteMessage item : msgs) {
                Logger.d("数据列表" + item.toString());
            }
            // The unread count is reset only when a list comes back from the database.
            mAdapter.replaceData(msgs);
            //设置消息已读
            dao.saveUnreadMessageCount(0);
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onBaseDestroyView() {

    }

    /**
     * 去掉顶部刷新动画
     */
    private void setTwRefresh() {
        // Pure scroll mode gives only overscroll bounce, so this header and footer trigger neither
        // refresh nor load-more.
        LoadingView loadingView = new LoadingView(getActivity());
        ProgressLayout header = new ProgressLayout(getActivity());
        refresh.setHeaderView(header);
        refresh.setBottomView(loadingView);
        refresh.setPureScrollModeOn(true);
    }

}
