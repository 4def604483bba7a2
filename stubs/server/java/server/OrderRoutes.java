// Stand-in for the app's own backend, which can't be had here: cart, orders, payments, recharges, balances.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Ctx;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.U;
import static server.BackendServer.eq;
import static server.BackendServer.mine;

/**
 * Orders are a main order (orders, payStatus 0 unpaid / 1 paid / 2 cancelled) with one child
 * order per spec (childOrders, orderFormStatus as the buyer's order detail reads it: 0 unpaid /
 * 1 paid, to ship / 2 cancelled by the buyer / 4 shipped, to receive / 5 received / 6 cancelled by
 * the seller). Goods are priced in digital certificates (spec spceUnitDigNum): agriculture goods
 * are paid from aglDigCertNum, industrial goods from indDigCertNum, any shortfall from
 * currencyDigCertNum. Placing an order takes stock, cancelling gives it back.
 */
final class OrderRoutes {
    private OrderRoutes() { }

    static final int F_UNPAID = 0, F_PAID = 1, F_CANCELLED = 2, F_SHIPPED = 4, F_RECEIVED = 5, F_SELLER_CANCELLED = 6;

    /** The buyer's order tabs (param payStatus) and the child statuses each lists. */
    static final Map<Integer, List<Integer>> BUYER_TABS = Map.of(
            2, List.of(F_PAID), 3, List.of(3, F_SHIPPED), 4, List.of(F_RECEIVED), 5, List.of(F_CANCELLED, F_SELLER_CANCELLED));

    /** Changes the user's money balance (cents) and records it; type 1 income, 2 payment, 3 withdrawal. */
    static void balanceChange(Store st, JsonObject u, double amount, int type, String text, String orderNo) {
        double now = Store.num(u, "moneyNum");
        double next = type == 1 ? now + amount : now - amount;
        if (next < 0) throw new ApiError(400, "余额不足");
        u.addProperty("moneyNum", Math.round(next));
        JsonObject r = new JsonObject();
        r.addProperty("userId", Store.lng(u, "id"));
        r.addProperty("changeType", type);
        r.addProperty("tranType", type);
        r.addProperty("moneyNum", amount);
        r.addProperty("tranMoney", amount);
        r.addProperty("historyMoneyNum", now);
        r.addProperty("nowMoneyNum", Math.round(next));
        r.addProperty("sourceContentText", text);
        r.addProperty("orderNo", orderNo);
        r.addProperty("tranDateTime", Store.now());
        st.add("balanceRecords", r);
    }

    /** Changes one digital-certificate balance and records it (tranType 1 income, 2 expense). */
    static void digChange(Store st, JsonObject u, long typeId, double delta, String text, String orderNo) {
        if (delta == 0) return;
        String f = AccountRoutes.DIG_FIELDS.get(typeId);
        double now = Store.num(u, f);
        if (now + delta < 0) throw new ApiError(400, "数字凭证余额不足");
        u.addProperty(f, now + delta);
        JsonObject r = new JsonObject();
        r.addProperty("userId", Store.lng(u, "id"));
        r.addProperty("digCertNumTypeId", typeId);
        r.addProperty("digCertNumTypeName", typeName(typeId));
        r.addProperty("tranType", delta > 0 ? 1 : 2);
        r.addProperty("tranDigCertNum", Math.abs(delta));
        r.addProperty("historyDigCertNum", now);
        r.addProperty("nowDigCertNum", now + delta);
        r.addProperty("sourceContentText", text);
        r.addProperty("orderNo", orderNo);
        r.addProperty("sourceTableOrderNo", orderNo);
        r.addProperty("tranDateTime", Store.now());
        r.addProperty("sourceOrConsumeType", text);
        r.addProperty("draweeName", delta < 0 ? Store.str(u, "userName") : "平台");
        r.addProperty("payeeName", delta < 0 ? "平台" : Store.str(u, "userName"));
        st.add("digCertRecords", r);
    }

    static String typeName(long t) {
        return switch ((int) t) { case 1 -> "通用数字凭证"; case 2 -> "农业数字凭证"; case 3 -> "工业数字凭证"; case 4 -> "流通数字凭证"; case 5 -> "信用数字凭证"; default -> "数字凭证"; };
    }

    static void checkPayPassword(Ctx c, JsonObject u) {
        String pw = c.s("payPassword", "password");
        if (pw == null || pw.isBlank()) throw new ApiError(400, "支付密码不能为空");
        if (Store.str(u, "payPassword") == null) throw new ApiError(400, "请先设置支付密码");
        if (!pw.equals(Store.str(u, "payPassword"))) throw new ApiError(400, "支付密码错误");
    }

