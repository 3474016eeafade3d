// Stand-in for the backend server of the nursing-care module: answers NurseApi, HtNurseApi and the
// FileApi upload on loopback from state it loads from stubs/server-data.json and changes.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class StubServer {
    private static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern API = Pattern.compile("/[^/]+/(?:nursing-care|health-zryh)/api/v1/(.+)");
    private static final List<String> DOCTOR_FIELDS = Arrays.asList("doctorId", "doctorName", "doctorDeptId",
            "doctorDeptName", "profession", "doctorHeadPortrait", "doctorOrganId", "doctorOrganName", "doctorOpinionStatus");
    private static final Map<Integer, String> STATUS = Map.of(5, "待审核", 10, "待服务", 15, "服务中", 20, "已完成",
            25, "已取消", 30, "已退款");

    private final HttpServer http;
    private final String base;
    private final Map<String, JsonObject> patients = new HashMap<>();
    private final Map<String, JsonObject> appointments = new LinkedHashMap<>();
    private final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> junk = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long seq = 400;
    private String msg;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://localhost:" + getPort() + "/";
        load();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = a free one) with a fresh copy of stubs/server-data.json. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Stub server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The appointment as the server now holds it (without the patient's fields), or null. */
    public synchronized JsonObject appointment(String viewId) {
        JsonObject a = appointments.get(viewId);
        return a == null ? null : a.deepCopy();
    }

    public synchronized JsonObject offlineOrder(long id) {
        JsonObject o = orders.get(id);
        return o == null ? null : o.deepCopy();
    }

    public synchronized List<JsonObject> wasteRecords(String appointmentId) {
        return junk.stream().filter(j -> appointmentId.equals(str(j, "appointmentId"))).map(JsonObject::deepCopy)
                .collect(Collectors.toList());
    }

    private void load() throws IOException {
        LocalDate today = LocalDate.now();
        String text = Files.readString(Path.of("stubs/server-data.json"), StandardCharsets.UTF_8).replace("{base}", base)
                .replace("@now", LocalDateTime.now().minusHours(1).format(MIN));
        text = Pattern.compile("@(-?\\d+)").matcher(text).replaceAll(r -> today.plusDays(Integer.parseInt(r.group(1))).toString());
        JsonObject d = JsonParser.parseString(text).getAsJsonObject();
        JsonObject doctor = d.getAsJsonObject("doctor");
        for (JsonElement e : d.getAsJsonArray("patients")) {
            patients.put(str(e.getAsJsonObject(), "patientId"), e.getAsJsonObject());
        }
        for (JsonElement e : d.getAsJsonArray("appointments")) {
            JsonObject a = e.getAsJsonObject();
            if (!a.has("appointmentCommunicate")) a.addProperty("appointmentCommunicate", 0);
            if (str(doctor, "doctorId").equals(str(a, "doctorId")) && !a.has("doctorName")) a.add("doctorName", doctor.get("doctorName"));
            appointments.put(str(a, "appointmentViewId"), a);
        }
        for (JsonElement e : d.getAsJsonArray("offlineOrders")) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new String[]{"serviceStartTime", "serviceEndTime"}) {
                if (o.has(k)) o.addProperty(k, LocalDateTime.parse(str(o, k), MIN).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            orders.put(o.get("offlineServiceOrderId").getAsLong(), o);
        }
        d.getAsJsonArray("junk").forEach(e -> junk.add(e.getAsJsonObject()));
        d.getAsJsonObject("files").entrySet().forEach(f -> files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString())));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        JsonObject env = new JsonObject();
        msg = "操作成功";
        int code = 200;
        Object data;
        try {
            if (path.contains("/files/")) {
                byte[] file = files.get(path.substring(path.lastIndexOf("/files/") + 7));
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                if (file != null) ex.getResponseBody().write(file);
                ex.close();
                return;
            }
            if (path.endsWith("/file/upload")) {
                data = upload(ex.getRequestHeaders().getFirst("Content-Type"), in);
            } else {
                Matcher m = API.matcher(path);
                if (!m.matches()) throw new Fail(404, "接口不存在");
                String body = new String(in, StandardCharsets.UTF_8).trim();
                JsonObject b = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                String query = ex.getRequestURI().getRawQuery();
                for (String kv : query == null ? new String[0] : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    b.addProperty(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length < 2 ? "" : URLDecoder.decode(p[1], StandardCharsets.UTF_8));
                }
                data = api(m.group(1), b);
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            data = null;
        } catch (RuntimeException e) {
            code = 400;
            msg = "请求参数错误：" + e.getMessage();
            data = null;
        }
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data == null ? null : data instanceof JsonElement ? (JsonElement) data : json(data));
        byte[] out = env.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static JsonElement json(Object o) {
        if (o instanceof List) {
            JsonArray a = new JsonArray();
            for (Object e : (List<?>) o) a.add(e instanceof JsonElement ? (JsonElement) e : new JsonPrimitive(e.toString()));
            return a;
        }
        return o instanceof Number ? new JsonPrimitive((Number) o) : new JsonPrimitive(o.toString());
    }

    private Object api(String p, JsonObject b) {
        switch (p) {
            // Ht appointments (nursing-care)
            case "appointment/app/appointmentCompetitionList":
                return page(appointments.values().stream().filter(a -> !a.has("doctorId")), b);
            case "appointment/app/appointmentServerList": {
                String day = need(b, "appointmentTime");
                List<JsonObject> mine = mine(b);
                JsonObject r = new JsonObject();
                r.addProperty("appointmentAuditNum", mine.stream().filter(a -> status(a) == 5).count());
                r.addProperty("appointmentServerNum", mine.stream().filter(a -> status(a) == 10).count());
                r.add("appointmentServerListDtoList", json(page(mine.stream().filter(a -> str(a, "appointmentTime").startsWith(day)), b)));
                return r;
            }
            case "appointment/app/appointmentServerDate": {
                String month = need(b, "appointmentYearMonth");
                return mine(b).stream().map(a -> str(a, "appointmentTime").substring(0, 10)).filter(s -> s.startsWith(month))
                        .distinct().sorted().collect(Collectors.toList());
            }
            case "appointment/app/appointmentDetail":
                return view(appointment(b, "viewId"), b);
            case "appointment/app/appointmentConditionList":
                return mine(b).stream().filter(a -> !b.has("appointmentStatus") || b.get("appointmentStatus").getAsInt() == status(a))
                        .map(a -> view(a, b)).collect(Collectors.toList());
            case "appointment/doctor/rob/appointment": {
                JsonObject a = appointment(b, "appointmentViewId");
                need(b, "doctorId");
                if (a.has("doctorId")) throw new Fail(400, "该预约已被抢");
                for (String k : DOCTOR_FIELDS) if (b.has(k)) a.add(k, b.get(k));
                a.addProperty("doctorId", str(b, "doctorId"));
                a.addProperty("doctorOpinionStatus", 0);
                return "抢单成功";
            }
            case "appointment/doctor/rob/doctorUpdateOpinion": {
                JsonObject a = appointment(b, "appointmentViewId");
                if ("1".equals(need(b, "doctorOpinion"))) {
                    a.addProperty("doctorOpinionStatus", 1);
                    if (status(a) == 5) a.addProperty("appointmentStatus", 10);
                } else {
                    a.addProperty("doctorOpinionReason", str(b, "doctorOpinionReason"));
                    toHall(a);
                }
                return null;
            }
            case "appointment/doctor/not/audit/appointment":
                toHall(appointment(b, "appointmentViewId"));
                return null;
            case "appointment/doctor/audit/appointment":
                move(appointment(b, "appointmentViewId"), 5, 10);
                return null;
            case "appointment/app/appointmentBeginServer": {
                JsonObject a = appointment(b, "appointmentViewId");
                move(a, 10, 15);
                a.addProperty("appointmentServerBeginTime", LocalDateTime.now().format(SEC));
                return "开始服务成功";
            }
            case "appointment/app/appointmentEndServer": {
                JsonObject a = appointment(b, "appointmentViewId");
                move(a, 15, 20);
                saveInfo(a, b);
                a.addProperty("appointmentServerEndTime", LocalDateTime.now().format(SEC));
                return "服务已结束";
            }
            case "appointment/app/saveAppointmentInfo":
                saveInfo(appointment(b, "appointmentViewId"), b);
                return null;
            case "appointment/doctor/is/communication":
                appointment(b, "appointmentViewId").addProperty("appointmentCommunicate", Integer.parseInt(need(b, "communicate")));
                return "操作成功";
            case "nursing-evaluation/addEvaluation": {
                JsonObject e = evaluation(b);
                e.addProperty("evaluation", need(b, "evaluation"));
                e.addProperty("serviceFlag", Integer.parseInt(need(b, "serviceFlag")));
                return null;
            }
            case "nursing-evaluation/addRecord":
                evaluation(b).addProperty("processRecord", need(b, "processRecord"));
                return null;
            case "nursing-evaluation/doctor/evaluation/refund":
                appointment(b, "appointmentViewId").addProperty("appointmentStatus", 30);
                return null;
            case "pay/refundRoadFee": {
                JsonObject a = appointment(b, "viewId");
                if (!"1".equals(str(a, "roadFlag"))) throw new Fail(400, "没有可退还的路费");
                a.addProperty("roadFlag", 2);
                return null;
            }
            case "doctorComment/addComment":
                appointment(b, "appointmentId").add("doctorCommentDto", b);
                return null;
            case "sick-data/getByAppointmentId": {
                JsonObject a = appointment(b, "appointmentViewId");
                JsonObject s = patients.get(str(a, "patientId")).getAsJsonObject("sick").deepCopy();
                s.addProperty("orderId", str(a, "appointmentViewId"));
                return s;
            }
            // Home-visit orders (health-zryh)
            case "offlineServiceOrder/getDoctorOfflineServiceList": {
                String day = need(b, "appointmentDate");
                return myOrders(b).filter(o -> day.equals(str(o, "appointmentDate"))).map(this::orderView).collect(Collectors.toList());
            }
            case "offlineServiceOrder/getDoctorOfflineServiceOrderNo": {
                List<JsonObject> mine = myOrders(b).collect(Collectors.toList());
                String month = YearMonth.now().toString();
                JsonObject r = new JsonObject();
                r.addProperty("pendingOrderCount", String.valueOf(mine.stream().filter(o -> status(o) == 1).count()));
                r.addProperty("completedOrderCount", String.valueOf(mine.stream().filter(o -> status(o) == 3).count()));
                r.addProperty("currentMonthCompletedOrderCount", String.valueOf(mine.stream()
                        .filter(o -> status(o) == 3 && str(o, "appointmentDate").startsWith(month)).count()));
                return r;
            }
            case "offlineServiceOrder/getDoctorOfflineServiceOrderDetail":
                return orderView(order(b));
            case "offlineServiceOrder/getDoctorOfflineServiceOrderDateThisListMonth": {
                String month = need(b, "appointmentYearMonth");
                return myOrders(b).map(o -> str(o, "appointmentDate")).filter(s -> s.startsWith(month)).distinct().sorted()
                        .collect(Collectors.toList());
            }
            case "offlineServiceOrder/startOfflineService": {
                JsonObject o = order(b);
                move(o, 1, 2);
                o.addProperty("serviceStartTime", System.currentTimeMillis());
                msg = "开始服务成功";
                return o.get("offlineServiceOrderId").getAsLong();
            }
            case "offlineServiceOrder/endOfflineService": {
                JsonObject o = order(b);
                move(o, 2, 3);
                o.addProperty("serviceEndTime", System.currentTimeMillis());
                if (b.has("nursingSummary")) o.add("nursingSummary", b.get("nursingSummary"));
                msg = "服务已完成";
                return o.get("offlineServiceOrderId").getAsLong();
            }
            case "offlineServiceOrder/saveOfflineServicePictureRecord": {
                JsonObject o = order(b);
                Set<String> urls = urls(o);
                urls.addAll(Arrays.asList(need(b, "url").split(",")));
                o.addProperty("url", String.join(",", urls));
                msg = "保存成功";
                return null;
            }
            case "offlineServiceOrder/deleteOfflineServicePictureRecord": {
                JsonObject o = order(b);
                Set<String> urls = urls(o);
                if (!urls.remove(need(b, "url"))) throw new Fail(404, "图片不存在");
                o.addProperty("url", String.join(",", urls));
                msg = "删除成功";
                return null;
            }
            // Medical-waste records (nursing-care)
            case "appointmentJunk/selectListJunk": {
                String id = str(appointment(b, "appointmentId"), "appointmentViewId");
                return junk.stream().filter(j -> id.equals(str(j, "appointmentId"))).collect(Collectors.toList());
            }
            case "appointmentJunk/saveAppointmentJunk": {
                JsonObject j = new JsonObject();
                j.addProperty("id", String.valueOf(++seq));
                j.addProperty("appointmentId", str(appointment(b, "appointmentId"), "appointmentViewId"));
                junkFields(j, b);
                junk.add(j);
                return str(j, "id");
            }
            case "appointmentJunk/getAppointmentJunkDetail":
                return junk(b);
            case "appointmentJunk/editJunkDetail":
                junkFields(junk(b), b);
                return null;
            case "appointmentJunk/deleteAppointmentJunk":
                junk.remove(junk(b));
                return null;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private Object upload(String contentType, byte[] in) {
        String boundary = contentType == null ? "" : contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(in, StandardCharsets.ISO_8859_1).split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !Pattern.compile("\\bname=\"file\"").matcher(part.substring(0, h)).find()) continue;
            Matcher ext = Pattern.compile("filename=\"[^\"]*(\\.[A-Za-z0-9]+)\"").matcher(part.substring(0, h));
            String name = "u" + (++seq) + (ext.find() ? ext.group(1) : "");
            files.put(name, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject r = new JsonObject();
            r.addProperty("url", base + "files/" + name);
            return r;
        }
        throw new Fail(400, "缺少上传文件");
    }

    /** The appointment with its patient's fields and what the server works out (distance, history, waste flag). */
    private JsonObject view(JsonObject a, JsonObject b) {
        JsonObject p = patients.get(str(a, "patientId")), v = p.deepCopy();
        v.remove("sick");
        a.entrySet().forEach(e -> v.add(e.getKey(), e.getValue().deepCopy()));
        String id = str(a, "appointmentViewId");
        v.addProperty("appointmentStartTime", str(a, "appointmentTime") + ":00");
        v.addProperty("appointmentStatusDescribe", STATUS.get(status(a)));
        v.addProperty("isJunk", junk.stream().anyMatch(j -> id.equals(str(j, "appointmentId"))) ? 1 : 0);
        JsonArray history = new JsonArray();
        for (JsonObject h : appointments.values()) {
            if (h == a || status(h) != 20 || !str(a, "patientId").equals(str(h, "patientId"))) continue;
            JsonObject e = new JsonObject();
            for (String k : new String[]{"appointmentViewId", "productName", "doctorName"}) e.add(k, h.get(k));
            e.add("serverBeginTime", h.get("appointmentServerBeginTime"));
            history.add(e);
        }
        v.add("patientHistoryNursingDtoList", history);
        double lon = b.has("longitude") ? b.get("longitude").getAsDouble() : 0, lat = b.has("latitude") ? b.get("latitude").getAsDouble() : 0;
        if (lon != 0 || lat != 0) {
            double f1 = Math.toRadians(lat), f2 = Math.toRadians(p.get("latitude").getAsDouble());
            double dl = Math.toRadians(p.get("longitude").getAsDouble() - lon);
            double s = Math.pow(Math.sin((f2 - f1) / 2), 2) + Math.cos(f1) * Math.cos(f2) * Math.pow(Math.sin(dl / 2), 2);
            v.addProperty("distance", Math.round(2 * 6371 * Math.asin(Math.sqrt(s)) * 100) / 100.0);
        }
        return v;
    }

    private JsonObject orderView(JsonObject o) {
        JsonObject p = patients.get(str(o, "patientId")), v = new JsonObject();
        for (String k : new String[]{"patientName", "patientAge", "patientPhone"}) v.add(k, p.get(k));
        v.addProperty("patientSex", str(p, "patientSex"));
        v.addProperty("appointmentAddress", str(p, "address") + str(p, "customAddress"));
        v.add("relationShip", o.get("relation"));
        o.entrySet().forEach(e -> v.add(e.getKey(), e.getValue().deepCopy()));
        return v;
    }

    private List<JsonObject> page(Stream<JsonObject> s, JsonObject b) {
        List<JsonObject> l = s.sorted(Comparator.comparing(a -> str(a, "appointmentTime"))).map(a -> view(a, b)).collect(Collectors.toList());
        int size = b.has("pageSize") ? b.get("pageSize").getAsInt() : 0, from = Math.max(b.has("pageIndex") ? b.get("pageIndex").getAsInt() - 1 : 0, 0) * size;
        return size <= 0 ? l : l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()));
    }

    private List<JsonObject> mine(JsonObject b) {
        String doctorId = need(b, "doctorId");
        return appointments.values().stream().filter(a -> doctorId.equals(str(a, "doctorId")))
                .sorted(Comparator.comparing(a -> str(a, "appointmentTime"))).collect(Collectors.toList());
    }

    private Stream<JsonObject> myOrders(JsonObject b) {
        String doctorId = need(b, "doctorId");
        return orders.values().stream().filter(o -> doctorId.equals(str(o, "doctorId")));
    }

    private JsonObject appointment(JsonObject b, String key) {
        JsonObject a = appointments.get(need(b, key));
        if (a == null) throw new Fail(404, "预约不存在");
        return a;
    }

    private JsonObject order(JsonObject b) {
        JsonObject o = orders.get(Long.parseLong(need(b, "offlineServiceOrderId")));
        if (o == null) throw new Fail(404, "服务单不存在");
        return o;
    }

    private JsonObject junk(JsonObject b) {
        String id = need(b, "id");
        return junk.stream().filter(j -> id.equals(str(j, "id"))).findFirst().orElseThrow(() -> new Fail(404, "废物处理记录不存在"));
    }

    private JsonObject evaluation(JsonObject b) {
        JsonObject a = appointment(b, "appointmentId");
        if (!a.has("nursingEvaluationDto")) {
            JsonObject e = new JsonObject();
            e.add("appointmentId", a.get("appointmentViewId"));
            e.add("orderId", a.get("appointmentViewId"));
            a.add("nursingEvaluationDto", e);
        }
        return a.getAsJsonObject("nursingEvaluationDto");
    }

    private static void saveInfo(JsonObject a, JsonObject b) {
        String[][] map = {{"archivesBefore", "appointmentArchivesBefore"}, {"archivesAfter", "appointmentArchivesAfter"},
                {"nursingSummary", "appointmentNursingSummary"}, {"nursingSummaryImg", "nursingSummaryImg"}};
        for (String[] m : map) if (str(b, m[0]) != null) a.add(m[1], b.get(m[0]));
    }

    private static void junkFields(JsonObject j, JsonObject b) {
        j.addProperty("handleTime", Instant.ofEpochSecond(Long.parseLong(need(b, "handleTime"))).atZone(ZoneId.systemDefault()).format(MIN));
        for (String k : new String[]{"handleName", "handlePosition", "handleImg", "remark"}) {
            if (str(b, k) != null) j.add(k, b.get(k));
            else if (!j.has(k)) j.addProperty(k, "");
        }
    }

    private static void toHall(JsonObject a) {
        DOCTOR_FIELDS.forEach(a::remove);
        a.addProperty("appointmentStatus", 5);
    }

    private static void move(JsonObject o, int from, int to) {
        if (status(o) != from) throw new Fail(400, "当前状态（" + status(o) + "）不能进行此操作");
        o.addProperty("appointmentStatus", to);
    }

    private static Set<String> urls(JsonObject o) {
        Set<String> urls = new LinkedHashSet<>();
        for (String u : (o.has("url") ? str(o, "url") : "").split(",")) if (!u.isEmpty()) urls.add(u);
        return urls;
    }

    private static int status(JsonObject o) {
        return o.get("appointmentStatus").getAsInt();
    }

    private static String need(JsonObject b, String key) {
        String v = str(b, key);
        if (v == null || v.isEmpty()) throw new Fail(400, "缺少参数" + key);
        return v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
