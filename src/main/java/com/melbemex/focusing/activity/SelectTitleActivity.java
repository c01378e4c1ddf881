/*
 * Lets the user choose which categories of one page appear as tabs: every category is fetched from
 * the server and split between a drag area of chosen tiles and an add area holding the rest. The
 * "pager" extra selects the SharedPreferences store (through TitleType.getKey) and, for page 5,
 * the category endpoint. The store keeps only the ids of chosen tiles, each with the value true.
 * Every change in the drag view rewrites the store. Tapping a tile, pressing complete or an
 * unhandled back each finish with result code 1.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.melbemex.focusing.R;
import com.melbemex.focusing.api.Api;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.request.GetTpeModel;
import com.melbemex.focusing.callback.CacheCallBack;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.enums.TitleType;
import com.melbemex.focusing.utils.GsonUtil;
import com.melbemex.focusing.utils.sharedPreferences.SPUtils;
import com.melbemex.focusing.widget.easytagdragview.EasyTipDragView;
import com.melbemex.focusing.widget.easytagdragview.bean.SimpleTitleTip;
import com.melbemex.focusing.widget.easytagdragview.bean.Tip;
import com.melbemex.focusing.widget.easytagdragview.widget.TipItemView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 主题排列
 */
public class SelectTitleActivity extends BaseActivity {
    /**
     * The picker widget; the request callbacks fill both of its lists.
     */
    private EasyTipDragView easyTipDragView;
    /**
     * The latest parsed category response, replaced on each delivery.
     */
    private GetTpeModel typeModel;
    /**
     * True when the store held no entries when the screen opened; it selects the first-run seeding
     * in getAllType.
     */
    private boolean nothingSaved;
    /**
     * Stores membership only, not order, so on a later visit the chosen tiles follow the server's
     * list order.
     */
    private SPUtils config;
    /**
     * Defaults to 0 when the caller passes no "pager" extra; cast to byte for the TitleType
     * lookups.
     */
    private int pager = 0;//哪个页面调用的设置哪个页面的导航

    /*获取布局R文件*/
    @Override
    public int setContentViewID() {
        return R.layout.activity_select_title_type;
    }

    /*初始化控件*/
    @Override
    public void initView() {
        pager = getIntent().getIntExtra("pager", 0);
        config = SPUtils.getInstance(TitleType.getKey((byte) pager));
        // Snapshot taken before any seeding, so the first visit sees an empty store even after
        // getAllType writes to it.
        nothingSaved = config.getAll().isEmpty();
        setTitleBar(TitleType.getTitle((byte) pager) + "导航");
        getAllType();

        easyTipDragView = (EasyTipDragView) findViewById(R.id.select_titletype);
        // Tapping a tile returns its position and its title with result code 1; TopActivity shows
        // the tab of that title (the tiles may have been put in another order than the tabs).
        easyTipDragView.setSelectedListener(new TipItemView.OnSelectedListener() {
            @Override
            public void onTileSelected(Tip entity, int position, View view) {
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("title", ((SimpleTitleTip) entity).getTip());
                setResult(1, intent);
                finish();
            }
        });

        // Rewrites the store from the current drag list: clearing first drops removed tiles, and a
        // repeated id collapses into one key.
        easyTipDragView.setDataResultCallback(new EasyTipDragView.OnDataChangeResultCallback() {
            @Override
            public void onDataChangeResult(ArrayList<Tip> result) {
                Log.i("heheda", result.toString());
                config.clear();
                //存入列表
                for (int i = 0; i < result.size(); i++) {
                    config.put(result.get(i).getId(), true);
                }
            }
        });
        // Returns result 1 with no extras, so TopActivity reads position 0 and a null title and
        // falls back to its first tab.
        easyTipDragView.setOnCompleteCallback(new EasyTipDragView.OnCompleteCallback() { //点击完成按钮的回调
            @Override
            public void onComplete(ArrayList<Tip> currentDataList) {
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }
        });
        // The editor opens at once, which is why onKeyDown offers the back key to the widget
        // first.
        easyTipDragView.open();
    }

