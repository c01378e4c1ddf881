/* Stand-in for the app's server (not in this repository): friends, circles (kept under the IM group's id) and users for the chat screens. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Friends are kept both ways (addFriends, delFriend). A circle's qid is the id of its IM group,
 * given by the app to addquan; its owner is the first member. The circle categories (type "group")
 * are PostArea's types, answered by its getTypes.
 */
public final class ChatArea {

    /** A circle; members in the order they joined, the owner first. */
    static final class Circle {
        String qid, owner, title, summary = "", types = "", address = "", jwd = "", pics = "";
        final Set<String> members = new LinkedHashSet<>();
    }

    static final Map<String, Set<String>> friends = new LinkedHashMap<>();
    static final Map<String, Circle> circles = new LinkedHashMap<>();

    private ChatArea() {
    }

    private static Set<String> friendsOf(String uid) {
        Set<String> set = friends.get(uid);
        if (set == null) {
            set = new LinkedHashSet<>();
            friends.put(uid, set);
        }
        return set;
    }

    private static Map<String, Object> person(Store.User u) {
        return Json.obj("uid", u.uid, "nickname", u.nickname, "headpic", u.headpic);
    }

    private static boolean matches(String search, String... values) {
        if (search == null || search.isEmpty()) return true;
        for (String v : values) {
            if (v != null && v.contains(search)) return true;
        }
        return false;
    }

    /** Titles of the category ids "f" or "f,c", joined by a comma. */
    private static String typeTitles(String ids) {
        StringBuilder s = new StringBuilder();
        for (String id : ids.split(",")) {
            String title = PostArea.typeTitle(id.trim());
            if (!title.isEmpty()) s.append(s.length() > 0 ? "," : "").append(title);
        }
        return s.toString();
    }

