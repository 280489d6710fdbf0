package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's catalogue endpoints: the goods list with search and category filter, the category
 * tree, and a goods' images, details and specs (its skus over the goods' order and pack defaults).
 */
class GoodsApi {
    private static final Pattern IMAGE = Pattern.compile("src=\"([^\"]+)\"");

    static void register(StandInServer server) throws IOException {
        Store store = server.store;
        for (JsonNode goods : store.list("goods")) {
            Matcher image = IMAGE.matcher(goods.get("description").asText());
            while (image.find()) {
                try (InputStream in = GoodsApi.class.getResourceAsStream(image.group(1))) {
                    store.files.put(image.group(1), StandInServer.readAll(in));
                }
            }
        }

        server.on("Mall/esproduct/list", r -> {
            String keyword = r.text("keyword");
            String category = r.text("show_cat_no");
            List<JsonNode> found = new ArrayList<>();
            for (JsonNode goods : store.list("goods")) {
                if ((category == null || category.isEmpty() || category.equals(goods.get("show_cat_no").asText()))
                        && matches(goods, keyword)) {
                    found.add(goods);
                }
            }
            int page = Math.max(r.number("current_no", 1), 1);
            int size = Math.max(r.number("pagesize", 10), 1);
            ArrayNode data = StandInServer.JSON.createArrayNode();
            for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
                data.add(listItem(found.get(i)));
            }
            ObjectNode answer = ok(data);
            answer.put("count", found.size());
            answer.put("current_no", page);
            answer.put("pagesize", size);
            return answer;
        });

        server.on("Mall/show_cat/getlist", r -> {
            String parent = r.text("show_cat_no");
            JsonNode children = "0".equals(parent) ? store.list("categories") : children(store.list("categories"), parent);
            ArrayNode data = StandInServer.JSON.createArrayNode();
            for (JsonNode category : children == null ? StandInServer.JSON.createArrayNode() : children) {
                data.addObject().put("cat_no", category.get("cat_no").asText()).put("name", category.get("name").asText());
            }
            return ok(data);
        });

        server.on("Api2/product/bySpu", r -> {
            JsonNode goods = goods(store, r.text("spu"));
            if (goods == null) {
                return fail(-1, "No Data");
            }
            // Absolute, as the banner loads it as it stands; where the app puts its file host in front,
            // Store.fileKey still finds the file.
            ArrayNode data = StandInServer.JSON.createArrayNode();
            data.addObject().put("attach_url", server.url() + "/" + goods.get("image").asText());
            return ok(data);
        });

        server.on("Api2/product/getInfo", r -> {
            JsonNode goods = goods(store, r.text("spu"));
            if (goods == null) {
                return fail(-1, "No Data");
            }
            ObjectNode en = StandInServer.JSON.createObjectNode();
            ObjectNode brand = StandInServer.JSON.createObjectNode().put("name", goods.get("brand").asText()).put("style", "TEXT");
            en.put("brand", brand.toString());
            for (String field : new String[]{"spu", "name", "tech_paras", "exe_standard", "warranty"}) {
                en.put(field, goods.get(field).asText());
            }
            // The app loads the description's first image as it stands: an absolute address.
            en.put("description", goods.get("description").asText().replace("src=\"", "src=\"" + server.url() + "/"));
            ObjectNode data = StandInServer.JSON.createObjectNode();
            data.set("en", en);
            return ok(data);
        });

        server.on("Api2/product/getSpecGoods", r -> {
            JsonNode goods = goods(store, r.text("spu"));
            JsonNode skus = goods == null ? StandInServer.JSON.createArrayNode() : goods.get("skus");
            int page = Math.max(r.number("current_no", 1), 1);
            int size = Math.max(r.number("pageSize", 100), 1);
            ArrayNode data = StandInServer.JSON.createArrayNode();
            for (int i = (page - 1) * size; i < Math.min(skus.size(), page * size); i++) {
                ObjectNode item = data.addObject();
                item.put("name", goods.get("name").asText());
                for (String field : new String[]{"min_order_qty", "exw_days", "min_pack_naked_qty", "nude_cargo_unit", "min_pack_unit"}) {
                    item.put(field, goods.get(field).asText());
                }
                item.setAll((ObjectNode) skus.get(i));
            }
            return ok(data);
        });
    }

    /** The goods of the spu, or null. */
    static JsonNode goods(Store store, String spu) {
        for (JsonNode goods : store.list("goods")) {
            if (goods.get("spu").asText().equals(spu)) {
                return goods;
            }
        }
        return null;
    }

    /** The children of the category cat_no anywhere in the tree, or null when there is none. */
    static JsonNode children(JsonNode categories, String catNo) {
        for (JsonNode category : categories) {
            if (category.get("cat_no").asText().equals(catNo)) {
                return category.get("children");
            }
            JsonNode found = category.has("children") ? children(category.get("children"), catNo) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A case-insensitive match of the keyword on name, keywords, brand or spu; no keyword matches all. */
    static boolean matches(JsonNode goods, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return true;
        }
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        for (String field : new String[]{"name", "keywords", "brand", "spu"}) {
            if (goods.get(field).asText().toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    static ObjectNode listItem(JsonNode goods) {
        ObjectNode item = StandInServer.JSON.createObjectNode();
        item.put("id", goods.get("spu").asText());
        item.put("spu", goods.get("spu").asText());
        item.put("name", goods.get("name").asText());
        item.put("show_name", goods.get("name").asText());
        item.put("keywords", goods.get("keywords").asText());
        item.put("sku_count", String.valueOf(goods.get("skus").size()));
        item.putObject("brand").put("name", goods.get("brand").asText());
        item.putObject("img").put("attach_url", goods.get("image").asText());
        return item;
    }
}
