// Stand-in for the app's own backend, which can't be had here: tickets, notices, promotion, registrations, services.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Ctx;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.U;
import static server.BackendServer.eq;
import static server.BackendServer.mine;

/**
 * Customer-service tickets (handleStatus 0 pending / 1 in progress / 2 done / 3 closed) with their
 * chat messages, notice messages, promotion (popularize) lists and statistics, cultural-property
 * registrations and official-service requests.
 */
final class ServiceRoutes {
    private ServiceRoutes() { }

    static JsonObject ownTicket(Ctx c, long id) {
        JsonObject t = c.find("tickets", id);
        if (Store.lng(t, "sendUserId") != c.uid()) throw new ApiError(404, "工单不存在");
        return t;
    }

    /** Sum of tranMoney of the user's promotion income of a kind over the last days (0 = all). */
    static double income(Store st, long uid, String kind, int days) {
        double s = 0;
        for (JsonObject r : st.where("popularizeIncomes", "userId", uid))
            if (kind.equals(Store.str(r, "kind")) && (days == 0 || AccountRoutes.inDays(r, days))) s += Store.num(r, "tranMoney");
        return s;
    }

    static JsonObject incomeStats(Ctx c, String kind) {
        JsonObject me = c.user();
        long uid = Store.lng(me, "id");
        JsonObject d = new JsonObject();
        d.addProperty("todayDivideInto", income(c.store, uid, kind, 1));
        d.addProperty("weekDivideInto", income(c.store, uid, kind, 7));
        d.addProperty("monthDivideInto", income(c.store, uid, kind, 30));
        d.addProperty("cumulativeDivideInto", income(c.store, uid, kind, 0));
        d.addProperty("divideIntoProportion", Store.num(me, "divideIntoProportion"));
        JsonObject o = new JsonObject();
        o.addProperty("incomeStatistics", income(c.store, uid, kind, 0));
        o.add("statisticsData", d);
        return o;
    }

