package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

/**
 * The stand-in's inquiry endpoints: the RFQ cart, uploads, inquiries of buyers and of sales agents.
 * <p>
 * Cart lines live in the store's "carts" (id, buyer_id, spu, sku, qty). Serials that getInquiryNo
 * reserved live in "serials" (serial_no, buyer_id, used). Every inquiry, of a buyer or of an agent
 * for a customer, lives in "inquiries": id, serial_no = inquiry_no, owner (buyer_id of the user who
 * sent it), status and quote_status (NOT_QUOTED once sent, DRAFT before an agent's update; the
 * codes MyUtils.getQuoteStatus reads), created_at, inquiry_type ("0" goods, "1" sourcing),
 * inquiry_source, quantity (the items' quantities summed), buyer_id / buyer_no / buyer_code /
 * buyer_name / agent_id / org_id / to_country, the logistics and payment fields (trade_terms_bn,
 * country_bn, contact_country, to_port, destination, quote_deadline, cur_bn, payment_mode),
 * adhoc_request, quote_notes, items (each with qty), attachments and contact.
 * The App/* endpoints take the employee from the eruitoken header (the boss token of employee/get);
 * an unknown or missing one is answered 403.
 * <p>
 * The lists and reads of sent inquiries (not drafts): a buyer reads their own, an agent those they sent
 * or are the agent_id of. The seller's side quotes an inquiry through {@link #quote} (Store.quote), which
 * sets status and quote_status QUOTED and renders its quotation and final quotation into store.files.
 */
class InquiryApi {
    private static final String[] FIELDS = {"buyer_id", "buyer_no", "buyer_code", "buyer_name", "agent_id", "org_id",
            "to_country", "trade_terms_bn", "country_bn", "contact_country", "to_port", "destination", "quote_deadline",
            "cur_bn", "payment_mode", "adhoc_request", "quote_notes", "inquiry_source"};

    static void register(StandInServer server) {
        Store store = server.store;

        // upserts the skus (which must be the spu's) with the quantities given: a change sets the quantity
        server.on("Mall/Shoppingcar/create", r -> {
            ObjectNode user = r.user();
            JsonNode goods = GoodsApi.goods(store, r.text("spu"));
            JsonNode skus = r.body.path("skus");
            if (user == null) {
                return r.noUser();
            }
            for (Iterator<String> i = skus.fieldNames(); i.hasNext(); ) {
                String sku = i.next();
                if (sku(goods, sku) == null || number(skus.get(sku)) < 1) {
                    return fail(-1, "Invalid sku or quantity");
                }
            }
            if (skus.size() == 0) {
                return fail(-1, "No goods given");
            }
            for (Iterator<String> i = skus.fieldNames(); i.hasNext(); ) {
                String sku = i.next();
                ObjectNode line = line(store, user, "sku", sku);
                if (line == null) {
                    line = store.list("carts").addObject().put("id", store.newId())
                            .put("buyer_id", id(user)).put("spu", goods.get("spu").asText()).put("sku", sku);
                }
                line.put("qty", String.valueOf(number(skus.get(sku))));
            }
            return ok(null);
        });

        server.on("Mall/Shoppingcar/list", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            ObjectNode data = StandInServer.JSON.createObjectNode();
            ObjectNode skuAry = data.putObject("skuAry");
            ObjectNode infoAry = data.putObject("infoAry");
            ObjectNode thumbs = data.putObject("thumbs");
            ObjectNode attrAry = data.putObject("attrAry");
            for (JsonNode line : store.list("carts")) {
                if (!id(user).equals(line.get("buyer_id").asText())) {
                    continue;
                }
                JsonNode goods = GoodsApi.goods(store, line.get("spu").asText());
                JsonNode sku = sku(goods, line.get("sku").asText());
                skuAry.putObject(line.get("id").asText()).put("id", line.get("id").asText())
                        .put("sku", line.get("sku").asText()).put("spu", line.get("spu").asText())
                        .put("qty", line.get("qty").asText()).put("name", goods.get("name").asText())
                        .put("model", sku.path("model").asText()).put("min_pack_unit", goods.get("min_pack_unit").asText());
                infoAry.putObject(goods.get("spu").asText()).put("spu", goods.get("spu").asText())
                        .put("name", goods.get("name").asText()).put("brand", goods.get("brand").asText());
                thumbs.put(goods.get("spu").asText(), goods.get("image").asText());
                attrAry.set(line.get("sku").asText(), sku.get("spec"));
            }
            return ok(data);
        });

