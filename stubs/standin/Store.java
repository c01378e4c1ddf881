/* Stand-in for the app's server (not in this repository): the in-memory data shared by the areas. */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The data every area shares: users, id counters, stored files and the titles of the pages under
 * wap.php/details. Areas keep their own tables as static fields of their own class. All of it is
 * guarded by the lock of Store.class, which StandInServer holds while an action runs; other
 * threads that touch the data synchronize on Store.class too.
 */
public final class Store {

    /** A user; the fields are sent as they are when a user object is answered. */
    public static class User {
        public String uid;
        public String mobile;
        public String nickname = "";
        public String headpic = "";
        /** 1 male, 0 female or unknown. */
        public int sex;
        public String birthdate = "";
        public String address = "";
        public String signkey;
        public String mcode = "";
        /** Invitation code. */
        public String ycode = "";
        public String exps = "0";
        public String level = "1";
        /** Gold coins. */
        public String wallet = "0";
        /** Points. */
        public String scores = "0";
        public int is_audit;
        /** 0 personal, 1 enterprise (the kind of verification asked for). */
        public int audit_type;
        /** Counts of follows, fans and favourites, set by DetailArea.counts when a user is answered. */
        public String focus = "0";
        public String fun = "0";
        public String fav = "0";
        public String ali_user = "";
        public String ali_name = "";
        public String wxopenid = "";
        public String qqopenid = "";
        public String xgtoken = "";
        public String mac = "";
    }

    /** Users by uid, in the order created. */
    public static final Map<String, User> users = new LinkedHashMap<>();

    /** Titles of the posts shown by wap.php/details/<id>/<type>: key id + "/" + type, or id alone. */
    public static final Map<String, String> titles = new HashMap<>();

    private static final Map<String, Integer> counters = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static File filesDir;
    private static boolean seeded;

    private Store() {
    }

    /** The next id of a table, as a string: "1", "2", ... (each table counts on its own). */
    public static synchronized String nextId(String table) {
        Integer last = counters.get(table);
        int next = last == null ? 1 : last + 1;
        counters.put(table, next);
        return String.valueOf(next);
    }

    public static synchronized User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public static synchronized User userByMobile(String mobile) {
        if (mobile == null) return null;
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    /** A new user with the next uid, and no privacy code (signkey), nickname or head picture yet. */
    public static synchronized User newUser(String mobile) {
        User u = new User();
        u.uid = nextId("user");
        u.mobile = mobile == null ? "" : mobile;
        u.signkey = "";
        u.ycode = "Y" + (1000 + Integer.parseInt(u.uid));
        users.put(u.uid, u);
        return u;
    }

    public static synchronized List<User> allUsers() {
        return new ArrayList<>(users.values());
    }

    /** Puts the title shown by the wap.php/details page of a post. */
    public static synchronized void title(String id, String type, String title) {
        titles.put(type == null ? id : id + "/" + type, title);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x & 0xff));
        return s.toString();
    }

    /** Saves uploaded bytes under a new name that keeps the extension; returns that name. */
    public static synchronized String saveFile(String originalName, byte[] data) throws IOException {
        String ext = "";
        int dot = originalName == null ? -1 : originalName.lastIndexOf('.');
        if (dot >= 0) {
            String e = originalName.substring(dot + 1).toLowerCase(Locale.ROOT);
            if (e.matches("[a-z0-9]{1,5}")) ext = "." + e;
        }
        String name = "f" + nextId("file") + ext;
        writeFile(name, data);
        return name;
    }

    /** A stored file, or null when there is none of that name. */
    public static synchronized File file(String name) {
        if (filesDir == null || name == null || name.isEmpty() || name.contains("/") || name.contains("\\")
                || name.startsWith(".")) {
            return null;
        }
        File f = new File(filesDir, name);
        return f.isFile() ? f : null;
    }

    /**
     * A stored square PNG of one colour (0xRRGGBB) with a lighter centre, made once under this
     * name; returns its address. For head pictures and post images of the seed.
     */
    public static synchronized String image(String name, int rgb) throws IOException {
        if (file(name) == null) writeFile(name, png(96, rgb));
        return Req.url(name);
    }

    /** Fills the seed once: three users with head pictures. Called by StandInServer.start. */
    static synchronized void seed() throws IOException {
        if (seeded) return;
        seeded = true;
        String[][] people = {
                {"13800000001", "小明", "1", "1990-01-01", "北京", "100", "50", "0x3F7FBF"},
                {"13800000002", "小红", "0", "1992-05-20", "上海", "80", "30", "0xBF3F5F"},
                {"13800000003", "阿强", "1", "1988-11-11", "广州", "20", "10", "0x3FBF5F"},
        };
        for (String[] p : people) {
            User u = newUser(p[0]);
            u.nickname = p[1];
            u.sex = Integer.parseInt(p[2]);
            u.birthdate = p[3];
            u.address = p[4];
            u.wallet = p[5];
            u.scores = p[6];
            u.headpic = image("avatar" + u.uid + ".png", Integer.decode(p[7]));
        }
    }

    private static void writeFile(String name, byte[] data) throws IOException {
        if (filesDir == null) {
            filesDir = Files.createTempDirectory("standin-files").toFile();
            filesDir.deleteOnExit();
        }
        File f = new File(filesDir, name);
        Files.write(f.toPath(), data);
        f.deleteOnExit();
    }

    private static byte[] png(int size, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        DeflaterOutputStream z = new DeflaterOutputStream(pixels);
        int light = ((((rgb >> 16) & 0xff) + 255) / 2) << 16 | ((((rgb >> 8) & 0xff) + 255) / 2) << 8
                | (((rgb & 0xff) + 255) / 2);
        for (int y = 0; y < size; y++) {
            z.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                int c = dx * dx + dy * dy < size * size / 16 ? light : rgb;
                z.write(c >> 16 & 0xff);
                z.write(c >> 8 & 0xff);
                z.write(c & 0xff);
            }
        }
        z.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB, no interlace
        chunk(d, "IHDR", header.toByteArray());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
