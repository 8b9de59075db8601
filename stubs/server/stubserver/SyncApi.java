package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The cloud backup's stand-in, in memory: the backup records and the storage space kept per user
 * (the session of UserApi), and the object storage itself, one store per bucket (credentials grant
 * access, they do not pick the store). Answers are the envelope {status_code, desc, ...}; 410
 * without a session.
 *
 * Endpoints (form POSTs, first field package_name):
 * - api/user/query_user_oss_sts/: temporary credentials {bucket_name, endpoint, access_key_id,
 *   access_key_secret, security_token, expiration (UTC "yyyy-MM-dd'T'HH:mm:ss'Z'"),
 *   duration_seconds} for the object storage.
 * - api/user/query_user_oss_stat/: workspace. {total_size, used_size} in bytes.
 * - api/user/query_user_oss_record/: workspace. {record_list [{id, filename, file_size,
 *   create_ts (ms)}] newest first, used_size, total_size}.
 * - api/user/add_user_oss_record/: workspace, filename, file_size. Records the uploaded object
 *   sync_data/<filename> with its real size: {exists: false, id, filename, file_size, create_ts};
 *   a file name already recorded answers that record with exists: true; 404 when the object is not
 *   in the storage; 500 (and the object dropped) when it does not fit in the space left.
 * - api/user/delete_user_oss_record/: id. Removes the record and its object; 404 for an unknown id.
 * - oss/<bucket>/<key>: the bucket's objects, for a known header x-oss-security-token: PUT stores
 *   the body, GET answers it (404 NoSuchKey), HEAD tells whether it is there; 403 for an unknown
 *   token.
 */
public class SyncApi {
    public static final String BUCKET = "shouzhang-sync";
    public static final long TOTAL_SIZE = 100L * 1024 * 1024;

    /** One backup of a user. */
    public static class Record {
        public final long id;
        public final String filename;
        public final long file_size;
        public final long create_ts;

        Record(long id, String filename, long fileSize, long createTs) {
            this.id = id;
            this.filename = filename;
            this.file_size = fileSize;
            this.create_ts = createTs;
        }
    }

    private static final Gson GSON = new Gson();
    private final UserApi userApi;
    /** http://host:port of the request being answered. */
    private String origin;
    /** Each user's storage space, in bytes. */
    public long totalSize = TOTAL_SIZE;
    /** Where the credentials send the app for the object storage; null: this server's oss/. */
    public String endpoint;
    private long nextId = 1;
    private final Map<Long, List<Record>> records = new HashMap<>();
    private final Map<String, Map<String, byte[]>> objects = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();

    private SyncApi(UserApi userApi) {
        this.userApi = userApi;
    }

    public static SyncApi register(AppServer server) {
        SyncApi api = new SyncApi(server.userApi);
        server.handle("/api/user/query_user_oss_sts/", exchange -> api.answer(exchange, api::sts));
        server.handle("/api/user/query_user_oss_stat/", exchange -> api.answer(exchange, api::stat));
        server.handle("/api/user/query_user_oss_record/", exchange -> api.answer(exchange, api::recordList));
        server.handle("/api/user/add_user_oss_record/", exchange -> api.answer(exchange, api::addRecord));
        server.handle("/api/user/delete_user_oss_record/", exchange -> api.answer(exchange, api::deleteRecord));
        server.handle("/oss/", api::store);
        return api;
    }

    /** The user's backups, oldest first. */
    public synchronized List<Record> records(long userId) {
        return new ArrayList<>(records.computeIfAbsent(userId, id -> new ArrayList<>()));
    }

    /** The bucket's stored objects by key; changes reach the store. */
    public synchronized Map<String, byte[]> objects(String bucket) {
        return objects.computeIfAbsent(bucket, name -> new HashMap<>());
    }

