package com.elvirio.standin;

import static com.elvirio.standin.StandInServer.fail;
import static com.elvirio.standin.StandInServer.ok;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/** The stand-in's dictionaries: trade terms, currencies, payment modes, countries and ports. */
class DictApi {

    static void register(StandInServer server) {
        Store store = server.store;

        server.on("Api2/dict/TradeTermsList", r -> ok(store.list("tradeTerms")));
        server.on("Mall/dict/currencylist", r -> ok(store.list("currencies")));
        server.on("Mall/dict/paymentmodelist", r -> ok(store.list("paymentModes")));

        // countries whose name holds the optional name filter (any case); none: -1 "No Data"
        server.on("Mall/dict/CountryList", r -> {
            String name = r.text("name") == null ? "" : r.text("name").trim().toLowerCase();
            ArrayNode countries = StandInServer.JSON.createArrayNode();
            for (JsonNode country : store.list("countries")) {
                if (country.get("name").asText().toLowerCase().contains(name)) {
                    ObjectNode item = ((ObjectNode) country).deepCopy();
                    item.remove("ports");
                    item.put("country_bn", country.get("bn").asText());
                    countries.add(item);
                }
            }
            return countries.size() == 0 ? fail(-1, "No Data") : ok(countries);
        });

        // the ports of the country (by name); an unknown country has none
        server.on("Api2/dict/portlist", r -> {
            ArrayNode ports = StandInServer.JSON.createArrayNode();
            for (JsonNode country : store.list("countries")) {
                if (country.get("name").asText().equalsIgnoreCase(r.text("country"))) {
                    for (JsonNode port : country.get("ports")) {
                        ports.addObject().put("name", port.asText()).put("bn", port.asText());
                    }
                }
            }
            return ok(ports);
        });
    }
}
