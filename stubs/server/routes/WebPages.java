// Stands in for the backend's web pages that the app's WebViews load (terms, customer center, events, account, histories, coupons, coin shop, landing).
package server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import server.Server;

public class WebPages implements Server.Routes {
    /** The coupon codes each user (by user_idx) has redeemed. */
    private final Map<String, Set<String>> redeemed = new HashMap<>();

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;").replace("'", "\\'"); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** The items of a data list as paragraphs (title and text). */
    static String items(Server s, String key, String emptyText) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : s.list(key)) {
            JsonObject o = e.getAsJsonObject();
            b.append("<p id=\"").append(o.get("no").getAsString()).append("\"><b>").append(esc(o.get("title").getAsString()))
                    .append("</b><br>").append(esc(o.get("text").getAsString())).append("</p>");
        }
        return b.length() == 0 ? "<p>" + emptyText + "</p>" : b.toString();
    }

    /** A page only for a signed-in user; a guest gets the sign-in button that asks the app to log in. */
    static void member(Server s, String title, Function<Server.User, String> body, String... paths) {
        s.page(r -> html(title, r.user() == null
                ? "<p>로그인이 필요합니다.</p><button onclick=\"JSBridge.notifySignIn(false)\">로그인</button>" : body.apply(r.user())), paths);
    }

    @Override
    public void register(Server s) {
        s.page(r -> html("이용약관", items(s, "terms_service", "")), "terms/service");
        s.page(r -> html("개인정보 처리방침", items(s, "terms_policy", "")), "terms/policy");
        s.page(r -> html("청소년 보호정책", items(s, "terms_youth", "")), "terms/youth");
        s.page(r -> html("사업자 정보", items(s, "business_info", "")), "info/business");
        // The notice list, or the one notice the request names ("no", read as the number it starts with).
        s.page(r -> {
            String no = r.get("no").replaceAll("^(\\d*).*", "$1");
            for (JsonElement e : s.list("notices"))
                if (e.getAsJsonObject().get("no").getAsString().equals(no))
                    return html(e.getAsJsonObject().get("title").getAsString(), esc(e.getAsJsonObject().get("text").getAsString()));
            return html("공지사항", items(s, "notices", "공지사항이 없습니다."));
        }, "help/notice");
        s.page(r -> html("자주 묻는 질문", items(s, "faq", "")), "help/faq");
        member(s, "1:1 문의", u -> "<p>" + esc(u.id) + "님의 문의</p><p>문의 내역이 없습니다.</p><textarea id=\"qna\"></textarea><button>문의하기</button>", "help/qna", "help/contact");
        // The events, and the adult-certification event: it asks a signed-in user who is not certified to certify.
        s.page(r -> html("이벤트", items(s, "events", "진행 중인 이벤트가 없습니다.") + (r.user() == null ? ""
                : "Y".equals(r.user().adult) ? "<p>성인 인증을 마쳤습니다.</p>"
                : "<p>성인 인증을 하면 성인 작품을 볼 수 있습니다.</p><button onclick=\"JSBridge.notifyGoToCertify()\">성인 인증하기</button>")), "help/event/auth");
        member(s, "회원탈퇴", u -> "<p>" + esc(u.id) + " 계정을 탈퇴합니다. 보유 코인 " + u.coin
                + "개는 사라집니다.</p><a href=\"withdrawal_confirm\">탈퇴하기</a>", "member/withdrawal");
        member(s, "회원탈퇴 확인", u -> "<p>" + esc(u.id) + " 계정의 탈퇴를 확인해 주세요.</p><button>확인</button>", "member/withdrawal_confirm");
        member(s, "비밀번호 변경", u -> "<p>" + esc(u.id) + "</p><input type=\"password\" id=\"pw\"><input type=\"password\" id=\"pw2\"><button>변경</button>", "member/password");
        // Coin history: type 1 the balance the user was given, type 2 the episodes bought with coins.
        s.page(r -> {
            Server.User u = r.user();
            if (u == null) return html("코인 내역", "<p>로그인이 필요합니다.</p><button onclick=\"JSBridge.notifySignIn(false)\">로그인</button>");
            return html("코인 내역", "<p>보유 코인 " + u.coin + "개</p>" + ("2".equals(r.get("type"))
                    ? (u.purchases.isEmpty() ? "<p>사용 내역이 없습니다.</p>" : "<p>구매한 회차: " + esc(String.join(", ", u.purchases)) + "</p>") : ""));
        }, "mypage/coin_info");
        member(s, "이용권 내역", u -> "<p>이용권 내역이 없습니다.</p>", "mypage/cash_info");
        s.page(r -> html("쿠폰 등록", r.user() == null ? "<p>로그인이 필요합니다.</p><button onclick=\"JSBridge.notifySignIn(false)\">로그인</button>"
                : "<form method=\"post\" action=\"redeem?secret=" + esc(r.get("secret")) + "\"><input name=\"coupon_code\"><button>등록</button></form>"
                + "<a href=\"#\" onclick=\"JSBridge.showCouponHistory()\">쿠폰 내역</a>"), "coupon/register");
        // A listed code credits its coins once a user; the page then tells the app the user's coins.
        s.page(r -> {
            Server.User u = r.user();
            if (u == null) return html("쿠폰 등록", "<p>로그인이 필요합니다.</p><button onclick=\"JSBridge.notifySignIn(false)\">로그인</button>");
            String code = r.get("coupon_code").trim().toUpperCase();
            for (JsonElement e : s.list("coupons")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("code").getAsString().equals(code)) continue;
                if (!redeemed.computeIfAbsent(u.idx, k -> new LinkedHashSet<>()).add(code)) return html("쿠폰 등록", "<p>이미 사용한 쿠폰입니다.</p>");
                u.coin += c.get("coin").getAsInt();
                return html("쿠폰 등록", "<p>코인 " + c.get("coin").getAsInt() + "개가 지급되었습니다.</p><script>JSBridge.completedRedeemCoupon(" + u.coin + ")</script>");
            }
            return html("쿠폰 등록", "<p>사용할 수 없는 쿠폰 번호입니다.</p>");
        }, "coupon/redeem");
        member(s, "쿠폰 내역", u -> redeemed.getOrDefault(u.idx, Set.of()).isEmpty() ? "<p>쿠폰 내역이 없습니다.</p>"
                : "<p>사용한 쿠폰: " + esc(String.join(", ", redeemed.get(u.idx))) + "</p>", "coupon/list");
        member(s, "선물함", u -> "<p>" + esc(u.id) + "님이 받은 선물이 없습니다.</p>", "gift/alarm");
        // The coin shop: each product asks the app to start its store purchase.
        member(s, "코인 충전", u -> {
            StringBuilder b = new StringBuilder("<p>보유 코인 " + u.coin + "개</p>");
            // the app sends verify_adult; a user not certified is asked to certify (the app reloads the shop after)
            if (!"Y".equals(u.adult)) b.append("<button onclick=\"JSBridge.notifyGoToCertify('payment', 'payment/adult_certify')\">성인 인증하기</button>");
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                b.append("<button onclick=\"JSBridge.notifySetPayment('', '").append(esc(p.get("product_id").getAsString())).append("')\">")
                        .append(esc(p.get("name").getAsString())).append(" ").append(p.get("price").getAsString()).append("원</button>");
            }
            return b.toString();
        }, "payment/charge/N", "payment/charge/Q");
        // The landing after a purchase: the titles, each opening its episode list.
        s.page(r -> {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : s.list("toons")) {
                JsonObject t = e.getAsJsonObject();
                b.append("<p onclick=\"JSBridge.openEpisodeList('").append(t.get("toon_idx").getAsString()).append("', '")
                        .append(esc(t.get("title").getAsString())).append("', 'W')\">").append(esc(t.get("title").getAsString())).append("</p>");
            }
            return html("인기 작품", b + "<button onclick=\"JSBridge.goHome()\">홈으로</button>");
        }, "payment/landing/v1");
    }
}
