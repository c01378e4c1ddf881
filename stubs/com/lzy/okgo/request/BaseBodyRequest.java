/* Stand-in for OkGo 2.x (not served by a registry): only the members this app calls, written from its callers. */
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request with a body: application/x-www-form-urlencoded, or multipart/form-data as soon as a
 * file parameter is present. A file that does not exist is sent as an empty part with an empty
 * file name, as a browser sends a file field with no file chosen.
 */
public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    BaseBodyRequest(String url) {
        super(url);
    }

    /** The file replaces earlier files of the key. */
    public R params(String key, File file) {
        if (key != null && file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParams.put(key, files);
        }
        return self();
    }

    /** Adds every file under the same key (e.g. "pics[]"). */
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            List<File> list = fileParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fileParams.put(key, list);
            }
            for (File f : files) {
                if (f != null) list.add(f);
            }
        }
        return self();
    }

    @Override
    Request buildRequest() {
        RequestBody body;
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) multi.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : fileParams.entrySet()) {
                for (File f : e.getValue()) multi.addFormDataPart(e.getKey(), partFileName(f), fileBody(f));
            }
            body = multi.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }

    @Override
    String cacheKey() {
        StringBuilder key = new StringBuilder(super.cacheKey());
        appendSorted(key, fileParams);
        return key.toString();
    }

    /** The file's name, with characters that a header cannot carry replaced by '_'. */
    private static String partFileName(File f) {
        if (!f.isFile()) return "";
        StringBuilder name = new StringBuilder();
        for (char c : f.getName().toCharArray()) {
            name.append(c < 0x20 || c > 0x7e || c == '"' ? '_' : c);
        }
        return name.toString();
    }

    private static RequestBody fileBody(File f) {
        if (!f.isFile()) return RequestBody.create(MediaType.parse("application/octet-stream"), new byte[0]);
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f);
    }
}
