/*
 * Shows the about-us screen by supplying the `activity_about_us` layout and then filling in its
 * bound views. It sets the title bar, writes the app version, and loads a web page into the
 * WebView. The views come from the `@Bind` fields, so they must be bound before `initView` runs.
 */
package com.melbemex.focusing.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

/**
 * 类描述：关于我们
 * <p/>
 */
public class AboutUsActivity extends BaseActivity {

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
    @Bind(R.id.tv_app_name)
    TextView tvAppName;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.about_content)
    TextView aboutContent;
    @Bind(R.id.tv_copyright)
    TextView tvCopyright;
    @Bind(R.id.webview)
    WebView webview;

    /**
     * Page address that `initView` loads into the WebView; nothing else in this class changes it.
     */
    String weburl = "http://about-site.example/wap.php/about";

    @Override
    public int setContentViewID() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        setTitleBar("关于我们");
        // Prefixes the version name. For example, a version name of "1.2" displays as "版本号: V1.2".
        tvVersion.setText("版本号: V" + MyApplication.getVersionName());
        // Loading happens on every `initView` call, using the `weburl` field as it stands at that
        // moment.
        webview.loadUrl(weburl);
    }
}
