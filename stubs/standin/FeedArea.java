/* Stand-in for the app's server (not in this repository): feeds, search, ranking, history lists and invitations. */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Lists over PostArea's posts (getInfo, getBaike, getHire, getCatelist, getYou, getCategory,
 * myFavorites, delInfo), over WalletArea's rewards (shanglist, shoulist), over DetailArea's 优品 orders
 * (buyYoulist), and this area's own tables: points and experience records (scorelist, explist), 理财
 * income (feelist) and invitations (setycode, yqlist).
 */
public final class FeedArea {

    /** Points an accepted invitation code gives to each of the two users. */
    static final int INVITE_SCORE = 10;

    /** A change of points (scorelist) or experience (explist). */
    public static class Record {
        public String uid;
        public String types;
        public String score = "0";
        public String exps = "0";
        public String addtime;
    }

    /** One day's 理财 income. */
    public static class Fee {
        public String uid;
        public String addcoin;
        public String dates;
    }

    /** An accepted invitation code: who invited whom and the points it gave. */
    public static class Invite {
        public String inviter;
        public String invitee;
        public String score;
        public String addtime;
    }

    public static final List<Record> scores = new ArrayList<>();
    public static final List<Record> exps = new ArrayList<>();
    public static final List<Fee> fees = new ArrayList<>();
    public static final List<Invite> invites = new ArrayList<>();

    private FeedArea() {
    }

