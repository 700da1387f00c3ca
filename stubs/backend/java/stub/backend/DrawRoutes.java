// Stand-in for the game server's public draw side: latest results per site, site logos and the
// intro video file.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Map;

import okio.Buffer;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;

final class DrawRoutes {

    /** A 1x1 PNG served for every site logo. */
    private static final byte[] LOGO = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** The start of an MP4 file (an ftyp box): enough for a content check, not for playing. */
    private static final byte[] VIDEO = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'i', 's', 'o', '2'};

    private final Backend b;

    DrawRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.on("GET", "draw/latest", this::latest);
        b.on("GET", "logos/{file}", this::logo);
        b.on("GET", "video/{file}", this::video);
    }

    static JsonObject site(Backend b, int id) {
        for (JsonElement e : b.data.getAsJsonArray("sites")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new IllegalStateException("backend-data.json: no site " + id);
    }

    /** [{site, draw:{drawDate, number}, results:{D2..D6:{P1..P6:[{number}]}}}], one per site. */
    private MockResponse latest(Backend.Req req) {
        JsonArray answer = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("latestDraws")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject results = new JsonObject();
            for (Map.Entry<String, JsonElement> game : d.getAsJsonObject("results").entrySet()) {
                JsonObject tiers = new JsonObject();
                for (Map.Entry<String, JsonElement> tier : game.getValue().getAsJsonObject().entrySet()) {
                    JsonArray numbers = new JsonArray();
                    for (String number : tier.getValue().getAsString().split(" ")) {
                        numbers.add(obj("number", number));
                    }
                    tiers.add(tier.getKey(), numbers);
                }
                results.add(game.getKey(), tiers);
            }
            answer.add(obj("site", site(b, d.get("site").getAsInt()),
                    "draw", obj("drawDate", d.get("drawDate"), "number", d.get("number")),
                    "results", results));
        }
        return ok(answer);
    }

    private MockResponse logo(Backend.Req req) {
        String url = req.raw.getRequestUrl().encodedPath();
        for (JsonElement e : b.data.getAsJsonArray("sites")) {
            if (e.getAsJsonObject().get("logo").getAsString().endsWith(url)) {
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(LOGO));
            }
        }
        throw fail(404, "No such logo: " + req.path("file"));
    }

    private MockResponse video(Backend.Req req) {
        if (!b.data.get("video").getAsString().equals(req.path("file"))) {
            throw fail(404, "No such video: " + req.path("file"));
        }
        return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(VIDEO));
    }
}
