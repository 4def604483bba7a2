// Stand-in for the app's own backend, which can't be had here: the single payment request every pay screen sends.
package server;

import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Ctx;

import java.math.BigDecimal;
import java.time.LocalDate;

/**
 * What is paid is told by the request: serviceName (registration, balance recharge rule,
 * merchant package), orderId/orderNo (recharge order), flageValue with dataId (user or area
 * in-network application, recharge order) or viewKey with dataId (a scanned QR code). payType 491
 * pays from the balance and needs the payment password; 992/993 (WeChat/Alipay) are a billing
 * service that can't be had here: the pay order is created and stays unpaid. An offline digital-certificate collection is always paid
 * in certificates and always needs the payment password.
 */
final class PayRoutes {
    private PayRoutes() { }

    static final long BALANCE = 491;

    interface OnPaid { void run(String orderNo); }

    static Object pay(Ctx c) {
        Store st = c.store;
        JsonObject me = c.user();
        Long payType = c.l("payType", "payChannelId", "payMethodId", "payTypeId");
        if (payType == null) throw new ApiError(400, "payType不能为空");
        if (payType != BALANCE && payType != 992 && payType != 993) throw new ApiError(400, "不支持的支付方式: " + payType);
        boolean balance = payType == BALANCE;
        String service = c.s("serviceName"), flag = c.s("flageValue"), viewKey = c.s("viewKey");
        String orderNo = st.orderNo("PO");
        double amount;
        String what;
        OnPaid done;

        if ("yunInNetworkCulpropUserServiceImpl".equals(service)) {
            JsonObject r = own(c, "culpropRegs", c.reqL("id", "dataId"), "userId");
            unpaid(r);
            amount = Store.num(r, "payMoneyNum");
            what = "文化产权登记";
            done = no -> { r.addProperty("payStatus", 1); r.addProperty("payDate", Store.now()); r.addProperty("thridOrderNo", no); };
        } else if ("yunUserMoneyRechargeRecordServiceImpl".equals(service)) {
            JsonObject rule = c.find("rechargeRules", c.reqL("id", "dataId"));
            if (balance) throw new ApiError(400, "余额充值不能使用余额支付");
            amount = Store.num(rule, "payMoney");
            what = "余额充值";
            done = no -> OrderRoutes.balanceChange(st, me, Store.num(rule, "getMoney"), 1, "余额充值-" + Store.str(rule, "ruleName"), no);
        } else if ("merchantPackageOrderService".equals(service)) {
            JsonObject p = c.find("merchantPackages", c.reqL("businessId", "id", "dataId"));
            if (Store.num(p, "packageStatus") != 1) throw new ApiError(400, "套餐已下架");
            amount = Store.num(p, "priceNum");
            what = "购买套餐-" + Store.str(p, "merchantPackageName");
            done = no -> packageOrder(st, me, p, no, payType);
        } else if (c.s("orderNo", "orderId") != null) {
            JsonObject r = c.s("orderNo") != null ? st.findBy("rechargeOrders", "serverOrderNo", c.s("orderNo")) : st.get("rechargeOrders", c.l("orderId"));
            if (r == null || Store.lng(r, "userId") != Store.lng(me, "id")) throw new ApiError(404, "充值订单不存在");
            unpaid(r);
            amount = Store.num(r, "payMoney");
            what = "充值-" + Store.str(r, "rechargeProductTypeName");
            done = no -> { r.addProperty("payStatus", 1); r.addProperty("payTime", Store.now()); r.addProperty("payType", payType); };
        } else if (flag != null) {
            String coll = switch (flag) {
                case "userInNetwork" -> "userApplies";
                case "areaInNetwork" -> "areaApplies";
                case "rechargeOrder" -> "rechargeOrders";
                default -> throw new ApiError(400, "未知的支付业务: " + flag);
            };
            JsonObject r = own(c, coll, c.reqL("dataId", "id"), "userId");
            // an application in the network (1) is renewed for a year; one waiting to be paid (0) goes to review (3)
            boolean renew = !coll.equals("rechargeOrders") && Store.num(r, "inNetworkStatus") == 1;
            if (!renew) unpaid(r);
            amount = coll.equals("rechargeOrders") ? Store.num(r, "payMoney") : Store.num(r, "payMoneyNum");
            what = coll.equals("rechargeOrders") ? "充值" : renew ? "入网续费" : "入网缴费";
            done = no -> {
                if (renew) { r.addProperty("endDateTime", renewedEnd(Store.str(r, "endDateTime"))); return; }
                r.addProperty("payStatus", 1); r.addProperty("payTime", Store.now()); r.addProperty("disburseType", 1);
                if (!coll.equals("rechargeOrders") && Store.num(r, "inNetworkStatus") == 0) r.addProperty("inNetworkStatus", 3);
            };
        } else if (viewKey != null) {
            long dataId = c.reqL("dataId");
            if (viewKey.equals("offlinePay")) return offlinePay(c, me, c.find("offlinePayRecords", dataId));
            JsonObject code = null;
            for (JsonObject q : st.where("qrCodes", "viewKey", viewKey)) if (Store.lng(q, "dataId") == dataId) code = q;
            if (code == null) throw new ApiError(404, "收款码不存在");
            amount = yuanToCents(c.req("amount", "payAmount", "payMoney"));
            // a user's collection code is paid to the user it is for (dataId)
            JsonObject payee = st.get("users", "users".equals(Store.str(code, "collection")) ? dataId : Store.lng(code, "userId"));
            JsonObject merchant = "merchants".equals(Store.str(code, "collection")) ? st.get("merchants", dataId) : null;
            if (payee == null && merchant != null) payee = st.get("users", Store.lng(merchant, "userId"));
            if (payee == null) throw new ApiError(404, "收款人不存在");
            if (Store.lng(payee, "id") == Store.lng(me, "id")) throw new ApiError(400, "不能向自己付款");
            JsonObject to = payee;
            double amt = amount;
            what = "扫码付款-" + Store.str(code, "name");
            done = no -> {
                if (merchant != null) merchantOrder(st, me, merchant, amt, no, payType);
                else OrderRoutes.balanceChange(st, to, amt, 1, "扫码收款", no);
            };
        } else throw new ApiError(400, "缺少支付业务参数");

        if (amount <= 0) throw new ApiError(400, "支付金额必须大于0");
        if (balance) {
            OrderRoutes.checkPayPassword(c, me);
            OrderRoutes.balanceChange(st, me, amount, 2, what, orderNo);
            done.run(orderNo);
        }
        JsonObject po = new JsonObject();
        po.addProperty("serverOrderNo", orderNo);
        po.addProperty("userId", Store.lng(me, "id"));
        po.addProperty("payType", payType);
        po.addProperty("payMoney", amount);
        po.addProperty("content", what);
        po.addProperty("payStatus", balance ? 1 : 0);
        if (balance) po.addProperty("payTime", Store.now());
        st.add("payOrders", po);
        return reply(po, amount, !balance);
    }

