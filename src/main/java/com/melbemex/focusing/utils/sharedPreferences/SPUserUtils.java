/*
 * Keeps the signed-in user's profile in memory and mirrors it in a SharedPreferences file. load()
 * reads every key into a field when the instance is built; setters change only fields, and nothing
 * reaches the file until savePreferences() writes them all in one apply. resetPreferences() clears
 * the file and reloads, leaving every field at its default. LoginUtils reads uid and signkey from
 * here to decide sign-in state.
 */
package com.melbemex.focusing.utils.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.melbemex.focusing.MyApplication;

/**
 * The signed-in user, kept in the "user" preferences file. The getters read the values loaded
 * from the file (or staged since); the setters only stage values, savePreferences() writes them
 * all and resetPreferences() forgets the user (sign out). Text values are never null: a missing
 * one reads as "" (the wallet as "0"), a missing number as 0.
 */
public class SPUserUtils {
    /**
     * Every profile key lives in this one file, so clearing it removes the whole user.
     */
    private static final String FILE = "user";

    private static SPUserUtils instance;

    private final Context context;

    /**
     * An empty uid is what LoginUtils.isLogin treats as signed out.
     */
    private String uid;
    private String logintype;
    private String nickname;
    private String mobile;
    private String headpic;
    private int sex;
    private String exps;
    /**
     * The only text whose missing value is "0" instead of ""; setWallet keeps that rule for null.
     */
    private String wallet;
    private String level;
    private int is_audit;
    private int audit_type;
    private String focus;
    private String fun;
    private String fav;
    private String birthdate;
    private String scores;
    private String fee;
    private String ret;
    private String signkey;
    private String ycode;
    private String mcode;
    private String ali_user;
    private String ali_name;

    private SPUserUtils(Context context) {
        this.context = context;
        // Loading here gives the getters the stored values as soon as the instance exists.
        load();
    }

    /**
     * The one instance for the running application.
     */
    public static synchronized SPUserUtils sharedInstance() {
        // The instance is rebuilt only when the application context differs from the one it was
        // built with; a rebuild reloads from the file, so values set but not yet saved are lost.
        Context current = MyApplication.getContext();
        if (instance == null || instance.context != current) {
            instance = new SPUserUtils(current);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The defaults here are what the getters return after a reset; each key must match the one in
     * savePreferences, or a saved value reads back as its default.
     */
    private void load() {
        SharedPreferences sp = prefs();
        uid = sp.getString("uid", "");
        logintype = sp.getString("logintype", "");
        nickname = sp.getString("nickname", "");
        mobile = sp.getString("mobile", "");
        headpic = sp.getString("headpic", "");
        sex = sp.getInt("sex", 0);
        exps = sp.getString("exps", "");
        wallet = sp.getString("wallet", "0");
        level = sp.getString("level", "");
        is_audit = sp.getInt("is_audit", 0);
        audit_type = sp.getInt("audit_type", 0);
        focus = sp.getString("focus", "");
        fun = sp.getString("fun", "");
        fav = sp.getString("fav", "");
        birthdate = sp.getString("birthdate", "");
        scores = sp.getString("scores", "");
        fee = sp.getString("fee", "");
        ret = sp.getString("ret", "");
        signkey = sp.getString("signkey", "");
        ycode = sp.getString("ycode", "");
        mcode = sp.getString("mcode", "");
        ali_user = sp.getString("ali_user", "");
        ali_name = sp.getString("ali_name", "");
    }

    /**
     * Writes every staged value to the file.
     */
    public void savePreferences() {
        // apply updates the preferences in memory at once and writes the file in the background.
        prefs().edit()
                .putString("uid", uid)
                .putString("logintype", logintype)
                .putString("nickname", nickname)
                .putString("mobile", mobile)
                .putString("headpic", headpic)
                .putInt("sex", sex)
                .putString("exps", exps)
                .putString("wallet", wallet)
                .putString("level", level)
                .putInt("is_audit", is_audit)
                .putInt("audit_type", audit_type)
                .putString("focus", focus)
                .putString("fun", fun)
                .putString("fav", fav)
                .putString("birthdate", birthdate)
                .putString("scores", scores)
                .putString("fee", fee)
                .putString("ret", ret)
                .putString("signkey", signkey)
                .putString("ycode", ycode)
                .putString("mcode", mcode)
                .putString("ali_user", ali_user)
                .putString("ali_name", ali_name)
                .apply();
    }

    /**
     * Forgets the stored user: the file is emptied and every value reads as empty again.
     */
    public void resetPreferences() {
        // The clear is applied before load, so load reads the emptied preferences and every field
        // returns to its default; the reverse order would reload the old user.
        prefs().edit().clear().apply();
        load();
    }

    /**
     * Turns null into "", e.g. setNickname(null) makes getNickname() return "".
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = text(uid);
    }

    public String getLogintype() {
        return logintype;
    }

    public void setLogintype(String logintype) {
        this.logintype = text(logintype);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = text(nickname);
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = text(mobile);
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = text(headpic);
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * exps, level, audit_type, focus, fun, fav, scores, fee and ret have setters but no getters
     * here; they are written by savePreferences and read back only by load.
     */
    public void setExps(String exps) {
        this.exps = text(exps);
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet == null ? "0" : wallet;
    }

    public void setLevel(String level) {
        this.level = text(level);
    }

    public int getIs_audit() {
        return is_audit;
    }

    public void setIs_audit(int is_audit) {
        this.is_audit = is_audit;
    }

    public void setAudit_type(int audit_type) {
        this.audit_type = audit_type;
    }

    public void setFocus(String focus) {
        this.focus = text(focus);
    }

    public void setFun(String fun) {
        this.fun = text(fun);
    }

    public void setFav(String fav) {
        this.fav = text(fav);
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = text(birthdate);
    }

    public void setScores(String scores) {
        this.scores = text(scores);
    }

    public void setFee(String fee) {
        this.fee = text(fee);
    }

    public void setRet(String ret) {
        this.ret = text(ret);
    }

    public String getSignkey() {
        return signkey;
    }

    public void setSignkey(String signkey) {
        this.signkey = text(signkey);
    }

    public String getYcode() {
        return ycode;
    }

    public void setYcode(String ycode) {
        this.ycode = text(ycode);
    }

    public String getMcode() {
        return mcode;
    }

    public void setMcode(String mcode) {
        this.mcode = text(mcode);
    }

    public String getAli_user() {
        return ali_user;
    }

    public String getAli_name() {
        return ali_name;
    }
}
