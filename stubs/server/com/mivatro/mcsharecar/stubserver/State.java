// Stands in for the app's backend server (which can't be had here): its state in memory and the
// work of every endpoint the app calls. Replies are built as the app's own bean classes.
package com.mivatro.mcsharecar.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivatro.mcsharecar.bean.*;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class State {
    static final Gson GSON = new Gson();

    /** A refusal: the reply's status and its message. */
    static class Refusal extends RuntimeException {
        final String status;

        Refusal(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class Member {
        long id;
        String mobile, token, nickName = "", email = "", sex = "", birthday = "", headImg, license = "2";
        String recommend, refund = "0", cancelDay, signInDay;
        int deposit, point, cancels, signIns;
        double balance, largess, insurance;
        long reserveCar = -1, reserveTime;
        String hireType;
        Double endLat, endLng;
        List<JsonObject> coupons = new ArrayList<>();
        List<JsonObject> invoices = new ArrayList<>();
    }

    static class Order {
        long id, memberId, start, end;
        String orderNo, hireType, status = "2", rating, comment; // "2" running, "0" unpaid, "1" paid
        JsonObject car, redPacket;
        double startLat, startLng, endLat, endLng, insurance, km, total, discount, pay;
        int minutes;
    }

    static class Payment {
        String tradeNo, kind;
        long memberId;
        double amount, fromWallet;
        JsonObject item;
        boolean paid;
    }

    private final JsonObject seed;
    private final List<JsonObject> cars = new ArrayList<>();
    private final Map<Long, Member> members = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Payment> payments = new LinkedHashMap<>();
    private final Map<String, String> files = new HashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    final Map<String, String> codes = new HashMap<>();
    String lastPending;
    private final Random random = new Random();
    private long nextId = 1;

    State(InputStream seedJson) {
        seed = new JsonParser().parse(new InputStreamReader(seedJson, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("cars")) cars.add(e.getAsJsonObject());
    }

    Object handle(String path, Map<String, String> f) {
        switch (path) {
            case "login/sendLoginCode": {
                String mobile = f.get("mobile");
                if (mobile == null || !md5(salt() + mobile).equalsIgnoreCase(f.get("mobileKey")))
                    throw refuse("请求校验失败");
                if (!mobile.matches("1\\d{10}")) throw refuse("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                // No SMS goes out: the code is only printed to the server's console, and it must
                // be read from there to log in.
                System.out.println("[SMS] " + mobile + " 验证码 " + code);
                return "验证码已发送";
            }
            case "login/doLogin": {
                String mobile = f.get("mobile");
                String code = codes.get(mobile);
                if (code == null || !code.equals(f.get("smsCode"))) throw refuse("验证码错误");
                codes.remove(mobile);
                Member m = null;
                for (Member x : members.values()) if (x.mobile.equals(mobile)) m = x;
                if (m == null) {
                    m = new Member();
                    m.id = nextId++;
                    m.mobile = mobile;
                    members.put(m.id, m);
                }
                m.token = UUID.randomUUID().toString().replace("-", "");
                JsonObject o = profile(m);
                o.addProperty("id", m.id);
                o.addProperty("accessToken", m.token);
                o.addProperty("deposit", String.valueOf(m.deposit));
                return as(LoginBean.class, o);
            }
            case "login/doLogout":
                auth(f).token = null;
                return "已退出";
            case "member/uploadBaseData": {
                Member m = auth(f);
                m.nickName = nickname(f.get("nickname"));
                m.recommend = f.get("recommend");
                return "提交成功";
            }
            case "member/uploadLicense": {
                Member m = auth(f);
                store(f.get("file"), f.get("suffix"));
                store(f.get("picture"), f.get("suffix"));
                m.license = "0";
                return "提交成功，等待审核";
            }
            case "member/loadMemberInfo":
                return as(UserBean.class, profile(auth(f)));
            case "member/updateMemberInfo": {
                Member m = auth(f);
                if (f.containsKey("nickName")) m.nickName = nickname(f.get("nickName")); // refused before anything is stored
                if (f.containsKey("email")) m.email = f.get("email");
                if (f.containsKey("sex")) m.sex = f.get("sex");
                if (f.containsKey("file")) m.headImg = store(f.get("file"), f.get("suffix"));
                if (f.containsKey("birthday")) {
                    try {
                        m.birthday = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(f.get("birthday")).getTime());
                    } catch (Exception e) {
                        throw refuse("生日格式错误");
                    }
                }
                return "修改成功";
            }
            case "version/anotherVersion":
                return as(VersionBean.class, seed.getAsJsonObject("version"));
            case "public/loadMapCar": {
                double lat = num(f, "latitude"), lng = num(f, "longitude");
                double radius = seed.getAsJsonObject("serviceArea").get("radiusKm").getAsDouble();
                List<CarBean> list = new ArrayList<>();
                for (JsonObject c : cars) {
                    double d = km(lat, lng, c);
                    if (!busy(c) && d <= radius) list.add(car(c, d));
                }
                Collections.sort(list, new Comparator<CarBean>() {
                    @Override
                    public int compare(CarBean a, CarBean b) {
                        return Double.compare(a.getDistance(), b.getDistance());
                    }
                });
                return list;
            }
            case "car/addReserve": {
                Member m = auth(f);
                if (current(m, "0") != null) throw new Refusal("806", "您有未支付订单");
                if (today().equals(m.cancelDay) && m.cancels >= 3) throw new Refusal("404", "您取消订单次数达上限,今天不能预约");
                if (m.reserveCar >= 0 || current(m, "2") != null) throw refuse("您已有预约或进行中的行程");
                JsonObject c = carById((long) num(f, "carID"));
                if (busy(c)) throw refuse("该车辆已被预约");
                hire(f.get("hireType"));
                m.reserveCar = c.get("id").getAsLong();
                m.reserveTime = System.currentTimeMillis();
                m.hireType = f.get("hireType");
                m.insurance = 0;
                return "预约成功";
            }
            case "car/cancelReserve": {
                Member m = auth(f);
                if (m.reserveCar < 0) throw refuse("您当前没有预约");
                m.reserveCar = -1;
                if (!today().equals(m.cancelDay)) {
                    m.cancelDay = today();
                    m.cancels = 0;
                }
                m.cancels++;
                return "取消成功";
            }
            case "car/startOrder": {
                Member m = auth(f);
                if (m.reserveCar < 0) throw refuse("您当前没有预约");
                Order o = new Order();
                o.id = nextId++;
                o.memberId = m.id;
                o.car = carById(m.reserveCar);
                o.hireType = m.hireType;
                o.start = System.currentTimeMillis();
                o.orderNo = "MC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.start)) + o.id;
                o.startLat = o.car.get("latitude").getAsDouble();
                o.startLng = o.car.get("longitude").getAsDouble();
                o.insurance = m.insurance;
                orders.add(o);
                m.reserveCar = -1;
                m.insurance = 0;
                return String.valueOf(o.id);
            }
            case "car/showPath": {
                Order o = order(auth(f), f.get("orderID"));
                JsonObject b = bill(o);
                b.addProperty("powerOn", "0"); // no car hardware here: the engine reads as off
                b.addProperty("hireType", o.hireType);
                b.addProperty("hirePrice", b.get("totalPrice").getAsDouble());
                b.add("car", GSON.toJsonTree(car(o.car, 0)));
                return as(LoopCarBean.class, b);
            }
            case "car/showParkNear":
                return near(auth(f), "parkings", ParkNearBean.class);
            case "car/showGasNear":
                return near(auth(f), "gasStations", GasStationBean.class);
            case "car/getStatus": {
                Member m = auth(f);
                JsonObject b;
                if (m.reserveCar >= 0) {
                    b = obj("status", "1", "reserveTime", m.reserveTime);
                    b.add("car", GSON.toJsonTree(car(carById(m.reserveCar), 0)));
                } else {
                    Order o = current(m, "2");
                    if (o == null) o = current(m, "0");
                    if (o == null) return null;
                    b = bill(o);
                    b.addProperty("status", "2".equals(o.status) ? "2" : "3");
                    b.addProperty("orderID", String.valueOf(o.id));
                    b.add("car", GSON.toJsonTree(car(o.car, 0)));
                }
                return as(StatusBean.class, b);
            }
            case "car/preOrder": {
                Member m = auth(f);
                double lat = num(f, "latitude"), lng = num(f, "longitude");
                JsonObject area = seed.getAsJsonObject("serviceArea");
                if (km(lat, lng, area) > area.get("radiusKm").getAsDouble()) throw new Refusal("401", "超出服务范围");
                JsonObject c = carById((long) num(f, "id"));
                m.endLat = lat;
                m.endLng = lng;
                double d = km(lat, lng, c);
                int minutes = (int) Math.ceil(d / 30 * 60); // at 30 km/h through the city
                return as(PreOrderBean.class, obj("distance", d, "drivingTime", minutes,
                        "totalPrice", price(m.hireType == null ? "0" : m.hireType, minutes)));
            }
            case "car/finishOrder": {
                Member m = auth(f);
                Order o = current(m, "2");
                if (o == null) throw refuse("您当前没有进行中的行程");
                o.end = System.currentTimeMillis();
                if (m.endLat != null) {
                    o.car.addProperty("latitude", m.endLat);
                    o.car.addProperty("longitude", m.endLng);
                    m.endLat = m.endLng = null;
                }
                o.endLat = o.car.get("latitude").getAsDouble();
                o.endLng = o.car.get("longitude").getAsDouble();
                o.km = km(o.startLat, o.startLng, o.car);
                o.minutes = minutes(o.start, o.end);
                o.total = price(o.hireType, o.minutes);
                JsonObject best = null;
                for (JsonObject c : m.coupons)
                    if ("0".equals(c.get("status").getAsString()) && (best == null || c.get("amount").getAsDouble() > best.get("amount").getAsDouble()))
                        best = c;
                if (best != null) {
                    best.addProperty("status", "1");
                    o.discount = Math.min(best.get("amount").getAsDouble(), o.total);
                }
                o.pay = r2(o.total - o.discount);
                if (o.car.has("redPacket")) o.redPacket = grant(m, o.car.getAsJsonObject("redPacket"));
                o.status = "0";
                JsonObject b = bill(o);
                b.addProperty("drivingLong", o.km);
                b.addProperty("plateNumber", o.car.get("carPlateNumber").getAsString());
                b.addProperty("maxLife", o.car.get("nowLife").getAsDouble());
                b.addProperty("seatNum", o.car.get("seatNum").getAsInt());
                b.addProperty("model", o.car.get("carModel").getAsString());
                return as(FinishOrderBean.class, b);
            }
            case "insurance/findList":
                auth(f);
                return list(seed.getAsJsonArray("insurances"), InsuranceBean.class);
            case "hire/getHireByCondition":
                auth(f);
                return list(seed.getAsJsonArray("hires"), HireConditionBean.class);
            case "activity/getActivityByCondition": {
                auth(f);
                List<NewActivityBean> list = new ArrayList<>();
                for (NewActivityBean b : list(seed.getAsJsonArray("activities"), NewActivityBean.class))
                    if ("1".equals(b.getStatus())) list.add(b);
                return list;
            }
            case "activity/findList":
                auth(f);
                return list(seed.getAsJsonArray("activities"), ActivityBean.class);
            case "signIn/addSignInRecord": {
                Member m = auth(f);
                if (today().equals(m.signInDay)) throw refuse("今天已经签到过了");
                m.signInDay = today();
                JsonArray rewards = seed.getAsJsonArray("signInRewards");
                return as(SignInRecordBean.class, grant(m, rewards.get(m.signIns++ % rewards.size()).getAsJsonObject()));
            }
            case "enclosure/getEnclosure":
                auth(f);
                return list(seed.getAsJsonArray("enclosures"), Enclosure.class);
            case "order/loadOrderList": {
                Member m = auth(f);
                List<OrderListBean.OrderBean> rows = new ArrayList<>();
                for (Order o : mine(m)) {
                    JsonObject b = bill(o);
                    rows.add(as(OrderListBean.OrderBean.class, obj("id", o.id, "status", o.status, "orderNo", o.orderNo,
                            "endTime", o.end == 0 ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.end)),
                            "carPlateNumber", o.car.get("carPlateNumber").getAsString(), "carBrandName", o.car.get("carBrandName").getAsString(),
                            "carModel", o.car.get("carModel").getAsString(), "drivingTime", b.get("drivingTime").getAsInt(),
                            "drivingLong", String.valueOf(b.get("distance").getAsDouble()), "insuranceAmount", o.insurance)));
                }
                return as(OrderListBean.class, obj("resultList", page(rows, f)));
            }
            case "order/loadOrderDetail": {
                Order o = order(auth(f), f.get("orderID"));
                JsonObject b = bill(o);
                b.addProperty("orderNo", o.orderNo);
                b.addProperty("plateNumber", o.car.get("carPlateNumber").getAsString());
                b.addProperty("drivingLong", b.get("distance").getAsDouble());
                JsonArray points = new JsonArray();
                points.add(obj("latitude", o.startLat, "longitude", o.startLng));
                if (o.end != 0) points.add(obj("latitude", o.endLat, "longitude", o.endLng));
                b.add("pathList", points);
                return as(OrderDetailBean.class, b);
            }
            case "order/orderEvaluation": {
                Order o = order(auth(f), f.get("orderID"));
                if (!"1".equals(o.status)) throw refuse("订单支付后才能评价");
                o.rating = f.get("rating");
                o.comment = f.get("content");
                return "评价成功";
            }
            case "pocket/loadPocket": {
                Member m = auth(f);
                return as(MyWalletBean.class, obj("balance", r2(m.balance), "largessBalance", r2(m.largess), "point", m.point,
                        "deposit", m.deposit, "refund", m.refund));
            }
            case "pocket/payOrder": {
                Member m = auth(f);
                Order o = current(m, "0");
                if (o == null) throw refuse("您没有待支付的订单");
                if (m.largess + m.balance < o.pay) throw refuse("余额不足，请充值或选择其他支付方式");
                payFromWallet(m, o.pay);
                paid(m, o);
                return "支付成功";
            }
            case "pocket/payInsurance": {
                Member m = auth(f);
                double amount = item("insurances", f.get("insuranceId")).get("amount").getAsDouble();
                if (m.balance < amount) throw refuse("余额不足");
                m.balance = r2(m.balance - amount);
                m.insurance = amount;
                return "购买成功";
            }
            case "pocket/refundDeposit": {
                Member m = auth(f);
                if (m.deposit == 0) throw refuse("您没有可退的押金");
                if ("1".equals(m.refund)) throw refuse("押金退还审核中");
                m.refund = "1";
                return "已提交退押金申请";
            }
            case "pocket/publicUploadImg":
                auth(f);
                return store(f.get("file"), f.get("suffix"));
            case "pocket/uploadParkingFeeImg":
            case "pocket/uploadCarBrokenImg": {
                Member m = auth(f);
                Map<String, String> report = new LinkedHashMap<>(f);
                report.remove("accessToken");
                report.put("memberID", String.valueOf(m.id));
                report.put("type", path);
                reports.add(report);
                return "提交成功";
            }
            case "recharge/findList":
                auth(f);
                return list(seed.getAsJsonArray("recharges"), RechargeBean.class);
            case "coupon/memberCoupons":
                return list(toArray(auth(f).coupons), CouponBean.class);
            case "aliPayMain/prePayDeposit":
            case "aliPayMain/prePayBalance":
            case "aliPayMain/prePayOrder":
            case "aliPayMain/prePayInsurance": {
                Payment p = prePay(auth(f), path.substring(path.indexOf('/') + 7), f);
                JsonObject pay = seed.getAsJsonObject("payment");
                // An Alipay app order string also carries the method, a biz_content block and an
                // RSA sign. This one has only these four unsigned fields, with the kind (Deposit,
                // Balance, Order or Insurance) as its subject.
                return "app_id=" + pay.get("aliAppId").getAsString() + "&out_trade_no=" + p.tradeNo
                        + "&total_amount=" + String.format("%.2f", p.amount) + "&subject=" + p.kind;
            }
            case "weChatMain/prePayDeposit":
            case "weChatMain/prePayBalance":
            case "weChatMain/prePayOrder":
            case "weChatMain/prePayInsurance": {
                Payment p = prePay(auth(f), path.substring(path.indexOf('/') + 7), f);
                JsonObject pay = seed.getAsJsonObject("payment");
                JsonObject b = obj("appId", pay.get("wxAppId").getAsString(), "partnerid", pay.get("wxPartnerId").getAsString(),
                        "prepayid", p.tradeNo, "nonceStr", Long.toHexString(random.nextLong()),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // WeChat Pay's app sign is the uppercase MD5 of the fields sorted as key=value
                // pairs, followed by the merchant key. This one hashes the JSON text without any
                // key, and the prepay id is this server's own trade number rather than one issued
                // by WeChat Pay.
                b.addProperty("paySign", md5(b.toString()).toUpperCase());
                return as(WxPayInfoBean.class, b);
            }
            case "pay/notify": {
                // Payment providers notify with signed fields and a trade status. Here a bare
                // tradeNo, such as the one kept in lastPending, is enough to complete the payment,
                // and a second notify for the same trade is refused.
                Payment p = payments.get(f.get("tradeNo"));
                if (p == null) throw refuse("交易不存在");
                if (p.paid) throw refuse("交易已完成");
                Member m = members.get(p.memberId);
                if ("Deposit".equals(p.kind)) {
                    m.deposit = (int) p.amount;
                    m.refund = "0";
                } else if ("Balance".equals(p.kind)) {
                    m.balance = r2(m.balance + p.amount);
                    m.largess = r2(m.largess + p.item.get("largessMoney").getAsDouble());
                } else if ("Insurance".equals(p.kind)) {
                    m.insurance = p.amount;
                } else {
                    Order o = current(m, "0");
                    if (o == null) throw refuse("订单已支付");
                    payFromWallet(m, p.fromWallet);
                    paid(m, o);
                }
                p.paid = true;
                return "success";
            }
            case "article/list":
                return list(seed.getAsJsonArray("articles"), GuideBean.class);
            case "article/single":
                return item("articles", f.get("articleID")).get("content").getAsString();
            case "article/about":
                return seed.get("about").getAsString();
            case "receipt/getReceiptRule": {
                JsonObject b = seed.getAsJsonObject("receiptRule").deepCopy();
                b.addProperty("money", invoiceable(auth(f)));
                return as(ReceiptRuleBean.class, b);
            }
            case "receipt/addReceipt": {
                Member m = auth(f);
                double money = num(f, "money");
                if (money > invoiceable(m)) throw refuse("开票金额超出可开票金额");
                if (money < seed.getAsJsonObject("receiptRule").get("minMoney").getAsDouble()) throw refuse("开票金额低于最低开票金额");
                JsonObject inv = obj("money", f.get("money"), "billingHeader", f.get("billingHeader"), "content", f.get("content"),
                        "person", f.get("person"), "phone", f.get("phone"), "area", f.get("area"), "addressInfo", f.get("addressInfo"),
                        "identifyNumber", f.get("identifyNumber"), "status", "0",
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                m.invoices.add(0, inv);
                return "申请成功";
            }
            case "receipt/getReceiptByCondition":
                return list(toArray(auth(f).invoices), InvoiceBean.class);
            case "recommend/recommendUrl":
                return seed.get("recommendUrl").getAsString() + "?recommend=" + auth(f).id;
            case "recommend/shareCouponUrl": {
                Member m = auth(f);
                Order o = order(m, f.get("orderID"));
                JsonObject b = seed.getAsJsonObject("shareSet").deepCopy();
                b.addProperty("url", b.get("url").getAsString() + "?orderID=" + o.id + "&recommend=" + m.id);
                return as(WxMediaMessage.class, b);
            }
            case "recommend/getShareSet":
                auth(f);
                return as(ShareCouponSet.class, seed.getAsJsonObject("shareSet"));
            case "shop/loadShopGoodsList":
                auth(f);
                return as(ShopGoodsListBean.class, obj("resultList", page(list(seed.getAsJsonArray("goods"), ShopGoodsListBean.ShopGoods.class), f)));
            case "shop/loadShopGoodsDetail":
                auth(f);
                return as(ShopGoodsDetailBean.class, item("goods", f.get("shopGoodsID")));
            case "shop/exchangeShopGoods": {
                Member m = auth(f);
                JsonObject g = item("goods", f.get("shopGoodsID"));
                int point = g.get("point").getAsInt();
                double money = g.get("money").getAsDouble();
                if (m.point < point) throw refuse("积分不足");
                if (m.balance < money) throw refuse("余额不足");
                m.point -= point;
                m.balance = r2(m.balance - money);
                if (g.has("coupon")) grant(m, obj("type", 0, "coupon", g.get("coupon")));
                return "兑换成功";
            }
            default:
                throw new Refusal(null, path);
        }
    }

    String salt() {
        return seed.get("mobileKeySalt").getAsString();
    }

    // ---- members and orders ----

    private Member auth(Map<String, String> f) {
        Member m = null;
        try {
            m = members.get(Long.parseLong(f.get("memberID")));
        } catch (NumberFormatException e) {
            for (Member x : members.values()) if (x.token != null && x.token.equals(f.get("accessToken"))) m = x;
        }
        if (m == null || m.token == null || !m.token.equals(f.get("accessToken"))) throw new Refusal("803", "登录已失效，请重新登录");
        return m;
    }

    /** The nickname a member gives, refused when blank. */
    private static String nickname(String nickname) {
        if (nickname == null || nickname.trim().isEmpty()) throw refuse("请输入昵称");
        return nickname;
    }

    private JsonObject profile(Member m) {
        return obj("mobile", m.mobile, "nickName", m.nickName, "email", m.email, "sex", m.sex, "birthday", m.birthday,
                "headImg", m.headImg, "license", m.license);
    }

    private List<Order> mine(Member m) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.memberId == m.id) list.add(0, o);
        return list;
    }

    private Order current(Member m, String status) {
        for (Order o : mine(m)) if (o.status.equals(status)) return o;
        return null;
    }

    private Order order(Member m, String id) {
        for (Order o : mine(m)) if (String.valueOf(o.id).equals(id)) return o;
        throw refuse("订单不存在");
    }

    /** The trip's figures, so far while it runs: the field names of StatusBean. */
    private JsonObject bill(Order o) {
        boolean running = "2".equals(o.status);
        int minutes = running ? minutes(o.start, System.currentTimeMillis()) : o.minutes;
        double total = running ? price(o.hireType, minutes) : o.total;
        JsonObject b = obj("distance", running ? km(o.startLat, o.startLng, o.car) : o.km, "drivingTime", minutes,
                "totalPrice", total, "crossBridgeAmount", 0, "couponDiscount", o.discount, "payAmount", running ? total : o.pay);
        if (o.redPacket != null) b.add("carRedPacket", o.redPacket);
        return b;
    }

    /** Whole blocks of the hire type's minutes, at least one, each at its timePrice. */
    private double price(String hireType, int minutes) {
        JsonObject h = hire(hireType);
        int blocks = Math.max(1, (int) Math.ceil(minutes / h.get("minutes").getAsDouble()));
        return r2(blocks * h.get("timePrice").getAsDouble());
    }

    private JsonObject hire(String hireType) {
        for (JsonElement e : seed.getAsJsonArray("hires"))
            if (e.getAsJsonObject().get("hireType").getAsString().equals(hireType)) return e.getAsJsonObject();
        throw refuse("租赁方式不存在");
    }

    private void payFromWallet(Member m, double amount) {
        double fromLargess = Math.min(m.largess, amount);
        m.largess = r2(m.largess - fromLargess);
        m.balance = r2(Math.max(0, m.balance - (amount - fromLargess)));
    }

    private void paid(Member m, Order o) {
        o.status = "1";
        m.point += (int) o.pay;
    }

    /** Gives a red packet: type 1 credits the gift balance, type 0 adds the coupon. */
    private JsonObject grant(Member m, JsonObject packet) {
        JsonObject p = packet.deepCopy();
        if (p.get("type").getAsInt() == 1) {
            m.largess = r2(m.largess + p.get("reward").getAsDouble());
        } else {
            JsonObject c = p.getAsJsonObject("coupon");
            c.addProperty("status", "0");
            c.addProperty("validTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000)));
            m.coupons.add(0, c);
        }
        return p;
    }

    private double invoiceable(Member m) {
        double sum = 0;
        for (Order o : mine(m)) if ("1".equals(o.status)) sum += o.pay;
        for (JsonObject i : m.invoices) sum -= i.get("money").getAsDouble();
        return r2(sum);
    }

    private Payment prePay(Member m, String kind, Map<String, String> f) {
        Payment p = new Payment();
        p.kind = kind;
        p.memberId = m.id;
        if ("Deposit".equals(kind)) {
            if (m.deposit > 0) throw refuse("押金已缴纳");
            p.amount = seed.get("deposit").getAsInt();
        } else if ("Balance".equals(kind)) {
            p.item = item("recharges", f.get("rechargeId"));
            p.amount = p.item.get("money").getAsDouble();
        } else if ("Insurance".equals(kind)) {
            p.amount = item("insurances", f.get("insuranceId")).get("amount").getAsDouble();
        } else {
            Order o = current(m, "0");
            if (o == null) throw refuse("您没有待支付的订单");
            // the wallet pays what it can; only the rest is charged, as the payment screen shows
            p.amount = r2(o.pay - m.largess - m.balance);
            if (p.amount <= 0) p.amount = o.pay;
            p.fromWallet = r2(o.pay - p.amount);
        }
        p.tradeNo = "T" + System.currentTimeMillis() + (nextId++);
        payments.put(p.tradeNo, p);
        lastPending = p.tradeNo;
        return p;
    }

    // ---- cars and places ----

    private boolean busy(JsonObject c) {
        long id = c.get("id").getAsLong();
        for (Member m : members.values()) if (m.reserveCar == id) return true;
        for (Order o : orders) if ("2".equals(o.status) && o.car == c) return true;
        return false;
    }

    private JsonObject carById(long id) {
        for (JsonObject c : cars) if (c.get("id").getAsLong() == id) return c;
        throw refuse("车辆不存在");
    }

    private CarBean car(JsonObject c, double distance) {
        JsonObject o = c.deepCopy();
        o.addProperty("distance", distance);
        return as(CarBean.class, o);
    }

    /** The places nearest the member's reserved or driven car, nearest first. */
    private <T> List<T> near(Member m, String key, Class<T> type) {
        Order o = current(m, "2");
        JsonObject c = o != null ? o.car : m.reserveCar >= 0 ? carById(m.reserveCar) : null;
        List<JsonObject> places = new ArrayList<>();
        if (c != null) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("distance", km(c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble(), p));
                places.add(p);
            }
            Collections.sort(places, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
                }
            });
        }
        return list(toArray(places), type);
    }

    /** Straight-line km from (lat, lng) to a JSON point with latitude and longitude. */
    private static double km(double lat, double lng, JsonObject p) {
        double la = Math.toRadians(p.get("latitude").getAsDouble()), lb = Math.toRadians(lat);
        double dLng = Math.toRadians(p.get("longitude").getAsDouble() - lng);
        double a = Math.pow(Math.sin((la - lb) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dLng / 2), 2);
        return r2(6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    // ---- small helpers ----

    private JsonObject item(String key, String id) {
        for (JsonElement e : seed.getAsJsonArray(key))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw refuse("没有找到该项目");
    }

    private String store(String base64, String suffix) {
        String path = "/upload/" + (nextId++) + (suffix == null ? "" : suffix);
        files.put(path, base64);
        return path;
    }

    private <T> List<T> page(List<T> all, Map<String, String> f) {
        int size = seed.get("pageSize").getAsInt(), from = (int) num(f, "pageNo") * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static int minutes(long from, long to) {
        return (int) Math.ceil((to - from) / 60000.0);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static double num(Map<String, String> f, String key) {
        try {
            return Double.parseDouble(f.get(key));
        } catch (RuntimeException e) {
            throw refuse("参数错误：" + key);
        }
    }

    static Refusal refuse(String message) {
        return new Refusal("601", message);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    static <T> T as(Class<T> type, JsonElement json) {
        return GSON.fromJson(json, type);
    }

    static <T> List<T> list(JsonArray array, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonElement e : array) list.add(as(type, e));
        return list;
    }
}
