/*
 * Screen where the user rates an item and writes a comment about it, then sends both to the
 * server. Two rating bars share one signed score, with positive values for the good bar and
 * negative for the bad one, and choosing on one bar resets the other to zero. Both the send button
 * and the title bar's right action go through one validation step, which needs non-empty text and
 * a non-zero score before it issues the request. On a success status the screen posts a refresh
 * event and closes.
 */
package com.melbemex.focusing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.RefreshDetailBooksEvent;
import com.melbemex.focusing.bean.request.CommentModel;
import com.melbemex.focusing.bean.request.LocationModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.LocationUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReplayBooksActivity extends BaseActivity {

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
    @Bind(R.id.tb_good)
    RatingBar tbGood;
    @Bind(R.id.tb_bad)
    RatingBar tbBad;
    @Bind(R.id.td_bar_fb)
    EditText tdBarFb;
    @Bind(R.id.btn_bar_send)
    Button btnBarSend;
    /**
     * Signed rating that is sent as the score parameter. It stays 0 until a bar is moved to a
     * non-zero value, and the validation step uses that 0 to mean no rating was chosen.
     */
    private float score;
    private String ID, title;
    private int page;


    @Override
    public int setContentViewID() {
        return R.layout.activity_rating_bar;
    }

    @Override
    public void initView() {
        ID = getIntent().getStringExtra("ID");
        // Defaults to 0 when the extra is absent. It is later narrowed to a byte to pick the
        // infotype key.
        page = getIntent().getIntExtra("page", 0);
        title = getIntent().getStringExtra("title");
        setRightTxtTitleBar(title, "发送");
        // Example: good set to 3 gives score 3 and resets the bad bar to 0. The bad bar's listener
        // then computes -0.0, which compares equal to 0, so score stays 3. A rating of 0 on either
        // bar never overwrites score.
        tbGood.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                float scores = ratingBar.getRating();

                if (scores != 0) {
                    score = scores;
                    if (score > 0) {

                        tbBad.setRating(0);

                    } else {
                        tbGood.setRating(0);
                    }
                }
            }
        });
        // Example: bad set to 2 gives score -2, which is not above 0, so the good bar is reset.
        // Its listener then reads 0 and leaves score at -2.
        tbBad.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // a "bad" rating is stored as a negative score
                float scores = -ratingBar.getRating();

                if (scores != 0) {
                    score = scores;
                    if (score > 0) {

                        tbBad.setRating(0);

                    } else {
                        tbGood.setRating(0);
                    }
                }
            }
        });
    }

    /**
     * Sends the comment as GET query parameters: user id, item ID, signed score, a type key from
     * page, the typed text, and "province,city" from the current location model. The request is
     * tagged with this activity, so it can be looked up later by that tag.
     */
    private void addComments() {
        LocationModel locationModel = LocationUtil.sharedInstance().getLocationModel();
        OkGo.get(Api.GET_URL_ADDCOMMENTS).tag(this)
                .params("uid", SPUserUtils.sharedInstance().getUid())
                .params("vid", ID)
                .params("score", score)
                .params("infotype", TitleType.getKey((byte) page))
                .params("content", tdBarFb.getText().toString())
                .params("address", locationModel.getProvince() + "," + locationModel.getCity())
                .execute(new CacheCallBack(this, false) {
                    @Override
                    public void onSuccess(String responseData, Call call, Response response) {
                        super.onSuccess(responseData, call, response);
                        Logger.d("评论=" + response);
                        // A body that does not parse gives null here, and then nothing happens: no
                        // toast and the screen stays open. Only a status equal to HTTP_SUCCESS
                        // clears the text, hides the keyboard, tells listeners to refresh and
                        // closes the screen.
                        CommentModel commentModel = GsonUtil.fromJson(responseData, CommentModel.class);
                        if (commentModel != null) {
                            if (commentModel.getStatus() == MyConstants.HTTP_SUCCESS) {
                                tdBarFb.setText("");
                                hintKbTwo();
                                EventBus.getDefault().post(new RefreshDetailBooksEvent(true));
                                finish();
                            } else {
                                toast(commentModel.getInfo());
                            }

                        }
                    }

                    // A cached response takes the same handling as a live one. It passes null as
                    // the Response, so the log line above prints "null" for it.
                    @Override
                    public void onCacheSuccess(String responseData, Call call) {
                        super.onCacheSuccess(responseData, call);
                        onSuccess(responseData, call, null);
                    }
                });
    }

    @OnClick({R.id.btn_bar_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bar_send:
                checkAndAddComments();
                break;
        }
    }

    /**
     * The title bar's right text is also labelled as a send action in initView, so it runs the
     * same validation as the button.
     */
    @Override
    public void rightAction() {
        super.rightAction();
        checkAndAddComments();
    }

    /**
     * The text check comes before the score check, so with both missing the user sees only the
     * empty-comment message. A request goes out only when the text is non-empty and score is
     * non-zero.
     */
    private void checkAndAddComments() {
        if (StringUtil.isNullOrEmpty(tdBarFb.getText().toString())) {
            toast("评论不能为空");
        } else {
            if (score == 0) {
                toast("请设置评分");
            } else {
                addComments();
            }
        }
    }

}
