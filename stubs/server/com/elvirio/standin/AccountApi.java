package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.node.ObjectNode;

/** The stand-in's log-in, registration, password and user-info endpoints. */
class AccountApi {

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("api3/Login/login", r -> {
            ObjectNode user = store.user("email", r.text("email"));
            String password = r.text("password");
            if (user == null || password == null || !Store.md5(password).equalsIgnoreCase(user.get("password").asText())) {
                return fail(-124, "Account or password error");
            }
            return loginAnswer(store, user);
        });

        server.on("Mall/Membercenter/getUserInfo", r -> {
            if (r.token() == null || r.token().isEmpty()) {
                return fail(-2, "Not logged in");
            }
            ObjectNode user = r.user();
            if (user == null) {
                return fail(1101, "Token expired");
            }
            return ok(userInfo(user));
        });
    }

    /** What log-in (and registration) answers: the session in data, the profile beside it. */
    static ObjectNode loginAnswer(Store store, ObjectNode user) {
        ObjectNode data = StandInServer.JSON.createObjectNode();
        data.put("token", store.issueToken(user));
        data.put("show_name", user.path("show_name").asText());
        data.put("email", user.path("email").asText());
        data.put("buyer_id", user.path("buyer_id").asText());
        data.put("buyer_no", user.path("buyer_no").asText());
        data.put("phone", user.path("official_phone").asText());
        ObjectNode answer = ok(data);
        answer.put("userId", user.path("buyer_id").asText());
        answer.put("userName", user.path("show_name").asText());
        answer.put("imToken", "im-" + user.path("buyer_id").asText());
        answer.put("partnerNo", user.path("buyer_no").asText());
        // stored by the app as its role flags: four comma-separated parts
        answer.put("avatar", "0,0,0,0");
        ObjectNode basic = answer.putObject("userBasic");
        basic.put("userName", user.path("email").asText());
        basic.put("nickName", user.path("show_name").asText());
        basic.put("email", user.path("email").asText());
        basic.put("organization", user.path("name").asText());
        return answer;
    }

    static ObjectNode userInfo(ObjectNode user) {
        ObjectNode info = user.deepCopy();
        info.remove("password");
        info.put("status", user.path("ustatus").asText());
        return info;
    }
}
