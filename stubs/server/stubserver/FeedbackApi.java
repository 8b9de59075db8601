package stubserver;

import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The feedback endpoint's stand-in, in memory: POST api/app/feedback/ with the form fields
 * package_name, description and contact. A non-empty description is kept and answered
 * {status_code: 200}; an empty one gets status_code 400.
 */
public class FeedbackApi {

    public static class Feedback {
        public final String packageName;
        public final String description;
        public final String contact;

        Feedback(String packageName, String description, String contact) {
            this.packageName = packageName;
            this.description = description;
            this.contact = contact;
        }
    }

    public final List<Feedback> received = new ArrayList<>();

    public static FeedbackApi register(AppServer server) {
        FeedbackApi api = new FeedbackApi();
        server.handle("/api/app/feedback/", exchange -> {
            String raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Map<String, String> form = AppServer.params(raw);
            String description = form.getOrDefault("description", "");
            JsonObject answer = new JsonObject();
            if (description.isEmpty()) {
                answer.addProperty("status_code", 400);
                answer.addProperty("desc", "empty description");
            } else {
                synchronized (api) {
                    api.received.add(new Feedback(form.getOrDefault("package_name", ""), description,
                            form.getOrDefault("contact", "")));
                }
                answer.addProperty("status_code", 200);
                answer.addProperty("desc", "ok");
            }
            AppServer.send(exchange, 200, answer.toString());
        });
        return api;
    }

    public synchronized List<Feedback> received() {
        return new ArrayList<>(received);
    }
}
