/*
 * Stand-in for the Deform app's image-generation server, which can't be had here.
 * It renders no AI images: every image it returns is a plain picture computed from the request's own
 * input (a colour derived from the prompt, a blend with the init image, an edge map of the ControlNet
 * input, a real rescale for upscaling), so answers are deterministic and depend on the request.
 * Catalogue data (models, ControlNets, inspirations) comes from stubs/server/data.json, or from the file
 * named by the system property deform.server.data.
 *
 * Start from the project root (Java's single-file launcher):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
 *        stubs/server/com/ixvevia/deform/stubserver/DeformServer.java [port]
 * In tests: DeformServer s = DeformServer.start(0); ... s.baseUrl() ...; s.stop();
 */
package com.ixvevia.deform.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves a fake image-generation API over HTTP, with handle routing every request by method and
 * path. The three generation POSTs compute all their PNGs at once, store them as a Job under a
 * random id in the shared jobs map and answer only that id. The client then polls /generate/check,
 * whose calls advance the job's poll count from waiting through processing to done.
 * /generate/status reads that count without advancing it and, once done, lists URLs that /output/
 * serves from the stored PNGs. Upscaling answers with its image at once, and any HttpError thrown
 * on the way becomes the response status.
 */
public final class DeformServer {
    static { System.setProperty("java.awt.headless", "true"); }

    /** Side of every generated image (text-to-image, image-to-image, ControlNet). */
    static final int SIZE = 256;
    /** Side of the placeholder images served under /images/. */
    static final int ICON = 64;
    /**
     * Cap on the upscaled area, width times height: 4096 * 4096 = 16,777,216 pixels, so a 512x512
     * input may be scaled by up to 8.
     */
    static final int MAX_UPSCALE_PIXELS = 4096 * 4096;

    private static final Gson GSON = new Gson();

    /** One generation job; its images are computed when it is created. */
    private static final class Job {
        /**
         * Name reported with each generation, looked up in the catalogue when the job is created.
         */
        final String model;
        /**
         * Encoded PNGs; index n is served at /output/<id>/n.png.
         */
        final List<byte[]> pngs;
        /**
         * Counts /generate/check calls; it is atomic because handlers run at the same time on pool
         * threads.
         */
        final AtomicInteger polls = new AtomicInteger();
        Job(String model, List<byte[]> pngs) { this.model = model; this.pngs = pngs; }
    }

    /** Thrown to answer with an HTTP error status. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        /**
         * HTTP status that handle sends, with the message as the "error" field.
         */
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    /**
     * Concurrent map, since the cached pool can run several handlers at once against it.
     */
    private final Map<String, Job> jobs = new ConcurrentHashMap<>();

    private DeformServer(int port) throws IOException {
        // Read before the socket is bound, so a missing data file fails with an IOException that
        // start wraps.
        data = loadData();
        // Listens on loopback only; a backlog of 0 lets the system pick its default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        // One context for "/" catches every path; handle does all routing itself.
        server.createContext("/", this::handle);
        // The server is accepting before the constructor returns, which is why start returns only
        // once it is listening.
        server.start();
    }

