/* Stand-in for the app's server (not in this repository): the wallet, payout accounts, top-ups, withdrawals and rewards. */
package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's coins and points are Store.User.wallet and scores (shared with the other areas);
 * this area keeps the payout accounts ("cards"), the top-up orders, the withdrawals and the
 * rewards received. Rates: 1 yuan buys MTOC coins, 1 coin is worth BILI yuan when withdrawn, STOC
 * points make 1 coin. payCoin makes an unpaid top-up order: its coins are added only when the
 * payment provider confirms it, which no one does here, so a top-up leaves the balance as it was.
 */
public final class WalletArea {

    static final String MTOC = "10";
    static final String BILI = "0.1";
    static final String STOC = "100";
    static final String FEE = "0";
    /** The 7-day annualised yield shown on the wallet screen, in percent. */
    static final String RET = "0";
    /** Withdrawals must be above this many yuan. */
    static final BigDecimal MIN_WITHDRAW = new BigDecimal("5");

    public static class Card {
        public String id;
        public String uid;
        public String bank;
        public String username;
        public String mobile;
        public String cardid;
    }

    public static class Order {
        public String id;
        public String uid;
        public String amount;
        public String coin;
        public String paytype;
        public boolean paid;
        public String addtime;
    }

    public static class Withdrawal {
        public String id;
        public String uid;
        public String amount;
        public String coin;
        public String cardid;
        /** "0" under review, "1" paid out. */
        public String status = "0";
        public String addtime;
    }

    public static class Reward {
        public String from;
        public String to;
        public String vid;
        public String infotype;
        public String coin;
        public String addtime;
    }

    public static final List<Card> cards = new ArrayList<>();
    public static final List<Order> orders = new ArrayList<>();
    public static final List<Withdrawal> withdrawals = new ArrayList<>();
    public static final List<Reward> rewards = new ArrayList<>();

    private WalletArea() {
    }

