/*
 * Stand-in server for all of the app's hosts, which cannot be reached here. It routes on the path
 * (and on the "method" parameter for MyConfig.HttpCodeUrl and the circle API), ignores the host,
 * and keeps its state in memory, seeded from a JSON data file; every write changes that state.
 * The media store's form upload is its root path: it keeps a file's bytes under a new key.
 * Start: java -cp <gson jar> stubs/server/standin/StandInServer.java PORT stubs/data.json
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * An HTTP server on the loopback address keeps one parsed JSON document in memory and answers by
 * changing and reading it in place. Every request goes through handle, which is synchronized, so
 * requests run one at a time against the shared data, tokens and media. The root path takes
 * multipart uploads, but only with a token issued by /media/token. The /api path takes and returns
 * triple-DES encrypted forms for circle(). Paths ending in .ashx are routed on their method
 * parameter, and any other path is routed by route().
 */
public class StandInServer {
    /**
     * These are the parsed contents of the data file. Handlers change these objects in place, so
     * later requests see the changes until the process ends.
     */
    public final JsonObject data;
    /** Uploaded files by key, and the upload tokens handed out. */
    public final Map<String, byte[]> media = new HashMap<>();
    /**
     * /media/token fills this set. Nothing here removes a token or reads the expires value sent
     * with it.
     */
    private final Set<String> tokens = new HashSet<>();
    private final HttpServer server;
    /**
     * This is the page length for getCommentList and page(). It is read once, and the data file
     * must have a numeric pageSize or construction throws.
     */
    private final int pageSize;

