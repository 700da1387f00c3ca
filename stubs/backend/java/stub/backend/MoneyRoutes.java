// Stand-in for the game server's money side: minimum top-ups, BTC rates, top-ups through the
// payment gateway, credit transfers to sub-users, commissions, wallet history and withdrawal
// requests with their approval.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiPredicate;

import okhttp3.mockwebserver.MockResponse;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.objIn;
import static stub.backend.Backend.ok;
import static stub.backend.Backend.str;

final class MoneyRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");

    /** One money movement as the history lists show it. */
    static final class Transaction {
        String transKey;
        String type;
        String status;
        /** Who asked: the top-up's or withdrawal's user, the transfer's receiver. */
        Backend.Account requestedBy;
        /** Who handles it: the chosen agent, the transferring agent; null for the admin. */
        Backend.Account requestedTo;
        double amount;
        String currency;
        Instant time;
        String transferDetails;
        String remarks;
        Backend.Invoice invoice;
    }

    private final Backend b;
    /** Oldest first; emptied by reset(). */
    private final List<Transaction> transactions = new ArrayList<>();

    MoneyRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.onReset(transactions::clear);
        b.on("GET", "common/minTopUpConfig", this::minTopUpConfig);
        b.on("POST", "common/convertBtcRates/{id}", this::convertBtcRates);
        b.on("POST", "transaction/{id}/addFunds", this::addFunds);
        b.on("GET", "user/{id}/getSubUsers", this::subUsers);
        b.on("POST", "transaction/transferCredits/{id}", this::transferCredits);
        b.on("POST", "transaction/{id}/listCommission", req -> commissions(req, null, null));
        b.on("POST", "transaction/{id}/listCommission/{month}/{year}",
                req -> commissions(req, req.intPath("month"), req.intPath("year")));
        b.on("POST", "transaction/wallet/{id}", req -> page(req, (a, t) -> t.requestedBy == a || t.requestedTo == a));
        b.on("POST", "user/getAgentsList", this::agents);
        b.on("POST", "transaction/{id}/createWithdrawalRequest", this::createWithdrawalRequest);
        b.on("POST", "transaction/{id}/listWithdrawalRequest",
                req -> page(req, (a, t) -> "WITHDRAWAL".equals(t.type) && t.requestedBy == a));
        b.on("POST", "transaction/{id}/listOtherWithdrawalRequest",
                req -> page(req, (a, t) -> "WITHDRAWAL".equals(t.type) && t.requestedTo == a));
        b.on("POST", "transaction/{id}/approveDisapprove", this::approveDisapprove);
    }

    private JsonObject money() {
        return b.data.getAsJsonObject("money");
    }

    private MockResponse minTopUpConfig(Backend.Req req) {
        JsonArray config = new JsonArray();
        for (String userType : money().getAsJsonObject("minTopUp").keySet()) {
            config.add(obj("id", config.size() + 1, "configName", "MIN_TOP_UP", "keyOne", userType,
                    "dataValue", money().getAsJsonObject("minTopUp").get(userType).getAsString()));
        }
        return ok(obj("status", "success", "minTopUpConfig", config));
    }

    /** The BTC amount in USD and in the user's own currency. */
    private MockResponse convertBtcRates(Backend.Req req) {
        Backend.Account a = b.account(req.intPath("id"));
        if (!"BTC".equals(str(req.body(), "currency"))) {
            throw fail(400, "Only BTC amounts are converted");
        }
        double btc = amount(str(req.body(), "amount"));
        JsonArray rates = new JsonArray();
        for (String currency : new String[]{"USD", a.currency}) {
            JsonElement price = money().getAsJsonObject("btcRates").get(currency);
            if (price == null) {
                throw fail(400, "No BTC rate for " + currency);
            }
            rates.add(obj("currency", currency, "amount", format(btc * price.getAsDouble())));
        }
        return ok(obj("status", "success", "message", "Converted", "convertedCurrency", obj("rates", rates)));
    }

    /** A BTC top-up: an invoice of the payment gateway, shown as pending until it is paid. */
    private MockResponse addFunds(Backend.Req req) {
        Backend.Account a = b.account(req.intPath("id"));
        String text = str(req.body(), "amount");
        double btc = amount(text);
        double minimum = money().getAsJsonObject("minTopUp").get(a.userType).getAsDouble();
        if (btc < minimum) {
            throw fail(400, "The minimum top-up is " + minimum + " BTC");
        }
        Transaction t = add("TOPUP", a, null, btc, "BTC");
        t.invoice = b.newInvoice(a, text);
        return ok(obj("status", "success", "message", "Invoice created", "invoice",
                obj("id", t.invoice.id, "amount", t.invoice.amount, "redirectUrl", t.invoice.redirectUrl)));
    }

    private List<Backend.Account> subUsers(Backend.Account agent) {
        List<Backend.Account> users = new ArrayList<>();
        for (Backend.Account a : b.accounts.values()) {
            if ("USER".equals(a.userType) && agent.userName.equals(a.introducer)) {
                users.add(a);
            }
        }
        return users;
    }

    private MockResponse subUsers(Backend.Req req) {
        String query = req.query("query") == null ? "" : req.query("query").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (Backend.Account a : subUsers(b.account(req.intPath("id")))) {
            if (a.name.toLowerCase(Locale.ROOT).contains(query) || a.userName.contains(query)) {
                found.add(obj("id", a.id, "name", a.name, "userName", a.userName, "currency", a.currency));
            }
        }
        return ok(found);
    }

    /** An agent moves credit to one of its users; the agent earns its commission on it. */
    private MockResponse transferCredits(Backend.Req req) {
        Backend.Account agent = b.account(req.intPath("id"));
        JsonObject body = req.body();
        String receiverId = str(objIn(body, "requestedBy"), "id");
        if (receiverId == null) {
            throw fail(400, "requestedBy.id is required");
        }
        Backend.Account user = b.account(Integer.parseInt(receiverId));
        if (!subUsers(agent).contains(user)) {
            throw fail(400, user.name + " is not one of your users");
        }
        double amount = amount(str(body, "amount"));
        if (amount > agent.credit) {
            throw fail(400, "Not enough credit: " + format(agent.credit) + " " + agent.currency + " left");
        }
        agent.credit -= amount;
        user.credit += amount;
        add("TRANSFER", user, agent, amount, user.currency).status = "success";
        return ok(obj("status", "success", "message",
                "Transferred " + format(amount) + " " + user.currency + " to " + user.name));
    }

    /** The agent's transfers to its users in that month (UTC), or in all time, with the commission on them. */
    private MockResponse commissions(Backend.Req req, Integer month, Integer year) {
        Backend.Account agent = b.account(req.intPath("id"));
        JsonArray topups = new JsonArray();
        double total = 0;
        for (Transaction t : transactions) {
            ZonedDateTime time = t.time.atZone(ZoneOffset.UTC);
            if ("TRANSFER".equals(t.type) && t.requestedTo == agent
                    && (month == null || time.getMonthValue() == month && time.getYear() == year)) {
                topups.add(obj("username", t.requestedBy.userName, "topup", t.amount));
                total += t.amount;
            }
        }
        double commission = Math.round(total * money().get("commissionRate").getAsDouble() * 100) / 100.0;
        return ok(obj("status", "success", "totalCommission", commission, "topupList", topups));
    }

    /** The country's agents by mobile number, leaving out the asking agent itself. */
    private MockResponse agents(Backend.Req req) {
        String code = str(req.body(), "code");
        Backend.Account asking = b.accountFromBasicAuth(req);
        JsonArray agents = new JsonArray();
        for (Backend.Account a : b.accounts.values()) {
            if ("AGENT".equals(a.userType) && a.countryCode.equals(code) && a != asking) {
                agents.add(a.mobile);
            }
        }
        return ok(obj("status", "success", "agents", agents));
    }

    /** A request to the admin, or (with agentName) to an agent of the user's country, of at most the withdrawable winnings. */
    private MockResponse createWithdrawalRequest(Backend.Req req) {
        Backend.Account user = b.account(req.intPath("id"));
        JsonObject body = req.body();
        Backend.Account agent = null;
        JsonObject agentName = objIn(body, "agentName");
        if (agentName != null) {
            String mobileNo = str(agentName, "mobileNo");
            String countryCode = str(agentName, "countryCode");
            agent = b.accountByUserName(countryCode + mobileNo);
            if (agent == null || !"AGENT".equals(agent.userType) || agent == user) {
                throw fail(400, "No agent with mobile number " + mobileNo);
            }
        }
        double amount = amount(str(body, "amount"));
        if (amount > user.winningAmount) {
            throw fail(400, "The amount is more than your withdrawable " + format(user.winningAmount) + " " + user.currency);
        }
        String details = str(body, "transferDetails");
        if (details == null || details.trim().isEmpty()) {
            throw fail(400, "transferDetails is required");
        }
        Transaction t = add("WITHDRAWAL", user, agent, amount, user.currency);
        t.status = "pending";
        t.transferDetails = details;
        return ok(obj("status", "success", "message", "Withdrawal request " + t.transKey + " submitted",
                "transKey", t.transKey));
    }

    /** The agent a request was made to approves it (it is paid from the user's withdrawable winnings) or turns it down. */
    private MockResponse approveDisapprove(Backend.Req req) {
        Backend.Account agent = b.account(req.intPath("id"));
        JsonObject body = req.body();
        Transaction t = null;
        for (Transaction each : transactions) {
            if ("WITHDRAWAL".equals(each.type) && each.transKey.equals(str(body, "transKey"))) {
                t = each;
            }
        }
        if (t == null || t.requestedTo != agent) {
            throw fail(404, "No withdrawal request " + str(body, "transKey") + " to you");
        }
        if (!"pending".equals(t.status)) {
            throw fail(400, "The request is already " + t.status);
        }
        String mode = normal(str(body, "mode"));
        if ("approved".equals(mode)) {
            if (t.amount > t.requestedBy.winningAmount) {
                throw fail(400, t.requestedBy.name + " has only " + format(t.requestedBy.winningAmount) + " "
                        + t.currency + " to withdraw");
            }
            t.requestedBy.winningAmount -= t.amount;
        } else if ("disapproved".equals(mode)) {
            String reason = str(body, "reason");
            if (reason == null || reason.trim().isEmpty()) {
                throw fail(400, "A reason is required");
            }
            t.remarks = reason;
        } else {
            throw fail(400, "Unknown mode: " + str(body, "mode"));
        }
        t.status = mode;
        return ok(obj("status", "success", "message", "Withdrawal request " + t.transKey + " " + mode));
    }

    /**
     * One page, newest first, of the path account's transactions in the list that pass the filters of the
     * body: fromDate/toDate, amountFrom/amountTo, requestedBy (AGENT or ADMIN: who handles it)
     * and status, each left out or empty for no filter.
     */
    private MockResponse page(Backend.Req req, BiPredicate<Backend.Account, Transaction> list) {
        Backend.Account account = b.account(req.intPath("id"));
        JsonObject body = req.body();
        Instant from = time(str(body, "fromDate"));
        Instant to = time(str(body, "toDate"));
        String amountFrom = str(body, "amountFrom");
        String amountTo = str(body, "amountTo");
        double min = amountFrom == null || amountFrom.isEmpty() ? Double.NEGATIVE_INFINITY : number(amountFrom);
        double max = amountTo == null || amountTo.isEmpty() ? Double.POSITIVE_INFINITY : number(amountTo);
        String handler = str(body, "requestedBy");
        String status = normal(str(body, "status"));
        int limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
        int page = body.has("page") ? body.get("page").getAsInt() : 1;
        if (limit < 1 || page < 1) {
            throw fail(400, "limit and page start at 1");
        }
        List<Transaction> found = new ArrayList<>();
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Transaction t = transactions.get(i);
            String handledBy = t.requestedTo == null ? "ADMIN" : t.requestedTo.userType;
            if (list.test(account, t) && (from == null || !t.time.isBefore(from)) && (to == null || !t.time.isAfter(to))
                    && t.amount >= min && t.amount <= max
                    && (handler == null || handler.isEmpty() || handler.equalsIgnoreCase(handledBy))
                    && (status.isEmpty() || status.equals(normal(status(t))))) {
                found.add(t);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            content.add(json(found.get(i)));
        }
        return ok(obj("content", content, "totalElements", found.size(), "number", page - 1, "size", limit));
    }

    private Transaction add(String type, Backend.Account requestedBy, Backend.Account requestedTo, double amount,
                            String currency) {
        Transaction t = new Transaction();
        t.transKey = "TX" + (1000 + transactions.size() + 1);
        t.type = type;
        t.requestedBy = requestedBy;
        t.requestedTo = requestedTo;
        t.amount = amount;
        t.currency = currency;
        t.time = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        transactions.add(t);
        return t;
    }

    /** A top-up's status follows its invoice. */
    private static String status(Transaction t) {
        if (t.invoice != null) {
            return t.invoice.paid ? "success" : "pending";
        }
        return t.status;
    }

    private static JsonObject json(Transaction t) {
        return obj("transKey", t.transKey, "transactionType", t.type, "status", status(t),
                "requestedBy", party(t.requestedBy), "requestedTo", party(t.requestedTo),
                "transferDetails", t.transferDetails, "amount", t.amount, "currency", t.currency,
                "time", TIME.format(t.time.atZone(ZoneOffset.UTC)), "remarks", t.remarks,
                "invoiceId", t.invoice == null ? null : String.valueOf(t.invoice.id),
                "used", t.invoice != null && t.invoice.paid,
                "redirectUrl", t.invoice == null ? null : t.invoice.redirectUrl);
    }

    private static JsonObject party(Backend.Account a) {
        return a == null ? obj("name", "Admin", "userType", "ADMIN")
                : obj("id", a.id, "name", a.name, "userName", a.userName, "userType", a.userType);
    }

    /** A status or mode as compared: lower case without spaces ("In Progress" = "inprogress"). */
    private static String normal(String text) {
        return text == null ? "" : text.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw fail(400, "Invalid amount: " + text);
        }
    }

    /** A positive amount. */
    private static double amount(String text) {
        double amount = number(text);
        if (!(amount > 0)) {
            throw fail(400, "The amount must be more than 0");
        }
        return amount;
    }

    /** The app's "2025-06-14T00:00:00z" form, or null when absent. */
    private static Instant time(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return Instant.parse(text.toUpperCase(Locale.ROOT));
        } catch (DateTimeParseException e) {
            throw fail(400, "Invalid date: " + text);
        }
    }

    private static String format(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
