// Stand-in state: one order placed through bet/{userid}/placeBet, kept in Backend.orders as sent.
package stub.backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PlacedOrder {
    public int id;
    public String receiptNo;
    public int userId;
    public String userName;
    public LocalDateTime time;
    public final List<Bet> bets = new ArrayList<>();

    /** One row of the order, as the app sent it. */
    public static final class Bet {
        public int id;
        public String number;
        public String game;
        public String mode;
        public String operation;
        public String remark;
        /** betDetails: bet type (2A, B, 4SB, DEFAULT, ...) to amount. */
        public final Map<String, Double> amounts = new LinkedHashMap<>();
        /** Draw dates, yyyy-MM-dd. */
        public final List<String> dates = new ArrayList<>();
        /** Company (site) names. */
        public final List<String> counters = new ArrayList<>();
        public double subTotal;
        public boolean cancelled;
    }

    /** The sum of the sub totals of the bets not cancelled. */
    public double total() {
        double total = 0;
        for (Bet bet : bets) {
            if (!bet.cancelled) {
                total += bet.subTotal;
            }
        }
        return total;
    }
}