    static JsonObject withExpiry(JsonObject counts, JsonObject me) {
        // the beans read expiryTime as a long: the promotion's expiry day in epoch milliseconds
        String expiry = Store.str(me, "popularizeExpiryTime");
        if (expiry != null && expiry.length() >= 10)
            counts.addProperty("expiryTime", java.time.LocalDate.parse(expiry.substring(0, 10)).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
        counts.addProperty("remainderPopularizeNum", Store.num(me, "remainderPopularizeNum"));
        return counts;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        String CS = U + "weiXinCustomerService/";

        // ---------------------------------------------------------------- tickets
        s.route(CS + "userSubmitFeedback", "tickets", "open a customer-service ticket of the user", c -> {
            JsonObject me = c.user();
            c.req("contentText");
            JsonObject t = c.put(new JsonObject(), "contentText", "customerServiceTypeId", "customerServiceTypeName");
            t.addProperty("workOrderNo", st.orderNo("GD"));
            t.addProperty("handleStatus", 0);
            t.addProperty("evalStatus", 0);
            t.addProperty("sendUserId", Store.lng(me, "id"));
            t.addProperty("sendUserName", Store.str(me, "userName"));
            t.addProperty("submitTime", Store.now());
            st.add("tickets", t);
            return null;
        });
        s.route(CS + "getUserFeedbackList", "tickets", "list (paged) the user's tickets by handleStatus", c ->
                c.page(c.select("tickets", mine("sendUserId"), eq("handleStatus"))));
        s.route(CS + "getUserToCustomerMsgList", "ticketMessages", "list (paged) the chat messages of one of the user's tickets", c -> {
            ownTicket(c, c.reqL("customerServiceId"));
            return c.page(c.select("ticketMessages", eq("customerServiceId")));
        });
        s.route(CS + "userSendMsg", "ticketMessages", "send a chat message (text or image URL) in one of the user's tickets", c -> {
            JsonObject me = c.user();
            JsonObject t = ownTicket(c, c.reqL("customerServiceId"));
            if (Store.num(t, "handleStatus") == 3) throw new ApiError(400, "工单已关闭");
            JsonObject m = new JsonObject();
            m.addProperty("customerServiceId", Store.lng(t, "id"));
            m.addProperty("sendContentText", c.req("sendContentText"));
            m.addProperty("contentType", c.i("contentType") == null ? 1 : c.i("contentType"));
            m.addProperty("sendUserId", Store.lng(me, "id"));
            m.addProperty("sendUserName", Store.str(me, "userName"));
            m.addProperty("sendUserHeadUrl", Store.str(me, "headUrl"));
            m.addProperty("sendRoleType", 1);
            Long to = c.l("recipientUserId");
            JsonObject rec = to == null ? null : st.get("users", to);
            m.addProperty("recipientUserId", to == null ? 0 : to);
            m.addProperty("recipientUserName", rec == null ? "客服" : Store.str(rec, "userName"));
            m.addProperty("recipientUserHeadUrl", rec == null ? "" : Store.str(rec, "headUrl"));
            m.addProperty("readStatus", 0);
            return st.add("ticketMessages", m).deepCopy();
        });
        s.route(CS + "updateCustomerServiceMsgReadState", "ticketMessages", "mark the messages sent to the user in a ticket as read", c -> {
            long uid = c.uid();
            ownTicket(c, c.reqL("customerServiceId"));
            for (JsonObject m : st.where("ticketMessages", "customerServiceId", c.reqL("customerServiceId")))
                if (Store.lng(m, "recipientUserId") == uid && Store.num(m, "readStatus") == 0) {
                    m.addProperty("readStatus", 1);
                    m.addProperty("readTime", Store.now());
                }
            return null;
        });
        s.route(CS + "getUnreadMsgStatistics", "ticketMessages", "list (paged) the unread messages sent to the user in a ticket", c -> {
            long uid = c.uid();
            ownTicket(c, c.reqL("customerServiceId"));
            return c.page(c.select("ticketMessages", eq("customerServiceId"),
                    (cc, m) -> Store.lng(m, "recipientUserId") == uid && Store.num(m, "readStatus") == 0));
        });
        s.route(CS + "userAppraiseFeedbackProcessingOutcome", "tickets", "rate and close one of the user's tickets", c -> {
            JsonObject t = ownTicket(c, c.reqL("id"));
            if (Store.num(t, "evalStatus") == 1) throw new ApiError(400, "该工单已评价");
            Integer eval = c.i("serviceEval");
            if (eval == null || eval < 1 || eval > 5) throw new ApiError(400, "serviceEval必须为1到5");
            c.put(t, "ecalContent", "closeReasonId", "closeReasonName");
            t.addProperty("serviceEval", eval);
            t.addProperty("evalStatus", 1);
            t.addProperty("evalTime", Store.now());
            t.addProperty("handleStatus", 3);
            t.addProperty("handleSuccessTime", Store.now());
            return "评价成功";
        });

        // ---------------------------------------------------------------- notice messages
        s.route(U + "genSysMessageTsendUser/getMyMessageTemplateDataList", "messages", "the user's notice messages grouped by template with totals and unread counts", c -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject m : c.select("messages", mine("userId"))) {
                JsonObject g = groups.computeIfAbsent(Store.str(m, "template_bus_id"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("template_bus_id", Store.lng(m, "template_bus_id"));
                    o.addProperty("tem_bus_name", Store.str(m, "tem_bus_name"));
                    o.addProperty("content_text", Store.str(m, "content_text"));
                    o.addProperty("sum_msg_num", 0);
                    o.addProperty("no_read_num", 0);
                    return o;
                });
                g.addProperty("sum_msg_num", Store.lng(g, "sum_msg_num") + 1);
                if (Store.num(m, "readStatus") == 0) g.addProperty("no_read_num", Store.lng(g, "no_read_num") + 1);
            }
            JsonArray a = new JsonArray();
            groups.values().forEach(a::add);
            return a;
        });

        s.route(U + "genSysMessageTsendUser/getUserUnreadNoticeMessageStatistics", "messages", "list (paged) the user's notice messages of one template; the listed ones become read", c -> {
            JsonObject page = c.page(c.select("messages", mine("userId"), eq("template_bus_id", "templateBusId")));
            for (var e : page.getAsJsonArray("records")) {
                JsonObject m = st.get("messages", e.getAsJsonObject().get("id").getAsLong());
                if (m != null && Store.num(m, "readStatus") == 0) { m.addProperty("readStatus", 1); m.addProperty("readTime", Store.now()); }
            }
            return page;
        });

