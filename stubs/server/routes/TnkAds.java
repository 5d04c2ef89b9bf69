// Stands in for the TNK offerwall's ad server: the ad list, joins and the join history (kept in memory, per user), the CPS product points.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import server.Server;

/** Data: the "tnk" object of stubs/server/data/tnk.json. Answers carry ret_cd (0 = success) and ret_msg. */
public class TnkAds implements Server.Routes {
    /** user name -> app ids the user joined */
    final Map<String, Set<Long>> joins = new HashMap<>();

    @Override
    public void register(Server s) {
        JsonObject data = s.data.has("tnk") ? s.data.getAsJsonObject("tnk") : new JsonObject();
        JsonArray ads = data.has("ad_list") ? data.getAsJsonArray("ad_list") : new JsonArray();
        s.route(r -> {
            if (r.get("user_nm").isEmpty()) return result(10, "user name is missing");
            Set<Long> joined = joins.computeIfAbsent(r.get("user_nm"), k -> new HashSet<>());
            JsonArray list = new JsonArray();
            for (JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("payYn", joined.contains(ad.get("appId").getAsLong()) ? "Y" : "N");
                list.add(ad);
            }
            JsonObject o = result(0, "");
            o.add("ad_list", list);
            o.add("curation", data.has("curation") ? data.get("curation") : new JsonArray());
            return o;
        }, "tnk/ad_list");
        s.route(r -> {
            if (r.get("user_nm").isEmpty()) return result(10, "user name is missing");
            Set<Long> joined = joins.computeIfAbsent(r.get("user_nm"), k -> new HashSet<>());
            long appId = r.get("app_id").isEmpty() ? -1 : Long.parseLong(r.get("app_id"));
            for (JsonElement e : ads) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("appId").getAsLong() != appId) continue;
                if (!joined.add(appId)) return result(21, "이미 참여한 광고입니다.");
                s.credit(r.get("user_nm"), ad.get("pointAmount").getAsInt());   // paid on join: the list shows it paid
                JsonObject o = result(0, "");
                o.add("click_url", ad.get("clickUrl"));
                o.add("pay_pnt", ad.get("pointAmount"));
                return o;
            }
            return result(20, "광고 정보가 없습니다.");
        }, "tnk/join");
        s.route(r -> {
            if (r.get("user_nm").isEmpty()) return result(10, "user name is missing");
            Set<Long> joined = joins.getOrDefault(r.get("user_nm"), new HashSet<>());
            JsonArray list = new JsonArray();
            for (JsonElement e : ads) if (joined.contains(e.getAsJsonObject().get("appId").getAsLong())) list.add(e.getAsJsonObject().deepCopy());
            JsonObject o = result(0, "");
            o.add("join_list", list);
            return o;
        }, "tnk/join_list");
        s.route(r -> {
            long sum = 0;
            if (data.has("cps_products")) for (JsonElement e : data.getAsJsonArray("cps_products")) sum += e.getAsJsonObject().get("pointAmount").getAsLong();
            JsonObject o = result(0, "");
            o.addProperty("pnt_amt", sum);
            return o;
        }, "tnk/product_total_point");
    }

    static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_cd", code);
        o.addProperty("ret_msg", msg);
        return o;
    }
}
