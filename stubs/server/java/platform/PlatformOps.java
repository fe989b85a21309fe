// Stand-in for the freight platform backend (see PlatformServer): the operations the generic
// record operations of the action table do not cover (sign-in by SMS code, grabbing an order,
// signing, payment, transport steps, OCR and map stand-ins, composed views).
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static platform.PlatformServer.Ctx;
import static platform.PlatformServer.Fail;
import static platform.PlatformServer.all;
import static platform.PlatformServer.coll;
import static platform.PlatformServer.find;
import static platform.PlatformServer.need;
import static platform.PlatformServer.next;
import static platform.PlatformServer.now;
import static platform.PlatformServer.obj;
import static platform.PlatformServer.s;
import static platform.PlatformServer.view;
import static platform.PlatformServer.views;

final class PlatformOps {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Fields the OCR screens fill; each answers the request's own value of that name, if any. */
    private static final String[] OCR_FIELDS = {"idCardName", "idCardNo", "idCardAddress", "idCardStartDate", "idCardEndDate",
            "birthDate", "firstIssueDate", "endDate", "licenceNum", "licenceType", "carNum", "carType", "carTypeCode", "applyType",
            "vbrndcdnmPrdcdnm", "carVin", "carmpnm", "nowAddress", "boxLwh", "loadWeight", "fuelType", "bankName", "settleCard"};
    private static final List<String> DONE = Arrays.asList("signIn", "finish");

    private PlatformOps() {
    }

