// Stands in for the backend's account checks of the current app: same-id check (login/join by e-mail or SNS),
// SNS auto login, the join-screen log and the adult-certification page.
package server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import server.Server;

public class Accounts implements Server.Routes {
    @Override
    public void register(Server s) {
        // action_type "login" / "register", page_type "email" / "sns" (ext_name F, G, K, N; sub_mb_id the SNS id)
        s.route(r -> {
            String id = plain(r, "mb_id"), type = r.get("action_type");
            boolean sns = "sns".equals(r.get("page_type"));
            if (id.isEmpty()) return Server.answer("10", "이메일을 입력해 주세요.");
            Server.User u = s.users.get(id);
            if (u != null && !sns && "login".equals(type)) {
                if (u.pw == null || !u.pw.equals(plain(r, "pw"))) return Server.answer("10", "비밀번호가 일치하지 않습니다.");
                return Users.signedIn(s, u);
            }
            if (u != null && (!sns || !r.get("ext_name").equals(u.extName))) {
                // the e-mail is already joined in another way: the app shows the same-id dialog
                JsonObject o = s.ok(null), d = new JsonObject();
                JsonArray same = new JsonArray();
                same.add(u.extName == null || u.extName.isEmpty() ? "email" : provider(u.extName));
                d.add("same", same);
                d.addProperty("action_type", type);
                o.add("data", d);
                return o;
            }
            if (u == null && !sns && "login".equals(type)) return Server.answer("10", "가입되지 않은 이메일입니다.");
            if (u == null) {
                int coin = s.data.has("join_coin") ? s.data.get("join_coin").getAsInt() : 0;
                u = s.addUser(id, sns ? null : plain(r, "pw"), coin);
                if (sns) u.extName = r.get("ext_name");
            }
            return Users.signedIn(s, u);
        }, "auth/same_id");
        s.route(r -> {
            Server.User u = s.users.get(plain(r, "user_id"));
            return u == null ? Server.answer("10", "가입되지 않은 계정입니다.") : Users.signedIn(s, u);
        }, "auth/sns_auto_login");
        s.route(r -> s.ok(r.user()), "log/send");
        // the adult-certification page (the identity check's stand-in): certifies the signed-in user, then its script tells the app
        s.page(r -> {
            Server.User u = r.user();
            if (u != null) u.adult = "Y";
            return "<html><body><script>JSBridge.adultVerificated(" + (u != null) + ", '');</script></body></html>";
        }, "certify/adult");
    }

    /** The app sends e-mail and password AES-encrypted (CBC, zero IV, Base64, URL-encoded) with the key it builds from its
     *  common parameters (UrlBuilder), padded with '5' to 32 bytes; where its encryption failed it sends them plain. */
    static String plain(Server.Request r, String name) {
        StringBuilder key = new StringBuilder("zzamtoon" + r.get("os") + r.get("os_ver").replace(".", "") + r.get("store_type") + r.get("app_ver").replace(".", ""));
        while (key.toString().getBytes(StandardCharsets.UTF_8).length < 32) key.append('5');
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(new byte[16]));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(URLDecoder.decode(r.get(name), StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return r.get(name);
        }
    }

    static String provider(String ext) {
        switch (ext) {
            case "F": return "facebook";
            case "G": return "google";
            case "K": return "kakao";
            case "N": return "naver";
            default: return "email";
        }
    }
}
