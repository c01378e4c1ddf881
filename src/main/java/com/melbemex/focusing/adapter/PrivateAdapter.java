/*
 * Binds private-post items in a two-layout list and decides for each post whether to show its imgs
 * list or its pics list. Layout choice depends only on whether the item has a video URL. convert
 * first binds the avatar, summary, nickname, counters and like icon common to both layouts. It
 * then fills either a nine-grid of ImageInfo entries or a landscape or portrait video cover.
 * Clicks on the like, reply and fee areas, and on the video covers and start buttons, are only
 * registered here; they reach whatever child-click listener the owner sets on the adapter.
 */
package com.melbemex.focusing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.orhanobut.logger.Logger;
import com.melbemex.focusing.R;
import com.melbemex.focusing.bean.request.GetPriivacyModel;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.ninegridview.ImageInfo;
import com.melbemex.focusing.ninegridview.NineGridView;
import com.melbemex.focusing.ninegridview.preview.NineGridViewClickAdapter;
import com.melbemex.focusing.utils.GlideUtils;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.UrlUtils;
import com.melbemex.focusing.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter for private posts: items without a video use the image-grid layout PIRVATE_IMG,
 * items with one use the video layout PIRVATE_VIDEO.
 */
public class PrivateAdapter extends BaseQuickAdapter<GetPriivacyModel.ListBean, BaseViewHolder> {

    /**
     * Context used for Glide loading and passed on to the nine-grid click adapter.
     */
    private Context mContext;
    /**
     * Recomputed for each video row before it is read, so a value left from an earlier row never
     * picks a cover.
     */
    private boolean needShang=false;
    private String mvid;
    private int index;

    public PrivateAdapter(Context context, List<GetPriivacyModel.ListBean> data) {
        super(data);
        mContext = context;
        index = 0;
        setMultiTypeDelegate(new MultiTypeDelegate<GetPriivacyModel.ListBean>() {
            @Override
            protected int getItemType(GetPriivacyModel.ListBean news) {
                int itemType;
                // An item counts as a video post only when its video URL passes this check;
                // otherwise, and for any unexpected value via default, it gets the image layout.
                if (StringUtil.isNullOrEmpty(news.getVideo())){//没有视频
                    itemType=1;
                }else{//视频
                    itemType=2;
                }
                switch (itemType) {
                    case 2:
                        return MyConstants.PIRVATE_VIDEO;
                    case 1:
                    default:
                        return MyConstants.PIRVATE_IMG;

                }
            }
        });
        getMultiTypeDelegate().registerItemType(MyConstants.PIRVATE_IMG, R.layout.item_private_img)
                .registerItemType(MyConstants.PIRVATE_VIDEO, R.layout.item_private_video);
    }

