import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the draw server, which cannot be had here. Run: java stubs/server/LottoServer.java PORT
 * GET /lotto/N answers round N as JSON: the draw (seeded by N, six distinct numbers of 1..45 in
 * ascending order and a bonus), the total sales, for each rank 1..5 the winners, the amount per
 * winner and the rank's total, and a one-line winner detail. It answers 404 for N below 1 and for
 * a round whose draw (2002-12-07 20:45, a week a round) has not come.
 */
public class LottoServer {
    static final LocalDateTime FIRST_DRAW = LocalDateTime.of(2002, 12, 7, 20, 45);
    // one winner of rank r in this many tickets
    static final long[] ODDS = {8145060, 1357510, 35724, 733, 45};

    public static void main(String[] args) throws IOException {
        // without it every answer waits some 40 ms for the client's delayed acknowledgement
        System.setProperty("sun.net.httpserver.nodelay", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/lotto/", LottoServer::handle);
        server.start();
        System.out.println("draw server on http://127.0.0.1:" + args[0] + "/lotto/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String body = null;
        try {
            int round = Integer.parseInt(exchange.getRequestURI().getPath().substring("/lotto/".length()));
            if (round >= 1 && !FIRST_DRAW.plusWeeks(round - 1).isAfter(LocalDateTime.now())) {
                body = draw(round);
            }
        } catch (NumberFormatException e) {
            body = null;
        }
        byte[] bytes = (body == null ? "{\"error\":\"no such round\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String draw(int round) {
        Random random = new Random(round);
        List<Integer> balls = new ArrayList<>();
        for (int n = 1; n <= 45; n++) {
            balls.add(n);
        }
        Collections.shuffle(balls, random);
        List<Integer> numbers = new ArrayList<>(balls.subList(0, 6));
        Collections.sort(numbers);

        long totalSell = (50 + random.nextInt(70)) * 1_000_000_000L;
        long tickets = totalSell / 1000;
        long[] winners = new long[5];
        for (int r = 0; r < 5; r++) {
            winners[r] = Math.round(tickets / (double) ODDS[r] * (0.6 + 0.8 * random.nextDouble()));
        }
        long[] amount = new long[5];
        amount[3] = 50_000;
        amount[4] = 5_000;
        // ranks 1..3 share what is left of half the sales: 75%, 12.5% and 12.5%
        long rest = Math.max(0, totalSell / 2 - winners[3] * amount[3] - winners[4] * amount[4]);
        double[] shares = {0.75, 0.125, 0.125};
        for (int r = 0; r < 3; r++) {
            amount[r] = winners[r] == 0 ? 0 : (long) (rest * shares[r]) / winners[r];
        }

        StringBuilder json = new StringBuilder();
        json.append("{\"no\":").append(round).append(",\"numbers\":").append(numbers)
                .append(",\"bonus\":").append(balls.get(6)).append(",\"totalSell\":").append(totalSell).append(",\"ranks\":[");
        for (int r = 0; r < 5; r++) {
            json.append(r == 0 ? "" : ",").append("{\"rank\":").append(r + 1).append(",\"winners\":").append(winners[r])
                    .append(",\"amount\":").append(amount[r]).append(",\"total\":").append(amount[r] * winners[r]).append("}");
        }
        long automatic = winners[0] == 0 ? 0 : random.nextInt((int) winners[0] + 1);
        json.append("],\"detail\":\"1등 ").append(winners[0]).append("명 (자동 ").append(automatic)
                .append(", 수동 ").append(winners[0] - automatic).append(")\"}");
        return json.toString();
    }
}
