/*
 * Shows search results for one keyword by hosting a SearchListFragment. initView reads the "page"
 * and "keyWord" extras and titles the bar from the page value. setlistFragment then passes both
 * values to the fragment in a Bundle and places the fragment in the search_fragment container.
 */
package com.melbemex.focusing.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.fragment.SearchListFragment;

public class SearchListActivity extends BaseActivity {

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
    @Bind(R.id.search_fragment)
    FrameLayout searchFragment;

    private String keyWord;

    @Override
    public int setContentViewID() {
        return R.layout.activity_search_list;
    }

    private int page;
    @Override
    public void initView() {

        page=getIntent().getIntExtra("page",0);
        // The page int is narrowed to a byte for TitleType.getTitle, and a fixed suffix is
        // appended to the title it returns.
        setTitleBar(TitleType.getTitle((byte) page)+"搜索详情");
        // A null keyword results when the extra is missing, and that null is passed on to the
        // fragment unchanged.
        keyWord=getIntent().getStringExtra("keyWord");
        setlistFragment();
    }

    private void setlistFragment() {
        SearchListFragment fragment=new SearchListFragment();
        Bundle bundle=new Bundle();
        // The fragment receives the page under the key "pager", not "page" as in the intent, so
        // code reading the arguments must use that key.
        bundle.putInt("pager",page);
        bundle.putString("keyWord",keyWord);
        try {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
        // replace removes whatever fragments the container holds before adding this one, so the
        // container ends up with a single results fragment.
        ft.replace(R.id.search_fragment,fragment);
        ft.commit();

        } catch (Exception e) {
        }

    }
}