        // the number of the user's cart lines (the RFQ tab's badge), beside code and data
        server.on("user/myCartCount", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            int count = 0;
            for (JsonNode line : store.list("carts")) {
                count += id(user).equals(line.get("buyer_id").asText()) ? 1 : 0;
            }
            return ok(null).put("cartCount", count);
        });

        server.on("Mall/Shoppingcar/delete", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            int deleted = 0;
            for (JsonNode id : r.body.path("idAry")) {
                ObjectNode line = line(store, user, "id", id.asText());
                if (line != null) {
                    store.list("carts").remove(indexOf(store.list("carts"), line));
                    deleted++;
                }
            }
            return deleted == 0 ? fail(-1, "No such cart line") : ok(null);
        });

        // keeps the file and answers its address, relative to the file hosts (top-level "url")
        server.on("Api2/Uploadfile/Upload", r -> {
            Request.Part file = r.parts.get("upFile");
            if (r.user() == null) {
                return r.noUser();
            }
            if (file == null || file.bytes.length == 0) {
                return fail(-1, "No file uploaded");
            }
            String name = file.fileName == null ? "" : file.fileName;
            String url = "upload/" + store.newId() + (name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.')));
            store.files.put(url, file.bytes);
            ObjectNode answer = ok(null);
            answer.put("url", url);
            return answer;
        });

        server.on("Mall/Inquiry/getInquiryNo", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            String serial = serial(store);
            store.list("serials").addObject().put("serial_no", serial).put("buyer_id", id(user)).put("used", false);
            return ok(StandInServer.JSON.createObjectNode().put("serial_no", serial));
        });

        // a buyer's inquiry, under a serial the buyer reserved and has not used
        server.on("Mall/Inquiry/add", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            ObjectNode serial = null;
            for (JsonNode reserved : store.list("serials")) {
                if (reserved.get("serial_no").asText().equals(r.text("serial_no")) && id(user).equals(reserved.get("buyer_id").asText())
                        && !reserved.get("used").asBoolean()) {
                    serial = (ObjectNode) reserved;
                }
            }
            if (serial == null) {
                return fail(-1, "The serial number is not reserved");
            }
            if (r.body.path("arr_sku").size() == 0 && r.body.path("files_attach").size() == 0
                    && r.body.path("adhoc_request").asText().trim().isEmpty()) {
                return fail(-1, "The inquiry is empty");
            }
            serial.put("used", true);
            ObjectNode inquiry = inquiry(store, serial.get("serial_no").asText(), user);
            fill(inquiry, r, "arr_sku", "files_attach");
            inquiry.put("buyer_id", id(user)).put("buyer_no", user.path("buyer_no").asText());
            return ok(null);
        });

        // an agent's draft, filled and sent by App/inquiry/update
        server.on("App/inquiry/createSerialNo", r -> {
            ObjectNode employee = employee(store, r);
            if (employee == null) {
                return fail(403, "eruitoken invalid");
            }
            ObjectNode inquiry = inquiry(store, serial(store), store.user("buyer_id", employee.get("bid").asText()));
            inquiry.put("status", "DRAFT").put("quote_status", "DRAFT");
            return ok(StandInServer.JSON.createObjectNode().put("serial_no", inquiry.get("serial_no").asText())
                    .put("id", inquiry.get("id").asText()));
        });

        server.on("App/inquiry/update", r -> {
            ObjectNode employee = employee(store, r);
            if (employee == null) {
                return fail(403, "eruitoken invalid");
            }
            ObjectNode inquiry = null;
            for (JsonNode item : store.list("inquiries")) {
                if (item.get("id").asText().equals(r.text("id")) && item.get("owner").asText().equals(employee.get("bid").asText())) {
                    inquiry = (ObjectNode) item;
                }
            }
            if (inquiry == null || !inquiry.get("serial_no").asText().equals(r.text("serial_no"))) {
                return fail(-1, "No such inquiry");
            }
            if (customer(store, employee, r.text("buyer_code")) == null) {
                return fail(-1, "Not one of your customers");
            }
            fill(inquiry, r, "sku_list", "attach_list");
            inquiry.put("status", "NOT_QUOTED").put("quote_status", "NOT_QUOTED");
            return ok(null);
        });

        // the agent's customers, paged, or those whose name or code holds the keyword
        server.on("App/buyer/list", r -> {
            ObjectNode employee = employee(store, r);
            if (employee == null) {
                return fail(403, "eruitoken invalid");
            }
            String keyword = r.text("keyword") == null ? "" : r.text("keyword").trim().toLowerCase(Locale.ROOT);
            ArrayNode found = StandInServer.JSON.createArrayNode();
            for (JsonNode customer : store.list("customers")) {
                if (customer.get("created_by").asText().equals(employee.get("userNo").asText())
                        && (customer.get("name").asText().toLowerCase(Locale.ROOT).contains(keyword)
                        || customer.get("buyer_code").asText().toLowerCase(Locale.ROOT).contains(keyword))) {
                    found.add(customer);
                }
            }
            int page = r.number("currentPage", 0);
            int size = r.number("pageSize", 0);
            if (found.size() == 0) {
                return fail(-1, "No Data");
            }
            if (page < 1 || size < 1) {
                return ok(found);
            }
            ArrayNode data = StandInServer.JSON.createArrayNode();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                data.add(found.get(i));
            }
            return ok(data);
        });

        registerMyInquiries(server);
    }

    // ---- my inquiries: the lists, one inquiry, the quotation files ----

    /** Where the seller's quote puts an inquiry: the code MyUtils.getQuoteStatus reads as "Quotation Finished". */
    static final String QUOTED = "QUOTED";

    private static void registerMyInquiries(StandInServer server) {
        Store store = server.store;

        // all the buyer's sent inquiries, newest first, unpaged
        server.on("Mall/Inquiry/getList", r -> {
            ObjectNode user = r.user();
            if (user == null) {
                return r.noUser();
            }
            ArrayNode data = StandInServer.JSON.createArrayNode();
            for (JsonNode inquiry : newestFirst(store)) {
                if (inquiry.get("owner").asText().equals(id(user))) {
                    data.add(row(inquiry));
                }
            }
            return ok(data);
        });

        // the inquiries the agent sent or is the agent of, newest first, one page
        server.on("App/inquiry/list", r -> {
            ObjectNode employee = employee(store, r);
            if (employee == null) {
                return fail(403, "eruitoken invalid");
            }
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode inquiry : newestFirst(store)) {
                if (handles(employee, inquiry)) {
                    found.add(inquiry);
                }
            }
            int size = Math.max(1, r.number("pageSize", 20));
            int from = (Math.max(1, r.number("currentPage", 1)) - 1) * size;
            ArrayNode data = StandInServer.JSON.createArrayNode();
            for (int i = from; i < Math.min(found.size(), from + size); i++) {
                data.add(row(found.get(i)));
            }
            return ok(data);
        });

        // one of the buyer's inquiries, read-only: its fields, items, attachments and contact
        server.on("Mall/Inquiry/getInfo", r -> mine(store, r, r.text("id"), inquiry -> row(inquiry)));
        server.on("Mall/Inquiry/getListItem", r -> mine(store, r, r.text("inquiry_id"), InquiryApi::listItems));
        server.on("Mall/Inquiry/getListAttach", r -> mine(store, r, r.text("inquiry_id"), inquiry -> inquiry.get("attachments")));
        server.on("Mall/Inquiry/getContactInfo", r -> mine(store, r, r.text("inquiry_id"),
                inquiry -> inquiry.hasNonNull("contact") ? inquiry.get("contact") : NullNode.getInstance()));

        // the quotation the buyer downloads: there once the seller has quoted
        server.on("Api2/Inquiry/getListAttach", r -> mine(store, r, r.text("id"), inquiry -> !inquiry.has("final_quotation_url") ? null
                : StandInServer.JSON.createArrayNode().add(StandInServer.JSON.createObjectNode()
                .put("attach_name", "Final quotation " + inquiry.get("serial_no").asText())
                .put("attach_url", inquiry.get("final_quotation_url").asText()))));

        server.on("App/inquiry/sku_list", r -> handled(store, r, inquiry -> {
            ObjectNode data = row(inquiry);
            data.set("sku_list", inquiry.get("items"));
            data.set("contact", inquiry.get("contact"));
            return data;
        }));
        server.on("App/Excelmanager/downQuotation", r -> handled(store, r, inquiry -> !inquiry.has("quotation_url") ? null
                : StandInServer.JSON.createObjectNode().put("url", inquiry.get("quotation_url").asText())));
        server.on("App/Excelmanager/downFinalQuotation", r -> handled(store, r, inquiry -> !inquiry.has("final_quotation_url") ? null
                : StandInServer.JSON.createObjectNode().put("url", inquiry.get("final_quotation_url").asText())));
    }

    /**
     * The seller's side quotes a sent inquiry (it is not in the app): a unit price per item, in order; the inquiry
     * becomes QUOTED and gets its quotation and final quotation, CSV files rendered from its own data and served.
     */
    static ObjectNode quote(Store store, String id, String... unitPrices) {
        ObjectNode inquiry = null;
        for (JsonNode item : store.list("inquiries")) {
            if (item.get("id").asText().equals(id) && !"DRAFT".equals(item.get("status").asText())) {
                inquiry = (ObjectNode) item;
            }
        }
        if (inquiry == null || unitPrices.length != inquiry.path("items").size()) {
            throw new IllegalArgumentException("No sent inquiry " + id + " with " + unitPrices.length + " items");
        }
        for (int i = 0; i < unitPrices.length; i++) {
            ((ObjectNode) inquiry.get("items").get(i)).put("unit_price", unitPrices[i]);
        }
        inquiry.put("status", QUOTED).put("quote_status", QUOTED);
        String serial = inquiry.get("serial_no").asText();
        inquiry.put("quotation_url", "quotation/" + serial + ".csv").put("final_quotation_url", "quotation/" + serial + "-final.csv");
        store.files.put(inquiry.get("quotation_url").asText(), StandInServer.utf8(quotation(inquiry, "Quotation")));
        store.files.put(inquiry.get("final_quotation_url").asText(), StandInServer.utf8(quotation(inquiry, "Final quotation")));
        return inquiry;
    }

    private static String quotation(JsonNode inquiry, String title) {
        StringBuilder csv = new StringBuilder(title + "," + inquiry.get("serial_no").asText() + "\n")
                .append("Buyer,").append(inquiry.path("buyer_name").asText()).append("\nTrade terms,")
                .append(inquiry.path("trade_terms_bn").asText()).append("\nCurrency,").append(inquiry.path("cur_bn").asText())
                .append("\nsku,name,model,brand,qty,unit price,amount\n");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonNode item : inquiry.get("items")) {
            BigDecimal amount = new BigDecimal(item.get("unit_price").asText()).multiply(new BigDecimal(item.get("qty").asText()));
            total = total.add(amount);
            for (String field : new String[] {"sku", "name", "model", "brand", "qty", "unit_price"}) {
                csv.append(item.path(field).asText().replace(",", " ")).append(',');
            }
            csv.append(amount.toPlainString()).append('\n');
        }
        return csv.append("Total,,,,,,").append(total.toPlainString()).append('\n').toString();
    }

    /** The sent inquiries (no drafts), newest first. */
    private static List<JsonNode> newestFirst(Store store) {
        List<JsonNode> sent = new ArrayList<>();
        for (JsonNode inquiry : store.list("inquiries")) {
            if (!"DRAFT".equals(inquiry.get("status").asText())) {
                sent.add(inquiry);
            }
        }
        sent.sort(Comparator.comparing((JsonNode i) -> i.get("created_at").asText())
                .thenComparing(i -> Long.parseLong(i.get("id").asText())).reversed());
        return sent;
    }

    /** An inquiry as the lists show it: its fields without items, attachments and contact. */
    private static ObjectNode row(JsonNode inquiry) {
        ObjectNode row = ((ObjectNode) inquiry).deepCopy();
        row.remove(Arrays.asList("items", "attachments", "contact"));
        return row;
    }

    private static boolean handles(ObjectNode employee, JsonNode inquiry) {
        return inquiry.get("owner").asText().equals(employee.get("bid").asText())
                || inquiry.path("agent_id").asText().equals(employee.get("userNo").asText());
    }

    /** Answers with what of the user's sent inquiry the id names; nothing there is an error. */
    private static ObjectNode mine(Store store, Request r, String id, Function<JsonNode, JsonNode> what) {
        ObjectNode user = r.user();
        if (user == null) {
            return r.noUser();
        }
        for (JsonNode inquiry : newestFirst(store)) {
            if (inquiry.get("id").asText().equals(id) && inquiry.get("owner").asText().equals(id(user))) {
                JsonNode answer = what.apply(inquiry);
                return answer == null ? fail(-1, "No quotation yet") : ok(answer);
            }
        }
        return fail(-1, "No such inquiry");
    }

    /** As mine, for an inquiry the agent of the eruitoken handles. */
    private static ObjectNode handled(Store store, Request r, Function<JsonNode, JsonNode> what) {
        ObjectNode employee = employee(store, r);
        if (employee == null) {
            return fail(403, "eruitoken invalid");
        }
        for (JsonNode inquiry : newestFirst(store)) {
            if (inquiry.get("id").asText().equals(r.text("id")) && handles(employee, inquiry)) {
                JsonNode answer = what.apply(inquiry);
                return answer == null ? fail(-1, "No quotation yet") : ok(answer);
            }
        }
        return fail(-1, "No such inquiry");
    }

    /** A new inquiry of the user (status NOT_QUOTED) in the store's list. */
    private static ObjectNode inquiry(Store store, String serial, ObjectNode owner) {
        ObjectNode inquiry = store.list("inquiries").addObject();
        inquiry.put("id", store.newId()).put("serial_no", serial).put("inquiry_no", serial).put("owner", id(owner))
                .put("status", "NOT_QUOTED").put("quote_status", "NOT_QUOTED").put("inquiry_type", "0")
                .put("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        return inquiry;
    }

    /** Takes over the request's fields, items (each with its qty), attachments and contact. */
    private static void fill(ObjectNode inquiry, Request r, String items, String attachments) {
        for (String field : FIELDS) {
            inquiry.put(field, r.text(field) != null ? r.text(field) : inquiry.path(field).asText(""));
        }
        inquiry.put("inquiry_type", r.number("inquiry_type", 0) == 1 ? "1" : "0");
        ArrayNode list = inquiry.putArray("items");
        int quantity = 0;
        for (JsonNode item : r.body.path(items)) {
            ObjectNode copy = ((ObjectNode) item).deepCopy();
            copy.put("qty", String.valueOf(number(item.hasNonNull("count") ? item.get("count") : item.get("qty"))));
            quantity += copy.get("qty").asInt();
            list.add(copy);
        }
        inquiry.put("quantity", String.valueOf(quantity));
        inquiry.set("attachments", r.body.path(attachments).isArray() ? r.body.get(attachments) : inquiry.arrayNode());
        JsonNode given = r.body.path("contact").isObject() ? r.body.get("contact") : r.body.path("arr_contact");
        ObjectNode contact = given.isObject() ? ((ObjectNode) given).deepCopy() : inquiry.objectNode();
        if (r.body.path("arr_contact").hasNonNull("phone_country")) {
            contact.put("phone_country", r.body.get("arr_contact").get("phone_country").asText());
        }
        inquiry.set("contact", contact);
    }

    /** An inquiry's items as the list answers them: a custom item's photo (attach.attach_url) as picUrl. */
    private static ArrayNode listItems(JsonNode inquiry) {
        ArrayNode list = inquiry.get("items").deepCopy();
        for (JsonNode item : list) {
            if (item.path("attach").hasNonNull("attach_url")) {
                ((ObjectNode) item).put("picUrl", item.get("attach").get("attach_url").asText());
            }
        }
        return list;
    }

    private static String serial(Store store) {
        return "INQ" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "-" + store.newId();
    }

    /** The employee behind the boss token (the eruitoken header), or null. */
    static ObjectNode employee(Store store, Request r) {
        String token = r.header("eruitoken");
        for (JsonNode employee : store.list("employees")) {
            if (token != null && !token.isEmpty() && token.equals(employee.path("bossToken").asText())) {
                return (ObjectNode) employee;
            }
        }
        return null;
    }

    /** The employee's customer of that code (a sourcing request sends the user's own buyer_id, so the code tells). */
    private static JsonNode customer(Store store, ObjectNode employee, String code) {
        for (JsonNode customer : store.list("customers")) {
            if (customer.get("buyer_code").asText().equals(code) && customer.get("created_by").asText().equals(employee.get("userNo").asText())) {
                return customer;
            }
        }
        return null;
    }

    private static ObjectNode line(Store store, ObjectNode user, String field, String value) {
        for (JsonNode line : store.list("carts")) {
            if (id(user).equals(line.get("buyer_id").asText()) && line.get(field).asText().equals(value)) {
                return (ObjectNode) line;
            }
        }
        return null;
    }

    private static JsonNode sku(JsonNode goods, String sku) {
        for (JsonNode item : goods == null ? StandInServer.JSON.createArrayNode() : goods.get("skus")) {
            if (item.get("sku").asText().equals(sku)) {
                return item;
            }
        }
        return null;
    }

    private static int indexOf(ArrayNode list, JsonNode item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    private static int number(JsonNode value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.asText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String id(ObjectNode user) {
        return user.get("buyer_id").asText();
    }
}
