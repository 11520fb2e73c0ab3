/*
 * handle cleans the path and merges query, form or multipart parameters, with multipart files
 * going into uploads. It then picks the first route key that the path ends with, or contains when
 * the key ends in "/", answers 500 for failing ends, and sends the login page when a non-open op
 * has no session. dispatch runs under the instance lock, so every store read and write is
 * serialized. select filters rows by the route tokens, and withJoins fills in joined and counted
 * fields on deep copies, giving each joined row its own table's first list tokens. save renames
 * parameters, creates or updates the row, and then applies fixed and defaulted values through
 * resolve. rows hands out the live lists that ChatServer also changes.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's HTTP backend: the endpoints the app calls, on an in-memory store loaded
 * from stubs/data.json (users, projects, stages, menus, ... as rows per table). Writes change the
 * store; uploaded files are kept and served back under /userFile/; /mobileLogin.ht checks the
 * password (or a phone number plus the SMS code sent by /servlet/loginValidPhoneCode) and sets a
 * JSESSIONID cookie. Every other data call needs that session, else it gets the login page (an
 * XHTML page, which the app detects and answers with a re-login).
 * <p>
 * Routes: "path | op table tokens". Tokens of list/get/array/group/sum/ratio: {@code p} (param p
 * equals field p), {@code p:f} (param p equals field f), suffix {@code ~} (contains), {@code *}
 * (the comma lists of param and field share an item), {@code >=} / {@code <=} (range, compared
 * on the param's length), {@code >} (field greater as a number), {@code |d} (default when the param is absent; "All" means no filter),
 * {@code f=v} (fixed filter), {@code @key} (reply key of the rows, default "rows"),
 * {@code f#ms} (a date sent as epoch millis), {@code f#time} (only the time of day of a date and time), {@code +f=table.key} (f = rows of table whose key is this row's id,
 * each with the joins of its table's first list route; {@code key/own} compares with this row's field own, several such
 * keys joined by {@code ,} must all match, {@code key*} takes rows whose comma list key holds it, {@code &filter} keeps
 * only rows passing that filter token; {@code #table} gives their count, {@code #g@table} the count of their
 * different g, {@code #table.key:s} the sum of their field s, {@code base-#table.key:s} this row's field base minus
 * that sum; {@code +list.f=...} sets f in each row of this row's array list), {@code ^f} (rows by the number f,
 * greatest first), {@code scoped} (only the user's projectIds). Group fields may be a comma list. Tokens of count:
 * {@code #key=table} then filter tokens (data.key = the number of the table's rows that pass them).
 * Tokens of save: {@code p>f} (param p stored as f), {@code f=v} (set),
 * {@code f?=v} (set when absent), {@code !} (the row must exist); values may be {@code $now},
 * {@code $today}, {@code $user.field}, {@code $table(param).field} (the row whose id, or key for {@code param:key}, is the
 * param) or {@code $map(field):a=1,b=2}.
 */
