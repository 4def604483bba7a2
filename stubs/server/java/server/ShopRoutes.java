// Stand-in for the app's own backend, which can't be had here: goods, shops, merchants, packages, commodities, invoices.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Ctx;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.U;
import static server.BackendServer.eq;
import static server.BackendServer.like;

/**
 * Goods (goodsStatus 1 pending audit, 2 rejected, 3 on shelf, 4 off shelf, 5 draft; a spec's own
 * goodsStatus is 1 on / 2 off, as the shop's spec screen reads it), supply-chain shops, service
 * merchants and their packages (packageStatus 0 draft, 1 on sale, 2 in audit, 3 rejected, 4 off shelf), area base
 * commodities (status 1 enabled, 2 disabled), invoice headers and invoice applications.
 */
final class ShopRoutes {
    private ShopRoutes() { }

    static final int G_PENDING = 1, G_REJECTED = 2, G_ON = 3, G_OFF = 4, G_DRAFT = 5;
    static final int SPEC_ON = 1, SPEC_OFF = 2;
    static final long AGRICULTURE_GOODS = 546, INDUSTRY_GOODS = 545;
    static final long AGRICULTURE_SUPPLY = 471;
    static final int STOCK_WARNING = 10;

    static List<JsonObject> specsOf(Store st, long goodsId) {
        List<JsonObject> l = new ArrayList<>(st.where("goodsSpecs", "goodsId", goodsId));
        l.sort(Comparator.comparingLong(r -> Store.lng(r, "id")));
        return l;
    }

    static JsonObject specView(Store st, JsonObject spec) {
        JsonObject o = spec.deepCopy();
        JsonObject g = st.get("goods", Store.lng(spec, "goodsId"));
        for (String f : new String[]{"goodsName", "goodsTypePname", "goodsTypeName", "goodsTypeId", "goodsTypePid", "goodsCoverImgUrl"})
            if (g != null && g.has(f)) o.add(f, g.get(f).deepCopy());
        o.addProperty("goodsSpecName", Store.str(spec, "specContentMsg"));
        return o;
    }

    /** A goods record with its specs (under every name the screens read) and computed price/stock. */
    static JsonObject goodsView(Store st, JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonArray specs = new JsonArray();
        double min = Double.MAX_VALUE;
        long stock = 0;
        for (JsonObject sp : specsOf(st, Store.lng(g, "id"))) {
            specs.add(specView(st, sp));
            min = Math.min(min, Store.num(sp, "spceUnitDigNum"));
            stock += Store.lng(sp, "stockNum");
        }
        o.add("goodsSpecList", specs);
        o.add("goodsSpecs", specs.deepCopy());
        o.addProperty("specNum", specs.size());
        o.addProperty("stockNum", stock);
        o.addProperty("spceUnitDigNum", specs.size() == 0 ? 0 : min);
        o.addProperty("goodsId", Store.lng(g, "id"));
        JsonObject sup = st.get("supplies", Store.lng(g, "supplyId"));
        if (sup != null) {
            for (String f : new String[]{"supplyTypeId", "supplyTypeName", "childSupplyTypeId", "childSupplyTypeName", "logoImgUrl"})
                if (sup.has(f)) o.add(f, sup.get(f).deepCopy());
            o.addProperty("supplyUserMobile", Store.str(sup, "applyUserMobile"));
        }
        return o;
    }

    static JsonObject ownSupply(Ctx c, long supplyId) {
        JsonObject s = c.find("supplies", supplyId);
        if (Store.lng(s, "userId") != c.uid()) throw new ApiError(403, "无权操作该店铺");
        return s;
    }

    static JsonObject ownGoods(Ctx c, long goodsId) {
        JsonObject g = c.find("goods", goodsId);
        ownSupply(c, Store.lng(g, "supplyId"));
        return g;
    }

    static JsonObject ownMerchant(Ctx c, long merchantId) {
        JsonObject m = c.find("merchants", merchantId);
        if (Store.lng(m, "userId") != c.uid()) throw new ApiError(403, "无权操作该商家");
        return m;
    }

