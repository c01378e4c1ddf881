/*
 * Shows one chat group's details loaded from the server and lets its owner edit the name, summary,
 * category and cover picture. The bottom button disbands the group, requests to join it, or enters
 * the chat, depending on the last loaded detail. onCreate matches groupId and qid from the intent,
 * sets up a horizontal member row, registers with EventBus and calls getGroupDetail. Each
 * successful response goes through refreshUI, which sets the is_mine and is_add that the click
 * handlers read. Cover and category choices return through onActivityResult into changeGroup,
 * which posts them and reloads the detail. Disbanding destroys the group through EMClient on a
 * worker thread before the server is told.
 */
package com.melbemex.focusing.chatui.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.widget.PullZoomView;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.ChatVerificationSendActivity;
import com.melbemex.focusing.activity.DetailGroupMemberActivity;
import com.melbemex.focusing.activity.GroupChangeActivity;
import com.melbemex.focusing.activity.IndicatorExpandActivity;
import com.melbemex.focusing.adapter.ChatGroupJoinAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.bean.Event.GroupChangeEvent;
import com.melbemex.focusing.bean.Event.GroupEvent;
import com.melbemex.focusing.bean.request.ChatGroupDetailModel;
import com.melbemex.focusing.bean.request.GroupChangeModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.chatui.ui.BaseNoTitleActivity;
import com.melbemex.focusing.chatui.ui.ChatActivity;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.MyLog;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.squareup.picasso.Picasso;
import com.weavey.utils.ContentAdapter;
import com.weavey.utils.ContentItemListener;
import com.wevey.selector.dialog.ListDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View.OnClickListener is implemented so that the ButterKnife binder can route the listed ids to
 * onClick.
 */
public class GroupDetailsActivity2 extends BaseNoTitleActivity implements View.OnClickListener {

