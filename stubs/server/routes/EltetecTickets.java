// Stands in for the eltetec offerwall's point-shop server: ticket/mobile-coupon products bought with points, the coupon box, point history, check-in.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import server.Server;

/** Data: "ticket_products", "ticket_start_point", "check_in_point" and "check_in" of the "eltetec" object. Each user's
 *  points start at ticket_start_point; a check-in adds check_in_point once a day, an exchange takes the product's points. */
public class EltetecTickets implements Server.Routes {
    /**
     * Points, point histories, coupons and check-in days are held only in these in-memory maps, so
     * every user starts again from ticket_start_point whenever the stub restarts, unlike the real
     * point shop, which keeps a user's balance between sessions.
     */
    final Map<String, Integer> points = new HashMap<>();
    /** user key -> point history entries (saves and deducts) and the coupons the user bought */
    final Map<String, List<JsonObject>> history = new HashMap<>(), coupons = new HashMap<>();
    final Map<String, String> checkedIn = new HashMap<>();

    @Override
    public void register(Server s) {
        JsonObject data = s.data.has("eltetec") ? s.data.getAsJsonObject("eltetec") : new JsonObject();
        JsonArray products = data.has("ticket_products") ? data.getAsJsonArray("ticket_products") : new JsonArray();
        int start = data.has("ticket_start_point") ? data.get("ticket_start_point").getAsInt() : 0;
        s.route(r -> {
            JsonObject o = Eltetec.result(0, ""), pub = data.getAsJsonObject("publisher");
            for (String k : new String[]{"top_title", "color_flag", "point_unit"}) o.add(k, pub.get(k));
            o.addProperty("total_point", points.computeIfAbsent(r.get("usrkey"), k -> start));
            o.add("item_list", products);
            o.add("banner_item_list", new JsonArray());
            return o;
        }, "new/api/product/offer_total_point_prod_list.pin", "new/api/product/prod_list.pin");
        s.route(r -> {
            JsonObject p = product(products, r.get("cp_no"));
            if (p == null) return Eltetec.result(2, "상품을 찾을 수 없습니다.");
            JsonObject o = Eltetec.result(0, "");
            p.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return o;
        }, "new/api/product/prod_view.pin");
        s.route(r -> {
            JsonObject p = product(products, r.get("cp_no"));
            if (p == null) return Eltetec.result(2, "상품을 찾을 수 없습니다.");
            if (r.path.endsWith("prod_buy.pin") && !r.get("phno").matches("01\\d{8,9}")) return Eltetec.result(7, "휴대폰 번호를 확인해 주세요.");
            int have = points.computeIfAbsent(r.get("usrkey"), k -> start), cost = p.get("minus_point").getAsInt();
            if (have < cost) return Eltetec.result(6, "포인트가 부족합니다.");
            points.put(r.get("usrkey"), have - cost);
            List<JsonObject> mine = coupons.computeIfAbsent(r.get("usrkey"), k -> new ArrayList<>());
            JsonObject o = Eltetec.result(0, "");
            // The pin is built here from the product's cp_no, the user key's hash modulo 10000 and
            // the user's coupon count plus one, so product 12 bought as a user's third coupon
            // reads 0012-NNNN-0003, whereas the real shop hands out a coupon pin that it has
            // issued.
            o.addProperty("pin_no", String.format("%04d-%04d-%04d", p.get("cp_no").getAsInt(), Math.abs(r.get("usrkey").hashCode()) % 10000, mine.size() + 1));
            o.addProperty("pay_date", LocalDate.now().toString());
            o.addProperty("expire_date", LocalDate.now().plusYears(1).toString());
            for (String k : new String[]{"p_brand", "p_name", "p_img", "minus_point", "p_desc"}) o.add(k, p.get(k));
            o.addProperty("kt_shop_text", "");
            o.addProperty("kt_shop_url", "");
            mine.add(o);
            log(r.get("usrkey"), 1, p.get("p_name").getAsString(), cost);
            return o;
        }, "new/api/product/kt_exchange.pin", "new/api/product/prod_buy.pin");
        s.route(r -> {
            JsonObject o = Eltetec.result(0, "");
            int period = r.get("period_type").isEmpty() ? 0 : Integer.parseInt(r.get("period_type"));
            LocalDate from = LocalDate.now().minusDays(new int[]{7, 30, 90, 180, 365}[Math.min(Math.max(period, 0), 4)]);
            o.addProperty("start_date", from.toString());
            o.addProperty("end_date", LocalDate.now().toString());
            o.addProperty("total_point", points.computeIfAbsent(r.get("usrkey"), k -> start));
            JsonArray list = new JsonArray();
            for (JsonObject h : history.getOrDefault(r.get("usrkey"), Collections.emptyList()))
                if (r.get("point_type").equals("9") || r.get("point_type").equals(h.get("point_type").getAsString())) list.add(h);
            o.add("item_list", list);
            return o;
        }, "new/offer_history.pin");
        s.route(r -> {  // dt: "usrkey=<user>, ts=<time>", AES/CBC with the publisher's sdk key (its first 16 characters the IV)
            String user;
            try {
                String key = sdkKey(r.get("pubkey"));
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(key.substring(0, 16).getBytes()));
                String dt = new String(c.doFinal(Base64.getMimeDecoder().decode(URLDecoder.decode(r.get("dt"), "UTF-8"))));
                user = dt.replaceAll(".*usrkey=([^,]*).*", "$1");
            } catch (Exception e) { return Eltetec.result(8, "잘못된 요청입니다."); }
            JsonObject o = Eltetec.result(0, "");
            JsonArray list = new JsonArray();
            coupons.getOrDefault(user, Collections.emptyList()).forEach(list::add);
            o.add("item_list", list);
            return o;
        }, "new/api/product/coupon_box.pin");
        s.route(r -> {
            JsonObject event = data.getAsJsonObject("check_in");
            if (event == null || !event.get("code").getAsString().equals(r.get("event_code"))) return Eltetec.result(2, "진행 중인 출석 이벤트가 아닙니다.");
            boolean again = LocalDate.now().toString().equals(checkedIn.get(r.get("usrkey")));
            int reward = data.has("check_in_point") ? data.get("check_in_point").getAsInt() : 0;
            if (!again) {
                checkedIn.put(r.get("usrkey"), LocalDate.now().toString());
                points.put(r.get("usrkey"), points.computeIfAbsent(r.get("usrkey"), k -> start) + reward);
                log(r.get("usrkey"), 0, event.get("banner_text").getAsString(), reward);
                s.credit(r.get("usrkey"), reward);
            }
            JsonObject o = Eltetec.result(again ? 21 : 0, again ? "오늘은 이미 출석했습니다." : "출석 완료! " + reward + " " + data.getAsJsonObject("publisher").get("point_unit").getAsString() + " 적립");
            o.add("event_banner_text", event.get("banner_text"));
            o.add("event_icon_text", event.get("icon_text"));
            o.add("event_code", event.get("code"));
            o.addProperty("event_status", 2);
            o.add("icon_image", event.get("icon_image"));
            o.add("is_set_border", event.get("is_set_border"));
            return o;
        }, "new/check_in_v3.pin");
    }

    void log(String user, int type, String title, int point) {
        JsonObject h = new JsonObject();
        h.addProperty("point_type", type);
        h.addProperty("period_type", 0);
        h.addProperty("reg_date", LocalDate.now().toString());
        h.addProperty("expire_date", type == 0 ? LocalDate.now().plusYears(1).toString() : "");
        h.addProperty("title", title);
        h.addProperty("status", type == 0 ? "적립" : "차감");
        h.addProperty("point", point);
        history.computeIfAbsent(user, k -> new ArrayList<>()).add(0, h);
    }

    /** The publisher's key for its encrypted parameters (32 characters: an AES-256 key). */
    public static String sdkKey(String pubKey) {
        return UUID.nameUUIDFromBytes((pubKey + "/eltetec").getBytes()).toString().replace("-", "");
    }

    static JsonObject product(JsonArray products, String cpNo) {
        for (JsonElement e : products) if (e.getAsJsonObject().get("cp_no").getAsString().equals(cpNo)) return e.getAsJsonObject();
        return null;
    }
}
