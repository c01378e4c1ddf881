/* Stand-in for the app's server (not in this repository): the example area, with no action of the app. */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "ping" answers {"status":1,"info":"pong","list":{"method":..,"params":{..},"files":{name:[urls]}}}:
 * what the server read from the request, to check the framework.
 */
public final class CommonArea {

    private CommonArea() {
    }

    public static void register(Map<String, Action> m) {
        m.put("ping", new Action() {
            @Override
            public Object handle(Req req) {
                Map<String, List<String>> urls = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> e : req.files.entrySet()) {
                    List<String> list = new ArrayList<>();
                    for (String f : e.getValue()) list.add(Req.url(f));
                    urls.put(e.getKey(), list);
                }
                return Json.ok("pong", Json.obj("method", req.method, "params", req.params, "files", urls));
            }
        });
    }
}
