/*
 * Lists all focus items of one user in a paged pull-to-refresh list. initView reads the TitleName,
 * ID and typeID extras and maps typeID 1, 2 or anything else to the type info, baike or hire
 * (pages 1, 2, 3). It then builds the adapter over listBeen, an empty-state view and item clicks
 * that open the matching detail screen. onStart configures the refresh layout and starts a
 * refresh; its callbacks set pagehttp and call getinfo. getinfo fetches one page, replaces the
 * rows on page 1 or appends them otherwise, and ends the refresh animations in onAfter.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.HeAllFocusAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.ProfitModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//全部焦点
public class HeAllFocusActivity extends BaseActivity {

    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    private HeAllFocusAdapter mAdapter;
    private ProfitModel data;
    /**
     * The list the adapter was created with; onAfter checks it to decide on the empty view.
     */
    List<ProfitModel.ListBean> listBeen;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private View notDataView;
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
     * Set on each item click from the code TitleType gives for infotype.
     */
    private int topager = -1;
    private int Title = -1;

    /**
     * infotype is the type name sent to the server; pages is the same choice as a number handed to
     * the adapter.
     */
    private String infotype = "";
    String id = "";
    String TitleName = "";
    String typeID = "";
    int pages = 0;


    @Override
    public int setContentViewID() {
        return R.layout.heallfocus_activity;
    }

    @Override
    public void initView() {
        TitleName = getIntent().getStringExtra("TitleName");
        setTitleBar(TitleName);

        id = getIntent().getStringExtra("ID");
        typeID = getIntent().getStringExtra("typeID");
        // typeID must be present, as equals is called on it below; any value other than 1 or 2,
        // for example 3, falls through to hire.
        Log.d("传来过来的id", typeID + "我" + id);
        if (typeID.equals("1")) {
            infotype = "info";
            pages = 1;
        } else if (typeID.equals("2")) {
            infotype = "baike";
            pages = 2;
        } else {
            infotype = "hire";
            pages = 3;
        }
        listBeen = new ArrayList<>();
        mAdapter = new HeAllFocusAdapter(HeAllFocusActivity.this, listBeen, pages);
        // A one-column grid, so items stack as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(HeAllFocusActivity.this, 1));
        mRecyclerView.setAdapter(mAdapter);
        // The setOnItemClickListener call further down replaces this empty listener for item
        // clicks.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                }
            }
        });


        // Inflated against the list's parent for layout params but not attached; tapping it runs
        // setTwRefresh again, which rebuilds the header and footer and starts a new refresh.
        notDataView = getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                Intent intent = new Intent(HeAllFocusActivity.this, DetailActivity.class);
                // The branch follows this code: 2 opens DetailWikiActivity with reward, is_pay and
                // id; 1 opens DetailActivity with the item's vid; 3 opens DetailActivity with its
                // id and noclick set; any other code opens DetailActivity with no ID.
                topager = TitleType.getCode(infotype);

                if (topager == 2) {
                    intent = new Intent(HeAllFocusActivity.this, DetailWikiActivity.class);
                    intent.putExtra("reward", ((ProfitModel.ListBean) adapter.getItem(position)).getReward());
                    intent.putExtra("is_pay", ((ProfitModel.ListBean) adapter.getItem(position)).getIs_pay());
                    intent.putExtra("ID", ((ProfitModel.ListBean) adapter.getItem(position)).getId());
                } else if (topager == 1) {
                    intent.putExtra("ID", ((ProfitModel.ListBean) adapter.getItem(position)).getVid());
                } else if (topager == 3) {
                    intent.putExtra("ID", ((ProfitModel.ListBean) adapter.getItem(position)).getId());
                    intent.putExtra("noclick", true);
                }
                // The same code goes along as page so the detail screen knows which kind of item
                // it shows.
                intent.putExtra("page", topager);
                startActivity(intent);


            }
        });

    }

    public void getinfo() {
        // Requests page pagehttp of numhttp items of type infotype for user id; with
        // REQUEST_FAILED_READ_CACHE a failed request falls back to cached text, which arrives
        // through onCacheSuccess.
        OkGo.get(Api.GET_URL_MYINFO)
                .tag(this)
                .params("infotype", infotype)
                .params("uid", id)
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(final String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        Log.d("所有焦点:", s);

                        // The reply must parse into a ProfitModel for the status check to run.
                        data = GsonUtil.fromJson(s, ProfitModel.class);
                        if (data.getStatus() == 1) {

                            // Page 1 replaces the rows, so a pull refresh drops old data; later
                            // pages append, e.g. a load-more after page 1 raises pagehttp to 2 and
                            // adds that page below.
                            if (pagehttp == 1) {
                                mAdapter.replaceData(data.getList());

                            } else {

                                mAdapter.addData(data.getList());
                            }


                        }


                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {

                        super.onCacheSuccess(s, call);
                        // Cached text goes through the same parsing path as a network reply, with
                        // no Response; isInitCache then records that cached data was shown.
                        onSuccess(s, call, null);
                        isInitCache = true;
                    }

                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        // Runs after success and failure alike, so both refresh and load-more
                        // animations always end; the empty view is set only while listBeen is null
                        // or empty.
                        super.onAfter(s, e);
                        finishRefresh();
                        if (listBeen == null || listBeen.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }


    private void setTwRefresh() {
        //setting TwinklingRefreshLayout
        LoadingViewHead1 headerView = new LoadingViewHead1(this);
        LoadingView loadingView = new LoadingView(this);

        refresh.setHeaderView(headerView);

        refresh. setBottomView(loadingView);
        refresh.startRefresh();

        // The listener is installed after startRefresh; its onRefresh resets pagehttp to 1 and
        // loads the first page.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;

                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pagehttp advances before the null check, so the page number moves on even when
                // no request is sent.
                pagehttp++;

                if (listBeen == null) return;
                getinfo();

            }
        });
    }

    private void finishRefresh() {
        // refresh can be null once the views are unbound, hence the guard before stopping both
        // animations.
        if (refresh != null) {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
        }
    }

    protected boolean isInitCache = false;


    /**
     * Runs on every start, including a return from a detail screen, so each time the adapter title
     * is set and a fresh refresh begins.
     */
    @Override
    protected void onStart() {
        super.onStart();


        mAdapter.setTitle(TitleName);

        if (refresh != null) {

            setTwRefresh();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any refresh still animating when the screen is destroyed; the null guard inside
        // finishRefresh covers views already unbound.
        finishRefresh();
    }


}
