// Stands in for the backend's user settings (mypage/get_init and the set_* switches), kept per user in memory.
package server.routes;

import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import server.Server;

public class WebSettings implements Server.Routes {
    private final Map<String, JsonObject> byUser = new HashMap<>();

    private JsonObject of(Server s, Server.User u) {
        return byUser.computeIfAbsent(u.idx, k -> s.data.getAsJsonObject("settings").deepCopy());
    }

    /** Sets each named setting from the request parameter of the same position; needs a signed-in user. */
    private void set(Server s, String path, String[] params, String[] keys) {
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            for (int i = 0; i < params.length; i++)
                if (!r.get(params[i]).isEmpty()) of(s, u).addProperty(keys[i], r.get(params[i]));
            return s.ok(u);
        }, path);
    }

    @Override
    public void register(Server s) {
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            JsonObject o = s.ok(u);
            o.add("data", of(s, u).deepCopy());
            return o;
        }, "mypage/get_init");
        set(s, "mypage/set_init", new String[]{"notice_push_yn", "push_yn"}, new String[]{"notice_push_yn", "push_yn"});
        set(s, "mypage/set_coin_popup_yn", new String[]{"set_value"}, new String[]{"popup_hidden_yn"});
        set(s, "mypage/set_auto_continue", new String[]{"set_value"}, new String[]{"auto_continue"});
        set(s, "mypage/set_comment_yn", new String[]{"set_value"}, new String[]{"comment_hidden_yn"});
        set(s, "mypage/set_ad_yn", new String[]{"set_value"}, new String[]{"ad_yn"});
        set(s, "mypage/set_coin_contents_yn", new String[]{"set_value"}, new String[]{"coin_contents_display_yn"});
        set(s, "mypage/set_user_ext", new String[]{"value"}, new String[]{"recent_display_yn"});
    }
}