    public static void register(Map<String, Action> m) {
        seed();
        m.put("getInfo", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(PostArea.items(feed(req, "info"), req.get("uid"))));
            }
        });
        m.put("getBaike", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(PostArea.items(feed(req, "baike"), req.get("uid"))));
            }
        });
        m.put("getHire", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(PostArea.items(feed(req, "hire"), req.get("uid"))));
            }
        });
        m.put("getYou", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(PostArea.items(feed(req, "you"), req.get("uid"))));
            }
        });
        m.put("getCatelist", new Action() {
            @Override
            public Object handle(Req req) {
                // without a cid (排行's 今日投票) the ranking's own posts; with one, that category's; the 排行
                // search (search) finds films and books too
                List<PostArea.Post> list = feed(req, "match");
                if (!req.get("cid", "").isEmpty() || req.has("search")) list.addAll(feed(req, "filmbooks"));
                return Json.ok("", req.page(PostArea.items(list, req.get("uid"))));
            }
        });
        m.put("getCategory", new Action() {
            @Override
            public Object handle(Req req) {
                String infotype = req.has("is_end") ? (req.getInt("is_end", 0) == 0 ? "match" : "filmbooks")
                        : req.get("type", "match");
                List<Map<String, Object>> out = new ArrayList<>();
                for (PostArea.Type t : PostArea.typesOf(infotype)) {
                    out.add(Json.obj("id", t.tid, "tid", t.tid, "title", t.title, "summary", t.summary, "logo", t.logo));
                }
                return Json.ok("", req.page(out));
            }
        });
        m.put("myFavorites", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", "");
                List<PostArea.Post> list = new ArrayList<>();
                for (PostArea.Post p : PostArea.list(kind(req))) {
                    if (p.favs.contains(uid)) list.add(p);
                }
                return Json.ok("", req.page(PostArea.items(list, uid)));
            }
        });
        m.put("delInfo", new Action() {
            @Override
            public Object handle(Req req) {
                PostArea.Post p = PostArea.find(req.get("id"));
                if (p == null) return Json.fail("帖子不存在");
                if (!p.uid.equals(req.get("uid"))) return Json.fail("只能删除自己的帖子");
                PostArea.posts.remove(p);
                return Json.ok("删除成功", null);
            }
        });
        m.put("shanglist", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(rewarded(req, true)));
            }
        });
        m.put("shoulist", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(rewarded(req, false)));
            }
        });
        m.put("scorelist", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(mine(scores, req.get("uid", ""))));
            }
        });
        m.put("explist", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", req.page(mine(exps, req.get("uid", ""))));
            }
        });
        m.put("feelist", new Action() {
            @Override
            public Object handle(Req req) {
                List<Fee> out = new ArrayList<>();
                for (Fee f : fees) if (f.uid.equals(req.get("uid"))) out.add(0, f);
                return Json.ok("", req.page(out));
            }
        });
        m.put("buyYoulist", new Action() {
            @Override
            public Object handle(Req req) {
                List<DetailArea.Order> out = new ArrayList<>();
                for (DetailArea.Order o : DetailArea.orders) if (o.uid.equals(req.get("uid"))) out.add(0, o);
                return Json.ok("", req.page(out));
            }
        });
        m.put("setycode", new Action() {
            @Override
            public Object handle(Req req) {
                return setycode(req);
            }
        });
        m.put("yqlist", new Action() {
            @Override
            public Object handle(Req req) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Invite i : invites) {
                    if (!i.inviter.equals(req.get("uid"))) continue;
                    Store.User u = Store.user(i.invitee);
                    out.add(0, Json.obj("headpic", u.headpic, "nickname", u.nickname, "addtime", i.addtime,
                            "score", i.score));
                }
                return Json.ok("", req.page(out));
            }
        });
    }

    // ---- helpers for the other areas ----

    /** Adds points to a user and records why. */
    public static synchronized void addScore(Store.User u, int score, String why) {
        u.scores = String.valueOf(PostArea.coins(u.scores) + score);
        Record r = new Record();
        r.uid = u.uid;
        r.types = why;
        r.score = String.valueOf(score);
        r.addtime = Store.now();
        scores.add(r);
    }

    /** Adds experience to a user and records why. */
    public static synchronized void addExps(Store.User u, int exp, String why) {
        u.exps = String.valueOf(PostArea.coins(u.exps) + exp);
        Record r = new Record();
        r.uid = u.uid;
        r.types = why;
        r.exps = String.valueOf(exp);
        r.addtime = Store.now();
        exps.add(r);
    }

    // ---- actions ----

    /**
     * The posts of a kind for a feed or a search: of one type (types) or ranking category (cid), whose title or
     * text holds the keyword (keys / search), of a city (address; posts for everywhere always pass), videos only
     * (sign 1); the recommended (is_tj 1) list puts recommended and most read first.
     */
    private static List<PostArea.Post> feed(Req req, String infotype) {
        String tid = req.get("types", req.get("cid", ""));
        String keys = req.get("keys", req.get("search", "")).trim();
        String address = req.get("address", "");
        boolean video = req.getInt("sign", 0) == 1;
        List<PostArea.Post> out = new ArrayList<>();
        for (PostArea.Post p : PostArea.list(infotype)) {
            if (!tid.isEmpty() && !video && !p.tid().equals(tid) && !p.types.endsWith("," + tid)) continue;
            if (!keys.isEmpty() && !p.title.contains(keys) && !p.summary.contains(keys)) continue;
            if (!address.isEmpty() && !p.address.isEmpty() && !p.address.contains(address)) continue;
            if (video && p.video.isEmpty()) continue;
            out.add(p);
        }
        if (req.getInt("is_tj", 0) == 1) {
            Collections.sort(out, new Comparator<PostArea.Post>() {
                @Override
                public int compare(PostArea.Post a, PostArea.Post b) {
                    if (a.is_tj != b.is_tj) return b.is_tj - a.is_tj;
                    return b.click - a.click;
                }
            });
        }
        return out;
    }

    /** The infotype a history list asks for; "" or none means every kind. */
    private static String kind(Req req) {
        String infotype = req.get("infotype", "");
        return infotype.isEmpty() ? null : infotype;
    }

    /** The posts the user rewarded (given) or was rewarded for, with the coins of each reward as shang. */
    private static List<Map<String, Object>> rewarded(Req req, boolean given) {
        String uid = req.get("uid", "");
        String infotype = kind(req);
        List<Map<String, Object>> out = new ArrayList<>();
        for (WalletArea.Reward r : WalletArea.rewards) {
            if (!uid.equals(given ? r.from : r.to)) continue;
            if (infotype != null && !infotype.equals(r.infotype)) continue;
            PostArea.Post p = PostArea.find(r.vid);
            if (p == null) continue;
            Map<String, Object> item = PostArea.item(p, uid);
            item.put("shang", r.coin);
            item.put("atime", r.addtime);
            out.add(0, item);
        }
        return out;
    }

    private static List<Record> mine(List<Record> all, String uid) {
        List<Record> out = new ArrayList<>();
        for (Record r : all) if (r.uid.equals(uid)) out.add(0, r);
        return out;
    }

    /** Enters another user's invitation code: once per user, never one's own; both users get points. */
    private static Object setycode(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        if (!u.mcode.isEmpty()) return Json.fail("你已填写过邀请码");
        String code = req.get("ycode", "").trim();
        Store.User inviter = null;
        for (Store.User other : Store.allUsers()) {
            if (other.ycode.equalsIgnoreCase(code)) inviter = other;
        }
        if (inviter == null) return Json.fail("邀请码不存在");
        if (inviter == u) return Json.fail("不能填写自己的邀请码");
        u.mcode = inviter.ycode;
        addScore(u, INVITE_SCORE, "填写邀请码");
        addScore(inviter, INVITE_SCORE, "邀请好友");
        Invite i = new Invite();
        i.inviter = inviter.uid;
        i.invitee = u.uid;
        i.score = String.valueOf(INVITE_SCORE);
        i.addtime = Store.now();
        invites.add(i);
        Map<String, Object> answer = Json.ok("填写成功", null);
        answer.put("socre", String.valueOf(INVITE_SCORE));
        return answer;
    }

    /** Each seed user's points as one record and a day of 理财 income of the first user. */
    private static void seed() {
        for (Store.User u : Store.allUsers()) {
            Record r = new Record();
            r.uid = u.uid;
            r.types = "注册奖励";
            r.score = u.scores;
            r.addtime = Store.now();
            scores.add(r);
        }
        Fee f = new Fee();
        f.uid = "1";
        f.addcoin = "1.20";
        f.dates = Store.now();
        fees.add(f);
    }
}