    static JsonObject ownAddressOrNull(Ctx c) {
        Long id = c.l("userShippingAddressId", "addressId");
        if (id == null || id == 0) throw new ApiError(400, "请选择收货地址");
        return AccountRoutes.ownAddress(c, id);
    }

    /** Creates the main order and one child per (spec, number); checks shelf and stock and takes the stock. */
    static JsonObject placeOrder(Ctx c, List<long[]> items) {
        Store st = c.store;
        JsonObject me = c.user();
        JsonObject addr = ownAddressOrNull(c);
        if (items.isEmpty()) throw new ApiError(400, "请选择商品");
        List<JsonObject[]> lines = new ArrayList<>();
        for (long[] it : items) {
            JsonObject sp = c.find("goodsSpecs", it[0]);
            JsonObject g = c.find("goods", Store.lng(sp, "goodsId"));
            if (Store.num(g, "goodsStatus") != ShopRoutes.G_ON || Store.num(sp, "goodsStatus") != ShopRoutes.SPEC_ON)
                throw new ApiError(400, "商品已下架: " + Store.str(g, "goodsName"));
            if (it[1] <= 0) throw new ApiError(400, "购买数量必须大于0");
            if (Store.lng(sp, "stockNum") < it[1]) throw new ApiError(400, "库存不足: " + Store.str(g, "goodsName"));
            lines.add(new JsonObject[]{sp, g});
        }
        JsonObject main = new JsonObject();
        String no = st.orderNo("SO");
        main.addProperty("serverOrderNo", no);
        main.addProperty("userId", Store.lng(me, "id"));
        main.addProperty("userName", Store.str(me, "userName"));
        main.addProperty("payStatus", 0);
        main.addProperty("submitTime", Store.now());
        shipTo(main, addr);
        st.add("orders", main);
        double sum = 0, agl = 0, ind = 0;
        for (int k = 0; k < lines.size(); k++) {
            JsonObject sp = lines.get(k)[0], g = lines.get(k)[1];
            long n = items.get(k)[1];
            sp.addProperty("stockNum", Store.lng(sp, "stockNum") - n);
            JsonObject ch = new JsonObject();
            ch.addProperty("porderId", Store.lng(main, "id"));
            ch.addProperty("pserverOrderNo", no);
            ch.addProperty("serverOrderNo", st.orderNo("SC"));
            ch.addProperty("userId", Store.lng(me, "id"));
            for (String f : new String[]{"supplyId", "supplyName", "goodsName", "goodsCoverImgUrl", "goodsTypeId", "goodsTypeName", "goodsTypePid", "goodsTypePname",
                    "areaNetworkId", "areaNetworkName", "areaNetworkOrgCode"})
                if (g.has(f)) ch.add(f, g.get(f).deepCopy());
            JsonObject sup = st.get("supplies", Store.lng(g, "supplyId"));
            ch.addProperty("goodsUserId", Store.lng(sup, "userId"));
            ch.addProperty("goodsId", Store.lng(g, "id"));
            ch.addProperty("goodsSpecId", Store.lng(sp, "id"));
            ch.addProperty("goodsSpecName", Store.str(sp, "specContentMsg"));
            ch.addProperty("goodsNum", n);
            double unit = Store.num(sp, "spceUnitDigNum");
            ch.addProperty("specUnitDigNum", unit);
            ch.addProperty("specSumDigNum", unit * n);
            ch.addProperty("specUnitPrice", Store.num(sp, "specUnitPrice"));
            ch.addProperty("specSumPrice", Store.num(sp, "specUnitPrice") * n);
            ch.addProperty("proportional", Store.num(sp, "proportional"));
            ch.addProperty("orderFormStatus", F_UNPAID);
            ch.addProperty("submitTime", Store.now());
            shipTo(ch, addr);
            st.add("childOrders", ch);
            sum += unit * n;
            if (Store.lng(g, "goodsTypePid") == ShopRoutes.AGRICULTURE_GOODS) agl += unit * n; else ind += unit * n;
        }
        main.addProperty("sumDigNum", sum);
        main.addProperty("needAglDigCertNum", agl);
        main.addProperty("needIndDigCertNum", ind);
        main.addProperty("payAglDigCertNum", 0);
        main.addProperty("payIndDigCertNum", 0);
        main.addProperty("payCurrencyDigPayNum", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.lng(main, "id"));
        o.addProperty("serverOrderNo", no);
        o.addProperty("orderNo", no);
        return o;
    }

