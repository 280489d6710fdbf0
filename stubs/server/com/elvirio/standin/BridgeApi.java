package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * The stand-in's endpoints behind the web pages' bridge and the IM info providers. These older
 * endpoints answer with top-level fields (no "data").
 * <p>
 * A user's own customers live in "myCustomers" (by buyer_id; customerArea "country,province" from
 * "areas"); uploads are kept as served files and listed in "uploads" with their mate;
 * "verifications" holds the state of each supply/demand item (type + id) that operateVerify changed.
 */
class BridgeApi {
    /** operateVerify's operations: 1 pass, 2 close (with a reason), 3 submit for review, 4 delete. */
    private static final String[] STATES = {null, "passed", "closed", "submitted", "deleted"};

    static void register(StandInServer server) throws IOException {
        Store store = server.store;
        // a small document for the PDF viewer
        try (InputStream pdf = BridgeApi.class.getResourceAsStream("spec-sheet.pdf")) {
            store.files.put("files/spec-sheet.pdf", StandInServer.readAll(pdf));
        }

        // the countries, each with its provinces when haveProvinces is 1
        server.on("login/countryList", r -> {
            ObjectNode answer = ok(null);
            ArrayNode countries = answer.putArray("country");
            int id = 0;
            for (JsonNode country : store.list("countries")) {
                String name = country.get("name").asText();
                ObjectNode item = countries.addObject().put("countryId", ++id).put("countryName", name);
                if (r.number("haveProvinces", 0) == 1) {
                    ArrayNode areas = item.putArray("areas");
                    for (JsonNode area : store.seed.path("areas").path(name)) {
                        areas.addObject().put("name", area.asText());
                    }
                }
            }
            return answer;
        });

        server.on("user/myCustomerList", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            ObjectNode answer = ok(null);
            ArrayNode list = answer.putArray("customerList");
            for (JsonNode customer : store.seed.withArray("myCustomers")) {
                if (customer.get("buyer_id").asText().equals(user.get("buyer_id").asText())) {
                    list.add(((ObjectNode) customer.deepCopy()).without("buyer_id"));
                }
            }
            return answer;
        });

        // adds a customer, or changes the user's customer of the given customerId
        server.on("user/addCustomer", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            String name = r.text("customerName");
            String area = r.text("customerArea");
            if (name == null || name.trim().isEmpty() || !isArea(store, area)) {
                return fail(-1, "Customer name and area are required");
            }
            ObjectNode customer;
            if (r.text("customerId") != null) {
                customer = own(store, user, r.text("customerId"));
                if (customer == null) {
                    return fail(-1, "No such customer");
                }
            } else {
                customer = store.seed.withArray("myCustomers").addObject()
                        .put("customerId", Long.parseLong(store.newId())).put("buyer_id", user.get("buyer_id").asText());
            }
            customer.put("customerName", name.trim()).put("customerArea", area);
            return ok(null).put("customerId", customer.get("customerId").asLong());
        });

        server.on("user/deleteCustomer", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            ObjectNode customer = own(store, user, r.text("customerId"));
            if (customer == null) {
                return fail(-1, "No such customer");
            }
            for (Iterator<JsonNode> i = store.seed.withArray("myCustomers").elements(); i.hasNext(); ) {
                if (i.next() == customer) {
                    i.remove();
                }
            }
            return ok(null);
        });

        // keeps the file (part upFile) and answers its absolute address
        server.on("common/upload", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            Request.Part file = r.parts.get("upFile");
            if (file == null || file.bytes.length == 0) {
                return fail(-1, "No file");
            }
            String name = file.fileName == null ? "file" : file.fileName.replaceAll("[^\\w.-]", "_");
            String key = "upload/" + store.newId() + "-" + name;
            store.files.put(key, file.bytes);
            String url = "http://" + r.header("Host") + "/" + key;
            store.seed.withArray("uploads").addObject().put("url", url).put("mate", r.header("mate"))
                    .put("buyer_id", user.get("buyer_id").asText());
            ObjectNode answer = ok(null);
            answer.putArray("attachments").addObject().put("url", url);
            return answer;
        });

        // operate 1-4 on an item of type 1 equipment, 2 demand, 3 order; a deleted item takes no more
        server.on("supplyDemand/operateVerify", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            int operate = r.number("operate", 0);
            int type = r.number("type", 0);
            String id = r.text("id");
            if (operate < 1 || operate > 4 || type < 1 || type > 3 || id == null || "0".equals(id)) {
                return fail(-1, "Invalid operation");
            }
            if (operate == 2 && (r.text("reason") == null || r.text("reason").trim().isEmpty())) {
                return fail(-1, "A reason is required");
            }
            ObjectNode item = null;
            for (JsonNode v : store.seed.withArray("verifications")) {
                if (v.get("id").asText().equals(id) && v.get("type").asInt() == type) {
                    item = (ObjectNode) v;
                }
            }
            if (item == null) {
                item = store.seed.withArray("verifications").addObject().put("id", id).put("type", type);
            } else if ("deleted".equals(item.path("state").asText())) {
                return fail(-1, "The item was deleted");
            }
            item.put("state", STATES[operate]).put("reason", r.text("reason"));
            return ok(null);
        });

        // an IM user by user name (e-mail), or by phone with its country code
        server.on("user/getUserByName", r -> {
            if (r.user() == null) {
                return r.noUser();
            }
            String name = r.text("userName");
            ObjectNode user = r.text("countryCode") == null ? store.user("email", name)
                    : store.user("official_phone", "+" + r.text("countryCode") + "-" + name);
            if (user == null) {
                return fail(4108, "The user does not exist");
            }
            ObjectNode answer = ok(null).put("userName", user.get("email").asText());
            answer.putObject("user").put("userName", user.get("email").asText())
                    .put("nickName", user.get("show_name").asText()).put("avatar", "")
                    .put("organization", user.get("name").asText()).put("address", user.get("country_name").asText())
                    .put("mobile", user.get("official_phone").asText()).put("email", user.get("email").asText());
            return answer;
        });

        server.on("group/getGroupById", r -> {
            if (r.user() == null) {
                return r.noUser();
            }
            for (JsonNode group : store.seed.withArray("imGroups")) {
                if (group.get("id").asText().equals(r.text("groupId"))) {
                    return ok(null).setAll((ObjectNode) group);
                }
            }
            return fail(-1, "No such group");
        });
    }

    /** Whether area is "country,province" of a known country and one of its provinces. */
    private static boolean isArea(Store store, String area) {
        String[] parts = area == null ? new String[0] : area.split(",");
        if (parts.length == 2) {
            for (JsonNode province : store.seed.path("areas").path(parts[0])) {
                if (province.asText().equals(parts[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ObjectNode own(Store store, ObjectNode user, String customerId) {
        for (JsonNode customer : store.seed.withArray("myCustomers")) {
            if (customer.get("customerId").asText().equals(customerId)
                    && customer.get("buyer_id").asText().equals(user.get("buyer_id").asText())) {
                return (ObjectNode) customer;
            }
        }
        return null;
    }
}
