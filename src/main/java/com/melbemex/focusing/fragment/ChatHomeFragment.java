/*
 * Hosts the chat home screen. On setup it registers for EventBus red-dot events, embeds a
 * conversation list fragment, listens for chat messages, fetches contacts on a background thread
 * and sets the red dot from stored invite messages. Toolbar clicks open either a popup menu of
 * contact and group screens or the verification list, each only after a login check. Incoming
 * messages go to the notifier and refresh the conversation list on the UI thread. The message
 * listener added in initView is removed in onDestroy, so those two calls must stay paired.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.ChatVerificationReceiveActivity;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.Event.PointEvent;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.chatui.db.InviteMessgeDao;
import com.melbemex.focusing.chatui.domain.InviteMessage;
import com.melbemex.focusing.chatui.ui.activity.AddContactActivity;
import com.melbemex.focusing.chatui.ui.activity.FriendsActivity;
import com.melbemex.focusing.chatui.ui.activity.GroupsActivity2;
import com.melbemex.focusing.chatui.ui.activity.NewGroupActivity;
import com.melbemex.focusing.chatui.ui.activity.PublicGroupsActivity2;
import com.melbemex.focusing.chatui.ui.fragment.ConversationListFragment;
import com.melbemex.focusing.chatui.util.RedPacketUtil;
import com.melbemex.focusing.utils.LoginUtils;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatHomeFragment extends BaseFragment {

    /**
     * Each getInstance call overwrites this reference with a newly built fragment.
     */
    private static ChatHomeFragment myFragment = null;
    @Bind(R.id.toolbar_right_iv)
    ImageView llSearchUser;
    @Bind(R.id.chat_point)
    TextView chat_point;
    /**
     * 用户展示的fragment
     */
    private ConversationListFragment conversationListFragment;
    private PopupWindow popMenu;
    private int currentTabIndex;

    /**
     * Returns a fresh fragment on every call rather than reusing the stored one.
     */
    public static ChatHomeFragment getInstance() {
        myFragment = new ChatHomeFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_chat_home;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        // The returned flag is ignored, so setup continues whether or not the user is logged in.
        LoginUtils.isLogin(getActivity());
        conversationListFragment = new ConversationListFragment();
        // Places the conversation list in the chat_fragment_list container; refreshUIWithMessage
        // later refreshes this same instance.
        switchFragment(R.id.chat_fragment_list, conversationListFragment, null);
        // Paired with removeMessageListener in onDestroy; without that removal the listener would
        // stay registered after the fragment is gone.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        //From the server to get all the contacts
        asyncFetchContactsFromServer();
        checkVerification();
    }

    /**
     * 发现是否有新的红点提示
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(PointEvent event) {
        // Runs on the main thread per the subscription mode, so it can change chat_point directly;
        // a PointEvent overrides whatever checkVerification last decided.
        if (event.isHavePoint()) {//小红点
            chat_point.setVisibility(View.VISIBLE);
        } else {
            //无红点
            chat_point.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the red dot when any stored invite message has a status other than BEAGREED, AGREED or
     * REFUSED, and hides it for an empty list. For example, statuses AGREED, REFUSED, then another
     * status hide, hide, then show and break, leaving the dot visible.
     */
    private void checkVerification() {
        //判断是否有验证信息
        InviteMessgeDao dao = new InviteMessgeDao(getActivity());
        List<InviteMessage> msgs = dao.getMessagesList();
        // The reversal does not change the outcome, because the dot ends visible whenever any
        // message has another status, wherever it sits in the list.
        Collections.reverse(msgs);
        if (msgs != null && msgs.size() > 0) {
            for (int i = 0; i < msgs.size(); i++) {
                InviteMessage item = msgs.get(i);
                if (item.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED ||
                        item.getStatus() == InviteMessage.InviteMessageStatus.AGREED ||
                        item.getStatus() == InviteMessage.InviteMessageStatus.REFUSED
                        ) {
                    chat_point.setVisibility(View.GONE);
                } else {
                    chat_point.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            chat_point.setVisibility(View.GONE);
        }

    }

    /**
     * 从服务器获取所有联系人
     */
    public void asyncFetchContactsFromServer() {
        // The contact fetch is a blocking network call, so it runs on its own thread. Any
        // HyphenateException ends that thread silently.
        new Thread() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().contactManager().getAllContactsFromServer();
                } catch (HyphenateException e) {
                }
            }
        }.start();
    }

    @OnClick({R.id.toolbar_right_iv, R.id.right_view, R.id.toolbar_left})
    public void onViewClicked(View view) {
        // right_view and toolbar_right_iv share the popup menu, and toolbar_left opens the
        // verification screen. Both paths require isLogin to return true, and any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.right_view:
            case R.id.toolbar_right_iv:
                if (LoginUtils.isLogin(getActivity())) {
                    ppwCheckGroup();
                }
                break;
            case R.id.toolbar_left:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), ChatVerificationReceiveActivity.class));
                }
                break;
        }
    }

    /**
     * 弹出联系人与群组菜单
     */
    private void ppwCheckGroup() {
        final View v = LayoutInflater.from(getActivity()).inflate(R.layout.ppw_chat_choose, null);
        // The width is a third of the screen width and the height is the full screen height; on a
        // 1080x1920 display that is 360 by 1920 pixels.
        popMenu = new PopupWindow(v, getActivity().getResources().getDisplayMetrics().widthPixels / 3, getActivity().getResources().getDisplayMetrics().heightPixels, true);
        popMenu.setOutsideTouchable(true);
        popMenu.setFocusable(true);
        popMenu.update();
        // A transparent background drawable combined with outside-touchable lets a tap outside the
        // popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popMenu.setBackgroundDrawable(dw);
        popMenu.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchors the menu below the search icon, shifted 80 pixels right, with no vertical offset
        // and gravity 0.
        popMenu.showAsDropDown(llSearchUser, 80, 0, 0);
        if (popMenu != null) {
            // Each menu row starts its screen and then dismisses the popup, so the menu is closed
            // on return.
            LinearLayout llSearchUserItem = (LinearLayout) v.findViewById(R.id.ll_search_user);
            LinearLayout llGroupJoin = (LinearLayout) v.findViewById(R.id.ll_group_join);
            LinearLayout llGroupCreate = (LinearLayout) v.findViewById(R.id.ll_group_create);
            LinearLayout llGroupMy = (LinearLayout) v.findViewById(R.id.ll_group_my);
            LinearLayout llFriendMy = (LinearLayout) v.findViewById(R.id.ll_friend_my);
            llSearchUserItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), AddContactActivity.class));
                    popMenu.dismiss();
                }
            });
            //查看群聊
            llGroupJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the public group screen is started for a result, with request code 0.
                    // onActivityResult just defers to the superclass, so the result goes unused
                    // here.
                    startActivityForResult(new Intent(getActivity(), PublicGroupsActivity2.class), 0);
                    popMenu.dismiss();
                }
            });
            //创建群聊
            llGroupCreate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NewGroupActivity.class));
                    popMenu.dismiss();
                }
            });

            //群聊
            llGroupMy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), GroupsActivity2.class));
                    popMenu.dismiss();
                }
            });

            //朋友
            llFriendMy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), FriendsActivity.class));
                    popMenu.dismiss();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handlers that touch views go through refreshUIWithMessage, which posts the work to the UI
     * thread.
     */
    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //notify new message
            for (EMMessage message : messages) {
                // Each new message reaches the notifier before the single list refresh that
                // follows the loop.
                DemoHelper.getInstance().getNotifier().onNewMsg(message);
            }
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //red packet code : 处理红包回执透传消息
            for (EMMessage message : messages) {
                // Every command message body is cast to EMCmdMessageBody. Only the
                // refresh_group_money_action action goes to RedPacketUtil, but the list is
                // refreshed either way.
                EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();
                if (cmdMsgBody.action().equals("refresh_group_money_action")) {
                    RedPacketUtil.receiveRedPacketAckMessage(message);
                }
            }
            refreshUIWithMessage();
        }

        // Read receipts, delivery receipts and message changes trigger no refresh; only received,
        // command and recalled messages do.
        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshUIWithMessage();
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    /**
     * Refreshes only when currentTabIndex is 0 and the conversation list exists. getActivity() is
     * dereferenced, so the fragment must be attached when a message arrives.
     */
    private void refreshUIWithMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (currentTabIndex == 0) {
                    if (conversationListFragment != null) {
                        conversationListFragment.refresh();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView so no further chat callbacks reach this fragment.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }
}