    static void shipTo(JsonObject o, JsonObject a) {
        o.addProperty("shippUserName", Store.str(a, "shippingUserName"));
        o.addProperty("shippUserMobile", Store.str(a, "shippingUserMobile"));
        o.addProperty("shippAddress", Store.str(a, "address"));
        for (String lv : new String[]{"Province", "City", "County", "Township", "Village"}) {
            String l = lv.toLowerCase();
            o.addProperty("shipp" + lv + "Code", Store.str(a, l + "Code"));
            o.addProperty("shipp" + lv + "Name", Store.str(a, l + "Name"));
        }
    }

    static void restock(Store st, JsonObject child) {
        JsonObject sp = st.get("goodsSpecs", Store.lng(child, "goodsSpecId"));
        if (sp != null) sp.addProperty("stockNum", Store.lng(sp, "stockNum") + Store.lng(child, "goodsNum"));
    }

    static JsonObject childView(JsonObject ch) {
        JsonObject o = ch.deepCopy();
        o.addProperty("orderId", Store.lng(ch, "id"));
        return o;
    }

    static JsonObject mainView(Store st, JsonObject m) {
        JsonObject o = m.deepCopy();
        JsonArray children = new JsonArray();
        Map<String, JsonArray> bySupply = new LinkedHashMap<>();
        for (JsonObject ch : st.where("childOrders", "porderId", Store.lng(m, "id"))) {
            children.add(childView(ch));
            bySupply.computeIfAbsent(Store.str(ch, "supplyName"), k -> new JsonArray()).add(childView(ch));
        }
        o.add("listChildOrderData", children);
        JsonArray infos = new JsonArray();
        for (var en : bySupply.entrySet()) {
            JsonObject i = new JsonObject();
            i.addProperty("supplyName", en.getKey());
            i.add("shopUserOrderDataChild", en.getValue());
            infos.add(i);
        }
        o.add("userOrderDataInfos", infos);
        return o;
    }

