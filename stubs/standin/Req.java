/* Stand-in for the app's server (not in this repository): one request's parameters and uploads. */
package standin;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The parameters of one request, merged from the query string and the body
 * (application/x-www-form-urlencoded or multipart/form-data), in the order sent; a key sent
 * several times keeps all its values. Uploaded files are saved by Store and listed by field name.
 * As in PHP, a name asked for without "[]" also finds the values sent as "name[]", and a file
 * part with an empty file name counts as no file.
 */
public final class Req {

    private static final byte[] CRLF = {'\r', '\n'};
    private static final byte[] CRLFCRLF = {'\r', '\n', '\r', '\n'};

    /** "GET" or "POST". */
    public final String method;
    /** The action name, e.g. "login". */
    public final String action;
    /** Text parameters: name to values. */
    public final Map<String, List<String>> params = new LinkedHashMap<>();
    /** Uploads: field name to stored file names (see url). */
    public final Map<String, List<String>> files = new LinkedHashMap<>();

    Req(String method, String action, String rawQuery, String contentType, byte[] body) throws IOException {
        this.method = method;
        this.action = action;
        parseUrlEncoded(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (body != null && body.length > 0) {
            if (type.startsWith("multipart/form-data")) {
                String boundary = headerParam(contentType, "boundary");
                if (boundary == null) throw new IOException("multipart body without boundary");
                parseMultipart(body, boundary);
            } else if (type.startsWith("application/x-www-form-urlencoded") || type.isEmpty()) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    /** The address under which a stored file is served: base + "files/" + fileName. */
    public static String url(String fileName) {
        return StandInServer.base() + "files/" + fileName;
    }

    public boolean has(String name) {
        return !getAll(name).isEmpty();
    }

    /** The first value, or null. */
    public String get(String name) {
        List<String> values = getAll(name);
        // A name sent several times gives its first value here, unlike PHP's $_GET and $_POST,
        // which keep the last one unless the name ends in "[]".
        return values.isEmpty() ? null : values.get(0);
    }

    /** The first value, or def when absent or empty. */
    public String get(String name, String def) {
        String v = get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** Every value of the name (or of "name[]"), never null. */
    public List<String> getAll(String name) {
        return lookup(params, name);
    }

    public int getInt(String name, int def) {
        String v = get(name);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public double getDouble(String name, double def) {
        String v = get(name);
        if (v == null) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The stored name of the first file sent under this field, or null. */
    public String file(String name) {
        List<String> list = files(name);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The stored names of the files sent under this field (or "name[]"), never null. */
    public List<String> files(String name) {
        return lookup(files, name);
    }

    /** The slice of a list for the request's "page" (from 1) and "num" (default 10). */
    public <E> List<E> page(List<E> all) {
        int page = Math.max(1, getInt("page", 1));
        int num = getInt("num", 10);
        if (num <= 0) num = 10;
        long from = Math.min((long) (page - 1) * num, all.size());
        long to = Math.min(from + num, all.size());
        return new ArrayList<>(all.subList((int) from, (int) to));
    }

    @Override
    public String toString() {
        return method + " " + action + " " + params + (files.isEmpty() ? "" : " files " + files);
    }

    private static List<String> lookup(Map<String, List<String>> map, String name) {
        List<String> values = map.get(name);
        if (values == null && !name.endsWith("[]")) values = map.get(name + "[]");
        return values == null ? Collections.<String>emptyList() : Collections.unmodifiableList(values);
    }

    private static void add(Map<String, List<String>> map, String name, String value) {
        List<String> values = map.get(name);
        if (values == null) {
            values = new ArrayList<>();
            map.put(name, values);
        }
        values.add(value);
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // This stub keeps names exactly as sent, while PHP turns dots and spaces in parameter
            // names into underscores.
            add(params, URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) throws IOException {
        // With a CRLF put in front, every delimiter, the first one included, reads "\r\n--boundary".
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delimiter, 0);
        while (pos >= 0) {
            int after = pos + delimiter.length;
            if (after + 1 < data.length && data[after] == '-' && data[after + 1] == '-') return; // closing delimiter
            int lineEnd = indexOf(data, CRLF, after);
            if (lineEnd < 0) break;
            int start = lineEnd + 2;
            int next = indexOf(data, delimiter, start);
            if (next < 0) break;
            parsePart(data, start, next);
            pos = next;
        }
        throw new IOException("multipart body without closing delimiter");
    }

    private void parsePart(byte[] data, int from, int to) throws IOException {
        int headerEnd;
        int contentStart;
        if (to - from >= 2 && data[from] == '\r' && data[from + 1] == '\n') {
            headerEnd = from;
            contentStart = from + 2;
        } else {
            headerEnd = indexOf(data, CRLFCRLF, from);
            if (headerEnd < 0 || headerEnd > to) return;
            contentStart = headerEnd + 4;
        }
        String disposition = null;
        for (String line : new String(data, from, headerEnd - from, StandardCharsets.UTF_8).split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) disposition = line;
        }
        if (disposition == null) return;
        String name = headerParam(disposition, "name");
        String fileName = headerParam(disposition, "filename");
        if (name == null) return;
        if (fileName == null) {
            add(params, name, new String(data, contentStart, to - contentStart, StandardCharsets.UTF_8));
        } else if (!fileName.isEmpty()) {
            add(files, name, Store.saveFile(fileName, Arrays.copyOfRange(data, contentStart, to)));
        }
    }

    /** A parameter of a header value: key="value" or key=value. */
    private static String headerParam(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))", Pattern.CASE_INSENSITIVE)
                .matcher(header);
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