        // ---------------------------------------------------------------- promotion
        String P = U + "WeixinPopularizeAdmin/";
        s.route(P + "getPopularizeInfo", "users", "the user's promotion QR codes and counts of invited users, applications and merchants", c -> {
            JsonObject me = c.user();
            long uid = Store.lng(me, "id");
            JsonObject o = Store.pick(me, "userExtQrcode", "merchantExtQrcode", "userNetworkExtQrcode", "surplusDayNum", "surplusBusinessPromotionsNum");
            o.addProperty("userPromotionsNum", st.where("users", "invitationUserId", uid).size());
            o.addProperty("userInNetworkPromotionsNum", st.where("userApplies", "invitationUserId", uid).size());
            o.addProperty("businessInNetworkPromotionsNum", st.where("merchants", "invitationUserId", uid).size());
            return o;
        });
        s.route(P + "getPopularizeStatistics", "users", "the user's promotion overview computed from invited users, applications, merchants and income", c -> {
            JsonObject me = c.user();
            long uid = Store.lng(me, "id");
            List<JsonObject> apps = st.where("userApplies", "invitationUserId", uid);
            JsonObject o = new JsonObject();
            o.addProperty("popularizeUserNum", st.where("users", "invitationUserId", uid).size());
            o.addProperty("popularizeUserInNetworkNum", apps.stream().filter(a -> Store.num(a, "inNetworkStatus") == 1).count());
            o.addProperty("userInNetworkVerifyNum", apps.stream().filter(a -> Store.num(a, "inNetworkStatus") == 3).count());
            o.addProperty("userInNetworkPaymentOnBehalfNum", apps.stream().filter(a -> Store.num(a, "payStatus") == 0).count());
            o.addProperty("popularizeMerchantNum", st.where("merchants", "invitationUserId", uid).stream().filter(a -> Store.num(a, "inNetworkStatus") == 1).count());
            o.addProperty("merchantInNetworkVerifyNum", st.where("merchants", "invitationUserId", uid).stream().filter(a -> Store.num(a, "inNetworkStatus") == 0).count());
            o.addProperty("userTodayDivideInto", income(st, uid, "user", 1) + income(st, uid, "userInNetwork", 1) + income(st, uid, "merchant", 1));
            o.addProperty("surplusDayNum", Store.num(me, "surplusDayNum"));
            return o;
        });
        s.route(P + "getPopularizeUserLists", "users", "list (paged) the users the user invited", c ->
                c.page(c.select("users", (cc, u) -> Store.lng(u, "invitationUserId") == cc.uid(), BackendServer.yearMonth()), AccountRoutes::userView));
        s.route(P + "getPopularizeUserStatistics", "users", "counts of users the user invited today/this week/this month/in total", c -> {
            JsonObject me = c.user();
            return withExpiry(AccountRoutes.counts(st.where("users", "invitationUserId", Store.lng(me, "id"))), me);
        });
        s.route(P + "getPopularizeUserInNetworkLists", "userApplies", "list (paged) in-network applications the user invited", c ->
                c.page(c.select("userApplies", mine("invitationUserId"), eq("inNetworkStatus"), BackendServer.yearMonth())));
        // the statistics count every state: the app sends inNetworkStatus 0 when it sets none (a plain int)
        s.route(P + "getPopularizeUserInNetworkStatistics", "userApplies", "counts of in-network applications the user invited", c -> {
            JsonObject me = c.user();
            return withExpiry(AccountRoutes.counts(c.select("userApplies", mine("invitationUserId"))), me);
        });
        s.route(P + "getPopularizeMerchantInNetworkLists", "merchants", "list (paged) merchant applications the user invited", c ->
                c.page(c.select("merchants", mine("invitationUserId"), eq("inNetworkStatus"), BackendServer.yearMonth()),
                        m -> { JsonObject o = m.deepCopy(); o.addProperty("merchantId", Store.lng(m, "id")); return o; }));
        s.route(P + "getPopularizeMerchantInNetworkStatistics", "merchants", "counts of merchant applications the user invited", c -> {
            JsonObject me = c.user();
            return withExpiry(AccountRoutes.counts(c.select("merchants", mine("invitationUserId"))), me);
        });
        for (String[] k : new String[][]{{"getUserPopularizeDataLists", "user"}, {"getUserInNetworkPopularizeDataLists", "userInNetwork"},
                {"getMerchantPopularizeDataLists", "merchant"}}) {
            s.route(P + k[0], "popularizeIncomes", "list (paged) the user's promotion income from " + k[1] + " by amount range and month", c ->
                    c.page(c.select("popularizeIncomes", mine("userId"), (cc, r) -> k[1].equals(Store.str(r, "kind")),
                            BackendServer.range("tranMoney", "minAmount", "maxAmount"), BackendServer.yearMonth())));
        }
        s.route(P + "getUserPopularizeStatistics", "popularizeIncomes", "the user's promotion income from invited users", c -> incomeStats(c, "user"));
        s.route(P + "getExtUserOutDigNum", "digCertRecords", "certificates paid out (spent) by the users the user invited", c -> {
            long uid = c.uid();
            double sum = 0;
            for (JsonObject u : st.where("users", "invitationUserId", uid))
                for (JsonObject r : st.where("digCertRecords", "userId", Store.lng(u, "id"))) if (Store.num(r, "tranType") == 2) sum += Store.num(r, "tranDigCertNum");
            JsonObject o = new JsonObject();
            o.addProperty("amount", sum);
            return o;
        });
        s.route(P + "getUserInNetworkPopularizeStatistics", "popularizeIncomes", "the user's promotion income from in-network applications", c -> incomeStats(c, "userInNetwork"));
        s.route(P + "getMerchantPopularizeStatistics", "popularizeIncomes", "the user's promotion income from merchants", c -> incomeStats(c, "merchant"));

