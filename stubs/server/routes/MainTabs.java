// Stands in for the backend's main-screen calls: home, cached home, popular tags, ranking, finished, wait-for-free, library, banner exposure.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Predicate;
import server.Server;

public class MainTabs implements Server.Routes {
    /** Banner exposures counted by banner (the app calls a banner's exposure_tracking_url, relative to the API base). */
    public final Map<String, Integer> exposures = new HashMap<>();

    @Override
    public void register(Server s) {
        for (JsonElement e : s.list("libraries"))  // the seed users' libraries (toons they have read or bought)
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("toon_idx"))
                s.users.get(Toons.str(e.getAsJsonObject(), "user_id")).library.add(t.getAsString());
        s.route(r -> {
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            String today = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
            d.add("today", Toons.toons(s, t -> Arrays.asList(Toons.str(t, "day_array").split(",")).contains(today)));
            d.add("best", best(s));
            d.add("news", Toons.toons(s, t -> "Y".equals(Toons.str(t, "new_yn"))));
            d.add("main_banner", s.list("banners"));
            o.add("data", d);
            o.add("genre_array", s.list("genres"));
            o.addProperty("genre_activeNo", 0);
            o.add("aRecent", library(s, r.user(), false));
            o.add("quick_menu", s.list("quick_menu"));
            return o;
        }, "index/index");
        s.route(r -> {
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            d.add("best", best(s));
            d.add("main_banner", s.list("banners"));
            o.add("data", d);
            return o;
        }, "index/cached");
        s.route(r -> {
            String tag = r.get("tag");
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            JsonArray words = new JsonArray();
            for (JsonElement e : s.list("tags")) words.add(e);
            d.add("words", words);
            d.add("toon", Toons.toons(s, t -> t.has("tags") && hasTag(t.getAsJsonArray("tags"), tag)));
            o.add("data", d);
            return o;
        }, "index/popular_tag");
        // rank_type: P popular, N new, W week, M month (by their view counts), G one genre, T the comma-separated genres
        s.route(r -> {
            String type = r.get("rank_type"), genre = r.get("genre");
            Predicate<JsonObject> keep = t -> true;
            if (type.equals("N")) keep = t -> "Y".equals(Toons.str(t, "new_yn"));
            if (type.equals("G") || type.equals("T")) {
                List<String> names = new ArrayList<>();
                for (String g : genre.split(",")) names.add(genreName(s, g));
                keep = t -> names.contains(Toons.str(t, "genre"));
            }
            String key = type.equals("W") ? "week_views" : type.equals("M") ? "month_views" : "views";
            JsonArray list = Toons.toons(s, keep), ranked = new JsonArray();
            List<JsonElement> sorted = new ArrayList<>();
            list.forEach(sorted::add);
            sorted.sort(Comparator.comparingInt((JsonElement e) -> stat(s, e.getAsJsonObject(), key)).reversed());
            for (int i = 0; i < sorted.size(); i++) {
                JsonObject t = sorted.get(i).getAsJsonObject().deepCopy();
                t.addProperty("rank", String.valueOf(i + 1));
                ranked.add(t);
            }
            JsonObject o = s.ok(r.user());
            o.add("data", ranked);
            o.add("genre_array", s.list("genres"));
            return o;
        }, "webtoon/top100");
        // category: "" / "all" (the 전체 tab's type) all or a category type; genre: "" / "0" all or a genre_idx
        s.route(r -> {
            String category = r.get("category"), genre = r.get("genre");
            String name = genre.isEmpty() || genre.equals("0") ? "" : genreName(s, genre);
            JsonObject o = s.ok(r.user());
            o.add("data", Toons.toons(s, t -> "Y".equals(Toons.str(t, "finish_yn"))
                    && (category.isEmpty() || category.equals("all") || category.equals(Toons.str(t, "category")))
                    && (name.isEmpty() || name.equals(Toons.str(t, "genre")))));
            o.add("genre_array", s.list("genres"));
            o.add("category_array", s.list("finish_categories"));
            return o;
        }, "webtoon/finish");
        // genre: 0 all or a genre_idx; filter: 0 all, 1 only those with a free ticket now
        s.route(r -> {
            String genre = r.get("genre"), filter = r.get("filter");
            String name = genre.isEmpty() || genre.equals("0") ? "" : genreName(s, genre);
            JsonObject o = s.ok(r.user());
            o.add("data", Toons.toons(s, t -> "Y".equals(Toons.str(t, "wait_free_yn"))
                    && (name.isEmpty() || name.equals(Toons.str(t, "genre")))
                    && (!filter.equals("1") || "Y".equals(Toons.str(t, "free_ticket_yn")))));
            o.add("genre_array", s.list("genres"));
            return o;
        }, "webtoon/wait_free");
        // toon_type: C every toon in the user's library, B those with a bought episode
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            JsonArray list = new JsonArray();
            for (JsonElement e : library(s, u, r.get("toon_type").equals("B"))) {  // update_yn: the "UP" badge, from the toon's data
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("update_yn", Toons.str(t, "update_yn").isEmpty() ? "N" : Toons.str(t, "update_yn"));
                list.add(t);
            }
            JsonObject o = s.ok(u), d = new JsonObject();
            d.add("toon_list", list);
            d.addProperty("total_cnt", list.size());
            o.add("data", d);
            return o;
        }, "mypage/mybook");
        // toon_idx: a JSON array of the toons to take out of the library
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            String ids = r.get("toon_idx");
            for (JsonElement e : JsonParser.parseString(ids.isEmpty() ? "[]" : ids).getAsJsonArray()) u.library.remove(e.getAsString());
            return s.ok(u);
        }, "mypage/set_mybook");
        s.route(r -> {
            exposures.merge(r.get("banner"), 1, Integer::sum);
            return Server.answer("0", "");
        }, "stat/banner_exposure");
    }

    static boolean hasTag(JsonArray tags, String tag) {
        for (JsonElement e : tags) if (Toons.str(e.getAsJsonObject(), "tag").equals(tag)) return true;
        return false;
    }

    static JsonArray best(Server s) {
        JsonArray best = new JsonArray();
        JsonObject b = new JsonObject();
        b.addProperty("title", "베스트");
        JsonArray all = Toons.toons(s, t -> true);
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort(Comparator.comparingInt((JsonElement e) -> stat(s, e.getAsJsonObject(), "views")).reversed());
        JsonArray data = new JsonArray();
        sorted.forEach(data::add);
        b.add("data", data);
        best.add(b);
        return best;
    }

    static JsonArray library(Server s, Server.User u, boolean boughtOnly) {
        if (u == null) return new JsonArray();
        Set<String> bought = new HashSet<>();
        for (JsonElement e : s.list("episodes"))
            if (u.purchases.contains(Toons.str(e.getAsJsonObject(), "art_idx"))) bought.add(Toons.str(e.getAsJsonObject(), "toon_idx"));
        return Toons.toons(s, t -> u.library.contains(Toons.str(t, "toon_idx")) && (!boughtOnly || bought.contains(Toons.str(t, "toon_idx"))));
    }

    static String genreName(Server s, String idx) {
        for (JsonElement e : s.list("genres"))
            if (Toons.str(e.getAsJsonObject(), "genre_idx").equals(idx)) return Toons.str(e.getAsJsonObject(), "genre");
        return "";
    }

    /** A toon's count under key, from the toon itself or its entry in "toon_stats". */
    static int stat(Server s, JsonObject toon, String key) {
        if (toon.has(key)) return toon.get(key).getAsInt();
        for (JsonElement e : s.list("toon_stats")) {
            JsonObject st = e.getAsJsonObject();
            if (Toons.str(st, "toon_idx").equals(Toons.str(toon, "toon_idx")) && st.has(key)) return st.get(key).getAsInt();
        }
        return 0;
    }
}
