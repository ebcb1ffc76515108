/*
 * Stand-in for the course API server, the maker's, which can't be had here. It answers the home
 * page's two calls from catalogue.tsv beside it and serves a plain one-colour placeholder picture
 * for each image URL it hands out. Run from the project folder: java stubs/server/CourseServer.java PORT
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class CourseServer {
    static List<String[]> rows = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(Paths.get("stubs/server/catalogue.tsv"))) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                rows.add(line.split("\t", -1));
            }
        }
        // Ads first, as listed, then the courses by buyers, highest first.
        rows.sort(Comparator.comparingInt((String[] row) -> row[0].equals("ad") ? Integer.MIN_VALUE : -Integer.parseInt(row[6])));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/mobile/home", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
            }
            // The full call names any subject and gets every course; the indexed call's index is
            // the subject whose courses it gets.
            boolean indexed = exchange.getRequestURI().getPath().endsWith("/index");
            String subject = query.get(indexed ? "index" : "subject_id");
            String picUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
            String body = subject == null ? "{\"code\":1,\"msg\":\"请选择科目\"}"
                    : "{\"code\":0,\"data\":" + home(indexed ? subject : null, picUrl) + "}";
            send(exchange, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> {
            BufferedImage image = new BufferedImage(480, 240, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(Color.getHSBColor((exchange.getRequestURI().getPath().hashCode() & 0xFF) / 255f, 0.5f, 0.9f));
            graphics.fillRect(0, 0, 480, 240);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(exchange, "image/png", png.toByteArray());
        });
        server.start();
        System.out.println("course server on port " + args[0]);
    }

    // Ads as listed; frees the free courses, temais those below their original price, hots all.
    static String home(String subject, String picUrl) {
        List<String> ads = new ArrayList<>(), frees = new ArrayList<>(), temais = new ArrayList<>(), hots = new ArrayList<>();
        for (String[] r : rows) {
            if (r[0].equals("ad")) {
                ads.add(json("id", r[1], "title", r[2], "type", r[3], "linkurl", r[4], "img", picUrl + "ad" + r[1]));
            } else if (subject == null || subject.equals(r[2])) {
                String pic = picUrl + r[1];
                if (Double.parseDouble(r[4]) == 0) {
                    frees.add(json("id", r[1], "pl_id", r[10], "title", r[3], "img", pic, "islearning", r[6], "favourable", r[7]));
                } else if (Double.parseDouble(r[4]) < Double.parseDouble(r[5])) {
                    temais.add(json("id", r[1], "title", r[3], "price", r[4], "yprice", r[5], "pic_url", pic));
                }
                hots.add(json("id", r[1], "sid", r[2], "title", r[3], "price", r[4], "yprice", r[5], "pic_url", pic,
                        "buyers", r[6], "q_num", r[8], "total_videos", r[9]));
            }
        }
        return "{\"ads\":" + ads + ",\"frees\":" + frees + ",\"temais\":" + temais + ",\"hots\":" + hots + "}";
    }

    static String json(String... keysAndValues) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String value = keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"");
            out.append(i == 0 ? "\"" : ",\"").append(keysAndValues[i]).append("\":\"").append(value).append('"');
        }
        return out.append('}').toString();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