    @Override
    public void replaceData(@NonNull Collection<? extends GetPriivacyModel.ListBean> data) {
        // Reset before delegating so the counter restarts with the new list.
        index = 0;
        super.replaceData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPriivacyModel.ListBean news) {
        //不管有没有图片都执行的东西
        helper.addOnClickListener(R.id.ll_private_xihuan)
                .addOnClickListener(R.id.ll_private_liuyan)
                .addOnClickListener(R.id.ll_private_guankan);

        ImageView img=helper.getView(R.id.avatar);
        // getUser() must be non-null, since both the avatar and the nickname read from it.
        GlideUtils.load(mContext, news.getUser().getHeadpic(), img);//头像
        ExpandTextView item_main_content=helper.getView(R.id.item_private_content);
        item_main_content.setText(UrlUtils.formatUrlString(news.getSummary()));//消息内容

        helper.setText(R.id.tv_private_nick, news.getUser().getNickname())//昵称
                .setText(R.id.tv_private_time, news.getAtime())//发布时间
                .setText(R.id.tv_private_xihuan, news.getFnum()+"喜欢")
                .setText(R.id.tv_private_liuyan, news.getCnum()+"问答")
                .setText(R.id.tv_private_guankan, news.getFee()+"付费");
        ImageView zan=helper.getView(R.id.iv_private_xihuan);
        if (news.getIs_zan()==1){
            zan.setBackgroundResource(R.drawable.collected);
        }else{
            zan.setBackgroundResource(R.drawable.icon_unenjoy2);
        }

        switch (helper.getItemViewType()) {
            case MyConstants.PIRVATE_IMG://有图片
                List<ImageInfo> imageInfo = new ArrayList<>();
                List<String> imageDetails = new ArrayList<>();
                // Worked example: fee "0" uses imgs; fee "5" with is_shang 0 uses pics; fee "5"
                // with is_shang 1 uses imgs.
                if(news.getFee().equals("0")){//0免费的
                    imageDetails=news.getImgs();
                }else{//收费的根据是否打赏取图片
                    if (news.getIs_shang()==0){//打赏判断
                        imageDetails=news.getPics();
                    }else{
                        imageDetails=news.getImgs();
                    }
                 }
                // A null list leaves imageInfo empty, so the grid gets no images.
                if (imageDetails != null) {
                    Logger.d("图片地址1:"+imageDetails.size());
                    for (String str:imageDetails
                         ) {
                        Logger.d("图片地址2:"+str);
                    }
                    // Each URL serves as both thumbnail and large image, and every entry carries
                    // the post id, like flag and reply count.
                    for (int i=0;i<imageDetails.size();++i) {
                        String detail = imageDetails.get(i);
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(detail);
                        info.setBigImageUrl(detail);
                        info.setVid(news.getId());
                        info.setIs_zan(String.valueOf(news.getIs_zan()));
                        info.setCnum(news.getCnum());
                        // cons is matched to images by position; with 3 images and 2 cons entries
                        // the third image gets an empty string.
                        if (i>=news.getCons().size()){//防止数字越界进行简单的处理
                            info.setCons("");
                        }else{
                            info.setCons(news.getCons().get(i));
                        }
                        imageInfo.add(info);
                    }
                }
                for (ImageInfo in:imageInfo
                     ) {
                    Logger.d("图片地址3:"+in.toString());
                }
                NineGridView nineGridView = helper.getView(R.id.nineGrid);
               // Same rule as the image choice above: true only for a nonzero fee with is_shang 0,
               // and handed to the click adapter together with the post.
               boolean isshang=false;
                if(news.getFee().equalsIgnoreCase("0")){//收费价格0代表都免费
                    isshang=false;
                }else{//没打赏才需要打赏
                    if (news.getIs_shang()==0){
                        isshang=true;
                    }else{
                        isshang=false;
                    }
                }
                NineGridViewClickAdapter nineGridViewClickAdapter = new NineGridViewClickAdapter(mContext, imageInfo,isshang,news);
                nineGridView.setAdapter(nineGridViewClickAdapter);
                break;
            case MyConstants.PIRVATE_VIDEO://播放视频

               // Video rows also register both covers and both start buttons, one pair for each
               // orientation.
               helper.addOnClickListener(R.id.img_private_bg)
                       .addOnClickListener(R.id.img_private_bg2)
                       .addOnClickListener(R.id.img_private_start)
                       .addOnClickListener(R.id.img_private_start2);
                   // needShang follows the same fee and is_shang rule as isshang in the image
                   // case.
                   if (news.getFee().equalsIgnoreCase("0")){//收费价格0代表都免费
                       needShang=false;
                   }else{//没打赏才需要打赏
                       if (1==news.getIs_shang()){
                           needShang=false;
                       }else{
                           needShang=true;
                       }
                   }
                   // is_hs 1 shows primary_re1 with cover img_private_bg; any other value shows
                   // primary_re2 with img_private_bg2. Either cover loads the first entry of pics
                   // when a reward is needed, otherwise the first entry of imgs.
                   if (news.getIs_hs()==1){//代表横屏
                       helper.setVisible(R.id.primary_re1,true);
                       helper.setGone(R.id.primary_re2,false);
                       ImageView box=helper.getView(R.id.img_private_bg);
                       if (needShang){
                           GlideUtils.load(mContext, news.getPics().get(0), box);
                       }else{
                           GlideUtils.load(mContext, news.getImgs().get(0), box);
                       }

                   }else{
                       helper.setVisible(R.id.primary_re1,false);
                       helper.setGone(R.id.primary_re2,true);
                       ImageView box2=helper.getView(R.id.img_private_bg2);
                       if (needShang){
                           GlideUtils.load(mContext, news.getPics().get(0), box2);
                       }else{
                           GlideUtils.load(mContext, news.getImgs().get(0), box2);
                       }

                   }

                break;
            default:
        }

    }
}
