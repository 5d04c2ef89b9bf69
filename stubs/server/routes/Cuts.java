// Stands in for the backend's cut-toon pages: cut list by page (and adult), cut and character detail with neighbours.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;

public class Cuts implements Server.Routes {
    static final int PAGE_SIZE = 4;

    @Override
    public void register(Server s) {
        s.route(r -> list(s, r, false), "cut/list");
        s.route(r -> list(s, r, true), "cut/list_adult");
        s.route(r -> detail(s, r, false), "cut/detail");
        s.route(r -> detail(s, r, true), "cut/character_detail");
    }

    /** Page 1 is the first; the character tab (cut_kind "character") lists each character once; a page past the end answers an empty list. data.page is the page to fetch next
     *  (the list asks for it once scrolled to the end): page+1 while more cuts remain, else the page asked for. */
    static JsonObject list(Server s, Server.Request r, boolean adult) {
        int page = r.get("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("page")));
        String keyword = r.get("keyword").trim();
        JsonArray all = new JsonArray(), out = new JsonArray();
        java.util.Set<String> characters = new java.util.HashSet<>();  // cut_kind "character": one cut (the first) a character
        for (JsonElement e : cuts(s, adult))
            if ((keyword.isEmpty() || (Toons.str(e.getAsJsonObject(), "title") + " " + Toons.str(e.getAsJsonObject(), "character_name")).contains(keyword))
                    && (!"character".equals(r.get("cut_kind")) || characters.add(Toons.str(e.getAsJsonObject(), "character_name")))) all.add(e);
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(all.get(i));
        JsonObject o = s.ok(r.user()), d = new JsonObject();
        d.addProperty("page", page * PAGE_SIZE < all.size() ? page + 1 : page);
        d.add("list", out);
        o.add("data", d);
        return o;
    }

    /** The cut with its previous and next cut (by character for a character page), and the list's first and last. */
    static JsonObject detail(Server s, Server.Request r, boolean byCharacter) {
        JsonArray all = cuts(s, "Y".equalsIgnoreCase(r.get("adult_yn")) || "true".equals(r.get("adult_yn")));
        int at = -1;
        for (int i = 0; i < all.size(); i++) if (Toons.str(all.get(i).getAsJsonObject(), "cut_idx").equals(r.get("cut_idx"))) at = i;
        if (at < 0) return Server.answer("10", "컷을 찾을 수 없습니다.");
        JsonObject recent = all.get(at).getAsJsonObject();
        JsonArray line = new JsonArray();
        for (JsonElement e : all)
            if (!byCharacter || Toons.str(e.getAsJsonObject(), "character_name").equals(Toons.str(recent, "character_name"))) line.add(e);
        int pos = line.asList().indexOf(recent);
        JsonObject o = s.ok(r.user()), d = new JsonObject();
        d.add("recent", recent);
        // no previous / next cut is an empty cut (cut_idx ""), as the detail screen expects
        JsonObject none = new JsonObject();
        none.addProperty("cut_idx", "");
        d.add("prev", pos > 0 ? line.get(pos - 1) : none);
        d.add("next", pos < line.size() - 1 ? line.get(pos + 1) : none);
        d.addProperty("first_idx", Toons.str(line.get(0).getAsJsonObject(), "cut_idx"));
        d.addProperty("last_idx", Toons.str(line.get(line.size() - 1).getAsJsonObject(), "cut_idx"));
        d.addProperty("iInsertIdx", Toons.str(recent, "cut_idx"));
        o.add("data", d);
        return o;
    }

    static JsonArray cuts(Server s, boolean adult) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("cuts")) if (adult || !"Y".equals(Toons.str(e.getAsJsonObject(), "adult_yn"))) out.add(e);
        return out;
    }
}
