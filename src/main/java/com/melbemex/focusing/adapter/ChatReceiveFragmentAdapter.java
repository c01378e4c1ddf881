/*
 * Shows incoming friend invitations and group join applications as list rows, each with an agree
 * and a refuse button. convert uses the message status and the page index (0 for friend
 * invitations, 1 for group applications) to decide whether the action area shows, and loads the
 * sender's nickname and avatar through getUserMsg. A button tap runs the chat SDK call on a worker
 * thread, writes the new status through the message DAO, and then returns to the UI thread to mark
 * the buttons. After an agree, it also posts to the app's own server: addFriend on page 0 or
 * joinGroup on page 1. mContext must be an Activity, because results come back through
 * runOnUiThread.
 */
package com.melbemex.focusing.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.Event.PointEvent;
import com.melbemex.focusing.bean.request.ChatGroupDetailModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.chatui.db.InviteMessgeDao;
import com.melbemex.focusing.chatui.domain.InviteMessage;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.ToastUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.yunzhanghu.redpacketui.utils.api.ReApi;
import com.yunzhanghu.redpacketui.utils.api.ReGsonUtil;
import com.yunzhanghu.redpacketui.utils.api.UserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChatReceiveFragmentAdapter extends BaseQuickAdapter<InviteMessage, BaseViewHolder> {
    private Context mContext;
    /**
     * Persists each answered status, so a row reloaded from the database stays answered.
     */
    private InviteMessgeDao messgeDao;
    /**
     * Decides which kind of request a row may act on: 0 for friend invitations, 1 for group
     * applications. It also picks the server call that follows a successful agree.
     */
    private int pager;

    public ChatReceiveFragmentAdapter(Context mContext, int layoutResId, int pager, List<InviteMessage> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.pager = pager;
        messgeDao = new InviteMessgeDao(mContext);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviteMessage item) {
        TextView nick = helper.getView(R.id.item_chat_c_nick);
        CircleImageView headview = helper.getView(R.id.item_chat_c_head);
        Button btnAgree = helper.getView(R.id.item_chat_c_ty);
        Button btnRefuse = helper.getView(R.id.item_chat_c_ju);
        // A recycled row may still show the answer given to another request, so both buttons
        // start out unanswered.
        helper.setText(R.id.item_chat_c_ty, R.string.chat_agree).setVisible(R.id.item_chat_c_ty, true)
                .setText(R.id.item_chat_c_ju, R.string.chat_refuse).setVisible(R.id.item_chat_c_ju, true);
        btnAgree.setEnabled(true);
        btnRefuse.setEnabled(true);

        // A BEINVITEED row shows the check area only on page 0, with the invitation reason and the
        // sender's profile. A BEAGREED or AGREED row is then hidden again, so it shows no buttons.
        // For example, an AGREED item on page 0 first has its check area made visible and its text
        // and profile filled, and the nested check below then hides the area.
        if (item.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED || item.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED ||
                item.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {
            if (pager == 0) {
                helper.setVisible(R.id.item_chat_check, true);
                helper.setText(R.id.item_chat_c_content, item.getReason());
                getUserMsg(item.getFrom(), nick, headview);
            } else {
                helper.setGone(R.id.item_chat_check, false);
            }
            if (item.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED ||
                    item.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {
                helper.setGone(R.id.item_chat_check, false);
            }

        } else if (item.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED || item.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED ||


                item.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {

            if (pager == 1) {
                helper.setVisible(R.id.item_chat_check, true);
                helper.setText(R.id.item_chat_c_content, "申请加入:" + item.getGroupName());
                getUserMsg(item.getFrom(), nick, headview);
            } else {
                helper.setGone(R.id.item_chat_check, false);
            }
            if (item.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED ||
                    item.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {
                helper.setGone(R.id.item_chat_check, false);
            }
        } else {
            helper.setGone(R.id.item_chat_check, false);
        }

        // Listeners are set again on every bind. Each one replaces the listener of the item this
        // row showed before and captures the item bound now.
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptInvitation(btnAgree, btnRefuse, item);
            }
        });
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refuseInvitation(btnAgree, btnRefuse, item);
            }
        });

    }

    /**
     * The request uses FIRST_CACHE_THEN_REQUEST, so a cached reply can arrive through
     * onCacheSuccess before the network reply, and onSuccess may then run twice for one row.
     */
    private void getUserMsg(final String uid, final TextView texts, final ImageView view) {
        // A recycled row may show another user before this reply comes; only its own user's reply
        // draws.
        texts.setTag(uid);
        PostRequest request = OkGo.<String>post(ReApi.GET_URL_GETONE)
                .tag(mContext)
                .params("uid", uid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UserModel model = ReGsonUtil.fromJson(s, UserModel.class);
                // Only status 1 counts as success; any other reply, a parse result of null or a
                // row now showing another user leaves the views as they are.
                if (model != null && model.getStatus() == MyConstants.HTTP_SUCCESS && uid.equals(texts.getTag())) {
                    texts.setText(model.getList().getNickname());
                    GlideUtils.load(mContext, model.getList().getHeadpic(), view);
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // onSuccess never reads the response object, so passing null here lets the cached
                // string take the same path as a network reply.
                onSuccess(s, call, null);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failed request is only logged, so the row keeps whatever nickname and avatar
                // it already had.
                Log.e("s", e.toString());
                super.onError(call, response, e);
            }
        });



    }




    /**
     * Uses REQUEST_FAILED_READ_CACHE, so the network is asked first and the cached reply is used
     * only when that request fails. The group title and picture are written to the given views
     * whenever a successful reply parses, and rp_avatar is shown if the picture fails to load.
     */
    public void getGroupDetail(String qid, final TextView texts, final ImageView view) {
        PostRequest request = OkGo.<String>post(Api.GET_URL_QUANDETAIL)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", qid)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ChatGroupDetailModel bean = GsonUtil.fromJson(s, ChatGroupDetailModel.class);
                if (bean != null && bean.getStatus() == MyConstants.HTTP_SUCCESS) {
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

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    /**
     * 同意好友请求或者群申请
     */
    private void acceptInvitation(final Button buttonAgree, final Button buttonRefuse, final InviteMessage msg) {

        final ProgressDialog pd = new ProgressDialog(mContext);
        String agreeing = mContext.getResources().getString(R.string.Are_agree_with);
        final String agreed = mContext.getResources().getString(R.string.Has_agreed_to);
        final String agreeFailed = mContext.getResources().getString(R.string.Agree_with_failure);
        pd.setMessage(agreeing);
        // With outside touches ignored, the dialog stays up until the worker thread dismisses it
        // on success or failure.
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The event is posted before the outcome is known, so it fires even when the accept later
        // fails.
        EventBus.getDefault().post(new PointEvent(false));

        // The SDK call and the database write run on a new thread. Every view change is sent back
        // through runOnUiThread, which is why mContext is cast to Activity.
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk的同意方法
                    if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                        EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) { // 同意加群申请
                        EMClient.getInstance().groupManager().acceptApplication(msg.getFrom(), msg.getGroupId());
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
                        EMClient.getInstance().groupManager().acceptInvitation(msg.getGroupId(), msg.getGroupInviter()); // 同意群邀请
                    }

                    // The status is changed on the shared item, so the next convert for this item
                    // hides its action area. The database stores the enum ordinal, so reordering
                    // InviteMessageStatus would change what stored rows mean.
                    msg.setStatus(InviteMessage.InviteMessageStatus.AGREED);
                    ContentValues values = new ContentValues();
                    values.put("status", msg.getStatus().ordinal());
                    messgeDao.updateMessage(msg.getId(), values);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // The agree button keeps its place and now shows the agreed text,
                            // disabled and with no background. The refuse button turns INVISIBLE,
                            // so the row keeps its layout width.
                            buttonAgree.setText(agreed);
                            buttonAgree.setBackgroundDrawable(null);
                            buttonAgree.setEnabled(false);
                            buttonRefuse.setVisibility(View.INVISIBLE);
                            // Page 0 tells the server that the sender and the current user are now
                            // friends. Page 1 adds the sender to the group by its id.
                            if (pager == 0) {
                                addFriend(msg.getFrom(), SPUserUtils.sharedInstance().getUid());
                            } else if (pager == 1) {
                                joinGroup(msg.getGroupId(), msg.getFrom());
                            }
                        }
                    });
                } catch (final Exception e) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // Only an error message that exactly matches this text counts as
                            // already joined. Then only the server join is still sent, and the
                            // status and buttons stay unchanged. Every other failure shows a toast
                            // and is logged.
                            if ("User already joined the group".equals(e.getMessage())) {
                                joinGroup(msg.getGroupId(), msg.getFrom());
                            } else {
                                ToastUtil.toast("请稍后再试");
                                Logger.e(agreeFailed + e.getMessage());
                            }
                        }
                    });
                }

            }
        }).start();
    }


    /**
     * 拒绝好友请求或者群申请
     */
    private void refuseInvitation(final Button buttonAgree, final Button buttonRefuse, final InviteMessage msg) {
        // Follows the same steps as acceptInvitation, but stores REFUSED and makes no server call
        // afterwards.
        final ProgressDialog pd = new ProgressDialog(mContext);
        String refusing = mContext.getResources().getString(R.string.Are_refuse_with);
        final String refused = mContext.getResources().getString(R.string.Has_refused_to);
        final String refuseFailed = mContext.getResources().getString(R.string.Refuse_with_failure);

        pd.setMessage(refusing);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        EventBus.getDefault().post(new PointEvent(false));
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk的拒绝方法
                    if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                        EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED) { // 拒绝加群申请
                        EMClient.getInstance().groupManager().declineApplication(msg.getFrom(), msg.getGroupId(), "");
                    } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {
                        EMClient.getInstance().groupManager().declineInvitation(msg.getGroupId(), msg.getGroupInviter(), ""); // 拒绝群邀请
                    }
                    msg.setStatus(InviteMessage.InviteMessageStatus.REFUSED);
                    ContentValues values = new ContentValues();
                    values.put("status", msg.getStatus().ordinal());
                    messgeDao.updateMessage(msg.getId(), values);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // The refuse button now shows the refused text, disabled. The agree
                            // button is hidden but keeps its space.
                            buttonRefuse.setText(refused);
                            buttonRefuse.setBackgroundDrawable(null);
                            buttonRefuse.setEnabled(false);
                            buttonAgree.setVisibility(View.INVISIBLE);
                        }
                    });
                } catch (final Exception e) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        public void run() {
                            pd.dismiss();
                            // On any failure the status is left unchanged in memory and in the
                            // database, so the row can still be answered after a rebind.
                            ToastUtil.toast("请稍后再试");
                            Logger.e(refuseFailed + e.getMessage());
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * 群加人/审核
     *
     * @param qid       群ID
     * @param uid       要添加的人
     */
    private void joinGroup(String qid, String uid) {
        // Sends the user to add under uid and the group under qid, and tags the request with the
        // adapter.
        PostRequest request = OkGo.<String>post(Api.GET_URL_JOINQUAN)
                .tag(this)
                .params("uid", uid)
                .params("qid", qid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                RequestModel beans = GsonUtil.fromJson(s, RequestModel.class);
                if (beans != null) {
                    if (beans.getStatus() == MyConstants.HTTP_SUCCESS) {

                    } else if (beans.getStatus() == -3) {

                    }
                    // When the reply parses, the server's info text is shown for every status,
                    // including success.
                    ToastUtil.toast(beans.getInfo());
                }
            }


        });

    }

    /**
     * 添加朋友
     */
    private void addFriend(String uid, String cid) {
        // uid is the requester and cid is the current user, as called after an agree on page 0.
        PostRequest request = OkGo.<String>post(Api.GET_URL_ADDFRIENDS)
                .tag(this)
                .params("uid", uid)
                .params("cid", cid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                RequestModel beans = GsonUtil.fromJson(s, RequestModel.class);
                if (beans != null) {
                    if (beans.getStatus() != MyConstants.HTTP_SUCCESS) {
                        // Success stays silent. Only a reply with another status shows the
                        // server's info text.
                        ToastUtil.toast(beans.getInfo());
                    }
                }
            }


        });
    }
}
