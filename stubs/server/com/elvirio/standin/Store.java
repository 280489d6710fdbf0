package com.elvirio.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The stand-in server's in-memory state, seeded from seed.json beside this class. */
public class Store {
    /** Everything seed.json holds; users, goods, categories and dictionaries are read from it. */
    final ObjectNode seed;
    final Map<String, String> tokens = new HashMap<>();
    /** Files the server serves on GET, by path without the leading slash. */
    final Map<String, byte[]> files = new HashMap<>();
    /** E-mails the server "sent" (verification codes, new passwords), newest last. */
    public final List<String> outbox = new ArrayList<>();
    int nextId = 2000;

    private Store(ObjectNode seed) {
        this.seed = seed;
    }

    static Store seeded() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            Store store = new Store((ObjectNode) StandInServer.JSON.readTree(in));
            for (JsonNode goods : store.list("goods")) {
                String image = goods.get("image").asText();
                try (InputStream png = Store.class.getResourceAsStream(image)) {
                    store.files.put(image, StandInServer.readAll(png));
                }
            }
            return store;
        }
    }

    public ArrayNode list(String name) {
        return (ArrayNode) seed.get(name);
    }

    /** The key of a served file: the path without its leading slash or an embedded "http(s)://host/". */
    static String fileKey(String path) {
        String key = path.startsWith("/") ? path.substring(1) : path;
        if (key.startsWith("http:/") || key.startsWith("https:/")) {
            String rest = key.substring(key.indexOf(':') + 1).replaceFirst("^/+", "");
            key = rest.indexOf('/') < 0 ? "" : rest.substring(rest.indexOf('/') + 1);
        }
        return key;
    }

    public ObjectNode user(String field, String value) {
        return find("users", field, value);
    }

    /** The first record of the named list whose field equals the value (ignoring case); none for an empty value. */
    ObjectNode find(String list, String field, String value) {
        for (JsonNode item : list(list)) {
            if (value != null && !value.isEmpty() && value.equalsIgnoreCase(StandInServer.text(item, field))) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    public ObjectNode userByToken(String token) {
        String buyerId = token == null ? null : tokens.get(token);
        return buyerId == null ? null : user("buyer_id", buyerId);
    }

    String issueToken(ObjectNode user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("buyer_id").asText());
        return token;
    }

    /** The seller's side quotes the sent inquiry: a unit price per item; its quotation files are then served. */
    public synchronized ObjectNode quote(String inquiryId, String... unitPrices) {
        return InquiryApi.quote(this, inquiryId, unitPrices);
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