    /** Starts a server on the given port (0 = any free port) and returns once it is listening. */
    public static DeformServer start(int port) {
        try {
            return new DeformServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The bound port, so after start(0) this reveals the one the system chose.
     */
    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * stop(0) closes without waiting for open exchanges; shutdownNow then interrupts any handler
     * threads still running.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        // Port 8081 unless an argument is given; a non-numeric argument throws
        // NumberFormatException.
        DeformServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println(s.baseUrl());
    }

    private static JsonObject loadData() throws IOException {
        // A relative path resolves against the working directory.
        Path path = Path.of(System.getProperty("deform.server.data", "stubs/server/data.json"));
        return JsonParser.parseString(Files.readString(path)).getAsJsonObject();
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange ex) throws IOException {
        // The exchange is closed after every request, error or not, which ends the response.
        try (ex) {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            // Computed once per request and used for every URL this response builds.
            String base = requestBase(ex);
            try {
                if (method.equals("GET")) {
                    if (path.equals("/ping")) {
                        // Length -1 sends the headers with no body.
                        ex.sendResponseHeaders(200, -1);
                    } else if (path.equals("/model")) {
                        sendJson(ex, 200, absolutize(data.get("models"), base));
                    } else if (path.equals("/controlnet")) {
                        sendJson(ex, 200, absolutize(data.get("controlnet"), base));
                    } else if (path.equals("/inspiration")) {
                        sendJson(ex, 200, absolutize(data.get("inspiration"), base));
                    } else if (path.startsWith("/generate/check/")) {
                        // Each check advances the job one poll; the answer carries no generations.
                        Job job = job(path.substring("/generate/check/".length()));
                        sendJson(ex, 200, status(job, job.polls.incrementAndGet(), false, null, base));
                    } else if (path.startsWith("/generate/status/")) {
                        // Reads the poll count without advancing it, so status alone never
                        // finishes a job; after three checks it lists the generations.
                        String id = path.substring("/generate/status/".length());
                        Job job = job(id);
                        sendJson(ex, 200, status(job, job.polls.get(), true, id, base));
                    } else if (path.startsWith("/output/") && path.endsWith(".png")) {
                        // Strips "/output/" and ".png" and splits the rest: "/output/abc/1.png"
                        // gives ["abc", "1"].
                        String[] parts = path.substring("/output/".length(), path.length() - 4).split("/");
                        Job job = parts.length == 2 ? jobs.get(parts[0]) : null;
                        // n stays -1 for an unknown job or a non-numeric index, and n < 0 is
                        // tested first, so job.pngs is never read when job is null.
                        int n = job == null ? -1 : parseIndex(parts[1]);
                        if (n < 0 || n >= job.pngs.size()) throw new HttpError(404, "no such image");
                        send(ex, 200, "image/png", job.pngs.get(n));
                    } else if (path.startsWith("/images/")) {
                        // Any /images/ path answers; its colour comes from the whole path, so a
                        // path always gets the same icon.
                        send(ex, 200, "image/png", png(plain(ICON, ICON, colour(path, 0))));
                    } else {
                        throw new HttpError(404, "unknown route " + path);
                    }
                } else if (method.equals("POST")) {
                    switch (path) {
                        // These three build every image before replying with the job id; upscale
                        // instead answers with the image itself.
                        case "/generate/text2imageAsync" -> sendId(ex, textToImage(body(ex)));
                        case "/generate/image2imageAsync" -> sendId(ex, imageToImage(body(ex)));
                        case "/generate/controlnet" -> sendId(ex, controlNet(body(ex)));
                        case "/generate/upscale" -> upscale(ex, body(ex));
                        default -> throw new HttpError(404, "unknown route " + path);
                    }
                } else {
                    // Methods other than GET and POST get 404, not 405.
                    throw new HttpError(404, "unknown route " + method + " " + path);
                }
            } catch (RuntimeException e) {
                JsonObject err = new JsonObject();
                err.addProperty("error", e instanceof HttpError ? e.getMessage() : String.valueOf(e));
                sendJson(ex, e instanceof HttpError h ? h.status : 500, err);
            }
        }
    }

    /** Base URL as the client sees it (so an emulator at 10.0.2.2 gets image URLs it can reach). */
    private String requestBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isBlank() ? baseUrl() : "http://" + host + "/";
    }