    /**
     * Serving starts before the constructor returns. An unreadable file, or one without pageSize,
     * throws before any socket is bound.
     */
    public StandInServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        pageSize = data.get("pageSize").getAsInt();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context takes every path, and respond does all the routing.
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("stand-in server on port " + s.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * A RuntimeException, such as a missing method or page parameter, becomes a bodiless 500. An
     * IOException passes on to the server.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            respond(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    private void respond(HttpExchange ex) throws IOException {
        // The body is read up front for every route. It may be raw multipart bytes, ciphertext or
        // a URL-encoded form.
        byte[] body = ex.getRequestBody().readAllBytes();
        // On the plain routes, body fields are added later with putAll, so they win over query
        // fields of the same name.
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        String path = ex.getRequestURI().getPath();
        byte[] answer;
        int status = 200;
        if (path.equals("/")) {
            // A request without a Content-Type header throws inside multipart and ends as a 500.
            Map<String, String> form = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
            String key = UUID.randomUUID().toString();
            // A null or unknown token fails, and so does a form without a part named file. Either
            // way the reply is 401.
            boolean ok = tokens.contains(form.get("token")) && form.containsKey("file");
            // ISO-8859-1 maps each char back to one byte, so the stored bytes equal the uploaded
            // ones.
            if (ok) media.put(key, form.get("file").getBytes(StandardCharsets.ISO_8859_1));
            else status = 401;
            answer = (ok ? obj("key", key) : obj("error", "invalid token")).toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/api")) {
            // The key text depends on the request's timestamp query parameter. A request without
            // one gets the word null in its place, by string concatenation.
            String code = "Z5" + q.get("timestamp") + "YOUR_KEY_SUFFIX";
            // The decrypted body is parsed as a URL-encoded form. The reply is encrypted with the
            // same key, so the client must decrypt with the timestamp it sent.
            Map<String, String> p = parse(new String(crypt(Cipher.DECRYPT_MODE, code, body), StandardCharsets.UTF_8));
            answer = crypt(Cipher.ENCRYPT_MODE, code, circle(p).toString().getBytes(StandardCharsets.UTF_8));
        } else {
            q.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            // A null result, such as getActivityDetails for an unknown id, is sent as an empty
            // body.
            Object a = path.endsWith(".ashx") ? interfaceMethod(q) : route(path, q);
            answer = (a == null ? "" : a.toString()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // A length of -1 means no body. A 0 would tell HttpServer to stream the body chunked.
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    /** MyConfig.HttpCodeUrl: answers JSON or a word, as the callers read them. */
    private Object interfaceMethod(Map<String, String> p) {
        String m = p.get("method");
        // getOrDefault falls back only when the key is absent. So ActivityID wins over activityID,
        // and articleID over ID over articleId.
        JsonObject act = find("activities", "id", p.getOrDefault("ActivityID", p.get("activityID")));
        JsonObject news = find("news", "id", p.getOrDefault("articleID", p.getOrDefault("ID", p.get("articleId"))));
        switch (m) {
            case "getActivityList":
                return data.get("activities");
            case "getActivityDetails":
                return act;
            case "getActivityCatalog":
                if (act == null) return "FAIL";
                // Each catalog call counts one visit on the activity. The caller only sees the
                // word.
                add(act, "visitCount", 1);
                return "SUCCESS";
            case "getCommentList": {
                // A missing type parameter matches no comment, because str never gives null and
                // equals(null) is false.
                JsonArray list = filter(act == null ? new JsonArray() : act.getAsJsonArray("comments"), c -> str(c, "type").equals(p.get("type")));
                // page is 1-based. A missing or non-numeric page throws and ends as a 500.
                int page = Integer.parseInt(p.get("page"));
                JsonArray out = new JsonArray();
                // With pageSize 10 and 25 comments, page 3 copies indexes 20 to 24, and page 4
                // gives an empty array.
                for (int i = (page - 1) * pageSize; i < Math.min(list.size(), page * pageSize); i++) out.add(list.get(i));
                return out;
            }
            case "saveActivityComment": {
                if (act == null) return "FAIL";
                JsonObject c = obj("userName", p.get("userName"), "comment", p.get("comment"), "type", p.get("type"));
                // New comments go to the front, so page 1 always starts with the latest one.
                prepend(act.getAsJsonArray("comments"), c);
                return "SUCCESS";
            }
            case "getActivityAlbums":
                return act == null ? new JsonArray() : act.get("albums");
            case "collectArticle":
            case "deleteCollectArticle": {
                String user = p.get("userName");
                if (news == null || user == null || user.isEmpty()) return "FAIL";
                JsonArray by = news.getAsJsonArray("collectedBy");
                by.remove(new Gson().toJsonTree(user));
                if (m.equals("collectArticle")) by.add(user);
                return "SUCCESS";
            }
            case "getGoodViewCount":
            case "getCancelGoodViewCount":
                // Here 0 answers success and 1 an unknown article, the reverse sense of the
                // SUCCESS and FAIL words used elsewhere.
                if (news == null) return "1";
                add(news, "likeCount", m.equals("getGoodViewCount") ? 1 : -1);
                return "0";
            case "addComment":
                if (news == null) return "FAIL";
                news.getAsJsonArray("articleComment").add(obj("commentUser", p.get("commentUser"), "content", p.get("content")));
                return "SUCCESS";
            default:
                return "FAIL";
        }
    }

    /** The news, section, scoop and sign-up hosts: {code, message, data}. */
    private JsonObject route(String path, Map<String, String> p) {
        // Every reply is answer()'s object of message, code and data. 202 marks an empty result,
        // and 404 an unknown id or path.
        switch (path) {
            case "/App_Config/news/commonNews":
            case "/App_Config/news/imageNews": {
                JsonObject news = find("news", "id", p.get("newsId"));
                if (news == null) return answer(202, "暂无数据", null);
                // The deep copy makes adding collected and dropping collectedBy shape only the
                // reply, never the stored item.
                JsonObject d = news.deepCopy();
                // A missing userName becomes JSON null, which matches no stored name, so collected
                // is false.
                d.addProperty("collected", news.getAsJsonArray("collectedBy").contains(new Gson().toJsonTree(p.get("userName"))));
                d.remove("collectedBy");
                // For image news, the content field of the reply is replaced by the stored
                // pictures list.
                if (path.endsWith("imageNews")) d.add("content", news.get("pictures"));
                return answer(200, "success", d);
            }
            case "/App_Config/news/NewsCount": {
                JsonObject news = find("news", "id", p.get("newsId"));
                if (news == null) return answer(202, "暂无数据", null);
                // After adding one, the data part is the new readCount number alone.
                return answer(200, "success", add(news, "readCount", 1));
            }
            case "/App_Config/adv/getBanerAdv":
                // catalogId picks a list from the adverts object. An unknown id gives null and so
                // the 202 answer.
                return listAnswer(data.getAsJsonObject("adverts").get(p.get("catalogId")));
            case "/App_Config/news/subSection": {
                // The parameter is spelled setions here and must name an existing section. The
                // result is its child sections that also have the requested type.
                if (find("sections", "id", p.get("setions")) == null) return answer(404, "栏目不存在", null);
                return listAnswer(filter(data.getAsJsonArray("sections"), s -> str(s, "parent").equals(p.get("setions")) && str(s, "type").equals(p.get("type"))));
            }
            case "/App_Config/app/sectionsTop":
                return listAnswer(data.getAsJsonObject("sectionTop").get(p.get("sections")));
            case "/App_Config/app/town":
                return listAnswer(data.getAsJsonObject("town").get(p.get("catalogID")));
            case "/metting/street": {
                JsonElement room = data.getAsJsonObject("meetingRooms").get(p.get("catalogId"));
                return room == null ? answer(202, "暂无会议室", null) : answer(200, "success", room);
            }
            case "/plate/list":
                return listAnswer(data.get("plates"));
            case "/broke/list": {
                String plate = p.get("plateId");
                // Without plateId every broke is listed. brokeId is the last id seen, so "0"
                // starts at the newest and a missing brokeId throws inside page().
                return listAnswer(page(filter(data.getAsJsonArray("brokes"), b -> plate == null || str(b, "plateId").equals(plate)), p.get("brokeId")));
            }
            case "/act/playerView": {
                JsonObject act = find("activities", "id", p.get("actId"));
                return act == null ? answer(404, "活动不存在", null) : answer(200, "success", act.get("views"));
            }
            case "/media/token": {
                // The token is registered before the reply, so the next root upload can use it.
                // expires is one hour ahead, in Unix seconds.
                JsonObject token = obj("token", UUID.randomUUID().toString());
                tokens.add(str(token, "token"));
                token.addProperty("expires", System.currentTimeMillis() / 1000 + 3600);
                return answer(200, "success", token);
            }
            case "/player/isSign":
            case "/player/joinAct": {
                if (find("activities", "id", p.get("actId")) == null) return answer(404, "活动不存在", null);
                JsonArray signs = data.getAsJsonArray("signUps");
                // Both paths answer 201 for an existing actId and userName pair, so isSign gives
                // 200 only when the user has not signed up.
                if (filter(signs, s -> str(s, "actId").equals(p.get("actId")) && str(s, "userName").equals(p.get("userName"))).size() > 0)
                    return answer(201, "您已报名该活动！", null);
                if (path.endsWith("joinAct")) {
                    // The whole parameter map is stored as the sign-up, with the two string fields
                    // parsed into JSON. If either one is missing, parseString throws and the reply
                    // is 500.
                    JsonObject s = new Gson().toJsonTree(p).getAsJsonObject();
                    s.add("playerViewString", JsonParser.parseString(p.get("playerViewString")));
                    s.add("playerWorkString", JsonParser.parseString(p.get("playerWorkString")));
                    signs.add(s);
                }
                return answer(200, "success", null);
            }
            default:
                return answer(404, "not found", null);
        }
    }

    /** The circle API; unknown tags and topics answer 404, unknown users 401. */
    private JsonObject circle(Map<String, String> p) {
        // The first switch answers the methods that need no users. All other methods fall through
        // to the second switch, which needs both username and the destination user to exist.
        String m = p.get("method");
        JsonObject me = find("users", "username", p.get("username"));
        // dstUsername is used when present, and dstUserName otherwise.
        JsonObject dst = find("users", "username", p.getOrDefault("dstUsername", p.get("dstUserName")));
        JsonArray topics = data.getAsJsonArray("topics");
        switch (m) {
            case "tagInfo":
            case "tagPage": {
                JsonObject tag = find("tags", "id", p.get("tagId"));
                if (tag == null) return answer(404, "tag not found", null);
                if (m.equals("tagInfo")) return answer(200, "success", tag);
                return answer(200, "success", page(filter(topics, t -> str(t, "tagId").equals(p.get("tagId"))), p.get("lastTopicId")));
            }
            case "createPost": {
                JsonObject topic = find("topics", "id", p.get("topicId"));
                if (topic == null) return answer(404, "topic not found", null);
                if (me == null) return answer(401, "user not found", null);
                // Ids are the largest present plus one. With posts 3 and 7, the new post gets 8.
                int postId = nextId("posts");
                JsonObject post = obj("username", p.get("username"), "content", p.get("content"), "reply", p.get("reply"));
                post.addProperty("id", postId);
                post.addProperty("topicId", str(topic, "id"));
                data.getAsJsonArray("posts").add(post);
                // No message is sent when the poster comments on their own topic.
                if (!str(topic, "username").equals(p.get("username")))
                    message(str(topic, "username"), str(me, "nickName") + " 评论了你的话题");
                JsonObject d = new JsonObject();
                d.addProperty("postId", postId);
                return answer(200, "success", d);
            }
            case "systemMsg":
                return answer(200, "success", page(filter(data.getAsJsonArray("messages"), s -> str(s, "username").equals(p.get("username"))), p.get("lastMsgId")));
            default:
                break;
        }
        // Only methods not answered in the first switch reach this line. An unknown method also
        // gets 401 here if either user is unknown, before the 404.
        if (me == null || dst == null) return answer(401, "user not found", null);
        String dstName = str(dst, "username");
        JsonArray dstTopics = filter(topics, t -> str(t, "username").equals(dstName));
        switch (m) {
            case "ucenter": {
                JsonObject d = obj("nickName", str(dst, "nickName"));
                d.addProperty("followCount", dst.getAsJsonArray("follows").size());
                // fanCount counts users whose follows array holds dstName. followCount is the
                // length of dst's own follows array.
                d.addProperty("fanCount", filter(data.getAsJsonArray("users"), u -> has(u, "follows", dstName)).size());
                d.addProperty("follow", has(me, "follows", dstName));
                d.addProperty("block", has(me, "blocks", dstName));
                d.add("topics", page(dstTopics, p.get("lastTopicId")));
                return answer(200, "success", d);
            }
            case "moreUserTopic":
                return answer(200, "success", page(dstTopics, p.get("lastTopicId")));
            case "follow":
            case "block": {
                // m plus s picks the follows or blocks array. The name is added only once, but
                // follow sends a message on every call, repeats included.
                JsonArray list = me.getAsJsonArray(m + "s");
                if (!has(me, m + "s", dstName)) list.add(dstName);
                if (m.equals("follow")) message(dstName, str(me, "nickName") + " 关注了你");
                return answer(200, "success", null);
            }
            case "unfollow":
            case "unblock":
                // substring(2) strips the un, so unfollow edits follows and unblock edits blocks.
                // Removing a name that is not there changes nothing.
                me.getAsJsonArray(m.substring(2) + "s").remove(new Gson().toJsonTree(dstName));
                return answer(200, "success", null);
            case "mailPermit": {
                JsonObject d = new JsonObject();
                // defriend is true when dst has blocked me. me must have a gag field, or
                // getAsBoolean throws.
                d.addProperty("defriend", has(dst, "blocks", str(me, "username")));
                d.addProperty("gag", me.get("gag").getAsBoolean());
                return answer(200, "success", d);
            }
            default:
                return answer(404, "unknown method", null);
        }
    }

    private void message(String username, String content) {
        JsonObject msg = obj("username", username, "content", content);
        msg.addProperty("id", nextId("messages"));
        data.getAsJsonArray("messages").add(msg);
    }

    private int nextId(String key) {
        int max = 0;
        // An empty list gives 1. Every item needs a numeric id.
        for (JsonElement e : data.getAsJsonArray(key)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** Newest (highest id) first, the page after lastId ("0": the first page). */
    private JsonArray page(JsonArray list, String lastId) {
        // Only ids below last are kept. With pageSize 2 and ids 5, 4, 3, 1, lastId "0" gives 5 and
        // 4, then lastId "4" gives 3 and 1.
        long last = "0".equals(lastId) ? Long.MAX_VALUE : Long.parseLong(lastId);
        // asList is a live view, so the sort reorders the array passed in. Every caller passes a
        // fresh filter() result, so stored order stays as it was.
        java.util.List<JsonElement> l = list.asList();
        l.sort((a, b) -> Long.compare(b.getAsJsonObject().get("id").getAsLong(), a.getAsJsonObject().get("id").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonElement e : l) {
            if (e.getAsJsonObject().get("id").getAsLong() < last && out.size() < pageSize) out.add(e);
        }
        return out;
    }

    private JsonObject listAnswer(JsonElement list) {
        // A missing or empty list answers 202 with null data instead of an empty array.
        return list == null || list.getAsJsonArray().size() == 0 ? answer(202, "暂无数据", null) : answer(200, "success", list);
    }

    private static JsonObject answer(int code, String message, JsonElement d) {
        JsonObject o = obj("message", message);
        o.addProperty("code", code);
        o.add("data", d == null ? JsonNull.INSTANCE : d);
        return o;
    }

    /**
     * Arguments alternate key and value. An odd count throws on the last key.
     */
    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonElement add(JsonObject o, String key, int delta) {
        // The field must exist and be numeric. The updated element is returned.
        o.addProperty(key, o.get(key).getAsInt() + delta);
        return o.get(key);
    }

    private static void prepend(JsonArray a, JsonElement e) {
        // asList is a live view, so the insert at index 0 changes the stored array itself.
        a.asList().add(0, e);
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        // Missing fields and JSON null both read as the empty string, so comparisons with request
        // values never hit null.
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean has(JsonElement o, String key, String value) {
        // Values are compared as JSON strings. The array under key must exist.
        return o.getAsJsonObject().getAsJsonArray(key).contains(new Gson().toJsonTree(value));
    }

    private static JsonArray filter(JsonArray a, Predicate<JsonElement> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) if (keep.test(e)) out.add(e);
        return out;
    }

    /** The item of the data's list under key whose field has that value. */
    public JsonObject find(String key, String field, String value) {
        // An absent parameter finds nothing at once. When several items match, the first one is
        // returned.
        if (value == null) return null;
        for (JsonElement e : filter(data.getAsJsonArray(key), x -> str(x, field).equals(value))) return e.getAsJsonObject();
        return null;
    }

    /** name=value&..., URL-encoded. */
    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            // Pairs without an = sign, or with an empty name, are dropped. A repeated name keeps
            // its last value, and decode turns + into a space.
            if (i > 0) m.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data: each part's content by its name, a byte a char (ISO-8859-1). */
    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> m = new HashMap<>();
        // The separator is the text after boundary= with two dashes in front, the form in which it
        // appears in the body.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
            // A part counts only if its name comes before its blank line. Its content runs from
            // after that line to the part's end, minus the closing CRLF, so the preamble and the
            // final dashes are skipped.
            if (head > name && name >= 0) m.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4, part.length() - 2));
        }
        return m;
    }

    private static byte[] crypt(int mode, String code, byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // DESede needs a 24-byte key, so the code's UTF-8 bytes are cut or zero-padded to 24.
            cipher.init(mode, new SecretKeySpec(Arrays.copyOf(code.getBytes(StandardCharsets.UTF_8), 24), "DESede"));
            return cipher.doFinal(bytes);
        } catch (Exception e) {
            // A crypto failure, such as a wrong timestamp giving bad padding, is rethrown
            // unchecked and becomes a 500 in handle.
            throw new IllegalStateException(e);
        }
    }
}