	/**
	 * Starts from the intent and is replaced by the server's id in refreshUI. This id is the one
	 * sent for verification, destroy and exit.
	 */
	private String groupId;
	private EMGroup group;
    /**
     * 1 marks the current user as owner. The value comes first from the intent extra (default 0)
     * and is then overwritten by each detail load.
     */
    private int is_mine;
	/**
	 * Only read when is_mine is not 1: 0 means not joined yet, and any other value opens the chat.
	 */
	private int is_add;
	private List<ChatGroupDetailModel.ListBean.UserBean> mList;
	private ChatGroupJoinAdapter mAdapter;
	/**
	 * Starts as an empty model and is replaced by every parsed detail response, even one whose
	 * status is not success.
	 */
	private ChatGroupDetailModel bean;
    private String qid;
	/**
	 * Kept in a field so that the dialog's item handlers can dismiss the dialog after launching
	 * the picker.
	 */
	private ListDialog mdialog;
    private int maxImgCount = 1;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * Holds "" until a category result arrives, then "fid" or "fid,cid". The value is never reset,
     * so later cover edits send the last chosen category again.
     */
    private String types="";
    @Bind(R.id.pzv)
    PullZoomView pzv;
    @Bind(R.id.detail_group_recycle)
    RecyclerView mRecyclerView;
    @Bind(R.id.mine_title)
    ImageView mineTitle;
    @Bind(R.id.scor_m_sui)
    LinearLayout scorMSui;
    @Bind(R.id.icon_head)
    CircleImageView iconHead;
    @Bind(R.id.icon_nick)
    TextView iconNick;
    @Bind(R.id.ll_mine_nicl)
    LinearLayout llMineNicl;
    @Bind(R.id.img_tv_msg)
    ImageView imgTvMsg;
    @Bind(R.id.iv_mine_l1)
    ImageView ivMineL1;
    @Bind(R.id.group_detail_head)
    ImageView group_detail_head;
    @Bind(R.id.tv_mine_content1)
    TextView tvMineContent1;
    @Bind(R.id.tv_mine_right1)
    ImageView tvMineRight1;
    @Bind(R.id.tv_mine_level1)
    TextView tvMineLevel1;
    @Bind(R.id.re_mine_click1)
    RelativeLayout reMineClick1;
    @Bind(R.id.tv_mine_content2)
    TextView tvMineContent2;
    @Bind(R.id.tv_mine_right2)
    ImageView tvMineRight2;
    @Bind(R.id.re_mine_click2)
    RelativeLayout reMineClick2;
    @Bind(R.id.iv_mine_l3)
    ImageView ivMineL3;
    @Bind(R.id.tv_mine_content3)
    TextView tvMineContent3;
    @Bind(R.id.chat_group_detail_type)
    TextView chatGroupDetailType;
    @Bind(R.id.re_mine_click3)
    RelativeLayout reMineClick3;
    @Bind(R.id.iv_mine_l4)
    ImageView ivMineL4;
    @Bind(R.id.tv_mine_content4)
    TextView tvMineContent4;
    @Bind(R.id.chat_group_detail_add)
    TextView chatGroupDetailAdd;
    @Bind(R.id.re_mine_click4)
    RelativeLayout reMineClick4;
    @Bind(R.id.chat_group_detail_jieshao)
    TextView chatGroupDetailJieshao;
    @Bind(R.id.btn_exit_grp)
    Button btnExitGrp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        setContentView(R.layout.em_activity_group_details2);
		ButterKnife.bind(this);
        selImageList = new ArrayList<>();
        groupId = getIntent().getStringExtra("groupId");
        qid = getIntent().getStringExtra("qid");
	    is_mine= getIntent().getIntExtra("is_mine",0);
		// If either id extra is missing, the other is copied in, so qid "q1" alone gives groupId
		// "q1". If both are missing, both stay null and no group lookup happens.
		if (StringUtil.isNullOrEmpty(groupId)) {
			groupId = qid;
		}
		if (StringUtil.isNullOrEmpty(qid)) {
			qid = groupId;
		}
        llMineNicl.setVisibility(View.GONE);
        iconHead.setVisibility(View.GONE);
		if(!StringUtil.isNullOrEmpty(groupId)){
			group = EMClient.getInstance().groupManager().getGroup(groupId);
		}
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// Horizontal, because the member heads are shown in a single row.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		bean = new ChatGroupDetailModel();
		mList = new ArrayList<>();
		mAdapter = new ChatGroupJoinAdapter(this, R.layout.item_chat_just_head, mList);
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
        // Every tap on any member item opens the full member list, passing the title and is_mine
        // from the last loaded detail.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GroupDetailsActivity2.this, DetailGroupMemberActivity.class);
                intent.putExtra("groupname", bean.getList().getTitle());
                intent.putExtra("groupid", qid);
                intent.putExtra("is_mine", bean.getList().getIs_mine());
                startActivity(intent);
            }
        });
        // Registered before the first fetch, so group change and refresh events delivered on the
        // main thread can reload this screen.
        EventBus.getDefault().register(this);

        getGroupDetail();
    }

	/**
	 * Any successful change event triggers a fresh fetch, which then updates the text views
	 * through refreshUI.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPassEvent(GroupChangeEvent event) {
        if(event.isSuccess()){
            getGroupDetail();
        }
	}
    /**
     * One event can both refresh and close the screen. jiesan in this class also posts a
     * GroupEvent after a successful exit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPassEvent2(GroupEvent event) {
        if(event.isRefresh()){
            getGroupDetail();
        }
        if(event.isTuiChu()){
            finish();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * These ids must match the ones the binder wires to onClick; an id listed here but missing
	 * from the binder would never arrive.
	 */
	@OnClick({R.id.btn_exit_grp, R.id.re_mine_click1, R.id.re_mine_click3, R.id.groupchange_jieshao,R.id.group_detail_head})
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
            //解散圈子、申请加入或进入群聊
            case R.id.btn_exit_grp:
                // Uses is_mine as last set by refreshUI. Before the detail loads, only the intent
                // extra decides this branch, and a non-owner's tap waits for the detail.
                if(is_mine==1){
                    befoJieSan("解散圈子");
                }else if (bean != null && bean.getList() != null) {
                    // 0 opens the verification screen (type 1) for groupId. Any other value posts
                    // joinGroup, which then opens the chat.
                    if (is_add == 0) {
                        Intent intent = new Intent(GroupDetailsActivity2.this, ChatVerificationSendActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("chatid", groupId);
                        intent.putExtra("chattitle", bean.getList().getTitle());
                        startActivity(intent);
                    } else {
                        joinGroup();
                    }
                }
                break;
            // Renaming is only offered to the owner; taps from other users fall through without
            // effect.
            case R.id.re_mine_click1:
                if(is_mine==1){
                    Intent intent = new Intent(GroupDetailsActivity2.this, GroupChangeActivity.class);
                    intent.putExtra("title", bean.getList().getTitle());
                    intent.putExtra("qid", qid);
                    intent.putExtra("titlebar","修改群子名称");
                    startActivity(intent);
                }
                break;
            case R.id.re_mine_click3:
                if(is_mine==1){
                    Intent intent2 = new Intent(GroupDetailsActivity2.this, IndicatorExpandActivity.class);
                    intent2.putExtra("pager", 4);
                    // The request code is matched in onActivityResult to read the chosen category
                    // ids.
                    startActivityForResult(intent2, MyConstants.onActivityResult_To_Expand);
                }
                break;
            // Editing the summary reuses GroupChangeActivity with a different extra and title bar
            // than renaming.
            case R.id.groupchange_jieshao:
                if(is_mine==1){
                    Intent intent3 = new Intent(GroupDetailsActivity2.this, GroupChangeActivity.class);
                    intent3.putExtra("summary", bean.getList().getSummary());
                    intent3.putExtra("qid", qid);
                    intent3.putExtra("titlebar","修改群子简介");
                    startActivity(intent3);
                }
                break;
            // A tap on the cover opens the camera-or-gallery dialog, and only for the owner.
            case R.id.group_detail_head:
                if(is_mine==1){
                    initPickerDialog(this);
                }

                break;

            default:
                break;
        }
	}



    /**
     * Clears the previous selection and then offers two choices. Both start ImageGridActivity with
     * REQUEST_CODE_SELECT; the first also sets EXTRAS_TAKE_PICKERS so that the camera opens
     * directly.
     */
    private void initPickerDialog(Context context) {
        selImageList.clear();

        ArrayList<String> items = new ArrayList<String>();
        items.add("拍摄照片");
        items.add("选择手机中图片");

        //自定义dialog的adapter
        ContentAdapter contentAdapter = new ContentAdapter(context, items, new ContentItemListener() {
            @Override
            public void onItemClick(View v, int pos) {
                switch (pos) {
                    case 0:
                        /*
						 * 摄影
						 */
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intent = new Intent(GroupDetailsActivity2.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, MyConstants.REQUEST_CODE_SELECT);
                        mdialog.dismiss();
                        break;
                    case 1:
                        /*
						 * 从手机选择
						 */
                        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                        Intent intents = new Intent(GroupDetailsActivity2.this, ImageGridActivity.class);
                        startActivityForResult(intents, MyConstants.REQUEST_CODE_SELECT);
                        mdialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        }, false);

        // Touching outside does not close the dialog; the visible bottom 取消 button is offered
        // instead.
        mdialog = new ListDialog.Builder(context)
                .setContentAdapter(contentAdapter)
                .setBottom("取消")
                .setCanceledOnTouchOutside(false)
                .setBottomVisivle(true)
                .build()
                .show();

    }



    /**
     * Holds the image list from the most recent picker result.
     */
    ArrayList<ImageItem> images = null;
    /**
     * A picked cover or a chosen category leads to one changeGroup call. Picker results are
     * gathered into selImageList first, then the category result sets types.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that match no branch here reach the check before changeGroup below.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            /*
			 * 拍摄后或者选择
			 */
            if (data != null && requestCode == MyConstants.REQUEST_CODE_SELECT) {
                // The picker result is appended to the selection, and only the first item's path
                // is previewed into the cover view, cropped to 100x100.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    if(!StringUtil.isNullOrEmpty(images.get(0).path)){
                        Picasso.with(this)
                                .load(images.get(0).path)
                                .resize(100, 100)
                                .centerCrop()
                                .placeholder(R.drawable.mine_bg)
                                .error(R.drawable.mine_bg)
                                .into(group_detail_head);
                    }

                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            /*
			 * ImageGridActivity中的返回
			 */
            if (data != null && requestCode == MyConstants.REQUEST_CODE_PREVIEW) {
                // A back result from preview replaces the selection instead of appending to it.
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                }
            }
        }
        // data is read without a null check here.
        if (requestCode == MyConstants.onActivityResult_To_Expand && resultCode == RESULT_OK) {
            String mFTitle = data.getStringExtra("getFTitle");
            String mCTtitle = data.getStringExtra("getCTitle");
            String mFid = data.getStringExtra("getFTid");
            String mCid = data.getStringExtra("getCTid");
            // Example: fid "3" with an empty cid gives "3", while fid "3" with cid "7" gives
            // "3,7".
            if(StringUtil.isNullOrEmpty(mCid)){
                //记录已选择
                types = mFid ;
            }else{
                //记录已选择
                types = mFid +"," + mCid;
            }
        }

        // Only a picked cover or category is posted; a cancelled picker posts nothing.
        if (selImageList.size() > 0 || (requestCode == MyConstants.onActivityResult_To_Expand && resultCode == RESULT_OK)) {
            // When a cover was picked, selImageList is non-empty here, so the post happens for
            // both picked covers and category results.
            changeGroup();
        }
    }

    /**
     * The path picked for this edit, or "" when only the category changed.
     */
    String urls="";
    /**
     * Takes the first selected path into urls and clears the selection, so a later result does not
     * post the same picture again. An empty types is sent as null. On success it shows the server
     * message, mirrors the new picture into the chat group's description and reloads the detail.
     */
    private void changeGroup() {
        urls="";
        if(selImageList.size()>0){
            urls=selImageList.get(0).path;
            selImageList.clear();
        }
        if(StringUtil.isNullOrEmpty(types)){
            types=null;
        }
        OkGo.post(Api.GET_URL_EDITQUAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", qid)
                .params("pics", new File(urls))
                .params("types", types)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GroupChangeModel beans = GsonUtil.fromJson(s, GroupChangeModel.class);
                        if (beans != null) {
                            if (beans.getStatus() == MyConstants.HTTP_SUCCESS) {
                                toast(beans.getInfo());
                                // urls still holds this call's path, so the chat group description
                                // is only updated when a picture was sent, and it gets the
                                // server's returned pics value.
                                if (!StringUtil.isNullOrEmpty(urls))
                                    changeQun(qid, beans.getPics());
                                getGroupDetail();
                            }
                        }

                    }
                });

    }



    /**
     * The EMClient call runs on its own thread, and its outcome is brought back through
     * runOnUiThread. Success is only logged, while a failure shows the exception message as a
     * toast.
     */
    private void changeQun(final String groupId, final String description) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().changeGroupDescription(groupId,
                            description);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.d("NewGroupActivity","run:修改群描述");
                        }
                    });

                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast(e.getLocalizedMessage());
                        }
                    });
                }
            }
        }).start();
    }

	/**
	 * Only the 确定 button goes on to HXjiesan; cancelling or dismissing the dialog does nothing.
	 */
	private void befoJieSan(String title) {
		new AlertDialog.Builder(this).setTitle(title)
				.setCancelable(true)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

					}

				})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						HXjiesan();
					}
				}).show();
	}

	/**
	 * 网络返回群子详情
	 */
	public void getGroupDetail() {


		// REQUEST_FAILED_READ_CACHE tries the network first and falls back to the cached response
		// if the request fails. onCacheSuccess forwards that cached response to onSuccess with a
		// null Response, so both go through the same parsing and refreshUI.
		OkGo.post(Api.GET_URL_QUANDETAIL)
				.tag(this)
				.params("uid", SPUserUtils.sharedInstance().getUid())
				.params("qid", qid)
				.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
				.execute(new CacheCallBack(this, true) {

					@Override
					public void onSuccess(String s, Call call, Response response) {
						// A null parse leaves bean null, which the exit button's non-owner branch
						// checks before reading it.
						bean = GsonUtil.fromJson(s, ChatGroupDetailModel.class);
						if (bean != null) {
							if (bean.getStatus() == MyConstants.HTTP_SUCCESS) {
								refreshUI(bean);
							}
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
	 * Posts the join request. On status HTTP_SUCCESS or -3 it opens the group chat, using the id
	 * and title from the loaded detail.
	 */
	private void joinGroup() {
		OkGo.post(Api.GET_URL_JOINQUAN)
				.tag(this)
				.params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", qid)
				.execute(new CacheCallBack(this, false) {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						RequestModel beans = GsonUtil.fromJson(s, RequestModel.class);
						if (beans != null) {
							if (beans.getStatus() == MyConstants.HTTP_SUCCESS||beans.getStatus()==-3) {
								Intent intent = new Intent(GroupDetailsActivity2.this, ChatActivity.class);
								intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
								// The group's server id is passed as the chat's userId, together
								// with CHATTYPE_GROUP.
								intent.putExtra("userId", bean.getList().getId());
								intent.putExtra("chattitle", bean.getList().getTitle());
								startActivity(intent);

							}
						}

					}
				});

	}


	/**
	 * Joins the group on EMClient first and then calls joinGroup on the main thread. An exception
	 * with the message "User already joined the group" also leads to joinGroup.
	 */
	private void joinGroupHX() {
		if (bean != null) {
			final String groupid = bean.getList().getId();
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						EMClient.getInstance().groupManager().joinGroup(groupid);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
                                joinGroup();
								MyLog.d("GroupDetailsActivity2","run:加入圈子成功");
							}
						});
					} catch (HyphenateException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if ("User already joined the group".equals(e.getMessage())) {
									joinGroup();
								}
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Fills the text views, replaces the member row and takes groupId from the server. The cover
	 * is reloaded only when pics is non-empty, so an empty value keeps the current image. Example:
	 * is_mine 0 with is_add 1 sets the button text to "进入群聊".
	 */
	private void refreshUI(ChatGroupDetailModel bean) {
        tvMineLevel1.setText(bean.getList().getTitle());
        chatGroupDetailJieshao.setText(bean.getList().getSummary());
        chatGroupDetailType.setText(bean.getList().getTypes());
        chatGroupDetailAdd.setText(bean.getList().getAddress());
		mAdapter.replaceData(bean.getList().getUser());
		groupId = bean.getList().getId();
        if (!StringUtil.isNullOrEmpty(bean.getList().getPics())) {
            Picasso.with(this)
                    .load(bean.getList().getPics())
                    .resize(100, 100)
                    .centerCrop()
                    .placeholder(R.drawable.mine_bg)
                    .error(R.drawable.mine_bg)
                    .into(group_detail_head);
        }
        // These two values are what onClick checks, so the button's behavior follows the latest
        // load.
        is_mine=bean.getList().getIs_mine();
		is_add = bean.getList().getIs_add();
		if(is_mine==1){
			btnExitGrp.setText("解散圈子");
		}else {
			if (is_add == 0) {
				btnExitGrp.setText("加入圈子");
			} else {
				btnExitGrp.setText("进入群聊");
			}
		}

	}

    /**
     * The back icon closes the screen without any further action.
     */
    @OnClick(R.id.img_tv_msg)
    public void onViewClicked() {
        finish();
    }

    /**
     * Posts the exit with groupId sent as qid. The server message is shown whenever the response
     * parses; only a success status posts a GroupEvent and closes the screen.
     */
    public void jiesan(String tid){
        OkGo.post(Api.GET_URL_EXITQUAN)
                .tag(this)
                .params("uid",SPUserUtils.sharedInstance().getUid() )
                .params("qid", groupId)
                .execute(new CacheCallBack(this,false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        RequestModel data = GsonUtil.fromJson(responseData, RequestModel.class);
                        if(data!=null){
                            toast(data.getInfo());
                        }
                        if(data!=null&&data.getStatus()==MyConstants.HTTP_SUCCESS){
                            EventBus.getDefault().post(new GroupEvent(true,false));
                            GroupDetailsActivity2.this.finish();
                        }
                    }
                });
    }

    /**
     * The chat group is destroyed on EMClient first, and only after that succeeds does jiesan
     * notify the server on the main thread. If destroyGroup throws, the server is never called and
     * the error message is shown as a toast.
     */
    private void HXjiesan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyLog.d("run:解散圈子");
                            jiesan(groupId);

                        }
                    });
                } catch (HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            toast(e.getLocalizedMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
