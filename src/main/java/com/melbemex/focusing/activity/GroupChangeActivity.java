/*
 * Screen for editing either the name or the summary of the group identified by qid. initView reads
 * the titlebar, qid, title and summary extras. It shows only the title editor when the titlebar
 * text contains 名称, otherwise only the summary editor, and prefills the visible one. The right
 * toolbar button labelled 完成 validates the input in befochangeGroup and then posts uid, qid, title
 * and summary in changeGroup. On a status of 1 the reply's info is toasted, a
 * GroupChangeEvent(true) goes out on the default EventBus and the screen closes.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.GroupChangeEvent;
import com.melbemex.focusing.bean.request.GroupChangeModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GroupChangeActivity extends BaseActivity {

    @Bind(R.id.group_change_title)
    EditText groupChangeTitle;
    @Bind(R.id.ll_group_change_title)
    LinearLayout llGroupChangeTitle;
    @Bind(R.id.group_change_summary)
    EditText groupChangeSummary;
    @Bind(R.id.ll_group_change_summary)
    LinearLayout llGroupChangeSummary;
    @Bind(R.id.left_view)
    RelativeLayout leftView;
    @Bind(R.id.right_view)
    RelativeLayout rightView;
    @Bind(R.id.toobar_view)
    RelativeLayout toobarView;
    @Bind(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @Bind(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @Bind(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_status_bar)
    TextView tvStatusBar;
    /**
     * Toolbar text from the intent; besides the title it decides which editor is shown.
     */
    private String titlebar;
    private String qid;
    /**
     * title and summary start as the intent values and are overwritten from the editors before
     * sending; an empty one becomes null.
     */
    private String title;
    private String summary;

    @Override
    public int setContentViewID() {
        return R.layout.activity_group_change;
    }

    @Override
    public void initView() {
        // The caller must supply titlebar, since it is dereferenced a few lines below.
        titlebar = getIntent().getStringExtra("titlebar");
        qid = getIntent().getStringExtra("qid");
        summary = getIntent().getStringExtra("summary");
        title = getIntent().getStringExtra("title");

        setRightTxtTitleBar(titlebar, "完成");
        // indexOf gives -1 when 名称 does not occur, and that case shows the summary editor; any
        // titlebar containing it shows the title editor.
        if (titlebar.indexOf("名称") == -1) {
            llGroupChangeTitle.setVisibility(View.GONE);
            llGroupChangeSummary.setVisibility(View.VISIBLE);
            groupChangeSummary.setText(summary);
            // Moving the selection to the text length puts the cursor after the prefilled text.
            groupChangeSummary.setSelection(groupChangeSummary.getText().toString().length());
        } else {
            llGroupChangeTitle.setVisibility(View.VISIBLE);
            llGroupChangeSummary.setVisibility(View.GONE);
            groupChangeTitle.setText(title);
            groupChangeTitle.setSelection(groupChangeTitle.getText().toString().length());
        }
    }

    @Override
    public void rightAction() {
        // The base action runs first, then the validate-and-save flow.
        super.rightAction();
        befochangeGroup();
    }

    private void befochangeGroup() {
        // The summary is always re-read from its editor, even when that editor is hidden.
        summary = groupChangeSummary.getText().toString();

        // the title is only read from its field when the summary is empty
        if (!(StringUtil.isNullOrEmpty(summary)) || !(StringUtil.isNullOrEmpty(title = groupChangeTitle.getText().toString()))) {
            // When summary is non-empty, title still holds the intent value at this point, so it
            // is set to null only if that intent value was empty.
            if (StringUtil.isNullOrEmpty(summary))
                summary=null;

            if (StringUtil.isNullOrEmpty(title))
                title=null;

                changeGroup();
        } else {
            // Both empty: no request is sent, only the toast is shown.
            toast("修改不能为空");
        }


    }

    private void changeGroup() {
        // The request is tagged with this activity; uid comes from the stored user preferences,
        // not from the intent.
        OkGo.post(Api.GET_URL_EDITQUAN)
                .tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("qid", qid)
                .params("title", title)
                .params("summary", summary)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply that does not parse gives null and is ignored; a status other
                        // than 1 also leaves the screen open with no message.
                        GroupChangeModel beans = GsonUtil.fromJson(s, GroupChangeModel.class);
                        if (beans == null) return;
                        if (beans.getStatus() == 1) {
                            toast(beans.getInfo());
                            // Subscribers to GroupChangeEvent are told of the change before this
                            // screen finishes.
                            EventBus.getDefault().post(new GroupChangeEvent(true));
                            finish();
                        }
                    }
                });
    }
}
