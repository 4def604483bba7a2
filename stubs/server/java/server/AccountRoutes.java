// Stand-in for the app's own backend, which can't be had here: login, user, menus, config, files, messages, tickets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import server.BackendServer.ApiError;
import server.BackendServer.Ctx;
import server.BackendServer.FilePart;
import server.BackendServer.Msg;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.U;
import static server.BackendServer.eq;
import static server.BackendServer.mine;

/** Routes for accounts, users' own data, menus, config trees, divisions, QR codes, uploads, messages and tickets. */
final class AccountRoutes {
    private AccountRoutes() { }

    /** digCertNumTypeId -> user field holding that balance. */
    static final Map<Long, String> DIG_FIELDS = Map.of(1L, "currencyDigCertNum", 2L, "aglDigCertNum", 3L, "indDigCertNum",
            4L, "circulationDigCertNum", 5L, "creditDigCertNum", 6L, "strigDigCertNum");

    static final long BLOCK_SIZE = 1024 * 1024;
    /** The address screens read province/city/district/street/community for levels 1..5. */
    static final String[] ALIAS = {"province", "city", "district", "street", "community"};

    /** A user as the app may see it: everything but the passwords. */
    static JsonObject userView(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("passWord");
        o.remove("payPassword");
        o.remove("wxAuthCode");
        o.remove("toDayPassCode");
        return o;
    }

    static String login(Ctx c, JsonObject u) {
        if (Store.num(u, "status") == 1) throw new ApiError(403, "账号已被禁用");
        String t = c.store.token();
        c.store.tokens.put(t, Store.lng(u, "id"));
        return t;
    }

    /** The code last sent to the mobile must match; it is used up on success. */
    static void checkSms(Ctx c, String mobile, String code) {
        if (code == null || code.isBlank()) throw new ApiError(400, "验证码不能为空");
        String sent = c.store.smsCodes.get(mobile);
        if (sent == null || !sent.equals(code.trim())) throw new ApiError(400, "验证码错误或已失效");
        c.store.smsCodes.remove(mobile);
    }

    static boolean inDays(JsonObject r, int days) {
        String ct = Store.str(r, "createTime");
        if (ct == null || ct.length() < 10) return false;
        LocalDate d = LocalDate.parse(ct.substring(0, 10));
        return !d.isBefore(LocalDate.now().minusDays(days - 1L)) && !d.isAfter(LocalDate.now());
    }

    /** {todayNum, weekNum, monthNum, totalNum} counted over the records' createTime. */
    static JsonObject counts(List<JsonObject> l) {
        JsonObject o = new JsonObject();
        o.addProperty("todayNum", l.stream().filter(r -> inDays(r, 1)).count());
        o.addProperty("weekNum", l.stream().filter(r -> inDays(r, 7)).count());
        o.addProperty("monthNum", l.stream().filter(r -> inDays(r, 30)).count());
        o.addProperty("totalNum", l.size());
        return o;
    }

