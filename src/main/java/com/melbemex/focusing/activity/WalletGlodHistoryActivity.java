/*
 * Shows one of the wallet record lists as a single-column RecyclerView. initView picks a page
 * number, first from the intent extra and then from push custom content when that parses, and uses
 * it to set the title and, for pages 1 and 3, the endpoint. It then fetches the list once. The
 * server reply replaces the adapter's data only when its status equals MyConstants.HTTP_SUCCESS.
 */
package com.melbemex.focusing.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.adapter.GlodRecordAdapter;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.GlodHistoryModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class WalletGlodHistoryActivity extends BaseActivity {


	@Bind(R.id.list)
	RecyclerView mRecyclerView;
	GlodRecordAdapter mAdapter;

	@Bind(R.id.refresh)
	TwinklingRefreshLayout refresh;

	private List<GlodHistoryModel.ListBean> data;
	private String url;
	private int page;

	@Override
	public int setContentViewID() {
		return R.layout.activity_glod_record;
	}

	@Override
	public void initView() {
		/*     接收传递类型       1 充值记录   2 兑换记录     3提现记录    */

		if (getIntent() != null) {
			page = getIntent().getIntExtra("page", 0);
		}
		//初始化Refresh
		refresh.setPureScrollModeOn(true);

		try {
			XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
			String customContent = clickedResult.getCustomContent();
			// A push payload overrides the intent's page; any exception while reading it, such as
			// absent or non-JSON content, leaves the intent value in place.
			page = new JSONObject(customContent).getInt("page");
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (page) {
			case 1:
				setTitleBar("充值记录");
				url = Api.GET_URL_PAYLIST;

				break;
			case 2:
				setTitleBar("兑换记录");
				break;
			case 3:
				setTitleBar("提现记录");
				url = Api.GET_URL_TILIST;
				break;

		}

		data = new ArrayList<>();
		mAdapter = new GlodRecordAdapter(this, R.layout.item_record, data);
		// A span count of 1 makes the grid a plain one-column list.
		mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		mRecyclerView.setAdapter(mAdapter);

		getGoldHistory();

	}


	//网络获取流水记录

	private void getGoldHistory() {

		// The request is tagged with this activity and sends only the stored user id.
		OkGo.<String>post(url).tag(this).params("uid", SPUserUtils.sharedInstance().getUid()).
				execute(new CacheCallBack(this, false) {
					@Override
					public void onSuccess(String response, Call call, Response response2) {
						super.onSuccess(response, call, response2);
						Logger.d("记录=" + response);
						GlodHistoryModel bean = GsonUtil.fromJson(response, GlodHistoryModel.class);
						// An unparseable reply or a non-success status leaves the list as it was,
						// with no message shown.
						if (bean != null) {
							if (MyConstants.HTTP_SUCCESS == bean.getStatus()) {
								mAdapter.replaceData(bean.getList());
							}
						}
					}
				});
	}

}
