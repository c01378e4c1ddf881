/*
 * Holds app-wide constants read by other code: a storage folder path, a refresh interval and image
 * limit, codes for activity requests and handler messages, string keys, integer item type codes, a
 * video URL template and a success status. Everything except IM_PASSWORD is static final, so that
 * field is the only one whose value can change at runtime.
 */
package com.melbemex.focusing.constants;

import android.os.Environment;

public class MyConstants {

    /**
     * Evaluated once when the class is first loaded, so the path uses whatever external storage
     * root exists at that moment, with the folder name appended.
     */
    public static final String IMG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/WerbNews";

    /**
     * Not final, unlike its neighbours, so any code can overwrite it and later readers see the new
     * value.
     */
    public static String IM_PASSWORD = "IM_PASSWORD_PLACEHOLDER";

    /**
     * Multiplying by 1.00 makes the value the double 60.0 rather than an int.
     */
    public static final double intervalTime = 60*1.00;// 定时刷新时间

    public static final int maxImgCounts= 20;// 设置发布图片的最大数量

    /**
     * Request codes 100 and 101 differ, so a result callback can tell the two requests apart.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    public static final int REQUEST_CODE_PREVIEW= 101;

    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * The three message codes 1, 2 and 3 are distinct, so a handler can branch on each load state.
     */
    public static final int MSG_LOAD_DATA = 1;

    public static final int MSG_LOAD_SUCCESS = 2;

    public static final int MSG_LOAD_FAILED = 3;

    public static final String UNSELECTED_CHANNEL_JSON = "unselectChannelJson";

    public static final String SELECTED_CHANNEL_JSON = "selectedChannelJson";

    public static final String CHANNEL_CODE = "channelCode";

    public static final String IS_VIDEO_LIST = "isVideoList";

    public static final String ARTICLE_GENRE_AD = "ad";//头条广告的ARTICLE_GENRE值

    public static final String ARTICLE_GENRE_VIDEO = "video";//头条视频的ARTICLE_GENRE值

    public static final String TAG_MOVIE = "video_movie";

    /**
     * 未关注情况下无图视频列表
     */
    private static final int TEXT_MARQUEE_NEWS = 492;

    /**
     * Every item type number from here down to MIne_TEXT_NO_DELETE is distinct, including the
     * private one above, so a switch over them can separate every case; a new type needs an unused
     * value.
     */
    public static final int MINE_VIDEO = 159;

    public static final int TEXT_NEWS = 100;

    /**
     * 未关注情况下大图单图
     */
    public static final int RIGHT_PIC_VIDEO_NEWS = 300;

    /**
     * 未关注情况下三图
     */
    public static final int THREE_PICS_NEWS = 400;

    /**
     * 未关注情况下中图单图
     */
    public static final int CENTER_SINGLE_PIC_NEWS = 200;

    /**
     * 关注无图
     */
    public static final int IMG_NEWS = 600;

    /**
     * 关注中图
     */
    public static final int LEFT_SINGLE_PIC_NEWS = 700;

    /**
     * 关注列表视频
     */
    public static final int LEFT_VIDEO = 1000;

    /**
     * 未登录状态下图片显示
     */
    public static final int MINE_LEFT_IMG = 744;

    /**
     * 判断登入用户是否等于你的ID，是我的话就不需要关注你按钮
     */

    public static final int MINE_YOU = 944;

    /**
     * 不是不是自己图片没有删除按钮
     */
    public static final int MINE_LEFT_IMG_DE = 455;

    /**
     * 视频默认图片，且不是自己，没有删除按钮
     */
    public static final int PIRVATE_VIDEO =658;

    /**
     * 图片默认图片，且不是自己
     * 带删除按钮
     */
    public static final int PIRVATE_IMG  = 699;

    /**
     * 图片默认图片，是自己，没有删除
     */
    public static final int MINE_LEFT_IMG_DE_SY = 697;

    /**
     * 右侧图片
     */
    public static final int MINE_RIGHT_IMG = 550;

    /**
     * 文字
     */
    public static final int MINE_TEXT = 435;


    /**
     * 右下角图标
     */
    public static final int MINE_RIGHT_BOTTOM_IMG  = 15;


    /**
     * 不是自己的视频列表没有删除按钮
     */
    public static final int MIne_VIDEO_NO_DELETE=336;

    /**
     * 转发了别人的视频没有删除
     */
    public static final int MINE_RIGHT_NO_DELETE =721;

    /**
     * 没有删除按钮
     */
    public static final int MIne_TEXT_NO_DELETE=355;

    /**
     * These result request codes (946, 243, 249, 572, 502) differ from each other and from 100 and
     * 101.
     */
    public static final int onActivityResult_To_Creame = 946;


    public static final int onActivityResult_To_Video = 243;
    //由我的扩大来的
    public static final int onActivityResult_To_Expand = 249;

    /**
     * 我的扩大来的修改界面
     */

    public static final int onActivityResult_To_Editname = 572;
    /**
     * 地址选择页面
     */
    public static final int onActivityResult_To_LocationListActivity = 502;

    /**
     *URL地址
     */
    public static final String URL_VIDEO = "/video/urls/v/1/toutiao/mp4/%s?r=%s";

    public static final int HTTP_SUCCESS = 1;

    public static final String WX_APPID  = "WX_APPID_PLACEHOLDER";






}
