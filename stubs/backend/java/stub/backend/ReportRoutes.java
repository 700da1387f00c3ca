// Stand-in for the game server's reports: the sites, the six reports built from the orders placed
// (Backend.orders), the draws and the prize packages, filtered as asked, and their PDF/XLS files.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.obj;
import static stub.backend.Backend.objIn;
import static stub.backend.Backend.ok;
import static stub.backend.Backend.str;

final class ReportRoutes {

    /** Bet types as the app sends them, and the report column of each. */
    private static final String[][] COLUMNS = {
            {"B", "big"}, {"S", "small"}, {"4A", "fourA"}, {"4C", "fourC"}, {"4SA", "fourSa"},
            {"4SB", "fourSb"}, {"4SC", "fourSc"}, {"4SD", "fourSd"}, {"4SE", "fourSe"}, {"2A", "twoA"},
            {"2C", "twoC"}, {"3A", "threeA"}, {"3C", "threeC"}, {"DEFAULT", "fiveDsixD"}};

    /** The prize package entry of each prize tier (P1...) of the draw results, 4D apart. */
    private static final String[] TIERS = {"First", "Second", "Third", "Fourth", "Fifth", "Sixth"};
    private static final String[] TIERS_4D = {"First", "Second", "Third", "Starter", "Consolation"};

    private final Backend b;

    ReportRoutes(Backend b) {
        this.b = b;
    }

    void register() {
        b.on("GET", "site/", this::sites);
        report("dailySalesReport", f -> obj("content", page(f, numberRows(f, stakes(f, false), false))));
        report("totalBetReport", f -> {
            List<Stake> stakes = stakes(f, false);
            double total = 0;
            for (Stake s : stakes) {
                total += s.amount();
            }
            return obj("totalBetPlaced", round(total), "report", obj("content", page(f, numberRows(f, stakes, false))));
        });
        report("betNumberRecordReport", f -> obj("content", page(f, numberRows(f, stakes(f, false), true))));
        report("winningResultsReport", f -> obj("content", page(f, winningRows(f))));
        report("resultsReport", f -> obj("content", page(f, resultRows(f))));
        report("profitLossReport", f -> obj("content", page(f, profitLossRows(f))));
        b.on("GET", "reports/download/{name}/{ext}", this::download);
    }

    private interface Report {
        JsonObject answer(Filter f);
    }

    /** The report and its download: the same rows, as JSON or as a file to fetch. */
    private void report(String name, Report report) {
        b.on("POST", "reports/{id}/" + name, req -> ok(report.answer(filter(req))));
        b.on("POST", "reports/{id}/" + name + "Download", req -> {
            Filter f = filter(req);
            String type = str(req.body(), "reportType");
            if (!"pdf".equals(type) && !"xls".equals(type)) {
                throw fail(400, "Unknown report type: " + type);
            }
            JsonObject answer = report.answer(f);
            JsonArray rows = answer.has("report") ? answer.getAsJsonObject("report").getAsJsonArray("content")
                    : answer.getAsJsonArray("content");
            String fileName = name + "-" + f.userId + "-" + (b.files.size() + 1);
            List<List<String>> table = table(rows);
            b.files.put(fileName + "." + type, "pdf".equals(type) ? pdf(name, table) : tsv(table));
            return ok(obj("status", "success", "file", obj("fileName", fileName, "extension", type)));
        });
    }

    private MockResponse sites(Backend.Req req) {
        JsonArray sites = new JsonArray();
        for (JsonElement e : b.data.getAsJsonArray("sites")) {
            sites.add(obj("name", str(e.getAsJsonObject(), "name"), "logo", str(e.getAsJsonObject(), "logo")));
        }
        return ok(sites);
    }

    // ---- filters ----

    private static final class Filter {
        int userId;
        LocalDate from;
        LocalDate to;
        LocalDate drawDate;
        /** A site name, or null for all sites. */
        String site;
        int limit;
        int page;

        boolean within(LocalDate day) {
            return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
        }

