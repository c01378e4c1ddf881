/*
 * Screen where the user writes a verification message and then either sends a contact request to
 * another user or asks to join a group, depending on the integer "type" extra. initView reads the
 * extras, starts a background lookup of the group on the Hyphenate server, and fills the header
 * from the app's own user or group detail endpoint. onViewClicked checks the message, builds the
 * progress dialog and hands off to addChatSign or joinGroupHX. Both call the Hyphenate SDK on a
 * worker thread and post back to the UI thread to report. A direct join also posts to the app
 * server through joinGroup, whose success opens the group chat.
 */
package com.melbemex.focusing.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.ChatGroupDetailModel;
import com.melbemex.focusing.bean.request.GetUserModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.enums.SexType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.yunzhanghu.redpacketui.utils.api.ReGsonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 申请聊天验证界面
 */
public class ChatVerificationSendActivity extends BaseActivity {
    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    @Bind(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @Bind(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @Bind(R.id.left_view)
    RelativeLayout leftView;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.right_view)
    RelativeLayout rightView;
    @Bind(R.id.toobar_view)
    RelativeLayout toobarView;
    @Bind(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @Bind(R.id.iv_send_head)
    CircleImageView ivSendHead;
    @Bind(R.id.tv_send_name)
    TextView tvSendName;
    @Bind(R.id.tv_send_gold)
    TextView tvSendGold;
    @Bind(R.id.tv_send_golds)
    TextView tvSendGolds;
    @Bind(R.id.chat_sing_top)
    RelativeLayout chatSingTop;
    @Bind(R.id.send_tips)
    TextView sendTips;
    @Bind(R.id.send_ed_content)
    EditText sendEdContent;
    @Bind(R.id.btn_chat_v_send)
    Button btnChatVSend;
    /**
     * Created on each valid click in onViewClicked and shown by addChatSign or joinGroupHX. It is
     * null until the first valid click.
     */
    private ProgressDialog progressDialog;
    /**
     * Selects the flow: 0 sends a contact request and 1 joins a group. initView overwrites this
     * default before any click can happen.
     */
    private int type = -1;
    /**
     * Holds the other user's id when type is 0 and the group id when type is 1. Both the header
     * lookup and the SDK calls use it.
     */
    private String chatid = "";
    private String chattitle = "";
    /**
     * Filled by the worker thread in initView. It stays null if the server lookup fails or has not
     * finished yet, and joinGroupHX treats null the same as a members-only group.
     */
    private EMGroup group;

    @Override
    public int setContentViewID() {
        return R.layout.activity_chat_group_verification;
    }

    @Override
    public void initView() {
        // A missing "type" extra reads as 0, so the screen then runs the contact-request flow
        // rather than keeping the -1 field default.
        type = getIntent().getIntExtra("type", 0);
        chatid = getIntent().getStringExtra("chatid");
        chattitle = getIntent().getStringExtra("chattitle");
        // The group lookup runs on its own thread because getGroupFromServer is a blocking call.
        // It starts for both types and nothing waits for it, so group may still be null when the
        // user taps send.
        new Thread() {
            @Override
            public void run() {
                try {
                    group = EMClient.getInstance().groupManager().getGroupFromServer(chatid);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }.start();
        // Any type other than 0 or 1 leaves the title and header untouched, and a later click
        // sends nothing.
        if (type == 0) {
            getUserMsg(chatid,tvSendName,ivSendHead,tvSendGold,tvSendGolds);
            setTitleBar("添加好友");
        } else if (type == 1) {
            // The group flow hides the chatSingTop block and fills only the name and picture
            // views, using the group's title and image.
            chatSingTop.setVisibility(View.GONE);
            setTitleBar("加入圈子");
            getGroupDetail(chatid,tvSendName,ivSendHead);
        }
    }

    @OnClick(R.id.btn_chat_v_send)
    public void onViewClicked() {
        // The text is trimmed first, so input made only of spaces counts as empty, and no dialog
        // or request is made.
        if (StringUtil.isNullOrEmpty(sendEdContent.getText().toString().trim())) {
            toast("验证信息办为空");
        } else {
            // A new dialog is built on every valid click. It is shown by the method chosen below,
            // not here, so for a type other than 0 or 1 it is built but never displayed.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在发送请求……");
            progressDialog.setCanceledOnTouchOutside(false);
            if (type == 0) {
                addChatSign();
            } else if (type == 1) {
                joinGroupHX();
            }
        }
    }

    /**
     * 获取对方用户信息
     *
     * @param uid   用户id
     * @param texts 显示字段
     * @param view  头像view
     */
    private void getUserMsg(String uid, final TextView texts, final ImageView view, TextView tvSendGold, TextView tvSendGolds) {
        // With FIRST_CACHE_THEN_REQUEST, a cached reply, if there is one, is routed through the
        // same onSuccess. The views may therefore be filled once from the cache and again from the
        // network reply.
        OkGo.<String>post(Api.GET_URL_getUser)
                .tag(mContext)
                .params("uid", uid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GetUserModel model = ReGsonUtil.fromJson(s, GetUserModel.class);
                        // Views change only when the reply parses and its status is 1. Any other
                        // reply leaves the layout defaults in place.
                        if (model != null && model.getStatus() == 1) {
                            texts.setText(model.getList().getNickname());
                            // The tvSendGold view receives the gender text from SexType and
                            // tvSendGolds receives the address. The sex value is narrowed to a
                            // byte before the lookup.
                            tvSendGold.setText(SexType.getText((byte) model.getList().getSex()));
                            tvSendGolds.setText(model.getList().getAddress());
                            Glide.with(mContext)
                                    .load(model.getList().getHeadpic())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.rp_avatar)
                                    .into(view);
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // Cached data goes through onSuccess with a null Response, which onSuccess
                        // never reads.
                        onSuccess(s, call, null);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        Log.e("s", e.toString());
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取群详细信息
     * @param qid 群id
     * @param texts  显示控件1
     * @param view  显示控件2
     */
    public void getGroupDetail(String qid, final TextView texts,
                                       final ImageView view) {
        // Sends the current user's uid along with the group id. REQUEST_FAILED_READ_CACHE reads
        // the cache only when the network request fails, and that cached body then goes through
        // onSuccess like a live one.
        OkGo.<String>post(Api.GET_URL_QUANDETAIL)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", qid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ChatGroupDetailModel bean = GsonUtil.fromJson(s, ChatGroupDetailModel.class);
                        if (bean != null && bean.getStatus() == 1) {
                            texts.setText(bean.getList().getTitle());
                            Glide.with(mContext)
                                    .load(bean.getList().getPics())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.rp_avatar)
                                    .into(view);
                        }
                    }
                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }

    /**
     * 发送好友申请
     */
    private void addChatSign() {
        // The dialog is shown before the worker starts, so it stays up for the whole SDK call.
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // addContact blocks on the network, which is why it runs off the UI thread.
                    // The trimmed message is read again from the field here rather than passed in.
                    EMClient.getInstance().contactManager().addContact(chatid, sendEdContent.getText().toString().trim());
                    // Toasts, dialog changes and finish have to run on the UI thread, so both
                    // outcomes post back through runOnUiThread. On success the screen closes.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s1 = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                } catch (final Exception e) {
                    // Any exception lands here, not only HyphenateException. The user sees a
                    // generic retry toast, the resource string and SDK message go only to the log,
                    // and the screen stays open for another attempt.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            progressDialog.dismiss();
                            toast("请稍后再试");
                            Logger.e(s2 + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    private void joinGroupHX() {
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Members-only groups need the owner's approval, so the typed text goes with
                    // an application. Open groups are joined directly and ignore the text. The
                    // lookup may still set group, so it is read once for both steps.
                    final boolean apply = group == null || group.isMembersOnly();
                    if (apply) {
                        //需要群主同意，发送入群申请
                        EMClient.getInstance().groupManager().applyJoinToGroup(chatid, sendEdContent.getText().toString().trim());
                    } else {
                        //公开群， 直接加入
                        EMClient.getInstance().groupManager().joinGroup(chatid);
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // The same choice picks the follow-up. After an application only a
                            // toast is shown. After a direct join the server is told through
                            // joinGroup.
                            if (apply) {
                                progressDialog.dismiss();
                                toast(R.string.send_the_request_is);
                            } else {
                                joinGroup();
                            }
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    // Unlike addChatSign, only HyphenateException is caught here.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s2 = "User already joined the group";
                            // When the SDK reports exactly this message, the user is already a
                            // member. The flow then continues as a direct join and still notifies
                            // the app server through joinGroup. Any other message gets a retry
                            // toast and a log entry, and the screen stays open.
                            if(s2.equals(e.getMessage())){
                                joinGroup();
                            }else {
                                toast("请稍后再试");
                                Logger.e("加入群失败" + e.getMessage());
                            }
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * 申请加入群
     */
    private void joinGroup() {
        // Tells the app server that the current user joined group chatid. CacheCallBack is built
        // with this activity and false, and only onSuccess is overridden here.
        OkGo.<String>post(Api.GET_URL_JOINQUAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", chatid)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RequestModel beans = GsonUtil.fromJson(s, RequestModel.class);
                        // A status of 1 or -3 leads into the chat. Any other status, or a body
                        // that does not parse, ends the call with no action from this override.
                        if (beans != null && (beans.getStatus() == 1 || beans.getStatus() == -3)) {
                            Intent intent = new Intent(ChatVerificationSendActivity.this, ChatActivity.class);
                            // The group chat type with the group id as "userId" is what the chat
                            // screen receives for a group conversation, and the title is passed
                            // through unchanged from this screen's own extras.
                            intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                            intent.putExtra("userId", chatid);
                            intent.putExtra("chattitle", chattitle);//群名字
                            startActivity(intent);
                            // The chat is started before this screen closes, so going back from
                            // the chat does not return to the verification screen.
                            finish();
                        }
                    }
                });


    }
}
