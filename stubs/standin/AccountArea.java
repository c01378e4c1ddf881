/* Stand-in for the app's server (not in this repository): sign-in, profile, phone, privacy code, verification and notices. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * sendMsg makes a six-digit code for a mobile number and prints it (standing in for the SMS);
 * login, bindMobile, unBindMobile and setKeys take the code sent last to that number, once.
 * login signs a number in and creates its user on the first login (no nickname or head picture
 * yet); editUser changes the profile and keeps an uploaded head picture. unBindMobile checks the
 * current number and frees it, bindMobile puts a number on the account. setKeys sets the privacy
 * code that signKeys checks. addAudit files a verification request (the user is then under
 * review). notices lists a user's notices, newest first: a welcome on the first login and one for
 * each change above.
 */
public final class AccountArea {

    /** The last code sent to each mobile number. */
    static final Map<String, String> codes = new HashMap<>();
    /** Notices by uid, oldest first. */
    static final Map<String, List<Map<String, Object>>> notices = new HashMap<>();
    /** Verification requests, in the order filed. */
    static final List<Map<String, Object>> audits = new ArrayList<>();
    private static final Random random = new Random();

    private AccountArea() {
    }

    public static void register(Map<String, Action> m) {
        m.put("sendMsg", AccountArea::sendMsg);
        m.put("login", AccountArea::login);
        m.put("editUser", AccountArea::editUser);
        m.put("bindMobile", AccountArea::bindMobile);
        m.put("unBindMobile", AccountArea::unBindMobile);
        m.put("setKeys", AccountArea::setKeys);
        m.put("signKeys", AccountArea::signKeys);
        m.put("addAudit", AccountArea::addAudit);
        m.put("notices", AccountArea::notices);
    }

    /** The code sent last to a number and not used yet, or null: what the SMS would have said. */
    public static String code(String mobile) {
        synchronized (Store.class) {
            return codes.get(mobile);
        }
    }

    static Object sendMsg(Req req) {
        String mobile = req.get("mobile", "");
        if (!mobile.matches("1\\d{10}")) return Json.fail("手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("stand-in SMS to " + mobile + " (type " + req.get("type", "") + "): 验证码 " + code);
        return Json.ok("验证码已发送", null);
    }

    /** Takes the code of the number: true when it is the one sent last (it is then used up). */
    private static boolean checkCode(String mobile, String code) {
        if (code == null || mobile == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    private static Map<String, Object> userAnswer(String info, Store.User u) {
        Map<String, Object> answer = Json.ok(info, null);
        answer.put("user", u);
        return answer;
    }

    private static void notice(String uid, String title) {
        notices.computeIfAbsent(uid, k -> new ArrayList<>())
                .add(Json.obj("id", Store.nextId("notice"), "title", title, "addtime", Store.now()));
    }

    /** Phone sign-in (QQ and WeChat sign-in never reach here: no such app is on the device). */
    static Object login(Req req) {
        String mobile = req.get("mobile", "");
        if (!mobile.matches("1\\d{10}")) return Json.fail("手机号格式错误");
        if (!checkCode(mobile, req.get("code"))) return Json.fail("验证码错误");
        Store.User u = Store.userByMobile(mobile);
        if (u == null) {
            u = Store.newUser(mobile);
            notice(u.uid, "欢迎加入焦点");
        }
        u.mac = req.get("mac", u.mac);
        u.xgtoken = req.get("xgtoken", u.xgtoken);
        return userAnswer("登录成功", u);
    }

    static Object editUser(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("用户不存在");
        String nickname = req.get("nickname", "").trim();
        if (req.has("nickname") && nickname.isEmpty()) return Json.fail("昵称不能为空");
        if (!nickname.isEmpty()) u.nickname = nickname;
        if (req.has("sex")) u.sex = req.getInt("sex", u.sex) == 1 ? 1 : 0;
        u.birthdate = req.get("birthdate", u.birthdate);
        String head = req.file("headpic");
        if (head != null) u.headpic = Req.url(head);
        return userAnswer("修改成功", u);
    }

    static Object bindMobile(Req req) {
        Store.User u = Store.user(req.get("uid"));
        String mobile = req.get("mobile", "");
        if (u == null) return Json.fail("用户不存在");
        if (!mobile.matches("1\\d{10}")) return Json.fail("手机号格式错误");
        Store.User owner = Store.userByMobile(mobile);
        if (owner != null && owner != u) return Json.fail("该手机号已被绑定");
        if (!checkCode(mobile, req.get("code"))) return Json.fail("验证码错误");
        u.mobile = mobile;
        notice(u.uid, "手机号已绑定：" + mobile);
        return Json.ok("绑定成功", null);
    }

    static Object unBindMobile(Req req) {
        Store.User u = Store.user(req.get("uid"));
        String mobile = req.get("mobile", "");
        if (u == null) return Json.fail("用户不存在");
        if (u.mobile.isEmpty() || !u.mobile.equals(mobile)) return Json.fail("手机号与绑定的不一致");
        if (!checkCode(mobile, req.get("code"))) return Json.fail("验证码错误");
        u.mobile = "";
        notice(u.uid, "手机号已解绑：" + mobile);
        return Json.ok("验证成功", null);
    }

    static Object setKeys(Req req) {
        Store.User u = Store.user(req.get("uid"));
        String mobile = req.get("mobile", "");
        String signkey = req.get("signkey", "");
        if (u == null) return Json.fail("用户不存在");
        if (!u.mobile.isEmpty() && !u.mobile.equals(mobile)) return Json.fail("手机号与绑定的不一致");
        if (signkey.isEmpty()) return Json.fail("保护码不能为空");
        if (!checkCode(mobile, req.get("code"))) return Json.fail("验证码错误");
        if (u.mobile.isEmpty()) u.mobile = mobile;
        u.signkey = signkey;
        notice(u.uid, "隐私保护码已设置");
        return Json.ok("设置成功", null);
    }

    static Object signKeys(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("用户不存在");
        if (u.signkey == null || u.signkey.isEmpty() || !u.signkey.equals(req.get("signkey"))) {
            return Json.fail("隐私保护码错误");
        }
        return Json.ok("验证成功", null);
    }

    static Object addAudit(Req req) {
        Store.User u = Store.user(req.get("uid"));
        String name = req.get("name", "").trim();
        String number = req.get("number", "").trim();
        if (u == null) return Json.fail("用户不存在");
        if (u.is_audit == 1) return Json.fail("您已通过认证");
        if (u.is_audit == 2) return Json.fail("认证审核中，请耐心等待");
        if (name.isEmpty() || number.isEmpty()) return Json.fail("请填写完整的认证信息");
        int type = req.getInt("type", 0) == 1 ? 1 : 0;
        audits.add(Json.obj("uid", u.uid, "type", type, "name", name, "number", number, "addtime", Store.now()));
        u.is_audit = 2;
        u.audit_type = type;
        notice(u.uid, (type == 1 ? "企业认证" : "个人认证") + "已提交，等待审核");
        return Json.ok("提交成功，等待审核", null);
    }

    static Object notices(Req req) {
        List<Map<String, Object>> list = new ArrayList<>(notices.getOrDefault(req.get("uid", ""), new ArrayList<>()));
        java.util.Collections.reverse(list);
        return Json.ok(list.isEmpty() ? "暂无消息" : "获取成功", req.page(list));
    }
}
