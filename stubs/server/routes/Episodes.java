// Stands in for the backend's episode list, favourites and viewer data of one title.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;

public class Episodes implements Server.Routes {
    @Override
    public void register(Server s) {
        // the title with its episodes, each free (no coin), owned (bought by this user) or locked with its price
        s.route(r -> {
            JsonObject toon = toon(s, r.get("toon_idx"));
            if (toon == null) return Server.answer("10", "작품을 찾을 수 없습니다.");
            Server.User u = r.user();
            JsonObject d = new JsonObject();
            for (String k : new String[]{"toon_idx", "title", "author", "genre", "summary"}) d.add(k, toon.get(k));
            JsonArray img = new JsonArray();
            if (!Toons.str(toon, "img_path").isEmpty()) img.add(Toons.str(toon, "img_path"));
            d.add("img_path", img);
            d.addProperty("favorite", u != null && u.favorites.contains(Toons.str(toon, "toon_idx")) ? "Y" : "N");
            d.addProperty("publish_type", "W");
            d.addProperty("toon_type", "W");
            JsonArray eps = new JsonArray();
            for (JsonObject ep : episodes(s, r.get("toon_idx"))) eps.add(state(ep, u));
            d.add("episode", eps);
            JsonObject o = s.ok(u);
            o.add("data", d);
            return o;
        }, "webtoon/episode");
        // favourite on ("Y", "I") or off (anything else), for the signed-in user
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            String f = r.get("favorite");
            if (f.equals("Y") || f.equals("I")) u.favorites.add(r.get("toon_idx"));
            else u.favorites.remove(r.get("toon_idx"));
            return s.ok(u);
        }, "webtoon/set_favorite");
        // one episode for the viewer (token_key = toon_idx, ep_id = art_idx): free or owned only
        s.route(r -> {
            Server.User u = r.user();
            JsonObject toon = toon(s, r.get("token_key"));
            java.util.List<JsonObject> eps = episodes(s, r.get("token_key"));
            int i = 0;
            while (i < eps.size() && !Toons.str(eps.get(i), "art_idx").equals(r.get("ep_id"))) i++;
            if (toon == null || i == eps.size()) return Server.answer("10", "에피소드를 찾을 수 없습니다.");
            JsonObject ep = state(eps.get(i), u);
            if (Toons.str(ep, "lock_yn").equals("Y") && !Toons.str(ep, "own_yn").equals("Y"))
                return Server.answer("10", "구매가 필요한 에피소드입니다.");
            JsonObject t = new JsonObject(), d = new JsonObject();
            t.add("toon_idx", toon.get("toon_idx"));
            t.add("title", toon.get("title"));
            t.add("art_idx", ep.get("art_idx"));
            t.add("ep", ep.get("ep"));
            t.add("ep_title", ep.get("ep_text"));
            t.addProperty("prev_art_idx", i > 0 ? Toons.str(eps.get(i - 1), "art_idx") : "");
            t.addProperty("next_art_idx", i + 1 < eps.size() ? Toons.str(eps.get(i + 1), "art_idx") : "");
            d.add("toon", t);
            JsonArray img = new JsonArray();
            if (!Toons.str(ep, "ep_img_path").isEmpty()) img.add(Toons.str(ep, "ep_img_path"));
            d.add("image", img);
            d.addProperty("comment_yn", "Y");
            if (u != null) u.library.add(Toons.str(toon, "toon_idx"));
            JsonObject o = s.ok(u);
            o.add("data", d);
            return o;
        }, "webtoon/detail");
        s.route(r -> r.user() == null ? Server.answer("10", "로그인이 필요합니다.") : s.ok(r.user()), "webtoon/gift_ticket_check");
    }

    static JsonObject toon(Server s, String idx) {
        for (JsonElement e : s.list("toons")) if (Toons.str(e.getAsJsonObject(), "toon_idx").equals(idx)) return e.getAsJsonObject();
        return null;
    }

    static java.util.List<JsonObject> episodes(Server s, String toonIdx) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("episodes")) if (Toons.str(e.getAsJsonObject(), "toon_idx").equals(toonIdx)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The episode as this user sees it: free_yn/lock_yn from its price, own_yn from the user's purchases. */
    static JsonObject state(JsonObject ep, Server.User u) {
        JsonObject o = ep.deepCopy();
        boolean free = ep.get("coin").getAsInt() == 0;
        o.addProperty("free_yn", free ? "Y" : "N");
        o.addProperty("lock_yn", free ? "N" : "Y");
        o.addProperty("own_yn", u != null && u.purchases.contains(Toons.str(ep, "art_idx")) ? "Y" : "N");
        return o;
    }
}