    private interface Endpoint {
        JsonObject answer(Map<String, String> form, UserApi.User user);
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        Map<String, String> form;
        try (InputStream in = exchange.getRequestBody()) {
            form = AppServer.params(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        UserApi.User user;
        synchronized (userApi) {
            user = userApi.sessionUser(UserApi.session(exchange));
        }
        JsonObject answer;
        synchronized (this) {
            origin = "http://" + exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
            answer = user == null ? envelope(UserApi.SESSION_LOST, "") : endpoint.answer(form, user);
        }
        AppServer.send(exchange, 200, answer.toString());
    }

    private JsonObject sts(Map<String, String> form, UserApi.User user) {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject answer = envelope(UserApi.OK, "ok");
        answer.addProperty("bucket_name", BUCKET);
        answer.addProperty("endpoint", endpoint != null ? endpoint : origin + "/oss");
        answer.addProperty("access_key_id", "STS." + user.id);
        answer.addProperty("access_key_secret", UUID.randomUUID().toString());
        answer.addProperty("security_token", token);
        answer.addProperty("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        answer.addProperty("duration_seconds", 3600);
        return answer;
    }

    private long usedSize(long userId) {
        long used = 0;
        for (Record record : records.computeIfAbsent(userId, id -> new ArrayList<>())) {
            used += record.file_size;
        }
        return used;
    }

    private JsonObject stat(Map<String, String> form, UserApi.User user) {
        JsonObject answer = envelope(UserApi.OK, "ok");
        answer.addProperty("total_size", totalSize);
        answer.addProperty("used_size", usedSize(user.id));
        return answer;
    }

    private JsonObject recordList(Map<String, String> form, UserApi.User user) {
        List<Record> list = records(user.id);
        list.sort(Comparator.comparingLong((Record r) -> r.create_ts).thenComparingLong(r -> r.id).reversed());
        JsonObject answer = stat(form, user);
        answer.add("record_list", GSON.toJsonTree(list));
        return answer;
    }

    private JsonObject addRecord(Map<String, String> form, UserApi.User user) {
        String filename = form.getOrDefault("filename", "");
        List<Record> list = records.computeIfAbsent(user.id, id -> new ArrayList<>());
        for (Record record : list) {
            if (record.filename.equals(filename)) {
                return withRecord(record, true);
            }
        }
        String key = "sync_data/" + filename;
        byte[] bytes = objects(BUCKET).get(key);
        if (bytes == null) {
            return envelope(404, "备份文件不存在");
        }
        if (usedSize(user.id) + bytes.length > totalSize) {
            objects(BUCKET).remove(key);
            return envelope(500, "云备份空间不足");
        }
        Record record = new Record(nextId++, filename, bytes.length, System.currentTimeMillis());
        list.add(record);
        return withRecord(record, false);
    }

    private static JsonObject withRecord(Record record, boolean exists) {
        JsonObject answer = GSON.toJsonTree(record).getAsJsonObject();
        answer.addProperty("status_code", UserApi.OK);
        answer.addProperty("desc", "ok");
        answer.addProperty("exists", exists);
        return answer;
    }

    private JsonObject deleteRecord(Map<String, String> form, UserApi.User user) {
        List<Record> list = records.computeIfAbsent(user.id, id -> new ArrayList<>());
        for (Record record : list) {
            if (String.valueOf(record.id).equals(form.get("id"))) {
                list.remove(record);
                objects(BUCKET).remove("sync_data/" + record.filename);
                return envelope(UserApi.OK, "ok");
            }
        }
        return envelope(404, "备份记录不存在");
    }

    private void store(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/oss/".length());
        String bucket = path.substring(0, path.indexOf('/'));
        String key = path.substring(path.indexOf('/') + 1);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] answer = null;
        int status;
        synchronized (this) {
            if (!tokens.contains(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
                status = 403;
            } else if ("PUT".equals(exchange.getRequestMethod())) {
                objects(bucket).put(key, body);
                status = 200;
            } else {
                answer = objects(bucket).get(key);
                status = answer == null ? 404 : 200;
            }
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        if (status != 200 || answer == null) {
            answer = status == 200 ? new byte[0]
                    : ("<Error><Code>" + (status == 404 ? "NoSuchKey" : "AccessDenied") + "</Code></Error>").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static JsonObject envelope(int status, String desc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", status);
        answer.addProperty("desc", desc);
        return answer;
    }
}
