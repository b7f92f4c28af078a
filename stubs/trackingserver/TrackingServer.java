/*
 * Stand-in for the tracking server, which can't be had here: an HTTP server on loopback answering
 * the app's two calls from the vehicles and timed reports in stubs/tracking-data.json (status 1
 * running, 2 idling, 3 stopped, 4 not working). Replies are
 * {"ResultStatus": {"StatusMessage": ...}, "Result": ...}.
 *   /vehicles?partnerid=P: the partner's vehicles, each with its latest report as lastLocation.
 *   /history?partnerid=P&deviceid=D&from=F&to=T: whole minutes running (rd), idling (id), stopped
 *     (sd) and with AC on (acDuration) from the reports in the window, each lasting until the next
 *     one or the window's end; NO DATA when the window holds no report.
 */
package trackingserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class TrackingServer {

    static class Report {
        String dateTime;
        int status;
        boolean ac;
    }

    static class Vehicle {
        String deviceID;
        String displayName;
        int vehicletype;
        List<Report> reports;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Gson gson = new Gson();
    private final Map<String, List<Vehicle>> partners;
    private final HttpServer server;

    public TrackingServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/tracking-data.json"))) {
            partners = gson.fromJson(reader, new TypeToken<Map<String, List<Vehicle>>>() {}.getType());
        }
        for (List<Vehicle> vehicles : partners.values()) {
            vehicles.forEach(vehicle -> vehicle.reports.sort(Comparator.comparing(report -> report.dateTime)));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve("/vehicles", this::vehicles);
        serve("/history", this::history);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(String path, Function<Map<String, String>, Object> answer) {
        server.createContext(path, exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(nameValue[0], URLDecoder.decode(nameValue[nameValue.length - 1], StandardCharsets.UTF_8));
            }
            Object reply;
            try {
                reply = answer.apply(query);
            } catch (RuntimeException e) {
                reply = reply("FAILURE", e.toString());
            }
            byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Object reply(String status, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("ResultStatus", Collections.singletonMap("StatusMessage", status));
        reply.put("Result", result);
        return reply;
    }

    private List<Vehicle> partner(Map<String, String> query) {
        return partners.getOrDefault(query.get("partnerid"), Collections.emptyList());
    }

    private Object vehicles(Map<String, String> query) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Vehicle vehicle : partner(query)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("deviceID", vehicle.deviceID);
            row.put("displayName", vehicle.displayName);
            row.put("vehicletype", vehicle.vehicletype);
            if (!vehicle.reports.isEmpty()) {
                row.put("lastLocation", vehicle.reports.get(vehicle.reports.size() - 1));
            }
            result.add(row);
        }
        return reply("SUCCESS", result);
    }

    private Object history(Map<String, String> query) {
        LocalDateTime from = LocalDateTime.parse(query.get("from"), TIME);
        LocalDateTime to = LocalDateTime.parse(query.get("to"), TIME);
        List<Report> window = new ArrayList<>();
        for (Vehicle vehicle : partner(query)) {
            if (!vehicle.deviceID.equals(query.get("deviceid"))) {
                continue;
            }
            for (Report report : vehicle.reports) {
                LocalDateTime time = LocalDateTime.parse(report.dateTime, TIME);
                if (!time.isBefore(from) && !time.isAfter(to)) {
                    window.add(report);
                }
            }
        }
        if (window.isEmpty()) {
            return reply("NO DATA", null);
        }
        long[] seconds = new long[5];
        long acSeconds = 0;
        for (int i = 0; i < window.size(); i++) {
            LocalDateTime end = i + 1 < window.size() ? LocalDateTime.parse(window.get(i + 1).dateTime, TIME) : to;
            long length = Duration.between(LocalDateTime.parse(window.get(i).dateTime, TIME), end).getSeconds();
            seconds[window.get(i).status] += length;
            acSeconds += window.get(i).ac ? length : 0;
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("rd", seconds[1] / 60);
        result.put("id", seconds[2] / 60);
        result.put("sd", seconds[3] / 60);
        result.put("acDuration", acSeconds / 60);
        return reply("SUCCESS", result);
    }
}
