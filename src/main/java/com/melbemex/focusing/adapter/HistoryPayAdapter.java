package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.ProfitModel;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;

import java.util.List;

/**
 * Rows come from ProfitModel.ListBean; with the (context, data, page, biaoji) constructor the
 * layout for each row is chosen by the multi-type delegate rather than a single layout id.
 */
public class HistoryPayAdapter extends BaseQuickAdapter<ProfitModel.ListBean, BaseViewHolder> {
    private int pages;
    private Context mContext;
    private int biaoji = 0;
    private String title;

    public HistoryPayAdapter(Context context, int layoutResId, List<ProfitModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }


    public HistoryPayAdapter(Context context,  List<ProfitModel.ListBean> data,int page,int biaoji) {
        super(  data);
        mContext = context;
        this.pages=page;
        this.biaoji=biaoji;
        setMultiTypeDelegate(new MultiTypeDelegate<ProfitModel.ListBean>() {
            @Override
            protected int getItemType(ProfitModel.ListBean news) {
                switch (pages){
                    // Pages 0 and 3 share one rule: biaoji 1 selects the superior-product layout
                    // (944), anything else the left layout (744).
                    case 0:return  biaoji==1?944:744;
                    case 1:return  455;
                    case 2:return  697;
                    case 3:return biaoji==1?944:744;
                    case 4:
                        // On page 4 the layout depends on the item itself: no tphoto gives 435, a
                        // tphoto gives 15, so one list can mix both types.
                        if (StringUtil.isNullOrEmpty(news.getTphoto())){
                            return  435;
                        }else {
                            return 15;
                        }
                }
                // Any page value outside 0 to 4 falls back to 744.
                return 744;
            }
        });
        // Every type getItemType can return must be registered here; 550, 721, 355, 159 and 336
        // are registered although the delegate never returns them.
        getMultiTypeDelegate().registerItemType(944,R.layout.superiorproduct_item).registerItemType(455,R.layout.item_mine_left_de)
                .registerItemType(697,R.layout.item_mine_left_de)
                .registerItemType(744,R.layout.item_mine_left)
                .registerItemType(550,R.layout.item_mine_right)
                .registerItemType(15,R.layout.item_mine_right_bottom)
                .registerItemType(721,R.layout.item_mine_right_bottom)
                .registerItemType(435,R.layout.item_mine_right_bottom)
                .registerItemType(355,R.layout.item_mine_right_bottom)
                .registerItemType(159,R.layout.item_mine_right_bottom)
                .registerItemType(336,R.layout.item_mine_right_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitModel.ListBean item) {
        // These three run for every type, so each registered layout is expected to contain
        // tv_title and iv_img.
        helper.addOnClickListener(R.id.item_mine_delete);
        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtils.load(mContext, item.getTphoto(), (ImageView) helper.getView(R.id.iv_img));
        switch (helper.getItemViewType()) {
            case 15:
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick())).setText(R.id.tv_time, String.valueOf(item.getCnum()));
                // getTitle() is null until setTitle is called, and equals on null throws; set the
                // title before the first bind on types 15 and 435.
                if (getTitle().equals("史记")) {
                    helper.setVisible(R.id.item_mine_delete, false);
                    helper.setVisible(R.id.item_mine_video, false);
                    helper.setVisible(R.id.tv_time, false);
                    helper.setVisible(R.id.item_tv_dp, false);
                } else {
                    helper.setVisible(R.id.item_mine_video, false);
                }
                // The date is forced visible each bind because recycled holders of this type may
                // carry earlier visibility changes.
                helper.getView(R.id.item_tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tv_date, item.getAtime());
                break;
            case 435:
                helper.setGone(R.id.item_re, false);
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick())).setText(R.id.tv_time, String.valueOf(item.getCnum()));
                helper.setGone(R.id.item_re, false);
                if (getTitle().equals("史记")) {
                    helper.setVisible(R.id.item_mine_delete, false);
                } else {
                    helper.setVisible(R.id.item_mine_delete, true);
                }
                break;
            case 721:
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick()));
                helper.setVisible(R.id.item_mine_delete, false);
                helper.setVisible(R.id.item_mine_video, false);
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.item_tv_dp, false);
                break;
            case 355:
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick()));
                helper.setGone(R.id.item_re, false);
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.item_tv_dp, false);
                helper.setVisible(R.id.item_mine_delete, false);
                break;
            case 336:
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.item_tv_dp, false);
                helper.setVisible(R.id.item_mine_delete, false);
                break;
            case 744:
                helper.setText(R.id.item_tv_left_browse, String.valueOf(item.getCnum()));
                helper.setVisible(R.id.item_tv_dp, false);
                helper.setVisible(R.id.tv_time, false);
                break;
            case 455:
                helper.setText(R.id.tv_comment_num, String.valueOf(item.getCnum())).setText(R.id.tv_time, item.getShang());
                break;
            case 697:
                helper.setText(R.id.tv_comment_num, String.valueOf(item.getCnum())).setText(R.id.tv_time, item.getShang());
                ImageView view = helper.getView(R.id.item_shouyi);
                view.setBackgroundResource(R.drawable.icon_mine_shouyi);
                break;
            case 944:
                // getUser() is dereferenced twice without a check, so type 944 rows need a user
                // object.
                helper.setText(R.id.nickname, item.getUser().getNickname()).setText(R.id.tv_title, item.getTitle()).setText(R.id.is_original, String.valueOf(item.getFnum()));
                GlideUtils.load(mContext, item.getUser().getHeadpic(), (ImageView) helper.getView(R.id.headpic));
                // This image uses Glide directly instead of GlideUtils, unlike the other images.
                Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.image_icon));
                break;
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