public class StubServer {
    private static final String U = "/velvenorUI/projectManagement/standard/";
    private static final String K = "/velvenorUI/oaManagement/standard/knowledgeManage/";
    private static final String H = "/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/";
    private static final String STAMP = "regStaffName?=$user.userName regStaffId?=$user.jobNo regDate?=$now";
    private static final String[] ROUTES = {
            "/mobileLogin.ht | login",
            "/servlet/loginValidPhoneCode | sms",
            "/userFile/ | file",
            "/mobile/appShare.html | file",
            "/share/project.ht | page projects",
            "/search | search companies",
            "/company/ | page companies",
            "/Util/FileDownUploadController/fileUpload.ht | upload users picture",
            U + "project/rProjectListMain/getList.ht | list projects scoped projectKindCode ifAcceptance projectName~ ids:id*"
                    + " +signDateNum=#jobNo@attendance.projectId&signDate:date +signDateTotalNum=#staff.projectIds*",
            U + "project/rProjectListMain/getProjectPersonList.ht | list projects scoped projectKindCode",
            "/acmeUI/projectManagement/standard/project/rProjectListMain/updateAddress.ht | save projects ! latitude>tSelfinfo5 longitude>tSelfinfo4",
            "/acmeUI/projectManagement/standard/project/rProjectLocale/appGetList.ht | list locales projectId",
            "/acmeUI/projectManagement/standard/project/rProjectLocale/appSave.ht | save locales " + STAMP,
            "/acmeUI/projectManagement/standard/project/rProjectLocale/appDel.ht | delete locales",
            "/ZTree/TreeNodeData/appGetProjectTypeList.ht | list trees tree=projectType",
            "/ZTree/TreeNodeData/getsbusinessconfigmain.ht | list trees tree=businessType +extParam4=#businessRecords.dictFlag/customAttrs&projectId",
            "/ZTree/TreeNodeData/getKnowledgeKindTree.ht | list trees tree=knowledgeKind",
            "/ZTree/TreeNodeData/getDictionaryTree.ht | array trees tree=dictionary dictFlg:dictFlag",
            "/ZTree/TreeNodeData/getAllDeptTree.ht | list trees tree=dept",
            "/ZTree/TreeNodeData/getProjectCodeTree.ht | list trees tree=projectCode",
            "/velvenorUI/homepageconfig/standard/homepagemanage/appHomepageConfig/appGetList.ht | get homepage",
            "/platform/mobile/mobileUserInfo/getFirstElements.ht | list menus parentId=0",
            "/platform/mobile/mobileUserInfo/getSecondElements.ht | list menus parentid:parentId",
            "/platform/system/JWTAuthCenter/getProjectShareLink.ht | share",
            "/platform/system/sysUser/modifyPassword.ht | password",
            "/platform/system/sysOrg/getUserOrg.ht | array staff orgCode:memberCode",
            "/platform/system/sysUser/getSummaryStaffList.ht | list staff memberCode projectId:projectIds*",
            K + "rDocKnowledgeMain/mobilePromptMessage.ht | count #3=notices isRead=F dataStatus|publish,checkPass* #19=exceptions projectKindCode*",
            K + "rDocKnowledgeMain/mobilePublicNoticeList_v290.ht | list notices dataStatus|publish,checkPass* @dataList",
            K + "rDocKnowledgeMain/mobileAnnouncementList.ht | list notices memberCode @dataList",
            K + "rDocKnowledgeMain/mobilePublicNoticeContent_v290.ht | get notices id",
            K + "rDocKnowledgeAccesslog/insertAccessLog.ht | save notices ! isRead=T",
            K + "rDocKnowledgeMain/saveMobileAnnouncementInfo.ht | save notices ckEditor>docContentDesc title=$notices(id).noticeTitle isRead?=F publishDate?=$now " + STAMP,
            K + "rDocKnowledgeMain/del.ht | delete notices",
            K + "rDocKnowledgeMain/changeDataStatus.ht | save notices ! newDataStatus>dataStatus",
            K + "rDocKnowledgeMain/getExpenseCode.ht | code",
            K + "rDocKnowledgeUnit/insertMemberGroupUnit.ht | list groupUnits memberCode",
            U + "project/ddProjectStageDefDate/appGetList.ht | list stages projectId pCode:pstageCode|0 ifECommit +ext3=#workDoneSubs.planId +ext4=#stageRecords.mainId +ext5=#stages.pstageCode/stageCode,projectId/projectId +ext6=#workDones.planId",
            U + "project/ddProjectStageDefDate/getFinisheRate.ht | ratio stages ifECommit=T projectId",
            U + "project/ddProjectSdefpropData/saveInfo.ht | save attachments " + STAMP,
            U + "project/ddProjectSdefpropData/del.ht | delete attachments",
            U + "project/ddProjectSdefpropData/getList.ht | list attachments stageId relationId sdefpropFlag",
            U + "project/projectStoreEvent/appGetList.ht | list stageRecords mainId +imageList=attachments.relationId +workDoneList=workDones.planId/mainId",
            U + "project/projectStoreEvent/appGetListNow.ht | list stageRecords projectId +imageList=attachments.relationId +workDoneList=workDones.planId/mainId",
            U + "project/projectStoreEvent/appSave.ht | save stageRecords projectId?=$stages(mainId).projectId canUpdated?=T " + STAMP,
            U + "project/projectStoreEvent/appDel.ht | delete stageRecords",
            U + "project/projectStoreEvent/appEvaluate.ht | save stageRecords !",
            U + "project/projectStoreEvent/appAddReal.ht | save stages ! planId>id ifFinished>ifECommit",
            U + "project/rMaterialAheadList/getByProjectId.ht | list materialPlans projectId",
            "/sampleUI/projectManagement/standard/project/rMaterialAheadList/appGetList.ht | list materialPlans projectId planId materialName~ +sonList=supplies.planId",
            U + "wisdomSite/rMaterialListMain/appGetList.ht | list materials projectId materialName~",
            U + "wisdomSite/rMaterialTypeArea/appGetList.ht | list materialTypes materialId",
            U + "projectMaterialManage/projectMaterial/appGetList.ht | list supplies projectId planId +imageList=attachments.relationId",
            U + "wisdomSite/rWorkDone/appGetList.ht | list workDones projectId planId +makedWorkAmount=#workDoneSubs.mainId:thisWorkAmount +residualWorkAmount=workAmount-#workDoneSubs.mainId:thisWorkAmount",
            U + "wisdomSite/rWorkDoneSub/appGetList.ht | list workDoneSubs projectId planId +makedWorkAmount=#workDoneSubs.mainId/mainId:thisWorkAmount",
            U + "wisdomSite/rWorkDoneSub/appSave.ht | save workDoneSubs canUpdated?=T " + STAMP,
            U + "wisdomSite/rWorkDoneSub/appDel.ht | delete workDoneSubs",
            U + "wisdomSite/sBusinessConfigMain/getExceptionInfo.ht | list exceptions projectKindCode*",
            U + "wisdomSite/sBusinessConfigSub/getEditListForApp.ht | object businessConfigs dictFlag +subGroupData.tblName=#businessRecords.dictFlag/dictFlag&mainId",
            U + "wisdomSite/sBusinessConfigRecord/getList.ht | list businessRecords dictFlag:dictFlag* mainId projectId +imageList=attachments.relationId",
            U + "wisdomSite/sBusinessConfigRecord/saveInfo.ht | save businessRecords canUpdated?=T dictFlagName?=$trees(dictFlag:customAttrs).name " + STAMP,
            U + "wisdomSite/sBusinessConfigRecord/deleteInfo.ht | delete businessRecords",
            U + "wisdomSite/sBusinessConfigRecord/updateEvaStatus.ht | save businessRecords ! content>resultDescEvalu score>resultScore evaStatus=T resultStaffName=$user.userName resultDate=$now",
            U + "projectMaterialManage/projectMaterial/collectMaterial.ht | group supplies materialName,materialNumber materialCount projectId",
            U + "projectMaterialManage/projectMaterial/collectMaterialData.ht | sum supplies materialCount projectId materialId",
            U + "projectMaterialManage/projectMaterial/saveOneProjectMaterial.ht | save supplies canUpdated?=T " + STAMP,
            U + "projectMaterialManage/projectMaterial/deletOneProjectMaterial.ht | delete supplies",
            U + "projectMaterialManage/projectMaterial/appEvaluate.ht | save supplies !",
            U + "projectMaterialManage/surplusMaterial/getList.ht | list surplus projectId +imageList=attachments.relationId",
            U + "projectMaterialManage/surplusMaterial/save.ht | save surplus " + STAMP,
            U + "projectMaterialManage/surplusMaterial/delete.ht | delete surplus",
            U + "nvr/rNvrIfo/getList.ht | list nvrs projectId",
            U + "nvr/rNvrIfo/getRecordList.ht | list records devIdno",
            "/velvenorUI/customerRelationship/standard/products/rProductsListMain/getListForMobile.ht | list products productName~ dataStatus materialKindCodeLike:materialKindCode~",
            H + "getList_andriod.ht | list attendance @list checkTime#ms date#ms jobNos:jobNo* begincheckTime:checkTime>= endcheckTime:checkTime<= checkType:signType +imageList=attachments.relationId",
            H + "getList_andriodProject.ht | list attendance projectId date jobNos:jobNo* checkTime#time",
            H + "save_andriod.ht | save attendance checkType>signType checkType=$map(signType):in=2,out=0,keep=1 jobNo=$user.jobNo name=$user.userName fullName=$user.userName memberName=$user.memberName checkTime=$now date=$today",
            H + "savePhoto_andriod.ht | upload attendance photoPath",
            H + "del.ht | delete attendance",
            "/v3/geocode/regeo | nearest places",
            "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/getNewestVersion.ht | get versions type versionCode> ^versionCode",
            "/velvenorUI/orgAndAuthority/standard/MobileManager/mobileVersionManager/downLoadApkFile.ht | apk versions",
    };

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<String, String[]> routes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Path ends that answer 500, as a server that fails those calls does (a test sets them). */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Random random = new Random();
    private int codeCounter;
    private HttpServer server;

