// Stands in for the GaltaVio offerwall's server: init (the page paths and functions, for a known app key).
package server.routes;

import com.google.gson.JsonObject;
import java.net.URI;
import server.Server;

/** Data: the "galtavio" object of stubs/server/data/galtavio.json. Answers: code (0 = success), message, data. */
public class GaltaVio implements Server.Routes {
    @Override
    public void register(Server s) {
        JsonObject data = s.data.has("galtavio") ? s.data.getAsJsonObject("galtavio") : new JsonObject();
        s.route(r -> {
            if (!data.has("appKeys") || !data.getAsJsonArray("appKeys").toString().contains("\"" + r.get("key") + "\""))
                return error(-101, "유효하지 않은 appKey입니다.");
            if (r.get("ud").isEmpty()) return error(-103, "userData를 입력해주세요.");
            JsonObject init = data.getAsJsonObject("init").deepCopy();
            URI base = URI.create(s.url());
            init.addProperty("key", r.get("key"));
            init.addProperty("scheme", base.getScheme());
            init.addProperty("host", base.getHost());
            init.addProperty("port", base.getPort());
            JsonObject o = error(0, "");
            o.add("data", init);
            return o;
        }, "galtavio/init");
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
