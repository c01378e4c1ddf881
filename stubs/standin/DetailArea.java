/* Stand-in for the app's server (not in this repository): reading a post, comments, likes, favourites, follows, purchases and people. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The actions of the detail, comment, visitor and private-circle screens, on the posts of
 * PostArea and the users of Store: details, infoToComments, getComments, addComments, dianZan,
 * favorites, guanzhu, getFocus, setZhong, see, votes, coinBuy, banner, vistor, getPrivacy,
 * myInfo, sqUser; a reward (dashang) that covers a post's price buys it. What a user does here
 * (a like, a favourite, a follow, a comment, a purchase) changes what the next list or detail
 * answers.
 */
public final class DetailArea {

    /** A comment on a post, or a reply to one (pid set). */
    public static class Comment {
        public String cid;
        public String vid;
        public String uid;
        /** The comment this replies to, or null for a comment on the post. */
        public String pid;
        public String content;
        public String address;
        public String atime;
        /** The score of a film/book comment ("-5".."5"), or "". */
        public String score = "";
        /** 0: only the post's author (and the commenter) may read it until it wins the bounty. */
        public int is_see = 1;
        /** 1 when the post's author chose it for the bounty. */
        public int is_zhong;
        public Set<String> zans = new LinkedHashSet<>();
    }

    /** A product bought with coins (coinBuy). */
    public static class Order {
        public String ordernum;
        public String uid;
        public String proname;
        public String img;
        public String amount;
        public String addtime;
    }

    /** Every comment and reply, oldest first. */
    public static final List<Comment> comments = new ArrayList<>();
    /** Follows as "follower>followed". */
    public static final Set<String> follows = new LinkedHashSet<>();
    /** Products bought with coins, oldest first. */
    public static final List<Order> orders = new ArrayList<>();
    /** Who has read which post ("uid>vid"): the experience points are given once. */
    private static final Set<String> reads = new LinkedHashSet<>();
    /** Marks and votes on ranking and film/book pages: "vid>field" to the uids, "vid>item" to the votes. */
    private static final Map<String, Set<String>> marks = new HashMap<>();
    private static final Map<String, Integer> votes = new HashMap<>();

    private DetailArea() {
    }

