/* Stand-in for the app's server (not in this repository): the posts of every kind, their types, and publishing (addInfo, addprivacy, getTypes). */
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The posts table that the other post areas (details, comments, likes, feeds, search, ranking,
 * history) read and extend. One Post per post of any kind; infotype is the app's TitleType key:
 * info 焦点, baike 史记, hire 悬赏, match 排行, filmbooks 影书, privacy 私密, you 优品; types also
 * hold the circles' categories (group).
 * Per-user state (favourites, likes, who paid) is kept in sets on the post; item(post, uid)
 * builds the list-item object the app's list beans read (GetInfoModel, ProfitModel, YouBean...).
 */
public final class PostArea {

    /** One post. Counters are ints here; item() sends them as strings. */
    public static class Post {
        public String id;
        /** TitleType key: info, baike, hire, match, filmbooks, privacy, you. */
        public String infotype;
        /** The author. */
        public String uid;
        /** Type ids as published: "tid" or "tid,childTid" (getTypes); for match/filmbooks the category. */
        public String types = "";
        public String title = "";
        /** Plain text shown in lists. */
        public String summary = "";
        /** The body as published: "ψ" for newlines, imageN.jpg / videoN for the uploaded files. */
        public String content = "";
        public List<String> imgs = new ArrayList<>();
        public String video = "";
        /** The video's poster. */
        public String videopic = "";
        /** 1 when the video is landscape. */
        public int is_hs;
        /** Cover picture (优品 and ranking lists): the first image or the poster. */
        public String pic = "";
        /** Coins: the bounty of a hire post, the reading fee of the others ("0" = free). */
        public String reward = "0";
        /** Deadline of a hire post, yyyy-MM-dd, or "". */
        public String lifetime = "";
        /** City, or "" for everywhere. */
        public String address = "";
        public int click;
        public int cnum;
        public int fnum;
        public int znum;
        /** Publishing time, yyyy-MM-dd HH:mm:ss. */
        public String atime;
        public int is_tj;
        public int is_top;
        public int is_original;
        /** Experience points a reader gets for reading it. */
        public int exps;
        /** Uids that favourited, liked, paid for it. */
        public Set<String> favs = new LinkedHashSet<>();
        public Set<String> zans = new LinkedHashSet<>();
        public Set<String> payers = new LinkedHashSet<>();

        /** The first type id ("" when none). */
        public String tid() {
            int comma = types.indexOf(',');
            return comma < 0 ? types : types.substring(0, comma);
        }

        /** 1 when uid may read it: free, the author's, or paid for. */
        public int isPay(String uid) {
            if (!"hire".equals(infotype) && coins(reward) > 0 && !this.uid.equals(uid) && !payers.contains(uid)) {
                return 0;
            }
            return 1;
        }
    }

    /** A type (getTypes: tid, title, person = its children) or a ranking category (id = tid). */
    public static class Type {
        public String tid;
        public String id;
        public String title;
        public String summary = "";
        public String logo = "";
        public List<Type> person = new ArrayList<>();
        transient String infotype;
    }

    /** Every post, oldest first. */
    public static final List<Post> posts = new ArrayList<>();
    /** Top-level types of every infotype, in order; children in Type.person. */
    public static final List<Type> types = new ArrayList<>();

    private PostArea() {
    }

