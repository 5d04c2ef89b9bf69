// Stands in for the backend's system info call of the start: latest version, update type, popups.
package server.routes;

import com.google.gson.JsonObject;
import server.Server;

public class SystemInfo implements Server.Routes {
    @Override
    public void register(Server s) {
        s.route(r -> {
            JsonObject o = s.ok(r.user());
            o.add("data", s.data.getAsJsonObject("system").deepCopy());
            return o;
        }, "init/get_info");
    }
}