    static void register(BackendServer s) {
        Store st = s.store;

        // ---------------------------------------------------------------- login and account
        s.route(U + "public/login", "users", "login by mobile/login name and encrypted password; returns a token", c -> {
            String name = c.req("loginName");
            String pw = c.req("passWord", "password");
            JsonObject u = st.findBy("users", "userMobile", name);
            if (u == null) u = st.findBy("users", "loginName", name);
            if (u == null || !pw.equals(Store.str(u, "passWord"))) throw new ApiError(400, "账号或密码错误");
            return login(c, u);
        });
        s.route(U + "weixinLogin/sendMobileVerificationCode", "users", "send (log to stdout) a 6-digit SMS code for a mobile", c -> {
            String mobile = c.req("mobile", "phone", "userMobile", "mobileNo");
            if (!mobile.matches("1\\d{10}")) throw new ApiError(400, "手机号格式错误");
            String code = st.code(6);
            st.smsCodes.put(mobile, code);
            // No SMS is sent in this stub: the six-digit code is only printed to standard output,
            // and the map entry written just above is what checkSms later compares the typed code
            // against.
            System.out.println("[sms] verification code for " + mobile + ": " + code);
            return new Msg("验证码已发送", null);
        });
        s.route(U + "baseWebController/byMobileCodeLogin", "users", "login (registering a new user if needed) by mobile and SMS code; returns a token", c -> {
            String mobile = c.req("userMobile", "mobile");
            checkSms(c, mobile, c.s("mobileVerCode", "code"));
            JsonObject u = st.findBy("users", "userMobile", mobile);
            if (u == null) {
                u = new JsonObject();
                u.addProperty("userMobile", mobile);
                u.addProperty("userName", "用户" + mobile.substring(7));
                u.addProperty("nickName", "用户" + mobile.substring(7));
                u.addProperty("yunsuNumber", "YS" + mobile.substring(3));
                u.addProperty("authStatus", 0);
                u.addProperty("moneyNum", 0);
                for (String f : DIG_FIELDS.values()) u.addProperty(f, 0);
                u.addProperty("headUrl", "");
                u.addProperty("roleIds", "3");
                u.addProperty("roleNames", "普通用户");
                u.addProperty("townshipCode", c.s("townshipCode"));
                st.add("users", u);
            }
            return login(c, u);
        });
        s.route(U + "appWxAuthLogin/byAutoCodeGetLoginToken", "users", "login by a WeChat auth code bound to a user; returns a token", c -> {
            String code = c.req("autoCode");
            JsonObject u = st.findBy("users", "wxAuthCode", code);
            if (u == null) throw new ApiError(404, "该微信未绑定账号");
            return login(c, u);
        });
        s.route(U + "public/getOnLoadUserData", "users", "the logged-in user's profile and balances", c -> userView(c.user()));
        s.route(U + "weixinLogin/byPromoterMobileGetUserData", "users", "look up a promoter (inviter) by mobile", c -> {
            JsonObject u = st.findBy("users", "userMobile", c.req("userMobile"));
            if (u == null) throw new ApiError(404, "推荐人不存在");
            return userView(u);
        });
        s.route(U + "weixinLogin/updateMyPasswordByPasswordUpdateBo", "users", "set the login or payment password after checking the SMS code", c -> {
            String mobile = c.req("mobileNo", "mobile", "loginName");
            String pw = c.req("newPassword", "password");
            String type = c.s("updateType", "type", "codeType");
            JsonObject u = st.findBy("users", "userMobile", mobile);
            if (u == null) throw new ApiError(404, "用户不存在");
            checkSms(c, mobile, c.s("verificationCode", "code"));
            boolean pay = type != null && type.trim().equalsIgnoreCase("PAY");
            u.addProperty(pay ? "payPassword" : "passWord", pw);
            Store.touch(u);
            return new Msg(pay ? "支付密码已修改" : "登录密码已修改", null);
        });
        s.route(U + "weixinLogin/updateMyinvitationUser", "users", "bind the logged-in user's inviter by mobile", c -> {
            JsonObject me = c.user();
            JsonObject inv = st.findBy("users", "userMobile", c.req("invitationUserMobile"));
            if (inv == null) throw new ApiError(404, "邀请人不存在");
            if (Store.lng(inv, "id") == Store.lng(me, "id")) throw new ApiError(400, "不能绑定自己");
            if (Store.lng(me, "invitationUserId") != 0) throw new ApiError(400, "已绑定邀请人");
            me.addProperty("invitationUserId", Store.lng(inv, "id"));
            me.addProperty("invitationUserName", Store.str(inv, "userName"));
            return "绑定成功";
        });
        s.route(U + "shortMsgSend/updateToDayPassCode", "users", "issue a new pass code for today for the logged-in user", c -> {
            JsonObject me = c.user();
            String code = st.code(6);
            me.addProperty("toDayPassCode", code);
            me.addProperty("toDayPassCodeDate", LocalDate.now().toString());
            return code;
        });

        // ---------------------------------------------------------------- balances of digital certificates
        s.route(U + "weixinIndex/getUserDigCertNumInfo", "digCertRecords", "one digital-certificate balance of the user with income/expense sums", c -> {
            JsonObject me = c.user();
            long type = c.reqL("digCertNumTypeId");
            String f = DIG_FIELDS.get(type);
            if (f == null) throw new ApiError(400, "未知的数字凭证类型");
            double in = 0, out = 0;
            for (JsonObject r : st.where("digCertRecords", "userId", Store.lng(me, "id"))) {
                if (Store.lng(r, "digCertNumTypeId") != type) continue;
                if (Store.num(r, "tranType") == 1) in += Store.num(r, "tranDigCertNum"); else out += Store.num(r, "tranDigCertNum");
            }
            JsonObject o = new JsonObject();
            o.addProperty("digCertNum", Store.num(me, f));
            o.addProperty("accumulatedIncome", in);
            o.addProperty("accumulatedExpend", out);
            return o;
        });
        s.list(U + "weixinIndex/getUserDigCertNumChangeInfo", "digCertRecords", mine("userId"), eq("digCertNumTypeId"),
                eq("tranType", "queryType"), BackendServer.range("tranDigCertNum", "minMoney", "maxMoney"), BackendServer.yearMonth());
        s.route(U + "weixinIndex/getUserDigCertNumOrderInfo", "digCertRecords", "one digital-certificate change record of the user", c -> {
            JsonObject r = c.find("digCertRecords", c.reqL("id"));
            if (Store.lng(r, "userId") != c.uid()) throw new ApiError(404, "记录不存在");
            return r.deepCopy();
        });

        // ---------------------------------------------------------------- shipping addresses
        s.route(U + "genUserShippingAddress/add", "addresses", "add a shipping address of the user (defaultType 1 makes it the default)", c -> {
            JsonObject me = c.user();
            c.req("shippingUserName");
            c.req("shippingUserMobile");
            c.req("address");
            JsonObject a = c.fill(new JsonObject());
            a.addProperty("userId", Store.lng(me, "id"));
            fillAddressNames(st, a);
            st.add("addresses", a);
            if (Store.num(a, "defaultType") == 1) makeDefault(st, a);
            return null;
        });
        s.route(U + "genUserShippingAddress/deleteById", "addresses", "delete one of the user's addresses", c -> {
            JsonObject a = ownAddress(c, c.reqL("id"));
            st.remove("addresses", Store.lng(a, "id"));
            return null;
        });
        s.route(U + "genUserShippingAddress/setUpDefaultAddress", "addresses", "make one of the user's addresses the default", c -> {
            makeDefault(st, ownAddress(c, c.reqL("id")));
            return null;
        });

        s.route(U + "genUserShippingAddress/query", "addresses", "list (paged, pageSize) the user's addresses, default first", c -> {
            List<JsonObject> l = c.select("addresses", mine("userId"));
            l.sort((a, b) -> Double.compare(Store.num(b, "defaultType"), Store.num(a, "defaultType")));
            return c.page(l);
        });
        s.route(U + "genUserShippingAddress/queryById", "addresses", "one of the user's addresses", c -> ownAddress(c, c.reqL("id")).deepCopy());
        s.route(U + "genUserShippingAddress/updateById", "addresses", "edit one of the user's addresses", c -> {
            JsonObject a = ownAddress(c, c.reqL("id"));
            c.fill(a, "userId");
            fillAddressNames(st, a);
            if (Store.num(a, "defaultType") == 1) makeDefault(st, a);
            Store.touch(a);
            return null;
        });
        s.route(U + "genUserShippingAddress/getDefaultAddress", "addresses", "the user's default address (null when none)", c -> {
            for (JsonObject a : c.select("addresses", mine("userId"))) if (Store.num(a, "defaultType") == 1) return a.deepCopy();
            return null;
        });

        // ---------------------------------------------------------------- menus
        s.route(U + "genSysMemu/getLoginUserMobileMenmuVoByPath", "menus", "the user's menu items under the menu with the given path", c -> {
            JsonObject me = c.user();
            String path = c.s("path");
            JsonObject parent = st.findBy("menus", "path", path == null ? "/pages/my/index" : path);
            if (parent == null) throw new ApiError(404, "菜单不存在");
            return menuChildren(st, me, Store.lng(parent, "id"), 1);
        });
        s.route(U + "genSysMemu/getLoginUserMobileMenmuVoByMemuPid", "menus", "the user's menu items under a parent menu id", c ->
                menuChildren(st, c.user(), c.reqL("memuPid", "pid"), 1));
        s.route(U + "genSysMemu/getButtonMemuListByMemuId", "menus", "the user's buttons (type 2) of a menu", c ->
                menuChildren(st, c.user(), c.reqL("id"), 2));

        // ---------------------------------------------------------------- config trees, divisions, versions
        s.route(U + "genSysConfigTree/getTreeConfigList", "configTree", "config items under a parent id", c -> {
            long pid = c.reqL("pid");
            List<JsonObject> l = new ArrayList<>(st.where("configTree", "pid", pid));
            l.sort((a, b) -> Long.compare(Store.lng(a, "sortNum") * 100000 + Store.lng(a, "id"), Store.lng(b, "sortNum") * 100000 + Store.lng(b, "id")));
            return BackendServer.arr(l);
        });
        s.route(U + "genSysConfigTree/byPidGetListTreeNode", "configTree", "config tree below a parent id, nested by pid", c -> tree(st, c.reqL("pid")));
        s.route(U + "genSysDivisionCode/byLatAndLngGetAltitude", "divisions", "nearest township division to a latitude/longitude", c -> {
            double lat = c.d("lat") == null ? 0 : c.d("lat"), lng = c.d("lng") == null ? 0 : c.d("lng");
            JsonObject best = null;
            double bd = Double.MAX_VALUE;
            for (JsonObject d : st.all("divisions")) {
                String ll = Store.str(d, "lngLat");
                if (ll == null || Store.num(d, "level") != 4) continue;
                String[] p = ll.split(",");
                double dist = Math.pow(Double.parseDouble(p[0]) - lng, 2) + Math.pow(Double.parseDouble(p[1]) - lat, 2);
                if (dist < bd) { bd = dist; best = d; }
            }
            if (best == null) throw new ApiError(404, "未找到所在区域");
            return divisionView(st, best);
        });
        s.route(U + "genSysDivisionCode/byLevelOrgNameGetGenSysDivisionCodeVo", "divisions", "division matching province/city/county/township/village names", c -> {
            String[] names = {c.s("provinceName"), c.s("cityName"), c.s("countyName"), c.s("townshipName"), c.s("villageName")};
            JsonObject cur = null;
            for (int lv = 0; lv < names.length; lv++) {
                if (names[lv] == null) break;
                JsonObject found = null;
                for (JsonObject d : st.all("divisions"))
                    if (Store.num(d, "level") == lv + 1 && names[lv].equals(Store.str(d, "orgName"))
                            && (cur == null || Store.str(d, "pOrgCode").equals(Store.str(cur, "orgCode")))) found = d;
                if (found == null) throw new ApiError(404, "区域不存在: " + names[lv]);
                cur = found;
            }
            if (cur == null) throw new ApiError(400, "provinceName不能为空");
            return divisionView(st, cur);
        });
        s.route(U + "genSysAppUpversionRecord/getNewVersionByAppFlageValue", "appVersions", "newest app version for an app flag", c -> {
            String flag = c.req("appVersionFlageValue");
            JsonObject best = null;
            for (JsonObject v : st.where("appVersions", "appVersionFlageValue", flag))
                if (best == null || Store.num(v, "versionNo") > Store.num(best, "versionNo")) best = v;
            if (best == null) throw new ApiError(404, "暂无版本信息");
            return best.deepCopy();
        });

        // ---------------------------------------------------------------- QR codes
        s.route(U + "qrCodeActtion/byQrCodeContenGetData", "qrCodes", "resolve scanned QR content to what it points at (offline pay record, merchant, user...)", c -> {
            String q = c.req("qrCodeStr");
            JsonObject code = st.findBy("qrCodes", "qrCodeStr", q);
            if (code == null) throw new ApiError(404, "无效的二维码");
            String ext = c.s("extParams");
            if (ext != null && ext.trim().startsWith("{")) {
                JsonObject ep = com.google.gson.JsonParser.parseString(ext).getAsJsonObject();
                if (ep.has("serverOrderNo") && !ep.get("serverOrderNo").isJsonNull())
                    return collectOffline(c, code, ep.get("serverOrderNo").getAsString());
            }
            String coll = Store.str(code, "collection");
            if (coll != null) {
                JsonObject target = st.get(coll, Store.lng(code, "dataId"));
                if (target == null) throw new ApiError(404, "二维码对应的数据不存在");
                JsonObject o = coll.equals("users") ? userView(target) : target.deepCopy();
                o.addProperty("viewType", Store.str(code, "viewType"));
                o.addProperty("viewKey", Store.str(code, "viewKey"));
                o.addProperty("dataId", Store.lng(code, "dataId"));
                o.addProperty("name", Store.str(code, "name"));
                o.addProperty("logo_url", Store.str(code, "logo_url"));
                return o;
            }
            return Store.pick(code, "dataId", "logo_url", "name", "viewKey", "viewType");
        });
        s.route(U + "weixinIndex/getOnLoadUserCollectionQrCodeVo", "qrCodes", "the logged-in user's collection (receiving) QR codes", c ->
                BackendServer.arr(st.where("qrCodes", "userId", c.uid()), r -> Store.pick(r, "flageValue", "qrCodeDataId", "qrCodeName", "qrCodeUrl")));

        // ---------------------------------------------------------------- file upload
        s.route("/file-upload-service/fileUpload/getFileBlockReqData", "uploads",
                "plan an upload (fileName, fileMd5, fileSize): fileCode, block flag, blockSize and the URL path it will be served at", c -> {
            Long size = c.l("fileSize");
            if (size == null || size < 0) throw new ApiError(400, "fileSize不能为空");
            return newUpload(st, c.req("fileName"), size, c.s("fileMd5", "md5", "fileCheckCode")).deepCopy();
        });
        s.route("/file-upload-service/fileUpload/fileBlockUpload", "uploads",
                "upload a block (file, fileCode, blockNo, blockNum); merges when all blocks arrived. Without fileCode: whole-file upload returning its URL", c -> {
            FilePart f = c.files.get("file");
            if (f == null && !c.files.isEmpty()) f = c.files.values().iterator().next();
            if (f == null) throw new ApiError(400, "file不能为空");
            String code = c.s("fileCode");
            if (code == null) {
                JsonObject up = newUpload(st, f.fileName(), f.bytes().length, null);
                st.files.put(Store.str(up, "filePath"), f.bytes());
                up.addProperty("merged", true);
                return Store.str(up, "filePath");
            }
            JsonObject up = st.findBy("uploads", "fileCode", code);
            if (up == null) throw new ApiError(404, "上传任务不存在: " + code);
            int no = c.i("blockNo") == null ? 1 : c.i("blockNo");
            int num = c.i("blockNum") == null ? 1 : c.i("blockNum");
            if (no < 1 || no > num) throw new ApiError(400, "分块序号错误");
            Map<Integer, byte[]> parts = st.blocks.computeIfAbsent(code, k -> new LinkedHashMap<>());
            parts.put(no, f.bytes());
            if (parts.size() < num) return new Msg("分块上传成功", "分块上传成功");
            java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
            for (int k = 1; k <= num; k++) {
                byte[] b = parts.get(k);
                if (b == null) return new Msg("分块上传成功", "分块上传成功");
                bo.writeBytes(b);
            }
            st.blocks.remove(code);
            st.files.put(Store.str(up, "filePath"), bo.toByteArray());
            up.addProperty("merged", true);
            up.addProperty("fileSize", bo.size());
            return new Msg("文件合并完成", "文件合并完成");
        });
    }