    static JsonObject ownChildAsSeller(Ctx c, JsonObject ch, boolean official) {
        if (!official) ShopRoutes.ownSupply(c, Store.lng(ch, "supplyId"));
        return ch;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        String O = U + "yunUserOrderDataList/";

        // ---------------------------------------------------------------- cart
        s.route(O + "addUserShoppingCartData", "cartItems", "add a spec to the user's cart (adds up for the same spec)", c -> {
            JsonObject me = c.user();
            JsonObject sp = c.find("goodsSpecs", c.reqL("goodsSpecId"));
            long n = c.l("goodsNum", "num") == null ? 1 : c.l("goodsNum", "num");
            if (n <= 0) throw new ApiError(400, "数量必须大于0");
            JsonObject g = c.find("goods", Store.lng(sp, "goodsId"));
            for (JsonObject it : st.where("cartItems", "userId", Store.lng(me, "id")))
                if (Store.lng(it, "goodsSpecId") == Store.lng(sp, "id")) {
                    it.addProperty("goodsNum", Store.lng(it, "goodsNum") + n);
                    return null;
                }
            JsonObject it = new JsonObject();
            it.addProperty("userId", Store.lng(me, "id"));
            it.addProperty("goodsSpecId", Store.lng(sp, "id"));
            it.addProperty("goodsId", Store.lng(g, "id"));
            it.addProperty("supplyId", Store.lng(g, "supplyId"));
            it.addProperty("goodsNum", n);
            st.add("cartItems", it);
            return null;
        });
        s.route(O + "byIdDeleteUserShoppingCart", "cartItems", "delete the user's cart items by comma-separated ids", c -> {
            long uid = c.uid();
            int n = 0;
            for (String p : c.req("ids").split(",")) {
                if (p.isBlank()) continue;
                JsonObject it = st.get("cartItems", Long.parseLong(p.trim()));
                if (it != null && Store.lng(it, "userId") == uid) { st.remove("cartItems", Store.lng(it, "id")); n++; }
            }
            if (n == 0) throw new ApiError(404, "购物车记录不存在");
            return null;
        });
        s.route(O + "updateUserShoppingCartDataById", "cartItems", "set the number of one of the user's cart items", c -> {
            JsonObject it = c.find("cartItems", c.reqL("id", "cartId"));
            if (Store.lng(it, "userId") != c.uid()) throw new ApiError(404, "购物车记录不存在");
            long n = c.reqL("goodsNum", "num");
            if (n <= 0) throw new ApiError(400, "数量必须大于0");
            it.addProperty("goodsNum", n);
            return null;
        });

        s.route(O + "getUserShoppingCartSettleAccountsData", "cartItems", "the user's chosen cart items (comma-separated ids) grouped by shop, with prices", c -> {
            long uid = c.uid();
            Map<Long, JsonObject> groups = new LinkedHashMap<>();
            // no ids: the whole cart (the cart screen lists it this way)
            String ids = c.s("ids");
            if (ids == null || ids.isBlank()) {
                StringBuilder all = new StringBuilder();
                for (JsonObject it : st.where("cartItems", "userId", uid)) all.append(Store.lng(it, "id")).append(',');
                ids = all.toString();
            }
            for (String p : ids.split(",")) {
                if (p.isBlank()) continue;
                JsonObject it = st.get("cartItems", Long.parseLong(p.trim()));
                if (it == null || Store.lng(it, "userId") != uid) throw new ApiError(404, "购物车记录不存在: " + p.trim());
                JsonObject sp = c.find("goodsSpecs", Store.lng(it, "goodsSpecId"));
                JsonObject g = c.find("goods", Store.lng(sp, "goodsId"));
                JsonObject grp = groups.computeIfAbsent(Store.lng(g, "supplyId"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("supplyId", k);
                    o.addProperty("supplyName", Store.str(g, "supplyName"));
                    o.add("goodsList", new JsonArray());
                    return o;
                });
                JsonObject line = new JsonObject();
                line.addProperty("cartId", Store.lng(it, "id"));
                line.addProperty("specId", Store.lng(sp, "id"));
                line.addProperty("price", Math.round(Store.num(sp, "spceUnitDigNum")));
                line.addProperty("spceUnitDigNum", Store.num(sp, "spceUnitDigNum"));
                line.addProperty("num", Store.lng(it, "goodsNum"));
                line.addProperty("goodsId", Store.lng(g, "id"));
                line.addProperty("goodsName", Store.str(g, "goodsName"));
                line.addProperty("goodsCoverImgUrl", Store.str(g, "goodsCoverImgUrl"));
                line.addProperty("specContentMsg", Store.str(sp, "specContentMsg"));
                line.addProperty("stockNum", Store.lng(sp, "stockNum"));
                grp.getAsJsonArray("goodsList").add(line);
            }
            JsonArray a = new JsonArray();
            groups.values().forEach(a::add);
            return a;
        });

        // ---------------------------------------------------------------- the one payment request of every pay screen
        s.route(U + "weixinAreaInNetworkApplyForController/getAreaInNetworkApplyForPageList", "payOrders",
                "pay something (in-network/area application, recharge order, registration, balance recharge rule, package, scanned QR) by balance (payType 491, checks the payment password) or by an external channel (992/993, a billing service: the order stays unpaid)",
                PayRoutes::pay);
        s.route(U + "weiXinRechargeOrderRecord/getUserRechargePaymentByTypeId", "rechargeOrders", "list (paged) the user's recharge orders of a product type (or its parent)", c -> {
            Long type = c.l("typeId");
            return c.page(c.select("rechargeOrders", mine("userId"), (cc, r) -> {
                if (type == null || type == 0) return true;
                JsonObject prod = st.get("configTree", Store.lng(r, "rechargeProductTypeId"));
                return Store.lng(r, "rechargeProductTypeId") == type || (prod != null && Store.lng(prod, "pid") == type);
            }));
        });
        s.route(U + "weixinIndex/getUserRemainingSumChangeInfo", "balanceRecords", "the user's balance changes of a month (paged, changeList) with income/payment/withdrawal sums", c -> {
            long uid = c.uid();
            BackendServer.Filter month = (cc, r) -> {
                Integer y = cc.i("year", "queryYear"), mo = cc.i("month", "queryMonth");
                return (y == null || y <= 0 || Store.num(r, "year") == y) && (mo == null || mo <= 0 || Store.num(r, "month") == mo);
            };
            List<JsonObject> l = c.select("balanceRecords", mine("userId"), month, eq("valueFlage"), BackendServer.range("moneyNum", "minMoney", "maxMoney"));
            double in = 0, pay = 0, draw = 0;
            for (JsonObject r : c.select("balanceRecords", mine("userId"), month)) {
                int t = (int) Store.num(r, "changeType");
                if (t == 1) in += Store.num(r, "moneyNum"); else if (t == 3) draw += Store.num(r, "moneyNum"); else pay += Store.num(r, "moneyNum");
            }
            JsonObject o = new JsonObject();
            o.addProperty("incomeStatistics", Math.round(in));
            o.addProperty("payStatistics", Math.round(pay));
            o.addProperty("drawMoneyStatistics", Math.round(draw));
            o.add("changeList", c.page(l));
            return o;
        });
        s.route(U + "weixinIndex/getUserRemainingSumInfo", "balanceRecords", "one balance change of the user", c -> {
            JsonObject r = c.find("balanceRecords", c.reqL("id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "记录不存在");
            JsonObject o = r.deepCopy();
            o.addProperty("name", Store.str(r, "sourceContentText"));
            o.addProperty("type", Store.num(r, "changeType") == 1 ? 1 : 2);
            o.addProperty("money", Math.round(Store.num(r, "moneyNum")));
            o.addProperty("payer", r.has("payer") ? Store.str(r, "payer") : Store.num(r, "changeType") == 1 ? "平台" : "本人");
            o.addProperty("state", "成功");
            o.addProperty("paymentMethod", r.has("paymentMethod") ? Store.str(r, "paymentMethod") : "余额");
            o.addProperty("orderNumber", Store.str(r, "orderNo"));
            o.addProperty("creationTime", Store.str(r, "createTime"));
            o.addProperty("tradingTime", Store.str(r, "tranDateTime"));
            return o;
        });

        // ---------------------------------------------------------------- placing, paying, cancelling
        s.route(O + "goodsSpecDownOrder", "orders", "place an order for one spec (takes stock)", c ->
                placeOrder(c, List.of(new long[]{c.reqL("goodsSpecId"), c.reqL("buyNum")})));
        s.route(O + "shoppCartDownOrder", "orders", "place an order from cart items (listShopData of {shoppCartId, goodsSpecId, buyNum}); removes them from the cart", c -> {
            JsonObject me = c.user();
            JsonElement list = c.raw("listShopData") != null ? c.raw("listShopData") : c.raw("childList");
            if (list == null || !list.isJsonArray()) throw new ApiError(400, "listShopData不能为空");
            List<long[]> items = new ArrayList<>();
            List<Long> cartIds = new ArrayList<>();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject b = e.getAsJsonObject();
                long cartId = Store.lng(b, "shoppCartId");
                long spec = Store.lng(b, "goodsSpecId");
                long num = Store.lng(b, "buyNum");
                if (cartId != 0) {
                    JsonObject it = c.find("cartItems", cartId);
                    if (Store.lng(it, "userId") != Store.lng(me, "id")) throw new ApiError(404, "购物车记录不存在");
                    if (spec == 0) spec = Store.lng(it, "goodsSpecId");
                    if (num == 0) num = Store.lng(it, "goodsNum");
                    cartIds.add(cartId);
                }
                items.add(new long[]{spec, num});
            }
            JsonObject o = placeOrder(c, items);
            for (long id : cartIds) st.remove("cartItems", id);
            return o;
        });
        s.route(O + "shoppOrderTranByOrderNo", "orders", "pay an unpaid order of the user with the payment password (takes digital certificates)", c -> {
            JsonObject me = c.user();
            JsonObject m = st.findBy("orders", "serverOrderNo", c.req("orderNo"));
            if (m == null || Store.lng(m, "userId") != Store.lng(me, "id")) throw new ApiError(404, "订单不存在");
            if (Store.num(m, "payStatus") != 0) throw new ApiError(400, "订单不是待支付状态");
            checkPayPassword(c, me);
            double agl = Store.num(m, "needAglDigCertNum"), ind = Store.num(m, "needIndDigCertNum");
            double payAgl = Math.min(agl, Store.num(me, "aglDigCertNum")), payInd = Math.min(ind, Store.num(me, "indDigCertNum"));
            double rest = agl - payAgl + ind - payInd;
            // 295: not enough certificates; the pay screens offer a recharge then
            if (rest > Store.num(me, "currencyDigCertNum")) throw new ApiError(295, "数字凭证余额不足");
            String no = Store.str(m, "serverOrderNo");
            digChange(st, me, 2, -payAgl, "购物支付", no);
            digChange(st, me, 3, -payInd, "购物支付", no);
            digChange(st, me, 1, -rest, "购物支付", no);
            m.addProperty("payAglDigCertNum", payAgl);
            m.addProperty("payIndDigCertNum", payInd);
            m.addProperty("payCurrencyDigPayNum", rest);
            m.addProperty("payStatus", 1);
            m.addProperty("payTime", Store.now());
            for (JsonObject ch : st.where("childOrders", "porderId", Store.lng(m, "id"))) {
                ch.addProperty("orderFormStatus", F_PAID);
                ch.addProperty("payTime", Store.now());
                JsonObject g = st.get("goods", Store.lng(ch, "goodsId"));
                if (g != null) g.addProperty("tradeSuccessNum", Store.lng(g, "tradeSuccessNum") + Store.lng(ch, "goodsNum"));
                JsonObject sp = st.get("goodsSpecs", Store.lng(ch, "goodsSpecId"));
                if (sp != null) sp.addProperty("tradeSuccessNum", Store.lng(sp, "tradeSuccessNum") + Store.lng(ch, "goodsNum"));
            }
            return null;
        });
        s.route(O + "shoppOrdercancelByOrderNo", "orders", "cancel an unpaid order of the user (gives stock back)", c -> {
            JsonObject m = st.findBy("orders", "serverOrderNo", c.req("orderNo"));
            if (m == null || Store.lng(m, "userId") != c.uid()) throw new ApiError(404, "订单不存在");
            if (Store.num(m, "payStatus") != 0) throw new ApiError(400, "只能取消待支付的订单");
            m.addProperty("payStatus", 2);
            for (JsonObject ch : st.where("childOrders", "porderId", Store.lng(m, "id"))) {
                ch.addProperty("orderFormStatus", F_CANCELLED);
                restock(st, ch);
            }
            return null;
        });
        s.route(O + "goodsSpecSignforByOrderNo", "childOrders", "confirm receipt of a shipped child order of the user", c -> {
            JsonObject ch = st.findBy("childOrders", "serverOrderNo", c.req("childOrderNo", "orderNo"));
            if (ch == null || Store.lng(ch, "userId") != c.uid()) throw new ApiError(404, "订单不存在");
            if (Store.num(ch, "orderFormStatus") != F_SHIPPED) throw new ApiError(400, "订单尚未发货");
            ch.addProperty("orderFormStatus", F_RECEIVED);
            ch.addProperty("deliveryDate", Store.now());
            return null;
        });
        for (boolean official : new boolean[]{false, true}) {
            String p = official ? "officialStore" : "";
            s.route(O + (official ? "officialStoreSendOutGoodsByOrderId" : "sendOutGoodsByOrderId"), "childOrders",
                    "ship a paid child order" + (official ? " of an official store" : " of the user's shop") + " with a logistics number", c -> {
                JsonObject ch = ownChildAsSeller(c, c.find("childOrders", c.reqL("id", "orderId")), official);
                if (Store.num(ch, "orderFormStatus") != F_PAID) throw new ApiError(400, "订单不是待发货状态");
                ch.addProperty("thirdPartyLogisticsOrderNo", c.req("thirdPartyLogisticsOrderNo"));
                c.put(ch, "deliveryAddress");
                if (c.s("deliveryOrgCode") != null) {
                    JsonObject tmp = new JsonObject();
                    tmp.addProperty("orgCode", c.s("deliveryOrgCode"));
                    AccountRoutes.fillAddressNames(st, tmp);
                    for (String lv : new String[]{"province", "city", "county", "township", "village"}) {
                        String up = Character.toUpperCase(lv.charAt(0)) + lv.substring(1);
                        ch.addProperty("delivery" + up + "Code", Store.str(tmp, lv + "Code"));
                        ch.addProperty("delivery" + up + "Name", Store.str(tmp, lv + "Name"));
                    }
                }
                ch.addProperty("orderFormStatus", F_SHIPPED);
                ch.addProperty("shippDate", Store.now());
                return childView(ch);
            });
            s.route(O + (official ? "officialStoreCancelOrderByOrderNo" : "supplyCancelOrderByOrderNo"), "childOrders",
                    "seller cancels a paid, unshipped child order: stock back, certificates refunded", c -> {
                JsonObject ch = st.findBy("childOrders", "serverOrderNo", c.req("orderNo"));
                if (ch == null) throw new ApiError(404, "订单不存在");
                ownChildAsSeller(c, ch, official);
                if (Store.num(ch, "orderFormStatus") != F_PAID) throw new ApiError(400, "只能取消待发货的订单");
                ch.addProperty("orderFormStatus", F_SELLER_CANCELLED);
                ch.addProperty("cancelCause", c.s("cancelCause"));
                restock(st, ch);
                JsonObject buyer = st.get("users", Store.lng(ch, "userId"));
                if (buyer != null) digChange(st, buyer, 1, Store.num(ch, "specSumDigNum"), "订单取消退回", Store.str(ch, "serverOrderNo"));
                return "订单已取消";
            });
            s.route(O + (official ? "weiXinOfficialStoreMerchantOrderDataList" : "weiXinMerchantOrderDataList"), "childOrders",
                    "list (paged) the child orders of " + (official ? "an official store" : "the user's shop") + " by orderFormStatus (param payStatus)", c -> {
                long sid = c.reqL("supplyId");
                if (!official) ShopRoutes.ownSupply(c, sid);
                // the seller's tabs send payStatus 0 to trade, 3 to ship, 4 shipped, 5 completed
                Map<String, List<Integer>> tabs = Map.of("0", List.of(F_UNPAID), "3", List.of(F_PAID), "4", List.of(F_SHIPPED), "5", List.of(F_RECEIVED));
                return c.page(c.select("childOrders", eq("supplyId"), BackendServer.oneOf("orderFormStatus", "payStatus", tabs)), OrderRoutes::childView);
            });
        }

        // ---------------------------------------------------------------- order queries
        s.route(O + "weiXinUserShopOrderRecordVoQuery", "orders", "list (paged) the user's orders by payStatus, with child orders", c ->
                c.page(c.select("orders", mine("userId"), eq("payStatus")), m -> mainView(st, m)));
        s.route(O + "weiXinShopUserOrderDataChildVoQuery", "childOrders", "list (paged) the user's child orders of a tab (param payStatus: 2 to ship, 3 to receive, 4 done, 5 cancelled)", c -> {
            Integer tab = c.i("payStatus", "orderFormStatus");
            List<Integer> in = tab == null ? null : BUYER_TABS.getOrDefault(tab, List.of(tab));
            return c.page(c.select("childOrders", mine("userId"), (cc, r) -> in == null || in.contains((int) Store.num(r, "orderFormStatus"))), OrderRoutes::childView);
        });
        s.route(O + "getUserOrderSpecifics", "orders", "one order of the user, children grouped by shop", c -> {
            JsonObject m = c.find("orders", c.reqL("porderId", "id"));
            if (Store.lng(m, "userId") != c.uid()) throw new ApiError(404, "订单不存在");
            return mainView(st, m);
        });
        s.route(O + "getUserChildOrderSpecificsByOrderId", "childOrders", "one child order of the user", c -> {
            JsonObject ch = c.find("childOrders", c.reqL("orderId", "id"));
            if (Store.lng(ch, "userId") != c.uid()) throw new ApiError(404, "订单不存在");
            return childView(ch);
        });
        s.route(O + "getMerchantOrderSpecifics", "childOrders", "one child order of the user's shop", c -> {
            JsonObject ch = c.find("childOrders", c.reqL("orderId", "id"));
            JsonObject sup = st.get("supplies", Store.lng(ch, "supplyId"));
            if (sup == null || (Store.lng(sup, "userId") != c.uid() && !sup.has("officialStoreSupplyType"))) throw new ApiError(404, "订单不存在");
            return childView(ch);
        });
        s.route(O + "getUserMyInterfaceOrdersStatistics", "orders", "counts for the user: unpaid orders, to ship, to receive, cart items", c -> {
            long uid = c.uid();
            JsonObject o = new JsonObject();
            o.addProperty("toBeTraded", st.where("orders", "userId", uid).stream().filter(m -> Store.num(m, "payStatus") == 0).count());
            o.addProperty("waitForShipment", st.where("childOrders", "userId", uid).stream().filter(m -> Store.num(m, "orderFormStatus") == F_PAID).count());
            o.addProperty("toBeReceived", st.where("childOrders", "userId", uid).stream().filter(m -> Store.num(m, "orderFormStatus") == F_SHIPPED).count());
            o.addProperty("shoppingCart", st.where("cartItems", "userId", uid).size());
            return o;
        });
        s.route(U + "weiXinPayOrder/byServerOrderNoGetPayOrderStatus", "orders", "payStatus of any payable record (order, recharge, offline pay, registration) by its order number", c -> {
            String no = c.req("serverOrderNo");
            for (String coll : new String[]{"orders", "rechargeOrders", "offlinePayRecords", "culpropRegs", "packageOrders", "payOrders"}) {
                JsonObject r = st.findBy(coll, "serverOrderNo", no);
                if (r == null) r = st.findBy(coll, "serviceOrderNo", no);
                if (r != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("payStatus", Store.num(r, "payStatus"));
                    return o;
                }
            }
            throw new ApiError(404, "订单不存在");
        });

        // ---------------------------------------------------------------- recharges and balance
        s.route(U + "weiXinUserMoneyRecharge/queryConfigUserMoneyRechargeRule", "rechargeRules", "list (paged) the balance recharge rules", c ->
                c.page(c.select("rechargeRules")));
        s.route(U + "weiXinRechargeOrderRecord/serverRechargeOrderTelephoneChargesDown", "rechargeOrders", "create an unpaid phone-bill recharge order for a product", c ->
                rechargeOrder(c, "telephone", c.req("mobileNo")));
        s.route(U + "weiXinRechargeOrderRecord/serverRechargeOrderSinopecChargesDown", "rechargeOrders", "create an unpaid fuel-card recharge order for a product", c ->
                rechargeOrder(c, "sinopec", c.req("cardNo")));
        s.route(U + "weixinIndex/getRemainingSumInfo", "balanceRecords", "the user's balance with income and withdrawal sums", c -> {
            JsonObject me = c.user();
            double in = 0, draw = 0;
            for (JsonObject r : st.where("balanceRecords", "userId", Store.lng(me, "id"))) {
                if (Store.num(r, "changeType") == 1) in += Store.num(r, "moneyNum");
                if (Store.num(r, "changeType") == 3) draw += Store.num(r, "moneyNum");
            }
            JsonObject o = new JsonObject();
            o.addProperty("moneyNum", Store.num(me, "moneyNum"));
            o.addProperty("accumulatedIncome", in);
            o.addProperty("accumulatedDrawMoney", draw);
            return o;
        });

        // ---------------------------------------------------------------- offline digital-certificate collection
        s.route(U + "weixinOfflineDigNumPayRecord/addYunOfflineDigNumPayRecord", "offlinePayRecords", "create an offline collection record for the user (payable by scanning its QR content)", c -> {
            JsonObject me = c.user();
            double agl = c.d("needAglDigNum") == null ? 0 : c.d("needAglDigNum"), ind = c.d("needIndDigNum") == null ? 0 : c.d("needIndDigNum");
            if (agl < 0 || ind < 0 || agl + ind <= 0) throw new ApiError(400, "收款数量必须大于0");
            JsonObject r = c.put(new JsonObject(), "goodsContent", "goodsImgsUrl");
            r.addProperty("needAglDigNum", agl);
            r.addProperty("needIndDigNum", ind);
            r.addProperty("sumDigNum", agl + ind);
            r.addProperty("serverOrderNo", st.orderNo("OD"));
            r.addProperty("buckleUserId", Store.lng(me, "id"));
            r.addProperty("buckleUserName", Store.str(me, "userName"));
            JsonObject site = AuditRoutes.siteOf(c);
            if (site != null) {
                r.addProperty("buckleNetworkId", Store.lng(site, "id"));
                r.addProperty("buckleNetworkName", Store.str(site, "areaName"));
                r.addProperty("buckleNetworkOrgCode", Store.str(site, "mountOrgCode"));
                r.addProperty("buckleNetworkOrgName", Store.str(site, "mountOrgName"));
            }
            r.addProperty("payStatus", 0);
            r.addProperty("submitTime", Store.now());
            st.add("offlinePayRecords", r);
            JsonObject q = new JsonObject();
            String content = "SSFC-OFFPAY-" + Store.str(r, "serverOrderNo");
            q.addProperty("qrCodeStr", content);
            q.addProperty("collection", "offlinePayRecords");
            q.addProperty("dataId", Store.lng(r, "id"));
            q.addProperty("viewType", "offlineDigNumPay");
            q.addProperty("viewKey", "offlinePay");
            q.addProperty("name", "线下收款");
            st.add("qrCodes", q);
            r.addProperty("qrCodeStr", content);
            return r.deepCopy();
        });
    }

    static JsonObject rechargeOrder(Ctx c, String kind, String account) {
        JsonObject me = c.user();
        JsonObject product = c.find("configTree", c.reqL("rechargeProductTypeId"));
        double money = Store.num(product, "payMoney");
        if (money <= 0) throw new ApiError(400, "该充值产品不可用");
        JsonObject r = new JsonObject();
        r.addProperty("userId", Store.lng(me, "id"));
        r.addProperty("rechargeKind", kind);
        r.addProperty("account", account);
        r.addProperty("cardUserName", c.s("cardUserName"));
        r.addProperty("rechargeProductTypeId", Store.lng(product, "id"));
        r.addProperty("rechargeProductTypeName", Store.str(product, "name"));
        r.addProperty("payMoney", money);
        r.addProperty("payStatus", 0);
        r.addProperty("serverOrderNo", c.store.orderNo("RC"));
        c.store.add("rechargeOrders", r);
        JsonObject o = AuditRoutes.payData(r, "rechargeOrder", money);
        o.addProperty("serverOrderNo", Store.str(r, "serverOrderNo"));
        return o;
    }
}
