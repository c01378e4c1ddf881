package com.melbemex.focusing.api;

/**
 * 请求接口
 */

public class Api {
    /**
     * Every GET_URL_* constant below is built from this value when the class initializes, so
     * reassigning URL at runtime leaves them unchanged; only a change to this initializer moves
     * all endpoints together. The system property "focusing.api", when set before this class
     * loads, replaces the default address. Each endpoint is the base path plus one action name, e.g. URL +
     * "login" ends in ".../api/login".
     */
    private static String URL = System.getProperty("focusing.api", "https://api-host.example/admin.php/api/");

    /** The host of URL, e.g. "https://api-host.example/": the pages below follow the same setting. */
    private static final String HOST = URL.substring(0, URL.indexOf("admin.php/api/"));

    /**
     * Template for String.format with two %s arguments, filled in order; the literal "1" is a
     * fixed third path segment. Passing fewer than two arguments throws
     * MissingFormatArgumentException.
     */
    public static String H5URL = HOST + "wap.php/details/%s/%s/1";

    /**
     * Same two-argument template as H5URL but without the trailing fixed segment, so the two
     * produce different pages for the same arguments.
     */
    public static String H5URL_DETAIL = HOST + "wap.php/details/%s/%s";

    /**
     * Unlike the other bases this one uses http rather than https, and it is a plain prefix, not a
     * format template; callers append to it directly.
     */
    public static String URL_SHARE_CODE = HOST.replaceFirst("^https:", "http:") + "wap.php/shares/";

    //设置邀请码
    public static final String GET_URL_SET_CODE = URL + "setycode";
    //获取邀请码列表
    public static final String GET_URL_YQLIST = URL + "yqlist";
    //写真要求列表
    public static final String GET_URL_BUT_YOU_LIST = URL + "buyYoulist";
    //所有资源类型
    public static final String GET_URL_ALLTYPE = URL + "getTypes";
    //获取底片/婚纱秀资源/roub
    public static final String GET_URL_GETYOU = URL + "getYou";
    //获取生活秀/资源大图/飞去旅游等
    public static final String GET_URL_GETINFO = URL + "getInfo";
    //获取召集令信息列表
    public static final String GET_URL_GETHIRE = URL + "getHire";
    //获取分类
    public static final String GET_URL_GETCATEGORY = URL + "getCategory";
    //获取分类列表
    public static final String GET_URL_GETCATELIST = URL + "getCatelist";
    //获取分类解释
    public static final String GET_URL_GETBAIKE = URL + "getBaike";
    //发送短信
    public static final String GET_URL_SENDMSG = URL + "sendMsg";
    //登录
    public static final String GET_URL_LOGIN = URL + "login";
    //绑定手机号
    public static final String GET_URL_BINDMOBILE = URL + "bindMobile";
    //解绑手机号
    public static final String GET_URL_UNBINDMOBILE = URL + "unBindMobile";
    //修改个人资料
    public static final String GET_URL_EDITUSER = URL + "editUser";
    //添加发布底片/婚纱秀/资源大图/摄影任务/Roub/约拍
    public static final String GET_URL_ADDINFO = URL + "addInfo";
    //轮播图
    public static final String GET_URL_BANNER = URL + "banner";
    //资源投票详情
    public static final String GET_URL_DETAILS = URL + "details";
    //兑换金币
    public static final String GET_URL_COINBUY = URL + "coinBuy";
    //加载评论
    public static final String GET_URL_INFOTOCOMMENTS = URL + "infoToComments";
    //获取评论
    public static final String GET_URL_getComments = URL + "getComments";
    //添加评论
    public static final String GET_URL_ADDCOMMENTS = URL + "addComments";
    //设置显示个数
    public static final String GET_URL_SETZHONG = URL + "setZhong";
    //查看
    public static final String GET_URL_SEE = URL + "see";
    //打赏
    public static final String GET_URL_dashang = URL + "dashang";
    //关注
    public static final String GET_URL_guanzhu = URL + "guanzhu";
    //收藏
    public static final String GET_URL_FAVORITES = URL + "favorites";
    //点赞
    public static final String GET_URL_DIANZAN = URL + "dianZan";
    //获取用户信息
    public static final String GET_URL_getUser = URL + "getUser";
    //访客
    public static final String GET_URL_VISTOR = URL + "vistor";
    //获取必须信息
    public static final String GET_URL_GETBILI = URL + "getBili";
    //敏感词
    public static final String GET_URL_SETKEYS = URL + "setKeys";
    //签到
    public static final String GET_URL_SIGNKEYS = URL + "signKeys";
    //转发
    public static final String GET_URL_ZHUAN = URL + "zhuan";
    //添加银行卡
    public static final String GET_URL_ADDCARD = URL + "addCard";
    //删除银行卡
    public static final String GET_URL_DELCARD = URL + "delCard";
    //银行卡列表
    public static final String GET_URL_CARDLIST = URL + "cardlist";
    //审核
    public static final String GET_URL_ADDAUDIT = URL + "addAudit";
    //打赏列表
    public static final String GET_URL_SHANGLIST = URL + "shanglist";
    //收到的打赏
    public static final String GET_URL_SHOULIST = URL + "shoulist";
    //到期列表
    public static final String GET_URL_EXPLIST = URL + "explist";
    //积分列表
    public static final String GET_URL_SCORELIST = URL + "scorelist";
    //个人动态信息
    public static final String GET_URL_MYINFO = URL + "myInfo";
    //我的收藏
    public static final String GET_URL_MYFAVORITES = URL + "myFavorites";
    //提交订单
    public static final String GET_URL_CHECKORDER = URL + "checkOrder";

