// Stands in for the backend's account calls: join, login, SNS login, find password, user info.
package server.routes;

import com.google.gson.JsonObject;
import server.Server;

public class Users implements Server.Routes {
    @Override
    public void register(Server s) {
        s.route(r -> {
            if (r.get("user_id").isEmpty() || r.get("user_pw").isEmpty()) return Server.answer("10", "아이디와 비밀번호를 입력해 주세요.");
            if (s.users.containsKey(r.get("user_id"))) return Server.answer("10", "이미 가입된 아이디입니다.");
            int coin = s.data.has("join_coin") ? s.data.get("join_coin").getAsInt() : 0;
            return signedIn(s, s.addUser(r.get("user_id"), r.get("user_pw"), coin));
        }, "auth/register");
        s.route(r -> {
            Server.User u = s.users.get(r.get("user_id"));
            if (u == null || u.pw == null || !u.pw.equals(r.get("user_pw"))) return Server.answer("10", "아이디 또는 비밀번호가 일치하지 않습니다.");
            return signedIn(s, u);
        }, "auth/login");
        s.route(r -> {
            Server.User u = s.users.get(r.get("user_id"));
            if (u == null) u = s.addUser(r.get("user_id"), null, 0);
            u.extName = r.get("ext_name");
            return signedIn(s, u);
        }, "auth/set_external");
        s.route(r -> s.users.containsKey(Accounts.plain(r, "user_id")) ? Server.answer("0", "임시 비밀번호를 메일로 보냈습니다.")
                : Server.answer("10", "가입되지 않은 아이디입니다."), "auth/forgot_password");
        s.route(r -> s.ok(r.user()), "mypage/myinfo");
    }

    /** Opens a session; data carries user_idx and secret, which the app sends back with every call. */
    static JsonObject signedIn(Server s, Server.User u) {
        JsonObject o = s.ok(u), d = new JsonObject();
        d.addProperty("user_idx", u.idx);
        d.addProperty("secret", s.signIn(u));
        o.add("data", d);
        return o;
    }
}
