// Stand-in for the game server's betting side: permutation counts, placing orders
// (kept in Backend.orders), reviewing, voiding and resending them, bet details, order search and
// the prize packages.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.ok;
import static stub.backend.Backend.str;

final class BetRoutes {

    private final Backend b;

    BetRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.on("GET", "common/permutate/{number}/{mode}", this::permutate);
        b.on("GET", "common/admin/PrizePackage", this::prizePackage);
        b.on("POST", "bet/{userid}/placeBet", this::placeBet);
        b.on("GET", "bet/getOrder/{id}", this::getOrder);
        b.on("POST", "bet/{userid}/cancel", this::cancel);
        b.on("POST", "bet/resendMessage/{orderId}", this::resendMessage);
        b.on("GET", "bet/details/{betId}", this::details);
        b.on("POST", "bet/{id}/orders/search", this::search);
    }

    // ---- permutations, prize packages ----

    /** {"permutations": n}: 1 for NORMAL, the number of distinct orders of the digits for the box modes. */
    private MockResponse permutate(Backend.Req req) {
        String number = req.path("number");
        if (!number.matches("[0-9]+")) {
            throw fail(400, "Not a number: " + number);
        }
        switch (req.path("mode")) {
            case "NORMAL":
                return ok(obj("permutations", 1));
            case "BOX":
            case "PH":
            case "PB":
            case "iBOX":
                return ok(obj("permutations", distinctOrders(number)));
            default:
                throw fail(400, "Unknown mode: " + req.path("mode"));
        }
    }

    /** n! divided by the factorial of each digit's count. */
    static long distinctOrders(String digits) {
        long orders = factorial(digits.length());
        int[] counts = new int[10];
        for (char c : digits.toCharArray()) {
            counts[c - '0']++;
        }
        for (int count : counts) {
            orders /= factorial(count);
        }
        return orders;
    }

    private static long factorial(int n) {
        long f = 1;
        for (int i = 2; i <= n; i++) {
            f *= i;
        }
        return f;
    }

    /** {data:{FourD:{Label:{dataText, value[]}, First:...}, ...}} from backend-data.json "prizePackage". */
    private MockResponse prizePackage(Backend.Req req) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> game : b.data.getAsJsonObject("prizePackage").entrySet()) {
            if (!game.getValue().isJsonObject()) {
                continue;
            }
            JsonObject tiers = new JsonObject();
            for (Map.Entry<String, JsonElement> tier : game.getValue().getAsJsonObject().entrySet()) {
                JsonArray cells = tier.getValue().getAsJsonArray().deepCopy();
                String dataText = cells.remove(0).getAsString();
                tiers.add(tier.getKey(), obj("dataText", dataText, "value", cells));
            }
            data.add(game.getKey(), tiers);
        }
        return ok(obj("status", "success", "data", data));
    }

    // ---- orders ----

    private PlacedOrder order(Backend.Account a, int id) {
        for (PlacedOrder o : b.orders) {
            if (o.id == id && o.userId == a.id) {
                return o;
            }
        }
        throw fail(404, "No such order: " + id);
    }

    /** Body: [{number, mode, operation, remark, game, betDetails:[{type, amount}], dates, counters, subTotal}]. */
    private MockResponse placeBet(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "userid");
        JsonArray body;
        try {
            body = Backend.GSON.fromJson(req.raw.getBody().clone().readUtf8(), JsonArray.class);
        } catch (JsonParseException | ClassCastException e) {
            throw fail(400, "Malformed JSON body");
        }
        if (body == null || body.size() == 0) {
            throw fail(400, "No bets to place");
        }
        PlacedOrder order = new PlacedOrder();
        order.id = b.orders.isEmpty() ? 1 : b.orders.get(b.orders.size() - 1).id + 1;
        order.receiptNo = String.format("R%06d", order.id);
        order.userId = a.id;
        order.userName = a.userName;
        order.time = LocalDateTime.now();
        int betId = nextBetId();
        for (JsonElement e : body) {
            JsonObject o = e.getAsJsonObject();
            PlacedOrder.Bet bet = new PlacedOrder.Bet();
            bet.id = betId++;
            bet.number = str(o, "number");
            bet.game = str(o, "game");
            bet.mode = str(o, "mode");
            bet.operation = str(o, "operation");
            bet.remark = str(o, "remark");
            for (JsonElement d : o.getAsJsonArray("betDetails")) {
                bet.amounts.put(str(d.getAsJsonObject(), "type"), d.getAsJsonObject().get("amount").getAsDouble());
            }
            for (JsonElement d : o.getAsJsonArray("dates")) {
                bet.dates.add(d.getAsString());
            }
            for (JsonElement c : o.getAsJsonArray("counters")) {
                bet.counters.add(c.getAsString());
            }
            bet.subTotal = o.get("subTotal").getAsDouble();
            if (bet.number == null || bet.number.isEmpty() || bet.dates.isEmpty() || bet.counters.isEmpty()) {
                throw fail(400, "Each bet needs a number, draw dates and companies");
            }
            order.bets.add(bet);
        }
        b.orders.add(order);
        return ok(obj("status", "success", "message", "Bet placed, receipt " + order.receiptNo,
                "order", obj("id", order.id, "receiptNo", order.receiptNo, "orderTotal", order.total())));
    }

    private int nextBetId() {
        int max = 0;
        for (PlacedOrder o : b.orders) {
            for (PlacedOrder.Bet bet : o.bets) {
                max = Math.max(max, bet.id);
            }
        }
        return max + 1;
    }

    /** The order with its live bets and, apart, its cancelled ones. */
    private MockResponse getOrder(Backend.Req req) {
        PlacedOrder o = order(b.caller(req), req.intPath("id"));
        JsonArray bets = new JsonArray();
        JsonArray cancelled = new JsonArray();
        for (PlacedOrder.Bet bet : o.bets) {
            (bet.cancelled ? cancelled : bets).add(obj("id", bet.id, "number", bet.number, "subTotal", bet.subTotal));
        }
        return ok(obj("id", o.id, "receiptNo", o.receiptNo, "orderTotal", o.total(), "orderDate", orderDate(o),
                "user", obj("id", o.userId, "userName", o.userName), "bets", bets, "cancelledBets", cancelled));
    }

    private static JsonArray orderDate(PlacedOrder o) {
        JsonArray date = new JsonArray();
        date.add(o.time.getYear());
        date.add(o.time.getMonthValue());
        date.add(o.time.getDayOfMonth());
        return date;
    }

    /** Body: the order as getOrder gave it, with cancelledBets set to the bets to void. */
    private MockResponse cancel(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "userid");
        JsonObject body = req.body();
        if (!body.has("id")) {
            throw fail(400, "No order id");
        }
        PlacedOrder o = order(a, body.get("id").getAsInt());
        List<PlacedOrder.Bet> voided = new ArrayList<>();
        JsonArray cancelled = body.has("cancelledBets") && body.get("cancelledBets").isJsonArray()
                ? body.getAsJsonArray("cancelledBets") : new JsonArray();
        for (JsonElement e : cancelled) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            PlacedOrder.Bet bet = null;
            for (PlacedOrder.Bet candidate : o.bets) {
                if (candidate.id == id && !candidate.cancelled) {
                    bet = candidate;
                }
            }
            if (bet == null) {
                throw fail(400, "No open bet " + id + " in order " + o.receiptNo);
            }
            voided.add(bet);
        }
        if (voided.isEmpty()) {
            throw fail(400, "No bets selected to void");
        }
        for (PlacedOrder.Bet bet : voided) {
            bet.cancelled = true;
        }
        return ok(obj("status", "success", "message", voided.size() + " bet(s) of " + o.receiptNo + " voided"));
    }

    /** Body {userName: mobile}: "sends" the receipt by SMS (printed). */
    private MockResponse resendMessage(Backend.Req req) {
        PlacedOrder o = order(b.caller(req), req.intPath("orderId"));
        String mobile = str(req.body(), "userName");
        if (mobile == null || mobile.trim().isEmpty()) {
            throw fail(400, "Mobile number is required");
        }
        System.out.println("[backend] SMS to " + mobile + ": receipt " + o.receiptNo + ", total " + o.total());
        return ok(obj("status", "success", "message", "Receipt " + o.receiptNo + " sent to " + mobile));
    }

    private MockResponse details(Backend.Req req) {
        Backend.Account a = b.caller(req);
        int id = req.intPath("betId");
        for (PlacedOrder o : b.orders) {
            for (PlacedOrder.Bet bet : o.bets) {
                if (bet.id == id && o.userId == a.id) {
                    JsonArray amounts = new JsonArray();
                    for (Map.Entry<String, Double> e : bet.amounts.entrySet()) {
                        amounts.add(obj("type", e.getKey(), "amount", e.getValue()));
                    }
                    return ok(obj("orderId", o.id, "betId", bet.id, "number", bet.number, "betDetails", amounts,
                            "dates", bet.dates, "counters", bet.counters, "mode", bet.mode,
                            "operation", bet.operation, "remark", bet.remark, "game", bet.game,
                            "subTotal", bet.subTotal));
                }
            }
        }
        throw fail(404, "No such bet: " + id);
    }

    /** Body {from?, to? ("yyyy-MM-ddT..."), limit, page (from 1), query (receipt number part)}, newest first. */
    private MockResponse search(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        JsonObject body = req.body();
        LocalDate from = day(str(body, "from"));
        LocalDate to = day(str(body, "to"));
        String query = str(body, "query");
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        if (limit < 1 || page < 1) {
            throw fail(400, "Bad page");
        }
        List<PlacedOrder> found = new ArrayList<>();
        for (int i = b.orders.size() - 1; i >= 0; i--) {
            PlacedOrder o = b.orders.get(i);
            LocalDate day = o.time.toLocalDate();
            if (o.userId == a.id && (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to))
                    && (query == null || o.receiptNo.toLowerCase().contains(query.trim().toLowerCase()))) {
                found.add(o);
            }
        }
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            PlacedOrder o = found.get(i);
            answer.add(obj("id", o.id, "receiptNo", o.receiptNo, "orderTotal", o.total(), "orderDate", orderDate(o)));
        }
        return ok(answer);
    }

    private static LocalDate day(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime);
        } catch (DateTimeParseException e) {
            throw fail(400, "Bad date: " + dateTime);
        }
    }
}
