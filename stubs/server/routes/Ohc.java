// Stands in for the OHC charge offerwall's server: offer list with its design, joins, reward callbacks, results, inquiries (kept in memory).
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import server.Server;

/** Data: the "ohc" object of stubs/server/data/ohc.json (offers, design, tabs). Answers carry resultCode (E00 = success). */
public class Ohc implements Server.Routes {
    static class Join { String eId, mId, adId, uId, user, date; boolean rewarded; }
    final List<Join> joins = new ArrayList<>();
    final List<String[]> inquiries = new ArrayList<>();   // eId, mId, uId, date

    @Override
    public void register(Server s) {
        JsonObject data = s.data.has("ohc") ? s.data.getAsJsonObject("ohc") : new JsonObject();
        JsonArray offers = data.has("offers") ? data.getAsJsonArray("offers") : new JsonArray();
        s.route(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("blackCount", "0");
            if (r.get("mId").isEmpty()) return o;   // no list: the app reports a failed request
            JsonArray list = new JsonArray();
            for (JsonElement e : offers) {
                JsonObject ad = e.getAsJsonObject().deepCopy();
                ad.addProperty("advr_link_url", s.url() + "charge/event/join.do");
                list.add(ad);
            }
            o.add("list", list);
            JsonObject design = data.getAsJsonObject("design").deepCopy();
            design.addProperty("tabinfo", data.get("tabs").toString());
            o.add("sdkDesign", design);
            return o;
        }, "charge/banner/offerList.do");
        s.route(r -> {
            Join j = find(r.get("eId"), r.get("mId"), r.get("adId"));
            if (j != null) return code("E05");
            JsonObject ad = offer(offers, r.get("eId"));
            if (ad == null) return code("E01");
            j = new Join();
            j.eId = r.get("eId"); j.mId = r.get("mId"); j.adId = r.get("adId"); j.uId = r.get("etc1");
            j.user = r.get(data.getAsJsonObject("design").get("andid_used").getAsString().equals("true") ? "etc2" : "etc1");   // the app's user key
            j.date = LocalDate.now().toString();
            joins.add(j);
            JsonObject o = code("E00");
            o.add("url", ad.get("landing_url"));
            return o;
        }, "charge/event/join.do");
        s.route(r -> {
            Join j = find(r.get("eId"), r.get("mId"), r.get("adId"));
            if (j == null) return code("E01");
            if (j.rewarded) return code("E05");
            j.rewarded = true;
            s.credit(j.user, offer(offers, j.eId).get("price").getAsInt());
            return code("E00");
        }, "charge/commit/callback.do");
        s.route(r -> rewarded(offers, r, r.get("adId")), "charge/api/selectAdidJoininfo.do");
        s.route(r -> rewarded(offers, r, null), "charge/api/select2.do");
        s.route(r -> {
            if (r.get("eId").isEmpty() || r.get("content").isEmpty() || !r.get("email").contains("@")) return code("E01");
            String today = LocalDate.now().toString();
            long n = inquiries.stream().filter(q -> q[0].equals(r.get("eId")) && q[1].equals(r.get("mId")) && q[2].equals(r.get("uId")) && q[3].equals(today)).count();
            if (n >= 3) return code("E05");
            inquiries.add(new String[]{r.get("eId"), r.get("mId"), r.get("uId"), today});
            return code("E00");
        }, "charge/api/qnaInsert.do");
    }

    /** The user's rewarded joins (by ad id when given, else by user id) as the result list. */
    JsonObject rewarded(JsonArray offers, Server.Request r, String adId) {
        JsonArray list = new JsonArray();
        for (Join j : joins) {
            if (!j.rewarded || !j.mId.equals(r.get("mId"))) continue;
            if (adId != null ? !(j.adId.equals(adId) || j.uId.equals(r.get("uId"))) : !j.uId.equals(r.get("uId"))) continue;
            JsonObject ad = offer(offers, j.eId), o = new JsonObject();
            o.addProperty("eId", j.eId);
            o.add("title", ad.get("title"));
            o.add("img", ad.get("img"));
            o.add("img1", ad.get("img"));
            o.add("ads_type", ad.get("ads_type"));
            o.addProperty("price", ad.get("price").getAsString());
            o.addProperty("rewardPrice", ad.get("price").getAsDouble() + "");
            o.addProperty("usedate", j.date);
            list.add(o);
        }
        JsonObject o = code("E00");
        o.add("list", list);
        return o;
    }

    Join find(String eId, String mId, String adId) {
        for (Join j : joins) if (j.eId.equals(eId) && j.mId.equals(mId) && j.adId.equals(adId)) return j;
        return null;
    }

    static JsonObject offer(JsonArray offers, String eId) {
        for (JsonElement e : offers) if (e.getAsJsonObject().get("eId").getAsString().equals(eId)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject code(String c) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", c);
        return o;
    }
}