    /**
     * A site collects its offline record (serverOrderNo) by scanning a user's payment code: the
     * user pays the agriculture and industry certificates to the site's user; the paid record.
     */
    static JsonObject collectOffline(Ctx c, JsonObject code, String serverOrderNo) {
        Store st = c.store;
        JsonObject r = st.findBy("offlinePayRecords", "serverOrderNo", serverOrderNo);
        if (r == null || Store.lng(r, "buckleUserId") != c.uid()) throw new ApiError(404, "收款记录不存在");
        PayRoutes.unpaid(r);
        JsonObject payer = "users".equals(Store.str(code, "collection")) ? st.get("users", Store.lng(code, "dataId"))
                : code.has("userId") ? st.get("users", Store.lng(code, "userId")) : null;
        if (payer == null) throw new ApiError(400, "请扫描用户的付款码");
        if (Store.lng(payer, "id") == c.uid()) throw new ApiError(400, "不能向自己收款");
        double agl = Store.num(r, "needAglDigNum"), ind = Store.num(r, "needIndDigNum");
        if (Store.num(payer, "aglDigCertNum") < agl || Store.num(payer, "indDigCertNum") < ind) throw new ApiError(400, "数字凭证余额不足");
        JsonObject to = c.user();
        OrderRoutes.digChange(st, payer, 2, -agl, "线下付款", serverOrderNo);
        OrderRoutes.digChange(st, payer, 3, -ind, "线下付款", serverOrderNo);
        OrderRoutes.digChange(st, to, 2, agl, "线下收款", serverOrderNo);
        OrderRoutes.digChange(st, to, 3, ind, "线下收款", serverOrderNo);
        r.addProperty("payStatus", 1);
        r.addProperty("payTime", Store.now());
        r.addProperty("payUserId", Store.lng(payer, "id"));
        r.addProperty("payUserName", Store.str(payer, "userName"));
        r.addProperty("payUserNickName", Store.str(payer, "nickName"));
        r.addProperty("payUserHeadUrl", Store.str(payer, "headUrl"));
        r.addProperty("payAglDigCertNum", agl);
        r.addProperty("payIndDigCertNum", ind);
        r.addProperty("payCurrencyDigPayNum", 0);
        Store.touch(r);
        return r.deepCopy();
    }

