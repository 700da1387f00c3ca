// Stand-in for the game server's home side: account details, dashboard figures, upcoming draws,
// profile changes confirmed by code, messages with support, and an agent's members.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.objIn;
import static stub.backend.Backend.ok;
import static stub.backend.Backend.str;

final class HomeRoutes {

    private final Backend b;

    HomeRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.onReset(this::seed);
        b.on("GET", "account/{id}", this::account);
        b.on("GET", "dashboard/{id}/userAgent", this::dashboard);
        b.on("GET", "upcomingDraw/getAll", this::upcomingDraws);
        b.on("POST", "user/update/{id}/generate/otp", this::generateUpdateCode);
        b.on("POST", "user/update/{id}", this::updateProfile);
        b.on("GET", "common/{type}/{id}/messages", this::messages);
        b.on("POST", "user/{id}/sendMessage", this::sendMessage);
        b.on("POST", "dashboard/{id}/userMembers", req -> members(req, "USER"));
        b.on("POST", "dashboard/{id}/agentMembers", req -> members(req, "AGENT"));
    }

    private JsonObject home() {
        return b.data.getAsJsonObject("home");
    }

    /** Balances, preferences, dashboard figures and inbox of the seeded accounts. */
    private void seed() {
        JsonObject seeds = home().getAsJsonObject("accounts");
        for (Backend.Account a : b.accounts.values()) {
            JsonObject o = objIn(seeds, String.valueOf(a.id));
            if (o == null) {
                continue;
            }
            a.credit = o.get("credit").getAsDouble();
            a.creditLimit = o.get("creditLimit").getAsDouble();
            a.promoBalance = o.get("promoBalance").getAsDouble();
            a.winningAmount = o.get("winningAmount").getAsDouble();
            a.currency = str(o, "currency");
            a.betType = str(o, "betType");
            a.betDateType = str(o, "betDateType");
            a.boxType = str(o, "boxType");
            a.showFullName = o.get("showFullName").getAsBoolean();
            a.smsReceipt = o.get("smsReceipt").getAsBoolean();
            a.smsResults = o.get("smsResults").getAsBoolean();
            a.smsWin = o.get("smsWin").getAsBoolean();
            a.newBets = o.get("newBets").getAsInt();
            a.processedBets = o.get("processedBets").getAsInt();
            a.monthlyBitCoin = o.get("monthlyBitCoin").getAsDouble();
            a.months = o.getAsJsonArray("months").deepCopy();
        }
        for (JsonElement e : home().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            JsonArray date = m.getAsJsonArray("date");
            b.account(m.get("to").getAsInt()).messages.add(message(str(m, "message"),
                    LocalDate.of(date.get(0).getAsInt(), date.get(1).getAsInt(), date.get(2).getAsInt())));
        }
    }

    /** ProfileDTO. */
    private MockResponse account(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        return ok(obj("id", a.id,
                "user", obj("name", a.name, "email", a.email, "userName", a.userName),
                "credit", a.credit, "creditLimit", a.creditLimit, "promoBalance", a.promoBalance,
                "winningAmount", a.winningAmount, "totalBalance", a.credit + a.promoBalance + a.winningAmount,
                "withdrawableAmount", String.valueOf(a.winningAmount), "currency", a.currency,
                "outstandingBets", a.newBets,
                "betType", a.betType, "betDateType", a.betDateType, "boxType", a.boxType,
                "showFullName", a.showFullName, "smsReceipt", a.smsReceipt, "smsResults", a.smsResults,
                "smsWin", a.smsWin, "tncAccepted", a.tncAccepted));
    }

    /** Graph: an account's bet counts and monthly income; its own, or a member's for the agent who introduced it. */
    private MockResponse dashboard(Backend.Req req) {
        Backend.Account a = b.account(req.intPath("id"));
        Backend.Account caller = b.caller(req);
        if (caller != a && !caller.userName.equals(a.introducer)) {
            throw fail(403, "Not allowed for account " + a.id);
        }
        double lowest = 0, highest = 0;
        for (int i = 0; i < a.months.size(); i++) {
            double income = a.months.get(i).getAsJsonObject().get("income").getAsDouble();
            lowest = i == 0 ? income : Math.min(lowest, income);
            highest = i == 0 ? income : Math.max(highest, income);
        }
        return ok(obj("dashboard", obj("totalBet", a.newBets + a.processedBets, "newBet", a.newBets,
                "processedBet", a.processedBets, "monthlyBitCoin", a.monthlyBitCoin,
                "lowestIncome", lowest, "highestIncome", highest, "month", a.months)));
    }

    /** UpcomingDrawsDTO: the next days from today, and for each site the days it draws on. */
    private MockResponse upcomingDraws(Backend.Req req) {
        JsonObject setup = home().getAsJsonObject("upcomingDraws");
        List<LocalDate> days = new ArrayList<>();
        JsonArray dates = new JsonArray();
        for (int i = 0; i < setup.get("days").getAsInt(); i++) {
            LocalDate day = LocalDate.now().plusDays(i);
            days.add(day);
            dates.add(date(day));
        }
        JsonArray draws = new JsonArray();
        for (JsonElement e : setup.getAsJsonArray("sites")) {
            JsonObject site = e.getAsJsonObject();
            JsonArray siteDates = new JsonArray();
            for (LocalDate day : days) {
                for (JsonElement weekday : site.getAsJsonArray("weekdays")) {
                    if (day.getDayOfWeek().name().equals(weekday.getAsString())) {
                        siteDates.add(date(day));
                    }
                }
            }
            draws.add(obj("site", DrawRoutes.site(b, site.get("site").getAsInt()), "dates", siteDates));
        }
        return ok(obj("dates", dates, "upcomingDraws", draws));
    }

    private static JsonObject date(LocalDate day) {
        return obj("year", day.getYear(), "monthValue", day.getMonthValue(), "dayOfMonth", day.getDayOfMonth(),
                "dayOfWeek", day.getDayOfWeek().name(), "month", day.getMonth().name());
    }

    private MockResponse generateUpdateCode(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        b.sendCode(a, "update");
        return ok(obj("status", "success", "message", "Code sent to " + a.userName));
    }

    /** Applies the profile changes once the code sent for them is given. */
    private MockResponse updateProfile(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        JsonObject body = req.body();
        String name = required(body, "name");
        String email = required(body, "email");
        b.checkCode(a, "update", req.query("vfc"));
        a.name = name;
        a.email = email;
        a.betType = orKeep(str(body, "betType"), a.betType);
        a.betDateType = orKeep(str(body, "betDateType"), a.betDateType);
        a.boxType = orKeep(str(body, "boxType"), a.boxType);
        a.showFullName = flag(body, "showFullName", a.showFullName);
        a.smsReceipt = flag(body, "smsReceipt", a.smsReceipt);
        a.smsResults = flag(body, "smsResults", a.smsResults);
        a.smsWin = flag(body, "smsWin", a.smsWin);
        return ok(obj("status", "success", "message", "Profile updated"));
    }

    private static String required(JsonObject body, String key) {
        String value = str(body, key);
        if (value == null || value.trim().isEmpty()) {
            throw fail(400, key + " is required");
        }
        return value;
    }

    private static String orKeep(String value, String current) {
        return value == null ? current : value;
    }

    /** A "true"/"false" member; the current value when absent. */
    private static boolean flag(JsonObject body, String key, boolean current) {
        String value = str(body, key);
        return value == null ? current : Boolean.parseBoolean(value);
    }

    /** MessagesResponse; an account with no messages gets a 404. */
    private MockResponse messages(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        if (!a.userType.equalsIgnoreCase(req.path("type"))) {
            throw fail(400, "Account " + a.id + " is not of type " + req.path("type"));
        }
        if (a.messages.isEmpty()) {
            throw fail(404, "No messages");
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : a.messages) {
            list.add(m);
        }
        return ok(obj("status", "success", "messages", list));
    }

    /** Sends a message to support; it joins the sender's messages, newest first. */
    private MockResponse sendMessage(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        String text = str(req.body(), "message");
        if (text == null || text.trim().isEmpty()) {
            throw fail(400, "Message is empty");
        }
        a.messages.add(0, message(text, LocalDate.now()));
        System.out.println("[backend] message from " + a.userName + " to "
                + str(req.body(), "userType") + ": " + text);
        return ok(obj("status", "success", "message", "Your message has been sent to support"));
    }

    private static JsonObject message(String text, LocalDate day) {
        return obj("message", text, "time", obj("year", day.getYear(), "monthValue", day.getMonthValue(),
                "dayOfMonth", day.getDayOfMonth()));
    }

    /** MemberResponse: the accounts of this type that the agent introduced, one page of them. */
    private MockResponse members(Backend.Req req, String type) {
        Backend.Account agent = b.pathUser(req, "id");
        JsonObject body = req.body();
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
        if (page < 1 || limit < 1) {
            throw fail(400, "page and limit must be at least 1");
        }
        List<Backend.Account> members = new ArrayList<>();
        for (Backend.Account a : b.accounts.values()) {
            if (agent.userName.equals(a.introducer) && type.equals(a.userType)) {
                members.add(a);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(members.size(), page * limit); i++) {
            Backend.Account m = members.get(i);
            content.add(obj("id", m.id, "name", m.name, "userName", m.userName));
        }
        return ok(obj("status", "success", "members", obj("content", content, "number", page - 1,
                "size", limit, "totalElements", members.size())));
    }
}
