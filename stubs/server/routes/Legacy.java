// Stands in for the backend's calls of the legacy screens (network/ApiService): favourites, free tab, new/ranking list, comics.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.Server;

public class Legacy implements Server.Routes {
    @Override
    public void register(Server s) {
        // toon_type: "C" webtoons (a toon without toon_type is one), "B" comics
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            String type = r.get("toon_type");
            JsonObject o = s.ok(u);
            o.add("data", Toons.toons(s, t -> u.favorites.contains(Toons.str(t, "toon_idx")) && typeOf(t).equals(type.isEmpty() ? "C" : type)));
            return o;
        }, "mypage/zzim");
        // toon_idx: a JSON array of the toons to take out of the favourites
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            String ids = r.get("toon_idx");
            for (JsonElement e : JsonParser.parseString(ids.isEmpty() ? "[]" : ids).getAsJsonArray()) u.favorites.remove(e.getAsString());
            return s.ok(u);
        }, "mypage/set_favorite");
        // the free tab: free toons (genre 0 = all, else a genre_idx), their banners
        s.route(r -> {
            String genre = r.get("genre");
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            JsonArray free = Toons.toons(s, t -> "Y".equals(Toons.str(t, "free_webtoon")));
            d.add("banner", s.list("banners"));
            d.add("top10", free);
            d.add("recommend", Toons.toons(s, t -> "Y".equals(Toons.str(t, "free_webtoon")) && "Y".equals(Toons.str(t, "recommend_yn"))));
            d.add("mini_banner", new JsonArray());
            d.add("toon", Toons.toons(s, t -> "Y".equals(Toons.str(t, "free_webtoon")) && inGenre(s, t, genre)));
            d.add("floating", new JsonArray());
            d.add("genre", s.list("genres"));
            o.add("data", d);
            o.add("genre_array", s.list("genres"));
            return o;
        }, "webtoon/free");
        // display_type: "N" the new toons, else all of the genre
        s.route(r -> {
            String type = r.get("display_type"), genre = r.get("genre");
            JsonObject o = s.ok(r.user());
            o.add("data", Toons.toons(s, t -> (!type.equals("N") || "Y".equals(Toons.str(t, "new_yn"))) && inGenre(s, t, genre)));
            o.add("genre_array", s.list("genres"));
            o.add("floating", new JsonArray());
            return o;
        }, "webtoon/toon_list");
        s.route(r -> {
            String genre = r.get("genre");
            JsonObject o = s.ok(r.user());
            o.add("data", Toons.toons(s, t -> typeOf(t).equals("B") && inGenre(s, t, genre)));
            o.add("genre_array", s.list("genres"));
            o.add("floating", new JsonArray());
            return o;
        }, "webtoon/comics");
    }

    static String typeOf(JsonObject t) {
        String type = Toons.str(t, "toon_type");
        return type.isEmpty() ? "C" : type;
    }

    static boolean inGenre(Server s, JsonObject t, String genreIdx) {
        return genreIdx.isEmpty() || genreIdx.equals("0") || MainTabs.genreName(s, genreIdx).equals(Toons.str(t, "genre"));
    }
}
