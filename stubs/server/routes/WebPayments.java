// Stands in for the backend's coin shop: its product list and the report of a store purchase, which adds the coins.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;
import server.Server;

public class WebPayments implements Server.Routes {
    private final Set<String> usedTokens = new HashSet<>();

    @Override
    public void register(Server s) {
        s.route(r -> {
            JsonObject o = s.ok(r.user()), d = new JsonObject();
            JsonArray ids = new JsonArray();
            for (JsonElement e : s.list("products")) ids.add(e.getAsJsonObject().get("product_id"));
            d.add("product_id", ids);
            d.add("coin", s.list("products"));
            o.add("data", d);
            return o;
        }, "payment/products");
        // A completed store purchase (purchase_status 1) of a listed product adds its coins once per purchase token.
        s.route(r -> {
            Server.User u = r.user();
            if (u == null) return Server.answer("10", "로그인이 필요합니다.");
            if (!"1".equals(r.get("purchase_status"))) return Server.answer("10", "결제가 완료되지 않았습니다.");
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.get("product_id").getAsString().equals(r.get("product_id"))) continue;
                if (r.get("purchase_token").isEmpty() || !usedTokens.add(r.get("purchase_token")))
                    return Server.answer("10", "이미 처리된 결제입니다.");
                u.coin += p.get("coin").getAsInt();
                JsonObject o = s.ok(u), d = new JsonObject();
                d.addProperty("payment_type", "google");
                o.add("data", d);
                return o;
            }
            return Server.answer("10", "없는 상품입니다.");
        }, "payment/success");
        s.route(r -> s.ok(r.user()), "init/reward");
    }
}