    public StubServer(Path dataFile) throws IOException {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                if (e.getKey().equals("files")) {
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet())
                        files.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                } else if (e.getValue().isJsonArray()) {
                    List<JsonObject> rows = new ArrayList<>();
                    e.getValue().getAsJsonArray().forEach(x -> rows.add(x.getAsJsonObject()));
                    tables.put(e.getKey(), rows);
                }
            }
        }
        for (String r : ROUTES) {
            String[] parts = r.split("\\|", 2);
            routes.put(parts[0].trim(), parts[1].trim().split("\\s+"));
        }
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the data file stubs/data.json. */
    public static StubServer start(int port) throws IOException {
        return start(port, defaultDataFile());
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(dataFile);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    /** stubs/data.json, looked up from the working directory (repo root or stubs/). */
    public static Path defaultDataFile() {
        for (String p : new String[]{"stubs/data.json", "data.json", "../stubs/data.json"})
            if (Files.exists(Paths.get(p))) return Paths.get(p);
        throw new IllegalStateException("stubs/data.json not found from " + Paths.get("").toAbsolutePath());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to a phone number (the stub cannot send a real SMS). */
    public String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Rows of one table of the store (live list). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim().replaceAll("/{2,}", "/");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, params, uploads);
            else parseQuery(new String(body, StandardCharsets.UTF_8), params);
            String key = routes.keySet().stream().filter(k -> k.endsWith("/") ? path.contains(k) : path.endsWith(k))
                    .findFirst().orElse(null);
            if (key == null) {
                send(ex, 404, "text/plain", "no such path: " + path);
                return;
            }
            if (failing.stream().anyMatch(path::endsWith)) {
                send(ex, 500, "text/plain", "failed: " + path);
                return;
            }
            String[] spec = routes.get(key);
            String op = spec[0];
            JsonObject user = sessionUser(ex);
            boolean open = Arrays.asList("login", "sms", "file", "page", "search", "nearest").contains(op);
            if (!open && user == null) {
                send(ex, 200, "text/html;charset=UTF-8", LOGIN_PAGE);
                return;
            }
            synchronized (this) {
                dispatch(ex, op, spec, path, params, uploads, user);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private void dispatch(HttpExchange ex, String op, String[] spec, String path, Map<String, String> p,
                          Map<String, byte[]> uploads, JsonObject user) throws IOException {
        String table = spec.length > 1 ? spec[1] : null;
        List<String> tokens = Arrays.asList(spec).subList(Math.min(2, spec.length), spec.length);
        JsonObject reply = new JsonObject();
        reply.addProperty("result", 1);
        reply.addProperty("message", "");
        switch (op) {
            case "login": {
                login(ex, p);
                return;
            }
            case "sms": {
                JsonObject u = find(rows("users"), "mobile", p.get("phoneNumber"));
                // This reply is read as a result code: 0 = sent (its message is shown), else failure.
                // No charset is given: the app re-decodes the message from ISO-8859-1 to UTF-8.
                if (u == null) {
                    reply.addProperty("result", 1);
                    reply.addProperty("message", "该手机号未注册");
                } else {
                    String code = String.format("%06d", random.nextInt(1000000));
                    smsCodes.put(p.get("phoneNumber"), code);
                    System.out.println("SMS to " + p.get("phoneNumber") + ": 【northwind】您的验证码是 " + code);
                    reply.addProperty("result", 0);
                    reply.addProperty("message", "验证码已发送");
                }
                send(ex, 200, "application/json", gson.toJson(reply));
                return;
            }
            case "file": {
                String[] seg = path.split("/");
                byte[] data = seg.length >= 2 ? files.get(seg[seg.length - 2] + "/" + seg[seg.length - 1]) : null;
                if (data == null) send(ex, 404, "text/plain", "no such file");
                else send(ex, 200, contentType(path), data);
                return;
            }
            case "apk": {
                JsonObject v = find(rows(table), "id", p.get("id"));
                byte[] data = v == null ? null : files.get(str(v, "apkFile"));
                if (data == null) send(ex, 404, "text/plain", "no such file");
                else send(ex, 200, "application/vnd.android.package-archive", data);
                return;
            }
            case "upload": {
                String stored = null;
                for (Map.Entry<String, byte[]> f : uploads.entrySet()) {
                    String key = UUID.randomUUID() + "/" + f.getKey();
                    files.put(key, f.getValue());
                    stored = "/userFile/app/" + key;
                    // "upload table field": the file's path goes into that field of the row with the id.
                    JsonObject row = table == null ? null : find(rows(table), "id", p.get("id"));
                    if (row != null) row.addProperty(tokens.get(0), stored);
                }
                reply.addProperty("result", stored == null ? 0 : 1);
                reply.addProperty("message", stored == null ? "没有文件" : stored);
                break;
            }
            case "page": {
                // A web page of one row: the share link of a project, a company of the search.
                JsonObject row = find(rows(table), "id", p.getOrDefault("id", path.substring(path.lastIndexOf('/') + 1)));
                StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><table>");
                if (row != null)
                    for (Map.Entry<String, JsonElement> e : row.entrySet())
                        if (e.getValue().isJsonPrimitive() && !str(row, e.getKey()).isEmpty())
                            sb.append("<tr><th>").append(e.getKey()).append("</th><td>").append(str(row, e.getKey())).append("</td></tr>");
                send(ex, row == null ? 404 : 200, "text/html;charset=UTF-8", sb.append("</table></body></html>").toString());
                return;
            }
            case "search": {
                // The company search site: a result page linking each company whose name has the key.
                StringBuilder sb = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
                for (JsonObject r : select(table, List.of("key:name~"), p, user))
                    sb.append("<p><a href=\"http://").append(ex.getRequestHeaders().getFirst("Host")).append("/company/")
                            .append(str(r, "id")).append("\">").append(str(r, "name")).append("</a></p>");
                send(ex, 200, "text/html;charset=UTF-8", sb.append("</body></html>").toString());
                return;
            }
            case "nearest": {
                // AMap's reverse geocoding: the place nearest to location=longitude,latitude.
                String[] ll = p.getOrDefault("location", "0,0").split(",");
                JsonObject best = null;
                double min = Double.MAX_VALUE;
                for (JsonObject r : rows(table)) {
                    double d = Math.pow(toDouble(str(r, "latitude")) - toDouble(ll[1]), 2) + Math.pow(toDouble(str(r, "longitude")) - toDouble(ll[0]), 2);
                    if (d < min) {
                        min = d;
                        best = r;
                    }
                }
                reply.addProperty("status", best == null ? "0" : "1");
                reply.add("regeocode", best);
                break;
            }
            case "share": {
                String host = ex.getRequestHeaders().getFirst("Host");
                reply.addProperty("message", "http://" + host + "/share/project.ht?id=" + p.get("id"));
                break;
            }
            case "password": {
                JsonObject u = find(rows("users"), "username", p.get("account"));
                String error = u == null ? "用户不存在" : !str(u, "password").equals(p.get("oldPas")) ? "原密码错误"
                        : p.get("newPas") == null || !p.get("newPas").equals(p.get("cofPas")) ? "两次输入的新密码不一致" : null;
                if (error == null) u.addProperty("password", p.get("newPas"));
                reply.addProperty("result", error == null ? 1 : 0);
                reply.addProperty("message", error == null ? "密码修改成功" : error);
                break;
            }
            case "code": {
                String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
                reply.addProperty("data", p.getOrDefault("docKindCode", "DOC") + "-" + day + "-" + String.format("%03d", ++codeCounter));
                break;
            }
            case "list":
            case "array": {
                List<JsonObject> rows = select(table, tokens, p, user);
                int size = toInt(first(p, "pageSize", "limit"), 0), page = toInt(first(p, "curPage", "page", "pageNo"), 1);
                reply.addProperty("total", rows.size());
                if (size > 0) rows = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
                JsonArray out = new JsonArray();
                rows.forEach(r -> out.add(withJoins(r, tokens, p, user)));
                if (op.equals("array")) {
                    send(ex, 200, JSON, gson.toJson(out));
                    return;
                }
                String key = tokens.stream().filter(t -> t.startsWith("@")).map(t -> t.substring(1)).findFirst().orElse("rows");
                reply.add(key, out);
                break;
            }
            case "get":
            case "object": {
                List<JsonObject> rows = select(table, tokens, p, user);
                if (rows.isEmpty()) {
                    reply.addProperty("result", 0);
                    reply.addProperty("message", "没有找到记录");
                } else if (op.equals("get")) {
                    reply.add("data", withJoins(rows.get(0), tokens, p, user));
                } else {
                    for (Map.Entry<String, JsonElement> e : withJoins(rows.get(0), tokens, p, user).entrySet()) reply.add(e.getKey(), e.getValue());
                    reply.addProperty("result", 1);
                }
                break;
            }
            case "group":
            case "sum":
            case "ratio": {
                int fixed = op.equals("group") ? 2 : 1;
                List<String> filters = tokens.subList(fixed, tokens.size());
                List<JsonObject> rows = select(table, filters, p, user);
                if (op.equals("ratio")) {
                    long done = select(table, tokens, p, user).size();
                    JsonObject data = new JsonObject();
                    data.addProperty("RATERESULT", rows.isEmpty() ? "0" : String.valueOf(Math.round(100.0 * done / rows.size())));
                    reply.add("data", data);
                    break;
                }
                String groupField = tokens.get(0), sumField = tokens.get(fixed - 1);
                Map<String, JsonObject> groups = new LinkedHashMap<>();
                for (JsonObject r : rows) {
                    String g = op.equals("sum") ? "" : Arrays.stream(groupField.split(",")).map(f -> str(r, f)).reduce("", (a, b) -> a + "\n" + b);
                    JsonObject acc = groups.computeIfAbsent(g, x -> {
                        JsonObject o = r.deepCopy();
                        o.addProperty(sumField, 0.0);
                        return o;
                    });
                    acc.addProperty(sumField, acc.get(sumField).getAsDouble() + toDouble(str(r, sumField)));
                }
                if (op.equals("sum")) {
                    JsonObject data = new JsonObject();
                    data.addProperty(sumField, groups.isEmpty() ? 0.0 : groups.get("").get(sumField).getAsDouble());
                    reply.add("data", data);
                } else {
                    reply.add("rows", gson.toJsonTree(new ArrayList<>(groups.values())));
                }
                break;
            }
            case "count": {
                JsonObject data = new JsonObject();
                for (int start = 1, i = 2; i <= spec.length; i++)
                    if (i == spec.length || spec[i].startsWith("#")) {
                        String t = spec[start];
                        data.addProperty(t.substring(1, t.indexOf('=')), select(t.substring(t.indexOf('=') + 1), Arrays.asList(spec).subList(start + 1, i), p, user).size());
                        start = i;
                    }
                reply.add("data", data);
                break;
            }
            case "save": {
                save(table, tokens, p, user, reply);
                break;
            }
            case "delete": {
                boolean removed = rows(table).removeIf(r -> str(r, "id").equals(p.get("id")));
                reply.addProperty("result", removed ? 1 : 0);
                reply.addProperty("message", removed ? "删除成功" : "记录不存在");
                break;
            }
            default:
                throw new IllegalStateException("unknown op " + op);
        }
        // Some replies are read as Success (success/msg) or SuccessMessage (result as "1").
        reply.add("success", reply.get("result"));
        reply.add("msg", reply.get("message"));
        send(ex, 200, JSON, gson.toJson(reply));
    }

    private void login(HttpExchange ex, Map<String, String> p) throws IOException {
        String name = p.getOrDefault("username", ""), pass = p.getOrDefault("password", "");
        JsonObject user = null;
        for (JsonObject u : rows("users")) {
            if (str(u, "username").equals(name) && str(u, "password").equals(pass)) user = u;
            else if (str(u, "mobile").equals(name) && !pass.isEmpty() && pass.equals(smsCodes.get(name))) user = u;
        }
        JsonObject reply = new JsonObject();
        if (user == null) {
            reply.addProperty("success", false);
            reply.addProperty("msg", "用户名或密码错误");
        } else {
            smsCodes.remove(name);
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sessions.put(id, user);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/; HttpOnly");
            for (Map.Entry<String, JsonElement> e : user.entrySet())
                if (!e.getKey().equals("password") && !e.getKey().equals("projectIds")) reply.add(e.getKey(), e.getValue());
            reply.addProperty("success", true);
            reply.addProperty("msg", "登录成功");
        }
        send(ex, 200, JSON, gson.toJson(reply));
    }

    private JsonObject sessionUser(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null)
            for (String header : cookies)
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
                }
        return null;
    }

    /** Rows of the table that pass every filter token (tokens of other kinds are skipped). */
    private List<JsonObject> select(String table, List<String> tokens, Map<String, String> p, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray allowed = user != null && user.has("projectIds") ? user.getAsJsonArray("projectIds") : null;
        rows:
        for (JsonObject row : rows(table)) {
            for (String t : tokens) {
                if (t.startsWith("@") || t.startsWith("+") || t.startsWith("^") || t.contains("#")) continue;
                if (t.equals("scoped")) {
                    if (allowed != null && !allowed.contains(row.get("id"))) continue rows;
                    continue;
                }
                int eq = t.indexOf('=');
                if (eq > 0 && !t.endsWith(">=") && !t.endsWith("<=")) {
                    if (!str(row, t.substring(0, eq)).equals(t.substring(eq + 1))) continue rows;
                    continue;
                }
                String mode = t.endsWith(">=") || t.endsWith("<=") ? t.substring(t.length() - 2)
                        : t.endsWith("~") || t.endsWith("*") || t.endsWith(">") ? t.substring(t.length() - 1) : "";
                String spec = t.substring(0, t.length() - mode.length());
                String def = null;
                if (spec.contains("|")) {
                    def = spec.substring(spec.indexOf('|') + 1);
                    spec = spec.substring(0, spec.indexOf('|'));
                }
                String param = spec.contains(":") ? spec.substring(0, spec.indexOf(':')) : spec;
                String field = spec.contains(":") ? spec.substring(spec.indexOf(':') + 1) : spec;
                String v = p.get(param);
                if (v == null || v.isEmpty()) v = def;
                if (v == null || v.isEmpty() || v.equalsIgnoreCase("All")) continue;
                String have = str(row, field);
                boolean ok;
                switch (mode) {
                    case "~": ok = have.contains(v); break;
                    case "*": ok = !Collections.disjoint(list(v), list(have)); break;
                    case ">=": ok = prefix(have, v).compareTo(v) >= 0; break;
                    case "<=": ok = prefix(have, v).compareTo(v) <= 0; break;
                    case ">": ok = toDouble(have) > toDouble(v); break;
                    default: ok = have.equals(v);
                }
                if (!ok) continue rows;
            }
            out.add(row);
        }
        for (String t : tokens)
            if (t.startsWith("^")) out.sort((a, b) -> Double.compare(toDouble(str(b, t.substring(1))), toDouble(str(a, t.substring(1)))));
        return out;
    }

    /** A copy of the row with the "+field=table.key" joins filled in and "field#ms" dates as millis. */
    private JsonObject withJoins(JsonObject row, List<String> tokens, Map<String, String> p, JsonObject user) {
        JsonObject copy = row.deepCopy();
        for (String t : tokens) {
            if (t.endsWith("#ms")) {
                String field = t.substring(0, t.length() - 3), v = str(row, field);
                try {
                    String fmt = v.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
                    copy.addProperty(field, new SimpleDateFormat(fmt).parse(v).getTime());
                } catch (java.text.ParseException e) {
                    copy.remove(field);
                }
            }
            if (t.endsWith("#time")) {
                String field = t.substring(0, t.length() - 5), v = str(row, field);
                copy.addProperty(field, v.length() > 11 ? v.substring(11) : v);
            }
            if (!t.startsWith("+")) continue;
            String field = t.substring(1, t.indexOf('=')), target = t.substring(t.indexOf('=') + 1);
            String base = target.contains("-#") ? target.substring(0, target.indexOf("-#")) : null;
            if (base != null) target = target.substring(base.length() + 1);
            boolean count = target.startsWith("#");
            String[] filters = target.substring(count ? 1 : 0).split("&");
            String distinct = filters[0].substring(0, Math.max(0, filters[0].indexOf('@'))), join = filters[0].substring(filters[0].indexOf('@') + 1);
            String table = join.substring(0, join.indexOf('.')), key = join.substring(join.indexOf('.') + 1);
            String sum = key.contains(":") ? key.substring(key.indexOf(':') + 1) : null, f = field.substring(field.indexOf('.') + 1);
            List<String> keys = list(key.split(":")[0]);
            List<JsonObject> into = new ArrayList<>();
            if (field.contains(".")) copy.getAsJsonArray(field.substring(0, field.indexOf('.'))).forEach(x -> into.add(x.getAsJsonObject()));
            else into.add(copy);
            List<JsonObject> candidates = select(table, Arrays.asList(filters).subList(1, filters.length), p, user);
            for (JsonObject o : into) {
                List<JsonObject> joined = new ArrayList<>();
                for (JsonObject r : candidates)
                    if (keys.stream().allMatch(k -> joins(r, k, o))) joined.add(r);
                if (!count) {
                    JsonArray out = new JsonArray();
                    joined.forEach(r -> out.add(withJoins(r, listTokens(table), p, user)));
                    o.add(f, out);
                    continue;
                }
                double total = !distinct.isEmpty() ? joined.stream().map(r -> str(r, distinct)).distinct().count()
                        : joined.stream().mapToDouble(r -> sum == null ? 1 : toDouble(str(r, sum))).sum();
                o.addProperty(f, number(base == null ? total : toDouble(str(o, base)) - total));
            }
        }
        return copy;
    }

    /** Whether joined row r matches row o on one key "k/own" ("k*": r's comma list k holds o's own). */
    private static boolean joins(JsonObject r, String key, JsonObject o) {
        String own = key.contains("/") ? key.substring(key.indexOf('/') + 1) : "id", k = key.split("/")[0];
        return k.endsWith("*") ? list(str(r, k.substring(0, k.length() - 1))).contains(str(o, own)) : str(r, k).equals(str(o, own));
    }

    /** The tokens of the first list route of the table: a joined row comes as that route lists it. */
    private List<String> listTokens(String table) {
        return routes.values().stream().filter(s -> s[0].equals("list") && s[1].equals(table)).findFirst()
                .map(s -> Arrays.asList(s).subList(2, s.length)).orElse(List.of());
    }

    private void save(String table, List<String> tokens, Map<String, String> p, JsonObject user, JsonObject reply) {
        Map<String, String> values = new LinkedHashMap<>(p);
        for (String t : tokens)
            if (t.contains(">")) {
                String from = t.substring(0, t.indexOf('>'));
                if (values.containsKey(from)) values.put(t.substring(t.indexOf('>') + 1), values.remove(from));
            }
        String id = values.get("id");
        JsonObject row = id == null ? null : find(rows(table), "id", id);
        if (row == null && tokens.contains("!")) {
            reply.addProperty("result", 0);
            reply.addProperty("message", "记录不存在");
            return;
        }
        boolean created = row == null;
        if (created) {
            row = new JsonObject();
            row.addProperty("id", id == null || id.isEmpty() ? UUID.randomUUID().toString() : id);
            rows(table).add(row);
        }
        for (Map.Entry<String, String> e : values.entrySet()) row.addProperty(e.getKey(), e.getValue());
        for (String t : tokens) {
            int eq = t.indexOf('=');
            if (eq <= 0 || t.contains(">")) continue;
            boolean ifAbsent = t.charAt(eq - 1) == '?';
            String field = t.substring(0, ifAbsent ? eq - 1 : eq);
            if (ifAbsent && row.has(field) && !str(row, field).isEmpty()) continue;
            row.addProperty(field, resolve(t.substring(eq + 1), values, user));
        }
        reply.addProperty("id", str(row, "id"));
        reply.addProperty("message", created ? "保存成功" : "操作成功");
    }

    /** $now, $today, $user.field, $table(param).field or a literal. */
    private String resolve(String v, Map<String, String> values, JsonObject user) {
        if (v.equals("$now")) return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        if (v.equals("$today")) return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (v.startsWith("$user.")) return user == null ? "" : str(user, v.substring(6));
        if (v.startsWith("$map(")) {
            String key = values.getOrDefault(v.substring(5, v.indexOf(')')), "");
            for (String pair : v.substring(v.indexOf("):") + 2).split(","))
                if (pair.startsWith(key + "=")) return pair.substring(key.length() + 1);
            return key;
        }
        if (v.startsWith("$") && v.contains("(")) {
            String table = v.substring(1, v.indexOf('(')), param = v.substring(v.indexOf('(') + 1, v.indexOf(')'));
            String key = param.contains(":") ? param.substring(param.indexOf(':') + 1) : "id";
            JsonObject r = find(rows(table), key, values.get(param.split(":")[0]));
            return r == null ? "" : str(r, v.substring(v.indexOf(").") + 2));
        }
        return v;
    }

    private static JsonObject find(List<JsonObject> rows, String field, String value) {
        if (value == null) return null;
        return rows.stream().filter(r -> str(r, field).equals(value)).findFirst().orElse(null);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<String> list(String v) {
        List<String> out = new ArrayList<>();
        for (String x : v.replaceAll("[\\[\\]\"']", "").split(",")) out.add(x.trim());
        return out;
    }

    private static String first(Map<String, String> p, String... names) {
        for (String n : names) if (p.containsKey(n)) return p.get(n);
        return null;
    }

    private static String prefix(String have, String v) {
        return have.length() > v.length() ? have.substring(0, v.length()) : have;
    }

    /** A number as plain text without trailing zeros: 35.0 gives "35". */
    private static String number(double d) {
        return java.math.BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static void parseQuery(String q, Map<String, String> out) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8).trim(),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    /** Text parts go to params, file parts (with a filename) to uploads by file name. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> uploads) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null && !file.isEmpty()) uploads.put(Paths.get(file.replace('\\', '/')).getFileName().toString(), content);
            else if (name != null) params.put(name.trim(), new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".txt") ? "text/plain;charset=UTF-8"
                : n.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
    }

    private static final String JSON = "application/json;charset=UTF-8";

    /** What an expired or missing session gets: the login page, which the app detects. */
    private static final String LOGIN_PAGE = "<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head>"
            + "<meta charset=\"utf-8\"/><title>登录</title></head><body><form action=\"mobileLogin.ht\" method=\"post\">"
            + "<input name=\"username\"/><input name=\"password\" type=\"password\"/><button>登录</button></form></body></html>";

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("stub server on http://127.0.0.1:" + s.getPort() + "/");
        ChatServer chat = ChatServer.start(s, args.length > 2 ? Integer.parseInt(args[2]) : 1235);
        System.out.println("chat server on ws://127.0.0.1:" + chat.getPort());
        Thread.currentThread().join();
    }
}