    private static List<Map<String, Object>> circleRows(List<Circle> list) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Circle c : list) rows.add(Json.obj("id", c.qid, "title", c.title, "pics", c.pics));
        return rows;
    }

    private static List<Circle> circles(String search, String member) {
        List<Circle> list = new ArrayList<>();
        for (Circle c : circles.values()) {
            if ((member == null || c.members.contains(member)) && matches(search, c.title, c.summary)) list.add(c);
        }
        return list;
    }

    /** A circle category and its children ("tid", "title", ...), added to PostArea's types. */
    private static void type(String tid, String title, String... children) {
        PostArea.Type t = new PostArea.Type();
        t.tid = t.id = tid;
        t.title = title;
        t.infotype = "group";
        for (int i = 0; i + 1 < children.length; i += 2) {
            PostArea.Type c = new PostArea.Type();
            c.tid = c.id = children[i];
            c.title = children[i + 1];
            c.infotype = "group";
            t.person.add(c);
        }
        PostArea.types.add(t);
    }

    public static void register(Map<String, Action> m) {
        synchronized (PostArea.class) {
            if (PostArea.typesOf("group").isEmpty()) {
                type("40", "兴趣", "401", "摄影", "402", "读书", "403", "旅行");
                type("41", "运动", "411", "跑步", "412", "篮球");
                type("42", "同城");
            }
        }

        m.put("getUser", new Action() {
            @Override
            public Object handle(Req req) {
                Store.User u = Store.user(req.get("uid"));
                if (u != null) DetailArea.counts(u);
                // the Mine tab asks with no uid while signed out: its bean reads list as an object
                return u == null ? Json.obj("status", 0, "info", "用户不存在", "list", Json.obj()) : Json.ok("", u);
            }
        });

        m.put("getOne", new Action() {
            @Override
            public Object handle(Req req) {
                Store.User u = Store.user(req.get("uid"));
                return u == null ? Json.fail("用户不存在") : Json.ok("", person(u));
            }
        });

        m.put("getFriends", new Action() {
            @Override
            public Object handle(Req req) {
                String search = req.get("search");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String cid : friendsOf(req.get("uid", "")).toArray(new String[0])) {
                    Store.User u = Store.user(cid);
                    if (u != null && matches(search, u.nickname, u.uid)) rows.add(person(u));
                }
                return Json.ok("", req.page(rows));
            }
        });

        m.put("addFriends", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", ""), cid = req.get("cid", "");
                if (Store.user(uid) == null || Store.user(cid) == null) return Json.fail("用户不存在");
                if (uid.equals(cid)) return Json.fail("不能添加自己为好友");
                friendsOf(uid).add(cid);
                friendsOf(cid).add(uid);
                return Json.ok("添加成功", null);
            }
        });

        m.put("delFriend", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", ""), cid = req.get("cid", "");
                if (!friendsOf(uid).remove(cid)) return Json.fail("对方不是您的好友");
                friendsOf(cid).remove(uid);
                return Json.ok("删除成功", null);
            }
        });

        m.put("quanlist", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", circleRows(req.page(circles(req.get("search"), null))));
            }
        });

        m.put("myQuan", new Action() {
            @Override
            public Object handle(Req req) {
                return Json.ok("", circleRows(req.page(circles(req.get("search"), req.get("uid", "")))));
            }
        });

        m.put("quandetail", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", "");
                Circle c = circles.get(req.get("qid", ""));
                if (c == null) return Json.fail("圈子不存在");
                List<Map<String, Object>> users = new ArrayList<>();
                for (String member : c.members) {
                    Store.User u = Store.user(member);
                    if (u != null) users.add(Json.obj("uid", u.uid, "headpic", u.headpic));
                }
                return Json.ok("", Json.obj("id", c.qid, "title", c.title, "summary", c.summary,
                        "types", typeTitles(c.types), "address", c.address, "pics", c.pics,
                        "is_mine", uid.equals(c.owner) ? 1 : 0, "is_add", c.members.contains(uid) ? 1 : 0,
                        "user", users));
            }
        });

        m.put("addquan", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", ""), id = req.get("id", ""), title = req.get("title", "");
                if (Store.user(uid) == null) return Json.fail("用户不存在");
                if (id.isEmpty() || circles.containsKey(id)) return Json.fail("圈子编号无效");
                if (title.isEmpty()) return Json.fail("圈子名称不能为空");
                Circle c = new Circle();
                c.qid = id;
                c.owner = uid;
                c.title = title;
                c.summary = req.get("summary", "");
                c.types = req.get("types", "");
                c.address = req.get("address", "");
                c.jwd = req.get("jwd", "");
                String pic = req.file("pics");
                c.pics = pic == null ? "" : Req.url(pic);
                c.members.add(uid);
                circles.put(id, c);
                return Json.obj("status", 1, "info", "创建成功", "pics", c.pics, "sdata", Json.obj("qid", c.qid),
                        "list", new ArrayList<Object>());
            }
        });

        m.put("editquan", new Action() {
            @Override
            public Object handle(Req req) {
                Circle c = circles.get(req.get("qid", ""));
                if (c == null) return Json.fail("圈子不存在");
                if (!req.get("uid", "").equals(c.owner)) return Json.fail("只有圈主可以修改");
                if (req.has("title") && !req.get("title").isEmpty()) c.title = req.get("title");
                if (req.has("summary")) c.summary = req.get("summary");
                if (req.has("types") && !req.get("types").isEmpty()) c.types = req.get("types");
                String pic = req.file("pics");
                if (pic != null) c.pics = Req.url(pic);
                return Json.obj("status", 1, "info", "修改成功", "pics", c.pics, "list", new ArrayList<Object>());
            }
        });

        m.put("joinquan", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", "");
                Circle c = circles.get(req.get("qid", ""));
                if (c == null) return Json.fail("圈子不存在");
                if (Store.user(uid) == null) return Json.fail("用户不存在");
                if (!c.members.add(uid)) return Json.obj("status", -3, "info", "已经加入该圈子", "list", new ArrayList<Object>());
                return Json.ok("加入成功", null);
            }
        });

        m.put("exitquan", new Action() {
            @Override
            public Object handle(Req req) {
                String uid = req.get("uid", "");
                Circle c = circles.get(req.get("qid", ""));
                if (c == null) return Json.fail("圈子不存在");
                if (uid.equals(c.owner)) {
                    circles.remove(c.qid);
                    return Json.ok("圈子已解散", null);
                }
                if (!c.members.remove(uid)) return Json.fail("您不在该圈子中");
                return Json.ok("已退出圈子", null);
            }
        });

        m.put("tiquan", new Action() {
            @Override
            public Object handle(Req req) {
                String tid = req.get("tid", "");
                Circle c = circles.get(req.get("qid", ""));
                if (c == null) return Json.fail("圈子不存在");
                if (!req.get("uid", "").equals(c.owner)) return Json.fail("只有圈主可以移除成员");
                if (tid.equals(c.owner) || !c.members.remove(tid)) return Json.fail("该用户不在圈子中");
                return Json.ok("移除成功", null);
            }
        });

        m.put("quserlist", new Action() {
            @Override
            public Object handle(Req req) {
                Circle c = circles.get(req.get("qid", ""));
                if (c == null) return Json.fail("圈子不存在");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (String member : c.members) {
                    Store.User u = Store.user(member);
                    if (u != null) rows.add(Json.obj("qid", c.qid, "uid", u.uid, "is_owner", member.equals(c.owner) ? 1 : 0,
                            "nickname", u.nickname, "headpic", u.headpic));
                }
                return Json.ok("", req.page(rows));
            }
        });
    }
}
