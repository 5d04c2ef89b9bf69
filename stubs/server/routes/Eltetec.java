// Stands in for the eltetec offerwall's ad server: the /new/*.pin calls (init, offer list, join, completion, point history, inquiries).
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import server.Server;

/** Data: the "eltetec" object of stubs/server/data/eltetec.json. Answers carry code (0 = success) and msg; the list carries status "S".
 *  An ad the user joined is tried (try_flag 1); its completion adds its coins to the user's balance. */
public class Eltetec implements Server.Routes {
    /** user key -> app keys the user joined / completed, and the inquiries sent */
    final Map<String, Set<String>> joins = new HashMap<>(), completed = new HashMap<>();
    final Map<String, JsonArray> inquiries = new HashMap<>();
    /** "user key/app key" -> the day the ad was completed */
    final Map<String, String> done = new HashMap<>();

    @Override
    public void register(Server s) {
        JsonObject data = s.data.has("eltetec") ? s.data.getAsJsonObject("eltetec") : new JsonObject();
        JsonArray ads = data.has("item_list") ? data.getAsJsonArray("item_list") : new JsonArray();
        // the simple offerwall's ads are found by their key as the list's are
        JsonArray all = ads.deepCopy();
        if (data.has("simple_item_list")) all.addAll(data.getAsJsonArray("simple_item_list"));
        s.route(r -> {
            if (r.get("pubkey").isEmpty()) return result(1, "pubkey is missing");
            JsonObject o = result(0, "");
            for (String k : new String[]{"top_title", "color_flag", "point_unit", "agree_page_view_flag", "agree_context"})
                o.add(k, data.getAsJsonObject("publisher").get(k));
            return o;
        }, "new/init.pin");
        s.route(r -> result(0, ""), "new/agree.pin", "new/set.pin");
        s.route(r -> {
            JsonObject ad = find(all, r.get("appkey"));
            if (ad == null) return result(2, "no such ad");
            JsonObject o = result(0, ""), pub = data.getAsJsonObject("publisher").deepCopy();
            pub.addProperty("all_attp_text", "참여하기");
            pub.addProperty("ins_comp_text", "참여 완료");
            o.add("publisher", pub);
            JsonObject a = ad.getAsJsonObject("ad").deepCopy(), app = ad.getAsJsonObject("app").deepCopy();
            a.addProperty("complete_flag", completed.getOrDefault(r.get("usrkey"), Collections.emptySet()).contains(r.get("appkey")) ? "Y" : "N");
            a.addProperty("premium_desc", "");
            a.addProperty("try_flag", joins.getOrDefault(r.get("usrkey"), Collections.emptySet()).contains(r.get("appkey")) ? 1 : 0);
            a.addProperty("notice_desc", "");
            app.add("icon_img", app.get("app_icon"));
            o.add("ad", a);
            o.add("app", app);
            o.add("reward", ad.get("reward"));
            o.add("category", ad.get("category"));
            return o;
        }, "new/viewSDK_v3.pin");
        s.route(r -> {
            JsonObject o = new JsonObject();
            if (r.get("pubkey").isEmpty() || r.get("usrkey").isEmpty()) { o.addProperty("status", "F"); o.addProperty("msg", "pubkey/usrkey is missing"); return o; }
            Set<String> done = completed.getOrDefault(r.get("usrkey"), Collections.emptySet()), tried = joins.getOrDefault(r.get("usrkey"), Collections.emptySet());
            JsonArray list = new JsonArray();
            for (JsonElement e : ads) {
                if (done.contains(e.getAsJsonObject().get("appkey").getAsString())) continue;
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.getAsJsonObject("ad").addProperty("try_flag", tried.contains(ad.get("appkey").getAsString()) ? 1 : 0);
                list.add(ad);
            }
            o.addProperty("status", "S");
            o.add("publisher", data.get("publisher"));
            o.add("item_list", list);
            for (String k : new String[]{"banner_item_list", "image_banner_item_list", "simple_item_list"}) o.add(k, data.has(k) ? data.get(k) : new JsonArray());
            o.add("check_in", data.get("check_in"));
            return o;
        }, "new/offerSDK_v3.pin");
        s.route(r -> {
            JsonObject ad = find(all, r.get("appkey"));
            if (ad == null) return result(2, "no such ad");
            joins.computeIfAbsent(r.get("usrkey"), k -> new LinkedHashSet<>()).add(r.get("appkey"));
            JsonObject o = result(0, "");
            o.add("custom_url", ad.get("landing_url"));
            return o;
        }, "new/attp.pin");
        s.route(r -> {
            if (!joins.getOrDefault(r.get("usrkey"), Collections.emptySet()).contains(r.get("appkey"))) return result(3, "not joined");
            if (!completed.computeIfAbsent(r.get("usrkey"), k -> new LinkedHashSet<>()).add(r.get("appkey"))) return result(4, "already completed");
            done.put(r.get("usrkey") + "/" + r.get("appkey"), java.time.LocalDate.now().toString());
            s.credit(r.get("usrkey"), find(all, r.get("appkey")).getAsJsonObject("reward").get("coinInt").getAsInt());
            return result(0, "");
        }, "new/comp.pin", "new/suc.pin");
        s.route(r -> {
            JsonObject o = result(0, "");
            o.addProperty("sdk_key", EltetecTickets.sdkKey(r.get("pubkey")));
            return o;
        }, "new/sdk_key.pin");
        s.route(r -> {
            JsonArray list = new JsonArray();
            for (String key : completed.getOrDefault(r.get("usrkey"), Collections.emptySet())) {
                JsonObject ad = find(all, key), h = new JsonObject();
                h.addProperty("appkey", key);
                h.add("app_nm", ad.getAsJsonObject("app").get("app_nm"));
                h.addProperty("suc_date", done.get(r.get("usrkey") + "/" + key));
                h.add("coin", ad.getAsJsonObject("reward").get("coin"));
                list.add(h);
            }
            JsonObject o = status();
            o.add("item_list", list);
            return o;
        }, "new/offer_point_lists.pin");
        s.route(r -> {
            JsonArray list = new JsonArray();
            for (String key : joins.getOrDefault(r.get("usrkey"), Collections.emptySet())) {
                JsonObject h = new JsonObject();
                h.addProperty("appkey", key);
                h.add("app_nm", find(all, key).getAsJsonObject("app").get("app_nm"));
                list.add(h);
            }
            JsonObject o = status();
            o.addProperty("agree_btn_view_flag", "N");
            o.addProperty("is_withdraw", "N");
            o.addProperty("agree_btn_txt", "개인정보 수집 동의 철회");
            o.addProperty("agree_btn_url", "");
            o.add("item_list", list);
            return o;
        }, "new/offer_cs_app.pin");
        s.route(r -> {
            for (String k : new String[]{"cate", "usr_nm", "cs_email", "context"})
                if (r.get(k).isEmpty()) return result(5, k + " is missing");
            JsonObject q = new JsonObject();
            for (String k : new String[]{"cate", "appkey", "usr_nm", "cs_phone", "cs_email", "context"}) q.addProperty(k, r.get(k));
            inquiries.computeIfAbsent(r.get("usrkey"), k -> new JsonArray()).add(q);
            return result(0, "");
        }, "new/offer_cs_reg.pin");
    }

    static JsonObject find(JsonArray ads, String appKey) {
        for (JsonElement e : ads) if (e.getAsJsonObject().get("appkey").getAsString().equals(appKey)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject status() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "S");
        return o;
    }

    static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
