// Stands in for the tour app's backend web service (Id_Index.asmx / Id_Login.asmx): records in memory, seeded from seed.json.
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Backend {
    private static final String USER = "User_Id,User_Phone,User_Name,User_Avatar,User_Gender,User_ConsumeTotal";
    private static final String CAMP = "CampTeam_Category_Id,CampTeam_Id,CampTeam_Title,CampTeam_Icon,CampTeam_NowPrice,CampTeam_Unit,CampTeam_Longitude,CampTeam_Latitude";
    private static final String TRAVEL = "TravelShare_Id,TravelShare_User_Id,TravelShare_Title,TravelShare_CreateTime,TravelShare_Icon,TravelShare_BrowseCount";
    private static final String TOPIC = "Topic_Id,Topic_Class_Id,Topic_User_Id,Topic_Title,Topic_CreateTime,Topic_BrowseCount";
    private static final String PRODUCT = "MallTeam_Id,MallTeam_Title,MallTeam_Icon,MallTeam_Brief,MallTeam_NowPrice,MallTeam_SaleCount";
    private static final String ADDRESS = "UserAddress_Name,UserAddress_Positioning,UserAddress_AddDetail,UserAddress_Phone";
    /** The names API.java sends to Id_Login.asmx; every other name is Id_Index.asmx's. */
    private static final Set<String> LOGIN = new HashSet<>(Arrays.asList("getVerificationCode", "LogonByUserMobile", "LogonByUserPwd", "setUserAvatar",
            "setUserNickName", "setUserPassword", "setUserThirdLogon", "AddUserFeekBack", "GetFeekBackList", "GetCommonQAList", "CheckUserCode", "AddUserFollow",
            "AddUserCollect", "DeleteUserFollow", "DeleteUserCollect", "AddUserAddress", "GetUserAddressList", "SetUserAddressState", "DeleteUserAddress",
            "GetUserCommonAddress", "GetUserCampOrderList", "GetUserMallOrderList", "DeleteUserOrder", "GetUserTravelShareList", "UpdateUserOrder",
            "GetUserQAList", "GetUserCollectList", "GetUserCommentsList"));

    private final HttpServer server;
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final JSONObject settings;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> seq = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Random random = new Random();
    private final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    private Backend(int port) throws IOException {
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) in = new FileInputStream("stubs/backend/stubs/backend/seed.json");
        JSONObject seed = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        settings = seed.getJSONObject("settings");
        for (String k : seed.keySet())
            if (seed.get(k) instanceof JSONArray) db.put(k, seed.getJSONArray(k).toJavaList(JSONObject.class));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public static Backend start(int port) throws IOException { return new Backend(port); }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The last SMS verification code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) { return codes.get(mobile); }

    /** Operator side: a paid order is verified (camp) or shipped (mall), status 3. */
    public synchronized boolean ship(String orderNo) {
        JSONObject o = order(orderNo);
        if (o == null || o.getIntValue(o.containsKey("CampOrder_Id") ? "CampOrder_Status" : "MallOrder_Status") != 2) return false;
        o.put(o.containsKey("CampOrder_Id") ? "CampOrder_Status" : "MallOrder_Status", 3);
        return true;
    }

    /** Operator side: answers the feedback with this question; false if there is none. */
    public synchronized boolean answer(String question, String answer) {
        JSONObject f = by("feedback", "FeekBack_Question", question);
        if (f != null) f.put("FeekBack_Answer", answer);
        return f != null;
    }

    /** Names the app version GetAppVersion answers (seed: 1, the installed one). */
    public synchronized void setVersion(int code) { settings.getJSONObject("version").put("AppVersion_Code", code); }

    private void serve(HttpExchange ex) throws IOException {
        JSONObject version = settings.getJSONObject("version");
        String path = ex.getRequestURI().getPath();
        byte[] file = path.equals("/" + version.getString("AppVersion_Url"))
                ? ("tourapp package, version " + version.getIntValue("AppVersion_Code")).getBytes(StandardCharsets.UTF_8) : images.get(path);
        if ("GET".equals(ex.getRequestMethod()) && file != null) {
            ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, file.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(file); }
            return;
        }
        String[] seg = ex.getRequestURI().getPath().split("/");
        int n = seg.length;
        JSONObject answer = null;
        if ("POST".equals(ex.getRequestMethod()) && n >= 2 && seg[n - 2].equals(LOGIN.contains(seg[n - 1]) ? "Id_Login.asmx" : "Id_Index.asmx")) {
            String param = "";
            for (String f : new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).split("&"))
                if (f.startsWith("param=")) param = URLDecoder.decode(f.substring(6), "UTF-8");
            try {
                Params q = new Params(param.trim().isEmpty() ? new JSONObject() : JSON.parseObject(param));
                synchronized (this) { answer = handle(seg[n - 1], q); }
            } catch (com.alibaba.fastjson.JSONException e) {
                answer = env(-1, "参数格式错误", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = env(-1, "服务器错误", null);
            }
        }
        byte[] out = answer == null ? new byte[0] : answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JSONObject handle(String name, Params q) {
        JSONObject u = byId("users", "User_Id", q.i("userid")); // userid, userId and user_Id alike
        switch (name) {
            // ---- account ----
            case "getVerificationCode": {
                String m = q.s("mobile");
                if (!m.matches("1\\d{10}")) return err("手机号码格式不正确");
                boolean known = by("users", "User_Phone", m) != null;
                if (q.i("getType") == 1 && known) return err("该手机号已注册");
                if (q.i("getType") == 3 && !known) return err("该手机号未注册");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(m, code);
                System.out.println("[backend SMS] to " + m + ": 验证码 " + code);
                return env(0, "验证码已发送", null);
            }
            case "CheckUserCode":
                if (!codeOk(q)) return err("验证码错误");
                verified.add(q.s("mobile"));
                return env(0, "验证成功", null);
            case "LogonByUserPwd": {
                JSONObject user = by("users", "User_Phone", q.s("mobile"));
                if (user == null || q.s("mobile").isEmpty()) return err("该手机号未注册");
                if (!user.getString("Password").equals(q.s("userpwd"))) return err("密码错误");
                return ok(new JSONObject().fluentPut("isExistPhone", "Y").fluentPut("userInfo", pick(user, USER)));
            }
            case "LogonByUserMobile": {
                if (!codeOk(q)) return err("验证码错误");
                JSONObject user = by("users", "User_Phone", q.s("mobile"));
                JSONObject c = new JSONObject().fluentPut("isExistPhone", user == null ? "N" : "Y");
                if (user == null) verified.add(q.s("mobile"));
                return ok(user == null ? c : c.fluentPut("userInfo", pick(user, USER)));
            }
            case "setUserThirdLogon": {
                String key = q.i("logonType") + ":" + q.s("logonUUID");
                if (q.s("logonUUID").isEmpty()) return err("授权信息无效");
                JSONObject user = by("users", "Logon", key);
                if (user == null) {
                    user = newUser("", "");
                    user.fluentPut("Logon", key).fluentPut("User_Name", q.s("nickName")).fluentPut("User_Avatar", q.s("avatar")).fluentPut("User_Gender", q.i("gender"));
                }
                return env(0, "登录成功", pick(user, USER));
            }
            case "setUserPassword": {
                String m = q.s("mobile"), p = q.s("userpwd");
                if (p.isEmpty()) return err("密码不能为空");
                if (!verified.remove(m)) return err("请先验证手机号");
                JSONObject user = by("users", "User_Phone", m);
                if (q.i("setType") == 1) {
                    if (user != null) return err("该手机号已注册");
                    if (!m.matches("1\\d{10}")) return err("手机号码格式不正确");
                    user = newUser(m, p);
                } else {
                    if (user == null) return err("该手机号未注册");
                    user.put("Password", p);
                }
                return env(0, q.i("setType") == 1 ? "注册成功" : "密码已重置", pick(user, USER));
            }
            case "setUserAvatar":
            case "setUserNickName": {
                if (u == null) return err("请先登录");
                if (name.equals("setUserNickName")) {
                    if (q.s("nickName").trim().isEmpty()) return err("昵称不能为空");
                    u.put("User_Name", q.s("nickName").trim());
                } else {
                    String url = image(q.s("avatar"), "avatar");
                    if (url == null) return err("图片格式错误");
                    u.put("User_Avatar", url);
                }
                return env(0, "修改成功", pick(u, USER));
            }
            // ---- home, cities ----
            case "GetAppVersion": {
                JSONObject v = settings.getJSONObject("version").clone();
                return ok(v.fluentPut("AppVersion_Url", base() + v.getString("AppVersion_Url")));
            }
            case "GetAllCityList":
                return ok(new JSONObject().fluentPut("listCategory", records("cities")));
            case "GetHomePageList": {
                List<JSONObject> camps = new ArrayList<>(records("camps"));
                camps.sort(Comparator.comparingInt(c -> -c.getIntValue("CampTeam_PayCount")));
                JSONObject home = new JSONObject().fluentPut("listBillInfo", records("homeBills")).fluentPut("listMenuInfo", records("homeMenus"))
                        .fluentPut("listDestinaInfo", records("destinations"))
                        .fluentPut("listRecomCampInfo", camps.stream().limit(4).map(c -> camp(c, q)).collect(Collectors.toList()));
                return ok(new JSONObject().fluentPut("homePageInfo", home));
            }
            case "GetFoundPageList": {
                List<JSONObject> camps = where("camps", c -> q.i("cityId") == 0 || c.getIntValue("CampTeam_Category_Id") == q.i("cityId"));
                JSONObject found = new JSONObject().fluentPut("listBillInfo", records("foundBills")).fluentPut("listMenuInfo", records("foundMenus"))
                        .fluentPut("listRecomCampInfo", camps.stream().map(c -> pick(c, "CampTeam_Id,CampTeam_Category_Id,CampTeam_Title,CampTeam_Icon")).collect(Collectors.toList()));
                return ok(new JSONObject().fluentPut("foundPageInfo", found));
            }
            // ---- camps ----
            case "GetCampTeamList": {
                String kw = q.s("keyword");
                List<JSONObject> rows = where("camps", c -> (q.i("cityId") == 0 || c.getIntValue("CampTeam_Category_Id") == q.i("cityId"))
                        && (q.i("type") == 0 || c.getIntValue("CampTeam_Type") == q.i("type")) && c.getString("CampTeam_Title").contains(kw));
                if (q.i("rankType") == 1) rows.sort(Comparator.comparingInt(c -> -c.getIntValue("CampTeam_CommentsCount")));
                List<JSONObject> beans = rows.stream().map(c -> camp(c, q)).collect(Collectors.toList());
                if (q.i("rankType") == 2) beans.sort(Comparator.comparingDouble(c -> c.getDoubleValue("Distance")));
                return page(q, "listCampTeam", beans, 10);
            }
            case "GetCampHotSearchList": {
                List<JSONObject> rows = new ArrayList<>(records("camps"));
                rows.sort(Comparator.comparingInt(c -> -c.getIntValue("CampTeam_PayCount") * 100 - c.getIntValue("CampTeam_BrowseCount")));
                return page(q, "listCampTeam", rows.stream().map(c -> pick(c, "CampTeam_Id,CampTeam_Icon,CampTeam_Title")).collect(Collectors.toList()), 8);
            }
            case "GetCampTeamDetail": {
                JSONObject c = byId("camps", "CampTeam_Id", q.i("campTeamId"));
                if (c == null) return err("营地不存在");
                c.put("CampTeam_BrowseCount", c.getIntValue("CampTeam_BrowseCount") + 1);
                JSONObject d = c.clone();
                d.remove("CampTeam_BrowseCount");
                d.fluentPut("Distance", dist(q, c.getDoubleValue("CampTeam_Latitude"), c.getDoubleValue("CampTeam_Longitude")))
                        .fluentPut("listCommentsInfo", latestComments(1, c.getIntValue("CampTeam_Id"))).fluentPut("IsCollect", collected(q, 1, c.getIntValue("CampTeam_Id")));
                return ok(new JSONObject().fluentPut("teamDetailInfo", d));
            }
            case "AddUserCampOrder": {
                if (u == null) return err("请先登录");
                JSONObject c = byId("camps", "CampTeam_Id", q.i("campOrder_CampTeam_Id"));
                if (c == null) return err("营地不存在");
                Date arrive = date(q.s("campOrder_ArriveDate")), leave = date(q.s("campOrder_LeaveDate"));
                if (arrive == null || leave == null) return err("请选择到达时间");
                int nights = (int) Math.round((leave.getTime() - arrive.getTime()) / 86400000.0);
                if (c.getIntValue("CampTeam_Type") == 1 && nights <= 0) return err("离开日期须晚于到达日期");
                int adults = q.i("campOrder_AdultCount"), children = q.i("campOrder_ChildrenCount");
                if (adults < 1 || children < 0) return err("人数不正确");
                double total = 0;
                boolean anyRoom = false;
                JSONArray rooms = new JSONArray();
                for (Object o : q.a("listRoomType")) {
                    Params r = new Params((JSONObject) o);
                    JSONObject row = new JSONObject().fluentPut("campRoomType_Id", r.i("campRoomType_Id")).fluentPut("OrderRoomInfo_RoomNo_Id", r.i("orderRoomInfo_RoomNo_Id"))
                            .fluentPut("OrderRoomInfo_IdCard", r.s("orderRoomInfo_IdCard")).fluentPut("OrderRoomInfo_Mobile", r.s("orderRoomInfo_Mobile"))
                            .fluentPut("OrderRoomInfo_Name", r.s("orderRoomInfo_Name")).fluentPut("OrderRoomInfo_CarNo", r.s("orderRoomInfo_CarNo"));
                    if (r.i("campRoomType_Id") <= 0) {
                        if (!r.s("orderRoomInfo_Name").isEmpty() || !r.s("orderRoomInfo_Mobile").isEmpty()) rooms.add(row.fluentPut("campRoomType_Price", 0).fluentPut("OrderRoomInfo_Brief", ""));
                        continue;
                    }
                    JSONObject type = find(c.getJSONArray("listRoomType"), "CampRoomType_Id", r.i("campRoomType_Id"));
                    if (type == null) return err("房型不存在");
                    JSONObject no = find(type.getJSONArray("listRoomNo"), "CampRoomNo_Id", r.i("orderRoomInfo_RoomNo_Id"));
                    if (no == null) return err("请选择" + type.getString("CampRoomType_Brief") + "的房间");
                    if (booked(no.getIntValue("CampRoomNo_Id"), arrive, leave)) return err("房间" + no.getString("CampRoomNo_RoomNo") + "该时段已被预订");
                    anyRoom = true;
                    total += type.getDoubleValue("CampRoomType_Price") * nights;
                    rooms.add(row.fluentPut("campRoomType_Price", type.getDoubleValue("CampRoomType_Price"))
                            .fluentPut("OrderRoomInfo_Brief", type.getString("CampRoomType_Brief") + " " + no.getString("CampRoomNo_RoomNo")));
                }
                double people = adults * c.getDoubleValue("CampTeam_NowPrice") + children * c.getDoubleValue("CampTeam_ChildPrice");
                if (!anyRoom) total = c.getIntValue("CampTeam_Type") == 1 ? people * nights : people;
                int id = nextId("campOrders", "CampOrder_Id");
                JSONObject o = new JSONObject().fluentPut("CampOrder_Id", id).fluentPut("CampOrder_OrderNo", orderNo("C", id)).fluentPut("CampOrder_User_Id", u.getIntValue("User_Id"))
                        .fluentPut("CampOrder_AdultCount", adults).fluentPut("CampOrder_ChildrenCount", children).fluentPut("CampOrder_ArriveTime", q.s("campOrder_ArriveTime"))
                        .fluentPut("CampOrder_ArriveDate", q.s("campOrder_ArriveDate")).fluentPut("CampOrder_LeaveDate", q.s("campOrder_LeaveDate"))
                        .fluentPut("CampOrder_CampTeam_Id", c.getIntValue("CampTeam_Id")).fluentPut("CampOrder_Mark", q.s("campOrder_Mark")).fluentPut("CampOrder_TotalPrice", round(total))
                        .fluentPut("CampOrder_CreateTime", now()).fluentPut("CampOrder_PayTime", "").fluentPut("CampOrder_Status", 1).fluentPut("CampOrder_IsComments", "N")
                        .fluentPut("listRoomType", rooms);
                records("campOrders").add(o);
                return env(0, "下单成功", pick(o, "CampOrder_TotalPrice,CampOrder_OrderNo"));
            }
            // ---- mall ----
            case "GetMallTypeList":
                return page(q, "listMallType", where("areas", a -> a.getIntValue("Area_Category_Id") == 1 && (q.i("cityId") == 0
                        || !where("products", p -> p.getIntValue("MallTeam_Category_Id") == a.getIntValue("Area_Id") && p.getIntValue("MallTeam_City_Id") == q.i("cityId")).isEmpty())), 10);
            case "GetMallTeamList":
                return page(q, "listMallTeam", where("products", p -> (q.i("cityId") == 0 || p.getIntValue("MallTeam_City_Id") == q.i("cityId"))
                        && (q.i("categoryId") == 0 || p.getIntValue("MallTeam_Category_Id") == q.i("categoryId"))).stream().map(p -> pick(p, PRODUCT)).collect(Collectors.toList()), 10);
            case "GetMallTeamDetail": {
                JSONObject p = byId("products", "MallTeam_Id", q.i("mallTeamId"));
                if (p == null) return err("商品不存在");
                p.put("MallTeam_BrowseCount", p.getIntValue("MallTeam_BrowseCount") + 1);
                JSONObject d = p.clone().fluentPut("CustomTel", settings.getString("CustomTel"))
                        .fluentPut("IsCollect", collected(q, 4, p.getIntValue("MallTeam_Id"))).fluentPut("listCommentsInfo", latestComments(2, p.getIntValue("MallTeam_Id")));
                return ok(new JSONObject().fluentPut("teamDetailInfo", d));
            }
            case "AddUserMallOrder": {
                if (u == null) return err("请先登录");
                JSONObject p = byId("products", "MallTeam_Id", q.i("mallTeamId"));
                if (p == null) return err("商品不存在");
                JSONObject a = byId("addresses", "UserAddress_Id", q.i("addressId"));
                if (a == null || a.getIntValue("UserAddress_User_Id") != u.getIntValue("User_Id")) return err("请选择收货地址");
                int count = q.i("buyCount");
                if (count < 1) return err("购买数量不正确");
                if (p.getIntValue("MallTeam_InventoryCount") < count) return err("库存不足");
                int id = nextId("mallOrders", "MallOrder_Id");
                JSONObject o = pick(a, ADDRESS).fluentPut("MallOrder_Id", id).fluentPut("MallOrder_OrderNo", orderNo("M", id)).fluentPut("MallOrder_User_Id", u.getIntValue("User_Id"))
                        .fluentPut("MallOrder_Address_Id", a.getIntValue("UserAddress_Id")).fluentPut("MallOrder_MallTeam_Id", p.getIntValue("MallTeam_Id")).fluentPut("MallOrder_BuyCount", count)
                        .fluentPut("MallOrder_TotalPrice", round(p.getDoubleValue("MallTeam_NowPrice") * count)).fluentPut("MallOrder_Mark", q.s("mark"))
                        .fluentPut("MallOrder_CreateTime", now()).fluentPut("MallOrder_PayTime", "").fluentPut("MallOrder_Status", 1).fluentPut("MallOrder_IsComments", "N");
                records("mallOrders").add(o);
                return env(0, "下单成功", pick(o, "MallOrder_TotalPrice,MallOrder_OrderNo"));
            }
            case "GetUserCampCharge":
            case "GetUserMallCharge": {
                boolean camp = name.equals("GetUserCampCharge");
                JSONObject o = by(camp ? "campOrders" : "mallOrders", camp ? "CampOrder_OrderNo" : "MallOrder_OrderNo", q.s("orderNo"));
                if (o == null) return err("订单不存在");
                if (o.getIntValue(camp ? "CampOrder_Status" : "MallOrder_Status") != 1) return err("订单已支付或已关闭");
                if (!Arrays.asList("alipay", "wx", "upacp").contains(q.s("channel"))) return err("不支持的支付方式");
                if (!camp && byId("products", "MallTeam_Id", o.getIntValue("MallOrder_MallTeam_Id")).getIntValue("MallTeam_InventoryCount") < o.getIntValue("MallOrder_BuyCount"))
                    return err("库存不足");
                JSONObject ch = new JSONObject().fluentPut("id", "ch_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE)).fluentPut("object", "charge")
                        .fluentPut("order_no", q.s("orderNo")).fluentPut("channel", q.s("channel")).fluentPut("currency", "cny")
                        .fluentPut("amount", Math.round(o.getDoubleValue(camp ? "CampOrder_TotalPrice" : "MallOrder_TotalPrice") * 100)).fluentPut("paid", false)
                        .fluentPut("livemode", false).fluentPut("created", System.currentTimeMillis() / 1000);
                records("charges").add(ch);
                return ok(new JSONObject().fluentPut("ChargeInfo", ch.toJSONString()));
            }
            case "HandleCampPaySuccess":
            case "HandleMallPaySuccess": {
                boolean camp = name.equals("HandleCampPaySuccess");
                String p = camp ? "CampOrder_" : "MallOrder_";
                JSONObject o = by(camp ? "campOrders" : "mallOrders", p + "OrderNo", q.s("orderno"));
                if (o == null) return err("订单不存在");
                if (o.getIntValue(p + "Status") != 1) return err("订单已支付或已关闭");
                JSONObject ch = by("charges", "order_no", q.s("orderno"));
                if (ch == null) return err("未找到支付记录");
                ch.put("paid", true);
                o.fluentPut(p + "Status", 2).fluentPut(p + "PayTime", now());
                if (camp) {
                    JSONObject c = byId("camps", "CampTeam_Id", o.getIntValue("CampOrder_CampTeam_Id"));
                    c.put("CampTeam_PayCount", c.getIntValue("CampTeam_PayCount") + 1);
                } else {
                    JSONObject pr = byId("products", "MallTeam_Id", o.getIntValue("MallOrder_MallTeam_Id"));
                    int n = o.getIntValue("MallOrder_BuyCount");
                    pr.fluentPut("MallTeam_SaleCount", pr.getIntValue("MallTeam_SaleCount") + n)
                            .fluentPut("MallTeam_InventoryCount", Math.max(0, pr.getIntValue("MallTeam_InventoryCount") - n));
                }
                JSONObject buyer = byId("users", "User_Id", o.getIntValue(p + "User_Id"));
                if (buyer != null) buyer.put("User_ConsumeTotal", round(buyer.getDoubleValue("User_ConsumeTotal") + o.getDoubleValue(p + "TotalPrice")));
                return env(0, "支付成功", null);
            }
            // ---- circle ----
            case "GetCircleTeamList":
                return page(q, "listCircleTeam", where("circles", c -> (q.i("cityId") == 0 || c.getIntValue("CircleTeam_City_Id") == q.i("cityId"))
                        && (q.i("areaId") == 0 || c.getIntValue("CircleTeam_Area_Id") == q.i("areaId")))
                        .stream().map(c -> pick(c, "CircleTeam_Id,CircleTeam_Title,CircleTeam_Icon,CircleTeam_Brief,CircleTeam_CommentsScore,CircleTeam_Area_Id,CircleTeam_Longitude,CircleTeam_Latitude")
                                .fluentPut("Distance", dist(q, c.getDoubleValue("CircleTeam_Latitude"), c.getDoubleValue("CircleTeam_Longitude")))).collect(Collectors.toList()), 1000);
            case "GetCircleTeamDetail": {
                JSONObject c = byId("circles", "CircleTeam_Id", q.i("circleTeamId"));
                if (c == null) return err("商家不存在");
                c.put("CircleTeam_BrowseCount", c.getIntValue("CircleTeam_BrowseCount") + 1);
                JSONObject d = c.clone().fluentPut("Distance", dist(q, c.getDoubleValue("CircleTeam_Latitude"), c.getDoubleValue("CircleTeam_Longitude")))
                        .fluentPut("listCommentsInfo", latestComments(3, c.getIntValue("CircleTeam_Id")));
                return ok(new JSONObject().fluentPut("teamDetailInfo", d));
            }
            // ---- reviews ----
            case "AddTeamComments": {
                if (u == null) return err("请先登录");
                int cls = q.i("commentsClass");
                JSONObject team = team(cls, q.i("teamId"));
                if (team == null) return err("评价对象不存在");
                if (q.s("content").trim().isEmpty()) return err("请输入评论内容");
                if (q.d("score") < 0 || q.d("score") > 5) return err("评分无效");
                JSONObject o = null;
                if (!q.s("orderNo").isEmpty() && cls != 3) {
                    String p = cls == 1 ? "CampOrder_" : "MallOrder_";
                    o = by(cls == 1 ? "campOrders" : "mallOrders", p + "OrderNo", q.s("orderNo"));
                    if (o == null || o.getIntValue(p + "User_Id") != u.getIntValue("User_Id")) return err("订单不存在");
                    if ("Y".equals(o.getString(p + "IsComments"))) return err("该订单已评价");
                }
                JSONArray imgs = new JSONArray();
                for (int k = 1; k <= 6; k++) {
                    if (q.s("img" + k).trim().isEmpty()) continue;
                    String url = image(q.s("img" + k), "comments");
                    if (url == null) return err("图片格式错误");
                    imgs.add(url);
                }
                if (o != null) {
                    String p = cls == 1 ? "CampOrder_" : "MallOrder_";
                    o.fluentPut(p + "IsComments", "Y").fluentPut(p + "Status", cls == 1 ? 4 : 5);
                }
                records("comments").add(new JSONObject().fluentPut("Comments_Id", nextId("comments", "Comments_Id")).fluentPut("Comments_User_Id", u.getIntValue("User_Id"))
                        .fluentPut("Comments_Team_Id", q.i("teamId")).fluentPut("Comments_Class", cls).fluentPut("Comments_Score", q.d("score"))
                        .fluentPut("Comments_Content", q.s("content")).fluentPut("Comments_CreateTime", now()).fluentPut("Comments_Display", "Y")
                        .fluentPut("Comments_AdminId", 0).fluentPut("ListImgUrl", imgs));
                String p = cls == 1 ? "CampTeam_" : cls == 2 ? "MallTeam_" : "CircleTeam_";
                List<JSONObject> all = where("comments", m -> m.getIntValue("Comments_Class") == cls && m.getIntValue("Comments_Team_Id") == q.i("teamId"));
                team.fluentPut(p + "CommentsCount", all.size())
                        .fluentPut(p + "CommentsScore", round(all.stream().mapToDouble(m -> m.getDoubleValue("Comments_Score")).average().orElse(0)));
                return env(0, "评论成功", null);
            }
            case "GetTeamCommentsList":
                return page(q, "listCommentsInfo", comments(m -> m.getIntValue("Comments_Class") == q.i("commentsClass") && m.getIntValue("Comments_Team_Id") == q.i("teamId")), 10);
            case "GetUserCommentsList":
                return page(q, "listAnswer", comments(m -> m.getIntValue("Comments_Class") == q.i("commentsClass") && m.getIntValue("Comments_User_Id") == q.i("userid")), 10);
            // ---- strategies ----
            case "GetStrategyList": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : records("strategyCategories")) {
                    List<JSONObject> items = where("strategies", s -> under(s.getIntValue("Strategy_Category_Id"), c.getIntValue("Category_Id")))
                            .stream().map(s -> pick(s, "Strategy_Id,Strategy_Icon,Strategy_Name")).collect(Collectors.toList());
                    if (!items.isEmpty()) rows.add(pick(c, "Category_Id,Category_Name,Category_First,Category_Pid").fluentPut("listStrategyItem", items));
                }
                return page(q, "listCategory", rows, 10);
            }
            case "GetStrategyDetail": {
                JSONObject s = byId("strategies", "Strategy_Id", q.i("strategyId"));
                if (s == null) return err("攻略不存在");
                return ok(new JSONObject().fluentPut("teamDetailInfo", pick(s, "Strategy_Id,Strategy_Name,Strategy_Titile1,Strategy_Detail1,Strategy_Titile2,Strategy_Detail2,Strategy_Titile3,Strategy_Detail3")
                        .fluentPut("IsCollect", collected(q, 3, s.getIntValue("Strategy_Id")))));
            }
            case "UpdateStrategyDownCount": {
                JSONObject s = byId("strategies", "Strategy_Id", q.i("strategyId"));
                if (s == null) return err("攻略不存在");
                s.put("Strategy_DownCount", s.getIntValue("Strategy_DownCount") + 1);
                return env(0, "下载成功", null);
            }
            // ---- travel shares ----
            case "GetTravelShareList":
                return page(q, "listTravelShare", newest(where("travelShares", s -> s.getString("TravelShare_Title").contains(q.s("keyword")))).stream().map(this::travel).collect(Collectors.toList()), 10);
            case "GetUserTravelShareList":
                return page(q, "listTravel", newest(where("travelShares", s -> s.getIntValue("TravelShare_User_Id") == q.i("userid"))).stream().map(this::travel).collect(Collectors.toList()), 10);
            case "GetTravelShareDetail": {
                JSONObject s = byId("travelShares", "TravelShare_Id", q.i("travelShareId"));
                if (s == null) return err("游记不存在");
                s.put("TravelShare_BrowseCount", s.getIntValue("TravelShare_BrowseCount") + 1);
                JSONObject d = travel(s).fluentPut("TravelShare_Detail", s.getString("TravelShare_Detail"))
                        .fluentPut("TravelShare_Comments", where("travelReplies", r -> r.getIntValue("TravelReply_Share_Id") == s.getIntValue("TravelShare_Id")).size())
                        .fluentPut("IsCollect", collected(q, 2, s.getIntValue("TravelShare_Id")));
                return ok(new JSONObject().fluentPut("teamDetailInfo", d));
            }
            case "AddUserTravelReply":
            case "AddUserTopicReply": {
                if (u == null) return err("请先登录");
                if (q.s("content").trim().isEmpty()) return err("请输入回复内容");
                boolean travel = name.equals("AddUserTravelReply"), second = q.i("replyType") == 2;
                String table = travel ? (second ? "travelSecReplies" : "travelReplies") : (second ? "secondReplies" : "replies");
                String p = travel ? (second ? "TravelSecReply_" : "TravelReply_") : (second ? "SecondReply_" : "Reply_");
                String parentKey = travel ? (second ? "TravelSecReply_Reply_Id" : "TravelReply_Share_Id") : (second ? "SecondReply_Reply_Id" : "Reply_Topic_Id");
                JSONObject parent = travel ? (second ? byId("travelReplies", "TravelReply_Id", q.i("valueId")) : byId("travelShares", "TravelShare_Id", q.i("valueId")))
                        : (second ? byId("replies", "Reply_Id", q.i("valueId")) : byId("topics", "Topic_Id", q.i("valueId")));
                if (parent == null) return err("回复对象不存在");
                records(table).add(new JSONObject().fluentPut(p + "Id", nextId(table, p + "Id")).fluentPut(parentKey, q.i("valueId")).fluentPut(p + "User_Id", u.getIntValue("User_Id"))
                        .fluentPut(p + "Content", q.s("content")).fluentPut(p + "CreateTime", now()).fluentPut(p + "BrowseCount", 0));
                return env(0, "回复成功", null);
            }
            case "GetTravelReplyList":
                return page(q, "listReplyInfo", newest(where("travelReplies", r -> r.getIntValue("TravelReply_Share_Id") == q.i("travelId"))).stream().map(r -> {
                    List<JSONObject> subs = where("travelSecReplies", s -> s.getIntValue("TravelSecReply_Reply_Id") == r.getIntValue("TravelReply_Id")).stream()
                            .map(s -> named(pick(s, "TravelSecReply_Id,TravelSecReply_Reply_Id,TravelSecReply_User_Id,TravelSecReply_Content,TravelSecReply_CreateTime"),
                                    s.getIntValue("TravelSecReply_User_Id"), "TravelSecReply_UserName", "TravelSecReply_Avatar")).collect(Collectors.toList());
                    return named(pick(r, "TravelReply_Id,TravelReply_Content,TravelReply_Share_Id,TravelReply_User_Id,TravelReply_BrowseCount,TravelReply_CreateTime"),
                            r.getIntValue("TravelReply_User_Id"), "User_Name", "User_Avatar").fluentPut("TravelReply_ReplyCount", subs.size())
                            .fluentPut("TravelReply_IsReply", subs.isEmpty() ? "N" : "Y").fluentPut("listSecReplyInfo", subs);
                }).collect(Collectors.toList()), 10);
            // ---- topics ----
            case "GetTopicList":
                return page(q, "listTopic", newest(where("topics", s -> s.getString("Topic_Title").contains(q.s("keyword")))).stream().map(this::topic).collect(Collectors.toList()), 10);
            case "GetTopicReplyList": {
                JSONObject tp = byId("topics", "Topic_Id", q.i("topicId"));
                if (tp == null) return err("话题不存在");
                if (q.i("pageIndex") <= 1) tp.put("Topic_BrowseCount", tp.getIntValue("Topic_BrowseCount") + 1);
                JSONObject pg = page(q, "listReplyInfo", where("replies", r -> r.getIntValue("Reply_Topic_Id") == tp.getIntValue("Topic_Id")).stream().map(this::reply).collect(Collectors.toList()), 10);
                if (pg.getIntValue("code") == -4) return pg;
                JSONObject info = named(pick(tp, TOPIC), tp.getIntValue("Topic_User_Id"), "User_Name", "User_Avatar")
                        .fluentPut("Topic_ReplyCount", where("replies", r -> r.getIntValue("Reply_Topic_Id") == tp.getIntValue("Topic_Id")).size())
                        .fluentPut("listReplyInfo", pg.getIntValue("code") == 0 ? pg.getJSONObject("content").getJSONArray("listReplyInfo") : new JSONArray());
                return ok(new JSONObject().fluentPut("replyInfo", info));
            }
            case "AddUserTopic": {
                if (u == null) return err("请先登录");
                if (q.s("topicTitle").trim().isEmpty()) return err("请输入问题内容");
                records("topics").add(new JSONObject().fluentPut("Topic_Id", nextId("topics", "Topic_Id")).fluentPut("Topic_Class_Id", 1).fluentPut("Topic_User_Id", u.getIntValue("User_Id"))
                        .fluentPut("Topic_Title", q.s("topicTitle").trim()).fluentPut("Topic_CreateTime", now()).fluentPut("Topic_BrowseCount", 0));
                return env(0, "发布成功", null);
            }
            case "AddUserFollow": {
                if (u == null) return err("请先登录");
                if (byId("topics", "Topic_Id", q.i("topicId")) == null) return err("话题不存在");
                if (where("follows", f -> f.getIntValue("Follow_User_Id") == q.i("userid") && f.getIntValue("Follow_Topic_Id") == q.i("topicId")).isEmpty())
                    records("follows").add(new JSONObject().fluentPut("Follow_Id", nextId("follows", "Follow_Id")).fluentPut("Follow_User_Id", q.i("userid")).fluentPut("Follow_Topic_Id", q.i("topicId")));
                return env(0, "关注成功", null);
            }
            case "DeleteUserFollow":
                return removeIds("follows", "Follow_Id", q.s("strCollectId"), "关注不存在");
            case "GetUserQAList": {
                int c = q.i("qaClass");
                if (c == 3) return page(q, "listAnswer", newest(where("replies", r -> r.getIntValue("Reply_User_Id") == q.i("userid"))).stream()
                        .map(r -> reply(r).fluentPut("Topic_Title", byId("topics", "Topic_Id", r.getIntValue("Reply_Topic_Id")).getString("Topic_Title"))).collect(Collectors.toList()), 10);
                List<JSONObject> rows = c == 1 ? newest(where("topics", tp -> tp.getIntValue("Topic_User_Id") == q.i("userid")))
                        : where("follows", f -> f.getIntValue("Follow_User_Id") == q.i("userid")).stream()
                        .map(f -> byId("topics", "Topic_Id", f.getIntValue("Follow_Topic_Id"))).filter(Objects::nonNull).collect(Collectors.toList());
                return page(q, c == 1 ? "listQuestions" : "listFollow", rows.stream().map(this::topic).collect(Collectors.toList()), 10);
            }
            // ---- collections ----
            case "AddUserCollect": {
                if (u == null) return err("请先登录");
                int c = q.i("collectClass");
                JSONObject target = c == 1 ? byId("camps", "CampTeam_Id", q.i("valueId")) : c == 2 ? byId("travelShares", "TravelShare_Id", q.i("valueId"))
                        : c == 3 ? byId("strategies", "Strategy_Id", q.i("valueId")) : c == 4 ? byId("products", "MallTeam_Id", q.i("valueId")) : null;
                if (target == null) return err("收藏对象不存在");
                if ("N".equals(collected(q, c, q.i("valueId")))) {
                    records("collects").add(new JSONObject().fluentPut("Collect_Id", nextId("collects", "Collect_Id")).fluentPut("Collect_User_Id", q.i("userid"))
                            .fluentPut("Collect_Class", c).fluentPut("Collect_Value_Id", q.i("valueId")));
                    if (c == 1) target.put("CampTeam_CollectCount", target.getIntValue("CampTeam_CollectCount") + 1);
                }
                return env(0, "收藏成功", null);
            }
            case "GetUserCollectList": {
                int c = q.i("collectClass");
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject f : newest(where("collects", f -> f.getIntValue("Collect_User_Id") == q.i("userid") && f.getIntValue("Collect_Class") == c))) {
                    int v = f.getIntValue("Collect_Value_Id");
                    JSONObject r = c == 1 ? camp(byId("camps", "CampTeam_Id", v), q) : c == 2 ? travel(byId("travelShares", "TravelShare_Id", v))
                            : c == 3 ? pick(byId("strategies", "Strategy_Id", v), "Strategy_Id,Strategy_Icon,Strategy_Name,Strategy_Status,Strategy_Detail")
                            : pick(byId("products", "MallTeam_Id", v), PRODUCT);
                    rows.add(r.fluentPut("Collect_Id", f.getIntValue("Collect_Id")));
                }
                return page(q, c == 1 ? "listCamp" : c == 2 ? "listTravel" : c == 3 ? "listStrategy" : "listMallTeam", rows, 10);
            }
            case "DeleteUserCollect":
                for (String id : q.s("strCollectId").split(",")) {
                    JSONObject f = byId("collects", "Collect_Id", TypeUtils.castToInt(id.trim().isEmpty() ? "0" : id.trim()));
                    JSONObject c = f == null || f.getIntValue("Collect_Class") != 1 ? null : byId("camps", "CampTeam_Id", f.getIntValue("Collect_Value_Id"));
                    if (c != null) c.put("CampTeam_CollectCount", Math.max(0, c.getIntValue("CampTeam_CollectCount") - 1));
                }
                return removeIds("collects", "Collect_Id", q.s("strCollectId"), "收藏不存在");
            // ---- addresses ----
            case "AddUserAddress": {
                if (u == null) return err("请先登录");
                if (q.s("name").trim().isEmpty()) return err("请填写收货人");
                if (q.s("phone").trim().isEmpty()) return err("请填写联系电话");
                if (q.s("addDetail").trim().isEmpty()) return err("请填写详细地址");
                JSONObject a = q.i("address_Id") > 0 ? byId("addresses", "UserAddress_Id", q.i("address_Id")) : null;
                if (q.i("address_Id") > 0 && (a == null || a.getIntValue("UserAddress_User_Id") != q.i("userid"))) return err("地址不存在");
                if (a == null) {
                    a = new JSONObject().fluentPut("UserAddress_Id", nextId("addresses", "UserAddress_Id")).fluentPut("UserAddress_User_Id", q.i("userid"))
                            .fluentPut("UserAddress_State", addresses(q.i("userid")).isEmpty() ? "Y" : "N");
                    records("addresses").add(a);
                }
                a.fluentPut("UserAddress_Name", q.s("name").trim()).fluentPut("UserAddress_Phone", q.s("phone").trim())
                        .fluentPut("UserAddress_Positioning", q.s("positioning")).fluentPut("UserAddress_AddDetail", q.s("addDetail").trim());
                return env(0, "保存成功", null);
            }
            case "GetUserAddressList":
                return page(q, "listAddress", addresses(q.i("userid")), 10);
            case "SetUserAddressState": {
                JSONObject a = byId("addresses", "UserAddress_Id", q.i("addressId"));
                if (a == null || a.getIntValue("UserAddress_User_Id") != q.i("userid")) return err("地址不存在");
                for (JSONObject o : addresses(q.i("userid"))) o.put("UserAddress_State", o == a ? "Y" : "N");
                return env(0, "设置成功", null);
            }
            case "DeleteUserAddress": {
                Set<Integer> owners = new HashSet<>();
                for (JSONObject a : records("addresses")) if (ids(q.s("strAddressId")).contains(a.getIntValue("UserAddress_Id"))) owners.add(a.getIntValue("UserAddress_User_Id"));
                JSONObject r = removeIds("addresses", "UserAddress_Id", q.s("strAddressId"), "地址不存在");
                for (int owner : owners) {
                    List<JSONObject> left = addresses(owner);
                    if (!left.isEmpty() && left.stream().noneMatch(a -> "Y".equals(a.getString("UserAddress_State")))) left.get(0).put("UserAddress_State", "Y");
                }
                return r;
            }
            case "GetUserCommonAddress": {
                if (u == null) return err("请先登录");
                JSONObject a = addresses(q.i("userid")).stream().filter(o -> "Y".equals(o.getString("UserAddress_State"))).findFirst().orElse(null);
                return ok(a == null ? new JSONObject() : new JSONObject().fluentPut("addressInfo", a));
            }
            // ---- orders ----
            case "GetUserCampOrderList":
                return page(q, "listCampOrder", newest(where("campOrders", o -> o.getIntValue("CampOrder_User_Id") == q.i("userid"))).stream().map(o -> {
                    JSONObject c = byId("camps", "CampTeam_Id", o.getIntValue("CampOrder_CampTeam_Id"));
                    JSONObject r = o.clone();
                    r.remove("CampOrder_User_Id");
                    return r.fluentPut("CampTeam_Title", c.getString("CampTeam_Title")).fluentPut("CampTeam_Icon", c.getString("CampTeam_Icon"))
                            .fluentPut("CampTeam_NowPrice", c.getDoubleValue("CampTeam_NowPrice")).fluentPut("CampTeam_Unit", c.getString("CampTeam_Unit")).fluentPut("CampTeam_Type", c.getIntValue("CampTeam_Type"));
                }).collect(Collectors.toList()), 10);
            case "GetUserMallOrderList":
                return page(q, "listCampOrder", newest(where("mallOrders", o -> o.getIntValue("MallOrder_User_Id") == q.i("userid"))).stream().map(o -> {
                    JSONObject p = byId("products", "MallTeam_Id", o.getIntValue("MallOrder_MallTeam_Id"));
                    return o.clone().fluentPut("MallTeam_Title", p.getString("MallTeam_Title")).fluentPut("MallTeam_Icon", p.getString("MallTeam_Icon"))
                            .fluentPut("MallTeam_NowPrice", p.getDoubleValue("MallTeam_NowPrice"));
                }).collect(Collectors.toList()), 10);
            case "DeleteUserOrder": {
                boolean camp = q.i("orderType") == 1;
                String p = camp ? "CampOrder_" : "MallOrder_";
                List<Integer> deletable = camp ? Arrays.asList(1, 4, 6, 7) : Arrays.asList(1, 5, 7, 8);
                for (JSONObject o : records(camp ? "campOrders" : "mallOrders"))
                    if (ids(q.s("strOrderId")).contains(o.getIntValue(p + "Id")) && !deletable.contains(o.getIntValue(p + "Status"))) return err("该订单不能删除");
                return removeIds(camp ? "campOrders" : "mallOrders", p + "Id", q.s("strOrderId"), "订单不存在");
            }
            case "UpdateUserOrder": {
                boolean camp = q.i("orderType") == 1;
                String p = camp ? "CampOrder_" : "MallOrder_";
                JSONObject o = byId(camp ? "campOrders" : "mallOrders", p + "Id", q.i("orderId"));
                if (o == null) return err("订单不存在");
                int s = o.getIntValue(p + "Status");
                if (camp ? s != 3 : s != 3 && s != 4) return err(camp ? "订单未核销，不能确认消费" : "订单未发货，不能确认收货");
                o.put(p + "Status", camp ? 4 : 5);
                return env(0, camp ? "已确认消费" : "已确认收货", null);
            }
            // ---- feedback ----
            case "AddUserFeekBack": {
                if (byId("users", "User_Id", q.i("feekBack_User_Id")) == null) return err("请先登录");
                if (q.s("feekBack_Question").trim().isEmpty()) return err("请输入反馈内容");
                records("feedback").add(new JSONObject().fluentPut("FeekBack_Id", nextId("feedback", "FeekBack_Id")).fluentPut("FeekBack_User_Id", q.i("feekBack_User_Id"))
                        .fluentPut("FeekBack_Question", q.s("feekBack_Question").trim()).fluentPut("FeekBack_Answer", "").fluentPut("FeekBack_CreateTime", now()));
                return env(0, "提交成功", null);
            }
            case "GetFeekBackList":
                return page(q, "listFeekBack", newest(where("feedback", f -> f.getIntValue("FeekBack_User_Id") == q.i("userId"))), 10);
            case "GetCommonQAList":
                return page(q, "listCommonQA", records("commonQA"), 10);
            default:
                return null;
        }
    }

    // ---- records ----
    private List<JSONObject> records(String table) { return db.computeIfAbsent(table, k -> new ArrayList<>()); }

    private List<JSONObject> where(String table, Predicate<JSONObject> p) { return records(table).stream().filter(p).collect(Collectors.toList()); }

    private JSONObject byId(String table, String key, int id) { return id <= 0 ? null : find(records(table), key, id); }

    private static JSONObject find(List<?> rows, String key, int id) {
        if (rows != null) for (Object o : rows) if (((JSONObject) o).getIntValue(key) == id) return (JSONObject) o;
        return null;
    }

    private JSONObject by(String table, String key, String v) {
        for (JSONObject o : records(table)) if (v.equals(o.getString(key))) return o;
        return null;
    }

    private int nextId(String table, String key) {
        int n = Math.max(seq.getOrDefault(table, 0), records(table).stream().mapToInt(o -> o.getIntValue(key)).max().orElse(0)) + 1;
        seq.put(table, n);
        return n;
    }

    private static List<JSONObject> newest(List<JSONObject> rows) { Collections.reverse(rows); return rows; }

    private static JSONObject pick(JSONObject r, String keys) {
        JSONObject o = new JSONObject();
        for (String k : keys.split(",")) if (r.containsKey(k)) o.put(k, r.get(k));
        return o;
    }

    private static List<Integer> ids(String s) {
        List<Integer> l = new ArrayList<>();
        for (String p : s.split(",")) if (p.trim().matches("\\d+")) l.add(Integer.parseInt(p.trim()));
        return l;
    }

    private JSONObject removeIds(String table, String key, String list, String missing) {
        return records(table).removeIf(o -> ids(list).contains(o.getIntValue(key))) ? env(0, "删除成功", null) : err(missing);
    }

    private JSONObject newUser(String mobile, String pwd) {
        int id = nextId("users", "User_Id");
        JSONObject u = new JSONObject().fluentPut("User_Id", id).fluentPut("User_Phone", mobile).fluentPut("User_Name", mobile.isEmpty() ? "用户" + id : mobile)
                .fluentPut("User_Avatar", "").fluentPut("User_Gender", 1).fluentPut("User_ConsumeTotal", 0).fluentPut("Password", pwd);
        records("users").add(u);
        return u;
    }

    private JSONObject named(JSONObject r, int userId, String nameKey, String avatarKey) {
        JSONObject u = byId("users", "User_Id", userId);
        return r.fluentPut(nameKey, u == null ? "" : u.getString("User_Name")).fluentPut(avatarKey, u == null ? "" : u.getString("User_Avatar"));
    }

    private JSONObject camp(JSONObject c, Params q) {
        return pick(c, CAMP).fluentPut("Distance", dist(q, c.getDoubleValue("CampTeam_Latitude"), c.getDoubleValue("CampTeam_Longitude")));
    }

    private JSONObject travel(JSONObject s) { return named(pick(s, TRAVEL), s.getIntValue("TravelShare_User_Id"), "TravelShare_UserName", "TravelShare_Avatar"); }

    private JSONObject topic(JSONObject tp) {
        List<JSONObject> rs = newest(where("replies", r -> r.getIntValue("Reply_Topic_Id") == tp.getIntValue("Topic_Id")));
        JSONObject o = pick(tp, TOPIC).fluentPut("Topic_ReplyCount", rs.size());
        if (rs.isEmpty()) return o;
        JSONObject ru = byId("users", "User_Id", rs.get(0).getIntValue("Reply_User_Id"));
        return o.fluentPut("Reply_User_Id", rs.get(0).getIntValue("Reply_User_Id")).fluentPut("Reply_Content", rs.get(0).getString("Reply_Content"))
                .fluentPut("User_Avatar", ru == null ? "" : ru.getString("User_Avatar"));
    }

    private JSONObject reply(JSONObject r) {
        List<JSONObject> subs = where("secondReplies", s -> s.getIntValue("SecondReply_Reply_Id") == r.getIntValue("Reply_Id")).stream()
                .map(s -> named(pick(s, "SecondReply_Id,SecondReply_Reply_Id,SecondReply_User_Id,SecondReply_Content,SecondReply_CreateTime"),
                        s.getIntValue("SecondReply_User_Id"), "SecondReply_UserName", "SecondReply_Avatar")).collect(Collectors.toList());
        return named(pick(r, "Reply_Id,Reply_Content,Reply_Topic_Id,Reply_User_Id,Reply_BrowseCount,Reply_CreateTime"), r.getIntValue("Reply_User_Id"), "User_Name", "User_Avatar")
                .fluentPut("Reply_ReplyCount", subs.size()).fluentPut("Reply_IsReply", subs.isEmpty() ? "N" : "Y").fluentPut("listSecReplyInfo", subs);
    }

    private JSONObject team(int cls, int id) {
        return cls == 1 ? byId("camps", "CampTeam_Id", id) : cls == 2 ? byId("products", "MallTeam_Id", id) : cls == 3 ? byId("circles", "CircleTeam_Id", id) : null;
    }

    private List<JSONObject> comments(Predicate<JSONObject> p) {
        return newest(where("comments", p)).stream().map(m -> {
            JSONObject tm = team(m.getIntValue("Comments_Class"), m.getIntValue("Comments_Team_Id"));
            String title = tm == null ? "" : tm.getString(m.getIntValue("Comments_Class") == 1 ? "CampTeam_Title" : m.getIntValue("Comments_Class") == 2 ? "MallTeam_Title" : "CircleTeam_Title");
            JSONObject o = named(named(m.clone(), m.getIntValue("Comments_User_Id"), "User_Name", "User_Avatar"), m.getIntValue("Comments_User_Id"), "Comments_User_Name", "Comments_User_Advatar");
            return o.fluentPut("Comments_Team_Title", title).fluentPut("Comments_ImgUrlList", m.getJSONArray("ListImgUrl"));
        }).collect(Collectors.toList());
    }

    private List<JSONObject> latestComments(int cls, int teamId) {
        return comments(m -> m.getIntValue("Comments_Class") == cls && m.getIntValue("Comments_Team_Id") == teamId).stream().limit(3).collect(Collectors.toList());
    }

    private String collected(Params q, int cls, int id) {
        return where("collects", f -> f.getIntValue("Collect_User_Id") == q.i("userid") && f.getIntValue("Collect_Class") == cls && f.getIntValue("Collect_Value_Id") == id).isEmpty() ? "N" : "Y";
    }

    private List<JSONObject> addresses(int userId) { return where("addresses", a -> a.getIntValue("UserAddress_User_Id") == userId); }

    private boolean under(int cat, int ancestor) {
        for (int guard = 0; cat > 0 && guard < 20; guard++) {
            if (cat == ancestor) return true;
            JSONObject c = byId("strategyCategories", "Category_Id", cat);
            cat = c == null ? 0 : c.getIntValue("Category_Pid");
        }
        return false;
    }

    private boolean booked(int roomNoId, Date arrive, Date leave) {
        for (JSONObject o : records("campOrders")) {
            if (o.getIntValue("CampOrder_Status") > 4) continue;
            Date a = date(o.getString("CampOrder_ArriveDate")), l = date(o.getString("CampOrder_LeaveDate"));
            for (Object r : o.getJSONArray("listRoomType"))
                if (((JSONObject) r).getIntValue("OrderRoomInfo_RoomNo_Id") == roomNoId && a.before(leave) && arrive.before(l)) return true;
        }
        return false;
    }

    private JSONObject order(String orderNo) {
        JSONObject o = by("campOrders", "CampOrder_OrderNo", orderNo);
        return o != null ? o : by("mallOrders", "MallOrder_OrderNo", orderNo);
    }

    private boolean codeOk(Params q) { return !q.s("checkCode").isEmpty() && q.s("checkCode").equals(codes.get(q.s("mobile"))); }

    /** Keeps an uploaded base64 JPEG and returns its URL on this host, where GET answers it. */
    private String image(String b64, String kind) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes.length == 0) return null;
        String path = "img/" + kind + "/" + (images.size() + 1) + ".jpg";
        images.put("/" + path, bytes);
        return base() + path;
    }

    private String base() { return "http://127.0.0.1:" + port() + "/"; }

    // ---- envelopes, paging, values ----
    private static JSONObject env(int code, String desc, JSONObject content) {
        JSONObject o = new JSONObject().fluentPut("code", code).fluentPut("desc", desc);
        return content == null ? o : o.fluentPut("content", content);
    }

    private static JSONObject ok(JSONObject content) { return env(0, "成功", content); }

    private static JSONObject err(String desc) { return env(-1, desc, null); }

    private static JSONObject page(Params q, String key, List<JSONObject> rows, int size) {
        int p = Math.max(1, q.i("pageIndex")), n = q.i("pageSize") > 0 ? q.i("pageSize") : size, from = (p - 1) * n;
        if (from >= rows.size()) return p == 1 ? env(-3, "暂无数据", null) : env(-4, "没有更多数据了", null);
        return ok(new JSONObject().fluentPut(key, new JSONArray(new ArrayList<Object>(rows.subList(from, Math.min(rows.size(), from + n))))));
    }

    private static double dist(Params q, double lat, double lng) {
        if (q.d("latitude") == 0 && q.d("longitude") == 0) return 0;
        double dLat = Math.toRadians(lat - q.d("latitude")), dLng = Math.toRadians(lng - q.d("longitude"));
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(q.d("latitude"))) * Math.pow(Math.sin(dLng / 2), 2);
        return round(6371 * 2 * Math.asin(Math.sqrt(a)));
    }

    private static double round(double v) { return Math.round(v * 100) / 100.0; }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static String orderNo(String prefix, int id) { return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id); }

    private static Date date(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** A request's JSON, read with keys matched ignoring case and underscores. */
    private static class Params {
        final Map<String, Object> m = new HashMap<>();

        Params(JSONObject o) {
            for (Map.Entry<String, Object> e : o.entrySet()) m.put(norm(e.getKey()), e.getValue());
        }

        static String norm(String k) { return k.replace("_", "").toLowerCase(Locale.ROOT); }

        int i(String k) { try { Integer v = TypeUtils.castToInt(m.get(norm(k))); return v == null ? 0 : v; } catch (RuntimeException e) { return 0; } }

        double d(String k) { try { Double v = TypeUtils.castToDouble(m.get(norm(k))); return v == null ? 0 : v; } catch (RuntimeException e) { return 0; } }

        String s(String k) { Object v = m.get(norm(k)); return v == null ? "" : String.valueOf(v); }

        JSONArray a(String k) { Object v = m.get(norm(k)); return v instanceof JSONArray ? (JSONArray) v : new JSONArray(); }
    }
}