    /** Deep copy of the catalogue with relative "image"/"images" paths turned into absolute URLs. */
    private static JsonElement absolutize(JsonElement list, String base) {
        // The copy keeps the shared catalogue unchanged, since each request may bring a different
        // base; a missing catalogue key gives null here and a 500 answer.
        JsonArray out = list.deepCopy().getAsJsonArray();
        for (JsonElement e : out) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("image")) o.addProperty("image", url(base, o.get("image").getAsString()));
            if (o.has("images")) {
                JsonArray urls = new JsonArray();
                // A new array replaces the old one in the copied object.
                for (JsonElement i : o.getAsJsonArray("images")) urls.add(url(base, i.getAsString()));
                o.add("images", urls);
            }
        }
        return out;
    }

    private static String url(String base, String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static int parseIndex(String s) {
        // Unparseable text gives -1, which the caller turns into a 404.
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { return -1; }
    }

    private Job job(String id) {
        Job job = jobs.get(id);
        // Unknown ids answer 404 for both check and status.
        if (job == null) throw new HttpError(404, "unknown job " + id);
        return job;
    }

    // ---------------------------------------------------------------- generation

    private String textToImage(JsonObject req) {
        String prompt = prompt(req);
        // Missing checkpointId means 0; it also picks the model name.
        int checkpoint = intOf(req, "checkpointId", 0);
        List<byte[]> pngs = new ArrayList<>();
        // The colour key joins prompt and checkpoint, so "cat" with checkpoint 3 hashes "cat3" and
        // another checkpoint gives another hue; n varies only brightness.
        for (int n = 0; n < batch(req); n++) pngs.add(png(plain(SIZE, SIZE, colour(prompt + checkpoint, n))));
        return addJob(checkpoint, pngs);
    }

    private String imageToImage(JsonObject req) {
        String prompt = prompt(req);
        int checkpoint = intOf(req, "checkpointId", 0);
        // The init image is stretched to SIZE x SIZE whatever its aspect ratio.
        BufferedImage init = scaled(decodeImage(stringOf(req, "initImage"), "initImage"), SIZE, SIZE);
        // Clamped to 0..1, default 0.4: 0 returns the init image and 1 a plain colour.
        float strength = Math.max(0f, Math.min(1f, floatOf(req, "strength", 0.4f)));
        List<byte[]> pngs = new ArrayList<>();
        for (int n = 0; n < batch(req); n++) {
            Color c = colour(prompt + checkpoint, n);
            BufferedImage out = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    Color p = new Color(init.getRGB(x, y));
                    // Per channel: init red 200, colour red 100, strength 0.4 gives 200 * 0.6 +
                    // 100 * 0.4 = 160.
                    out.setRGB(x, y, new Color(
                            blend(p.getRed(), c.getRed(), strength),
                            blend(p.getGreen(), c.getGreen(), strength),
                            blend(p.getBlue(), c.getBlue(), strength)).getRGB());
                }
            }
            pngs.add(png(out));
        }
        return addJob(checkpoint, pngs);
    }

    private String controlNet(JsonObject req) {
        String prompt = prompt(req);
        int checkpoint = intOf(req, "checkpointId", 0);
        // A missing or non-object cn becomes empty, so the next line answers 400 "cn.input_image
        // is missing".
        JsonObject cn = req.has("cn") && req.get("cn").isJsonObject() ? req.getAsJsonObject("cn") : new JsonObject();
        BufferedImage in = scaled(decodeImage(stringOf(cn, "input_image"), "cn.input_image"), SIZE, SIZE);
        String module = stringOf(cn, "module");
        // A missing module becomes "", which takes the inverted branch below.
        module = module == null ? "" : module.toLowerCase();
        int[][] g = new int[SIZE][SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                Color p = new Color(in.getRGB(x, y));
                // Luma with weights 0.299/0.587/0.114 in thousandths, giving 0..255; pure red
                // gives 255 * 299 / 1000 = 76.
                g[y][x] = (p.getRed() * 299 + p.getGreen() * 587 + p.getBlue() * 114) / 1000;
            }
        }
        // The tint comes from the prompt alone, so the checkpoint does not change it.
        Color tint = colour(prompt, 0);
        BufferedImage out = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int rgb;
                if (module.contains("canny")) {
                    // Sobel gradient magnitude: white edges on black
                    int x0 = Math.max(0, x - 1), x1 = Math.min(SIZE - 1, x + 1);
                    int y0 = Math.max(0, y - 1), y1 = Math.min(SIZE - 1, y + 1);
                    int gx = g[y0][x1] + 2 * g[y][x1] + g[y1][x1] - g[y0][x0] - 2 * g[y][x0] - g[y1][x0];
                    int gy = g[y1][x0] + 2 * g[y1][x] + g[y1][x1] - g[y0][x0] - 2 * g[y0][x] - g[y0][x1];
                    // Each gradient can reach 4 * 255 = 1020, so the magnitude is capped at 255.
                    int m = Math.min(255, (int) Math.sqrt(gx * gx + gy * gy));
                    rgb = new Color(m, m, m).getRGB();
                } else {
                    // depth: grayscale tinted by the prompt colour; anything else: inverted and tinted
                    float v = (module.contains("depth") ? g[y][x] : 255 - g[y][x]) / 255f;
                    rgb = new Color((int) (tint.getRed() * v), (int) (tint.getGreen() * v), (int) (tint.getBlue() * v)).getRGB();
                }
                out.setRGB(x, y, rgb);
            }
        }
        // Always one image, whatever batchSize says.
        return addJob(checkpoint, List.of(png(out)));
    }

    private void upscale(HttpExchange ex, JsonObject req) throws IOException {
        // Unlike the other routes the input keeps its own size, so the cap applies to its real
        // dimensions.
        BufferedImage in = decodeImage(stringOf(req, "initImage"), "initImage");
        int scale = intOf(req, "scale", 2);
        // Longs keep width * scale and the area from overflowing int; 1000x800 at scale 4 is 12.8M
        // pixels and passes, at scale 5 it is 20M and is refused, as is any scale below 1.
        long w = (long) in.getWidth() * scale, h = (long) in.getHeight() * scale;
        if (scale < 1 || w * h > MAX_UPSCALE_PIXELS) throw new HttpError(400, "bad scale " + scale);
        JsonObject out = new JsonObject();
        // The PNG goes back base64-encoded in the response; no job is stored.
        out.addProperty("image", Base64.getEncoder().encodeToString(png(scaled(in, (int) w, (int) h))));
        sendJson(ex, 200, out);
    }

    private String addJob(int checkpoint, List<byte[]> pngs) {
        String id = UUID.randomUUID().toString();
        jobs.put(id, new Job(modelName(checkpoint), pngs));
        return id;
    }

    /**
     * Linear search by "id"; each entry needs an int id and a name, and an unknown checkpoint
     * gives "checkpoint-N".
     */
    private String modelName(int checkpoint) {
        for (JsonElement e : data.getAsJsonArray("models")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsInt() == checkpoint) return o.get("name").getAsString();
        }
        return "checkpoint-" + checkpoint;
    }

    /** Poll 1 (or none yet): waiting; poll 2: processing; poll 3 on: done. */
    private static JsonObject status(Job job, int polls, boolean withGenerations, String id, String base) {
        // Polls 0 or 1 answer waiting at queue position 1, poll 2 processing, 3 and later done;
        // wait_time is 3 - polls, so poll 1 shows 2.
        boolean done = polls >= 3;
        JsonObject s = new JsonObject();
        // finished is the job's image count once done, else 0.
        s.addProperty("finished", done ? job.pngs.size() : 0);
        s.addProperty("processing", polls == 2 ? 1 : 0);
        s.addProperty("restarted", 0);
        s.addProperty("waiting", polls <= 1 ? 1 : 0);
        s.addProperty("done", done);
        s.addProperty("faulted", false);
        s.addProperty("wait_time", done ? 0 : 3 - polls);
        s.addProperty("queue_position", polls <= 1 ? 1 : 0);
        s.addProperty("is_possible", true);
        // Generations appear only on the status route and only once done; their URLs use the
        // request's base so the client can reach them.
        if (withGenerations && done) {
            JsonArray gens = new JsonArray();
            for (int n = 0; n < job.pngs.size(); n++) {
                JsonObject g = new JsonObject();
                g.addProperty("img", base + "output/" + id + "/" + n + ".png");
                // Widened to long before abs so a negative hash, even Integer.MIN_VALUE, stays
                // non-negative; the seed is fixed per job id and index and sent as a string.
                g.addProperty("seed", String.valueOf(Math.abs((long) hash(id + n)) % 1_000_000_000L));
                g.addProperty("id", id + "-" + n);
                g.addProperty("censored", false);
                g.addProperty("model", job.model);
                g.addProperty("state", "ok");
                gens.add(g);
            }
            s.add("generations", gens);
        }
        return s;
    }

    // ---------------------------------------------------------------- request helpers

    private static JsonObject body(HttpExchange ex) throws IOException {
        // The whole body is read as UTF-8 before parsing.
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement e;
        try {
            e = JsonParser.parseString(text);
        } catch (RuntimeException bad) {
            // Malformed JSON answers 400 instead of falling through to 500.
            throw new HttpError(400, "bad JSON: " + bad.getMessage());
        }
        // Arrays, strings, numbers and null are refused; only an object passes.
        if (!e.isJsonObject()) throw new HttpError(400, "body must be a JSON object");
        return e.getAsJsonObject();
    }

    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Objects, arrays and JSON null count as absent; a number comes back as its text.
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key, int dflt) {
        try {
            JsonElement e = o.get(key);
            // A non-numeric string such as "batchSize":"x" throws NumberFormatException, turned
            // into 400 below.
            return e == null || !e.isJsonPrimitive() ? dflt : e.getAsInt();
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad number in " + key);
        }
    }

    private static float floatOf(JsonObject o, String key, float dflt) {
        try {
            JsonElement e = o.get(key);
            return e == null || !e.isJsonPrimitive() ? dflt : e.getAsFloat();
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad number in " + key);
        }
    }

    private static String prompt(JsonObject req) {
        String p = stringOf(req, "prompt");
        // Blank prompts are refused as well as missing ones, since every generation hashes the
        // prompt.
        if (p == null || p.isBlank()) throw new HttpError(400, "prompt is missing or blank");
        return p;
    }

    private static int batch(JsonObject req) {
        // Clamped to 1..16: 0 becomes 1 and 40 becomes 16.
        return Math.min(16, Math.max(1, intOf(req, "batchSize", 1)));
    }

    private static BufferedImage decodeImage(String base64, String field) {
        if (base64 == null || base64.isBlank()) throw new HttpError(400, field + " is missing");
        // Drops a data-URL prefix such as "data:image/png;base64," so both forms decode.
        int comma = base64.indexOf("base64,");
        if (comma >= 0) base64 = base64.substring(comma + "base64,".length());
        try {
            // The MIME decoder skips line breaks in the text; ImageIO.read gives null for bytes it
            // cannot read as an image.
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (img == null) throw new HttpError(400, field + " is not an image");
            return img;
        } catch (IllegalArgumentException | IOException e) {
            throw new HttpError(400, field + " is not valid base64 image data");
        }
    }

    // ---------------------------------------------------------------- images

    /** A colour whose hue comes from hash(key); n darkens it a little, so a batch's images differ. */
    private static Color colour(String key, int n) {
        // The low 16 bits of the hash give a hue in [0, 1): 0x8000 gives 0.5.
        float hue = (hash(key) & 0xffff) / 65536f;
        // Brightness is 0.95 - 0.12 * (n % 6), from 0.95 down to 0.35 at n = 5; n = 6 repeats n =
        // 0.
        return Color.getHSBColor(hue, 0.65f, 0.95f - 0.12f * (n % 6));
    }

    private static int hash(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            // The first four digest bytes, big-endian, as an int that may be negative.
            return (d[0] & 0xff) << 24 | (d[1] & 0xff) << 16 | (d[2] & 0xff) << 8 | (d[3] & 0xff);
        } catch (Exception e) {
            // Every Java platform must provide SHA-256, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static int blend(int a, int b, float t) {
        // Linear blend, rounded: t = 0 gives a, t = 1 gives b.
        return Math.round(a * (1 - t) + b * t);
    }

    private static BufferedImage plain(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return img;
    }

    private static BufferedImage scaled(BufferedImage in, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        // Bilinear stretch to exactly w x h; the RGB target starts black, so transparent input
        // pixels come out dark.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(in, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            // Writing to memory, any IOException is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
    }

    // ---------------------------------------------------------------- responses

    private static void sendId(HttpExchange ex, String id) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        sendJson(ex, 200, o);
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Length 0 would mean a chunked body, so an empty body is sent as -1 instead.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
