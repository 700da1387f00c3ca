// Stand-in for the game server's public draw side: latest results per site, site logos and the
// intro video file.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import okio.Buffer;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;

final class DrawRoutes {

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

    /** A site's logo: a solid square PNG, its hue set by the site's place in the list, so each differs. */
    private MockResponse logo(Backend.Req req) throws IOException {
        String url = req.raw.getRequestUrl().encodedPath();
        JsonArray sites = b.data.getAsJsonArray("sites");
        for (int i = 0; i < sites.size(); i++) {
            if (sites.get(i).getAsJsonObject().get("logo").getAsString().endsWith(url)) {
                BufferedImage square = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.HSBtoRGB((float) i / sites.size(), 0.7f, 0.8f);
                for (int y = 0; y < 48; y++) {
                    for (int x = 0; x < 48; x++) {
                        square.setRGB(x, y, rgb);
                    }
                }
                Buffer png = new Buffer();
                ImageIO.write(square, "png", png.outputStream());
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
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
