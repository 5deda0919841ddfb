// Stands in for the registration server, which can't be had here. It answers the app's POST to
// /GetStatus from the registrations in stubs/registrations.csv, on the port that app_url names.
// Start it from the project's root: java stubs/StatusServer.java
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StatusServer {

    public static void main(String[] args) throws Exception {
        // The first line names the keys of each record's JSON object; RegiNo comes first.
        List<String> lines = Files.readAllLines(Paths.get("stubs", "registrations.csv"), UTF_8);
        String[] keys = lines.get(0).split(",");
        Map<String, String> records = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split(",");
            StringBuilder json = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                json.append(i == 0 ? "{" : ",").append(quote(keys[i])).append(':').append(quote(values[i]));
            }
            records.put(values[0], json.append('}').toString());
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8089), 0);
        server.createContext("/GetStatus", exchange -> {
            String regiNo = "";
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2 && URLDecoder.decode(field[0], UTF_8).equals("RegiNo")) {
                    regiNo = URLDecoder.decode(field[1], UTF_8);
                }
            }
            String record = records.get(regiNo);
            String reply = record != null
                    ? "{\"status\":\"1\",\"Error\":\"\",\"List\":[" + record + "]}"
                    : "{\"status\":\"0\",\"Error\":" + quote("No registration found for " + regiNo) + "}";
            byte[] body = reply.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Registration server stand-in on http://localhost:8089/");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