    public static void register(Map<String, Action> m) {
        m.put("details", new Action() {
            @Override
            public Object handle(Req req) {
                return details(req);
            }
        });
        m.put("infoToComments", new Action() {
            @Override
            public Object handle(Req req) {
                return infoToComments(req);
            }
        });
        m.put("getComments", new Action() {
            @Override
            public Object handle(Req req) {
                return getComments(req);
            }
        });
        m.put("addComments", new Action() {
            @Override
            public Object handle(Req req) {
                return addComments(req);
            }
        });
        m.put("dianZan", new Action() {
            @Override
            public Object handle(Req req) {
                return dianZan(req);
            }
        });
        m.put("favorites", new Action() {
            @Override
            public Object handle(Req req) {
                return favorites(req);
            }
        });
        m.put("guanzhu", new Action() {
            @Override
            public Object handle(Req req) {
                return guanzhu(req);
            }
        });
        m.put("getFocus", new Action() {
            @Override
            public Object handle(Req req) {
                return getFocus(req);
            }
        });
        m.put("setZhong", new Action() {
            @Override
            public Object handle(Req req) {
                return setZhong(req);
            }
        });
        m.put("see", new Action() {
            @Override
            public Object handle(Req req) {
                return mark(req, "field", "已标记", "你已经标记过了");
            }
        });
        m.put("votes", new Action() {
            @Override
            public Object handle(Req req) {
                return vote(req);
            }
        });
        m.put("coinBuy", new Action() {
            @Override
            public Object handle(Req req) {
                return coinBuy(req);
            }
        });
        m.put("banner", new Action() {
            @Override
            public Object handle(Req req) {
                return banner(req);
            }
        });
        m.put("vistor", new Action() {
            @Override
            public Object handle(Req req) {
                return vistor(req);
            }
        });
        m.put("getPrivacy", new Action() {
            @Override
            public Object handle(Req req) {
                return getPrivacy(req);
            }
        });
        m.put("myInfo", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(PostArea.items(
                        PostArea.byUser(req.get("uid", ""), req.get("infotype", "info")), req.get("uid"))));
            }
        });
        m.put("sqUser", new Action() {
            @Override
            public Object handle(Req req) {
                return sqUser(req);
            }
        });
        // The pay buttons of the detail and private-circle screens send a post's price to the
        // wallet's dashang (WalletArea, registered before this area): a reward that succeeds and
        // covers the price also buys the post for the giver.
        final Action reward = m.get("dashang");
        if (reward != null) {
            m.put("dashang", new Action() {
                @Override
                public Object handle(Req req) throws Exception {
                    Object answer = reward.handle(req);
                    PostArea.Post p = PostArea.find(req.get("vid"));
                    if (answer instanceof Map && Integer.valueOf(1).equals(((Map<?, ?>) answer).get("status"))
                            && p != null && req.getDouble("coin", 0) >= PostArea.coins(p.reward)) {
                        p.payers.add(req.get("uid"));
                    }
                    return answer;
                }
            });
        }
    }

    // ---- helpers ----

    public static boolean isFollowing(String follower, String followed) {
        return follower != null && follows.contains(follower + ">" + followed);
    }

    public static Comment comment(String cid) {
        for (Comment c : comments) {
            if (c.cid.equals(cid)) return c;
        }
        return null;
    }

    /** The author as the detail screens read it; audit 0 (personal badge) only for a verified user. */
    private static Map<String, Object> author(String uid) {
        Store.User u = Store.user(uid);
        return Json.obj("uid", uid, "nickname", u == null ? "" : u.nickname, "headpic", u == null ? "" : u.headpic,
                "audit", u != null && u.is_audit == 1 ? 0 : -1);
    }

    /** Sets the user's counts of follows (focus), fans (fun) and favourites (fav) from what is recorded. */
    static void counts(Store.User u) {
        u.focus = String.valueOf(count(u.uid, false));
        u.fun = String.valueOf(count(u.uid, true));
        u.fav = String.valueOf(favs(u.uid));
    }

    private static int favs(String uid) {
        int n = 0;
        for (PostArea.Post p : PostArea.posts) {
            if (p.favs.contains(uid)) n++;
        }
        return n;
    }

    private static int count(String uid, boolean fans) {
        int n = 0;
        for (String f : follows) {
            if (f.endsWith(">" + uid) && fans || f.startsWith(uid + ">") && !fans) n++;
        }
        return n;
    }

    // ---- actions ----

    /** A post's detail; a logged-in reader other than the author gets its experience points once. */
    private static Object details(Req req) {
        PostArea.Post p = PostArea.find(req.get("vid"));
        if (p == null) return Json.fail("内容不存在");
        String uid = req.get("uid", "");
        Store.User reader = Store.user(uid);
        p.click++;
        int exps = 0;
        if (reader != null && !uid.equals(p.uid) && reads.add(uid + ">" + p.id)) {
            exps = p.exps;
            FeedArea.addExps(reader, exps, "阅读：" + p.title);
        }
        int end = 0;
        for (Comment c : comments) {
            if (c.vid.equals(p.id) && c.is_zhong == 1) end = 1;
        }
        List<Map<String, Object>> related = new ArrayList<>();
        if ("baike".equals(p.infotype)) {
            for (PostArea.Post r : PostArea.list("baike")) {
                if (!r.id.equals(p.id) && related.size() < 5) {
                    related.add(Json.obj("id", r.id, "title", r.title, "click", String.valueOf(r.click),
                            "con", r.summary, "imgs", r.imgs.isEmpty() ? "" : r.imgs.get(0)));
                }
            }
        }
        String type = PostArea.typeTitle(p.tid());
        return Json.ok("", Json.obj("id", p.id, "type", type.isEmpty() ? p.title : type, "title", p.title,
                "addtime", p.atime, "reward", p.reward, "click", String.valueOf(p.click),
                "cnum", String.valueOf(p.cnum), "fnum", String.valueOf(p.fnum), "exps", String.valueOf(exps),
                "is_fav", p.favs.contains(uid) ? 1 : 0, "is_focus", isFollowing(uid, p.uid) ? 1 : 0,
                "is_pay", p.isPay(uid), "is_end", end, "user", author(p.uid), "related", related));
    }

    /** A comment as the lists read it, seen by viewer. */
    private static Map<String, Object> commentItem(Comment c, String viewer) {
        Store.User u = Store.user(c.uid);
        PostArea.Post p = PostArea.find(c.vid);
        int sons = 0;
        for (Comment s : comments) {
            if (c.cid.equals(s.pid)) sons++;
        }
        boolean see = c.is_see == 1 || c.is_zhong == 1 || c.uid.equals(viewer) || p != null && p.uid.equals(viewer);
        return Json.obj("cid", c.cid, "nickname", u == null ? "" : u.nickname, "headpic", u == null ? "" : u.headpic,
                "exps", u == null ? "0" : u.exps, "address", c.address, "atime", c.atime,
                "content", see ? c.content : "", "score", c.score, "is_zan", c.zans.contains(viewer) ? 1 : 0,
                "znum", c.zans.size(), "is_see", see ? 1 : 0, "is_zhong", c.is_zhong, "son", sons);
    }

    /** The comments on a post, newest first. */
    private static Object infoToComments(Req req) {
        String vid = req.get("vid", "");
        String uid = req.get("uid", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.vid.equals(vid) && c.pid == null) out.add(commentItem(c, uid));
        }
        return Json.ok("", req.page(out));
    }

    /** One comment and its replies, oldest first. */
    private static Object getComments(Req req) {
        Comment parent = comment(req.get("cid"));
        if (parent == null) return Json.fail("评论不存在");
        String uid = req.get("uid", "");
        List<Map<String, Object>> sons = new ArrayList<>();
        for (Comment c : comments) {
            if (parent.cid.equals(c.pid)) sons.add(commentItem(c, uid));
        }
        return Json.ok("", Json.obj("parent", commentItem(parent, uid), "sons", req.page(sons)));
    }

    private static Object addComments(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        String content = req.get("content", "").trim();
        if (content.isEmpty()) return Json.fail("评论不能为空");
        PostArea.Post p = PostArea.find(req.get("vid"));
        if (p == null) return Json.fail("内容不存在");
        String pid = req.get("pid", "");
        if (!pid.isEmpty() && comment(pid) == null) return Json.fail("评论不存在");
        Comment c = new Comment();
        c.cid = Store.nextId("comment");
        c.vid = p.id;
        c.uid = u.uid;
        c.pid = pid.isEmpty() ? null : pid;
        c.content = content;
        c.address = req.get("address", "");
        c.atime = Store.now();
        c.is_see = req.getInt("is_see", 1) == 0 ? 0 : 1;
        if (req.has("score")) c.score = String.valueOf((int) req.getDouble("score", 0));
        comments.add(c);
        p.cnum++;
        return Json.ok("评论成功", null);
    }

    /** Likes a comment (quxiao 0) or takes the like back (quxiao 1); a refusal is status -2. */
    private static Object dianZan(Req req) {
        Store.User u = Store.user(req.get("uid"));
        Comment c = comment(req.get("cid"));
        Map<String, Object> refused = Json.fail(u == null ? "请先登录" : "评论不存在");
        refused.put("status", -2);
        if (u == null || c == null) return refused;
        if (req.getInt("quxiao", 0) == 1) {
            if (!c.zans.remove(u.uid)) {
                refused.put("info", "你还没有点赞");
                return refused;
            }
            return Json.ok("已取消点赞", null);
        }
        if (!c.zans.add(u.uid)) {
            refused.put("info", "你已经点过赞了");
            return refused;
        }
        return Json.ok("点赞成功", null);
    }

    private static Object favorites(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        PostArea.Post p = PostArea.find(req.get("vid"));
        if (p == null) return Json.fail("内容不存在");
        if (req.getInt("quxiao", 0) == 1) {
            if (p.favs.remove(u.uid)) p.fnum--;
            return Json.ok("已取消收藏", null);
        }
        if (!p.favs.add(u.uid)) return Json.fail("你已经收藏过了");
        p.fnum++;
        return Json.ok("收藏成功", null);
    }

    /** Follows a user (is_qx 0) or stops following (is_qx 1). */
    private static Object guanzhu(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        Store.User other = Store.user(req.get("cid"));
        if (other == null) return Json.fail("用户不存在");
        if (u.uid.equals(other.uid)) return Json.fail("不能关注自己");
        if (req.getInt("is_qx", 0) == 1) {
            follows.remove(u.uid + ">" + other.uid);
            return Json.ok("已取消关注", null);
        }
        follows.add(u.uid + ">" + other.uid);
        return Json.ok("关注成功", null);
    }

    /** A user's fans (type 1) or the users they follow (type 2), newest first. */
    private static Object getFocus(Req req) {
        String uid = req.get("uid", "");
        boolean fans = req.getInt("type", 1) == 1;
        List<String> all = new ArrayList<>(follows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            String[] pair = all.get(i).split(">");
            String other = fans ? pair[1].equals(uid) ? pair[0] : null : pair[0].equals(uid) ? pair[1] : null;
            Store.User u = Store.user(other);
            if (u != null) {
                out.add(Json.obj("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic,
                        "is_focus", isFollowing(uid, u.uid) ? 1 : 0));
            }
        }
        return Json.ok("", req.page(out));
    }

    /** The author of a bounty chooses a comment: the bounty (paid at publishing) goes to its writer, once. */
    private static Object setZhong(Req req) {
        Comment c = comment(req.get("vid"));
        if (c == null) return Json.fail("评论不存在");
        PostArea.Post p = PostArea.find(c.vid);
        if (p == null || !p.uid.equals(req.get("uid"))) return Json.fail("只有发布者可以选择中标");
        for (Comment other : comments) {
            if (other.vid.equals(p.id) && other.is_zhong == 1) return Json.fail("该悬赏已经结束");
        }
        c.is_zhong = 1;
        Store.User winner = Store.user(c.uid);
        winner.wallet = String.valueOf(PostArea.coins(winner.wallet) + PostArea.coins(p.reward));
        return Json.ok("中标成功", null);
    }

    /** A mark on a film/book page (see: id, field): each user once per post and field. */
    private static Map<String, Object> mark(Req req, String name, String done, String again) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        String key = req.get("id", "") + ">" + req.get(name, "");
        Set<String> who = marks.get(key);
        if (who == null) {
            who = new LinkedHashSet<>();
            marks.put(key, who);
        }
        return who.add(u.uid) ? Json.ok(done, null) : Json.fail(again);
    }

    /** Votes (len of them) for an item of a ranking page (id): each user votes once per item. */
    private static Object vote(Req req) {
        int len = Math.max(1, req.getInt("len", 1));
        Map<String, Object> answer = mark(req, "id", "投票成功", "你已经投过票了");
        if (Integer.valueOf(1).equals(answer.get("status"))) {
            String key = req.get("id", "");
            Integer n = votes.get(key);
            votes.put(key, (n == null ? 0 : n) + len);
        }
        return answer;
    }

    /** Buys a product with coins: refused when the wallet has too few. */
    private static Object coinBuy(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        int amount = PostArea.coins(req.get("amount"));
        if (amount <= 0) return Json.fail("金额不正确");
        int wallet = PostArea.coins(u.wallet);
        if (wallet < amount) return Json.fail("焦币不足，请先充值");
        u.wallet = String.valueOf(wallet - amount);
        Order o = new Order();
        o.ordernum = "Y" + System.currentTimeMillis() + Store.nextId("order");
        o.uid = u.uid;
        o.proname = req.get("proname", "");
        o.img = req.get("img", "");
        o.amount = String.valueOf(amount);
        o.addtime = Store.now();
        orders.add(o);
        return Json.ok("购买成功", null);
    }

    /** The banner of a screen (types): the newest posts with pictures of its kind, linking to their pages. */
    private static Object banner(Req req) {
        String infotype = req.getInt("types", 0) == -4 ? "privacy" : null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (PostArea.Post p : PostArea.list(infotype)) {
            if (!p.imgs.isEmpty() && out.size() < 3) {
                out.add(Json.obj("id", p.id, "pic", p.imgs.get(0),
                        "link", StandInServer.start() + "wap.php/details/" + p.id + "/" + p.infotype));
            }
        }
        Map<String, Object> answer = Json.ok("", null);
        answer.put("banner", out);
        return answer;
    }

    /** Another user's page (uid) as the viewer (vid) sees it. */
    private static Object vistor(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("用户不存在");
        String viewer = req.get("vid", "");
        Set<String> friends = ChatArea.friends.get(viewer);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("user", Json.obj("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic, "wallet", u.wallet,
                "level", u.level, "address", u.address, "fun", count(u.uid, true), "focus", count(u.uid, false),
                "fav", favs(u.uid), "is_focus", isFollowing(viewer, u.uid) ? 1 : 0,
                "is_friend", friends != null && friends.contains(u.uid) ? 1 : 0));
        for (String kind : new String[]{"privacy", "hire", "baike", "info"}) {
            List<PostArea.Post> posts = PostArea.byUser(u.uid, kind);
            if (!posts.isEmpty()) {
                PostArea.Post p = posts.get(0);
                list.put(kind, Json.obj("id", p.id, "vid", p.id, "title", p.title, "summary", p.summary,
                        "click", p.click, "cnum", p.cnum, "type", p.video.isEmpty() ? 0 : 1, "imgs", p.imgs));
            }
        }
        return Json.ok("", list);
    }

    /**
     * The private circle (of user cid, or everyone's): a post's pictures and video go only to a
     * viewer who may read it (free, own or paid); others get grey previews (pics).
     */
    private static Object getPrivacy(Req req) {
        String uid = req.get("uid", "");
        String cid = req.get("cid", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (PostArea.Post p : cid.isEmpty() ? PostArea.list("privacy") : PostArea.byUser(cid, "privacy")) {
            int paid = p.isPay(uid);
            List<String> pics = new ArrayList<>();
            List<String> cons = new ArrayList<>();
            for (int i = 0; i < Math.max(p.imgs.size(), p.video.isEmpty() ? 0 : 1); i++) {
                try {
                    pics.add(Store.image("preview.png", 0x9E9E9E));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                cons.add(p.title);
            }
            Store.User u = Store.user(p.uid);
            out.add(Json.obj("id", p.id, "summary", p.summary, "atime", p.atime, "fee", p.reward,
                    "fnum", String.valueOf(p.fnum), "cnum", String.valueOf(p.cnum),
                    "is_zan", p.favs.contains(uid) ? 1 : 0, "is_shang", paid, "is_hs", p.is_hs,
                    "imgs", paid == 1 ? p.imgs : pics, "pics", pics, "cons", cons,
                    "video", paid == 1 ? p.video : "",
                    "user", Json.obj("uid", p.uid, "nickname", u == null ? "" : u.nickname,
                            "headpic", u == null ? "" : u.headpic)));
        }
        return Json.ok("", req.page(out));
    }

    /** Users whose nickname contains the keys, or whose id is the keys. */
    private static Object sqUser(Req req) {
        String keys = req.get("keys", "").trim();
        if (keys.isEmpty()) return Json.fail("搜索昵称不能为空");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.User u : Store.allUsers()) {
            if (u.uid.equals(keys) || u.nickname.contains(keys)) {
                out.add(Json.obj("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic));
            }
        }
        return Json.ok("", req.page(out));
    }
}
