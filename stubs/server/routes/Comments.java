// Stands in for the backend's viewer page (web/viewer: the episode's cuts and its bridge buttons), the comment page
// (web/comment: the episode's comments and a write form) and the comment report page (web/comment_report).
package server.routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import server.Server;

public class Comments implements Server.Routes {
    /** The reports made, as "user_idx:comment_idx" (one a user and comment). */
    private final Set<String> reports = new HashSet<>();

    @Override
    public void register(Server s) {
        // the episode's cuts (free or owned only, as webtoon/detail), then previous / comments / next
        s.page(r -> {
            List<JsonObject> eps = Episodes.episodes(s, r.get("toon_idx"));
            int i = 0;
            while (i < eps.size() && !Toons.str(eps.get(i), "art_idx").equals(r.get("art_idx"))) i++;
            if (i == eps.size()) return WebPages.html("뷰어", "<p>에피소드를 찾을 수 없습니다.</p>");
            JsonObject ep = Episodes.state(eps.get(i), r.user());
            if (Toons.str(ep, "lock_yn").equals("Y") && !Toons.str(ep, "own_yn").equals("Y"))
                return WebPages.html("뷰어", "<p>구매가 필요한 에피소드입니다.</p>");
            StringBuilder b = new StringBuilder();
            if (ep.has("cuts")) for (JsonElement c : ep.getAsJsonArray("cuts")) b.append("<div class=\"cut\">").append(WebPages.esc(c.getAsString())).append("</div>");
            if (i > 0) b.append("<button onclick=\"JSBridge.notifyViewerPrevEpisode()\">이전화</button>");
            b.append("<button onclick=\"JSBridge.viewComment()\">댓글 ").append(list(s, r.get("art_idx")).size()).append("</button>");
            if (i + 1 < eps.size()) b.append("<button onclick=\"JSBridge.notifyViewerNextEpisode()\">다음화</button>");
            return WebPages.html(Toons.str(ep, "ep_text"), b.toString());
        }, "web/viewer");
        // the comments of the episode; a signed-in user's "comment" (not blank) is added first (the form posts to the page's own URL)
        s.page(r -> {
            Server.User u = r.user();
            String art = r.get("art_idx"), msg = "";
            if (u != null && r.params.containsKey("comment")) {
                if (r.get("comment").trim().isEmpty()) msg = "<p>댓글 내용을 입력해 주세요.</p>";
                else {
                    JsonObject c = new JsonObject();
                    c.addProperty("comment_idx", s.list("comments").size() + 1);
                    c.addProperty("art_idx", art);
                    c.addProperty("user_id", u.id);
                    c.addProperty("text", r.get("comment").trim());
                    s.data.getAsJsonArray("comments").add(c);
                }
            }
            List<JsonObject> list = list(s, art);
            StringBuilder b = new StringBuilder(msg);
            for (JsonObject c : list)
                b.append("<p><b>").append(WebPages.esc(Toons.str(c, "user_id").replaceAll("@.*", ""))).append("</b> ")
                        .append(WebPages.esc(Toons.str(c, "text"))).append(" <a href=\"#\" onclick=\"JSBridge.openCommentReport(")
                        .append(Toons.str(c, "comment_idx")).append(")\">신고</a></p>");
            if (list.isEmpty()) b.append("<p>첫 댓글을 남겨 주세요.</p>");
            b.append(u == null ? "<button onclick=\"JSBridge.notifySignIn(true)\">로그인하고 댓글 쓰기</button>"
                    : "<form method=\"post\"><textarea name=\"comment\"></textarea><button>등록</button></form>");
            return WebPages.html("댓글 " + list.size(), b + "<script>JSBridge.notifyCommentCnt(" + list.size() + ")</script>");
        }, "web/comment");
        // the report form of one comment; a signed-in user's "reason" is stored once
        s.page(r -> {
            Server.User u = r.user();
            JsonObject comment = null;
            for (JsonElement e : s.list("comments")) if (Toons.str(e.getAsJsonObject(), "comment_idx").equals(r.get("comment_idx"))) comment = e.getAsJsonObject();
            String close = "<button onclick=\"JSBridge.closeCommentReport()\">닫기</button>";
            if (comment == null) return WebPages.html("댓글 신고", "<p>댓글을 찾을 수 없습니다.</p>" + close);
            if (u == null) return WebPages.html("댓글 신고", "<p>로그인이 필요합니다.</p>" + close);
            if (!r.get("reason").isEmpty())
                return WebPages.html("댓글 신고", (reports.add(u.idx + ":" + r.get("comment_idx")) ? "<p>신고가 접수되었습니다.</p>" : "<p>이미 신고한 댓글입니다.</p>") + close);
            StringBuilder b = new StringBuilder("<p>" + WebPages.esc(Toons.str(comment, "text")) + "</p><form method=\"post\">");
            for (JsonElement e : s.list("report_reasons"))
                b.append("<label><input type=\"radio\" name=\"reason\" value=\"").append(WebPages.esc(e.getAsString())).append("\">").append(WebPages.esc(e.getAsString())).append("</label>");
            return WebPages.html("댓글 신고", b + "<button>신고</button></form>" + close);
        }, "web/comment_report");
    }

    static List<JsonObject> list(Server s, String artIdx) {
        List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : s.list("comments")) if (Toons.str(e.getAsJsonObject(), "art_idx").equals(artIdx)) out.add(e.getAsJsonObject());
        return out;
    }
}