    static JsonObject reply(JsonObject po, double cents, boolean external) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(Store.lng(po, "id")));
        o.addProperty("orderNo", Store.str(po, "serverOrderNo"));
        o.addProperty("amount", BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        o.addProperty("actionUrl", (String) null);
        o.addProperty("payUrl", (String) null);
        o.addProperty("payInfo", external ? "channel-unpaid" : "balance");
        return o;
    }

    static JsonObject own(Ctx c, String coll, long id, String userField) {
        JsonObject r = c.find(coll, id);
        if (Store.lng(r, userField) != c.uid()) throw new ApiError(404, "记录不存在");
        return r;
    }

    /** A year after the end date, or after now when it has passed or is missing ("yyyy-MM-dd HH:mm:ss"). */
    static String renewedEnd(String end) {
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        java.time.LocalDateTime from = java.time.LocalDateTime.now();
        try {
            java.time.LocalDateTime e = java.time.LocalDateTime.parse(end, f);
            if (e.isAfter(from)) from = e;
        } catch (RuntimeException ignored) {
            // no end yet: a year from now
        }
        return from.plusYears(1).format(f);
    }

    static void unpaid(JsonObject r) {
        if (Store.num(r, "payStatus") == 1) throw new ApiError(400, "已支付，请勿重复支付");
    }

    /** An amount in yuan as the pay screen formats it ("12.50") -> cents. */
    static double yuanToCents(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.movePointRight(2).doubleValue();
        } catch (NumberFormatException e) {
            throw new ApiError(400, "金额格式错误");
        }
    }

    /** Pays a scanned offline collection in certificates: agriculture and industry parts to the collector. */
    static Object offlinePay(Ctx c, JsonObject me, JsonObject r) {
        Store st = c.store;
        unpaid(r);
        OrderRoutes.checkPayPassword(c, me);
        JsonObject to = st.get("users", Store.lng(r, "buckleUserId"));
        if (to == null) throw new ApiError(404, "收款人不存在");
        if (Store.lng(to, "id") == Store.lng(me, "id")) throw new ApiError(400, "不能向自己付款");
        double agl = Store.num(r, "needAglDigNum"), ind = Store.num(r, "needIndDigNum");
        if (Store.num(me, "aglDigCertNum") < agl || Store.num(me, "indDigCertNum") < ind) throw new ApiError(400, "数字凭证余额不足");
        String no = Store.str(r, "serverOrderNo");
        OrderRoutes.digChange(st, me, 2, -agl, "线下付款", no);
        OrderRoutes.digChange(st, me, 3, -ind, "线下付款", no);
        OrderRoutes.digChange(st, to, 2, agl, "线下收款", no);
        OrderRoutes.digChange(st, to, 3, ind, "线下收款", no);
        r.addProperty("payStatus", 1);
        r.addProperty("payTime", Store.now());
        r.addProperty("payUserId", Store.lng(me, "id"));
        r.addProperty("payUserName", Store.str(me, "userName"));
        r.addProperty("payUserNickName", Store.str(me, "nickName"));
        r.addProperty("payUserHeadUrl", Store.str(me, "headUrl"));
        r.addProperty("payAglDigCertNum", agl);
        r.addProperty("payIndDigCertNum", ind);
        JsonObject o = new JsonObject();
        o.addProperty("orderId", String.valueOf(Store.lng(r, "id")));
        o.addProperty("orderNo", no);
        o.addProperty("amount", BigDecimal.valueOf(agl + ind).stripTrailingZeros().toPlainString());
        o.addProperty("payInfo", "digCert");
        return o;
    }

    static void packageOrder(Store st, JsonObject me, JsonObject p, String no, long payType) {
        JsonObject m = st.get("merchants", Store.lng(p, "merchantId"));
        JsonObject o = merchantOrder(st, me, m, Store.num(p, "priceNum"), no, payType);
        o.addProperty("isPackage", true);
        o.addProperty("merchantPackageId", Store.lng(p, "id"));
        o.addProperty("placeName", Store.str(p, "merchantPackageName"));
        o.addProperty("receivedStatus", 0);
        double rule = Store.num(p, "playTermRule");
        if (rule == 1) o.addProperty("validEndDay", Store.str(p, "endPlayDay"));
        if (rule == 2) o.addProperty("validEndDay", LocalDate.now().plusDays((long) Store.num(p, "termDayNum")).toString());
        p.addProperty("tradeSuccessNum", Store.lng(p, "tradeSuccessNum") + 1);
    }

    /** A paid order at a merchant; the merchant's owner receives the money. */
    static JsonObject merchantOrder(Store st, JsonObject me, JsonObject m, double cents, String no, long payType) {
        JsonObject o = new JsonObject();
        o.addProperty("serviceOrderNo", no);
        o.addProperty("thridOrderNo", no);
        o.addProperty("payUserId", Store.lng(me, "id"));
        o.addProperty("payUserName", Store.str(me, "userName"));
        o.addProperty("paySourcerTypeId", payType);
        o.addProperty("paySourcerTypeName", payType == BALANCE ? "余额" : payType == 992 ? "微信" : "支付宝");
        o.addProperty("payMoneyNum", cents);
        o.addProperty("submitDate", Store.now());
        o.addProperty("payDate", Store.now());
        o.addProperty("payStatus", 1);
        o.addProperty("isPackage", false);
        if (m != null) {
            o.addProperty("merchantId", Store.lng(m, "id"));
            o.addProperty("merchantName", Store.str(m, "merchantName"));
            o.addProperty("collectionUserId", Store.lng(m, "userId"));
            o.addProperty("collectionUserName", Store.str(m, "userName"));
            o.addProperty("collectionMoneyNum", cents);
            o.addProperty("address", Store.str(m, "address"));
            o.addProperty("lngLat", Store.str(m, "lngLat"));
            JsonObject owner = st.get("users", Store.lng(m, "userId"));
            if (owner != null) OrderRoutes.balanceChange(st, owner, cents, 1, "商家收款", no);
        }
        return st.add("packageOrders", o);
    }
}
