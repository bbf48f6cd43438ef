// Stand-in for the user's note server (it can't be had here): a small working replacement that keeps
// everything in memory and answers the calls the app makes, as shared/NOTE-SERVER-API.md describes
// them. Start: java stubs/server/NoteServer.java PORT (listens on 127.0.0.1).
package org.branerix.leamonax.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.stream.Collectors;

public class NoteServer {

    /** A user and what it holds; items are kept as the JSON objects that the API answers. */
    static class User {
        final Map<String, Object> info = new LinkedHashMap<>();
        String password;
        int usn;
        final List<Map<String, Object>> notebooks = new ArrayList<>(), notes = new ArrayList<>(), tags = new ArrayList<>();
    }

    private final Map<String, User> usersByEmail = new HashMap<>(), usersByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer server;

    public NoteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", exchange -> {
            Object out;
            try {
                out = handle(exchange);
            } catch (RuntimeException e) {
                out = message(false, String.valueOf(e));
            }
            byte[] body = out instanceof byte[] ? (byte[]) out : json(out, new StringBuilder()).toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(body);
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
        System.out.println("Note server on http://127.0.0.1:" + new NoteServer(Integer.parseInt(args[0])).getPort());
    }

    /** Answers a call: a JSON value, or an image's bytes. */
    private synchronized Object handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, Object> in = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), in);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
                if (head > name && name >= 0) {
                    in.put(part.substring(name + 6, part.indexOf('"', name + 6)),
                            part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), in);
        }
        String email = text(in, "email");
        if (path.equals("auth/login")) {
            User user = usersByEmail.get(email);
            if (user == null || !user.password.equals(text(in, "pwd"))) {
                return message(false, "wrong email or password");
            }
            String token = newId();
            usersByToken.put(token, user);
            Map<String, Object> out = message(true, "");
            out.putAll(user.info);
            out.put("Token", token);
            return out;
        }
        if (path.equals("auth/register")) {
            if (email.isEmpty() || text(in, "pwd").isEmpty() || usersByEmail.containsKey(email)) {
                return message(false, email.isEmpty() || text(in, "pwd").isEmpty() ? "email and password are needed" : "this email is taken");
            }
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
            return message(true, "registered");
        }
        User user = usersByToken.get(text(in, "token"));
        if (user == null) {
            return message(false, "NOTLOGIN");
        }
        Map<String, Object> note;
        switch (path) {
            case "auth/logout":
                usersByToken.remove(text(in, "token"));
                return message(true, "logged out");
            case "user/updateUsername":
                if (text(in, "username").isEmpty()) {
                    return message(false, "the user name is empty");
                }
                user.info.put("Username", text(in, "username"));
                return message(true, "updated");
            case "user/updatePwd":
                if (!user.password.equals(text(in, "oldPwd"))) {
                    return message(false, "the old password is wrong");
                }
                user.password = text(in, "pwd");
                return message(true, "updated");
            case "user/updateLogo":
                user.info.put("Logo", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/api/file/getImage?fileId=" + store((byte[]) in.get("file")));
                return message(true, (String) user.info.get("Logo"));
            case "notebook/getSyncNotebooks":
                return after(user.notebooks, in, false);
            case "note/getSyncNotes":
                return after(user.notes, in, true);
            case "tag/getSyncTags":
                return after(user.tags, in, false);
            case "note/getNoteAndContent":
                note = find(user.notes, "NoteId", text(in, "noteId"));
                return note != null ? note : message(false, "no such note");
            case "note/addNote":
                return saveNote(user, item(user, user.notes, "NoteId"), in);
            case "note/updateNote":
                note = find(user.notes, "NoteId", text(in, "NoteId"));
                if (note == null || !String.valueOf(note.get("Usn")).equals(text(in, "Usn"))) {
                    return message(false, note == null ? "no such note" : "conflict");
                }
                note.put("Usn", ++user.usn);
                note.put("UpdatedTime", now());
                return saveNote(user, note, in);
            case "file/getImage":
                byte[] image = files.get(text(in, "fileId"));
                return image != null ? image : message(false, "no such file");
            default:
                return message(false, "unknown call " + path);
        }
    }

    /** A new item of the user, with the next usn. */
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

    /** Takes a note's fields, its tags (a new one becomes the user's tag) and its files. */
    private Map<String, Object> saveNote(User user, Map<String, Object> note, Map<String, Object> in) {
        for (String field : new String[]{"NotebookId", "Title", "Content"}) {
            note.put(field, text(in, field));
        }
        note.put("Desc", "");
        note.put("Abstract", text(in, "Content").replaceAll("<[^>]*>", ""));
        note.put("IsMarkdown", Boolean.parseBoolean(text(in, "IsMarkdown")));
        note.put("IsBlog", Boolean.parseBoolean(text(in, "IsBlog")));
        note.put("IsTrash", false);
        note.put("PublicTime", now());
        List<Object> tags = new ArrayList<>(), noteFiles = new ArrayList<>();
        for (int i = 0; in.containsKey("Tags[" + i + "]"); i++) {
            String tag = text(in, "Tags[" + i + "]");
            tags.add(tag);
            if (find(user.tags, "Tag", tag) == null) {
                item(user, user.tags, "TagId").put("Tag", tag);
            }
        }
        for (int i = 0; in.containsKey("Files[" + i + "][LocalFileId]"); i++) {
            String localId = text(in, "Files[" + i + "][LocalFileId]");
            byte[] data = (byte[]) in.get("FileDatas[" + localId + "]");
            noteFiles.add(Map.of("LocalFileId", localId, "FileId", data != null ? store(data) : ""));
        }
        note.put("Tags", tags);
        note.put("Files", noteFiles);
        return note;
    }

    /** The items changed after afterUsn, at most maxEntry, in usn order; notes without their content. */
    private static List<Object> after(List<Map<String, Object>> items, Map<String, Object> in, boolean noContent) {
        int afterUsn = text(in, "afterUsn").isEmpty() ? 0 : Integer.parseInt(text(in, "afterUsn"));
        return items.stream().filter(item -> (Integer) item.get("Usn") > afterUsn)
                .sorted((a, b) -> (Integer) a.get("Usn") - (Integer) b.get("Usn"))
                .limit(text(in, "maxEntry").isEmpty() ? 100 : Integer.parseInt(text(in, "maxEntry")))
                .map(item -> {
                    Map<String, Object> copy = new LinkedHashMap<>(item);
                    if (noContent) {
                        copy.put("Content", "");
                    }
                    return copy;
                }).collect(Collectors.toList());
    }

    private static Map<String, Object> find(List<Map<String, Object>> items, String key, String value) {
        return items.stream().filter(item -> value.equals(item.get(key))).findFirst().orElse(null);
    }

    private String store(byte[] data) {
        String id = newId();
        files.put(id, data);
        return id;
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(new Date());
    }

    private static String text(Map<String, Object> in, String name) {
        Object value = in.getOrDefault(name, "");
        return value instanceof byte[] ? new String((byte[]) value, StandardCharsets.UTF_8) : (String) value;
    }

    private static Map<String, Object> message(boolean ok, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Ok", ok);
        out.put("Msg", message);
        return out;
    }

    private static void parseForm(String form, Map<String, Object> in) {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            String[] parts = (pair + "=").split("=", 2);
            in.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(parts[1].substring(0, parts[1].length() - 1), StandardCharsets.UTF_8));
        }
    }

    private static StringBuilder json(Object value, StringBuilder out) {
        if (value instanceof Map || value instanceof List) {
            boolean map = value instanceof Map;
            out.append(map ? '{' : '[');
            String separator = "";
            for (Object item : map ? ((Map<?, ?>) value).entrySet() : (List<?>) value) {
                out.append(separator);
                separator = ",";
                if (map) {
                    json(((Map.Entry<?, ?>) item).getKey(), out).append(':');
                    item = ((Map.Entry<?, ?>) item).getValue();
                }
                json(item, out);
            }
            return out.append(map ? '}' : ']');
        }
        if (!(value instanceof String)) {
            return out.append(value);
        }
        out.append('"');
        for (char c : ((String) value).toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"');
    }
}