    static Object run(String name, Ctx c) {
        switch (name) {
            case "sendCaptcha": {
                String phone = c.p("phone");
                if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
                String code = System.getProperty("platform.smsCode", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000)));
                PlatformServer.CODES.put(phone, code);
                PlatformServer.LAST_CODES.put(phone, code);
                // The code is only printed to standard output and no SMS is sent, whereas a real
                // SMS gateway delivers it to the phone; if the platform.smsCode system property is
                // set, every phone gets that same code.
                System.out.println("[platform] SMS code for " + phone + " (" + c.p("type") + "): " + code);
                return null;
            }
            case "checkCode":
                checkCode(c.p("phone"), c.p("captcha"));
                return null;
            case "login": {
                if (c.p("captcha").isEmpty() && !c.p("userType").isEmpty()) {
                    String num = need("carriers", "carrierNum", c.p("userNum")).get("carrierNum").getAsString();
                    boolean cars = !all("cars", "carrierNum", num).isEmpty(), drivers = !all("drivers", "carrierNum", num).isEmpty();
                    return cars && drivers ? "all" : !cars && !drivers ? "notAll" : !cars ? "notCar" : "notDriver";
                }
                checkCode(c.p("phone"), c.p("captcha"));
                JsonObject carrier = find("carriers", "phone", c.p("phone"));
                return carrier == null ? obj("rspBody", "empty") : obj("rspBody", "carrier", "carrierNum", s(carrier, "carrierNum"));
            }
            case "register": {
                if (find("carriers", "phone", c.p("phone")) != null) throw new Fail("该手机号已注册");
                if (c.p("phone").isEmpty() || c.p("userName").isEmpty() || c.p("idCardNo").isEmpty()) throw new Fail("请填写姓名、身份证号和手机号");
                JsonObject carrier = add("carriers", c, "carrierNum", "C");
                set(carrier, "carrierName", c.p("userName"), "carrierType", "user", "status", "true", "balance", "0.00",
                        "imageTypeIdCardFront", c.p("frsfz_z"), "imageTypeIdCardAfter", c.p("frsfz_f"));
                JsonObject self = add("drivers", null, "driverNum", "D");
                set(self, "carrierNum", s(carrier, "carrierNum"), "driverName", c.p("userName"), "idCardNo", c.p("idCardNo"),
                        "phone", c.p("phone"), "status", "waiting", "imageTypeIdCardFront", c.p("frsfz_z"), "imageTypeIdCardAfter", c.p("frsfz_f"));
                return s(carrier, "carrierNum");
            }
            case "ocr": {
                // An ID card side (type idCardZ front, idCardF back) answers from the record of the carrier with that phone, a driving
                // licence (drivingLicense) from that carrier's own driver record, else plain values.
                JsonObject o = new JsonObject(), carrier = find("carriers", "phone", c.p("phone"));
                boolean dl = c.p("type").equals("drivingLicense");
                String side = c.p("type").equals("idCardZ") ? "idCard(Name|No|Address)" : c.p("type").equals("idCardF") ? "idCard(Start|End)Date"
                        : dl ? "idCardName|licence(Num|Type)" : "-";
                // Each field is filled from the request's own value of that name, the stored
                // carrier or driver record, or a fixed default, and no image is read; a real OCR
                // service instead extracts these fields from the uploaded picture.
                for (String f : OCR_FIELDS) {
                    String v = c.p(f);
                    if (v.isEmpty() && f.matches(side)) v = dl ? s(selfDriver(carrier), f.equals("idCardName") ? "driverName" : f) : s(carrier, f.equals("idCardName") ? "userName" : f);
                    if (f.matches(side) && f.endsWith("Date")) v = v.replace("-", "");
                    if (v.isEmpty() && f.matches(side)) v = f.equals("idCardName") ? "王明" : f.matches("idCardNo|licenceNum") ? "110101199505051234"
                            : f.equals("idCardAddress") ? "北京市东城区东华门街道1号" : f.equals("licenceType") ? "C1" : "";
                    if (v.isEmpty() && f.endsWith("Date")) v = day(f.contains("End") || f.equals("endDate") ? 20 : 0);
                    o.addProperty(f, v);
                }
                JsonObject card = find("cards", "carrierNum", c.p("carrierNum"), "isDefault", "yes"); // a bank card: the carrier's default card, else plain values
                if (!c.p("settleCardStr").isEmpty() && s(o, "bankName").isEmpty()) o.addProperty("bankName", card != null ? s(card, "bankName") : "中国工商银行");
                if (!c.p("settleCardStr").isEmpty() && s(o, "settleCard").isEmpty()) o.addProperty("settleCard", card != null ? s(card, "settleCard") : "6222020200001234567");
                return o;
            }
            case "personInfo": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                JsonObject self = selfDriver(carrier), car = firstCar(s(carrier, "carrierNum"));
                JsonObject id = view(carrier);
                id.addProperty("carrierName", s(carrier, "userName"));
                c.extra.addProperty("isFreight", stage(status(self, "drivingQcInfo"))); // beside "response", where InfoActivity reads them
                c.extra.addProperty("isDriver", stage(status(self, "drivingLicenceInfo")));
                JsonObject qc = sub(self, "drivingQcInfo"); // 展示工作证 reads the driver's name from it
                if (qc != null) qc.addProperty("driverName", s(self, "driverName"));
                return obj("idCardInfo", id, "driverInfo", view(self), "drivingLicenceInfo", sub(self, "drivingLicenceInfo"),
                        "drivingQcInfo", qc, "carDlInfo", dlNames(sub(car, "pmsCarDlInfo")), "carBcInfo", sub(car, "pmsCarBcInfo"),
                        "carTcDescribe", car != null && car.has("carLoadLength") ? view(car) : null);
            }
            case "userInfo": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                String num = s(carrier, "carrierNum");
                JsonObject car = firstCar(num), self = selfDriver(carrier);
                double held = 0;
                for (JsonObject o : all("orders", "carrierNum", num, "depositStatus", "pay_finish")) held += num(s(o, "goodsDeposit"));
                return obj("carrierName", s(carrier, "userName"), "status", s(carrier, "status"), "carrierHard", s(carrier, "faceImage"),
                        "accountBalance", bal(carrier), "noReturnBalance", money(held), "bankInfo", all("cards", "carrierNum", num).isEmpty() ? "no" : "yes",
                        "businessAuthority", s(carrier, "businessImage").isEmpty() ? "no" : "yes",
                        "carNum", s(car, "carNum"), "carAppearance", s(car, "carAppearance"), "carLength", s(car, "carLength"),
                        "loadWeight", s(car, "loadWeight"), "carDlStatus", status(car, "pmsCarDlInfo"), "carBcInfoStatus", status(car, "pmsCarBcInfo"),
                        "carTcStatus", car != null && car.has("carLoadLength") ? "true" : "false", "driverStatus", self != null ? "true" : "false",
                        "driverLicenceStatus", status(self, "drivingLicenceInfo"), "drivingQcInfoStatus", status(self, "drivingQcInfo"));
            }
            case "carAppearance": {
                // per car kind the appearances and lengths of the dictionary, and the car's saved remarks
                JsonObject car = need("cars", "carrierNum", c.p("carrierNum"), "carNum", c.p("carNum")), out = new JsonObject();
                for (String kind : new String[]{"freight_car", "microbus_car", "special_car"}) {
                    JsonArray looks = new JsonArray(), lengths = new JsonArray();
                    for (JsonObject d : all("dict", "type", "car_appearance", "carKind", kind)) looks.add(obj("carType", s(d, "key"), "value", s(d, "value")));
                    for (JsonObject d : all("dict", "type", "car_length", "carKind", kind)) lengths.add(obj("value", s(d, "value")));
                    out.add(kind, obj("appearance", looks, "length", lengths));
                }
                out.add("pctd", obj("carDescribe", s(car, "carDescribe"), "carRecount", s(car, "carRecount")));
                return out;
            }
            case "carsOfDriver":
                return views(all("cars", "carrierNum", s(need("drivers", "driverNum", c.p("driverNum")), "carrierNum")));
            case "driverCar": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                return obj("carrierStatus", s(carrier, "status"), "pmsCarInfos", views(all("cars", "carrierNum", c.p("carrierNum"))),
                        "pmsDriverInfo", views(all("drivers", "carrierNum", c.p("carrierNum"))));
            }
            case "goodsDetail": {
                JsonObject g = find("goods", "goodsSourceNum", c.p("goodsSourceNum"));
                if (g == null) g = need("orders", "goodsSourceNum", c.p("goodsSourceNum"));
                JsonObject carrier = find("carriers", "carrierNum", c.p("carrierNum"));
                JsonObject info = view(g);
                info.addProperty("clsyqsign", s(carrier, "clsyqsign").isEmpty() ? "未签" : s(carrier, "clsyqsign"));
                return obj("pmsGoodsSourceInfo", info, "counts", counts(g), "pmsGoodsLuInfos", g.get("pmsGoodsLuInfos"),
                        "carInfo", view(firstCar(c.p("carrierNum"))), "driverInfo", carrier == null ? null : view(selfDriver(carrier)));
            }
            case "distance":
                // This always answers "0" whatever points are sent, whereas a map distance service
                // computes the distance between them.
                return "0";
            case "grab": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                JsonObject g = need("goods", "goodsSourceNum", c.p("goodsSourceNum"));
                if (!"publish".equals(s(g, "status"))) throw new Fail("该货源已被承接");
                if (num(s(g, "goodsDeposit")) > 0) throw new Fail("该货源需先支付定金");
                c.extra.addProperty("msg", "抢单成功");
                return obj("waybillNum", s(order(carrier, g, false), "waybillNum"));
            }
            case "pay": {
                // No money is charged here: whether the payment succeeds depends only on the
                // shared PlatformServer.paid flag, and the deposit record below is written as
                // finished with channel status 00 right away.
                if (!PlatformServer.paid) throw new Fail("0002", "未支付");
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                JsonObject o = find("orders", "carrierNum", c.p("carrierNum"), "goodsSourceNum", c.p("goodsSourceNum"));
                if (o == null) {
                    JsonObject g = need("goods", "goodsSourceNum", c.p("goodsSourceNum"));
                    if (!"publish".equals(s(g, "status"))) throw new Fail("该货源已被承接");
                    o = order(carrier, g, true);
                } else {
                    set(o, "depositStatus", "pay_finish", "paystatus", "pay_finish", "isSignBtn", "true");
                    node(o, "deposit", "定金已支付");
                }
                JsonObject a = add("accounts", null, "orderNum", "A");
                set(a, "carrierNum", s(carrier, "carrierNum"), "type", "pay_deposit", "sysBusinessType", "pay_deposit", "sysBusinessName", "定金支付",
                        "amount", s(o, "goodsDeposit"), "depositFee", s(o, "goodsDeposit"), "waybillNum", s(o, "waybillNum"),
                        "goodsSourceNum", s(o, "goodsSourceNum"), "status", "finish", "channelStatus", "00");
                // For the Alipay deposit action, the answer is plain text built from the new
                // account record's number rather than the signed order string Alipay issues, so
                // the Alipay client cannot pay it.
                return c.r.action.endsWith("prePayZfbDj") ? "stand-in-alipay-order:" + s(a, "orderNum") : s(o, "waybillNum");
            }
            case "sign": {
                JsonObject o = need("orders", "carrierNum", c.p("carrierNum"), "goodsSourceNum", c.p("goodsSourceNum"));
                if ("notSign".equals(s(o, "liststatus"))) {
                    set(o, "issign", "签过", "signstatus", "yes", "isSignBtn", "false", "carrierSignDate", now(),
                            "carrierAgreementNum", "HT" + s(o, "waybillNum"), "liststatus", "inTransit", "status", "not_loading_goods");
                    node(o, "goods", "承运人已签约");
                    set(need("goods", "goodsSourceNum", c.p("goodsSourceNum")), "status", "grabbed"); // an appointed source leaves the prompt once signed
                }
                return c.self + "/files/fdd.html";
            }
            case "isSign": {
                JsonObject o = need("orders", "carrierNum", c.p("carrierNum"), "goodsSourceNum", c.p("goodsSourceNum"));
                if (!"签过".equals(s(o, "issign"))) throw new Fail("请先签署电子合同");
                c.extra.addProperty("status", 0);
                boolean checkedIn = true; // every loading address already has its photo
                for (JsonObject lu : lus(o)) if (!s(lu, "positionType").endsWith("unloading") && s(lu, "image").isEmpty()) checkedIn = false;
                return obj("sign", checkedIn ? 1 : 0);
            }
            case "agreement":
                return obj("agreementFile", c.self + "/files/agreement.pdf");
            case "billInfo": {
                JsonObject o = orderOrGoods(c);
                JsonObject info = view(o);
                info.addProperty("shippername", s(o, "shipperName"));
                if (!info.has("waybillNum")) info.addProperty("waybillNum", "");
                for (String f : new String[]{"consignorSignDate", "carrierAgreementNum"}) if (!info.has(f)) info.addProperty(f, "");
                if (!info.has("signstatus")) info.addProperty("signstatus", "no"); // a goods source not yet signed
                if (!info.has("uptimeinfo")) set(info, "uptimeinfo", s(o, "planStartDate"), "downtimeinfo", s(o, "planEndDate")); // as an order gets them
                double margin = 0; // the deposit the carrier paid for this waybill, from its payment records
                for (JsonObject a : all("accounts", "carrierNum", s(o, "carrierNum"), "waybillNum", s(o, "waybillNum"), "type", "pay_deposit")) margin += num(s(a, "amount"));
                info.addProperty("netmargin", money(margin));
                JsonObject ap = find("appraises", "waybillNum", s(o, "waybillNum"), "kind", "consignor");
                c.extra.add("data", obj("signUrl", c.self + "/files/fdd.html"));
                // The photo screen's address rows read the goods source of each address.
                for (JsonElement l : info.has("pmsGoodsLuInfos") ? info.getAsJsonArray("pmsGoodsLuInfos") : new JsonArray()) l.getAsJsonObject().addProperty("goodsSourceNum", s(o, "goodsSourceNum"));
                return obj("goodInfo", info, "appraise", ap == null ? null : view(ap), "imgs", images(o));
            }
            case "orderDetail": {
                JsonObject o = c.p("waybillNum").isEmpty() ? orderOrGoods(c) : need("orders", "waybillNum", c.p("waybillNum"));
                JsonObject v = view(o), carrier = find("carriers", "carrierNum", s(o, "carrierNum"));
                v.add("pmsGoodsSourceInfo", view(o));
                // GoodsDetailActivity's callback reads the waybill's people, dates and its track here.
                JsonObject car = find("cars", "carrierNum", s(o, "carrierNum"), "carNum", s(o, "carNum")), driver = find("drivers", "driverNum", s(o, "driverNum"));
                set(v.getAsJsonObject("pmsGoodsSourceInfo"), "loadWeight", car == null ? s(o, "goosWeight") : s(car, "loadWeight"), "customerPhone", s(o, "consignorPhone"),
                        "driverPhone", s(driver, "phone"), "driverLicenceType", s(driver, "licenceType"), "signinDate", s(o, "signInDate"), "signingDate", s(o, "carrierSignDate"), "applyDate", s(o, "creationDate"));
                v.add("signInAffirm", obj("affirmMode", "photo", "image", s(o, "receiptImage")));
                v.add("pmsLocusInfo", views(all("locus", "waybillNum", s(o, "waybillNum"))));
                v.add("counts", counts(o));
                v.addProperty("waybillType", c.p("waybillType"));
                if (carrier != null) {
                    JsonObject ci = view(carrier);
                    ci.add("carInfo", view(find("cars", "carrierNum", s(o, "carrierNum"), "carNum", s(o, "carNum"))));
                    v.add("carrierInfo", ci);
                }
                return v;
            }
            case "openOrders": {
                String ls = c.p("searchType").equals("待签约") ? "notSign" : c.p("searchType").equals("待审核") ? "inTransit"
                        : c.p("searchType").equals("待结算") ? "signIn" : "";
                List<JsonObject> list = new ArrayList<>();
                // the filter panel's values by the row's f= and fin= filters, as the carrier's other order lists take them
                for (JsonObject o : ls.isEmpty() ? all("orders", "carrierNum", c.p("carrierNum")) : all("orders", "carrierNum", c.p("carrierNum"), "liststatus", ls))
                    if (filtersMatch(c, o)) list.add(o);
                JsonArray a = new JsonArray();
                for (JsonObject o : PlatformServer.page(c, list)) {
                    JsonObject v = view(o);
                    // the app's words: status only once the order reached settlement, else pgstStatus tells the signing state
                    String state = s(o, "liststatus");
                    set(v, "qianyueshijian", s(o, "carrierSignDate"), "shenheshijian", s(o, "signInDate"), "phoneName", s(o, "consignorName"),
                            "pgstStatus", state.equals("notSign") ? "consignor_sign" : state.equals("cancel") ? "carrier_cancel" : "carrier_sign", "carrierWaybillStatus", state);
                    if (!DONE.contains(state)) v.remove("status");
                    a.add(v);
                }
                return a;
            }
            case "step": {
                JsonObject o = c.p("waybillNum").isEmpty() ? orderOf(c) : need("orders", "waybillNum", c.p("waybillNum"));
                if (c.p("status").equals("unloading_finish") || c.p("addressNum").isEmpty()) receipt(o, c.p("imgStr"));
                else progress(o, c.p("addressNum"), c.p("status").startsWith("un") ? "unloading" : "loading", c.p("imgStr"), null);
                return null;
            }
            case "photos": {
                JsonObject o = c.p("waybillNum").isEmpty() ? orderOf(c) : need("orders", "waybillNum", c.p("waybillNum"));
                JsonElement imgs = JsonParser.parseString(c.q.has("imgs") ? s(c.q, "imgs") : "[]");
                for (JsonElement e : imgs.isJsonArray() ? imgs.getAsJsonArray() : new JsonArray()) {
                    JsonObject img = e.getAsJsonObject();
                    String url = PlatformServer.upload(s(img, "newimage"), c.self);
                    if (c.p("affirmMode").equals("receipt")) receipt(o, url);
                    else progress(o, s(img, "addressNum"), c.p("affirmType"), url, null);
                }
                return null;
            }
            case "receipt": {
                JsonObject o = orderOf(c);
                receipt(o, c.p("imgStr"));
                o.addProperty("receiptImgUrl", s(o, "receiptImage"));
                return null;
            }
            case "images": {
                JsonObject o = orderOf(c);
                JsonArray loading = new JsonArray(), unloading = new JsonArray();
                for (JsonObject lu : lus(o)) {
                    if (s(lu, "image").isEmpty()) continue; // an address without a photo is no row
                    JsonObject v = obj("addressNum", s(lu, "addressNum"), "addressInfo", s(lu, "address"), "image", s(lu, "image"));
                    (s(lu, "positionType").endsWith("unloading") ? unloading : loading).add(v);
                }
                return obj("loading", loading, "unloading", unloading, "receipt", s(o, "receiptImage").isEmpty() ? null : obj("image", s(o, "receiptImage")));
            }
            case "affirm": {
                JsonObject o = need("orders", "waybillNum", c.p("waybillNum"));
                if (!c.p("identifyingCode").isEmpty() || c.p("affirmMode").equals("code")) checkCode(c.p("identifyingPhone"), c.p("identifyingCode"));
                JsonObject affirm = new JsonObject();
                c.copyInto(affirm);
                set(affirm, "status", "true", "creationDate", now());
                progress(o, c.p("addressNum"), c.p("affirmType"), c.p("image"), affirm);
                return null;
            }
            case "newTask": {
                // The driver's signed orders not yet confirmed, as the new-task row reads them: places, goods type and packing names, address areas.
                JsonArray a = new JsonArray();
                for (JsonObject o : PlatformServer.page(c, all("orders", "driverNum", c.p("driverNum"), "liststatus", "inTransit", "driverConfirm", ""))) {
                    JsonObject v = view(o);
                    String[] from = s(o, "startProvinceCity").split("-"), to = s(o, "endProvinceCity").split("-");
                    set(v, "startProvince", from[0], "startCity", from[from.length - 1], "endProvince", to[0], "endCity", to[to.length - 1],
                            "typeValue", s(find("dict", "type", "goods_type", "key", s(o, "goodsTypeCode")), "value"), "packingValue", s(o, "goodsPackingType"));
                    for (JsonElement l : v.getAsJsonArray("goodsLuInfo")) l.getAsJsonObject().addProperty("area", s(l.getAsJsonObject(), "provinceCity"));
                    a.add(v);
                }
                return a;
            }
            case "driverOrders": {
                // The driver's orders by the row's f= and fin= filters; searchType not_appraise leaves out those the driver has rated.
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : coll("orders")) {
                    boolean ok = !c.p("searchType").equals("not_appraise") || find("appraises", "waybillNum", s(o, "waybillNum"), "kind", "driver") == null;
                    if (ok && filtersMatch(c, o)) list.add(o);
                }
                JsonArray a = new JsonArray();
                for (JsonObject o : PlatformServer.page(c, list)) a.add(view(o, c.r));
                return obj("orderList", a);
            }
            case "locus": {
                JsonArray out = new JsonArray();
                for (String w : c.p("waybillNum").split(",")) {
                    if (w.trim().isEmpty()) continue;
                    JsonObject o = find("orders", "waybillNum", w.trim());
                    JsonObject point = add("locus", c, "locusNum", "L");
                    point.addProperty("waybillNum", w.trim());
                    out.add(obj("waybillnum", w.trim(), "status", o != null && !DONE.contains(s(o, "liststatus")) && !"cancel".equals(s(o, "liststatus"))));
                }
                return out;
            }
            case "appraise": {
                JsonObject o = need("orders", "waybillNum", c.p("waybillNum"));
                if (find("appraises", "waybillNum", c.p("waybillNum"), "kind", "consignor") != null) throw new Fail("该运单已评价");
                JsonObject a = add("appraises", c, "appraiseNum", "P");
                JsonArray paths = new JsonArray();
                if (!c.p("imgStr").isEmpty()) paths.add(c.p("imgStr"));
                set(a, "kind", "consignor", "appraisePersonNum", c.p("carrierNum"), "acceptAppraisePersonNum", c.p("consignorNum"), "sysLevel", c.p("level"), "type", c.p("levelInfo"));
                a.add("paths", paths);
                set(o, "appraisesum", "1", "liststatus", "finish");
                node(o, "goods", "承运人已评价");
                return null;
            }
            case "addCard": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                if (c.p("settleCard").isEmpty()) throw new Fail("请填写银行卡号");
                if (find("cards", "carrierNum", c.p("carrierNum"), "settleCard", c.p("settleCard")) != null) throw new Fail("该银行卡已添加");
                boolean first = all("cards", "carrierNum", c.p("carrierNum")).isEmpty();
                JsonObject card = add("cards", c, "cardId", "K");
                set(card, "headquartersbank", c.p("bankName"), "bankname", c.p("bankName"), "imgBankz", c.p("settleCardImgz"),
                        "imgBankf", c.p("settleCardImgf"), "settlementname", c.p("cardName").isEmpty() ? s(carrier, "userName") : c.p("cardName"),
                        "status", "true", "isDefault", first ? "yes" : "no");
                return null;
            }
            case "defaultCard": {
                JsonObject card = need("cards", "carrierNum", c.p("carrierNum"), "settleCard", c.p("settleCard"));
                for (JsonObject o : all("cards", "carrierNum", c.p("carrierNum"))) o.addProperty("isDefault", "no");
                card.addProperty("isDefault", "yes");
                return null;
            }
            case "comparePwd":
                checkPwd(need("carriers", "carrierNum", c.p("carrierNum")), c.p("payPassword"));
                return null;
            case "idcardInfo": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum")), info = view(carrier);
                info.addProperty("carrierName", s(carrier, "userName"));
                return obj("info", info, "cardList", views(all("cards", "carrierNum", c.p("carrierNum"))));
            }
            case "compareIdcard": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                if (!c.p("userName").equals(s(carrier, "userName")) || !c.p("idCardNo").equals(s(carrier, "idCardNo"))) throw new Fail("身份信息不匹配");
                if (find("cards", "carrierNum", c.p("carrierNum"), "settleCard", c.p("settleCard")) == null) throw new Fail("银行卡信息不匹配");
                return null;
            }
            case "accountOrder": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                List<JsonObject> list = all("accounts", "carrierNum", c.p("carrierNum"));
                if (!c.p("type").isEmpty()) list = all("accounts", "carrierNum", c.p("carrierNum"), "type", c.p("type"));
                return obj("accountNum", s(carrier, "carrierNum"), "accountBlalnce", bal(carrier),
                        "bankList", views(all("cards", "carrierNum", c.p("carrierNum"))), "orderList", views(list));
            }
            case "accountOrderInfo": {
                // a freight (carrier_fee / sys_fee) is looked up by its waybill number
                if (c.p("type").endsWith("_fee")) return obj("waybillFeeInfo", fee(need("orders", "carrierNum", c.p("carrierNum"), "waybillNum", c.p("orderNum"))));
                JsonObject a = find("accounts", "carrierNum", c.p("carrierNum"), "orderNum", c.p("orderNum"));
                if (a == null) a = need("accounts", "carrierNum", c.p("carrierNum"), "waybillNum", c.p("orderNum"));
                JsonObject v = view(a);
                return obj("paymentInfo", v, "depositInfo", v, "rechargeInfo", v, "waybillFeeInfo", v);
            }
            case "withdraw": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                double amount = num(c.p("paymentAmount")), before = num(bal(carrier));
                if (amount <= 0) throw new Fail("提现金额不正确");
                if (amount > before) throw new Fail("余额不足");
                carrier.addProperty("balance", money(before - amount));
                JsonObject a = add("accounts", c, "orderNum", "A");
                set(a, "paymentNum", s(a, "orderNum"), "type", "payment", "sysBusinessType", "payment", "sysBusinessName", "提现",
                        "amount", money(amount), "frontBalance", money(before), "backBalance", money(before - amount),
                        "status", "finish", "channelStatus", "00", "channelRespDate", now(), "paymentFinishDate", now());
                return null;
            }
            case "waybillFee": {
                JsonArray finish = new JsonArray(), wait = new JsonArray();
                double fs = 0, ws = 0;
                for (JsonObject o : all("orders", "carrierNum", c.p("carrierNum"))) {
                    if ("cancel".equals(s(o, "liststatus"))) continue;
                    boolean done = DONE.contains(s(o, "liststatus"));
                    JsonObject v = fee(o);
                    // the screen's filters: areas as "provinceCode-cityCode", days as yyyy-MM-dd, status of settled rows
                    if (!c.p("startCity").isEmpty() && !c.p("startCity").equals(s(o, "startProvinceCityCode"))) continue;
                    if (!c.p("endCity").isEmpty() && !c.p("endCity").equals(s(o, "endProvinceCityCode"))) continue;
                    if (!c.p("startTime").isEmpty() && s(v, "date").compareTo(c.p("startTime")) < 0) continue;
                    if (!c.p("endTime").isEmpty() && s(v, "date").compareTo(c.p("endTime") + " 99") > 0) continue;
                    if (done && !c.p("status").isEmpty() && !c.p("status").equals(s(v, "status"))) continue;
                    (done ? finish : wait).add(v);
                    if (done) fs += num(s(o, "sysWaybillFee"));
                    else ws += num(s(o, "sysWaybillFee"));
                }
                return obj("finish", finish, "finishSum", money(fs), "wait", wait, "waitSum", money(ws));
            }
            case "depositFee": {
                JsonArray list = new JsonArray();
                double sum = 0;
                for (JsonObject o : all("orders", "carrierNum", c.p("carrierNum"))) {
                    if (num(s(o, "goodsDeposit")) <= 0) continue;
                    sum += num(s(o, "goodsDeposit"));
                    list.add(obj("depositNum", s(o, "waybillNum"), "depositFee", s(o, "goodsDeposit"), "carrierNum", s(o, "carrierNum"),
                            "goodsSourceNum", s(o, "goodsSourceNum"), "waybillNum", s(o, "waybillNum"), "companyName", s(o, "companyName"),
                            "consignorNum", s(o, "consignorNum"), "startProvinceCity", s(o, "startProvinceCity"),
                            "endProvinceCity", s(o, "endProvinceCity"), "creationDate", s(o, "creationDate"),
                            "sysStatus", s(o, "depositStatus"), "payDate", s(o, "creationDate"),
                            "statusMsg", "pay_finish".equals(s(o, "depositStatus")) ? "已支付" : "待支付"));
                }
                return obj("depositFee", list, "sumDepositFee", money(sum));
            }
            case "updateMobile": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                checkCode(c.p("updatePhone"), c.p("captcha"));
                newPhone("carriers", carrier, c.p("updatePhone"));
                return null;
            }
            case "modifyPhone": {
                JsonObject carrier = need("carriers", "carrierNum", c.p("carrierNum"));
                checkPwd(carrier, c.p("payPassword"));
                newPhone("carriers", carrier, c.p("newPhone"));
                return null;
            }
            case "modifyDriverPhone":
                newPhone("drivers", need("drivers", "driverNum", c.p("driverNum")), c.p("phone"));
                return null;
            case "selectPhone":
                if (find("driver".equals(c.p("type")) ? "drivers" : "carriers", "phone", c.p("phone")) != null) throw new Fail("该手机号已被使用");
                return null;
            case "driverMain": {
                JsonObject d = need("drivers", "driverNum", c.p("driverNum")), v = view(d);
                int done = 0;
                for (JsonObject o : all("orders", "driverNum", c.p("driverNum"))) if (DONE.contains(s(o, "liststatus"))) done++;
                v.addProperty("orderCount", String.valueOf(done));
                v.addProperty("status", status(d, "drivingLicenceInfo"));
                return v;
            }
            case "driverCard": {
                JsonObject d = need("drivers", "driverNum", c.p("driverNum"));
                JsonArray sfz = new JsonArray(), jsz = new JsonArray();
                sfz.add(path(d, "imageTypeIdCardFront"));
                sfz.add(path(d, "imageTypeIdCardAfter"));
                jsz.add(path(d, "imageTypeDriver"));
                jsz.add(path(d, "imageTypeDriver_f"));
                return obj("sfz", sfz, "jsz", jsz, "zgz", path(d, "imageTypeQc"));
            }
            case "complain": {
                JsonObject o = find("orders", "waybillNum", c.p("waybillNum"));
                JsonObject cp = add("complaints", c, "complainNum", "CP");
                boolean driver = c.r.action.endsWith("driverSaveComplain");
                set(cp, "carrierNum", s(o, "carrierNum"), "driverNum", s(o, "driverNum"), "goodsSourceNum", s(o, "goodsSourceNum"),
                        "status", "deal", "statusMsg", "处理中", "complainPersonType", driver ? "driver" : "carrier",
                        "complainType", s(find("complainTypes", "key", c.p("complainType")), "value"));
                return null;
            }
            case "complainDetails": {
                JsonObject cp = need("complaints", "complainNum", c.p("complainNum"));
                JsonObject o = find("orders", "waybillNum", s(cp, "waybillNum"));
                if (o == null) o = find("goods", "goodsSourceNum", s(cp, "goodsSourceNum")); // a complaint without a waybill
                JsonArray imgs = new JsonArray();
                for (String p : s(cp, "imgStr").split(",")) if (!p.isEmpty()) imgs.add(obj("path", p));
                JsonObject w = o == null ? new JsonObject() : view(o);
                String[] from = s(w, "startProvinceCity").split("-"), to = s(w, "endProvinceCity").split("-");
                // the order's state in the words its detail routes by (the Orders tab's), handed on as liststatus; its date from its fee row
                String ls = s(w, "liststatus");
                set(w, "startCity", from[from.length - 1], "endCity", to[to.length - 1], "carrierWaybillStatus", ls,
                        "statusMsg", ls.equals("notSign") ? "待确认" : ls.equals("inTransit") ? "运输中" : ls.equals("signIn") ? "待结算"
                                : ls.equals("finish") ? "已完成" : ls.equals("cancel") ? "已取消" : "",
                        "date", s(fee(o), "date"));
                // the platform's answers to the complaint (none while it is open)
                return obj("assistComplainInfo", view(cp), "waybillInfo", w,
                        "assistComplainSchemes", cp.has("assistComplainSchemes") ? cp.get("assistComplainSchemes") : new JsonArray(), "imgList", imgs);
            }
            case "addRoute": {
                need("carriers", "carrierNum", c.p("carrierNum"));
                JsonObject route = add("routes", null, "id", "");
                set(route, "carrierNum", c.p("carrierNum"), "startProvinceCityCode", c.p("startProvinceCity"), "endProvinceCityCode", c.p("endProvinceCity"),
                        "startProvinceCity", place(c.p("startProvinceCity")), "endProvinceCity", place(c.p("endProvinceCity")));
                return null;
            }
            default:
                throw new Fail("9999", "no operation " + name);
        }
    }

    // ---- orders and transport steps ----

    /** A new order (waybill) of the carrier for a goods source; the source leaves the goods hall. */
    static JsonObject order(JsonObject carrier, JsonObject g, boolean depositPaid) {
        String carrierNum = s(carrier, "carrierNum");
        JsonObject self = selfDriver(carrier), car = firstCar(carrierNum);
        JsonObject o = g.deepCopy();
        String waybill = next("W");
        boolean deposit = num(s(g, "goodsDeposit")) > 0;
        set(o, "waybillNum", waybill, "waybillId", waybill, "wbillId", waybill, "carrierNum", carrierNum,
                "carNum", s(g, "carNum").isEmpty() ? s(car, "carNum") : s(g, "carNum"), "driverNum", s(self, "driverNum"),
                "driverName", s(self, "driverName"), "liststatus", "notSign", "status", "not_sign", "issign", "未签", "isSignBtn", "true",
                "signstatus", "no", "depositStatus", deposit ? (depositPaid ? "pay_finish" : "initialise") : "",
                "paystatus", deposit ? (depositPaid ? "pay_finish" : "initialise") : "", "appraisesum", "0", "billsum", s(g, "jyl"), "goodRatio", s(g, "hpl"), "uptimeinfo", s(g, "planStartDate"), "downtimeinfo", s(g, "planEndDate"), "receiptImgUrl", "",
                "showQcsbBtn", "show", "driverConfirm", "", "nofruitsum", String.valueOf((int) num(s(g, "wayBillCount")) + 1), "surplusGoodsNumber", s(g, "goodsNumber"), "creationDate", now(), "time", now());
        o.addProperty("goodsPack", s(g, "goodsPackingType")); // the driver's to-load rows read the packing name here
        coll("orders").add(o);
        g.addProperty("status", "grabbed");
        node(o, "goods", "承运人已抢单");
        if (depositPaid) node(o, "deposit", "定金已支付");
        return o;
    }

    /** One address of an order loaded or unloaded (photo and/or confirmation); moves the order status on. */
    static void progress(JsonObject o, String addressNum, String kind, String image, JsonObject affirm) {
        JsonObject lu = null;
        for (JsonObject l : lus(o)) if (s(l, "addressNum").equals(addressNum)) lu = l;
        if (lu == null) throw new Fail("装卸货地址不存在");
        if (!image.isEmpty()) lu.addProperty("image", image);
        if (affirm != null) lu.add("waybillLuAffirm", affirm);
        lu.addProperty("done", "true");
        boolean unloading = kind.startsWith("un");
        boolean all = true;
        for (JsonObject l : lus(o)) {
            if (s(l, "positionType").endsWith("unloading") == unloading && !"true".equals(s(l, "done"))) all = false;
        }
        o.addProperty("status", unloading ? (all ? "unloading_finish" : "unloading_goods_continue") : (all ? "loading_goods" : "loading_goods_continue"));
        node(o, "goods", (unloading ? "卸货" : "装货") + (all ? "完成" : "中") + " " + s(lu, "address"));
    }

    /** One freight row of the statement and its detail; a signed-in (settled) freight counts as paid ("00"). */
    static JsonObject fee(JsonObject o) {
        boolean done = DONE.contains(s(o, "liststatus"));
        return obj("waybillNum", s(o, "waybillNum"), "orderNum", s(o, "waybillNum"), "carrierNum", s(o, "carrierNum"),
                "goodsSourceNum", s(o, "goodsSourceNum"), "date", s(o, done ? "signInDate" : "creationDate"),
                "startCity", s(o, "startProvinceCity"), "endCity", s(o, "endProvinceCity"), "fee", s(o, "sysWaybillFee"),
                "status", done ? "00" : s(o, "liststatus"), "img", s(o, "consignorTx"), "payee", s(o, "companyName"),
                "consignorName", s(o, "consignorName"), "transNum", "T" + s(o, "waybillNum"));
    }

    static void receipt(JsonObject o, String image) {
        String at = now();
        set(o, "receiptImage", image, "status", "sign_in", "liststatus", "signIn", "signInDate", at, "time", at);
        node(o, "goods", "回单已上传，已签收");
    }

    static void node(JsonObject o, String kind, String text) {
        JsonObject n = add("nodes", null, "nodeNum", "N");
        set(n, "kind", kind, "carrierNum", s(o, "carrierNum"), "goodsSourceNum", s(o, "goodsSourceNum"), "waybillNum", s(o, "waybillNum"),
                "STATUS", text, "UPDATE_DATE", now());
    }

    static List<JsonObject> lus(JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get("pmsGoodsLuInfos");
        if (e != null && e.isJsonArray()) for (JsonElement l : e.getAsJsonArray()) out.add(l.getAsJsonObject());
        return out;
    }

    static JsonArray images(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonObject lu : lus(o)) if (!s(lu, "image").isEmpty()) a.add(s(lu, "image"));
        if (!s(o, "receiptImage").isEmpty()) a.add(s(o, "receiptImage"));
        return a;
    }

    /** Whether an order passes the row's f= filters (each one sent must equal the field) and fin= (yes: finish, else signIn). */
    static boolean filtersMatch(Ctx c, JsonObject o) {
        for (String[] f : c.r.pairs("f")) if (!c.p(f[0]).isEmpty() && !c.p(f[0]).equals(s(o, f[1]))) return false;
        for (String[] f : c.r.pairs("fin")) if (!c.p(f[0]).isEmpty() && !s(o, f[1]).equals(c.p(f[0]).equals("yes") ? "finish" : "signIn")) return false;
        return true;
    }

    static JsonObject orderOf(Ctx c) {
        return need("orders", "carrierNum", c.p("carrierNum"), "goodsSourceNum", c.p("goodsSourceNum"));
    }

    /** The carrier's order of the goods source, else the goods source itself (before it is taken). */
    static JsonObject orderOrGoods(Ctx c) {
        JsonObject o = find("orders", "carrierNum", c.p("carrierNum"), "goodsSourceNum", c.p("goodsSourceNum"));
        return o != null ? o : need("goods", "goodsSourceNum", c.p("goodsSourceNum"));
    }

    static JsonObject counts(JsonObject g) {
        String consignor = s(g, "consignorNum");
        return obj("appraiseCount", all("appraises", "acceptAppraisePersonNum", consignor).size(),
                "appraiseWaybillCount", all("orders", "consignorNum", consignor).size());
    }

    // ---- small helpers ----

    static void checkCode(String phone, String code) {
        String want = PlatformServer.CODES.get(phone);
        if (want == null || !want.equals(code)) throw new Fail("验证码错误");
        PlatformServer.CODES.remove(phone);
    }

    static void checkPwd(JsonObject carrier, String pwd) {
        if (s(carrier, "payPassword").isEmpty()) throw new Fail("未设置支付密码");
        if (!s(carrier, "payPassword").equals(pwd)) throw new Fail("支付密码错误");
    }

    static void newPhone(String coll, JsonObject rec, String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
        if (find(coll, "phone", phone) != null) throw new Fail("该手机号已被使用");
        rec.addProperty("phone", phone);
    }

    /** A new record in a collection, with an id, a creation date and (when c is given) the request's params. */
    static JsonObject add(String coll, Ctx c, String idField, String prefix) {
        JsonObject rec = new JsonObject();
        rec.addProperty(idField, next(prefix));
        rec.addProperty("creationDate", now());
        if (c != null) c.copyInto(rec);
        coll(coll).add(rec);
        return rec;
    }

    static void set(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    }

    /** The carrier's own driver record (same id card), if the carrier drives. */
    static JsonObject selfDriver(JsonObject carrier) {
        return carrier == null ? null : find("drivers", "carrierNum", s(carrier, "carrierNum"), "idCardNo", s(carrier, "idCardNo"));
    }

    static JsonObject firstCar(String carrierNum) {
        List<JsonObject> cars = all("cars", "carrierNum", carrierNum);
        return cars.isEmpty() ? null : cars.get(0);
    }

    static JsonObject sub(JsonObject rec, String name) {
        return rec != null && rec.has(name) && rec.get(name).isJsonObject() ? rec.getAsJsonObject(name).deepCopy() : null;
    }

    /** A vehicle licence as its screen shows it: the colour's and the vehicle type's names from the dictionaries. */
    static JsonObject dlNames(JsonObject dl) {
        JsonObject color = dl == null ? null : find("dict", "type", "plate_color", "key", s(dl, "carBrandColor"));
        if (color != null) dl.addProperty("carBrandColor", s(color, "value"));
        if (dl != null) for (JsonObject kind : coll("carTypes")) for (JsonElement t : kind.getAsJsonArray("data"))
            if (s(t.getAsJsonObject(), "carTypeCode").equals(s(dl, "carTypeCode"))) dl.addProperty("cartpnm", s(t.getAsJsonObject(), "carTypeName"));
        return dl;
    }

    static String status(JsonObject rec, String name) {
        JsonObject sub = sub(rec, name);
        return sub == null || s(sub, "status").isEmpty() ? "false" : s(sub, "status");
    }

    /** A certificate status as the personal centre's rows read it: 0 none, 2 waiting, 3 passed, 4 rejected. */
    static String stage(String status) {
        return status.equals("false") ? "0" : status.equals("true") ? "3" : status.equals("reject") ? "4" : "2";
    }

    static JsonObject path(JsonObject rec, String field) {
        return s(rec, field).isEmpty() ? new JsonObject() : obj("path", s(rec, field));
    }

    /** "provinceCode-cityCode" as "province-city" names from the seeded regions. */
    static String place(String code) {
        String[] p = code.split("-");
        JsonObject city = p.length == 2 ? find("cities", "provinceCodeF", p[0], "cityCodeF", p[1]) : null;
        if (city == null) throw new Fail("地区编码不存在: " + code);
        return s(city, "province") + "-" + s(city, "city");
    }

    static String bal(JsonObject carrier) {
        return s(carrier, "balance").isEmpty() ? "0.00" : s(carrier, "balance");
    }

    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Today (plus some years) as yyyyMMdd, the form OCR dates come in. */
    static String day(int years) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, years);
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(cal.getTime());
    }
}
