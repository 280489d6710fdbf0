package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import io.rong.imkit.RongIM;

/** The stand-in's log-in, registration, password and user-info endpoints. */
class AccountApi {

    static void register(StandInServer server) {
        Store store = server.store;
        // the last verification code e-mailed to each address (lower case)
        Map<String, String> codes = new HashMap<>();
        Random random = new Random();

        server.on("api3/Login/login", r -> {
            ObjectNode user = store.user("email", r.text("email"));
            String password = r.text("password");
            if (user == null || password == null || !Store.md5(password).equalsIgnoreCase(user.get("password").asText())) {
                return fail(-124, "Account or password error");
            }
            return loginAnswer(store, user);
        });

        server.on("login/sendVerifyCode", r -> {
            String email = r.text("email");
            if (email == null || email.trim().isEmpty()) {
                return fail(-3, "Please enter your email");
            }
            if (!"reset".equals(r.text("type")) && store.user("email", email) != null) {
                return fail(-117, "Email already exists");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(email.toLowerCase(Locale.ROOT), code);
            store.outbox.add(email + ": Your verification code is " + code);
            return ok(null);
        });

        server.on("api3/Login/register", r -> {
            String email = r.text("email");
            String password = r.text("password");
            if (email == null || password == null || email.isEmpty() || password.isEmpty()) {
                return fail(-3, "Email and password are required");
            }
            if (store.user("email", email) != null) {
                return fail(-117, "Email already exists");
            }
            String code = codes.get(email.toLowerCase(Locale.ROOT));
            if (code == null || !code.equals(r.text("code"))) {
                return fail(-3, "Wrong verification code");
            }
            codes.remove(email.toLowerCase(Locale.ROOT));
            String id = store.newId();
            ObjectNode user = store.list("users").addObject();
            user.put("buyer_id", id);
            user.put("buyer_no", "B" + id);
            user.put("email", email);
            user.put("password", Store.md5(password));
            user.put("show_name", r.text("show_name"));
            user.put("name", r.text("name"));
            user.put("country_bn", r.text("country_bn"));
            user.put("country_name", r.text("country_bn"));
            user.put("official_phone", r.text("phone"));
            user.put("official_email", email);
            user.put("agent_id", "");
            user.put("ustatus", "VALID");
            return loginAnswer(store, user);
        });

        // a new password, e-mailed; the old one stops working
        server.on("Api3/Login/retrievalEmail", r -> {
            ObjectNode user = store.user("email", r.text("email"));
            if (user == null) {
                return fail(-3, "This email is not registered");
            }
            String password = Long.toString(1000000000L + random.nextInt(1000000000), 36);
            user.put("password", Store.md5(password));
            store.outbox.add(user.get("email").asText() + ": Your new password is " + password);
            return ok(null);
        });

        server.on("Api2/Membercenter/upPassword", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            String old = r.text("oldpassword");
            if (old == null || !old.equalsIgnoreCase(user.get("password").asText())) {
                return fail(-1001, "The original password is wrong");
            }
            String password = r.text("password");
            if (password == null || password.isEmpty()) {
                return fail(-1002, "Failed to change password");
            }
            user.put("password", password.toLowerCase(Locale.ROOT));
            return ok(null);
        });

        server.on("Mall/Membercenter/getUserInfo", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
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
        // the IM service issues the token for the user's IM id, as the app's server asks it to
        answer.put("imToken", RongIM.Server.issueToken("im-" + user.path("buyer_id").asText()));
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