    public static void register(Map<String, Action> m) {
        m.put("myWallet", new Action() {
            @Override
            public Object handle(Req req) {
                Store.User u = Store.user(req.get("uid"));
                if (u == null) return Json.fail("请先登录");
                return Json.ok("获取成功", Json.obj("coin", u.wallet, "scores", u.scores,
                        "shouyi", text(yesterdayIncome(u.uid)), "ret", RET));
            }
        });
        m.put("getBili", new Action() {
            @Override
            public Object handle(Req req) {
                Map<String, Object> answer = Json.ok("", null);
                answer.put("bili", BILI);
                answer.put("fee", FEE);
                answer.put("stoc", STOC);
                answer.put("mtoc", MTOC);
                return answer;
            }
        });
        m.put("payCoin", new Action() {
            @Override
            public Object handle(Req req) {
                return payCoin(req);
            }
        });
        m.put("zhuan", new Action() {
            @Override
            public Object handle(Req req) {
                return zhuan(req);
            }
        });
        m.put("tixian", new Action() {
            @Override
            public Object handle(Req req) {
                return tixian(req);
            }
        });
        m.put("cardlist", new Action() {
            @Override
            public Object handle(Req req) {
                Store.User u = Store.user(req.get("uid"));
                if (u == null) return Json.fail("请先登录");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Card c : cards) {
                    if (c.uid.equals(u.uid)) {
                        list.add(Json.obj("id", c.id, "bank", c.bank, "username", c.username, "mobile", c.mobile,
                                "cardid", c.cardid));
                    }
                }
                return Json.ok("", list);
            }
        });
        m.put("addCard", new Action() {
            @Override
            public Object handle(Req req) {
                Store.User u = Store.user(req.get("uid"));
                if (u == null) return Json.fail("请先登录");
                Card c = new Card();
                c.uid = u.uid;
                c.bank = req.get("bank", "");
                c.username = req.get("username", "");
                c.mobile = req.get("mobile", "");
                c.cardid = req.get("cardid", "").replace(" ", "");
                if (c.bank.isEmpty() || c.username.isEmpty() || c.mobile.isEmpty() || c.cardid.isEmpty()) {
                    return Json.fail("请填写完整信息");
                }
                c.id = Store.nextId("card");
                cards.add(c);
                return Json.ok("添加成功", null);
            }
        });
        m.put("delCard", new Action() {
            @Override
            public Object handle(Req req) {
                Card c = card(req.get("uid"), req.get("id"));
                if (c == null) return Json.fail("银行卡不存在");
                cards.remove(c);
                return Json.ok("删除成功", null);
            }
        });
        m.put("paylist", new Action() {
            @Override
            public Object handle(Req req) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    Order o = orders.get(i);
                    if (o.uid.equals(req.get("uid"))) {
                        list.add(Json.obj("status", o.paid ? "成功" : "未支付", "amount", o.amount, "addtime", o.addtime));
                    }
                }
                return Json.ok("", list);
            }
        });
        m.put("tilist", new Action() {
            @Override
            public Object handle(Req req) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = withdrawals.size() - 1; i >= 0; i--) {
                    Withdrawal w = withdrawals.get(i);
                    if (w.uid.equals(req.get("uid"))) {
                        list.add(Json.obj("status", w.status, "amount", w.amount, "addtime", w.addtime));
                    }
                }
                return Json.ok("", list);
            }
        });
        m.put("dashang", new Action() {
            @Override
            public Object handle(Req req) {
                return dashang(req);
            }
        });
    }

    /** The uid of the author of post vid (ids are unique across infotypes), or null when there is no such post. */
    public static String author(String vid, String infotype) {
        PostArea.Post post = PostArea.find(vid);
        return post == null ? null : post.uid;
    }

    private static Object payCoin(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        BigDecimal amount = number(req.get("amount"));
        if (amount == null || amount.signum() <= 0) return Json.fail("金额应大于0");
        String paytype = req.get("paytype", "");
        if (!paytype.equals("alipay") && !paytype.equals("wxpay")) return Json.fail("请选择充值方式");
        Order o = new Order();
        o.id = Store.nextId("order");
        o.uid = u.uid;
        o.amount = text(amount);
        o.coin = text(amount.multiply(new BigDecimal(MTOC)));
        o.paytype = paytype;
        o.addtime = Store.now();
        orders.add(o);
        Map<String, Object> answer = Json.ok("下单成功", null);
        if (paytype.equals("alipay")) {
            answer.put("data", "out_trade_no=" + o.id + "&total_amount=" + o.amount + "&subject=" + o.coin + "焦币");
        } else {
            answer.put("data", Json.obj("appid", "wx-standin", "partnerId", "standin", "prepayId", "prepay" + o.id,
                    "package", "Sign=WXPay", "nonceStr", Store.randomHex(8),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Store.randomHex(16)));
        }
        return answer;
    }

    private static Object zhuan(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        BigDecimal scores = number(req.get("scores"));
        if (scores == null || scores.signum() <= 0) return Json.fail("积分应大于0");
        if (scores.compareTo(number(u.scores)) > 0) return Json.fail("积分不足");
        BigDecimal coin = scores.divide(new BigDecimal(STOC), 2, RoundingMode.DOWN);
        if (coin.signum() <= 0) return Json.fail("积分太少，无法兑换");
        u.scores = text(number(u.scores).subtract(scores));
        u.wallet = text(number(u.wallet).add(coin));
        return Json.ok("兑换成功", null);
    }

    private static Object tixian(Req req) {
        Store.User u = Store.user(req.get("uid"));
        if (u == null) return Json.fail("请先登录");
        BigDecimal amount = number(req.get("amount"));
        if (amount == null || amount.compareTo(MIN_WITHDRAW) <= 0) return Json.fail("提现金额不得低于5元");
        Card c = card(u.uid, req.get("cardid"));
        if (c == null) return Json.fail("请选择提现方式");
        BigDecimal coin = amount.divide(new BigDecimal(BILI), 2, RoundingMode.UP);
        if (coin.compareTo(number(u.wallet)) > 0) return Json.fail("焦币余额不足");
        u.wallet = text(number(u.wallet).subtract(coin));
        Withdrawal w = new Withdrawal();
        w.id = Store.nextId("withdrawal");
        w.uid = u.uid;
        w.amount = text(amount);
        w.coin = text(coin);
        w.cardid = c.id;
        w.addtime = Store.now();
        withdrawals.add(w);
        return Json.ok("提现申请已提交", null);
    }

    private static Object dashang(Req req) {
        Store.User giver = Store.user(req.get("uid"));
        if (giver == null) return Json.fail("请先登录");
        BigDecimal coin = number(req.get("coin"));
        if (coin == null || coin.signum() <= 0) return Json.fail("打赏金额应大于0");
        String authorUid = author(req.get("vid"), req.get("infotype"));
        Store.User author = Store.user(authorUid);
        if (author == null) return Json.fail("作品不存在");
        if (coin.compareTo(number(giver.wallet)) > 0) return Json.fail("焦币不足，请先充值");
        giver.wallet = text(number(giver.wallet).subtract(coin));
        author.wallet = text(number(author.wallet).add(coin));
        Reward r = new Reward();
        r.from = giver.uid;
        r.to = author.uid;
        r.vid = req.get("vid");
        r.infotype = req.get("infotype");
        r.coin = text(coin);
        r.addtime = Store.now();
        rewards.add(r);
        return Json.ok("打赏成功", null);
    }

    private static BigDecimal yesterdayIncome(String uid) {
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() - 24L * 3600 * 1000));
        BigDecimal sum = BigDecimal.ZERO;
        for (Reward r : rewards) {
            if (r.to.equals(uid) && r.addtime.startsWith(yesterday)) sum = sum.add(number(r.coin));
        }
        return sum;
    }

    private static Card card(String uid, String id) {
        for (Card c : cards) {
            if (c.id.equals(id) && c.uid.equals(uid)) return c;
        }
        return null;
    }

    /** A decimal from text, or null when it is not a number; an empty value reads as 0. */
    static BigDecimal number(String value) {
        if (value == null) return null;
        if (value.trim().isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String text(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