        boolean takes(LocalDate drawn, String siteName) {
            return (drawDate == null || drawn.equals(drawDate)) && (site == null || site.equals(siteName));
        }
    }

    /** Body {from?, to? ("yyyy-MM-ddT..."), limit, page, site:{name ("all": every site)}, draw?:{drawDate}}. */
    private Filter filter(Backend.Req req) {
        Backend.Account a = b.pathUser(req, "id");
        JsonObject body = req.body();
        Filter f = new Filter();
        f.userId = a.id;
        f.from = day(str(body, "from"));
        f.to = day(str(body, "to"));
        if (f.from != null && f.to != null && f.from.isAfter(f.to)) {
            throw fail(400, "The start date is after the end date");
        }
        f.drawDate = day(str(objIn(body, "draw"), "drawDate"));
        String site = str(objIn(body, "site"), "name");
        if (site != null && !site.isEmpty() && !"all".equalsIgnoreCase(site)) {
            if (siteId(site) < 0) {
                throw fail(400, "No such site: " + site);
            }
            f.site = site;
        }
        f.limit = body.has("limit") ? body.get("limit").getAsInt() : 10;
        f.page = body.has("page") ? body.get("page").getAsInt() : 1;
        if (f.limit < 1 || f.page < 1) {
            throw fail(400, "Bad page");
        }
        return f;
    }

    private static LocalDate day(String dateTime) {
        if (dateTime == null || dateTime.trim().isEmpty()) {
            return null;
        }
        try {
            return LocalDate.parse(dateTime.length() > 10 ? dateTime.substring(0, 10) : dateTime);
        } catch (DateTimeParseException e) {
            throw fail(400, "Bad date: " + dateTime);
        }
    }

