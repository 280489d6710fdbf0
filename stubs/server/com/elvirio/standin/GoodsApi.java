package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The stand-in's catalogue endpoints: the goods list with search and category filter. */
class GoodsApi {

    static void register(StandInServer server) {
        Store store = server.store;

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
