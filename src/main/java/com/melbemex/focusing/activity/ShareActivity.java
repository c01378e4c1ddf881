/*
 * Shows a link to share and the buttons that act on it. initView chooses the link and the title.
 * In invite mode the link is built from the stored code; otherwise the caller's mShareUrel and
 * title are used, and an empty title falls back to the app name. All four buttons share one
 * listener that dispatches by view id. The two app buttons warn when their app is not installed.
 * Copy puts the link on the clipboard and closes, and cancel just closes.
 */
package com.melbemex.focusing.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The share sheet of a post (extras mShareUrel, title, img, infotype, vid) or of the user's
 * invitation code (extra share_code "ycode": the link is Api.URL_SHARE_CODE + the code). WeChat
 * and QQ need their app on the device; the link can always be copied.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Set once in initView and read by the copy action. It is null when the caller passed no
     * mShareUrel.
     */
    private String link;

    @Override
    public int setContentViewID() {
        return R.layout.activity_share;
    }

    @Override
    public void initView() {
        TextView tvShareTitle = (TextView) findViewById(R.id.tv_share_title);
        // Only the exact extra "ycode" selects invite mode; a missing or different value falls
        // through to post mode.
        if ("ycode".equals(getIntent().getStringExtra("share_code"))) {
            link = Api.URL_SHARE_CODE + SPUserUtils.sharedInstance().getYcode();
            tvShareTitle.setText(getString(R.string.share_ycode));
        } else {
            link = getIntent().getStringExtra("mShareUrel");
            String title = getIntent().getStringExtra("title");
            tvShareTitle.setText(StringUtil.isNullOrEmpty(title) ? getString(R.string.app_name) : title);
        }
        ((TextView) findViewById(R.id.tv_share_link)).setText(link);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        };
        // One listener serves all four ids, so a new button needs both an id in this array and a
        // case in onViewClicked.
        for (int id : new int[]{R.id.tv_share_wx, R.id.tv_share_qq, R.id.tv_share_copy, R.id.tv_share_cancel}) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_wx:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    toast("请先安装微信");
                }
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    toast("请先安装QQ");
                }
                break;
            case R.id.tv_share_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the same string that is shown in tv_share_link, under the label
                // "link".
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
                toast("链接已复制");
                finish();
                break;
            case R.id.tv_share_cancel:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing by copy or by cancel goes through this override, so the slide-down animation
        // plays in both cases; overridePendingTransition must follow super.finish to apply to this
        // close.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