    private static JsonArray page(Filter f, JsonArray rows) {
        JsonArray page = new JsonArray();
        for (int i = (f.page - 1) * f.limit; i < Math.min(rows.size(), f.page * f.limit); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    // ---- placed bets ----

    /**
     * One draw (date, company) that a live bet covers. Each draw of a bet carries an equal part of
     * its sub total, shared between its bet types by their amounts.
     */
    private static final class Stake {
        final PlacedOrder.Bet bet;
        final LocalDate date;
        final String site;

        Stake(PlacedOrder.Bet bet, LocalDate date, String site) {
            this.bet = bet;
            this.date = date;
            this.site = site;
        }

        double amount(String type) {
            double all = 0;
            for (double amount : bet.amounts.values()) {
                all += amount;
            }
            Double amount = bet.amounts.get(type);
            if (amount == null || all == 0) {
                return 0;
            }
            return bet.subTotal * amount / all / (bet.dates.size() * bet.counters.size());
        }

        double amount() {
            double sum = 0;
            for (String type : bet.amounts.keySet()) {
                sum += amount(type);
            }
            return sum;
        }
    }

    /**
     * The draws of the user's live bets that the filters take: the date range applies to the day
     * the order was placed, or with byDrawDate to the draw date.
     */
    private List<Stake> stakes(Filter f, boolean byDrawDate) {
        List<Stake> stakes = new ArrayList<>();
        for (PlacedOrder o : b.orders) {
            if (o.userId != f.userId || (!byDrawDate && !f.within(o.time.toLocalDate()))) {
                continue;
            }
            for (PlacedOrder.Bet bet : o.bets) {
                if (bet.cancelled) {
                    continue;
                }
                for (String date : bet.dates) {
                    LocalDate drawn = LocalDate.parse(date);
                    for (String site : bet.counters) {
                        if (f.takes(drawn, site) && (!byDrawDate || f.within(drawn))) {
                            stakes.add(new Stake(bet, drawn, site));
                        }
                    }
                }
            }
        }
        return stakes;
    }

    /** Amounts per bet type of each number (game and number), or with perBet of each bet. */
    private JsonArray numberRows(Filter f, List<Stake> stakes, boolean perBet) {
        Map<Object, JsonObject> rows = new LinkedHashMap<>();
        Map<Object, double[]> sums = new LinkedHashMap<>();
        for (Stake s : stakes) {
            Object key = perBet ? s.bet : s.bet.game + "/" + s.bet.number;
            if (!rows.containsKey(key)) {
                rows.put(key, obj("game", s.bet.game, "number", s.bet.number));
                sums.put(key, new double[COLUMNS.length]);
            }
            double[] sum = sums.get(key);
            for (int i = 0; i < COLUMNS.length; i++) {
                sum[i] += s.amount(COLUMNS[i][0]);
            }
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<Object, JsonObject> row : rows.entrySet()) {
            double[] sum = sums.get(row.getKey());
            for (int i = 0; i < COLUMNS.length; i++) {
                row.getValue().addProperty(COLUMNS[i][1], money(sum[i]));
            }
            answer.add(row.getValue());
        }
        return answer;
    }

    // ---- draws and prizes ----

    private int siteId(String name) {
        for (JsonElement e : b.data.getAsJsonArray("sites")) {
            if (name.equals(str(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject().get("id").getAsInt();
            }
        }
        return -1;
    }

    private String siteName(int id) {
        return str(DrawRoutes.site(b, id), "name");
    }

    private static LocalDate drawDate(JsonObject draw) {
        JsonArray d = draw.getAsJsonArray("drawDate");
        return LocalDate.of(d.get(0).getAsInt(), d.get(1).getAsInt(), d.get(2).getAsInt());
    }

    /** The draw of this site on this day, or null. */
    private JsonObject draw(String site, LocalDate date) {
        int id = siteId(site);
        for (JsonElement e : b.data.getAsJsonArray("latestDraws")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("site").getAsInt() == id && drawDate(d).equals(date)) {
                return d;
            }
        }
        return null;
    }

    /** The prize package of a result game (D2...D6); a 4D bet of the special types takes FourDS. */
    private JsonObject prizePackage(String game, PlacedOrder.Bet bet) {
        String name;
        switch (game) {
            case "D2":
                name = "TwoDS";
                break;
            case "D3":
                name = "ThreeD";
                break;
            case "D4":
                name = "FourD";
                if (bet != null) {
                    for (String type : bet.amounts.keySet()) {
                        if (type.startsWith("4S") || type.equals("4C")) {
                            name = "FourDS";
                        }
                    }
                }
                break;
            case "D5":
                name = "FiveD";
                break;
            default:
                name = "SixD";
                break;
        }
        JsonObject packages = b.data.getAsJsonObject("prizePackage");
        if (packages == null || !packages.has(name)) {
            throw new IllegalStateException("backend-data.json: no prize package " + name);
        }
        return packages.getAsJsonObject(name);
    }

    private static String tierEntry(String game, String tier) {
        String[] entries = "D4".equals(game) ? TIERS_4D : TIERS;
        int index = Integer.parseInt(tier.substring(1)) - 1;
        return index < entries.length ? entries[index] : tier;
    }

    /** The payout of one bet type per unit staked at this package entry; 0 where it pays nothing. */
    private static double rate(JsonObject pack, String entry, String type) {
        JsonArray labels = pack.getAsJsonArray("Label");
        JsonArray values = pack.getAsJsonArray(entry);
        if (values == null) {
            return 0;
        }
        String label = "B".equals(type) ? "Big" : "S".equals(type) ? "Small" : type;
        for (int i = 1; i < labels.size(); i++) {
            if (labels.get(i).getAsString().equals(label) || ("DEFAULT".equals(type) && labels.size() == 2)) {
                return number(values.get(i).getAsString());
            }
        }
        return 0;
    }

    private static double number(String text) {
        return Double.parseDouble(text.replace("%", "").trim());
    }

    /** The number of distinct digit orders, over which the box modes spread a stake. */
    private static long orders(String digits) {
        long orders = 1;
        int[] counts = new int[10];
        for (int i = 0; i < digits.length(); i++) {
            orders *= i + 1;
            orders /= ++counts[digits.charAt(i) - '0'];
        }
        return orders;
    }

    private static boolean boxed(PlacedOrder.Bet bet) {
        return bet.mode != null && !"NORMAL".equals(bet.mode);
    }

    private static boolean matches(PlacedOrder.Bet bet, String drawn) {
        if (!boxed(bet)) {
            return bet.number.equals(drawn);
        }
        char[] mine = bet.number.toCharArray();
        char[] theirs = drawn.toCharArray();
        Arrays.sort(mine);
        Arrays.sort(theirs);
        return Arrays.equals(mine, theirs);
    }

    /** What one draw of a bet won, one entry per prize tier that pays. */
    private List<JsonObject> wins(Stake s) {
        List<JsonObject> wins = new ArrayList<>();
        JsonObject draw = s.bet.number == null || !s.bet.number.matches("[0-9]+") ? null : draw(s.site, s.date);
        String game = s.bet.number == null ? "" : "D" + s.bet.number.length();
        if (draw == null || !draw.getAsJsonObject("results").has(game)) {
            return wins;
        }
        JsonObject pack = prizePackage(game, s.bet);
        long spread = boxed(s.bet) ? orders(s.bet.number) : 1;
        for (Map.Entry<String, JsonElement> tier : draw.getAsJsonObject("results").getAsJsonObject(game).entrySet()) {
            for (String drawn : tier.getValue().getAsString().split(" ")) {
                if (!matches(s.bet, drawn)) {
                    continue;
                }
                String entry = tierEntry(game, tier.getKey());
                double won = 0;
                for (String type : s.bet.amounts.keySet()) {
                    won += s.amount(type) / spread * rate(pack, entry, type);
                }
                if (won > 0) {
                    wins.add(obj("prize", pack.getAsJsonArray(entry).get(0).getAsString(), "won", won, "draw", draw));
                }
            }
        }
        return wins;
    }

    private JsonObject drawOf(JsonObject draw) {
        return obj("number", draw.get("number").getAsString(), "drawDate", draw.get("drawDate"));
    }

    /** Each prize won by the user's bets in the draws the filters take (the range on the draw date). */
    private JsonArray winningRows(Filter f) {
        JsonArray rows = new JsonArray();
        for (Stake s : stakes(f, true)) {
            for (JsonObject win : wins(s)) {
                rows.add(obj("draw", drawOf(win.getAsJsonObject("draw")), "site", obj("name", s.site),
                        "game", s.bet.game, "number", s.bet.number, "prize", win.get("prize").getAsString(),
                        "betAmount", money(s.amount()), "winningAmount", money(win.get("won").getAsDouble())));
            }
        }
        return rows;
    }

    /** Every prize of every game of the draws the filters take, newest draw first. */
    private JsonArray resultRows(Filter f) {
        List<JsonObject> draws = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("latestDraws")) {
            draws.add(e.getAsJsonObject());
        }
        draws.sort((x, y) -> drawDate(y).compareTo(drawDate(x)));
        JsonArray rows = new JsonArray();
        for (JsonObject d : draws) {
            String site = siteName(d.get("site").getAsInt());
            if (!f.takes(drawDate(d), site) || !f.within(drawDate(d))) {
                continue;
            }
            for (Map.Entry<String, JsonElement> game : d.getAsJsonObject("results").entrySet()) {
                JsonObject pack = prizePackage(game.getKey(), null);
                for (Map.Entry<String, JsonElement> tier : game.getValue().getAsJsonObject().entrySet()) {
                    JsonArray entry = pack.getAsJsonArray(tierEntry(game.getKey(), tier.getKey()));
                    rows.add(obj("site", obj("name", site), "draw", drawOf(d), "game", game.getKey(),
                            "prize", entry == null ? tier.getKey() : entry.get(0).getAsString(),
                            "number", tier.getValue().getAsString()));
                }
            }
        }
        return rows;
    }

    /**
     * One row for the bets the filters take: their total, the commission on it, and winnings plus
     * commission less the total (a win when above 0). No row without bets.
     */
    private JsonArray profitLossRows(Filter f) {
        List<Stake> stakes = stakes(f, false);
        JsonArray rows = new JsonArray();
        if (stakes.isEmpty()) {
            return rows;
        }
        double total = 0;
        double commission = 0;
        double won = 0;
        for (Stake s : stakes) {
            double amount = s.amount();
            total += amount;
            String game = "D" + s.bet.number.length();
            JsonArray rate = game.matches("D[2-6]") ? prizePackage(game, s.bet).getAsJsonArray("Commission") : null;
            commission += rate == null ? 0 : amount * number(rate.get(1).getAsString()) / 100;
            for (JsonObject win : wins(s)) {
                won += win.get("won").getAsDouble();
            }
        }
        double winLoss = won + commission - total;
        rows.add(obj("totalBet", money(total), "commission", money(commission), "isWin", winLoss > 0,
                "winLoss", money(winLoss)));
        return rows;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", round(amount) + 0.0);
    }

    // ---- files ----

    private MockResponse download(Backend.Req req) {
        String ext = req.path("ext");
        // Only report files: the uploaded ID files share Backend.files.
        byte[] file = req.path("name").matches("[A-Za-z]+Report-[0-9]+-[0-9]+") ? b.files.get(req.path("name") + "." + ext) : null;
        if (file == null) {
            throw fail(404, "No such file: " + req.path("name") + "." + ext);
        }
        return new MockResponse()
                .setHeader("Content-Type", "pdf".equals(ext) ? "application/pdf" : "application/vnd.ms-excel")
                .setHeader("Content-Disposition", "attachment; filename=\"" + req.path("name") + "." + ext + "\"")
                .setBody(new Buffer().write(file));
    }

    /** The rows as text cells under a header line; nested objects give their values. */
    private static List<List<String>> table(JsonArray rows) {
        List<List<String>> table = new ArrayList<>();
        for (JsonElement row : rows) {
            List<String> header = new ArrayList<>();
            List<String> cells = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> inner : e.getValue().getAsJsonObject().entrySet()) {
                        header.add(e.getKey() + "." + inner.getKey());
                        cells.add(text(inner.getValue()));
                    }
                } else {
                    header.add(e.getKey());
                    cells.add(text(e.getValue()));
                }
            }
            if (table.isEmpty()) {
                table.add(header);
            }
            table.add(cells);
        }
        return table;
    }

    /** A cell's text; a date given as its parts (year, month, day) reads yyyy-MM-dd. */
    private static String text(JsonElement value) {
        if (value.isJsonArray()) {
            StringBuilder text = new StringBuilder();
            for (JsonElement part : value.getAsJsonArray()) {
                String digits = part.getAsString();
                text.append(text.length() > 0 ? "-" : "").append(digits.length() == 1 ? "0" + digits : digits);
            }
            return text.toString();
        }
        return value.isJsonNull() ? "" : value.getAsString();
    }

    /** Tab-separated cells, which spreadsheet programs open as an XLS download. */
    private static byte[] tsv(List<List<String>> table) {
        StringBuilder text = new StringBuilder();
        for (List<String> row : table) {
            text.append(String.join("\t", row)).append("\r\n");
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A PDF of the report's title and its lines, 60 lines a page, in a fixed-width font. */
    private static byte[] pdf(String title, List<List<String>> table) {
        List<String> lines = new ArrayList<>();
        lines.add(title);
        for (List<String> row : table) {
            lines.add(String.join(" | ", row));
        }
        if (table.isEmpty()) {
            lines.add("No records");
        }
        int pages = (lines.size() + 59) / 60;
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < pages; p++) {
            kids.append(4 + 2 * p).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>");
        for (int p = 0; p < pages; p++) {
            StringBuilder content = new StringBuilder("BT /F1 7 Tf 9 TL 20 810 Td\n");
            for (String line : lines.subList(p * 60, Math.min(lines.size(), p * 60 + 60))) {
                content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                        .append(") Tj T*\n");
            }
            content.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (5 + 2 * p) + " 0 R >>");
            objects.add("<< /Length " + content.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n"
                    + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