    static double distance(String lngLat, Double lat, Double lng) {
        if (lngLat == null || lat == null || lng == null || !lngLat.contains(",")) return 0;
        String[] p = lngLat.split(",");
        double dLat = Math.toRadians(Double.parseDouble(p[1].trim()) - lat), dLng = Math.toRadians(Double.parseDouble(p[0].trim()) - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Double.parseDouble(p[1].trim()))) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static void sortGoods(Ctx c, List<JsonObject> l, Store st) {
        Integer k = c.i("sortKeyType", "sortType");
        if (k == null) k = 0;
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> Store.num(goodsView(st, g), "spceUnitDigNum"));
        switch (k) {
            case 1 -> l.sort(Comparator.comparingDouble((JsonObject g) -> Store.num(g, "tradeSuccessNum")).reversed());
            case 2 -> l.sort(price);
            case 3 -> l.sort(price.reversed());
            default -> l.sort(Comparator.comparing((JsonObject g) -> Store.bool(g, "isTop")).reversed());
        }
    }

    /** Shop statistics computed over the supply's goods, specs and child orders. */
    static JsonObject shopStats(Store st, long supplyId) {
        int up = 0, down = 0, pending = 0, warn = 0;
        long agent = 0;
        for (JsonObject g : st.where("goods", "supplyId", supplyId)) {
            int gs = (int) Store.num(g, "goodsStatus");
            if (gs == G_ON) up++; else if (gs == G_OFF) down++; else if (gs == G_PENDING) pending++;
            agent += Store.lng(g, "tradeSuccessNum");
            for (JsonObject sp : specsOf(st, Store.lng(g, "id"))) if (Store.num(sp, "stockNum") <= STOCK_WARNING) warn++;
        }
        double turnover = 0;
        int orders = 0, toShip = 0;
        for (JsonObject o : st.where("childOrders", "supplyId", supplyId)) {
            int fs = (int) Store.num(o, "orderFormStatus");
            if (fs == OrderRoutes.F_UNPAID || fs == OrderRoutes.F_CANCELLED || fs == OrderRoutes.F_SELLER_CANCELLED) continue;
            orders++;
            turnover += Store.num(o, "specSumPrice");
            if (fs == OrderRoutes.F_PAID) toShip++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("upShelfNum", up);
        o.addProperty("downShelfNum", down);
        o.addProperty("toBeBusiness", pending);
        o.addProperty("earlyWarningNum", warn);
        o.addProperty("agentSalesNum", agent);
        o.addProperty("orderForGoodsNum", orders);
        o.addProperty("turnover", turnover);
        o.addProperty("passengerUnitPrice", orders == 0 ? 0 : Math.round(turnover / orders));
        o.addProperty("waitForDeliverGoodsNum", toShip);
        return o;
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- goods for buyers
        s.route(U + "weiXinGoodsObjectController/getUserGoodsList", "goods", "list (paged) goods on shelf by shop, type and keyword, sorted by sortKeyType", c -> {
            List<JsonObject> l = c.select("goods", (cc, g) -> Store.num(g, "goodsStatus") == G_ON, eq("supplyId"),
                    (cc, g) -> { String t = cc.s("goodsTypeId"); return t == null || t.equals(Store.str(g, "goodsTypeId")) || t.equals(Store.str(g, "goodsTypePid")); },
                    like("keyWord", "goodsName", "goodsContext"));
            sortGoods(c, l, st);
            return c.page(l, g -> goodsView(st, g));
        });
        s.route(U + "weiXinGoodsObjectController/getUserGoodsInfo", "goods", "one goods with its specs", c -> goodsView(st, c.find("goods", c.reqL("id", "goodsId"))));
        s.route(U + "weiXinGoodsObjectController/getCommonUserGoodsInfo", "goods", "one goods on shelf for the buyer's detail/order screens, with saleable specs", c -> {
            JsonObject g = c.find("goods", c.reqL("goodsId", "id"));
            if (Store.num(g, "goodsStatus") != G_ON) throw new ApiError(404, "商品已下架");
            JsonObject o = goodsView(st, g);
            JsonArray specs = new JsonArray();
            long def = 0;
            for (JsonObject sp : specsOf(st, Store.lng(g, "id"))) {
                JsonObject v = Store.pick(sp, "id", "specUnitPrice", "specContentMsg", "spceUnitDigNum", "stockNum");
                boolean ok = Store.num(sp, "goodsStatus") == SPEC_ON && Store.lng(sp, "stockNum") > 0;
                v.addProperty("status", ok ? 1 : 0);
                if (ok && def == 0) def = Store.lng(sp, "id");
                specs.add(v);
            }
            o.add("goodsSpecList", specs);
            o.addProperty("defaultSpecId", def);
            o.addProperty("salesVolume", Store.lng(g, "tradeSuccessNum"));
            boolean agr = Store.lng(g, "goodsTypePid") == AGRICULTURE_GOODS;
            o.addProperty("pType", agr ? "农业" : "工业");
            o.addProperty("priceTypeName", agr ? "农业数字凭证" : "工业数字凭证");
            o.addProperty("childName", Store.str(g, "goodsTypeName"));
            return o;
        });
        s.route(U + "weiXinGoodsObjectController/getShopGoodsListData", "goods", "list (paged) one of the user's shops' goods by goodsStatus, keyword and sortType", c -> {
            long shop = c.reqL("shopId", "supplyId");
            ownSupply(c, shop);
            List<JsonObject> l = c.select("goods", (cc, g) -> Store.lng(g, "supplyId") == shop, eq("goodsStatus", "status"), like("keyword", "goodsName"));
            sortGoods(c, l, st);
            return c.page(l, g -> goodsView(st, g));
        });
        Map<String, List<Integer>> officialTypes = Map.of("1", List.of(G_ON), "2", List.of(G_OFF), "3", List.of(G_PENDING, G_REJECTED), "4", List.of(G_DRAFT));
        s.route(U + "weiXinOfficialStoreController/getOfficialStoreGoodsListData", "goods", "list (paged) an official store's goods by type 1 on sale/2 frozen/3 for sale/4 to publish and keyword", c -> {
            long shop = c.reqL("shopId", "supplyId");
            return c.page(c.select("goods", (cc, g) -> Store.lng(g, "supplyId") == shop, BackendServer.oneOf("goodsStatus", "type", officialTypes),
                    like("keyword", "goodsName")), g -> goodsView(st, g));
        });
        s.route(U + "weiXinGoodsObjectController/getSupplyInfoByGoodsId", "supplies", "the shop selling a goods", c -> {
            JsonObject g = c.find("goods", c.reqL("goodsId"));
            return c.find("supplies", Store.lng(g, "supplyId")).deepCopy();
        });

        // ---------------------------------------------------------------- goods for their shop
        s.route(U + "weiXinGoodsObjectController/userUpdateGoodsInfo", "goods", "edit one of the user's goods", c -> {
            JsonObject g = ownGoods(c, c.reqL("id"));
            c.put(g, "goodsCoverImgUrl", "goodsContext", "goodsImgsUrl", "goodsName", "goodsVideo");
            Store.touch(g);
            return null;
        });
        s.route(U + "weiXinGoodsObjectController/goodsHighAndLowShelves", "goods", "toggle one of the user's audited goods on/off shelf", c -> toggleShelf(c, st, ownGoods(c, c.reqL("goodsId"))));
        s.route(U + "weiXinOfficialStoreController/goodsHighAndLowShelves", "goods", "toggle an official-store goods on/off shelf", c -> toggleShelf(c, st, c.find("goods", c.reqL("goodsId"))));
        s.route(U + "weiXinGoodsObjectController/goodsSpecHighAndLowShelves", "goodsSpecs", "put a spec on (shelvesType 1) or off (2) shelf", c -> {
            JsonObject sp = c.find("goodsSpecs", c.reqL("specId", "goodsSpecId"));
            ownGoods(c, Store.lng(sp, "goodsId"));
            Integer t = c.i("shelvesType");
            if (t == null || (t != 1 && t != 2)) throw new ApiError(400, "shelvesType必须为1或2");
            sp.addProperty("goodsStatus", t == 1 ? SPEC_ON : SPEC_OFF);
            return t == 1 ? "已上架" : "已下架";
        });
        s.route(U + "weiXinOfficialStoreController/topGoddsByGoodsId", "goods", "pin a goods to the top of its shop", c -> {
            JsonObject g = c.find("goods", c.reqL("goodsId"));
            g.addProperty("isTop", true);
            g.addProperty("topTime", Store.now());
            return null;
        });
        s.route(U + "weiXinOfficialStoreController/cleanTopGoddsByGoodsId", "goods", "unpin a goods", c -> {
            JsonObject g = c.find("goods", c.reqL("goodsId"));
            g.addProperty("isTop", false);
            g.remove("topTime");
            return null;
        });
        s.route(U + "weiXinGoodsObjectController/updataGoodsSpecStockNum", "goodsSpecs", "set a spec's stock", c -> {
            JsonObject sp = c.find("goodsSpecs", c.reqL("goodsSpecId"));
            long n = c.reqL("stockNum");
            if (n < 0) throw new ApiError(400, "库存不能小于0");
            sp.addProperty("stockNum", n);
            Store.touch(sp);
            return "库存已更新";
        });
        for (String ctl : new String[]{"weiXinGoodsObjectController", "weiXinOfficialStoreController"}) {
            s.route(U + ctl + "/getShopStockAdminList", "goods", "list (paged) a shop's goods with specs and stock", c ->
                    c.page(c.select("goods", eq("supplyId"), like("keyWord", "goodsName")), g -> goodsView(st, g)));
            s.route(U + ctl + "/getShopStockAdminEarlyWarningList", "goodsSpecs", "list (paged) a shop's specs with stock at or below " + STOCK_WARNING, c ->
                    c.page(c.select("goodsSpecs", eq("supplyId"), (cc, sp) -> Store.num(sp, "stockNum") <= STOCK_WARNING,
                            (cc, sp) -> { String k = cc.s("keyWord"); JsonObject g = st.get("goods", Store.lng(sp, "goodsId"));
                                return k == null || (g != null && Store.str(g, "goodsName").contains(k)); }), sp -> specView(st, sp)));
            s.route(U + ctl + "/getShopAdminStatistics", "goods", "shop statistics: shelves, stock warnings, orders, turnover", c -> shopStats(st, c.reqL("supplyId")));
        }
        s.route(U + "weiXinGoodsObjectController/getUserGoodsStatistics", "goods", "counts of a shop's goods: approved, draft, in audit", c -> {
            long sid = c.reqL("supplyId");
            JsonObject o = new JsonObject();
            o.addProperty("approve", st.where("goods", "supplyId", sid).stream().filter(g -> Store.num(g, "goodsStatus") == G_ON || Store.num(g, "goodsStatus") == G_OFF).count());
            o.addProperty("draft", st.where("goods", "supplyId", sid).stream().filter(g -> Store.num(g, "goodsStatus") == G_DRAFT).count());
            o.addProperty("verify", st.where("goods", "supplyId", sid).stream().filter(g -> Store.num(g, "goodsStatus") == G_PENDING).count());
            return o;
        });

        // ---------------------------------------------------------------- goods audits
        Map<String, List<Integer>> audit = Map.of("4", List.of(G_PENDING), "5", List.of(G_ON, G_OFF), "6", List.of(G_REJECTED),
                "1", List.of(G_PENDING), "2", List.of(G_ON, G_OFF), "3", List.of(G_REJECTED));
        s.route(U + "weixinVerify/getNetworkApprovalOrControlUserListData", "goods", "list (paged) goods to audit by queryType 4 pending/5 approved/6 rejected and goodsTypePid", c ->
                c.page(c.select("goods", BackendServer.oneOf("goodsStatus", "queryType", audit), eq("goodsTypePid")), g -> goodsView(st, g)));
        s.route(U + "weiXinGoodsObjectController/getNetworkApprovalOrControlUserListData", "goods", "list (paged) goods of an area approval network (without one, or 0: the user's own site) by queryType 1 pending/2 approved/3 rejected", c -> {
            Long net = c.l("areaNetworkApprovalId");
            if (net == null || net == 0) {
                JsonObject site = AuditRoutes.siteOf(c);
                if (site == null) throw new ApiError(404, "尚未申请区域入网");
                c.params.put("areaNetworkApprovalId", new com.google.gson.JsonPrimitive(Store.lng(site, "id")));
            }
            return c.page(c.select("goods", BackendServer.oneOf("goodsStatus", "queryType", audit), eq("areaNetworkApprovalId"), eq("goodsTypeId")), g -> goodsView(st, g));
        });
        s.route(U + "weiXinGoodsObjectController/goodsExamineAndVerify", "goods", "approve (goods on shelf, spec ratios set) or reject a goods in audit", c -> {
            JsonObject g = c.find("goods", c.reqL("goodsId"));
            if (Store.num(g, "goodsStatus") != G_PENDING) throw new ApiError(400, "该商品不在审核中");
            Integer stt = c.i("examineAndVerifyStatus", "approvalStatus");
            boolean ok = Integer.valueOf(1).equals(stt);
            String msg = c.s("msgContent", "approvalMsg");
            if (!ok && (msg == null || msg.isBlank())) throw new ApiError(400, "驳回原因不能为空");
            g.addProperty("goodsStatus", ok ? G_ON : G_REJECTED);
            g.addProperty("msgContent", msg);
            c.put(g, "areaNetworkApprovalId", "areaNetworkApprovalName");
            JsonObject me = c.user();
            g.addProperty("controlUserId", Store.lng(me, "id"));
            g.addProperty("controlUserName", Store.str(me, "userName"));
            List<JsonElement> lists = new ArrayList<>(c.params.values());
            // goodsSpecIds comes as the text of a JSON array (the site's review screen)
            JsonElement specIds = c.raw("goodsSpecIds");
            if (specIds != null && specIds.isJsonPrimitive() && specIds.getAsString().trim().startsWith("["))
                lists.add(com.google.gson.JsonParser.parseString(specIds.getAsString()));
            for (var en : lists) if (en.isJsonArray()) for (JsonElement e : en.getAsJsonArray()) {
                if (!e.isJsonObject() || !e.getAsJsonObject().has("goodsSpecId")) continue;
                JsonObject b = e.getAsJsonObject();
                JsonObject sp = st.get("goodsSpecs", b.get("goodsSpecId").getAsLong());
                if (sp != null) for (String f : new String[]{"spceUnitDigNum", "digProportional", "proportional"}) if (b.has(f)) sp.add(f, b.get(f));
            }
            if (ok) for (JsonObject sp : specsOf(st, Store.lng(g, "id"))) sp.addProperty("goodsStatus", SPEC_ON);
            Store.touch(g);
            return ok ? new BackendServer.Msg("审核通过", "审核通过") : new BackendServer.Msg("已驳回", "已驳回");
        });
        s.route(U + "weixinVerify/queryGoodsSpecifics", "goods", "one goods with specs, for the audit screen", c -> goodsView(st, c.find("goods", c.reqL("id"))));
        s.route(U + "weixinVerify/adminUpDataGoodsSpecProportional", "goodsSpecs", "set a spec's dig price and ratios", c -> {
            JsonObject sp = c.find("goodsSpecs", c.reqL("goodsSpecId"));
            c.put(sp, "spceUnitDigNum", "proportional", "digProportional");
            return null;
        });

        // ---------------------------------------------------------------- supply-chain shops
        s.route(U + "weixinSupplyInNetworkApplyForController/getSupplyInfoById", "supplies", "one shop with its owner's profile", c -> {
            JsonObject sup = c.find("supplies", c.reqL("supplyId", "id"));
            JsonObject o = sup.deepCopy();
            JsonObject u = st.get("users", Store.lng(sup, "userId"));
            if (u != null) for (String f : new String[]{"yunsuNumber", "userMobile", "sex", "age", "authStatus", "headUrl"}) if (u.has(f)) o.add(f, u.get(f).deepCopy());
            return o;
        });
        s.route(U + "weixinSupplyInNetworkApplyForController/userUpdateSupplyInfo", "supplies", "edit the user's shop (name, logo, licences)", c -> {
            JsonObject sup = ownSupply(c, c.reqL("supplyId"));
            c.put(sup, "supplyName", "extProductionFileUrl", "extCirculationFileUrl", "extBusinessLicenseFileUrl", "extAuthFileUrl", "logoImgUrl");
            Store.touch(sup);
            return sup.deepCopy();
        });
        s.route(U + "weiXinOfficialStoreController/getOfficialStoreList", "supplies", "the official stores", c ->
                BackendServer.arr(c.select("supplies", (cc, r) -> r.has("officialStoreSupplyType") && !r.get("officialStoreSupplyType").isJsonNull())));

        // ---------------------------------------------------------------- service merchants for buyers
        s.route(U + "weixinIndex/getWeixinInNetworkMerchantVo", "merchants", "list (paged) approved merchants by name and service type, nearest first", c -> {
            Double lat = c.d("lat"), lng = c.d("lng");
            List<JsonObject> l = c.select("merchants", (cc, m) -> Store.num(m, "inNetworkStatus") == 1, like("name", "merchantName", "labelTag"), eq("localServerTypeId", "queryTypeId"));
            l.sort(Comparator.comparingDouble(m -> distance(Store.str(m, "lngLat"), lat, lng)));
            return c.page(l, m -> { JsonObject o = m.deepCopy(); o.addProperty("distance", distance(Store.str(m, "lngLat"), lat, lng)); return o; });
        });
        s.route(U + "weixinIndex/getWeiXinLocalServiceInfo", "merchants", "one merchant's public info", c -> c.find("merchants", c.reqL("id")).deepCopy());
        s.route(U + "weixinMerchantInNetwork/getServiceShopAdministerData", "packageOrders", "merchant statistics over its paid package orders (queryTime prefix yyyy-MM[-dd])", c -> {
            JsonObject m = ownMerchant(c, c.reqL("merchantId"));
            String t = c.s("queryTime");
            double turnover = 0;
            int orders = 0, sold = 0, used = 0;
            for (JsonObject o : st.where("packageOrders", "merchantId", Store.lng(m, "id"))) {
                if (Store.num(o, "payStatus") != 1) continue;
                if (t != null && (Store.str(o, "payDate") == null || !Store.str(o, "payDate").startsWith(t))) continue;
                orders++;
                turnover += Store.num(o, "payMoneyNum");
                if (Store.bool(o, "isPackage")) sold++;
                if (Store.num(o, "receivedStatus") == 1) used++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("turnover", turnover);
            o.addProperty("orderForGoodsNum", orders);
            o.addProperty("passengerUnitPrice", orders == 0 ? 0 : Math.round(turnover / orders));
            o.addProperty("soldPackage", sold);
            o.addProperty("reversedPackage", used);
            return o;
        });
        s.route(U + "weixinMerchantInNetwork/getLocalServiceOrder", "packageOrders", "list (paged) the package orders of the user's merchant", c -> {
            ownMerchant(c, c.reqL("merchantId"));
            // the cashier record reads invoiceId as a flag: invoiced or not
            return c.page(c.select("packageOrders", eq("merchantId")), o -> { JsonObject v = o.deepCopy(); v.addProperty("invoiceId", Store.lng(o, "invoiceId") != 0); return v; });
        });

        // ---------------------------------------------------------------- merchant packages
        s.route(U + "weixinMerchantInNetwork/addMerchantPackageData", "merchantPackages", "add a package (draft) to the user's merchant", c -> {
            JsonObject m = ownMerchant(c, c.reqL("merchantId"));
            String name = c.s("merchantPackageName", "title");
            if (name == null || name.isBlank()) throw new ApiError(400, "套餐名称不能为空");
            Long price = c.l("priceNum");
            if (price == null || price <= 0) throw new ApiError(400, "价格必须大于0");
            JsonObject p = c.fill(new JsonObject());
            p.addProperty("merchantPackageName", name);
            copyMerchant(p, m);
            p.addProperty("packageStatus", 0);
            p.addProperty("tradeSuccessNum", 0);
            return st.add("merchantPackages", p).deepCopy();
        });
        s.route(U + "weixinMerchantInNetwork/updateMerchantPackageDataById", "merchantPackages", "edit one of the user's packages (back to draft)", c -> {
            JsonObject p = c.find("merchantPackages", c.reqL("id"));
            ownMerchant(c, Store.lng(p, "merchantId"));
            c.fill(p, "merchantId");
            if (c.s("title") != null && c.s("merchantPackageName") == null) p.addProperty("merchantPackageName", c.s("title"));
            p.addProperty("packageStatus", 0);
            Store.touch(p);
            return null;
        });
        s.route(U + "weixinMerchantInNetwork/applyApprovalMerchantPackageDataById", "merchantPackages", "submit a draft/rejected/off-shelf package for audit", c ->
                packageStatus(c, 2, List.of(0, 3, 4), "已提交审核"));
        s.route(U + "weixinMerchantInNetwork/offShelfMerchantPackageId", "merchantPackages", "take an on-sale package off shelf", c ->
                packageStatus(c, 4, List.of(1), "已下架"));
        s.route(U + "weixinMerchantInNetwork/offShelfMerchantPackageShelvesById", "merchantPackages", "put an off-shelf package back on sale", c ->
                packageStatus(c, 1, List.of(4), "已上架"));
        Map<String, List<Integer>> pkgTabs = Map.of("0", List.of(2), "1", List.of(1, 4), "2", List.of(3));
        s.route(U + "weixinMerchantInNetwork/getMerchantPackageListByMerchantId", "merchantPackages", "list (paged) the packages of the user's merchant by packageStatus", c -> {
            ownMerchant(c, c.reqL("merchantId"));
            return c.page(c.select("merchantPackages", eq("merchantId"), eq("packageStatus")));
        });
        s.route(U + "yunMerchantPackageDataOrderRecord/query", "packageOrders", "list (paged) the package orders of the user's merchant by type 1 to redeem/3 used/4 expired", c -> {
            long mid = c.reqL("id", "merchantId");
            ownMerchant(c, mid);
            Integer type = c.i("type");
            return c.page(c.select("packageOrders", (cc, o) -> Store.lng(o, "merchantId") == mid && Store.bool(o, "isPackage") && Store.num(o, "payStatus") == 1,
                    (cc, o) -> type == null || type == 0 || packageOrderState(o) == type), o -> packageOrderView(st, o));
        });
        s.route(U + "weixinVerify/getListYunMerchantPackageDataVo", "merchantPackages", "list (paged) packages to audit: tab 0 in audit, 1 approved, 2 rejected (param inNetworkStatus or status)", c ->
                c.page(c.select("merchantPackages", (cc, p) -> Store.num(p, "packageStatus") != 0,
                        (cc, p) -> { String v = cc.s("inNetworkStatus", "status"); return v == null || !pkgTabs.containsKey(v) || pkgTabs.get(v).contains((int) Store.num(p, "packageStatus")); })));
        s.byId(U + "weixinVerify/getYunMerchantPackageDataVoByPackageId", "merchantPackages", "merchantPackageId", "id");
        s.verify(U + "weixinVerify/verifyMerchantPackageData", "merchantPackages", "packageStatus", 1, 3, "merchantPackageId",
                (c, r, ok) -> c.put(r, "moneyProportional", "digProportional"));
        s.route(U + "weixinIndex/getMerchantPackageDataById", "merchantPackages", "one on-sale package for buyers", c -> {
            JsonObject p = c.find("merchantPackages", c.reqL("merchantPackageId", "id"));
            if (Store.num(p, "packageStatus") != 1) throw new ApiError(404, "套餐已下架");
            return p.deepCopy();
        });
        s.route(U + "weixinIndex/getUserMerchantPackageDataVo", "merchantPackages", "list (paged) on-sale packages by merchant/service type, by distance or sales", c -> {
            Double lat = c.d("lat"), lng = c.d("lng");
            List<JsonObject> l = c.select("merchantPackages", (cc, p) -> Store.num(p, "packageStatus") == 1, eq("merchantId"), eq("localServerTypeId", "queryTypeId"));
            Integer k = c.i("sortKeyType");
            if (k != null && k == 1) l.sort(Comparator.comparingDouble((JsonObject p) -> Store.num(p, "tradeSuccessNum")).reversed());
            else l.sort(Comparator.comparingDouble(p -> distance(Store.str(p, "merchantLngLat"), lat, lng)));
            return c.page(l, p -> { JsonObject o = p.deepCopy(); o.addProperty("distance", distance(Store.str(p, "merchantLngLat"), lat, lng)); return o; });
        });

        // ---------------------------------------------------------------- area base commodities
        String AC = U + "weiXinAreaBaseCommodity/";
        s.route(AC + "areaBaseCommodityDataAdd", "areaCommodities", "add an area commodity (enabled)", c -> {
            c.req("commodityName");
            JsonObject r = c.fill(new JsonObject());
            r.addProperty("status", 1);
            if (!r.has("successTranNum")) r.addProperty("successTranNum", 0);
            if (!r.has("qrCodeKey")) r.addProperty("qrCodeKey", "AC" + st.code(8));
            st.add("areaCommodities", r);
            return "添加成功";
        });
        s.route(AC + "areaBaseCommodityDataDelete", "areaCommodities", "delete an area commodity", c -> {
            if (!st.remove("areaCommodities", c.reqL("id"))) throw new ApiError(404, "商品不存在");
            return "删除成功";
        });
        s.route(AC + "areaBaseCommodityDataQuery", "areaCommodities", "list (paged) area commodities by name, type, key, status and ranges", c -> {
            List<JsonObject> l = c.select("areaCommodities", like("commodityName", "commodityName"), eq("commodityTypeId"), eq("qrCodeKey"), eq("status"),
                    BackendServer.range("unitMoneyNum", "minUnitMoneyNum", "maxUnitMoneyNum"),
                    BackendServer.range("baseAreaUnitDigNum", "minBaseAreaUnitDigNum", "maxBaseAreaUnitDigNum"),
                    BackendServer.range("areaPurchUnitDigNum", "minAreaPurchUnitDigNum", "maxAreaPurchUnitDigNum"));
            Integer k = c.i("sortType");
            if (k != null && k == 1) l.sort(Comparator.comparingDouble(r -> Store.num(r, "unitMoneyNum")));
            if (k != null && k == 2) l.sort(Comparator.comparingDouble((JsonObject r) -> Store.num(r, "unitMoneyNum")).reversed());
            if (k != null && k == 3) l.sort(Comparator.comparingDouble((JsonObject r) -> Store.num(r, "successTranNum")).reversed());
            return c.page(l);
        });
        s.byId(AC + "areaBaseCommodityDataQueryById", "areaCommodities", "id");
        s.route(AC + "areaBaseCommodityDataUpdate", "areaCommodities", "edit an area commodity", c -> {
            JsonObject r = c.find("areaCommodities", c.reqL("id"));
            c.fill(r, "status");
            Store.touch(r);
            return "修改成功";
        });
        s.route(AC + "areaBaseCommodityDisableById", "areaCommodities", "disable an area commodity (status 2)", c -> {
            c.find("areaCommodities", c.reqL("id")).addProperty("status", 2);
            return "已停用";
        });
        s.route(AC + "areaBaseCommodityEnableById", "areaCommodities", "enable an area commodity (status 1)", c -> {
            c.find("areaCommodities", c.reqL("id")).addProperty("status", 1);
            return "已启用";
        });
        s.route(U + "weiXinAreaCommodityDigSaleChildOrderRecord/getUserCommodityDigSaleOrder", "areaCommoditySales", "list (paged, pageNumber) the user's commodity exchange orders by payStatus", c ->
                c.page(c.select("areaCommoditySales", BackendServer.mine("payUserId"), eq("status", "payStatus"))));
        s.route(U + "weiXinAreaCommodityDigSaleChildOrderRecord/queryChildOrderDataByMainServerOrderNo", "areaCommodityOrders", "list (paged) the child records of an area commodity sale", c ->
                c.page(c.select("areaCommodityOrders", eq("mainServerOrderNo"))));

        // ---------------------------------------------------------------- invoice headers
        String IH = U + "userInvoiceHeader/";
        s.route(IH + "add", "invoiceHeaders", "add an invoice header of the user", c -> {
            JsonObject me = c.user();
            c.req("riseName");
            JsonObject h = c.fill(new JsonObject());
            h.addProperty("userId", Store.lng(me, "id"));
            h.addProperty("userName", Store.str(me, "userName"));
            if (!h.has("isDefault")) h.addProperty("isDefault", 0);
            st.add("invoiceHeaders", h);
            if (Store.num(h, "isDefault") == 1) defaultHeader(st, h);
            return null;
        });
        s.route(IH + "deleteById", "invoiceHeaders", "delete one of the user's invoice headers", c -> {
            st.remove("invoiceHeaders", Store.lng(ownHeader(c), "id"));
            return "删除成功";
        });
        s.route(IH + "queryById", "invoiceHeaders", "one of the user's invoice headers", c -> ownHeader(c).deepCopy());
        s.route(IH + "updateById", "invoiceHeaders", "edit one of the user's invoice headers", c -> {
            JsonObject h = ownHeader(c);
            c.fill(h);
            if (Store.num(h, "isDefault") == 1) defaultHeader(st, h);
            Store.touch(h);
            return null;
        });
        s.route(IH + "getUserInvoiceHeaderPullDown", "invoiceHeaders", "the user's invoice headers as a pull-down", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject h : c.select("invoiceHeaders", BackendServer.mine("userId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("lable", Store.str(h, "riseName"));
                o.addProperty("label", Store.str(h, "riseName"));
                o.addProperty("value", Store.lng(h, "id"));
                o.add("mapData", Store.pick(h, "contactMobile", "isDefault", "riseCode", "riseType"));
                a.add(o);
            }
            return a;
        });
        s.route(IH + "getUserDefaultHeader", "invoiceHeaders", "the user's default invoice header", c -> {
            for (JsonObject h : c.select("invoiceHeaders", BackendServer.mine("userId"))) if (Store.num(h, "isDefault") == 1) return h.deepCopy();
            return null;
        });

        // ---------------------------------------------------------------- invoice applications of a merchant
        String IR = U + "weiXinInvoiceRecord/";
        s.route(IR + "userAddInvoiceApply", "invoices", "apply for an invoice over uninvoiced paid orders of the user's merchant", c -> {
            JsonObject me = c.user();
            JsonObject m = ownMerchant(c, c.reqL("merchantId"));
            JsonObject h = c.find("invoiceHeaders", c.reqL("invoiceHeaderId"));
            if (Store.lng(h, "userId") != Store.lng(me, "id")) throw new ApiError(404, "发票抬头不存在");
            JsonElement ids = c.raw("orderIds");
            List<Long> orderIds = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) orderIds.add(e.getAsLong());
            else if (ids != null) for (String p : ids.getAsString().split(",")) if (!p.isBlank()) orderIds.add(Long.parseLong(p.trim()));
            if (orderIds.isEmpty()) throw new ApiError(400, "orderIds不能为空");
            double total = 0;
            List<JsonObject> orders = new ArrayList<>();
            for (long id : orderIds) {
                JsonObject o = c.find("packageOrders", id);
                if (Store.lng(o, "merchantId") != Store.lng(m, "id") || Store.num(o, "payStatus") != 1 || Store.lng(o, "invoiceId") != 0)
                    throw new ApiError(400, "订单不可开票: " + id);
                total += Store.num(o, "payMoneyNum");
                orders.add(o);
            }
            JsonObject r = Store.pick(h, "riseType", "riseName", "riseCode", "bankAccount", "bankOfDeposit", "unitAddress", "contactMobile");
            c.put(r, "contentMsg", "invoiceTypeId", "invoiceTypeName", "remark");
            r.addProperty("invoiceHeaderId", Store.lng(h, "id"));
            r.addProperty("merchantId", Store.lng(m, "id"));
            r.addProperty("merchantName", Store.str(m, "merchantName"));
            r.addProperty("userId", Store.lng(me, "id"));
            r.addProperty("userName", Store.str(me, "userName"));
            r.addProperty("moneyNum", total);
            r.addProperty("recordStatus", 2);
            r.addProperty("serverOrderNo", st.orderNo("FP"));
            r.addProperty("submitTime", Store.now());
            r.add("orderIds", Store.ids(orders));
            st.add("invoices", r);
            for (JsonObject o : orders) o.addProperty("invoiceId", Store.lng(r, "id"));
            return null;
        });
        s.route(IR + "userGetUserInvoiceList", "invoices", "list (paged) the user's invoice applications", c ->
                c.page(c.select("invoices", BackendServer.mine("userId"), eq("merchantId"), eq("recordStatus"))));
        s.route(IR + "userGetUserInvoiceInfo", "invoices", "one of the user's invoice applications", c -> {
            JsonObject r = c.find("invoices", c.reqL("id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "发票记录不存在");
            return r.deepCopy();
        });
        s.route(IR + "getUserInvoiceTotalAmount", "invoices", "sum for a merchant: invoiceStatus 0 uninvoiced order amount, else invoice amount with that recordStatus (default 1 invoiced)", c -> {
            long mid = Store.lng(ownMerchant(c, c.reqL("merchantId")), "id");
            Integer k = c.i("invoiceStatus");
            double sum = 0;
            if (k != null && k == 0) {
                for (JsonObject o : st.where("packageOrders", "merchantId", mid))
                    if (Store.num(o, "payStatus") == 1 && Store.lng(o, "invoiceId") == 0) sum += Store.num(o, "payMoneyNum");
            } else for (JsonObject r : st.where("invoices", "merchantId", mid)) if (Store.num(r, "recordStatus") == (k == null ? 1 : k)) sum += Store.num(r, "moneyNum");
            return Math.round(sum);
        });
        s.route(IR + "getUserUninvoicedOrdersList", "packageOrders", "list (paged) a merchant's paid orders not yet invoiced", c -> {
            ownMerchant(c, c.reqL("merchantId"));
            return c.page(c.select("packageOrders", eq("merchantId"), (cc, o) -> Store.num(o, "payStatus") == 1 && Store.lng(o, "invoiceId") == 0),
                    o -> { JsonObject v = o.deepCopy(); v.addProperty("canInvoicingAmount", Store.num(o, "payMoneyNum")); v.addProperty("isCheck", false); v.addProperty("invoiceId", false); return v; });
        });
    }

    /** 1 to redeem, 3 used, 4 expired. */
    static int packageOrderState(JsonObject o) {
        if (Store.num(o, "receivedStatus") == 1) return 3;
        String end = Store.str(o, "validEndDay");
        if (end != null && end.compareTo(Store.now().substring(0, 10)) < 0) return 4;
        return 1;
    }

    static JsonObject packageOrderView(Store st, JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonObject p = st.get("merchantPackages", Store.lng(o, "merchantPackageId"));
        v.addProperty("imageUrl", p == null ? null : Store.str(p, "merchantPackageCoverUrl"));
        v.addProperty("name", p == null ? Store.str(o, "placeName") : Store.str(p, "merchantPackageName"));
        v.addProperty("orderNo", Store.str(o, "serviceOrderNo"));
        v.addProperty("status", packageOrderState(o));
        v.addProperty("price", Math.round(Store.num(o, "payMoneyNum")));
        v.addProperty("validType", p == null ? 3 : Store.num(p, "playTermRule"));
        v.addProperty("validDays", p == null ? 0 : Store.num(p, "termDayNum"));
        v.addProperty("useDates", Store.str(o, "useDates"));
        return v;
    }

    static JsonObject toggleShelf(Ctx c, Store st, JsonObject g) {
        int gs = (int) Store.num(g, "goodsStatus");
        if (gs != G_ON && gs != G_OFF) throw new ApiError(400, "商品未审核通过，不能上下架");
        g.addProperty("goodsStatus", gs == G_ON ? G_OFF : G_ON);
        Store.touch(g);
        return goodsView(st, g);
    }

    static Object packageStatus(Ctx c, int to, List<Integer> from, String msg) {
        JsonObject p = c.find("merchantPackages", c.reqL("merchantPackageId", "id"));
        ownMerchant(c, Store.lng(p, "merchantId"));
        if (!from.contains((int) Store.num(p, "packageStatus"))) throw new ApiError(400, "当前状态不能执行该操作");
        p.addProperty("packageStatus", to);
        Store.touch(p);
        return msg;
    }

    static void copyMerchant(JsonObject p, JsonObject m) {
        p.addProperty("merchantId", Store.lng(m, "id"));
        p.addProperty("merchantName", Store.str(m, "merchantName"));
        p.addProperty("localServerTypeId", Store.lng(m, "localServerTypeId"));
        p.addProperty("localServerTypeName", Store.str(m, "localServerTypeName"));
        p.addProperty("merchantLogoUrl", Store.str(m, "logoUrl"));
        p.addProperty("merchantUserName", Store.str(m, "userName"));
        p.addProperty("merchantCallUserName", Store.str(m, "callUserName"));
        p.addProperty("merchantCallMobile", Store.str(m, "callMobile"));
        p.addProperty("merchantBusinessHours", Store.str(m, "businessHours"));
        p.addProperty("merchantLabelTag", Store.str(m, "labelTag"));
        p.addProperty("merchantAddress", Store.str(m, "address"));
        p.addProperty("merchantLngLat", Store.str(m, "lngLat"));
    }

    static JsonObject ownHeader(Ctx c) {
        JsonObject h = c.find("invoiceHeaders", c.reqL("id"));
        if (Store.lng(h, "userId") != c.uid()) throw new ApiError(404, "发票抬头不存在");
        return h;
    }

    static void defaultHeader(Store st, JsonObject h) {
        for (JsonObject o : st.where("invoiceHeaders", "userId", Store.lng(h, "userId"))) o.addProperty("isDefault", 0);
        h.addProperty("isDefault", 1);
    }
}
