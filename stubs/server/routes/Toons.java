// Stands in for the backend's toon lists: weekly by day, search by title.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Arrays;
import java.util.function.Predicate;
import server.Server;

public class Toons implements Server.Routes {
    @Override
    public void register(Server s) {
        // dow: Monday "1" .. Sunday "7" (a toon's day_array lists its days), "N": new toons
        s.route(r -> {
            String dow = r.get("dow");
            JsonObject o = s.ok(r.user());
            o.add("data", toons(s, t -> dow.equals("N") ? "Y".equals(str(t, "new_yn"))
                    : Arrays.asList(str(t, "day_array").split(",")).contains(dow)));
            o.add("tab", s.list("weekly_tabs"));  // the weekly screen's day tabs
            return o;
        }, "webtoon/weekly");
        s.route(r -> {
            String text = r.get("search_text").trim().toLowerCase();
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            d.add("toon", toons(s, t -> !text.isEmpty() && str(t, "title").toLowerCase().contains(text)));
            d.add("comics", new JsonArray());
            o.add("data", d);
            return o;
        }, "webtoon/search");
    }

    public static JsonArray toons(Server s, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("toons")) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
