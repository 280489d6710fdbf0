package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * The stand-in's profile endpoints: user info updates, the seller identity services, delivery defaults.
 * <p>
 * Employee records live in the store's "employees" (bid = buyer_id, verifyStatus 1 registered,
 * 2 approving, 3 approved, 4 rejected), with the seller token (userToken) that session/getByBid and
 * session/register issue and the boss token (bossToken, the app's eruitoken) that employee/get
 * mints. The approval policy: an application whose (userNo, name) is on the seeded "staff" list is
 * approved at once, any other waits. Delivery defaults live in "logistics", one per buyer_id.
 */
class ProfileApi {
    /** What upUserInfo may change: the personal phone and the corporate info. */
    private static final String[] PROFILE = {"official_phone", "name", "country_bn", "biz_scope", "intent_product",
            "purchase_amount"};
    private static final String[] LOGISTICS = {"trade_terms_bn", "country_bn", "city", "to_country_bn", "to_port_bn",
            "currency_bn", "payment_mode"};

    static void register(StandInServer server) throws IOException {
        Store store = server.store;
        // the partner page, which the app opens on the web host
        try (InputStream page = ProfileApi.class.getResourceAsStream("partner.html")) {
            store.files.put("partner.html", StandInServer.readAll(page));
        }

        server.on("api3/Membercenter/upUserInfo", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            String phone = r.text("official_phone");
            if (phone != null && !phone.matches("\\+?\\d{1,4}-\\d{5,15}")) {
                return fail(-1, "Invalid phone number");
            }
            if (r.text("name") != null && r.text("name").trim().isEmpty()) {
                return fail(-1, "Company name is empty");
            }
            for (String field : PROFILE) {
                if (r.text(field) != null) {
                    user.put(field, r.text(field).trim());
                }
            }
            if (r.text("country_bn") != null) {
                user.put("country_name", r.text("country_bn").trim());
            }
            return ok(null);
        });

        server.on("session/getByBid", r -> {
            ObjectNode employee = store.find("employees", "bid", r.text("bid"));
            if (employee == null) {
                return fail(353, "No employee record");
            }
            if (!employee.hasNonNull("userToken")) {
                employee.put("userToken", newToken());
            }
            ObjectNode info = StandInServer.JSON.createObjectNode();
            for (String field : new String[] {"verifyStatus", "userToken", "userNo", "name", "email", "mobile"}) {
                info.set(field, employee.path(field).isMissingNode() ? info.textNode("") : employee.get(field));
            }
            return ok(info);
        });

        // a buyer's application starts here: the record (kept on a retry) and its seller token
        server.on("session/register", r -> {
            String bid = r.text("bid");
            String mobile = r.text("mobile");
            if (store.user("buyer_id", bid) == null || mobile == null || mobile.trim().isEmpty()) {
                return fail(-1, "Buyer and mobile are required");
            }
            ObjectNode employee = store.find("employees", "bid", bid);
            ObjectNode holder = store.find("employees", "mobile", mobile.trim());
            if (holder != null && holder != employee) {
                return fail(111, "The phone number already exists");
            }
            if (employee == null) {
                employee = store.list("employees").addObject().put("bid", bid).put("userNo", "").put("name", "")
                        .put("email", "").put("verifyStatus", 1).put("is_agent", "N").put("ub_id", store.newId());
            }
            employee.put("mobile", mobile.trim()).put("userToken", newToken());
            ObjectNode data = StandInServer.JSON.createObjectNode().put("userToken", employee.get("userToken").asText());
            return ok(data);
        });

        // the application or its update: stored, then approved by the policy or left to wait
        server.on("user/update", r -> {
            ObjectNode employee = seller(store, r);
            if (employee == null) {
                return fail(-1, "Invalid seller token");
            }
            String userNo = r.text("userNo");
            String name = r.text("userName");
            if (userNo == null || userNo.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                return fail(-1, "Employee ID and name are required");
            }
            ObjectNode holder = store.find("employees", "userNo", userNo.trim());
            if (holder != null && holder != employee) {
                return fail(-1, "The employee ID is already in use");
            }
            employee.put("userNo", userNo.trim()).put("name", name.trim())
                    .put("email", r.text("email") == null ? "" : r.text("email").trim());
            boolean staff = false;
            for (JsonNode member : store.list("staff")) {
                staff |= member.get("userNo").asText().equalsIgnoreCase(userNo.trim())
                        && member.get("name").asText().equalsIgnoreCase(name.trim());
            }
            employee.put("verifyStatus", staff ? 3 : 2);
            return ok(null);
        });

        server.on("user/updateMobile", r -> {
            ObjectNode employee = seller(store, r);
            if (employee == null) {
                return fail(-1, "Invalid seller token");
            }
            ObjectNode buyer = store.user("buyer_id", employee.get("bid").asText());
            String password = r.text("password");
            if (password == null || !Store.md5(password).equalsIgnoreCase(buyer.get("password").asText())) {
                return fail(-1, "Password error");
            }
            String mobile = r.text("mobile") == null ? "" : r.text("mobile").trim();
            ObjectNode holder = store.find("employees", "mobile", mobile);
            if (mobile.isEmpty() || holder != null && holder != employee) {
                return fail(111, "The phone number already exists");
            }
            employee.put("mobile", mobile);
            return ok(null);
        });

        // the Authorization header carries the seller token; approved employees get a boss token
        server.on("employee/get", r -> {
            ObjectNode employee = store.find("employees", "userToken", r.header("Authorization"));
            if (employee == null || employee.path("verifyStatus").asInt() != 3) {
                return fail(-1, "Not an approved employee");
            }
            if (!employee.hasNonNull("bossToken")) {
                employee.put("bossToken", newToken());
            }
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.put("userToken", employee.get("userToken").asText()).put("bossToken", employee.get("bossToken").asText());
            return ok(data);
        });

        // the role of the employee behind the boss token (eruitoken header)
        server.on("App/inquiry/getInquiryUserRole", r -> {
            ObjectNode employee = InquiryApi.employee(store, r);
            if (employee == null) {
                return fail(403, "eruitoken invalid");
            }
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.put("is_agent", employee.path("is_agent").asText("N")).put("ub_id", employee.path("ub_id").asText());
            return ok(data);
        });

        server.on("Mall/Mall/getUlogisticsInfo", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            ObjectNode saved = store.find("logistics", "buyer_id", user.get("buyer_id").asText());
            return saved == null ? fail(-201, "No data") : ok(saved);
        });

        server.on("Mall/Mall/editUlogistics", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            for (String field : new String[] {"trade_terms_bn", "country_bn", "currency_bn", "payment_mode"}) {
                if (r.text(field) == null || r.text(field).trim().isEmpty()) {
                    return fail(-1, field + " is empty");
                }
            }
            ObjectNode saved = store.find("logistics", "buyer_id", user.get("buyer_id").asText());
            if (saved == null) {
                saved = store.list("logistics").addObject().put("buyer_id", user.get("buyer_id").asText());
            }
            for (String field : LOGISTICS) {
                saved.put(field, r.text(field) == null ? "" : r.text(field).trim());
            }
            return ok(null);
        });
    }

    /** The employee of the seller token: the Authorization header, else the body's authorization. */
    private static ObjectNode seller(Store store, Request r) {
        String token = r.header("Authorization");
        return store.find("employees", "userToken", token != null && !token.isEmpty() ? token : r.text("authorization"));
    }


    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
