// Stand-in for the app's API server (the NetCfg.domainUrl host, which can't be had): a small HTTP server on
// 127.0.0.1 that answers the endpoints NetManager and NetCfg call from the data files in stubs/server/api/, serves
// the files those answers point at, and keeps what is posted (feedback, uploaded logs) in a folder.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;
import org.apache.commons.io.IOUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Envelope {"code","msg","data"}; code {@link #SUCCESS} (YCResponseParser's success code) or {@link #NOT_FOUND}
 * for an unknown id, key or marking. "{base}" in the data files becomes {@link #getBaseUrl()}. The served files
 * are built at start: the firmware image and the APK named by firmware.json and app_version.json, and per dial
 * of dials.json "dial/dial_&lt;id&gt;.7z" (holding "Clock&lt;code without 0x&gt;.bin") and "dial/cover_&lt;id&gt;.png".
 * Posts land in the posted folder as "&lt;feedback|upload&gt;-&lt;n&gt;.json" (the form fields) plus
 * "&lt;kind&gt;-&lt;n&gt;-&lt;file name&gt;" for an attached file.
 */
public class StandInApiServer {
    public static final int SUCCESS = 200;
    public static final int NOT_FOUND = 1004;
    private static final String DATA = "/stubs/server/api/";

    private final File postedDir;
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicInteger posts = new AtomicInteger();
    private HttpServer server;
    private String baseUrl;

    public StandInApiServer(File postedDir) {
        this.postedDir = postedDir;
    }

    /** Binds an ephemeral port on 127.0.0.1, builds the served files and starts answering. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        postedDir.mkdirs();
        buildFiles();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** For NetCfg.domainUrl. */
    public String getBaseUrl() {
        return baseUrl;
    }

    public File getPostedDir() {
        return postedDir;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            switch (ex.getRequestURI().getPath()) {
                case "/weather/onecall.html":
                    json(ex, SUCCESS, data("weather.json"));
                    break;
                case "/api/firmware/getNewVersion.html":
                    json(ex, SUCCESS, data("firmware.json"));
                    break;
                case "/api/clockDial/types.html":
                    json(ex, SUCCESS, data("dial_types.json"));
                    break;
                case "/api/clockDial/page.html":
                    json(ex, SUCCESS, dialPage(query.get("typeId")));
                    break;
                case "/api/clockDial/getDownUrl.html":
                    String archive = "dial/dial_" + query.get("id") + ".7z";
                    json(ex, files.containsKey(archive) ? SUCCESS : NOT_FOUND,
                            files.containsKey(archive) ? new JsonPrimitive(baseUrl + "/files/" + archive) : null);
                    break;
                case "/api/appVersion/getByMarking.html":
                    byKey(ex, data("app_version.json"), query.get("marking"));
                    break;
                case "/api/helpCenter/types.html":
                    json(ex, SUCCESS, data("help_types.json"));
                    break;
                case "/api/helpCenter/answers.html":
                    byKey(ex, data("help_answers.json"), query.get("id"));
                    break;
                case "/api/fileConfig/getByKey.html":
                    String text = page(query.get("key"));
                    json(ex, text == null ? NOT_FOUND : SUCCESS, text == null ? null : new JsonPrimitive(text));
                    break;
                case "/api/fileConfig/getByKey":
                    String html = page(query.get("key"));
                    reply(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "<h3>404</h3>" : html).getBytes(UTF_8));
                    break;
                case "/api/opinion/submit.html":
                    keep(ex, "feedback");
                    break;
                case "/upload/upload.html":
                    keep(ex, "upload");
                    break;
                default:
                    byte[] file = files.get(ex.getRequestURI().getPath().replaceFirst("^/files/", ""));
                    if (file != null) {
                        reply(ex, 200, "application/octet-stream", file);
                    } else {
                        reply(ex, 404, "text/plain", "not found".getBytes(UTF_8));
                    }
            }
        } finally {
            ex.close();
        }
    }

    private JsonElement dialPage(String typeId) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement element : data("dials.json").getAsJsonArray()) {
            JsonObject dial = element.getAsJsonObject();
            if (typeId == null || typeId.isEmpty() || dial.getAsJsonArray("typeIds").contains(new JsonPrimitive(typeId))) {
                String id = dial.get("id").getAsString();
                dial.addProperty("cover", baseUrl + "/files/dial/cover_" + id + ".png");
                dial.addProperty("total", String.valueOf(files.get("dial/dial_" + id + ".7z").length));
                list.add(dial);
            }
        }
        JsonObject page = new JsonObject();
        page.add("data", list);
        return page;
    }

    private void byKey(HttpExchange ex, JsonElement map, String key) throws IOException {
        JsonElement value = key == null ? null : map.getAsJsonObject().get(key);
        json(ex, value == null ? NOT_FOUND : SUCCESS, value);
    }

    /** Keeps the form fields and an attached file of a post, and answers success. */
    private void keep(HttpExchange ex, String kind) throws IOException {
        String name = kind + "-" + posts.incrementAndGet();
        byte[] body = IOUtils.toByteArray(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject record = new JsonObject();
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                byte[] value = part.substring(headEnd + 4, part.length() - 2).getBytes(ISO_8859_1);
                String fileName = attr(head, "filename");
                if (fileName == null) {
                    record.addProperty(attr(head, "name"), new String(value, UTF_8));
                } else {
                    File file = new File(postedDir, name + "-" + fileName);
                    Files.write(file.toPath(), value);
                    record.addProperty(attr(head, "name"), file.getName());
                }
            }
        } else {
            for (Map.Entry<String, String> field : form(new String(body, UTF_8)).entrySet()) {
                record.addProperty(field.getKey(), field.getValue());
            }
        }
        Files.write(new File(postedDir, name + ".json").toPath(), record.toString().getBytes(UTF_8));
        json(ex, SUCCESS, null);
    }

    private void buildFiles() throws IOException {
        String firmware = data("firmware.json").getAsJsonObject().get("updatePackageUrl").getAsString();
        files.put(fileKey(firmware), filler("FIRMWARE " + firmware, 64 * 1024));
        for (Map.Entry<String, JsonElement> app : data("app_version.json").getAsJsonObject().entrySet()) {
            String url = app.getValue().getAsJsonObject().get("updatePackageUrl").getAsString();
            files.put(fileKey(url), apk(app.getKey()));
        }
        for (JsonElement element : data("dials.json").getAsJsonArray()) {
            String id = element.getAsJsonObject().get("id").getAsString();
            String code = element.getAsJsonObject().get("code").getAsString().replace("0x", "");
            files.put("dial/dial_" + id + ".7z", sevenZ("Clock" + code + ".bin", filler("CLOCK " + code, 16 * 1024)));
            files.put("dial/cover_" + id + ".png", cover(code.hashCode()));
        }
    }

    private String fileKey(String url) {
        return url.substring((baseUrl + "/files/").length());
    }

    /** The head, then seeded random bytes up to size (so an archive keeps about that size). */
    private static byte[] filler(String head, int size) {
        byte[] bytes = new byte[size];
        new Random(head.hashCode()).nextBytes(bytes);
        System.arraycopy(head.getBytes(UTF_8), 0, bytes, 0, head.getBytes(UTF_8).length);
        return bytes;
    }

    private static byte[] apk(String packageName) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + packageName + "\"/>").getBytes(UTF_8));
        }
        return out.toByteArray();
    }

    private static byte[] sevenZ(String name, byte[] content) throws IOException {
        SeekableInMemoryByteChannel channel = new SeekableInMemoryByteChannel();
        try (SevenZOutputFile out = new SevenZOutputFile(channel)) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName(name);
            entry.setSize(content.length);
            out.putArchiveEntry(entry);
            out.write(content);
            out.closeArchiveEntry();
            out.finish();
            return Arrays.copyOf(channel.array(), (int) channel.size());
        }
    }

    private static byte[] cover(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillOval(10, 10, 100, 100);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private JsonElement data(String name) throws IOException {
        try (InputStream in = StandInApiServer.class.getResourceAsStream(DATA + name)) {
            return JsonParser.parseString(IOUtils.toString(in, UTF_8).replace("{base}", baseUrl));
        }
    }

    private static String page(String key) throws IOException {
        if (key == null || !key.matches("\\w+")) return null;
        try (InputStream in = StandInApiServer.class.getResourceAsStream(DATA + "pages/" + key + ".html")) {
            return in == null ? null : IOUtils.toString(in, UTF_8);
        }
    }

    private static void json(HttpExchange ex, int code, JsonElement data) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", code == SUCCESS ? "success" : "not found");
        envelope.add("data", data);
        reply(ex, 200, "application/json; charset=utf-8", envelope.toString().getBytes(UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }
}
