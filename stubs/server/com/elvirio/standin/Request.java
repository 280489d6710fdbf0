package com.elvirio.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the stand-in: its JSON body or multipart parts, its headers and its user. */
class Request {
    final String path;
    final JsonNode body;
    final Headers headers;
    /** Multipart parts by name: file name and bytes. */
    final Map<String, Part> parts = new LinkedHashMap<>();
    private final Store store;

    static class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Request(String path, String contentType, byte[] raw, Headers headers, Store store) throws IOException {
        this.path = path;
        this.headers = headers;
        this.store = store;
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""), raw);
            body = StandInServer.JSON.createObjectNode();
        } else {
            JsonNode parsed = raw.length == 0 ? null : StandInServer.JSON.readTree(raw);
            body = parsed == null || !parsed.isObject() ? StandInServer.JSON.createObjectNode() : parsed;
        }
    }

    String text(String field) {
        return StandInServer.text(body, field);
    }

    int number(String field, int fallback) {
        String value = text(field);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    String header(String name) {
        return headers.getFirst(name);
    }

    /** The token the app sends: the "token" header, else the body's token field. */
    String token() {
        String token = header("token");
        return token != null && !token.isEmpty() ? token : text("token");
    }

    /** The logged-in buyer, or null when no token came or the token is unknown. */
    ObjectNode user() {
        return store.userByToken(token());
    }

    /** The answer to a request that needs a user and has none: a guest's benign -2, or 1101 for an unknown token. */
    ObjectNode noUser() {
        String token = token();
        return token == null || token.isEmpty() ? StandInServer.fail(-2, "Not logged in") : StandInServer.fail(1101, "Token expired");
    }

    private void parseMultipart(String boundary, byte[] raw) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(raw, delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String head = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            if (name != null) {
                parts.put(name, new Part(attribute(head, "filename"), Arrays.copyOfRange(raw, headerEnd + 4, next - 2)));
            }
            start = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
