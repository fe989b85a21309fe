// Stand-in for the freight platform backend the app talks to (not available): a local HTTP server
// on the JDK's com.sun.net.httpserver that speaks the app's protocol (form field requestData =
// Des3Util-encoded JSON, answer {"responseData": Des3Util-encoded {"code","msg","response"}}) and
// keeps its own in-memory records, seeded from platform-seed.json.
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalvadex.driver.utils.Des3Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start()} (free loopback port, returns the base url, also set as the System
 * property "okgo.base") or run {@link #main} alone. Test hooks: {@link #lastCode}, {@link #setPaid},
 * {@link #reset}, {@link #stop}.
 */
public final class PlatformServer {

    /**
     * The action table: "module/action op collection options". Ops: list, get, add (new record),
     * put (insert or update), set (update), del, x (custom, in PlatformOps). Options: k= keys and
     * f= list filters (request param[:record field], used when the param is not empty), w= fixed
     * filters (field:value|value, empty value = field empty), v= constant values (into sub= object
     * when given), init= values of a new record, ren= param:field copies, id= field:prefix of a new
     * record, as= alias:field output copies, out= wrap the result, ret= answer one field[:default]
     * (other writes answer null), rv= constant answer, also= result copied beside "response",
     * one= param that turns a list into its first record, page, uniq, opt (a missing record answers
     * null), msg= text when missing, t= params sent in kg and stored in tonnes, day= param:field where the param is a
     * day word (今天 明天 后天 本周 下周 本月 下月) and the field's date falls in it, from=/to= param:field days
     * (yyyy-MM-dd) the field's date is on or after/before, fin= param:field settlement (yes finish, no signIn), mv= param:field (stored
     * under the field only).
     */
    static final String[] TABLE = {
        // sign-in by SMS code, app update
        "pmscommsmscaptcha/sendCaptcha x sendCaptcha",
        "sysUserController/compareCaptcha x login",
        "pmscommsmscaptcha/compareCaptcha x checkCode",
        "appstore/getAppStore list appStore f=type",
        // carrier registration and identity
        "pmscarrierinfo/register x register",
        "pmscarrierinfo/userRegister put carriers k=carrierNum,phone id=carrierNum:C init=balance:0.00 v=status:true ren=userName:carrierName,idCardImageFront:imageTypeIdCardFront,idCardImageAfter:imageTypeIdCardAfter",
        "pmscarrierinfo/userUpdate set carriers k=carrierNum ren=userName:carrierName,frsfz_z:imageTypeIdCardFront,frsfz_f:imageTypeIdCardAfter",
        "pmscarrierinfo/addCarrier put carriers k=carrierNum,phone id=carrierNum:C init=balance:0.00 v=status:true ren=userName:carrierName rv=true",
        "pmscarrierinfo/faceRecognition set carriers k=carrierNum,phone",
        "pmscarrierinfo/businessLicenseIdentification set carriers k=carrierNum,phone",
        "pmscarrierinfo/permitLicense set carriers k=carrierNum,phone",
        "pmscarrierinfo/myCertificate get carriers k=carrierNum",
        "pmscarrierinfo/uploadIdCardImage set carriers k=carrierNum ren=idCardImageFront:imageTypeIdCardFront,idCardImageAfter:imageTypeIdCardAfter",
        "pmscarrierinfo/uploadPermit set carriers k=carrierNum",
        "pmsimage/bdyOCR x ocr",
        // personal centre: licences, vehicle, qualification
        "userInfo/getPersonInfo x personInfo",
        "userInfo/uploadPermit set cars k=carrierNum,carNum sub=pmsCarBcInfo v=status:true ren=permitImageStr:imageTypeTrans,permitImageStr:dlysjyxkzImg,businessNum:businessCertificateNum",
        "userInfo/qualification set drivers k=carrierNum,driverNum sub=drivingQcInfo v=status:true ren=qualificationStr:imageTypeQc,qualificationStr:cyzgzImg",
        "pmscarinfoController/addCar add cars k=carrierNum,carNum uniq init=status:waiting sub=pmsCarDlInfo v=status:true t=loadWeight,vcltn mv=carAppearance:carTypeCode ren=dlStr_z:imageTypeDriver,dlStr_f:imageTypeDriver_f,dlStr_z:imgCarDlz,dlStr_f:imgCarDlf,ctz:ctzImg,rchz:rchzImg",
        "pmscarinfoController/updateCar set cars k=carrierNum,carNum sub=pmsCarDlInfo v=status:true t=loadWeight,vcltn mv=carAppearance:carTypeCode ren=dlStr_z:imageTypeDriver,dlStr_f:imageTypeDriver_f,dlStr_z:imgCarDlz,dlStr_f:imgCarDlf,ctz:ctzImg,rchz:rchzImg",
        "pmsdriverinfo/addDriver put drivers k=carrierNum,driverName id=driverNum:D init=status:waiting sub=drivingLicenceInfo v=status:true ren=driveringStr_z:imageTypeDriver,driveringStr_z:drivingLicenceImg,driveringStr_f:imageTypeDriver_f,driveringStr_f:drivingLicenceImg_f",
        "pmsdriverinfo/idCardLicense put drivers k=carrierNum,idCardNo id=driverNum:D init=status:waiting ren=idCardFrontStr:imageTypeIdCardFront,idCardAfterStr:imageTypeIdCardAfter ret=driverNum",
        "pmscartype/getCarType list carTypes",
        "pmsdictionaryusers/getDict list dict f=type",
        "userInfo/getCarAppearance x carAppearance",
        "userInfo/addCarAppearance set cars k=carrierNum,carNum",
        "pmscarinfoController/getCarLength get carSize",
        // fleet: cars and drivers
        "pmscarinfoController/getCarList list cars f=carrierNum,carNum,type:status one=carNum as=carrierType,carBrandColor,carAppearance,carLength",
        "pmscarinfoController/modifyStatus set cars k=carrierNum,carNum",
        "pmscarinfoController/uploadQualification set cars k=carrierNum,carNum ren=dlStr_z:imageTypeDriver,dlStr_f:imageTypeDriver_f,bcStr_z:imageTypeTrans,bcStr_f:imageTypeTrans_f",
        "pmscarinfoController/drivingPermitLicense put cars k=carrierNum,carNum init=status:waiting sub=pmsCarDlInfo v=status:true ren=drivingPermitStr:imageTypeDriver ret=loadWeight:0",
        "pmscarinfoController/carBcLicense set cars k=carrierNum,carNum sub=pmsCarBcInfo v=status:true ren=transportationStr:imageTypeTrans",
        "pmscarinfoController/carAffiliationAgreement set cars k=carrierNum,carNum",
        "pmscarinfoController/getAllCarInfo list cars f=carrierNum",
        "pmscarinfoController/getCarListByDriverNum x carsOfDriver",
        "pmsdriverinfo/getDriverList list drivers f=carrierNum,driverNum,type:status also=data as=driving_licence_type:licenceType,driving_licence_no:licenceNum,license_plate_no:carNum,idCard_url_z:imageTypeIdCardFront,idCard_url_f:imageTypeIdCardAfter,driving_licence_jsz:imageTypeDriver,operation_certificate_jsz:imageTypeQc,driverName,idCardNo,phone,status",
        "pmsdriverinfo/modifyStatus set drivers k=carrierNum,driverNum",
        "pmsdriverinfo/driverLicense set drivers k=carrierNum,driverNum sub=drivingLicenceInfo v=status:true ren=driverStr:imageTypeDriver,driverStr:drivingLicenceImg",
        "pmsdriverinfo/qualification set drivers k=carrierNum,driverNum sub=drivingQcInfo v=status:true ren=qualificationStr:imageTypeQc",
        "pmsdriverinfo/uploadQualification set drivers k=carrierNum,driverNum ren=qualificationStr:imageTypeQc,driveringStr_z:imageTypeDriver,driveringStr_f:imageTypeDriver_f,idCardFrontStr:imageTypeIdCardFront,idCardAfterStr:imageTypeIdCardAfter",
        "pmsdriverinfo/getAllDriverInfo list drivers f=carrierNum",
        "pmsgrabsheet/getDriverInfoByCarrierNoDrivingQc list drivers f=carrierNum w=drivingQcInfo: as=showStatus:status",
        // goods hall, grabbing, routes, regions
        "pmsgrabsheet/getGoodsSources list goods f=cityCode:startProvinceCityCode,startCityCode:startProvinceCityCode,endCityCode:endProvinceCityCode w=status:publish,publishType:grab day=planTime:planStartDate page out=pmsGoodsSourceInfoList",
        "pmsgrabsheet/getGoodsSourceDetail x goodsDetail",
        "pmsgrabsheet/getDistance x distance",
        "pmsgrabsheet/getDriverCarByCarrier x driverCar",
        "pmsgrabsheet/grabbingOrder x grab",
        "pmsgrabsheet/submitApply add applies k=carrierNum,waybillNum uniq init=status:apply",
        "pmsgrabsheet/getAppointGoodsSource get goods k=carrierNum:appointCarrierNum w=status:publish,publishType:appoint msg=没有指派给您的货源",
        "pmsprovincecityarea/getProvince list provinces",
        "pmsprovincecityarea/getCity list cities f=provinceCode:provinceCodeF",
        "pmscarrierrouteinfo/getPmsCarrierRouteInfo list routes f=carrierNum",
        "pmscarrierrouteinfo/addCarrierRouteInfo x addRoute",
        "pmscarrierrouteinfo/deleteCarrierRouteInfo del routes k=carrierNum,routeId:id",
        // deposit payment, e-contract, cancelling
        "pay/getAccountBlance get carriers k=carrierNum ret=balance:0.00",
        "pay/payAccountInfo x pay",
        "pay/prePayZfbDj x pay",
        "pmsgrabsheet/checkFddAuth x sign",
        "pmsgrabsheet/carAllPersonSign set carriers k=carrierNum v=clsyqsign:签过 ren=carrierSignImg:signImage",
        "pmsgoodssourceinfo/isSignFdd x isSign",
        "pmsgoodssourceinfo/getwaybillnum get orders k=carrierNum,goodsSourceNum",
        "pmsagreementinfo/getAgreementInfo x agreement",
        "pmsgoodssourceinfo/updateBillChannelInfo set orders k=carrierNum,goodsSourceNum v=liststatus:cancel,status:cancel ren=channelCause:goodsSourceCancelCause",
        // the carrier's orders
        "pmsgoodssourceinfo/getNotSignList list orders f=carrierNum,carNum,driverNum w=liststatus:notSign from=signInDateStart:signInDate to=signInDateEnd:signInDate fin=verifyFinance:liststatus page",
        "pmsgoodssourceinfo/getInTransitList list orders f=carrierNum,carNum,driverNum w=liststatus:inTransit from=signInDateStart:signInDate to=signInDateEnd:signInDate fin=verifyFinance:liststatus page",
        "pmsgoodssourceinfo/getSignInList list orders f=carrierNum,carNum,driverNum w=liststatus:signIn from=signInDateStart:signInDate to=signInDateEnd:signInDate fin=verifyFinance:liststatus page",
        "pmsgoodssourceinfo/getNoAppraiseList list orders f=carrierNum,carNum,driverNum w=liststatus:signIn,appraisesum:0 from=signInDateStart:signInDate to=signInDateEnd:signInDate fin=verifyFinance:liststatus page",
        "pmsgoodssourceinfo/getAllList list orders f=carrierNum,carNum,driverNum,startProvinceCity:startProvinceCityCode,endProvinceCity:endProvinceCityCode from=signInDateStart:signInDate to=signInDateEnd:signInDate fin=verifyFinance:liststatus page",
        "pmsgoodssourceinfo/getBillInfo x billInfo",
        "pmsgoodssourceinfo/getDepositNodeList list nodes f=carrierNum,goodsSourceNum w=kind:deposit also=responseData",
        "pmsgoodssourceinfo/getGoodsNodeInfoList list nodes f=carrierNum,goodsSourceNum w=kind:goods",
        "pmsgoodssourceinfo/updatedepositReturn set orders k=carrierNum,goodsSourceNum v=depositStatus:carrier_apply_return",
        "pmsorder/getOrderDetail x orderDetail",
        "pmsorder/getOrders x openOrders f=waybillNum,carNum,driverNum,startProvinceCity:startProvinceCityCode,endProvinceCity:endProvinceCityCode fin=verifyFinance:liststatus",
        "pmsorder/uploadHdzp x receipt",
        // transport steps: load/unload photos and confirmations, driver tasks, location
        "pmsgoodssourceinfo/addUnandLoadimgage x step",
        "pmsgoodssourceinfo/getImgage x images",
        "pmsgoodssourceinfo/updateImgage x photos",
        "pmswaybillluaffirm/save x affirm",
        "pmsgrabsheet/updateGoodsSource set orders k=waybillNum ret=goodsType",
        "pmsgoodssourceinfo/getNewTask x newTask page",
        "pmsdriverinfo/getDriverConfirm set orders k=driverNum,waybillNum v=driverConfirm:true",
        "pmsdriverinfo/getUnloadingList list orders f=driverNum w=driverConfirm:true,status:not_loading_goods|loading_goods_continue page",
        "pmsdriverinfo/subLaunch set orders k=driverNum,waybillNum v=status:car_move,showQcsbBtn:hide",
        "pmsdriverinfo/getMoveList list orders f=driverNum w=status:car_move|loading_goods|unloading_goods_continue page as=surplusGoodsNumber:goodsNumber,goodsUnitCode:goodsunitCode",
        "pmslocusinfo/getLocus x locus",
        "pmswaybillinfo/getOrdersByDriver x driverOrders f=driverNum,waybillNum,carNum,startProvinceCityCode,endProvinceCityCode fin=verifyFinance:liststatus page as=signDate:carrierSignDate",
        // ratings
        "assistappraiseinfo/getlevelInfoList list levels f=personType",
        "assistappraiseinfo/getAppraiseInfo get appraises k=waybillNum,appraisePersonNum msg=尚未评价",
        "assistappraiseinfo/addConsignorAppraise x appraise",
        "assistappraiseinfo/submitAppraise add appraises id=appraiseNum:P v=kind:platform",
        "assistappraiseinfo/submitDriverAppraise add appraises id=appraiseNum:P v=kind:driver",
        "pmsorder/getAppraiseByCarrier list appraiseTypes",
        // wallet: bank cards, pay password, balance, statements
        "userInfo/getMyBankInfo get cards k=carrierNum w=isDefault:yes opt",
        "pmscarrierbankcardsub/addSettleCard x addCard",
        "pmscarrierbankcardsub/deleteSettleCard del cards k=carrierNum,settleCard",
        "pmscarrierbankcardsub/getBankCardList list cards f=carrierNum",
        "pmscarrierbankcardsub/licenseBankCard x ocr",
        "pmscarrierbankcardsub/modifyDefaultCard x defaultCard",
        "pmscarrierinfo/getCardName get carriers k=carrierNum as=cardName:userName",
        "pmscarrierinfo/comparePayPassword x comparePwd",
        "pmscarrierinfo/setPayPassword set carriers k=carrierNum",
        "pmscarrierinfo/modifyPayPassword set carriers k=carrierNum ren=newPayPassword:payPassword",
        "pmscarrierinfo/getIdcardInfoByCarrier x idcardInfo",
        "pmscarrierinfo/compareIdcardInfo x compareIdcard",
        "userInfo/getAccountOrder x accountOrder",
        "userInfo/getAccountOrderInfo x accountOrderInfo",
        "userInfo/paymentWithdraw x withdraw",
        "userInfo/getWaybillFeeInfo x waybillFee",
        "userInfo/getDepositFee x depositFee",
        // account and profile
        "userInfo/getUserInfo x userInfo",
        "userInfo/updateCarrierMobile x updateMobile",
        "pmscarrierinfo/modifyPhone x modifyPhone",
        "sysUserController/selectPhone x selectPhone",
        "pmsdriverinfo/getDriverInfoMain x driverMain",
        "pmsdriverinfo/getPersonalDataForDriver get drivers k=driverNum as=idCardDate:idCardEndDate,certificateStatus:status",
        "pmsdriverinfo/getDriverCard x driverCard",
        "pmsdriverinfo/modifyDriverPhone x modifyDriverPhone",
        // complaints, feedback, notices
        "userInfo/getComplainList list complaints f=carrierNum out=complainList",
        "userInfo/complainDetails x complainDetails",
        "pmsorder/getComplainType list complainTypes f=type",
        "assistcomplaininfo/save x complain",
        "assistcomplaininfo/driverSaveComplain x complain",
        "assistsuggestioninfo/submitSuggestions add suggestions id=suggestionNum:S",
        "assistsuggestioninfo/submitDriverSuggestions add suggestions id=suggestionNum:S",
        "assistnoticeinfo/userNotice list notices f=type",
    };

    /** Request params never stored into records. */
    static final List<String> NOT_STORED = Arrays.asList("type", "tpye", "captcha", "pageNum", "pageSize", "searchType", "imgs");
    /** Names under which the beans read a goods source's loading/unloading address list. */
    static final String[] LU_NAMES = {"pmsGoodsLuInfoList", "pmsGoodsResLuInfoList", "goodsLuInfos", "goodsLuInfo"};

    static final Map<String, Row> ROWS = new HashMap<>();
    static final Map<String, List<JsonObject>> DB = new HashMap<>();
    static final Map<String, byte[]> UPLOADS = new HashMap<>();
    static final Map<String, String> CODES = new HashMap<>();
    static final Map<String, String> LAST_CODES = new HashMap<>();
    static boolean paid;
    static int seq = 1000;
    private static HttpServer server;
    private static String base;

    static {
        for (String line : TABLE) {
            Row r = new Row(line.trim().split("\\s+"));
            ROWS.put(r.action, r);
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger REQUESTS = new java.util.concurrent.atomic.AtomicInteger();

    private PlatformServer() {
    }

    /** Starts on a free loopback port (or resets a running server); answers the base url. */
    public static synchronized String start() throws IOException {
        return start(0);
    }

    public static synchronized String start(int port) throws IOException {
        reset();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", PlatformServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "platform-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        System.setProperty("okgo.base", base);
        return base;
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        base = null;
    }

    public static synchronized String baseUrl() {
        return base;
    }

    /** The last SMS code made for a phone (still answered after the code was used). */
    public static synchronized String lastCode(String phone) {
        return LAST_CODES.get(phone);
    }

    /** How many requests arrived since the last start or reset. */
    public static int requests() {
        return REQUESTS.get();
    }

    /** A copy of one collection's records (e.g. "applies"), for tests to check what the app stored. */
    public static synchronized List<JsonObject> records(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(name)) out.add(o.deepCopy());
        return out;
    }

    /** Payment hook: pay/* answers "未支付" (unpaid) until a test sets this to true. */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Drops everything the app did and reloads the seed ({today+N} in it: the day N days from today, yyyy-MM-dd). */
    public static synchronized void reset() throws IOException {
        REQUESTS.set(0);
        DB.clear();
        UPLOADS.clear();
        CODES.clear();
        LAST_CODES.clear();
        paid = false;
        LocalDate today = LocalDate.now();
        String text = Pattern.compile("\\{today([+-]\\d+)?}").matcher(new String(resource("platform-seed.json"), StandardCharsets.UTF_8))
                .replaceAll(m -> today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1))).toString());
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = coll(e.getKey());
            for (JsonElement el : e.getValue().getAsJsonArray()) list.add(el.getAsJsonObject());
        }
    }

    /** Runs alone: {@code java -cp ... platform.PlatformServer [port]} (default port 3000). */
    public static void main(String[] args) throws IOException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 3000);
        System.out.println("Platform stand-in listening at " + url + "  (POST <any prefix>/<module>/<action>.action)");
    }

    // ---- HTTP ----

    static void handle(HttpExchange ex) throws IOException {
        REQUESTS.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String self = "http://" + (host == null ? "127.0.0.1" : host);
            String[] seg = path.split("/");
            String last = seg.length == 0 ? "" : seg[seg.length - 1];
            if (!last.endsWith(".action") || seg.length < 3) {
                serveFile(ex, seg.length > 1 && seg[seg.length - 2].equals("upload") ? "upload/" + last : last);
                return;
            }
            Map<String, String> form = form(ex);
            JsonObject q;
            try {
                q = request(form.get("requestData"));
            } catch (RuntimeException e) {
                q = null;
            }
            JsonObject env;
            synchronized (PlatformServer.class) {
                env = dispatch(seg[seg.length - 2] + "/" + last.substring(0, last.length() - ".action".length()), q, self);
            }
            JsonObject body = new JsonObject();
            body.addProperty("responseData", Des3Util.encode(env.toString()));
            send(ex, 200, "application/json;charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (PlatformServer.class) {
            data = name.startsWith("upload/") ? UPLOADS.get(name.substring(7)) : null;
        }
        if (data == null && !name.startsWith("upload/") && name.matches("[\\w.-]+")) {
            try {
                data = resource("platform-files/" + name);
            } catch (IOException e) {
                data = null;
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".html") ? "text/html;charset=utf-8" : "image/jpeg";
        send(ex, 200, type, data);
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Query string plus url-encoded or multipart form fields. */
    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<>();
        parseQuery(ex.getRequestURI().getRawQuery(), m);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !n.find() || n.start() > split) continue;
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                m.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), m);
        }
        return m;
    }

    static void parseQuery(String s, Map<String, String> m) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** The requestData JSON: 3DES-encoded as the app sends it, or plain JSON; empty when absent. */
    static JsonObject request(String requestData) {
        if (requestData == null || requestData.trim().isEmpty()) return new JsonObject();
        String text;
        try {
            text = Des3Util.decode(requestData.trim().replace(' ', '+'));
        } catch (RuntimeException e) {
            text = requestData;
        }
        JsonElement el = JsonParser.parseString(text);
        return el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A file beside the server: from the class path, else from stubs/server/resources under the working directory. */
    static byte[] resource(String name) throws IOException {
        try (InputStream in = PlatformServer.class.getClassLoader().getResourceAsStream(name)) {
            if (in != null) return readAll(in);
        }
        Path p = Paths.get("stubs/server/resources", name);
        if (!Files.exists(p)) p = Paths.get(System.getProperty("platform.resources", "."), name);
        return Files.readAllBytes(p);
    }

    // ---- dispatch and the generic operations ----

    static JsonObject dispatch(String action, JsonObject q, String self) {
        JsonObject env = new JsonObject();
        Row r = ROWS.get(action);
        try {
            if (r == null) throw new Fail("9999", "未知接口 " + action);
            if (q == null) throw new Fail("9998", "requestData 无法解析");
            Ctx c = new Ctx(r, q, self);
            storeUploads(q, self);
            Object res = r.op.equals("x") ? PlatformOps.run(r.coll, c) : generic(c);
            env.addProperty("code", "0000");
            if (!env.has("msg")) env.addProperty("msg", "操作成功");
            env.add("response", json(res));
            for (Map.Entry<String, JsonElement> e : c.extra.entrySet()) env.add(e.getKey(), e.getValue());
        } catch (Fail f) {
            env = new JsonObject();
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
            env.addProperty("status", 1);
        }
        return env;
    }

    static Object generic(Ctx c) {
        Row r = c.r;
        List<JsonObject> list = coll(r.coll);
        switch (r.op) {
            case "list": {
                JsonArray a = new JsonArray();
                for (JsonObject rec : page(c, select(c, "f", false))) a.add(view(rec, r));
                if (r.has("one") && !c.p(r.opt("one")).isEmpty()) {
                    if (a.size() == 0) throw new Fail(r.has("msg") ? r.opt("msg") : "记录不存在");
                    return a.get(0);
                }
                if (r.has("also")) c.extra.add(r.opt("also"), a);
                return r.has("out") ? obj(r.opt("out"), a) : a;
            }
            case "get": {
                List<JsonObject> found = select(c, "k", true);
                if (found.isEmpty()) {
                    if (r.has("opt")) return null;
                    throw new Fail(r.has("msg") ? r.opt("msg") : "记录不存在");
                }
                return answer(c, found.get(0));
            }
            case "add":
            case "put":
            case "set": {
                List<JsonObject> found = r.pairs("k").isEmpty() ? new ArrayList<>() : select(c, "k", true);
                if (r.op.equals("add") && r.has("uniq") && !found.isEmpty()) throw new Fail("记录已存在");
                if (r.op.equals("set") && found.isEmpty()) throw new Fail(r.has("msg") ? r.opt("msg") : "记录不存在");
                JsonObject rec = r.op.equals("add") || found.isEmpty() ? null : found.get(0);
                if (rec == null) {
                    rec = new JsonObject();
                    if (r.has("id")) rec.addProperty(r.pairs("id").get(0)[0], next(r.pairs("id").get(0)[1]));
                    rec.addProperty("creationDate", now());
                    for (String[] p : r.pairs("init")) rec.addProperty(p[0], p[1]);
                    list.add(rec);
                }
                assign(c, rec);
                return answer(c, rec);
            }
            case "del": {
                List<JsonObject> found = select(c, "k", true);
                if (found.isEmpty()) throw new Fail("记录不存在");
                list.removeAll(found);
                return null;
            }
            default:
                throw new Fail("9999", "bad op " + r.op);
        }
    }

    /** Records of the row's collection matching the k= or f= params that were sent and every w= filter; put matches none when a key is sent empty. */
    static List<JsonObject> select(Ctx c, String keyOpt, boolean needKey) {
        List<String[]> keys = c.r.pairs(keyOpt);
        boolean sent = false;
        for (String[] k : keys) sent |= !c.p(k[0]).isEmpty();
        if (needKey && !keys.isEmpty() && !sent) throw new Fail("缺少参数 " + keys.get(0)[0]);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : coll(c.r.coll)) {
            boolean ok = true;
            for (String[] k : keys) if (c.p(k[0]).isEmpty() ? c.r.op.equals("put") && c.q.has(k[0]) : !c.p(k[0]).equals(s(rec, k[1]))) ok = false;
            for (String[] w : c.r.pairs("w")) if (!Arrays.asList(w[1].split("\\|", -1)).contains(s(rec, w[0]))) ok = false;
            for (String[] d : c.r.pairs("day")) if (!c.p(d[0]).isEmpty() && !inDays(c.p(d[0]), day(rec, d[1]))) ok = false;
            for (String[] d : c.r.pairs("from")) if (!c.p(d[0]).isEmpty() && day(rec, d[1]).compareTo(c.p(d[0])) < 0) ok = false;
            for (String[] d : c.r.pairs("to")) if (!c.p(d[0]).isEmpty() && (day(rec, d[1]).isEmpty() || day(rec, d[1]).compareTo(c.p(d[0])) > 0)) ok = false;
            for (String[] f : c.r.pairs("fin")) if (!c.p(f[0]).isEmpty() && !s(rec, f[1]).equals(c.p(f[0]).equals("yes") ? "finish" : "signIn")) ok = false;
            if (ok) out.add(rec);
        }
        return out;
    }

    /** A record field's day (yyyy-MM-dd), "" when it has none. */
    static String day(JsonObject rec, String field) {
        String v = s(rec, field);
        return v.length() < 10 ? "" : v.substring(0, 10);
    }

    /** Whether a day (yyyy-MM-dd) falls on a day word's day, week (Monday to Sunday) or month. */
    static boolean inDays(String word, String day) {
        LocalDate t = LocalDate.now(), mon = t.with(DayOfWeek.MONDAY), first = t.withDayOfMonth(1);
        LocalDate[] span = word.equals("今天") ? new LocalDate[]{t, t} : word.equals("明天") ? new LocalDate[]{t.plusDays(1), t.plusDays(1)}
                : word.equals("后天") ? new LocalDate[]{t.plusDays(2), t.plusDays(2)} : word.equals("本周") ? new LocalDate[]{mon, mon.plusDays(6)}
                : word.equals("下周") ? new LocalDate[]{mon.plusDays(7), mon.plusDays(13)} : word.equals("本月") ? new LocalDate[]{first, first.plusMonths(1).minusDays(1)}
                : word.equals("下月") ? new LocalDate[]{first.plusMonths(1), first.plusMonths(2).minusDays(1)} : null;
        if (span == null || day.isEmpty()) return false;
        return day.compareTo(span[0].toString()) >= 0 && day.compareTo(span[1].toString()) <= 0;
    }

    static List<JsonObject> page(Ctx c, List<JsonObject> list) {
        if (!c.r.has("page") || !c.p("pageNum").matches("\\d+") || !c.p("pageSize").matches("\\d+")) return list;
        int size = Integer.parseInt(c.p("pageSize")), from = (Integer.parseInt(c.p("pageNum")) - 1) * size;
        return from < 0 || from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** Copies the request into the record (and its sub= object), then ren= copies and v= constants. */
    static void assign(Ctx c, JsonObject rec) {
        JsonObject sub = null;
        if (c.r.has("sub")) {
            String name = c.r.opt("sub");
            sub = rec.has(name) && rec.get(name).isJsonObject() ? rec.getAsJsonObject(name) : new JsonObject();
            rec.add(name, sub);
        }
        for (String[] p : c.r.pairs("t")) if (c.p(p[0]).matches("\\d+(\\.\\d+)?")) c.q.addProperty(p[0], new java.math.BigDecimal(c.p(p[0])).movePointLeft(3).stripTrailingZeros().toPlainString());
        for (String[] p : c.r.pairs("mv")) if (c.q.has(p[0])) c.q.add(p[1], c.q.remove(p[0]));
        c.copyInto(rec);
        if (sub != null) c.copyInto(sub);
        for (String[] p : c.r.pairs("ren")) {
            if (c.p(p[0]).isEmpty()) continue;
            rec.addProperty(p[1], c.p(p[0]));
            if (sub != null) sub.addProperty(p[1], c.p(p[0]));
        }
        for (String[] p : c.r.pairs("v")) (sub != null ? sub : rec).addProperty(p[0], p[1]);
    }

    static JsonElement answer(Ctx c, JsonObject rec) {
        if (c.r.has("rv")) return new JsonPrimitive(c.r.opt("rv"));
        if (!c.r.has("ret") && !c.r.op.equals("get")) return null;
        if (c.r.has("ret")) {
            String[] p = c.r.pairs("ret").get(0);
            String v = s(rec, p[0]);
            return new JsonPrimitive(v.isEmpty() && !p[0].equals(p[1]) ? p[1] : v);
        }
        return view(rec, c.r);
    }

    /** Output copy of a record: the address list under every name the beans use, consignorInfo, as= aliases. */
    static JsonObject view(JsonObject rec, Row r) {
        if (rec == null) return null;
        JsonObject v = rec.deepCopy();
        JsonElement lu = v.get("pmsGoodsLuInfos");
        if (lu != null) for (JsonElement e : lu.getAsJsonArray()) if (!e.getAsJsonObject().has("image")) e.getAsJsonObject().addProperty("image", ""); // no photo yet
        if (lu != null) for (String n : LU_NAMES) v.add(n, lu);
        if (v.has("consignorName") && !v.has("consignorInfo")) v.add("consignorInfo", obj("consignorName", s(v, "consignorName"), "consignorPhone", s(v, "consignorPhone")));
        if (r != null) for (String[] p : r.pairs("as")) if (!v.has(p[0])) v.addProperty(p[0], s(rec, p[1]));
        return v;
    }

    static JsonObject view(JsonObject rec) {
        return view(rec, null);
    }

    static JsonArray views(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(view(o));
        return a;
    }

    /** Long Base64 params (photos) are kept as uploads; the record gets their url instead. */
    static void storeUploads(JsonObject q, String self) {
        for (String k : new ArrayList<>(q.keySet())) {
            String v = s(q, k);
            if (v.length() > 300 && v.matches("[A-Za-z0-9+/=\\s]+")) q.addProperty(k, upload(v, self));
        }
    }

    static String upload(String base64, String self) {
        if (base64 == null || base64.length() < 16 || base64.startsWith("http")) return base64 == null ? "" : base64;
        String id = next("") + ".jpg";
        UPLOADS.put(id, Base64.getMimeDecoder().decode(base64));
        return self + "/files/upload/" + id;
    }

    // ---- small helpers shared with PlatformOps ----

    static List<JsonObject> coll(String name) {
        return DB.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Records of a collection whose fields equal the given field/value pairs. */
    static List<JsonObject> all(String coll, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : coll(coll)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= kv[i + 1].equals(s(rec, kv[i]));
            if (ok) out.add(rec);
        }
        return out;
    }

    static JsonObject find(String coll, String... kv) {
        for (int i = 1; i < kv.length; i += 2) if (kv[i] == null || kv[i].isEmpty()) return null;
        List<JsonObject> l = all(coll, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject need(String coll, String... kv) {
        JsonObject o = find(coll, kv);
        if (o == null) throw new Fail("记录不存在: " + kv[0] + " " + (kv.length > 1 ? kv[1] : ""));
        return o;
    }

    /** Field as text: "" when missing or null, JSON text when an object or array. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static String next(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A failed call: answered with this code (not "0000") and msg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String msg) {
            this("0001", msg);
        }

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One parsed line of the action table. */
    static final class Row {
        final String action, op, coll;
        final Map<String, String> opts = new LinkedHashMap<>();

        Row(String[] t) {
            action = t[0];
            op = t[1];
            coll = t.length > 2 ? t[2] : "";
            for (int i = 3; i < t.length; i++) {
                int eq = t[i].indexOf('=');
                opts.put(eq < 0 ? t[i] : t[i].substring(0, eq), eq < 0 ? "" : t[i].substring(eq + 1));
            }
        }

        boolean has(String o) {
            return opts.containsKey(o);
        }

        String opt(String o) {
            return opts.getOrDefault(o, "");
        }

        /** "a:b,c" as [a,b],[c,c]. */
        List<String[]> pairs(String o) {
            List<String[]> out = new ArrayList<>();
            if (opt(o).isEmpty()) return out;
            for (String p : opt(o).split(",")) {
                int i = p.indexOf(':');
                out.add(i < 0 ? new String[]{p, p} : new String[]{p.substring(0, i), p.substring(i + 1)});
            }
            return out;
        }
    }

    /** One call: its table row, request params, the server's own url and extra envelope fields. */
    static final class Ctx {
        final Row r;
        final JsonObject q;
        final String self;
        final JsonObject extra = new JsonObject();

        Ctx(Row r, JsonObject q, String self) {
            this.r = r;
            this.q = q;
            this.self = self;
        }

        String p(String k) {
            return s(q, k).trim();
        }

        void copyInto(JsonObject rec) {
            for (Map.Entry<String, JsonElement> e : q.entrySet()) {
                if (!NOT_STORED.contains(e.getKey()) && e.getValue().isJsonPrimitive()) rec.addProperty(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
