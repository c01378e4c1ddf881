/*
 * Binds news list items to one of several row layouts. The multi-type delegate set up in the
 * constructor picks a view type for each item and registers a layout for every type. It decides
 * from typeStr, then from the image count and the item type. convert then fills the title, counter
 * and flag views that most layouts share, followed by the images or video player of that type.
 * typeStr and page are read while binding, so callers must set them before the list is shown, or
 * refresh it after changing them.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.bean.request.GetInfoModel;
import com.melbemex.focusing.utils.GlideImageLoader;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.TimeUtils;
import com.melbemex.focusing.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<GetInfoModel.ListBean, BaseViewHolder> {

    /**
     * Context handed to Glide and GlideUtils for every image load.
     */
    private Context mContext;
    /**
     * Holds the player of the most recently bound video row; each LEFT_VIDEO bind overwrites it.
     */
    JCVideoPlayerStandard jcVideoPlayer;
    /**
     * Read by getItemType on every layout decision, so a change only affects rows whose type is
     * worked out afterwards.
     */
    private String typeStr;

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
    /**
     * Mode flag read in convert: 2 hides the ll_dian_ping area, 3 shows the reward label, and any
     * value other than 3 hides that label.
     */
    private int page=0;
    public void setPage(int page) {
        this.page=page;
    }
    /**
     * Counts convert calls since construction or the last replaceData.
     */
    private int index;
    private String mChannelCode;
    public NewsAdapter(Context context, String channelCode, List<GetInfoModel.ListBean> data) {
        super(data);
        mContext = context;
        mChannelCode = channelCode;
        index = 0;
        // The delegate returns a view type per item, and BaseQuickAdapter inflates the layout
        // registered for that type below.
        setMultiTypeDelegate(new MultiTypeDelegate<GetInfoModel.ListBean>() {
            @Override
            protected int getItemType(GetInfoModel.ListBean news) {
                int itemType = 0;
                // When typeStr is "视频" every item uses the video layout LEFT_VIDEO, whatever its
                // images; otherwise the image count and type decide.
                if (!TextUtils.isEmpty(typeStr)&&typeStr.equals("视频")){//增加视频类型
                    itemType=10;
                }else{
                    // Outside video mode getImgs() must be non-null, since size() is called on it
                    // directly.
                    if (news.getImgs().size() == 0) {
                        itemType = 0;
                    } else if (news.getImgs().size() > 0 && news.getImgs().size() < 3) {
                        if (news.getType() == 0) {
                            if (news.getImgs().size() == 1) {
                                itemType = 1;
                            } else {
                                itemType = 2;
                            }
                        } else {
                            if (news.getImgs().size() == 1) {
                                itemType = 3;
                            } else {
                                itemType = 4;
                            }
                        }
                    } else if (news.getImgs().size() >= 3) {
                        itemType = 5;
                    }
                }
                // Maps the internal type to the view type id registered below; 3 shares
                // CENTER_SINGLE_PIC_NEWS with type 1, and 6 (banner) is never produced by the
                // branches above.
                switch (itemType) {
                    case 1:
                        return MyConstants.CENTER_SINGLE_PIC_NEWS;
                    case 2:
                        return MyConstants.RIGHT_PIC_VIDEO_NEWS;
                    case 3:
                        return MyConstants.CENTER_SINGLE_PIC_NEWS;
                    case 4:
                        return MyConstants.LEFT_SINGLE_PIC_NEWS;
                    case 5:
                        return MyConstants.THREE_PICS_NEWS;
                    case 10:
                        return MyConstants.LEFT_VIDEO;
                    case 6:
                        return MyConstants.IMG_NEWS;
                    case 0:
                    default:
                        return MyConstants.TEXT_NEWS;

                }
            }
        });
        // Each view type the delegate can return needs a layout registered here, or the adapter
        // has nothing to inflate for it.
        getMultiTypeDelegate().registerItemType(MyConstants.TEXT_NEWS, R.layout.item_text_news)
                .registerItemType(MyConstants.CENTER_SINGLE_PIC_NEWS, R.layout.item_center_pic_news)
                .registerItemType(MyConstants.RIGHT_PIC_VIDEO_NEWS, R.layout.item_pic_video_news)
                .registerItemType(MyConstants.LEFT_SINGLE_PIC_NEWS, R.layout.item_left_pic_news)
                .registerItemType(MyConstants.THREE_PICS_NEWS, R.layout.item_three_pics_news)
                .registerItemType(MyConstants.IMG_NEWS, R.layout.item_banner)
                .registerItemType(MyConstants.LEFT_VIDEO, R.layout.item_video_x);
    }
    @Override
    public void replaceData(@NonNull Collection<? extends GetInfoModel.ListBean> data) {
        // Reset before delegating so the convert count restarts with the new list.
        index = 0;
        super.replaceData(data);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetInfoModel.ListBean news) {
        index++;
        // The video layout LEFT_VIDEO is filled only in its own case below; all other layouts
        // share these title, counter and flag views.
        if (helper.getItemViewType() != MyConstants.LEFT_VIDEO) {
            // A non-video row with an empty title returns here, so neither the shared views nor
            // the type-specific images below are set.
            if (TextUtils.isEmpty(news.getTitle()))
                return;
        if (page==2){//点评
            helper.setVisible(R.id.ll_dian_ping,false);//点评
        }
            if (page==3){//视频
                helper.getView(R.id.reward).setVisibility(View.VISIBLE);//打赏
                helper.setText(R.id.reward,"赏"+news.getReward()+"焦币");//赏
            }else {
                helper.getView(R.id.reward).setVisibility(View.GONE);//打赏
            }
            helper.getView(R.id.item_add_time).setVisibility(View.VISIBLE);

            // tv_comment_num receives the click count and tv_time the cnum value; the summary is
            // parsed as HTML before it is shown.
            helper.setText(R.id.tv_title, news.getTitle())
                    .setText(R.id.news_content, Html.fromHtml(news.getSummary()))
                    .setText(R.id.tv_comment_num,  String.valueOf(news.getClick()))
                    .setText(R.id.tv_time, String.valueOf(news.getCnum()))
            .setText(R.id.item_add_time,news.getAtime());

            //是否是推荐和置顶
            if (news.getIs_tj()==1){
                helper.getView(R.id.iv_re).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.iv_re).setVisibility(View.GONE);
            }
            if (news.getIs_top()==1){
                helper.getView(R.id.iv_zd).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.iv_zd).setVisibility(View.GONE);
            }
        }

        // Dispatches on the registered view type, not the internal itemType, so internal types 1
        // and 3 both reach the center-picture case.
        switch (helper.getItemViewType()) {
            case MyConstants.TEXT_NEWS:

                Logger.d("是不是就文字的数据=");

                break;
            case MyConstants.CENTER_SINGLE_PIC_NEWS:
                // 一张大图
                if (news.getType()==0){
                    helper.setVisible(R.id.iv_play, false);//视频播放的图标
                }else{
                    helper.setVisible(R.id.iv_play, true);
                }
                // This layout is only chosen with at least one image, so index 0 exists.
                GlideUtils.load(mContext, news.getImgs().get(0), (ImageView) helper.getView(R.id.iv_img));
                break;
            case MyConstants.RIGHT_PIC_VIDEO_NEWS:
                GlideUtils.load(mContext, news.getImgs().get(0), (ImageView) helper.getView(R.id.iv_img));
                break;
            // The delegate picks this layout only for three or more images, so indexes 0 to 2
            // exist; any further images are not shown.
            case MyConstants.THREE_PICS_NEWS:
                // 三张图
                GlideUtils.load(mContext, news.getImgs().get(0),  (ImageView) helper.getView(R.id.iv_img1));
                GlideUtils.load(mContext, news.getImgs().get(1),  (ImageView) helper.getView(R.id.iv_img2));
                GlideUtils.load(mContext, news.getImgs().get(2),  (ImageView) helper.getView(R.id.iv_img3));
                break;
            case MyConstants.LEFT_VIDEO:
                //视频列表加载
                helper.setText(R.id.tv_viedeo_num,news.getClick() +"次播放")
                .setText(R.id.tv_name,news.getNickname())
                .setText(R.id.tv_num, String.valueOf(news.getCnum()));

                jcVideoPlayer=helper.getView(R.id.video_data);
                // The first image URL becomes the player's thumbnail; setUp gives the player the
                // video URL in list-screen mode with the title as caption.
                Glide.with(mContext).load( news.getImgs().get(0)).into(jcVideoPlayer.thumbImageView);
                jcVideoPlayer.setUp(  news.getVideo(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, news.getTitle());
                Glide.with(mContext).load(news.getHeadpic()).into((ImageView) helper.getView(R.id.headpic));
                break;
            // Chosen for two images when the type is not 0, yet only the first image is loaded.
            case MyConstants.LEFT_SINGLE_PIC_NEWS:
                // 左图右字
                GlideUtils.load(mContext, news.getImgs().get(0), (ImageView) helper.getView(R.id.iv_img));

                break;

            default:
                break;
        }

    }

    private void dealVideo(BaseViewHolder helper,GetInfoModel news) {

        helper.setVisible(R.id.ll_title, true);
        helper.setText(R.id.tv_title, "标题1");
        //播放数
        String format =  UIUtils.getString(R.string.video_play_count);
        int count = 1000;
        String unit = "";
        if (count > 10000) {// 超过1W次播放
            count /= 10000;
            unit = "万";
        }
        helper.setText(R.id.tv_watch_count, String.format(format, count + unit));

        // 时长
        helper.setVisible(R.id.ll_duration, false).setText(R.id.tv_duration, TimeUtils.secToTime(1000));
        helper.setText(R.id.tv_author, "昵称").setText(R.id.tv_comment_count, String.valueOf(12));

        // 视频
        JCVideoPlayerStandard videoPlayer = helper.getView(R.id.video_player);
        videoPlayer.setAllControlsVisible(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        videoPlayer.tinyBackImageView.setVisibility(View.GONE);
        videoPlayer.titleTextView.setText("");

    }

    /**
     * 设置banner
     */
    private void setBander(BaseViewHolder helper, GetInfoModel.ListBean news) {

        Banner headBanner=helper.getView(R.id.head_banner);
        List<String> images = new ArrayList<>();
        images.add("http://img11.360buyimg.com/cms/jfs/t2437/194/1459556207/167646/bbc95cdc/56a582a6N037c4a1c.jpg");
        images.add("http://pic66.nipic.com/file/20150514/20186208_152955102407_2.jpg");
        images.add("http://pic.58pic.com/58pic/17/70/35/557adcd2ab3d4_1024.jpg");
        headBanner.setBannerStyle(1);
        headBanner.setIndicatorGravity(6);
        headBanner.setImageLoader(new GlideImageLoader());
        headBanner.setImages(images);
        headBanner.setBannerAnimation(Transformer.Default);
        headBanner.isAutoPlay(true);
        headBanner.setDelayTime(2000);
        headBanner.setIndicatorGravity(6);
        headBanner.start();
        headBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

    }
}
