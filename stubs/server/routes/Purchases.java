// Stands in for the backend's episode purchase: coins pay for the episodes not yet owned.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import server.Server;

public class Purchases implements Server.Routes {
    @Override
    public void register(Server s) {
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            List<String> wanted = Arrays.asList(r.get("art_idx").split(","));
            List<String> buy = new ArrayList<>();
            int price = 0;
            for (JsonElement e : s.list("episodes")) {
                JsonObject ep = e.getAsJsonObject();
                String art = Toons.str(ep, "art_idx");
                if (Toons.str(ep, "toon_idx").equals(r.get("toon_idx")) && wanted.contains(art) && !u.purchases.contains(art)) {
                    buy.add(art);
                    price += ep.get("coin").getAsInt();
                }
            }
            if (price > u.coin) return Server.answer("403", "코인이 부족합니다.");
            u.coin -= price;
            u.purchases.addAll(buy);
            u.library.add(r.get("toon_idx"));
            JsonObject o = s.ok(u), d = new JsonObject();
            JsonArray bought = new JsonArray();
            buy.forEach(bought::add);
            d.add("art_idx", bought);
            d.addProperty("coin", u.coin);
            o.add("data", d);
            return o;
        }, "webtoon/purchase");
    }
}
