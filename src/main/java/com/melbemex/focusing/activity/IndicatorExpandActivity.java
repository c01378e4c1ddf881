/*
 * Lets the user pick a category from a two-level list and returns the choice to the caller through
 * setResult. initView requests the categories for the type given by the "pager" extra, then
 * creates an empty list and an adapter that the response fills later. A group with no children is
 * a choice in itself: clicking it returns the group's tid and title and closes the screen.
 * Clicking a child returns both the group's and the child's tid and title, but the screen stays
 * open until the right-hand button finishes it.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.ExpandableListAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.GetTpeModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IndicatorExpandActivity extends BaseActivity {


    ExpandableListAdapter adapter;
    @Bind(R.id.expandable_list)
    ExpandableListView listView;

    /**
     * Shared with the adapter. The response callback clears and refills this same list, so
     * notifyDataSetChanged is enough for the adapter to show the new data.
     */
    private List<GetTpeModel.ListBean> list;
    private int pager = 1;

    @Override
    public int setContentViewID() {
        return R.layout.activity_expand;
    }

    @Override
    public void initView() {
        setRightTxtTitleBar("选中分类", "确定");
        // Defaults to 1 when the caller gives no extra; this value picks the category type sent in
        // the request.
        pager = getIntent().getIntExtra("pager", 1);
        // The response callback uses list and adapter, which are created just below, so both must
        // exist by the time the callback runs.
        getAllType();

        list = new ArrayList<>();
        adapter = new ExpandableListAdapter(list);

        listView.setAdapter(adapter);
        //取消分组自带的指示器
        listView.setGroupIndicator(null);
        //监听组点击事件
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Log.d(TAG, "onGroupClick: groupPosition:"+groupPosition+", id:"+id);

                // isExpand is the state before this click. Returning false below lets the list
                // itself toggle the group afterwards.
                boolean isExpand = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition, isExpand);

                // A group whose child list is null or empty counts as a final choice, so only the
                // group keys are returned and the screen closes.
                if(list.get(groupPosition).getPerson() == null || list.get(groupPosition).getPerson().size() <= 0 ) {
                    Intent intent = new Intent();
                    intent.putExtra("getFTid", list.get(groupPosition).getTid());
                    intent.putExtra("getFTitle", list.get(groupPosition).getTitle());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return false;
            }
        });

        //监听组的子项的点击事件
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Marks this child as the selected one and redraws so its indicator shows the
                // selection.
                adapter.setIndicatorState(groupPosition, childPosition, true);
                adapter.notifyDataSetChanged();

                Intent intent = new Intent();
                intent.putExtra("getFTid", list.get(groupPosition).getTid());
                intent.putExtra("getFTitle", list.get(groupPosition).getTitle());

                intent.putExtra("getCTid", list.get(groupPosition).getPerson().get(childPosition).getTid());
                intent.putExtra("getCTitle", list.get(groupPosition).getPerson().get(childPosition).getTitle());
                // Each child click replaces the previous result, so the caller gets the last child
                // clicked. Returning true marks the click as handled.
                setResult(RESULT_OK, intent);
                return true;
            }
        });
    }

    @Override
    public void rightAction() {
        // Closing with the button keeps whatever result was set. If nothing was clicked, the
        // caller gets RESULT_CANCELED.
        super.rightAction();
        finish();
    }


    /**
     * 获取所有分类
     */
    public void getAllType() {
        // Sends the TitleType key for pager, cast to a byte, as the type.
        // REQUEST_FAILED_READ_CACHE falls back to the cached response when the request fails, and
        // tag(this) groups the request under this activity.
        OkGo.post(Api.GET_URL_ALLTYPE)
                .tag(this)
                .params("type", TitleType.getKey((byte) pager))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        Log.e("sort", responseData);
                        GetTpeModel bean = GsonUtil.fromJson(responseData, GetTpeModel.class);
                        list.clear();
                        // Clearing first makes each response replace the categories instead of
                        // adding to them.
                        list.addAll(bean.getList());

                        adapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        // Cached data is passed to onSuccess with a null Response, so the same
                        // parsing fills the list.
                        onSuccess(responseData, call, null);
                    }
                });
    }
}
