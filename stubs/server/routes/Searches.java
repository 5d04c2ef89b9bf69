// Stands in for the backend's search of the current app: results by keyword or tag, catalogue, tag and click statistics.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import server.Server;

public class Searches implements Server.Routes {
    /** Counts of "stat/search_tag" (by tag name) and "stat/search_click" (by "toon_idx:keyword"). */
    public static final Map<String, Integer> tagStats = new HashMap<>(), clickStats = new HashMap<>();

    @Override
    public void register(Server s) {
        // type "" = keyword search (titles/authors in toon, tag names in tags); type = a tag_idx = that tag's toons
        s.route(r -> {
            String text = r.get("search_text").trim().toLowerCase(), type = r.get("type");
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            if (!type.isEmpty()) {
                d.add("toon", new JsonArray());
                d.add("tags", Toons.toons(s, t -> tagsOf(s, t).contains(new com.google.gson.JsonPrimitive(type))));
            } else {
                String word = text.replace("#", "");
                d.add("toon", Toons.toons(s, t -> !text.isEmpty() && !text.startsWith("#")
                        && (Toons.str(t, "title").toLowerCase().contains(text) || Toons.str(t, "author").toLowerCase().contains(text))));
                d.add("tags", Toons.toons(s, t -> !word.isEmpty() && tagNames(s, t).toLowerCase().contains(word)));
            }
            d.add("comics", new JsonArray());
            d.add("favorite_tag", s.list("search_tags"));
            o.add("data", d);
            return o;
        }, "webtoon/search_result");
        s.route(r -> {
            String text = r.get("search_text").trim().toLowerCase();
            JsonObject o = s.ok(r.user());
            JsonArray catalog = new JsonArray();
            for (JsonElement e : Toons.toons(s, t -> !text.isEmpty() && Toons.str(t, "title").toLowerCase().contains(text))) {
                JsonObject t = e.getAsJsonObject(), c = new JsonObject();
                for (String k : new String[]{"toon_idx", "title", "author", "genre", "adult_yn", "img_path"}) c.addProperty(k, Toons.str(t, k));
                catalog.add(c);
            }
            o.add("catalog", catalog);
            o.addProperty("blind_img_path", "");
            return o;
        }, "webtoon/search_catalog");
        s.route(r -> { tagStats.merge(r.get("name"), 1, Integer::sum); return s.ok(r.user()); }, "stat/search_tag");
        s.route(r -> { clickStats.merge(r.get("toon_idx") + ":" + r.get("keyword"), 1, Integer::sum); return s.ok(r.user()); }, "stat/search_click");
    }

    static JsonArray tagsOf(Server s, JsonObject toon) {
        JsonObject all = s.data.has("toon_tags") ? s.data.getAsJsonObject("toon_tags") : new JsonObject();
        String idx = Toons.str(toon, "toon_idx");
        return all.has(idx) ? all.getAsJsonArray(idx) : new JsonArray();
    }

    static String tagNames(Server s, JsonObject toon) {
        StringBuilder b = new StringBuilder();
        JsonArray mine = tagsOf(s, toon);
        for (JsonElement e : s.list("search_tags")) {
            JsonObject tag = e.getAsJsonObject();
            if (mine.contains(tag.get("tag_idx"))) b.append(Toons.str(tag, "tag")).append(' ');
        }
        return b.toString();
    }
}
