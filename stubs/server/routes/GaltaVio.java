// Stands in for the GaltaVio offerwall's server: init (the page paths and functions, for a known app key), ads, joins, points, items.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import server.Server;

/** Data: the "galtavio" object of stubs/server/data/galtavio.json. Init answers code (0 = success), message,
 *  data; the SDK's other calls answer result (0 = success), result_msg, data. Points are kept per user (ud); an item
 *  bought with them adds its coins to the user's balance. */
public class GaltaVio implements Server.Routes {
    /**
     * Points and the join and complete records are kept only in memory here and start over with
     * each run, unlike the real offerwall's server, which keeps them for the user.
     */
    final Map<String, Integer> points = new HashMap<>();
    final Set<String> joined = new HashSet<>(), completed = new HashSet<>();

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
        s.route(r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : ads(data))
                if (r.get("lt").equals(e.getAsJsonObject().get("listType").getAsString())) list.add(e);
            return result(list);
        }, "galtavio/ad/list", "galtavio/ad/list_money");
        s.route(r -> {
            JsonObject ad = ad(data, r.get("a"));
            if (ad == null) return answer(-201, "광고 정보가 없습니다.");
            JsonObject d = new JsonObject();
            d.addProperty("description", ad.get("description").getAsString());
            return result(d);
        }, "galtavio/ad/description");
        s.route(r -> {
            JsonObject ad = ad(data, r.get("a"));
            if (ad == null) return answer(-201, "광고 정보가 없습니다.");
            if (!joined.add(r.get("ud") + "/" + r.get("a"))) return answer(-202, "이미 참여한 광고입니다.");
            JsonObject o = answer(0, "");
            o.add("data", ad.get("landing"));
            return o;
        }, "galtavio/ad/join");
        s.route(r -> {
            JsonObject ad = ad(data, r.get("a"));
            String k = r.get("ud") + "/" + r.get("a");
            if (ad == null || !joined.contains(k)) return answer(-203, "참여 기록이 없습니다.");
            if (completed.add(k)) points.put(r.get("ud"), point(data, r.get("ud")) + ad.get("rewardPrice").getAsInt());
            return answer(0, "");
        }, "galtavio/ad/complete");
        s.route(r -> result(pointInfo(data, point(data, r.get("ud")))), "galtavio/point/user");
        s.route(r -> result(data.has("items") ? data.getAsJsonArray("items") : new JsonArray()), "galtavio/item/list");
        s.route(r -> {
            JsonObject item = null;
            for (JsonElement e : data.has("items") ? data.getAsJsonArray("items") : new JsonArray())
                if (e.getAsJsonObject().get("id").getAsString().equals(r.get("item"))) item = e.getAsJsonObject();
            if (item == null) return answer(-301, "아이템 정보가 없습니다.");
            int qty = r.get("qty").isEmpty() ? 1 : Integer.parseInt(r.get("qty"));
            int cost = item.get("price").getAsInt() * qty, have = point(data, r.get("ud"));
            if (qty < 1 || cost > have) return answer(-302, "포인트가 부족합니다.");
            points.put(r.get("ud"), have - cost);
            s.credit(r.get("ud"), item.get("coin").getAsInt() * qty);
            return result(pointInfo(data, have - cost));
        }, "galtavio/item/purchase");
        s.route(r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : ads(data)) {
                JsonObject in = e.getAsJsonObject().getAsJsonObject("__internal");
                if (in.get("pid").getAsString().isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.add("adKey", in.get("ak"));
                o.add("packageId", in.get("pid"));
                o.addProperty("urlScheme", in.get("pid").getAsString() + "://");
                list.add(o);
            }
            return result(list);
        }, "galtavio/install_check/list");
    }

    static JsonArray ads(JsonObject data) { return data.has("ads") ? data.getAsJsonArray("ads") : new JsonArray(); }

    static JsonObject ad(JsonObject data, String ak) {
        for (JsonElement e : ads(data))
            if (e.getAsJsonObject().getAsJsonObject("__internal").get("ak").getAsString().equals(ak)) return e.getAsJsonObject();
        return null;
    }

    int point(JsonObject data, String ud) {
        return points.computeIfAbsent(ud, u -> data.has("startPoint") ? data.get("startPoint").getAsInt() : 0);
    }

    static JsonObject pointInfo(JsonObject data, int point) {
        JsonObject o = new JsonObject();
        o.addProperty("point", point);
        o.addProperty("unit", data.has("pointUnit") ? data.get("pointUnit").getAsString() : "P");
        return o;
    }

    static JsonObject result(JsonElement d) {
        JsonObject o = answer(0, "");
        o.add("data", d);
        return o;
    }

    static JsonObject answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("result_msg", message);
        return o;
    }

    static JsonObject error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