    public static void register(Map<String, Action> m) {
        try {
            seed();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        m.put("getTypes", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", typesOf(req.get("type", "info")));
            }
        });
        m.put("addInfo", new Action() {
            @Override
            public Object handle(Req req) {
                return addInfo(req);
            }
        });
        m.put("addprivacy", new Action() {
            @Override
            public Object handle(Req req) {
                return addPrivacy(req);
            }
        });
    }

    // ---- helpers for the other areas ----

    public static synchronized Post find(String id) {
        if (id == null) return null;
        for (Post p : posts) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    /** Posts of an infotype (null = all), newest first, top ones first. */
    public static synchronized List<Post> list(String infotype) {
        List<Post> out = new ArrayList<>();
        for (int i = posts.size() - 1; i >= 0; i--) {
            Post p = posts.get(i);
            if (infotype == null || infotype.equals(p.infotype)) out.add(p);
        }
        List<Post> top = new ArrayList<>();
        for (Post p : out) if (p.is_top == 1) top.add(p);
        out.removeAll(top);
        top.addAll(out);
        return top;
    }

    /** A user's posts of an infotype (null = all), newest first. */
    public static synchronized List<Post> byUser(String uid, String infotype) {
        List<Post> out = new ArrayList<>();
        for (Post p : list(infotype)) if (p.uid.equals(uid)) out.add(p);
        return out;
    }

    /** Adds a post with the next id and the current time; sets the title of its wap.php page. */
    public static synchronized Post add(String infotype, String uid, String title, String content) {
        Post p = new Post();
        p.id = Store.nextId("post");
        p.infotype = infotype;
        p.uid = uid;
        p.title = title == null ? "" : title;
        p.content = content == null ? "" : content;
        p.summary = summaryOf(p.content);
        p.atime = Store.now();
        posts.add(p);
        Store.title(p.id, infotype, p.title);
        return p;
    }

    /** The types of an infotype (getTypes' list). */
    public static synchronized List<Type> typesOf(String infotype) {
        List<Type> out = new ArrayList<>();
        for (Type t : types) if (t.infotype.equals(infotype)) out.add(t);
        return out;
    }

    /** The title of a type id ("" when unknown), children included. */
    public static synchronized String typeTitle(String tid) {
        for (Type t : types) {
            if (t.tid.equals(tid)) return t.title;
            for (Type c : t.person) if (c.tid.equals(tid)) return c.title;
        }
        return "";
    }

    /**
     * The list-item object of a post as the app's list beans read it (GetInfoModel.ListBean,
     * ProfitModel.ListBean, YouBean...), seen by viewer (may be null). Numbers go as strings;
     * "type" is "0" for a post with no video, "1" with one.
     */
    public static synchronized Map<String, Object> item(Post p, String viewer) {
        Store.User u = Store.user(p.uid);
        String nickname = u == null ? "" : u.nickname;
        String headpic = u == null ? "" : u.headpic;
        String cover = !p.pic.isEmpty() ? p.pic : !p.imgs.isEmpty() ? p.imgs.get(0) : p.videopic;
        return Json.obj("id", p.id, "vid", p.id, "infotype", p.infotype, "uid", p.uid,
                "nickname", nickname, "headpic", headpic,
                "user", Json.obj("uid", p.uid, "nickname", nickname, "headpic", headpic,
                        "audit", u == null ? 0 : u.is_audit),
                "type", p.video.isEmpty() ? "0" : "1", "types", p.types, "tid", p.tid(),
                "typename", typeTitle(p.tid()),
                "title", p.title, "summary", p.summary, "content", p.content,
                "imgs", new ArrayList<>(p.imgs), "video", p.video, "videopic", p.videopic,
                "is_hs", String.valueOf(p.is_hs), "pic", cover, "tphoto", cover,
                "reward", p.reward, "fee", p.reward, "shang", p.reward, "lifetime", p.lifetime,
                "address", p.address, "is_pay", String.valueOf(p.isPay(viewer)),
                "is_fav", viewer != null && p.favs.contains(viewer) ? "1" : "0",
                "is_zan", viewer != null && p.zans.contains(viewer) ? "1" : "0",
                "click", String.valueOf(p.click), "cnum", String.valueOf(p.cnum),
                "fnum", String.valueOf(p.fnum), "znum", String.valueOf(p.znum),
                "atime", p.atime, "addtime", p.atime, "is_tj", String.valueOf(p.is_tj),
                "is_top", String.valueOf(p.is_top), "is_original", String.valueOf(p.is_original),
                "exps", String.valueOf(p.exps));
    }

    /** item() of each post. */
    public static synchronized List<Map<String, Object>> items(List<Post> list, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : list) out.add(item(p, viewer));
        return out;
    }

    /** A coin amount as a whole number; "", null and bad text count as 0. */
    public static int coins(String amount) {
        try {
            return (int) Math.floor(Double.parseDouble(amount == null ? "" : amount.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- actions ----

    private static Object addInfo(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        String title = req.get("title", "").trim();
        String content = req.get("content", "").trim();
        if (title.isEmpty()) return Json.fail("请输入标题");
        if (content.isEmpty()) return Json.fail("请输入正文");
        String infotype = req.get("infotype", "info");
        String types = req.get("types", "");
        if (types.isEmpty()) return Json.fail("请选择分类");
        String reward = req.get("reward", "0");
        int coins = coins(reward);
        if (coins < 0) return Json.fail("金额不正确");
        if ("hire".equals(infotype)) {
            if (coins > coins(u.wallet)) return Json.fail("余额不足");
            u.wallet = String.valueOf(coins(u.wallet) - coins);
        }
        Post p = add(infotype, u.uid, title, content);
        p.types = types;
        p.reward = coins == 0 ? "0" : reward.trim();
        p.lifetime = req.get("lifetime", "");
        p.address = req.get("address", "");
        for (String f : req.files("pics")) p.imgs.add(Req.url(f));
        List<String> videos = req.files("video");
        List<String> posters = req.files("videopics");
        if (!videos.isEmpty()) p.video = Req.url(videos.get(0));
        if (!posters.isEmpty()) p.videopic = Req.url(posters.get(0));
        return Json.ok("发布成功", null);
    }

    /** A private-circle post (随手拍): summary, fee, pictures or a video. */
    private static Object addPrivacy(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        String summary = req.get("summary", "").trim();
        List<String> pics = req.files("pics");
        List<String> videos = req.files("video");
        if (summary.isEmpty() && pics.isEmpty() && videos.isEmpty()) return Json.fail("请输入内容或添加图片");
        int fee = coins(req.get("fee", "0"));
        if (fee < 0) return Json.fail("金额不正确");
        Post p = add("privacy", u.uid, summary.length() > 20 ? summary.substring(0, 20) : summary, summary);
        p.reward = String.valueOf(fee);
        p.is_hs = req.getInt("is_hs", 0) == 0 ? 0 : 1;
        for (String f : pics) p.imgs.add(Req.url(f));
        List<String> posters = req.files("videopics");
        if (!videos.isEmpty()) p.video = Req.url(videos.get(0));
        if (!posters.isEmpty()) p.videopic = Req.url(posters.get(0));
        return Json.ok("发布成功", null);
    }

    /** The body without the "ψ" newlines and the names of uploaded files, cut to 60 characters. */
    static String summaryOf(String content) {
        String s = content.replaceAll("image\\d+\\.jpg|video\\d+", "").replace("ψ", " ").trim();
        return s.length() > 60 ? s.substring(0, 60) : s;
    }

    // ---- seed ----

    private static synchronized void seed() throws IOException {
        if (!posts.isEmpty()) return;
        type("info", "30", "社会", "301", "民生", "302", "法治");
        type("info", "2", "科技", "21", "数码", "22", "互联网");
        // the videos' type (the tid the video publish sends); the app shows it under its 视频 switch, not as a tab
        type("info", "1024", "视频");
        type("info", "3", "娱乐");
        type("info", "4", "体育");
        type("baike", "5", "历史", "51", "古代", "52", "近代");
        type("baike", "6", "人物");
        type("hire", "7", "求助", "71", "生活", "72", "学习");
        type("hire", "8", "寻物");
        type("you", "9", "美食");
        type("you", "10", "好物");
        type("match", "13", "城市排行");
        type("match", "14", "美食排行");
        Type film = type("filmbooks", "15", "电影");
        film.summary = "新老电影，网友评分";
        film.logo = Store.image("type15.png", 0x5F5F9F);
        Type book = type("filmbooks", "16", "图书");
        book.summary = "好书推荐与书评";
        book.logo = Store.image("type16.png", 0x9F7F3F);
        type("privacy", "17", "私密");
        type("group", "18", "兴趣", "181", "摄影", "182", "读书", "183", "旅行");
        type("group", "19", "运动", "191", "跑步", "192", "篮球");
        type("group", "20", "同城");
        // infotype, uid, types, title, content, images (colours), reward, top, recommended
        Object[][] seed = {
                {"info", "1", "30,301", "城市公交新线路开通", "今天起三条新公交线路开通运营。ψ市民出行更方便。", new int[]{0x3F7FBF}, "0", 1, 1},
                {"info", "2", "2,21", "新款手机评测", "续航和拍照都有提升。", new int[]{0x7F3FBF, 0xBF7F3F, 0x3FBFBF}, "0", 0, 1},
                {"info", "3", "4", "周末篮球赛结果", "主队以五分优势获胜。", new int[0], "0", 0, 0},
                {"baike", "1", "5,51", "长城的修建", "长城始建于春秋战国时期。", new int[]{0x9F7F5F}, "0", 0, 1},
                {"baike", "2", "6", "一位诗人的故事", "他一生写下千余首诗。", new int[]{0x5F7F9F}, "5", 0, 0},
                {"hire", "2", "7,71", "求推荐搬家公司", "下周搬家，求靠谱的搬家公司。", new int[0], "10", 0, 0},
                {"hire", "3", "8", "寻找丢失的钥匙", "在公园附近丢了一串钥匙。", new int[]{0xBFBF3F}, "20", 0, 0},
                {"match", "1", "13", "最宜居城市", "十座城市的宜居程度排行。", new int[]{0x3FBF7F}, "0", 0, 1},
                {"match", "2", "14", "最受欢迎的小吃", "网友投票选出的小吃。", new int[]{0xBF5F3F}, "0", 0, 0},
                {"filmbooks", "3", "15", "一部老电影", "黑白画面里的温情故事。", new int[]{0x5F5F5F}, "0", 0, 1},
                {"filmbooks", "1", "16", "一本好书", "讲述一个家族三代人的故事。", new int[]{0x7F5F3F}, "0", 0, 0},
                {"privacy", "2", "17", "我的旅行日记", "去海边看了日出。", new int[]{0x3F9FDF}, "3", 0, 0},
                {"privacy", "3", "17", "周末厨房", "学会了做红烧肉。", new int[]{0xDF7F3F}, "0", 0, 0},
                {"you", "1", "9", "手工牛轧糖", "传统工艺，少糖配方。", new int[]{0xDFBF9F}, "30", 0, 1},
                {"you", "3", "10", "木质书签", "手工打磨的木质书签。", new int[]{0x9F6F3F}, "15", 0, 0},
        };
        for (Object[] s : seed) {
            Post p = add((String) s[0], (String) s[1], (String) s[3], (String) s[4]);
            p.types = (String) s[2];
            int[] colours = (int[]) s[5];
            for (int i = 0; i < colours.length; i++) {
                p.imgs.add(Store.image("post" + p.id + "_" + i + ".png", colours[i]));
            }
            p.reward = (String) s[6];
            p.is_top = (Integer) s[7];
            p.is_tj = (Integer) s[8];
            p.is_original = "you".equals(p.infotype) ? 1 : 0;
            p.click = 10 * Integer.parseInt(p.id);
            p.exps = 1;
        }
    }

    /** Adds a top-level type with children given as tid, title pairs. */
    private static Type type(String infotype, String tid, String title, String... children) {
        Type t = new Type();
        t.tid = tid;
        t.id = tid;
        t.title = title;
        t.infotype = infotype;
        for (int i = 0; i + 1 < children.length; i += 2) {
            Type c = new Type();
            c.tid = children[i];
            c.id = children[i];
            c.title = children[i + 1];
            c.infotype = infotype;
            t.person.add(c);
        }
        types.add(t);
        return t;
    }
}
