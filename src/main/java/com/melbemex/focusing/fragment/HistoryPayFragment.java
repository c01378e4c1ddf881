/*
 * Shows one tab of the user's records as a list with pull-to-refresh and load-more. initView reads
 * the pager, Title and TitleName arguments, picks a two-column staggered grid for "优品" or a
 * one-column list for any other title, wires the click handlers, then calls befoGetInfo, which
 * maps pager and TitleName to a request url and an infotype. Each time the fragment becomes
 * visible, setTwRefresh starts a refresh whose listener sets the page number and calls getinfo.
 * getinfo fetches that page, falling back to the cache when the network request fails, then
 * replaces or appends the adapter data and stops the spinners. A delete goes through a confirm
 * dialog and a delete request, and on success the list is reloaded from page 1.
 */
package com.melbemex.focusing.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.footer.LoadingViewHead1;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.DetailActivity;
import com.melbemex.focusing.activity.DetailFilmBooksJsActivity;
import com.melbemex.focusing.activity.DetailMatchJsActivity;
import com.melbemex.focusing.activity.DetailWikiActivity;
import com.melbemex.focusing.activity.PrivateActivity;
import com.melbemex.focusing.activity.sproduct.YouDetailsActivity;
import com.melbemex.focusing.adapter.HistoryPayAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.LazyFragment;
import com.melbemex.focusing.bean.request.ProfitModel;
import com.melbemex.focusing.bean.request.RequestModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HistoryPayFragment extends LazyFragment {

    /**
     * Each getInstance call overwrites this field, so it only holds the most recently created
     * instance.
     */
    private static HistoryPayFragment myFragment;
    @Bind(R.id.list)
    RecyclerView mRecyclerView;
    private HistoryPayAdapter mAdapter;
    private View notDataView;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Selects the list endpoint in befoGetInfo (cases 1 to 5); it stays -1 without arguments,
     * which falls to the default case.
     */
    private int pager = -1;
    /**
     * Recomputed from infotype on every item click and compared with TitleType codes to choose the
     * detail screen.
     */
    private int topager = -1;
    private int Title = -1;
    /**
     * Starts as an empty string, so the equals checks in initView and getinfo have a value when no
     * arguments bundle is given.
     */
    private String TitleName = "";
    /**
     * Holds the info text of the most recent list response and is passed to the "优品" detail
     * screen; it is null until a response arrives.
     */
    private String info;
    /**
     * 获取Fragment
     *
     * @return HistoryPayFragment
     */
    public static HistoryPayFragment getInstance() {
        // Callers must set the "pager", "Title" and "TitleName" arguments before the view is
        // created, because initView reads them there.
        myFragment = new HistoryPayFragment();
        return myFragment;
    }

    /**
     * Set by befoGetInfo and sent with every list and delete request; it also decides which detail
     * screen opens and which id a delete sends.
     */
    private String infotype = "";
    String url = "";
    /**
     * This is the list handed to the adapter. getinfo checks it for emptiness, and deleteMyFaBu
     * reads rows from it by adapter position.
     */
    List<ProfitModel.ListBean> listBeen;
    @Override
    protected int setContentView() {
        return R.layout.public_recyclerview;
    }
    /**
     * 1 for the "优品" grid layout and 0 otherwise; it is passed to the adapter.
     */
    private int biaoji =0 ;
    @Override
    protected void initView(View view) {
        // The arguments must be read first because TitleName chooses the layout and click handling
        // below, and pager chooses the url in befoGetInfo.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pager = bundle.getInt("pager");
            Title = bundle.getInt("Title");
            TitleName = bundle.getString("TitleName");
        }
        listBeen  = new ArrayList<>();
        if(TitleName.equals("优品")){
            biaoji = 1 ;
            StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setReverseLayout(false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setNestedScrollingEnabled(false);
            mAdapter=new HistoryPayAdapter(getActivity(), listBeen  ,pager, biaoji);
            mRecyclerView.setAdapter(mAdapter);

            //条目监听
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The extras for the detail screen come from the clicked row and its nested
                    // user object.
                    ProfitModel.ListBean youBean  =(ProfitModel.ListBean) adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("vid", String.valueOf(youBean.getId()));
                    bundle.putString("title",youBean.getTitle());
                    bundle.putString("headpic",youBean.getUser().getHeadpic());
                    bundle.putString("nickname",youBean.getUser().getNickname());
                    bundle.putInt("is_original",youBean.getIs_original());
                    bundle.putString("uid",youBean.getUser().getUid());
                    bundle.putString("info",info);
                    $startActivity(YouDetailsActivity.class,bundle);
                }
            });
        }else {
            biaoji = 0;
            mAdapter = new HistoryPayAdapter(getActivity(), listBeen, pager, biaoji);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            // Only a tap on the child view item_mine_delete is handled, and it opens the confirm
            // dialog for that row.
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.item_mine_delete: //删除
                            confirmDeleteMyFaBu(position);
                            break;
                    }
                }
            });

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<ProfitModel.ListBean> data = adapter.getData();
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    // The detail screen is chosen from this tab's infotype, not from the row. The
                    // privacy code opens PrivateActivity with no extras. The WIKI, MATCH and
                    // FILM_BOOKS codes each open their own screen, and any other code keeps
                    // DetailActivity.
                    topager = TitleType.getCode(infotype);
                    if (topager == TitleType.PRIVACY.code()) {
                        startActivity(new Intent(getActivity(), PrivateActivity.class));
                    } else {
                        if (topager == TitleType.WIKI.code()) {
                            intent = new Intent(getActivity(), DetailWikiActivity.class);
                            // Only the WIKI screen receives reward and is_pay.
                            intent.putExtra("reward", data.get(position).getReward());
                            intent.putExtra("is_pay", data.get(position).getIs_pay());

                        } else if (topager == TitleType.MATCH.code()) {
                            intent = new Intent(getActivity(), DetailMatchJsActivity.class);

                        } else if (topager == TitleType.FILM_BOOKS.code()) {
                            intent = new Intent(getActivity(), DetailFilmBooksJsActivity.class);

                        }
                        // ID is the row's id when vid is empty and vid otherwise. For example, a
                        // row with vid "" and id "42" sends ID "42".
                        if (data != null && data.size() > 0) {
                            if(TextUtils.isEmpty(data.get(position).getVid())){
                                intent.putExtra("ID", data.get(position).getId());
                            }else {
                                intent.putExtra("ID", data.get(position).getVid());
                            }
                        }
                        // The detail screen also receives the type code under "page".
                        intent.putExtra("page", topager);
                        startActivity(intent);
                    }
                }
            });
        }
        // The empty view is inflated with the RecyclerView's parent for layout params but is not
        // attached. Tapping it runs setTwRefresh again to retry the load.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.item_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTwRefresh();
            }
        });
        // This only sets url and infotype. No request is sent until setTwRefresh runs from
        // onUserVisible or from the empty view.
        befoGetInfo();
    }

    @Override
    protected void onUserVisible() {
        // The adapter is given the current tab title each time the fragment becomes visible. The
        // null check skips the refresh when the bound view is absent.
        mAdapter.setTitle(TitleName);
        if (refresh != null) {
            setTwRefresh();
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onBaseDestroyView() {
        // Stops both spinners when the fragment's view is torn down.
        finishRefresh();
    }
    /**
     * Each call builds new header and footer views, starts a refresh and sets the listener. A
     * pull-down resets to page 1, a load-more moves to the next page, and both go through getinfo.
     */
    private void setTwRefresh() {
        LoadingViewHead1 loadingViewHead = new LoadingViewHead1(getActivity());
        LoadingView loadingView = new LoadingView(getActivity());

        refresh.setHeaderView(loadingViewHead);
        refresh.setBottomView(loadingView);

        refresh.startRefresh();

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Page 1 makes onSuccess replace the adapter data instead of appending to it.
                pagehttp = 1;
                getinfo();

            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page number goes up before the request is sent; if the load fails, getinfo
                // takes it back, so the next load-more asks for that page again.
                pagehttp++;
                if (listBeen != null) {
                    getinfo();
                }
            }
        });
    }

    /**
     * The null check covers calls made when the bound view is absent.
     */
    private void finishRefresh() {
        if (refresh != null) {
            refresh.finishRefreshing();
            refresh.finishLoadmore();
        }
    }
    /**
     * pager picks the endpoint and TitleName picks infotype, and a title that matches no case
     * falls back to "info". For example, pager 3 with "影书" gives GET_URL_MYFAVORITES and
     * "filmbooks". Pagers 4 and 5 share GET_URL_MYINFO, and case 5 maps its status tabs onto the
     * same infotype strings.
     */
    private void befoGetInfo() {
        switch (pager) {
            case 1:
                url = Api.GET_URL_SHANGLIST;
                switch (TitleName) {
                    case "焦点":
                        infotype = "info";
                        break;
                    case "史记":
                        infotype = "baike";
                        break;
                    case "私密":
                        infotype = "privacy";
                        break;
                    default:
                        infotype = "info";
                        break;
                }
                break;
            case 2:
                url = Api.GET_URL_SHOULIST;
                switch (TitleName) {
                    case "焦点":
                        infotype = "info";
                        break;
                    case "史记":
                        infotype = "baike";
                        break;
                    case "私密":
                        infotype = "privacy";
                        break;
                    // These two titles get an empty infotype, and getinfo returns before sending
                    // any request for them.
                    case "理财":
                        infotype = "";
                        break;
                    case "积分记录":
                        infotype = "";
                        break;
                    default:
                        infotype = "info";
                        break;
                }

                break;
            case 3:

                url = Api.GET_URL_MYFAVORITES;
                switch (TitleName) {
                    case "焦点":
                        infotype = "info";
                        break;
                    case "史记":
                        infotype = "baike";
                        break;
                    case "排行":
                        infotype = "match";
                        break;
                    case "悬赏":
                        infotype = "hire";
                        break;
                    case "私密":
                        infotype = "privacy";
                        break;
                    case "影书":
                        infotype = "filmbooks";
                        break;
                    case "优品":
                        infotype = "you";
                        break;
                    default:
                        infotype = "info";
                        break;
                }
                break;
            case 4:
                url = Api.GET_URL_MYINFO;
                switch (TitleName) {
                    case "焦点":
                        infotype = "info";
                        break;
                    case "史记":
                        infotype = "baike";
                        break;
                    case "悬赏":
                        infotype = "hire";
                        break;
                    case "私密":
                        infotype = "privacy";
                        break;
                    default:
                        infotype = "info";
                        break;
                }
                break;
            case 5:
                url = Api.GET_URL_MYINFO;
                switch (TitleName) {
                    case "全部":
                        infotype = "info";
                        break;
                    case "待审核":
                        infotype = "baike";
                        break;
                    case "已完成":
                        infotype = "privacy";
                        break;
                    case "失败":
                        infotype = "hire";
                        break;
                    default:
                        infotype = "info";
                        break;
                }
                break;
            // Any other pager uses GET_URL_SHANGLIST and leaves infotype unchanged.
            default:
                url = Api.GET_URL_SHANGLIST;
                break;
        }
    }
    public void getinfo() {
            Logger.d("打印;"+pager+"地址:" + url + "類型" + infotype);
        // These two tabs have no list request, so the refresh spinner is stopped here.
        if(pager == 2 && TitleName.equals("积分记录")){
            finishRefresh();
            return;
        }
        if(pager == 2 && TitleName.equals("理财")){
            finishRefresh();
            return;
        }
            // The user's uid, infotype and the current page go with each request, and tagging with
            // the activity groups the request under it.
            GetRequest request = OkGo.get(url)
                    .tag(getActivity())
                    .params("infotype", infotype)
                    .params("uid", SPUserUtils.sharedInstance().getUid())
                    .params("page", pagehttp)
                    .params("num", numhttp);
            // With REQUEST_FAILED_READ_CACHE the network is tried first, and the cached response
            // is used only when that request fails.
            request.cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .execute(new CacheCallBack(getActivity(), false) {
                // Records whether this request's rows reached the adapter, so that onAfter can
                // roll the page number back if they did not.
                private boolean added;

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    super.onSuccess(s, call, response);
                    Logger.d(TAG, TitleType.getKey((byte) pager) + s);
                    Log.d("我的帖子收藏:", s);
                    // info is stored whatever the status. Only status 1 changes the adapter: page
                    // 1 replaces the data and any later page appends to it.
                    ProfitModel data = GsonUtil.fromJson(s, ProfitModel.class);
                    info = data.getInfo();
                    if (data.getStatus() == 1) {
                        added = true;
                        if (pagehttp == 1) { // 下拉刷新
                            mAdapter.replaceData(data.getList());
                        } else { // 加载更多
                            mAdapter.addData(data.getList());
                        }
                    }
                }

                @Override
                public void onCacheSuccess(String s, Call call) {
                    super.onCacheSuccess(s, call);
                    // A cached body goes through the same onSuccess path with a null Response, so
                    // it replaces or appends like a network page. isInitCache is then set to true.
                    onSuccess(s, call, null);
                    isInitCache = true;
                }

                @Override
                public void onAfter(@Nullable String s, @Nullable Exception e) {
                    super.onAfter(s, e);
                    // Example: a load-more moves pagehttp from 2 to 3, the request fails, added
                    // stays false, and pagehttp goes back to 2.
                    finishRefresh();
                    // A page whose rows were not added is asked for again by the next load-more.
                    if (pagehttp > 1 && !added) pagehttp--;
                    // The empty view is shown only while the list holds no rows.
                    if (listBeen == null || listBeen.size() == 0) {
                        mAdapter.setEmptyView(notDataView);
                    }
                }
            });


    }
    /**
     * 删除之前弹出框 用户确认删除
     */
    private void confirmDeleteMyFaBu(final int position) {
        // Only "确定" deletes the row; cancelling or dismissing the dialog does nothing.
        new AlertDialog.Builder(getActivity()).setTitle("你要删除该帖子么")
                .setCancelable(true)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteMyFaBu(position);

                    }
                }).show();
    }
    private void deleteMyFaBu(int p) {
        String vid;
        // The row is read from listBeen at the adapter position passed in by the child-click
        // listener.
        Logger.d("来看:" + p + "我也看:" +  listBeen.get(p).getId() + "我还看=" +  listBeen.get(p).getVid());
        // Rows in the 私密, 史记 and 悬赏 tabs are deleted by their id, and every other tab sends vid.
        // For example, TitleName "焦点" with infotype "info" sends vid.
        if (infotype.equals("privacy") && TitleName.equals("私密")) {
            vid = listBeen.get(p).getId();
        } else if (infotype.equals("baike") && TitleName.equals("史记")) {
            vid = listBeen.get(p).getId();
        } else if (infotype.equals("hire") && TitleName.equals("悬赏")) {
            vid = listBeen.get(p).getId();
        }else {
            vid = listBeen.get(p).getVid();
        }
        // The delete is sent with the same uid and infotype as the list request.
        OkGo.get(Api.GET_URL_DELINFO)
                .tag(getActivity())
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("infotype", infotype)
                .params("id", vid)
                .execute(new CacheCallBack(getActivity(), false) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        Logger.d("删除:" + s);
                        Logger.d(TAG, TitleType.getKey((byte) pager) + s);
                        RequestModel requestModel = GsonUtil.fromJson(s, RequestModel.class);
                        // Status 1 reloads the list from page 1, and the server's info text is
                        // shown as a toast whatever the status.
                        if (requestModel.getStatus() == 1) {
                            pagehttp = 1;
                            getinfo();
                        }
                        toast(requestModel.getInfo());
                    }

                });
    }
}