    //模块权限
    public static final String GET_URL_GETPRIVACY = URL + "getPrivacy";
    //设置模块权限
    public static final String GET_URL_ADDPRIVACY = URL + "addprivacy";
    //删除信息
    public static final String GET_URL_DELINFO = URL + "delInfo";
    //已彩信息/获取原片信息/审核成功/上传修片成功/正在修片/审核不通过/重新修片
    public static final String GET_URL_PBINFO = URL + "pbInfo";
    //圈投票排行
    public static final String GET_URL_VOTES = URL + "votes";
    //提现
    public static final String GET_URL_TIXIAN = URL + "tixian";
    //提现列表
    public static final String GET_URL_TILIST = URL + "tilist";
    //支付金币
    public static final String GET_URL_PAYCOIN = URL + "payCoin";
    //金币支付列表
    public static final String GET_URL_PAYLIST = URL + "paylist";
    //发布圈子
    public static final String GET_URL_ADDQUAN = URL + "addquan";
    //圈子详情
    public static final String GET_URL_QUANDETAIL = URL + "quandetail";
    //修改圈子资料
    public static final String GET_URL_EDITQUAN = URL + "editquan";
    //加入圈子
    public static final String GET_URL_JOINQUAN = URL + "joinquan";
    //加入圈子加密方式/资源方投放信息押金
    public static final String GET_URL_STQUSER = URL + "stquser";
    //退出圈子
    public static final String GET_URL_EXITQUAN = URL + "exitquan";
    //提交资源到圈子
    public static final String GET_URL_TIQUAN = URL + "tiquan";
    //圈子列表
    public static final String GET_URL_QUANLIST = URL + "quanlist";
    //圈成员列表
    public static final String GET_URL_QUSERLIST = URL + "quserlist";
    //圈子申请状态
    public static final String GET_URL_QUANSTATUS = URL + "quanStatus";
    //我的圈子
    public static final String GET_URL_MYQUAN = URL + "myQuan";
    //朋友申请
    public static final String GET_URL_GETFRIENDS = URL + "getFriends";
    //删除好友
    public static final String GET_URL_DELFRIEND = URL + "delFriend";
    //申请加入圈子
    public static final String GET_URL_SQUSER = URL + "sqUser";
    //上传图片
    public static final String GET_URL_UPLOADS = URL + "uploads";
    //消息推送
    public static final String GET_URL_NOTICES = URL + "notices";
    //我的钱包
    public static final String GET_URL_MYWALLET = URL + "myWallet";
    //获取一条信息
    public static final String GET_URL_GETONE = URL + "getOne";
    //反馈列表
    public static final String GET_URL_FEELIST = URL + "feelist";
    //圈子标题
    public static final String GET_URL_TITLE = URL + "getFocus";
    //添加好友
    public static final String GET_URL_ADDFRIENDS = URL + "addFriends";
}
