// Stand-in for the app's own backend, which can't be had here: in-network applications and their audits.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Ctx;
import server.BackendServer.Msg;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static server.BackendServer.U;
import static server.BackendServer.eq;

/**
 * Applications of every kind and the audit screens over them. Status conventions (from the audit
 * tabs of the app): inNetworkStatus 3 pending / 1 approved / 2 rejected for area, user, special
 * logistics, supply chain, brand merchant and appraiser applications; 0 / 1 / 2 for service
 * merchants, logistics merchants, charity ambassadors, disadvantaged groups, real-name records
 * (authStatus) and withdrawals (outStatus); packages are in audit at packageStatus 2; invoices use recordStatus
 * 2 pending / 1 approved / 3 rejected. A merchant with applyStatus 3 has a pending update.
 */
final class AuditRoutes {
    private AuditRoutes() { }

    static String inYear() {
        return LocalDateTime.now().plusYears(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Copies the applicant's profile fields into an application record. */
    static void applicant(JsonObject r, JsonObject u) {
        r.addProperty("userId", Store.lng(u, "id"));
        for (String f : new String[]{"userName", "userMobile", "yunsuNumber", "idNo", "idCardPositive", "idCardBack", "headUrl",
                "authStatus", "sex", "age"})
            if (u.has(f)) r.add(f, u.get(f).deepCopy());
        r.addProperty("applyUserMobile", Store.str(u, "userMobile"));
        r.addProperty("applyUserName", Store.str(u, "userName"));
        r.addProperty("applyTime", Store.now());
    }

    /** Resolves invitationUserMobile/invitationUserYunsuNumber to the inviter. */
    static void inviter(Ctx c, JsonObject r) {
        String m = c.s("invitationUserMobile");
        String y = c.s("invitationUserYunsuNumber");
        JsonObject inv = m != null ? c.store.findBy("users", "userMobile", m) : y != null ? c.store.findBy("users", "yunsuNumber", y) : null;
        if ((m != null || y != null) && inv == null) throw new ApiError(404, "邀请人不存在");
        if (inv != null) {
            r.addProperty("invitationUserId", Store.lng(inv, "id"));
            r.addProperty("invitationUserName", Store.str(inv, "userName"));
            r.addProperty("invitationUserMobile", Store.str(inv, "userMobile"));
            r.addProperty("inviteTime", Store.now());
        }
    }

    /** Fills province..village codes/names from a division code (villageCode, orgCode or mountOrgCode). */
    static void place(Store st, JsonObject r, String code) {
        JsonObject tmp = new JsonObject();
        tmp.addProperty("orgCode", code);
        AccountRoutes.fillAddressNames(st, tmp);
        for (var en : tmp.entrySet()) if (!en.getKey().equals("orgCode")) r.add(en.getKey(), en.getValue());
    }

    /** The logged-in user's area application that is in the network (the site they run), else their latest one. */
    static JsonObject siteOf(Ctx c) {
        JsonObject mine = null;
        for (JsonObject r : c.select("areaApplies", BackendServer.mine("userId")))
            if (mine == null || (Store.num(r, "inNetworkStatus") == 1 && Store.num(mine, "inNetworkStatus") != 1)) mine = r;
        return mine;
    }

    static JsonObject latest(Store st, String coll, long uid) {
        JsonObject best = null;
        for (JsonObject r : st.where(coll, "userId", uid)) if (best == null || Store.lng(r, "id") > Store.lng(best, "id")) best = r;
        return best;
    }

    static void approvedPeriod(JsonObject r, boolean ok) {
        if (ok) {
            r.addProperty("startDateTime", Store.now());
            r.addProperty("endDateTime", inYear());
        }
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- personal (user) in-network
        s.route(U + "weixinUserInNetworkApply/userInNetWorkApply", "userApplies", "submit the user's in-network application (pending, unpaid)", c -> {
            JsonObject me = c.user();
            JsonObject old = latest(st, "userApplies", Store.lng(me, "id"));
            if (old != null && Store.num(old, "inNetworkStatus") != 2) throw new ApiError(400, "已提交过入网申请");
            JsonObject r = c.put(new JsonObject(), "applyMsg", "sealFilePath");
            applicant(r, me);
            inviter(c, r);
            r.addProperty("protocolFilePath", c.s("sealFilePath"));
            r.addProperty("inNetworkStatus", 0); // 待支付; paying moves it to 3 (审核中), see PayRoutes
            r.addProperty("payStatus", 0);
            r.addProperty("inNetWorkType", 1);
            r.addProperty("inNetWorkCost", 36500);
            r.addProperty("payMoneyNum", 36500);
            st.add("userApplies", r);
            return "申请已提交";
        });
        s.route(U + "weixinUserInNetworkApply/getOnLoadUserInNetWorkData", "userApplies", "the logged-in user's latest in-network application", c -> {
            JsonObject r = latest(st, "userApplies", c.uid());
            return r == null ? null : r.deepCopy();
        });
        s.route(U + "weixinUserInNetworkApply/getUserInNetWorkPayData", "userApplies", "payment data for one of the user's applications", c -> {
            JsonObject r = c.find("userApplies", c.reqL("userInNetWorkId", "id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "申请不存在");
            return payData(r, "userInNetwork", Store.num(r, "payMoneyNum"));
        });
        s.list(U + "weixinVerify/getUserInNetworkApplyVerifyList", "userApplies", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/getUserInNetworkApplyInfo", "userApplies", "infoId", "id");
        s.verify(U + "weixinVerify/approvalUserInNetWorkPayData", "userApplies", "inNetworkStatus", 1, 2, "applyInfoId", (c, r, ok) -> {
            c.put(r, "receiptProve");
            approvedPeriod(r, ok);
            if (ok) { r.addProperty("payStatus", 1); r.addProperty("payTime", Store.now()); r.addProperty("payDate", Store.now()); }
        });

        // ---------------------------------------------------------------- area in-network
        s.route(U + "weixinAreaInNetworkApplyForController/areaInNetworkApplyFor", "areaApplies", "submit the user's area in-network application", c -> {
            JsonObject me = c.user();
            c.req("areaName");
            c.req("mountOrgCode");
            JsonObject r = c.fill(new JsonObject());
            applicant(r, me);
            inviter(c, r);
            JsonObject div = st.findBy("divisions", "orgCode", c.s("mountOrgCode"));
            r.addProperty("mountOrgName", div == null ? null : Store.str(div, "orgName"));
            r.addProperty("level", div == null ? 0 : Store.num(div, "level"));
            place(st, r, c.s("villageCode", "mountOrgCode"));
            r.addProperty("protocolFilePath", c.s("sealFilePath"));
            r.addProperty("inNetworkStatus", 0); // 待支付; paying or a payment proof moves it to 3 (审核中)
            r.addProperty("payStatus", 0);
            if (!r.has("disburseType")) r.addProperty("disburseType", 1);
            r.addProperty("cost", 100000);
            r.addProperty("payMoneyNum", 100000);
            st.add("areaApplies", r);
            return "申请已提交";
        });
        s.route(U + "weixinAreaInNetworkApplyForController/getUserAreaApplyFor", "areaApplies", "the logged-in user's latest area application", c -> {
            JsonObject r = latest(st, "areaApplies", c.uid());
            return r == null ? null : r.deepCopy();
        });
        s.route(U + "weixinAreaInNetworkApplyForController/submitOfflinePaymentCertificate", "areaApplies", "attach an offline payment proof to the user's area application", c -> {
            JsonObject r = c.find("areaApplies", c.reqL("areaNetWorkId", "id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "申请不存在");
            r.addProperty("disburseProve", c.req("disburseProve"));
            r.addProperty("disburseType", 2);
            r.addProperty("payStatus", 2);
            if (Store.num(r, "inNetworkStatus") == 0) r.addProperty("inNetworkStatus", 3);
            Store.touch(r);
            return "凭证已提交";
        });
        s.byId(U + "weixinVerify/queryAreaInNetworkInfoById", "areaApplies", "areaInNetworkInfoId", "id");
        s.list(U + "weixinVerify/queryAreaInNetworkInfoList", "areaApplies", eq("inNetworkStatus"));
        s.route(U + "weixinAreaInNetworkApplyForController/getAreaInNetWorkPayData", "areaApplies", "payment data for one of the user's area applications", c -> {
            JsonObject r = c.find("areaApplies", c.reqL("areaInNetWorkId", "id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "申请不存在");
            return payData(r, "areaInNetwork", Store.num(r, "payMoneyNum"));
        });
        s.route(U + "weixinAreaInNetworkApplyForController/getAreaAdministrateInfo", "areaApplies", "the user's in-network area (the site) and its goods categories with how many goods wait for its review", c -> {
            JsonObject mine = siteOf(c);
            if (mine == null) throw new ApiError(404, "尚未申请区域入网");
            java.util.Map<Long, JsonObject> types = new java.util.LinkedHashMap<>();
            for (JsonObject g : st.where("goods", "areaNetworkApprovalId", Store.lng(mine, "id"))) {
                JsonObject t = types.computeIfAbsent(Store.lng(g, "goodsTypeId"), k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("goodsTypeId", k);
                    o.addProperty("goodsTypeName", Store.str(g, "goodsTypeName"));
                    o.addProperty("verifyNum", 0);
                    return o;
                });
                if (Store.num(g, "goodsStatus") == ShopRoutes.G_PENDING) t.addProperty("verifyNum", Store.lng(t, "verifyNum") + 1);
            }
            JsonArray list = new JsonArray();
            types.values().forEach(list::add);
            JsonObject o = new JsonObject();
            o.add("areaBaseInfoVo", mine.deepCopy());
            o.add("list", list);
            return o;
        });
        s.route(U + "weixinAreaInNetworkApplyForController/getInNetworkAreaPullDown", "areaApplies", "approved area networks as a pull-down", c ->
                areaPullDown(st, r -> true));
        s.route(U + "weixinAreaInNetworkApplyForController/getInNetworkSelectAreaNetworkPullDown", "areaApplies", "approved area networks at or above a community / under a parent division", c -> {
            String community = c.s("communityId"), parent = c.s("parentId");
            return areaPullDown(st, r -> {
                String code = Store.str(r, "mountOrgCode");
                if (community != null && (community.equals(code) || ancestors(st, community).contains(code))) return true;
                return parent != null && (parent.equals(code) || ancestors(st, code).contains(parent));
            });
        });
        s.verify(U + "weixinVerify/areaInNetworkExamineAndVerify", "areaApplies", "inNetworkStatus", 1, 2, "applyInfoId", (c, r, ok) -> {
            c.put(r, "receiptProve");
            approvedPeriod(r, ok);
            if (ok) { r.addProperty("payStatus", 1); r.addProperty("payTime", Store.now()); }
        });

        // ---------------------------------------------------------------- special-line logistics
        s.list(U + "weixinVerify/getSpecialInNetworkApplyForVerifyList", "specialLogistics", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/getSpecialInNetworkApplyForData", "specialLogistics", "id");
        s.verify(U + "weixinVerify/specialLogisticsInNetworkExamineAndVerify", "specialLogistics", "inNetworkStatus", 1, 2, "applyInfoId",
                (c, r, ok) -> { c.put(r, "receiptProve", "proportional"); approvedPeriod(r, ok); });

        // ---------------------------------------------------------------- supply chain
        s.route(U + "weixinSupplyInNetworkApplyForController/supplyInNetworkApplyFor", "supplies", "submit a supply-chain shop application of the user", c -> {
            JsonObject me = c.user();
            c.req("supplyName");
            c.req("supplyTypeId");
            JsonObject r = c.fill(new JsonObject());
            applicant(r, me);
            place(st, r, c.s("orgCode", "areaNetworkOrgCode"));
            areaNetwork(st, r);
            JsonObject type = st.get("configTree", c.reqL("supplyTypeId"));
            if (type != null) {
                long pid = Store.lng(type, "pid");
                if (pid != 470) {
                    r.addProperty("childSupplyTypeId", Store.lng(type, "id"));
                    r.addProperty("childSupplyTypeName", Store.str(type, "name"));
                    JsonObject p = st.get("configTree", pid);
                    r.addProperty("supplyTypeId", pid);
                    r.addProperty("supplyTypeName", p == null ? null : Store.str(p, "name"));
                }
            }
            r.addProperty("inNetworkStatus", 3);
            r.addProperty("isAuto", 0);
            st.add("supplies", r);
            return "申请已提交";
        });
        s.route(U + "weixinSupplyInNetworkApplyForController/getUserSupplyInNetwork", "supplies", "the user's supply-chain shops and whether each kind is settled", c -> {
            long uid = c.uid();
            JsonArray list = new JsonArray();
            boolean agr = false, ind = false;
            for (JsonObject r : c.select("supplies", BackendServer.mine("userId"))) {
                if (Store.num(r, "inNetworkStatus") == 1) {
                    if (Store.lng(r, "supplyTypeId") == ShopRoutes.AGRICULTURE_SUPPLY) agr = true; else ind = true;
                }
                Integer q = c.i("queryType");
                if (q != null && q == 1 && Store.num(r, "inNetworkStatus") != 1) continue;
                list.add(withStatus(r));
            }
            JsonObject o = new JsonObject();
            o.add("supplyListData", list);
            o.add("list", list);
            o.addProperty("agricultureItsSettled", agr);
            o.addProperty("industryItsSettled", ind);
            return o;
        });
        s.list(U + "weixinVerify/getSupplyInNetworkApplyForInfoListData", "supplies", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/getSupplyInNetworkApplyForInfoById", "supplies", "supplyInNetworkInfoId", "id");
        s.verify(U + "weixinVerify/supplyInNetworkExamineAndVerify", "supplies", "inNetworkStatus", 1, 2, "applyInfoId", (c, r, ok) -> {
            c.put(r, "digProportional", "moneyProportional");
            approvedPeriod(r, ok);
        });

        // ---------------------------------------------------------------- service merchants
        s.route(U + "weixinMerchantInNetwork/userMerchantApplyFor", "merchants", "submit a service-merchant application of the user", c -> {
            JsonObject me = c.user();
            c.req("merchantName");
            JsonObject old = c.l("merchantId") == null ? null : st.get("merchants", c.l("merchantId"));
            if (old != null && (Store.lng(old, "userId") != c.uid() || Store.num(old, "inNetworkStatus") != 2)) old = null;
            JsonObject r = c.fill(old != null ? old : new JsonObject(), "invitationUserMobile", "invitationUserYunsuNumber", "merchantId");
            inviter(c, r);
            place(st, r, c.s("orgCode", "areaNetworkOrgCode"));
            areaNetwork(st, r);
            r.addProperty("applyUserId", Store.lng(me, "id"));
            r.addProperty("applyUserName", Store.str(me, "userName"));
            r.addProperty("applyUserMobile", Store.str(me, "userMobile"));
            r.addProperty("idNo", Store.str(me, "idNo"));
            r.addProperty("userId", Store.lng(me, "id"));
            r.addProperty("userName", Store.str(me, "userName"));
            r.addProperty("callMobile", Store.str(me, "userMobile"));
            r.addProperty("callUserName", Store.str(me, "userName"));
            r.addProperty("protocolFilePath", c.s("sealFilePath"));
            r.addProperty("inNetworkStatus", 0);
            r.addProperty("applyStatus", 0);
            r.addProperty("applyTime", Store.now());
            if (old != null) { Store.touch(r); return "申请已提交"; }
            st.add("merchants", r);
            r.addProperty("merchantId", Store.lng(r, "id"));
            return "申请已提交";
        });
        s.route(U + "weixinMerchantInNetwork/queryUserMerchantList", "merchants", "list (paged) the user's merchants", c ->
                c.page(c.select("merchants", BackendServer.mine("userId"), eq("inNetworkStatus")), AuditRoutes::withStatus));
        s.route(U + "weixinMerchantInNetwork/queryUserMerchantSpecifics", "merchants", "one of the user's merchants", c -> {
            JsonObject r = c.find("merchants", c.reqL("id", "merchantId"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "商家不存在");
            return r.deepCopy();
        });
        s.route(U + "weixinMerchantInNetwork/userUpDataMerchantInfo", "merchants", "submit changes of the user's merchant for audit (applyStatus 3)", c -> {
            JsonObject r = c.find("merchants", c.reqL("merchantId", "id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "商家不存在");
            if (Store.num(r, "inNetworkStatus") != 1) {
                c.fill(r, "merchantId");
                r.addProperty("inNetworkStatus", 0);
                r.addProperty("applyStatus", 0);
            } else {
                r.add("pendingUpdate", c.fill(new JsonObject(), "merchantId"));
                r.addProperty("applyStatus", 3);
            }
            Store.touch(r);
            return null;
        });
        s.route(U + "weixinVerify/queryMerchantVerifyList", "merchants", "list (paged) merchants to audit; status 0 also lists pending updates", c ->
                c.page(c.select("merchants", (cc, r) -> {
                    Integer want = cc.i("inNetworkStatus");
                    if (want == null) return true;
                    if (want == 0 && Store.num(r, "applyStatus") == 3) return true;
                    return Store.num(r, "inNetworkStatus") == want && Store.num(r, "applyStatus") != 3;
                }), r -> { JsonObject o = r.deepCopy(); o.addProperty("applyStatus", Store.num(r, "applyStatus")); return o; }));
        s.byId(U + "weixinVerify/queryMerchantInfoById", "merchants", "applyIfoId", "id");
        s.verify(U + "weixinVerify/verifyMerchantInNetwork", "merchants", "inNetworkStatus", 1, 2, "applyInfoId", (c, r, ok) -> {
            c.put(r, "proportional");
            r.addProperty("applyStatus", ok ? 1 : 2);
            approvedPeriod(r, ok);
        });
        s.route(U + "weixinVerify/verifyMerchantUpdate", "merchants", "approve (apply) or reject a merchant's pending update", c -> {
            JsonObject r = c.find("merchants", c.reqL("applyInfoId"));
            if (Store.num(r, "applyStatus") != 3) throw new ApiError(400, "该商家没有待审核的修改");
            boolean ok = Integer.valueOf(1).equals(c.i("approvalStatus"));
            String msg = c.s("approvalMsg");
            if (!ok && (msg == null || msg.isBlank())) throw new ApiError(400, "驳回原因不能为空");
            if (ok && r.has("pendingUpdate")) for (var en : r.getAsJsonObject("pendingUpdate").entrySet()) r.add(en.getKey(), en.getValue());
            c.put(r, "proportional");
            r.remove("pendingUpdate");
            r.addProperty("applyStatus", ok ? 1 : 2);
            r.addProperty("approvalMsg", msg);
            Store.touch(r);
            return ok ? new Msg("审核通过", "审核通过") : new Msg("已驳回", "已驳回");
        });

        // ---------------------------------------------------------------- logistics merchants, brand merchants, appraisers
        s.list(U + "weixinVerify/queryLogisticsMerchantVerifyList", "logisticsMerchants", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/queryLogisticsMerchantInfoById", "logisticsMerchants", "applyIfoId", "id");
        s.verify(U + "weixinVerify/verifyLogisticsMerchantInNetwork", "logisticsMerchants", "inNetworkStatus", 1, 2, "applyInfoId",
                (c, r, ok) -> { c.put(r, "proportional"); approvedPeriod(r, ok); });
        s.list(U + "weixinVerify/queryBrandMerchantVerifyList", "brandMerchants", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/queryBrandMerchantInfoById", "brandMerchants", "applyIfoId", "id");
        s.verify(U + "weixinVerify/verifyBrandMerchantInNetwork", "brandMerchants", "inNetworkStatus", 1, 2, "applyInfoId",
                (c, r, ok) -> { c.put(r, "proportional", "brandId"); approvedPeriod(r, ok); });
        s.list(U + "mobileBrandUserApproval/getBrandUserInNetworkApplyVerifyList", "brandUserApplies", eq("inNetworkStatus"));
        s.byId(U + "mobileBrandUserApproval/getBrandUserInNetworkApplyById", "brandUserApplies", "applyId", "id");
        s.verify(U + "mobileBrandUserApproval/approvalBrandUserInNetWorkPayData", "brandUserApplies", "inNetworkStatus", 1, 2, "applyInfoId",
                (c, r, ok) -> { c.put(r, "receiptProve"); approvedPeriod(r, ok); });

        // ---------------------------------------------------------------- charity ambassadors, disadvantaged groups
        s.list(U + "weixinVerify/getDisabledMessengerVerifyList", "disabledMessengers", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/getDisabledMessengerInfo", "disabledMessengers", "id");
        s.verify(U + "weixinVerify/verifyDisabledMessenger", "disabledMessengers", "inNetworkStatus", 1, 2, "applyInfoId", null);
        s.list(U + "weixinVerify/getDisabledVerifyList", "disabledPersons", eq("inNetworkStatus"));
        s.byId(U + "weixinVerify/getDisabledVerifyById", "disabledPersons", "id");
        s.verify(U + "weixinVerify/disabledExamineAndVerify", "disabledPersons", "inNetworkStatus", 1, 2, "applyInfoId", null);

        // ---------------------------------------------------------------- real-name authentication
        s.route(U + "genSysRealNameAuthRecord/userAttestation", "realNameAuths", "submit the user's real-name authentication (pending)", c -> {
            JsonObject me = c.user();
            String idNo = c.req("idNo");
            String name = c.req("fullName", "userName");
            c.req("idCardPositive");
            c.req("idCardBack");
            for (JsonObject old : st.where("realNameAuths", "userId", Store.lng(me, "id")))
                if (Store.num(old, "authStatus") == 0) throw new ApiError(400, "已有待审核的实名认证");
            JsonObject r = c.put(new JsonObject(), "idCardBack", "idCardPositive");
            r.addProperty("idNo", idNo);
            r.addProperty("userName", name);
            r.addProperty("userId", Store.lng(me, "id"));
            r.addProperty("authStatus", 0);
            r.addProperty("authErrorMsg", "");
            me.addProperty("authStatus", 2); // the user's own status: 2 under review (3 rejected, 1 passed)
            return st.add("realNameAuths", r).deepCopy();
        });
        s.list(U + "weixinVerify/userAttestationVerifyQuery", "realNameAuths", eq("authStatus"));
        s.byId(U + "weixinVerify/userAttestationVerifyQueryById", "realNameAuths", "id");
        s.verify(U + "weixinVerify/userAttestationVerify", "realNameAuths", "authStatus", 1, 2, "applyInfoId", (c, r, ok) -> {
            if (!ok) r.addProperty("authErrorMsg", c.s("approvalMsg"));
            JsonObject u = st.get("users", Store.lng(r, "userId"));
            if (u != null && !ok) u.addProperty("authStatus", 3);
            if (u != null && ok) {
                u.addProperty("authStatus", 1);
                u.addProperty("idNo", Store.str(r, "idNo"));
                u.addProperty("userName", Store.str(r, "userName"));
                u.addProperty("idCardPositive", Store.str(r, "idCardPositive"));
                u.addProperty("idCardBack", Store.str(r, "idCardBack"));
            }
        });

        // ---------------------------------------------------------------- withdrawals
        s.list(U + "weixinVerify/getAdminRemitList", "withdrawals", eq("outStatus"));
        s.byId(U + "weixinVerify/getWithdrawalsInfoById", "withdrawals", "id");
        s.route(U + "weixinVerify/remit", "withdrawals", "mark a pending withdrawal as remitted with its proof", c -> {
            JsonObject r = c.find("withdrawals", c.reqL("id"));
            if (Store.num(r, "outStatus") != 0) throw new ApiError(400, "该提现已处理");
            r.addProperty("remitProve", c.req("remitProve"));
            r.addProperty("outStatus", 1);
            r.addProperty("handleTime", Store.now());
            return new Msg("打款成功", "打款成功");
        });
        s.route(U + "weixinVerify/overrule", "withdrawals", "reject a pending withdrawal and refund the amount to the user's balance", c -> {
            JsonObject r = c.find("withdrawals", c.reqL("id"));
            if (Store.num(r, "outStatus") != 0) throw new ApiError(400, "该提现已处理");
            String msg = c.req("overruleMsg");
            r.addProperty("outStatus", 2);
            r.addProperty("remark", msg);
            r.addProperty("overruleMsg", msg);
            r.addProperty("handleTime", Store.now());
            JsonObject u = st.get("users", Store.lng(r, "userId"));
            if (u != null) OrderRoutes.balanceChange(st, u, Store.num(r, "outMoneyNum"), 1, "提现驳回退回", Store.str(r, "serverOrderNo"));
            return new Msg("已驳回", "已驳回");
        });

        // ---------------------------------------------------------------- invoices
        s.list(U + "weixinVerify/getUserInvoiceVerifyList", "invoices", eq("recordStatus"));
        s.byId(U + "weixinVerify/queryUserInvoiceVerifyInfo", "invoices", "id");
        s.route(U + "weixinVerify/verifyUserInvoice", "invoices", "approve (with invoice file) or reject an invoice application", c -> {
            JsonObject r = c.find("invoices", c.reqL("applyInfoId"));
            if (Store.num(r, "recordStatus") != 2) throw new ApiError(400, "该发票申请已处理");
            boolean ok = Integer.valueOf(1).equals(c.i("approvalStatus"));
            String msg = c.s("approvalMsg");
            if (ok) r.addProperty("recordFileUrl", c.req("recordFileUrl"));
            else if (msg == null || msg.isBlank()) throw new ApiError(400, "驳回原因不能为空");
            r.addProperty("recordStatus", ok ? 1 : 3);
            r.addProperty("approvalContent", msg);
            JsonObject me = c.user();
            r.addProperty("approvalUserId", Store.lng(me, "id"));
            r.addProperty("approvalUserName", Store.str(me, "userName"));
            r.addProperty("handleTime", Store.now());
            if (!ok) for (JsonObject o : st.where("packageOrders", "invoiceId", Store.lng(r, "id"))) o.remove("invoiceId");
            return new Msg(ok ? "审核通过" : "已驳回", null);
        });

        // ---------------------------------------------------------------- audit home page counts
        s.route(U + "weixinQualityControlVerify/getQualityControlVerifyHomePageStatistics", "*", "pending counts of every audit kind", c -> {
            c.user();
            JsonObject o = new JsonObject();
            o.addProperty("areaVerify", count(st, "areaApplies", "inNetworkStatus", 3));
            o.addProperty("userVerify", count(st, "userApplies", "inNetworkStatus", 3));
            o.addProperty("specialLogisticsVerify", count(st, "specialLogistics", "inNetworkStatus", 3));
            o.addProperty("supplyVerify", count(st, "supplies", "inNetworkStatus", 3));
            o.addProperty("merchantVerify", st.all("merchants").stream().filter(r -> Store.num(r, "inNetworkStatus") == 0 || Store.num(r, "applyStatus") == 3).count());
            o.addProperty("logisticsShopVerify", count(st, "logisticsMerchants", "inNetworkStatus", 0));
            o.addProperty("disabledVerify", count(st, "disabledPersons", "inNetworkStatus", 0));
            o.addProperty("agricultureProducts", st.all("goods").stream().filter(r -> Store.num(r, "goodsStatus") == ShopRoutes.G_PENDING && Store.lng(r, "goodsTypePid") == ShopRoutes.AGRICULTURE_GOODS).count());
            o.addProperty("industrialProduct", st.all("goods").stream().filter(r -> Store.num(r, "goodsStatus") == ShopRoutes.G_PENDING && Store.lng(r, "goodsTypePid") == ShopRoutes.INDUSTRY_GOODS).count());
            o.addProperty("realNameAuthRecord", count(st, "realNameAuths", "authStatus", 0));
            o.addProperty("userOutCashRecord", count(st, "withdrawals", "outStatus", 0));
            o.addProperty("charitableEmissaryVerify", count(st, "disabledMessengers", "inNetworkStatus", 0));
            o.addProperty("brandMerchantVerify", count(st, "brandMerchants", "inNetworkStatus", 3));
            o.addProperty("brandUserVerify", count(st, "brandUserApplies", "inNetworkStatus", 3));
            o.addProperty("merchantPackageVerify", count(st, "merchantPackages", "packageStatus", 2));
            o.addProperty("invoiceVerify", count(st, "invoices", "recordStatus", 2));
            return o;
        });
    }

    static java.util.List<String> ancestors(Store st, String code) {
        java.util.List<String> l = new java.util.ArrayList<>();
        JsonObject d = st.findBy("divisions", "orgCode", code);
        while (d != null && Store.str(d, "pOrgCode") != null) {
            l.add(Store.str(d, "pOrgCode"));
            d = st.findBy("divisions", "orgCode", Store.str(d, "pOrgCode"));
        }
        return l;
    }

    static JsonArray areaPullDown(Store st, java.util.function.Predicate<JsonObject> p) {
        JsonArray a = new JsonArray();
        for (JsonObject r : st.all("areaApplies")) {
            if (Store.num(r, "inNetworkStatus") != 1 || !p.test(r)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Store.lng(r, "mountOrgCode"));
            o.addProperty("name", Store.str(r, "areaName"));
            o.addProperty("orgCode", Store.str(r, "mountOrgCode"));
            a.add(o);
        }
        return a;
    }

    /** A copy with status as the application screens read it: 2 rejected (edit and resubmit), 1 otherwise (shown). */
    static JsonObject withStatus(JsonObject r) {
        JsonObject o = r.deepCopy();
        o.addProperty("status", Store.num(r, "inNetworkStatus") == 2 ? 2 : 1);
        return o;
    }

    /** Names the approved area network an application chose (areaNetworkOrgCode). */
    static void areaNetwork(Store st, JsonObject r) {
        String code = Store.str(r, "areaNetworkOrgCode");
        if (code == null) return;
        for (JsonObject a : st.all("areaApplies")) {
            if (code.equals(Store.str(a, "mountOrgCode")) && Store.num(a, "inNetworkStatus") == 1) {
                r.addProperty("areaNetworkName", Store.str(a, "areaName"));
                r.addProperty("areaNetworkOrgName", Store.str(a, "areaName"));
            }
        }
    }

    static long count(Store st, String coll, String field, int v) {
        return st.all(coll).stream().filter(r -> Store.num(r, field) == v).count();
    }

    /** The payment request data an application hands to the pay screen. */
    static JsonObject payData(JsonObject r, String flag, double money) {
        JsonObject o = new JsonObject();
        o.addProperty("dataId", Store.lng(r, "id"));
        o.addProperty("flageValue", flag);
        o.addProperty("extParms", "");
        o.addProperty("payDisburseType", 1);
        o.addProperty("payMoney", money);
        return o;
    }
}
