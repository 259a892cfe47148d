// Stand-in for the lottery's results server, which can't be had here: a small HTTP server on the
// JDK's own com.sun.net.httpserver that serves the draws and prize lines of a plain data file as
// the OData JSON the app reads ({"value":[...]}).
// Run: java stubs/ResultsServer.java PORT stubs/results.txt
// Data file: tab-separated lines "draw ID TYPE DATE SERIAL" and "prize ID DRAW-ID NUMBER PRIZE";
// empty lines and lines starting with # are skipped.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultsServer {
    private static final String[] DRAW_FIELDS = {"LotteryEventID", "LotteryType", "dateEthiopian", "lotterySerialNumber"};
    private static final String[] PRIZE_FIELDS = {"jackpotId", "LotteryEventId", "number", "prize"};
    private static final Pattern DRAW_PRIZES = Pattern.compile("/odata/LotteryEvents\\(([^)]*)\\)/Jackpots");

    private final List<String[]> draws = new ArrayList<>();
    private final List<String[]> prizes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        ResultsServer results = new ResultsServer();
        for (String line : Files.readAllLines(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t");
            List<String[]> table = cells[0].equals("draw") ? results.draws : results.prizes;
            table.add(Arrays.copyOfRange(cells, 1, 5));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", results::handle);
        server.start();
        System.out.println("Results server on http://127.0.0.1:" + args[0] + "/ with " + results.draws.size()
                + " draws and " + results.prizes.size() + " prize lines");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher drawPrizes = DRAW_PRIZES.matcher(path);
        String body = null;
        if (!exchange.getRequestMethod().equals("GET")) {
            // only GET is served: anything else is not found
        } else if (path.equals("/odata/LotteryEvents")) {
            body = json(draws, DRAW_FIELDS, null);
        } else if (path.equals("/odata/Jackpots")) {
            body = json(prizes, PRIZE_FIELDS, null);
        } else if (drawPrizes.matches()) {
            body = json(prizes, PRIZE_FIELDS, drawPrizes.group(1));
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The rows as {"value":[...]}, only those whose second cell is drawId when one is given. */
    private static String json(List<String[]> rows, String[] fields, String drawId) {
        StringBuilder out = new StringBuilder("{\"value\":[");
        String separator = "";
        for (String[] row : rows) {
            if (drawId != null && !row[1].equals(drawId)) {
                continue;
            }
            out.append(separator).append('{');
            for (int i = 0; i < fields.length; i++) {
                out.append(i == 0 ? "" : ",").append('"').append(fields[i]).append("\":\"")
                        .append(row[i].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            out.append('}');
            separator = ",";
        }
        return out.append("]}").toString();
    }
}