        // ---------------------------------------------------------------- cultural-property registration
        String CR = U + "weixinInNetworkCulpropUser/";
        s.route(CR + "getMyCulpropRegData", "culpropRegs", "the user's registration", c -> {
            List<JsonObject> l = c.select("culpropRegs", mine("userId"));
            if (l.isEmpty()) return null;
            JsonObject r = l.get(0).deepCopy();
            r.addProperty("status", Store.lng(r, "payStatus")); // the screen reads the pay state as status
            return r;
        });
        s.route(CR + "add", "culpropRegs", "register the user (unpaid)", c -> {
            JsonObject me = c.user();
            if (!c.select("culpropRegs", mine("userId")).isEmpty()) throw new ApiError(400, "已登记");
            c.req("userName");
            c.req("userMobile");
            c.req("idNo");
            JsonObject r = c.put(new JsonObject(), "userName", "userMobile", "idNo", "sex", "age", "birthday");
            r.addProperty("userId", Store.lng(me, "id"));
            r.addProperty("payStatus", 0);
            r.addProperty("payMoneyNum", 9900);
            r.addProperty("serviceOrderNo", st.orderNo("CP"));
            r.addProperty("submitDate", Store.now());
            return st.add("culpropRegs", r).deepCopy();
        });
        s.route(CR + "updateMyCulpropRegData", "culpropRegs", "edit the user's registration", c -> {
            JsonObject r = c.find("culpropRegs", c.reqL("id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "登记信息不存在");
            c.put(r, "userName", "userMobile", "idNo", "sex", "age", "birthday");
            Store.touch(r);
            return r.deepCopy();
        });
        s.route(CR + "cleanMyCulpropRegData", "culpropRegs", "delete the user's unpaid registration", c -> {
            List<JsonObject> l = c.select("culpropRegs", mine("userId"));
            if (l.isEmpty()) throw new ApiError(404, "登记信息不存在");
            if (Store.num(l.get(0), "payStatus") == 1) throw new ApiError(400, "已支付的登记不能清除");
            st.remove("culpropRegs", Store.lng(l.get(0), "id"));
            return "已清除";
        });

        // ---------------------------------------------------------------- official services
        s.route(U + "yunAuthorityService/add", "officialServices", "submit an official-service request", c -> {
            JsonObject me = c.userOrNull();
            c.req("name");
            c.req("mobile");
            c.req("content");
            JsonObject r = c.put(new JsonObject(), "content", "email", "mobile", "name", "serviceTypeId", "serviceTypeName");
            r.addProperty("userId", me == null ? c.l("userId") == null ? 0 : c.l("userId") : Store.lng(me, "id"));
            r.addProperty("handleStatus", 0);
            st.add("officialServices", r);
            return null;
        });
    }
}
