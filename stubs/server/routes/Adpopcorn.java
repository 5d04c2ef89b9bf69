// Stands in for the AdPopcorn reward ad server: campaign check (live or ended), join and completion per user (kept in memory), the earnable total, the action log.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import server.Server;

/** Data: the "adpopcorn" object of stubs/server/data/adpopcorn.json. Answers carry Result, ResultCode (1 = success) and ResultMsg. */
public class Adpopcorn implements Server.Routes {
    /** One user's participation in one campaign. */
    public static class Join {
        public final JsonObject campaign;
        public final String usn, tid, auth;
        public boolean completed;
        Join(JsonObject campaign, String usn, String tid) {
            this.campaign = campaign; this.usn = usn; this.tid = tid;
            this.auth = campaign.get("Auth").getAsString() + "." + tid;
        }
    }

    /** by participation auth */
    public final Map<String, Join> joins = new HashMap<>();
    public static Adpopcorn last;
    int nextTid = 1;

    @Override
    public void register(Server s) {
        last = this;
        JsonObject data = s.data.has("adpopcorn") ? s.data.getAsJsonObject("adpopcorn") : new JsonObject();
        JsonArray campaigns = data.has("campaigns") ? data.getAsJsonArray("campaigns") : new JsonArray();
        s.route(r -> {
            JsonObject c = find(campaigns, r.get("auth"));
            JsonObject o = c == null ? result(false, 2000, "campaign ended") : result(true, 1, "success");
            o.addProperty("Status", 0);
            if (c != null) o.addProperty("Auth", c.get("Auth").getAsString());
            return o;
        }, "adpopcorn/ap/v1/sdk/media/checkcampaign");
        s.route(r -> {
            if (r.get("usn").isEmpty()) return result(false, 200, "user key is missing");
            JsonObject c = find(campaigns, r.get("auth"));
            if (c == null) return result(false, 100, "no such campaign");
            if (joinOf(r.get("usn"), c) != null) return result(false, 999, "already joined");
            Join j = new Join(c, r.get("usn"), String.valueOf(nextTid++));
            joins.put(j.auth, j);
            JsonObject o = result(true, 1, "success");
            o.addProperty("Auth", j.auth);
            o.addProperty("Tid", j.tid);
            o.addProperty("MinViewSec", c.get("MinViewSec").getAsInt());
            o.addProperty("RedirectURL", c.get("LandingURL").getAsString());
            return o;
        }, "adpopcorn/ap/v2/sdk/media/join");
        s.route(r -> {
            Join j = joins.get(r.get("auth"));
            if (j == null) return result(false, 300, "not joined");
            if (!hmacMd5(j.campaign.get("CampaignKey").getAsString(), j.auth).equals(r.get("sign"))) return result(false, 400, "bad sign");
            if (j.completed) return result(false, 2000, "already completed");
            j.completed = true;
            s.credit(j.usn, j.campaign.get("Reward").getAsInt());
            return result(true, 1, "success");
        }, "adpopcorn/ap/v2/common/conversion/complete");
        s.route(r -> {
            JsonObject o = result(true, 1, "success");
            int total = 0;
            for (JsonElement e : campaigns) total += e.getAsJsonObject().get("Reward").getAsInt();
            o.addProperty("TotalCount", campaigns.size());
            o.addProperty("TotalReward", String.valueOf(total));
            return o;
        }, "adpopcorn/ap/v2/sdk/media/offerwallsummary");
        s.route(r -> result(true, 1, "success"), "adpopcorn/ap/v1/sdk/behavior/action");
        s.page(r -> listPage(campaigns, r.get("offerwallTitle"), "APRewardOfferwall.onOfferwallLoadSuccess();"), "adpopcorn/SDK/list");
        s.page(r -> listPage(campaigns, "", "APRewardOfferwall.onNativeLoadSuccess(" + campaigns.size() + ");"), "adpopcorn/native");
    }

    /** The offerwall's list page (and the native ad's page): one row per campaign; a tap checks it through the
     *  bridge, the detail the SDK then asks for offers the join, and the SDK's answers (NativeEvent) show in the
     *  page. onLoad: the bridge call that tells the SDK the page loaded. */
    static String listPage(JsonArray campaigns, String title, String onLoad) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < campaigns.size(); i++) {
            JsonObject c = campaigns.get(i).getAsJsonObject();
            rows.append("<li onclick='check(").append(i).append(")'><b>").append(esc(c.get("Title").getAsString()))
                .append("</b> <span>+").append(c.get("Reward").getAsInt()).append("</span></li>");
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
            + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3><ul>" + rows + "</ul>"
            + "<div id='detail' hidden><p id='name'></p><button onclick='join()'>참여하기</button></div><p id='msg'></p>"
            + "<button onclick='APRewardOfferwall.closeOfferwall()'>닫기</button><script>"
            + "var campaigns=" + campaigns + ",current=null;"
            + "function check(i){current=campaigns[i];APRewardOfferwall.checkCampaign(JSON.stringify(current));}"
            + "function join(){APRewardOfferwall.joinCampaign(JSON.stringify(current));}"
            + "window.addEventListener('NativeEvent',function(e){var d=e.detail.data;"
            + "if(d.EventName=='showDetailPage'){document.getElementById('name').textContent=current.Title;"
            + "document.getElementById('detail').hidden=false;}"
            + "else if(d.ResultMessage)document.getElementById('msg').innerHTML=d.ResultMessage;});"
            + onLoad + "</script></body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    Join joinOf(String usn, JsonObject campaign) {
        for (Join j : joins.values()) if (j.usn.equals(usn) && j.campaign == campaign) return j;
        return null;
    }

    static JsonObject find(JsonArray campaigns, String auth) {
        for (JsonElement e : campaigns) if (e.getAsJsonObject().get("Auth").getAsString().equals(auth)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject result(boolean ok, int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("Result", ok);
        o.addProperty("ResultCode", code);
        o.addProperty("ResultMsg", msg);
        return o;
    }

    static String hmacMd5(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
