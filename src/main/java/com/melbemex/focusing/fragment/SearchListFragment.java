/*
 * Shows a paged list of search results for one keyword, with pull-to-refresh and load-more. The
 * pager argument picks the endpoint in getinfo, the search parameters in onBefore and the detail
 * screen a tapped item opens. Each time the fragment becomes visible setTwRefresh starts a
 * refresh; refresh resets the shared pagehttp counter to 1 and load-more raises it. getinfo's
 * callback replaces the adapter rows for page 1 and appends them for later pages, then onAfter
 * ends the indicator, rolls the counter back when nothing was added and shows the empty view for
 * an empty list.
 */
package com.melbemex.focusing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.DetailWikiActivity;
import com.melbemex.focusing.adapter.NewsAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.request.GetInfoModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchListFragment extends LazyFragment {
    @Bind(R.id.list)
    PowerfulRecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    private NewsAdapter mAdapter;
    private List<GetInfoModel.ListBean> mList;
    private String tid = "";
    /**
     * Overwritten by every getInstance call, so it refers to the most recently created instance.
     */
    private static SearchListFragment myFragment;
    /**
     * Selects the content type from the "pager" argument; stays 0 when no arguments were set.
     */
    private int pager = 0;
    private View notDataView;
    private String  keyWord="";


    /**
     * Starts as an empty model and is replaced by each parsed response; load-more only fetches
     * while it is non-null.
     */
    private GetInfoModel data;


    public static SearchListFragment getInstance() {
        myFragment = new SearchListFragment();
        return myFragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.public_recyclerview_line;
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pager = bundle.getInt("pager");
            keyWord=bundle.getString("keyWord");
        }

        data = new GetInfoModel();
        mList = new ArrayList<>();
        mAdapter = new NewsAdapter(getActivity(), "channelCode", mList);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // The page sent to the detail screen; a film or book found on page 5 opens as page 6.
                int page = pager;
                // Routing by pager: 2 opens the wiki detail with reward and is_pay, 5 or 6 opens
                // match or film/book detail by the item's infotype, anything else opens
                // DetailActivity. The ID extra comes from getVid for pager 1 and getId for 2, 3, 5
                // and 6, so pager 0 or 4 sends no ID.
                if (pager == 2) {
                    intent = new Intent(getActivity(), DetailWikiActivity.class);
                    intent.putExtra("reward", mList.get(position).getReward());
                    intent.putExtra("is_pay", mList.get(position).getIs_pay());
                } else if (pager == 5 || pager == 6) {
                    if (mList.get(position).getInfotype().equalsIgnoreCase(TitleType.MATCH.key())) {
                        intent = new Intent(getActivity(), DetailMatchJsActivity.class);
                    } else {
                        intent = new Intent(getActivity(), DetailFilmBooksJsActivity.class);
                        page = 6;
                    }
                    intent.putExtra("ID", mList.get(position).getId());

                } else {
                    intent = new Intent(getActivity(), DetailActivity.class);
                }

                if (pager == 1) {
                    intent.putExtra("ID", mList.get(position).getVid());
                }
                if (pager == 3 || pager == 2) {
                    intent.putExtra("ID", mList.get(position).getId());

                }
                intent.putExtra("page", page);
                startActivity(intent);
            }
        });
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it when the list stays empty, and tapping it starts a new refresh.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });

    }

    @Override
    protected void onUserVisible() {
        // Reinstalls the refresh views and listener and starts a refresh each time the fragment
        // becomes visible to the user.
        setTwRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onBaseDestroyView() {

    }

    /**
     * 设置刷新
     */
    private void setTwRefresh() {
        // New header and footer views replace any from an earlier call; the listener maps a
        // refresh to page 1 and a load-more to the next page.
        LoadingViewHead1 headerView = new LoadingViewHead1(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());
        refresh.setHeaderView(headerView);
        refresh.setBottomView(loadingView);
        refresh.startRefresh();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pagehttp = 1;
                getinfo();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pagehttp++;
                if (data != null) {
                    getinfo();
                }
            }
        });
    }

    private void finishRefresh() {
        // refresh is null once the views are unbound. Page 1 ends the pull-down refresh, any later
        // page the load-more footer.
        if (refresh != null) {
            if (pagehttp == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }



    public void getinfo() {
        String url;
        // Endpoint by pager: 2 uses GET_URL_GETBAIKE, 3 GET_URL_GETHIRE, 5 and 6
        // GET_URL_GETCATELIST, and 1 plus any unlisted value GET_URL_GETINFO.
        switch (pager) {
            case 1:
                url = Api.GET_URL_GETINFO;
                break;
            case 2:
                url = Api.GET_URL_GETBAIKE;
                break;
            case 3:
                url = Api.GET_URL_GETHIRE;
                break;
            case 4:
                url = "";
                break;
            case 5:
            case 6:
                url = Api.GET_URL_GETCATELIST;
                break;
            default:
                url = Api.GET_URL_GETINFO;
        }

        // Posts page and num to the endpoint chosen above; with REQUEST_FAILED_READ_CACHE OkGo
        // falls back to the cached body when the network request fails, delivered through
        // onCacheSuccess.
        OkGo.post(url)
                .tag(getActivity())
                .params("page", pagehttp)
                .params("num", numhttp)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(getActivity(), false) {
                    // Each getinfo call builds a new callback, so added describes only this
                    // request and is set only when a status 1 page arrives. Example: load-more
                    // raises pagehttp from 2 to 3, the server answers with another status, added
                    // stays false and onAfter drops pagehttp back to 2.
                    private boolean added;

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Pager 5 sends the keyword as search; every other pager, 6 included,
                        // sends it as keys together with types, set from tid, which keeps its
                        // initial value in this class.
                        if (pager==5){
                            request.params("search", keyWord);
                        }else {
                            request.params("keys", keyWord);
                            request.params("types", tid);
                        }
                    }
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Log.e(TAG, TitleType.getKey((byte) pager) + responseData);
                        data = GsonUtil.fromJson(responseData, GetInfoModel.class);
                        if (data != null) {
                            if (data.getStatus() == 1) {
                                added = true;
                                if (pagehttp == 1) {
                                    mAdapter.replaceData(data.getList());
                                } else {
                                    mAdapter.addData(data.getList());
                                }
                            }
                        }
                    }
                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                        isInitCache = true;

                    }
                    @Override
                    public void onAfter(@Nullable String s, @Nullable Exception e) {
                        super.onAfter(s, e);
                        // finishRefresh must read pagehttp before the rollback below: a failed
                        // page 2 would otherwise look like page 1 and end the pull-down refresh
                        // instead of the load-more footer.
                        finishRefresh();
                        // A page whose rows were not added is asked for again by the next load-more.
                        if (pagehttp > 1 && !added) pagehttp--;
                        if (null == mList || mList.size() == 0) {
                            mAdapter.setEmptyView(notDataView);
                        }
                    }
                });
    }
}