    /**
     * 吐丝
     *
     * @param msg
     */
    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取所有分类
     */
    public void getAllType() {
        String url = Api.GET_URL_ALLTYPE;
        // Page 5 asks the category endpoint; every other page asks the all-type endpoint, and both
        // send the page's store key as "type".
        if (pager == 5) {
            url = Api.GET_URL_GETCATEGORY;
        }
        PostRequest request = OkGo.post(url)
                .tag(this)
                .params("type", TitleType.getKey((byte) pager))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new CacheCallBack(this, false) {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                Log.e(TAG, "获取主题分类: " + json);
                typeModel = GsonUtil.fromJson(json, GetTpeModel.class);
                List<Tip> dragTips = new ArrayList<Tip>();
                // Pages 1 and 5 always start the drag list with a fixed "热门" tile whose id is "1",
                // whatever the store holds.
                if (pager == 1 || pager == 5) {//加载热门
                    SimpleTitleTip hotTip = new SimpleTitleTip();
                    hotTip.setId("1");
                    hotTip.setTip("热门");
                    dragTips.add(hotTip);
                }
                List<Tip> addTips = new ArrayList<Tip>();
                if (typeModel.getStatus() == MyConstants.HTTP_SUCCESS) {
                    for (int i = 0; i < typeModel.getList().size(); i++) {
                        // Entries titled "视频" go into neither list, but they still use up an index
                        // i, so they count against the first-run cutoff below.
                        if (!typeModel.getList().get(i).getTitle().equals("视频")) {
                            // nothingSaved is read once in initView; the seeding below writes to config
                            // but does not clear the flag, so a cache hit followed by a network
                            // success takes this branch again.
                            if (nothingSaved) {
                                // On a first visit indices 0 through 5 become chosen tiles and are
                                // written to the store, up to six tiles. If "视频" sits at index 2,
                                // only five are seeded.
                                if (i <= 5) {
                                    SimpleTitleTip tip = new SimpleTitleTip();
                                    tip.setId(typeModel.getList().get(i).getTid());
                                    tip.setTip(typeModel.getList().get(i).getTitle());
                                    config.put(typeModel.getList().get(i).getTid(), true);
                                    dragTips.add(tip);
                                } else {
                                    SimpleTitleTip tip = new SimpleTitleTip();
                                    tip.setId(typeModel.getList().get(i).getTid());
                                    tip.setTip(typeModel.getList().get(i).getTitle());
                                    addTips.add(tip);
                                }
                            } else {
                                // On later visits a category is chosen only if its tid is a key in
                                // the store; every other category goes to the add area.
                                if (config.contains(typeModel.getList().get(i).getTid())) {
                                    SimpleTitleTip tip = new SimpleTitleTip();
                                    tip.setId(typeModel.getList().get(i).getTid());
                                    tip.setTip(typeModel.getList().get(i).getTitle());
                                    dragTips.add(tip);
                                } else {
                                    SimpleTitleTip tip = new SimpleTitleTip();
                                    tip.setId(typeModel.getList().get(i).getTid());
                                    tip.setTip(typeModel.getList().get(i).getTitle());
                                    addTips.add(tip);
                                }
                            }
                        }
                    }
                }
                easyTipDragView.setAddData(addTips);
                easyTipDragView.setDragData(dragTips);
            }

            //缓存执行
            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // A cache delivery has no Response; this onSuccess reads only the json.
                onSuccess(s, call, null);
            }
        });
    }

    /**
     * 处理回退事件
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // True means this activity consumed the key event.
        boolean flag = true;//是否处理
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (easyTipDragView.isOpen()) {//处于开启状态时由控件先处理back事件
                    // If the widget does not use back (for example, nothing is being dragged), the
                    // screen closes with result 1, the same as complete.
                    if (!easyTipDragView.onKeyBackDown()) {//控件未处理back事件，则返回结果并关闭
                        Intent intent = new Intent();
                        setResult(1, intent);
                        finish();
                    }
                } else {//不处于open状态，不处理，把事件交给onKeyDown方法处理，并回退
                    // While the editor is closed, back goes to the default handling, which
                    // finishes without setting a result, so the caller sees no result 1.
                    flag = false;
                }
                break;
            default:
                flag = false;
                break;
        }
        if (flag) {
            return flag;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
