/*
 * Loads one item's details from the server and shows three counts. initView reads the vid and page
 * arguments and posts them with the user id. The response is parsed into a DetailsModel, and when
 * its status is 1, a dialog announces any experience gain and the counts go into the text views.
 * If the request fails, a cached response is read and handled the same way. A countdown timer
 * whose finish closes that dialog is cancelled in onDestroy.
 */
package com.melbemex.focusing.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseFragment;
import com.melbemex.focusing.bean.request.DetailsModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;
import com.melbemex.focusing.widget.ExpsDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 详情赛事
 */

public class DetailMatchFragment extends BaseFragment {


    @Bind(R.id.tv_detail_guankan)
    TextView tvDetailGuankan;
    @Bind(R.id.ll_detail_guankan)
    LinearLayout llDetailGuankan;
    @Bind(R.id.tv_detail_replay)
    TextView tvDetailReplay;
    @Bind(R.id.ll_detail_replay)
    LinearLayout llDetailReplay;
    @Bind(R.id.tv_detail_xh)
    TextView tvDetailXh;
    @Bind(R.id.ll_detail_xh)
    LinearLayout llDetailXh;

    /**
     * Holds the last parsed response, which refreshUi reads, so it must be set before refreshUi
     * runs.
     */
    private DetailsModel data;
    ExpsDialog expsDialog;
    private int page;
    private TimeCount timeCount;//倒计时
    private String vid = "";

    @Override
    protected int setContentView() {
        return R.layout.fragment_detail_center;
    }

    @Override
    protected void initView(View view) {
        // A two-second timer ticking once a second; only onFinish does anything.
        timeCount = new TimeCount(2000, 1000);
        // getArguments() is dereferenced without a check, so this fragment must be created with
        // arguments carrying vid and page.
        vid = getArguments().getString("vid");
        page = getArguments().getInt("page");
        getDetails();
    }

    @Override
    public void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 获取内容
     */
    private void getDetails() {
        // page is narrowed to a byte to look up the infotype key through TitleType. The network is
        // tried first, and the cache is read only when the request fails.
        OkGo.post(Api.GET_URL_DETAILS)
                .tag(getActivity())
                .params("vid", vid)
                .params("infotype", TitleType.getKey((byte) page))
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new CacheCallBack(getActivity(), false) {

                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        data = GsonUtil.fromJson(responseData, DetailsModel.class);
                        // Only status 1 changes the screen; a null parse or any other status
                        // leaves the views as they were.
                        if (data != null && data.getStatus() == 1) {
                            //弹出经验值
                            if (data.getList().getExps() > 0) {
                                // The dialog appears only for a positive exps value; exps 5 shows
                                // 经验值+5, and zero or less shows nothing.
                                expsDialog = new ExpsDialog(getActivity());
                                expsDialog.getTv_exps().setText("经验值+" + data.getList().getExps());
                                expsDialog.show();
                            }
                            refreshUi();
                        }
                    }

                    @Override
                    public void onCacheSuccess(String s, Call call) {
                        super.onCacheSuccess(s, call);
                        // A cached body goes through the same onSuccess path with a null Response;
                        // the parsing there only reads the body string.
                        onSuccess(s, call, null);
                    }
                });
    }


    /**
     * 刷新界面
     */
    private void refreshUi() {
        // Writes click, cnum and fnum as text into the three count views.
        tvDetailGuankan.setText(String.valueOf(data.getList().getClick()));
        tvDetailReplay.setText(String.valueOf(data.getList().getCnum()));
        tvDetailXh.setText(String.valueOf(data.getList().getFnum()));
    }


    //倒计时结束时关闭经验值提示框
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Closes the experience dialog if one was created, then cancels this timer.
            if (expsDialog != null) {
                expsDialog.dismiss();
            }
            if (timeCount != null) {
                timeCount.cancel();
            }
        }
    }
}
