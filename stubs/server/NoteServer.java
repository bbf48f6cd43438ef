// Stand-in for the user's note server (it can't be had here): a small working replacement that keeps
// everything in memory and answers the calls the app makes, as shared/NOTE-SERVER-API.md describes
// them. Start: java stubs/server/NoteServer.java PORT (listens on 127.0.0.1).
package org.branerix.leamonax.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class NoteServer {

    /** A user's account and everything it holds; items are kept as the JSON objects the API answers. */
    static class User {
        final Map<String, Object> info = new LinkedHashMap<>();
        String password;
        int usn;
        final List<Map<String, Object>> notebooks = new ArrayList<>();
        final List<Map<String, Object>> notes = new ArrayList<>();
        final List<Map<String, Object>> tags = new ArrayList<>();
    }

    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    public NoteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                answer(exchange, fail(String.valueOf(e.getMessage())));
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        NoteServer server = new NoteServer(Integer.parseInt(args[0]));
        System.out.println("Note server on http://127.0.0.1:" + server.getPort());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> in = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), in);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), in);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), in);
        }
        if (path.equals("auth/login")) {
            User user = usersByEmail.get(text(in, "email"));
            if (user == null || !user.password.equals(text(in, "pwd"))) {
                answer(exchange, fail("wrong email or password"));
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            usersByToken.put(token, user);
            Map<String, Object> out = ok("");
            out.put("Token", token);
            out.put("UserId", user.info.get("UserId"));
            out.put("Email", user.info.get("Email"));
            out.put("Username", user.info.get("Username"));
            answer(exchange, out);
            return;
        }
        if (path.equals("auth/register")) {
            String email = text(in, "email");
            if (email.isEmpty() || text(in, "pwd").isEmpty()) {
                answer(exchange, fail("email and password are needed"));
            } else if (usersByEmail.containsKey(email)) {
                answer(exchange, fail("this email is taken"));
            } else {
                User user = new User();
                user.password = text(in, "pwd");
                user.info.put("UserId", newId());
                user.info.put("Username", email.split("@")[0]);
                user.info.put("Email", email);
                user.info.put("Logo", "");
                usersByEmail.put(email, user);
                Map<String, Object> notebook = item(user, user.notebooks, "NotebookId");
                notebook.put("ParentNotebookId", "");
                notebook.put("Seq", 0);
                notebook.put("Title", "My notebook");
                notebook.put("IsBlog", false);
                answer(exchange, ok("registered"));
            }
            return;
        }
        User user = usersByToken.get(text(in, "token"));
        if (user == null) {
            answer(exchange, fail("NOTLOGIN"));
            return;
        }
        switch (path) {
            case "auth/logout":
                usersByToken.remove(text(in, "token"));
                answer(exchange, ok("logged out"));
                break;
            case "user/info":
                answer(exchange, user.info);
                break;
            case "user/updateUsername":
                if (text(in, "username").isEmpty()) {
                    answer(exchange, fail("the user name is empty"));
                } else {
                    user.info.put("Username", text(in, "username"));
                    answer(exchange, ok("updated"));
                }
                break;
            case "user/updatePwd":
                if (!user.password.equals(text(in, "oldPwd"))) {
                    answer(exchange, fail("the old password is wrong"));
                } else {
                    user.password = text(in, "pwd");
                    answer(exchange, ok("updated"));
                }
                break;
            case "user/updateLogo":
                user.info.put("Logo", imageUrl(exchange, store((byte[]) in.get("file"))));
                answer(exchange, ok((String) user.info.get("Logo")));
                break;
            case "user/getSyncState":
                Map<String, Object> state = new LinkedHashMap<>();
                state.put("LastSyncUsn", user.usn);
                state.put("LastSyncTime", now());
                answer(exchange, state);
                break;
            case "notebook/getSyncNotebooks":
                answer(exchange, after(user.notebooks, in, false));
                break;
            case "note/getSyncNotes":
                answer(exchange, after(user.notes, in, true));
                break;
            case "tag/getSyncTags":
                answer(exchange, after(user.tags, in, false));
                break;
            case "note/getNoteAndContent":
                Map<String, Object> note = find(user.notes, "NoteId", text(in, "noteId"));
                answer(exchange, note != null ? note : fail("no such note"));
                break;
            case "note/addNote":
                answer(exchange, saveNote(exchange, user, item(user, user.notes, "NoteId"), in));
                break;
            case "note/updateNote":
                Map<String, Object> stored = find(user.notes, "NoteId", text(in, "NoteId"));
                if (stored == null) {
                    answer(exchange, fail("no such note"));
                } else if (!String.valueOf(stored.get("Usn")).equals(text(in, "Usn"))) {
                    answer(exchange, fail("conflict"));
                } else {
                    stored.put("Usn", ++user.usn);
                    stored.put("UpdatedTime", now());
                    answer(exchange, saveNote(exchange, user, stored, in));
                }
                break;
            case "file/getImage":
                byte[] image = files.get(text(in, "fileId"));
                if (image == null) {
                    answer(exchange, fail("no such file"));
                } else {
                    exchange.sendResponseHeaders(200, image.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(image);
                    }
                }
                break;
            default:
                answer(exchange, fail("unknown call " + path));
        }
    }

    /** A new item of the user with the next usn. */
    private Map<String, Object> item(User user, List<Map<String, Object>> items, String idName) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(idName, newId());
        item.put("UserId", user.info.get("UserId"));
        item.put("CreatedTime", now());
        item.put("UpdatedTime", now());
        item.put("IsDeleted", false);
        item.put("Usn", ++user.usn);
        items.add(item);
        return item;
    }

    private Map<String, Object> saveNote(HttpExchange exchange, User user, Map<String, Object> note, Map<String, Object> in) {
        for (String field : new String[]{"NotebookId", "Title", "Content"}) {
            note.put(field, text(in, field));
        }
        note.put("Desc", "");
        note.put("Abstract", text(in, "Content").replaceAll("<[^>]*>", ""));
        for (String flag : new String[]{"IsMarkdown", "IsBlog"}) {
            note.put(flag, Boolean.parseBoolean(text(in, flag)));
        }
        note.put("IsTrash", false);
        note.put("PublicTime", now());
        List<Object> tags = new ArrayList<>();
        for (int i = 0; in.containsKey("Tags[" + i + "]"); i++) {
            String tag = text(in, "Tags[" + i + "]");
            tags.add(tag);
            if (find(user.tags, "Tag", tag) == null) {
                item(user, user.tags, "TagId").put("Tag", tag);
            }
        }
        note.put("Tags", tags);
        List<Object> noteFiles = new ArrayList<>();
        for (int i = 0; in.containsKey("Files[" + i + "][LocalFileId]"); i++) {
            String localId = text(in, "Files[" + i + "][LocalFileId]");
            byte[] data = (byte[]) in.get("FileDatas[" + localId + "]");
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("LocalFileId", localId);
            file.put("FileId", data != null ? store(data) : "");
            noteFiles.add(file);
        }
        note.put("Files", noteFiles);
        return note;
    }

    /** The items changed after afterUsn, at most maxEntry, in usn order; notes without their content. */
    private static List<Object> after(List<Map<String, Object>> items, Map<String, Object> in, boolean noContent) {
        int afterUsn = Integer.parseInt(text(in, "afterUsn").isEmpty() ? "0" : text(in, "afterUsn"));
        int max = Integer.parseInt(text(in, "maxEntry").isEmpty() ? "100" : text(in, "maxEntry"));
        List<Map<String, Object>> changed = new ArrayList<>();
        for (Map<String, Object> item : items) {
            if ((Integer) item.get("Usn") > afterUsn) {
                changed.add(item);
            }
        }
        changed.sort((a, b) -> (Integer) a.get("Usn") - (Integer) b.get("Usn"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> item : changed.subList(0, Math.min(max, changed.size()))) {
            Map<String, Object> copy = new LinkedHashMap<>(item);
            if (noContent) {
                copy.put("Content", "");
            }
            out.add(copy);
        }
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        for (Map<String, Object> item : items) {
            if (value.equals(item.get(key))) {
                return item;
            }
        }
        return null;
    }

    private String store(byte[] data) {
        String id = newId();
        files.put(id, data);
        return id;
    }

    private static String imageUrl(HttpExchange exchange, String fileId) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/file/getImage?fileId=" + fileId;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
    }

    private static String text(Map<String, Object> in, String name) {
        Object value = in.get(name);
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8)
                : value == null ? "" : (String) value;
    }

    private static Map<String, Object> ok(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Ok", true);
        out.put("Msg", message);
        return out;
    }

    private static Map<String, Object> fail(String message) {
        Map<String, Object> out = ok(message);
        out.put("Ok", false);
        return out;
    }

    private static void parseForm(String form, Map<String, Object> in) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            in.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Each part's name with its bytes. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, Object> in) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headEnd < 0 || nameStart < 0 || nameStart > headEnd) {
                continue;
            }
            String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
            String value = part.substring(headEnd + 4, part.length() - 2);
            in.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    private static void answer(HttpExchange exchange, Object json) throws IOException {
        byte[] out = toJson(json, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static StringBuilder toJson(Object value, StringBuilder json) {
        if (value instanceof Map) {
            String separator = "{";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                toJson(entry.getKey(), json.append(separator)).append(':');
                toJson(entry.getValue(), json);
                separator = ",";
            }
            return json.append(separator.equals("{") ? "{}" : "}");
        }
        if (value instanceof List) {
            String separator = "[";
            for (Object item : (List<?>) value) {
                toJson(item, json.append(separator));
                separator = ",";
            }
            return json.append(separator.equals("[") ? "[]" : "]");
        }
        if (value instanceof String) {
            json.append('"');
            for (char c : ((String) value).toCharArray()) {
                json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return json.append('"');
        }
        return json.append(value);
    }
}