    /** A new upload task: fileCode, the URL path the bytes will be served at, and the block plan. */
    static JsonObject newUpload(Store st, String fileName, long size, String md5) {
        JsonObject up = new JsonObject();
        String code = st.token().substring(0, 16);
        String name = fileName == null || fileName.isBlank() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        up.addProperty("fileCode", code);
        up.addProperty("fileName", fileName);
        up.addProperty("fileMd5", md5);
        up.addProperty("fileSize", size);
        up.addProperty("blockSize", BLOCK_SIZE);
        boolean block = size > BLOCK_SIZE;
        up.addProperty("block", block);
        up.addProperty("blockUpload", block);
        up.addProperty("isBlockUpload", block);
        up.addProperty("uploaded", block);
        up.addProperty("isUploaded", block);
        up.addProperty("blockNum", block ? (size + BLOCK_SIZE - 1) / BLOCK_SIZE : 1);
        up.addProperty("filePath", BackendServer.FILE_PREFIX + code + "/" + name);
        up.addProperty("fileUrl", BackendServer.FILE_PREFIX + code + "/" + name);
        up.addProperty("merged", false);
        return st.add("uploads", up);
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject ownAddress(Ctx c, long id) {
        JsonObject a = c.find("addresses", id);
        if (Store.lng(a, "userId") != c.uid()) throw new ApiError(404, "地址不存在");
        return a;
    }

    static void makeDefault(Store st, JsonObject a) {
        for (JsonObject o : st.where("addresses", "userId", Store.lng(a, "userId"))) o.addProperty("defaultType", 0);
        a.addProperty("defaultType", 1);
    }

    /** Sets province/city/county/township/village codes and names from orgCode when it names a division. */
    static void fillAddressNames(Store st, JsonObject a) {
        String code = Store.str(a, "orgCode");
        JsonObject d = code == null ? null : st.findBy("divisions", "orgCode", code);
        String[] lv = {"province", "city", "county", "township", "village"};
        while (d != null) {
            int level = (int) Store.num(d, "level");
            if (level >= 1 && level <= 5) {
                a.addProperty(lv[level - 1] + "Code", Store.str(d, "orgCode"));
                a.addProperty(lv[level - 1] + "Name", Store.str(d, "orgName"));
                a.addProperty(ALIAS[level - 1] + "Id", Store.str(d, "orgCode"));
                a.addProperty(ALIAS[level - 1] + "Name", Store.str(d, "orgName"));
            }
            d = st.findBy("divisions", "orgCode", Store.str(d, "pOrgCode"));
        }
    }

    static JsonObject divisionView(Store st, JsonObject d) {
        List<String> codes = new ArrayList<>(), names = new ArrayList<>();
        JsonObject p = st.findBy("divisions", "orgCode", Store.str(d, "pOrgCode"));
        while (p != null) {
            codes.add(0, Store.str(p, "orgCode"));
            names.add(0, Store.str(p, "orgName"));
            p = st.findBy("divisions", "orgCode", Store.str(p, "pOrgCode"));
        }
        JsonObject o = d.deepCopy();
        o.addProperty("altitude", Store.str(d, "orgCode"));
        o.addProperty("porgCodes", String.join(",", codes));
        o.addProperty("porgNames", String.join(",", names));
        return o;
    }

    static JsonArray tree(Store st, long pid) {
        JsonArray a = new JsonArray();
        for (JsonObject n : st.where("configTree", "pid", pid)) {
            JsonObject o = n.deepCopy();
            o.add("children", tree(st, Store.lng(n, "id")));
            a.add(o);
        }
        return a;
    }

    static boolean visibleTo(JsonObject menu, JsonObject user) {
        String roles = Store.str(menu, "roleIds");
        if (roles == null || roles.isBlank()) return true;
        String mine = Store.str(user, "roleIds");
        if (mine == null) return false;
        for (String r : roles.split(",")) for (String m : mine.split(",")) if (r.trim().equals(m.trim())) return true;
        return false;
    }

    static JsonArray menuChildren(Store st, JsonObject user, long pid, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.where("menus", "pid", pid))
            if (Store.num(m, "type") == type && !Store.bool(m, "isHide") && visibleTo(m, user)) l.add(m);
        l.sort((a, b) -> Double.compare(Store.num(a, "sortNum"), Store.num(b, "sortNum")));
        JsonArray out = new JsonArray();
        for (JsonObject m : l) {
            JsonObject o = m.deepCopy();
            o.remove("roleIds");
            o.addProperty("hasChildren", !st.where("menus", "pid", Store.lng(m, "id")).isEmpty());
            out.add(o);
        }
        return out;
    }
}
