/*
 * Fills each row of a BaseQuickAdapter list with one ProfitModel.ListBean and picks the row's
 * layout through a MultiTypeDelegate. The second constructor sets a page number and the biaoji
 * flag. The delegate turns these into a view-type constant, and on page 4 it also looks at the
 * item's tphoto. Each constant is registered to a layout resource. convert first fills the views
 * every type shares: the delete-button click, the title and the main image. It then sets texts and
 * visibility for the row's type. For two of the types it compares the adapter-wide title field,
 * which setTitle fills.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.melbemex.focusing.R;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.bean.request.ProfitModel;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;

import java.util.List;

public class HistoryPayAdapter extends BaseQuickAdapter<ProfitModel.ListBean, BaseViewHolder> {
    /**
     * Page selector read by getItemType on every call; it is only set in the second constructor
     * and has no setter, so another page needs a new adapter.
     */
    private int pages;
    private Context mContext;
    /**
     * A value of 1 selects MINE_YOU on pages 0 and 3; it stays 0 when the first constructor is
     * used.
     */
    private int biaoji = 0;
    /**
     * One value shared by all rows; convert compares it with a fixed literal to decide which
     * controls to hide.
     */
    private String title;

    /**
     * Installs no MultiTypeDelegate, so every row inflates layoutResId and pages and biaoji keep
     * their default 0.
     */
    public HistoryPayAdapter(Context context, int layoutResId, List<ProfitModel.ListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }


    /**
     * Example: page 4 with an item whose tphoto is empty gives MINE_TEXT, which is registered
     * below to item_mine_right_bottom.
     */
    public HistoryPayAdapter(Context context,  List<ProfitModel.ListBean> data,int page,int biaoji) {
        super(  data);
        mContext = context;
        this.pages=page;
        this.biaoji=biaoji;
        setMultiTypeDelegate(new MultiTypeDelegate<ProfitModel.ListBean>() {
            @Override
            protected int getItemType(ProfitModel.ListBean news) {
                // The anonymous delegate reads the fields, which are assigned just above, before
                // it is created; e.g. pages 1 yields MINE_LEFT_IMG_DE for every item.
                switch (pages){
                    // Pages 0 and 3 share one rule: biaoji 1 selects the superior-product layout
                    // (MINE_YOU), anything else the left layout (MINE_LEFT_IMG).
                    case 0:return  biaoji==1?MyConstants.MINE_YOU:MyConstants.MINE_LEFT_IMG;
                    // MINE_LEFT_IMG_DE and MINE_LEFT_IMG_DE_SY share the item_mine_left_de layout;
                    // the separate type lets convert add the item_shouyi icon for page 2 only.
                    case 1:return  MyConstants.MINE_LEFT_IMG_DE;
                    case 2:return  MyConstants.MINE_LEFT_IMG_DE_SY;
                    case 3:return biaoji==1?MyConstants.MINE_YOU:MyConstants.MINE_LEFT_IMG;
                    case 4:
                        // On page 4 the layout depends on the item itself: no tphoto gives
                        // MINE_TEXT, a tphoto gives MINE_RIGHT_BOTTOM_IMG, so one list can mix
                        // both types.
                        if (StringUtil.isNullOrEmpty(news.getTphoto())){
                            return  MyConstants.MINE_TEXT;
                        }else {
                            return MyConstants.MINE_RIGHT_BOTTOM_IMG;
                        }
                }
                // Any page value outside 0 to 4 falls back to MINE_LEFT_IMG.
                return MyConstants.MINE_LEFT_IMG;
            }
        });
        // Every type getItemType can return must be registered here; MINE_RIGHT_IMG,
        // MINE_RIGHT_NO_DELETE, MIne_TEXT_NO_DELETE, MINE_VIDEO and MIne_VIDEO_NO_DELETE are
        // registered although the delegate never returns them.
        getMultiTypeDelegate().registerItemType(MyConstants.MINE_YOU,R.layout.superiorproduct_item)
                .registerItemType(MyConstants.MINE_LEFT_IMG_DE,R.layout.item_mine_left_de)
                .registerItemType(MyConstants.MINE_LEFT_IMG_DE_SY,R.layout.item_mine_left_de)
                .registerItemType(MyConstants.MINE_LEFT_IMG,R.layout.item_mine_left)
                .registerItemType(MyConstants.MINE_RIGHT_IMG,R.layout.item_mine_right)
                .registerItemType(MyConstants.MINE_RIGHT_BOTTOM_IMG,R.layout.item_mine_right_bottom)
                .registerItemType(MyConstants.MINE_RIGHT_NO_DELETE,R.layout.item_mine_right_bottom)
                .registerItemType(MyConstants.MINE_TEXT,R.layout.item_mine_right_bottom)
                .registerItemType(MyConstants.MIne_TEXT_NO_DELETE,R.layout.item_mine_right_bottom)
                .registerItemType(MyConstants.MINE_VIDEO,R.layout.item_mine_right_bottom)
                .registerItemType(MyConstants.MIne_VIDEO_NO_DELETE,R.layout.item_mine_right_bottom);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitModel.ListBean item) {
        // These steps run for every view type before the switch; the delete click reaches the
        // owner through the adapter's item-child click listener.
        helper.addOnClickListener(R.id.item_mine_delete);
        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtils.load(mContext, item.getTphoto(), (ImageView) helper.getView(R.id.iv_img));
        // The type comes from the delegate; registered types with no case here, such as
        // MINE_RIGHT_IMG or MINE_VIDEO, get only the common steps above.
        switch (helper.getItemViewType()) {
            case MyConstants.MINE_RIGHT_BOTTOM_IMG:
                // The click count goes to the browse field and cnum goes to tv_time.
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick())).setText(R.id.tv_time, String.valueOf(item.getCnum()));
                // getTitle() is null until setTitle is called, and equals on null throws; set the
                // title before the first bind on types MINE_RIGHT_BOTTOM_IMG and MINE_TEXT.
                if (getTitle().equals("史记")) {
                    // When the title matches, all four controls are hidden, so the row shows no
                    // delete, video, time or dp view; otherwise only the video icon is hidden.
                    helper.setVisible(R.id.item_mine_delete, false);
                    helper.setVisible(R.id.item_mine_video, false);
                    helper.setVisible(R.id.tv_time, false);
                    helper.setVisible(R.id.item_tv_dp, false);
                } else {
                    helper.setVisible(R.id.item_mine_video, false);
                }
                // The date view is made visible on each bind of this type before its text is set.
                helper.getView(R.id.item_tv_date).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tv_date, item.getAtime());
                break;
            case MyConstants.MINE_TEXT:
                // setGone with false makes item_re GONE, so it takes no space in the row.
                helper.setGone(R.id.item_re, false);
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick())).setText(R.id.tv_time, String.valueOf(item.getCnum()));
                helper.setGone(R.id.item_re, false);
                // Both branches set the delete button, so its visibility follows the title on
                // every bind.
                if (getTitle().equals("史记")) {
                    helper.setVisible(R.id.item_mine_delete, false);
                } else {
                    helper.setVisible(R.id.item_mine_delete, true);
                }
                break;
            case MyConstants.MINE_RIGHT_NO_DELETE:
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick()));
                helper.setVisible(R.id.item_mine_delete, false);
                helper.setVisible(R.id.item_mine_video, false);
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.item_tv_dp, false);
                break;
            case MyConstants.MIne_TEXT_NO_DELETE:
                helper.setText(R.id.item_tv_left_browse_num, String.valueOf(item.getClick()));
                helper.setGone(R.id.item_re, false);
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.item_tv_dp, false);
                helper.setVisible(R.id.item_mine_delete, false);
                break;
            case MyConstants.MIne_VIDEO_NO_DELETE:
                helper.setVisible(R.id.tv_time, false);
                helper.setVisible(R.id.item_tv_dp, false);
                helper.setVisible(R.id.item_mine_delete, false);
                break;
            case MyConstants.MINE_LEFT_IMG:
                // This type puts cnum into item_tv_left_browse, not the click count.
                helper.setText(R.id.item_tv_left_browse, String.valueOf(item.getCnum()));
                helper.setVisible(R.id.item_tv_dp, false);
                helper.setVisible(R.id.tv_time, false);
                break;
            case MyConstants.MINE_LEFT_IMG_DE:
                // Here tv_time shows the getShang() text rather than a count.
                helper.setText(R.id.tv_comment_num, String.valueOf(item.getCnum())).setText(R.id.tv_time, item.getShang());
                break;
            case MyConstants.MINE_LEFT_IMG_DE_SY:
                helper.setText(R.id.tv_comment_num, String.valueOf(item.getCnum())).setText(R.id.tv_time, item.getShang());
                // In this layout item_shouyi is an ImageView, so the generic getView result is
                // assigned straight to that type.
                ImageView view = helper.getView(R.id.item_shouyi);
                view.setBackgroundResource(R.drawable.icon_mine_shouyi);
                break;
            case MyConstants.MINE_YOU:
                // getUser() is dereferenced twice without a check, so MINE_YOU rows need a user
                // object.
                helper.setText(R.id.nickname, item.getUser().getNickname()).setText(R.id.tv_title, item.getTitle()).setText(R.id.is_original, String.valueOf(item.getFnum()));
                GlideUtils.load(mContext, item.getUser().getHeadpic(), (ImageView) helper.getView(R.id.headpic));
                // The item picture is loaded with Glide directly; the avatar above goes through
                // GlideUtils.
                Glide.with(mContext).load(item.getPic()).into((ImageView) helper.getView(R.id.image_icon));
                break;
        }
    }

    /**
     * Read by convert on each bind of MINE_RIGHT_BOTTOM_IMG and MINE_TEXT rows.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
