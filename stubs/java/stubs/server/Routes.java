// Stand-in backend (not the product's server): the HTTP endpoints of shared/gaps/endpoints.md, grouped by area.
//
// Business error codes (HTTP 200, text in msg; in info too for /api/v1/cloud_pc):
//   10001 bad or missing parameter     10002 wrong, empty or stale SMS code  10005 phone bound to another account
//   10101 not logged in                10103 access token expired       10104 refresh token invalid
//   20001 already checked in today     20002 invite code unknown/own    20003 invite already used
//   20004 redeem code unknown/empty    20005 redeem code already used   20006 channel code unknown
//   20007 real-name data invalid       20008 order unknown              20009 product unknown
//   20010 game unknown                 20011 no points left to play
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.server.StandInServer.fail;
import static stubs.server.StandInServer.obj;
import static stubs.server.StandInServer.ok;

final class Routes {
    private Routes() {}

    static void register(StandInServer s) {
        State st = s.state;
        loginRoutes(s, st);
        userRoutes(s, st);
        gameRoutes(s, st);
        playRoutes(s, st);
        payRoutes(s, st);
        activityRoutes(s, st);
        startRoutes(s);
    }

    // ================= login, tokens, sms =================

    private static void loginRoutes(StandInServer s, State st) {
        s.route("POST", "/v1/base/sms/send", false, r -> {
            String phone = r.str("phone");
            if (!phone.matches("\\d{6,15}")) return fail(r, 10001, "手机号格式错误");
            String code = st.digits(6);
            st.smsCodes.put(phone, code);
            st.smsSentAt.put(phone, st.now());
            System.out.println("[stand-in] SMS code for " + phone + ": " + code);
            return ok(r, null);
        });
        s.route("POST", "/api/v1/cloud_pc/check_sms_code_v2", false, r ->
                smsMatches(st, r.str("phone"), r.str("code")) ? ok(r, null) : fail(r, 10002, "验证码错误"));
        s.route("POST", "/v1/base/login", false, r -> {
            String phone = r.str("phone");
            if (!smsMatches(st, phone, r.str("code"))) return fail(r, 10002, "验证码错误");
            st.smsCodes.remove(phone);
            return login(st, r, "phone:" + phone, phone, r.str("inviteCode"));
        });
        s.route("POST", "/v1/base/oneclick/login", false, r -> {
            // The carrier SDK's token stands for one phone number: derived from it, so the same token is the same account.
            String token = r.str("token").isEmpty() ? r.str("accessToken") : r.str("token");
            if (token.isEmpty()) return fail(r, 10001, "一键登录失败");
            String phone = "1" + String.format("%010d", Math.floorMod((long) token.hashCode(), 10_000_000_000L));
            return login(st, r, "phone:" + phone, phone, r.str("inviteCode"));
        });
        s.route("POST", "/v1/base/login/auth", false, r -> {
            String code = r.str("code"), platform = r.str("platform");
            if (code.isEmpty() || !(platform.equals("wxauth") || platform.equals("google")))
                return fail(r, 10001, "授权失败");
            return login(st, r, platform + ":" + code, null, r.str("inviteCode"));
        });
        StandInServer.Handler refresh = r -> {
            String access = st.refresh(r.str("refreshToken"));
            return access == null ? fail(r, 10104, "刷新令牌无效")
                    : ok(r, obj("accessToken", access, "refreshToken", r.str("refreshToken"),
                            "expiresIn", String.valueOf(st.accessTtlMillis / 1000)));   // the app reads a Map<String, String>
        };
        s.route("POST", "/v1/base/refresh", false, refresh);
        s.route("POST", "/api/v1/base/refresh", false, refresh);
        s.route("POST", "/v1/base/loginout", true, r -> {
            st.dropTokens(r.user.userId);
            st.leaveQueue(r.user.userId);
            if (st.releaseDevice(r.user.userId) != null) s.sockets().deviceFreed();
            return ok(r, null);
        });
        s.route("POST", "/v1/user/bind/phone", true, r -> {
            String phone = r.str("phone");
            if (!smsMatches(st, phone, r.str("code"))) return fail(r, 10002, "验证码错误");
            String owner = st.userIdByLogin.get("phone:" + phone);
            if (owner != null && !owner.equals(r.user.userId)) return fail(r, 10005, "该手机号已绑定其他账号");
            st.smsCodes.remove(phone);
            st.userIdByLogin.put("phone:" + phone, r.user.userId);
            r.user.phone = phone;
            return ok(r, null);
        });
    }

    private static boolean smsMatches(State st, String phone, String code) {
        return !code.isEmpty() && code.equals(st.smsCodes.get(phone)) && st.now() - st.smsSentAt.get(phone) < 5 * 60_000L;
    }

    private static Object login(State st, StandInServer.Req r, String loginKey, String phone, String inviteCode) {
        Object[] found = st.accountFor(loginKey, phone);
        State.Account a = (State.Account) found[0];
        boolean isNew = (Boolean) found[1];
        if (!loginKey.startsWith("phone:")) a.openId = loginKey.substring(loginKey.indexOf(':') + 1);
        if (isNew && !inviteCode.isEmpty()) useInvite(st, a, inviteCode);
        String[] t = st.issueTokens(a);
        return ok(r, obj("accessToken", t[0], "refreshToken", t[1], "expiresIn", st.accessTtlMillis / 1000,
                "user", userInfo(a), "deviceId", r.headers.getOrDefault("x-device-id", ""), "isFirst", isNew));
    }

    static Map<String, Object> userInfo(State.Account a) {
        return obj("userID", a.userId, "nickname", a.nickname, "phone", a.phone, "openID", a.openId, "level", 0,
                "duration", a.points, "inviteCode", a.inviteCode, "realName", a.realName, "idCard", a.idCard,
                "expires", 0, "orders", 0, "channelCode", a.channelCode, "avatar", null, "unionID", a.unionId,
                "vipName", null, "points", a.points, "hasUnreadStationMessage", a.hasUnread(), "vipFreePoints", 0.0,
                "pointExpires", a.pointExpires);
    }

    // ================= user: info, messages, codes, real name, cancel/delete =================

    private static void userRoutes(StandInServer s, State st) {
        s.route("GET", "/v1/user/info", true, r -> ok(r, userInfo(r.user)));
        s.route("GET", "/v1/user/message/list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Notice n : r.user.notices) {
                list.add(obj("id", n.id, "title", n.title, "content", n.content, "uid", r.user.userId, "createdTime", n.createdTime));
                n.read = true;
            }
            return ok(r, obj("list", list));
        });
        s.route("POST", "/api/v1/cloud_pc/app/jpush_msg_list", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Notice n : r.user.notices)
                list.add(obj("title", n.title, "content", n.content, "attribute", "", "push_type", 1,
                        "push_time", java.time.Instant.ofEpochMilli(n.createdTime).toString(), "platform", "android",
                        "msg_type", 1, "url", "", "image_url", "", "game_id", 0, "game_name", "", "alias", r.user.userId,
                        "describe", n.content, "user_icon", "", "praise_num", 0, "is_read", n.read ? 1 : 0,
                        "my_evaluate_id", 0, "reply_content", ""));
            return ok(r, list);
        });
        s.route("GET", "/v1/user/duration/history", true, r -> {
            long cursor = r.num("cursor", 0);
            int size = r.num("pageSize", 20);
            List<Object> page = new ArrayList<>();
            boolean more = false;
            for (Map<String, Object> e : r.user.ledger) {
                if (cursor > 0 && ((Integer) e.get("id")) >= cursor) continue;
                if (page.size() == size) { more = true; break; }
                // The app reads a deduction as action "reduce" with its amount as a positive duration.
                Map<String, Object> shown = new LinkedHashMap<>(e);
                if ("sub".equals(e.get("action"))) {
                    shown.put("action", "reduce");
                    shown.put("duration", -(Double) e.get("duration"));
                }
                page.add(shown);
            }
            long next = page.isEmpty() ? 0 : (Integer) ((Map<?, ?>) page.get(page.size() - 1)).get("id");
            return ok(r, obj("cursor", next, "hasMore", more, "list", page));
        });
        s.route("POST", "/v1/user/bind/channel", true, r -> {
            String code = r.str("inviteCode");
            for (JsonElement c : st.data.getAsJsonArray("channels"))
                if (c.getAsString().equalsIgnoreCase(code)) {
                    r.user.channelCode = c.getAsString();
                    return ok(r, null);
                }
            return fail(r, 20006, "渠道码无效");
        });
        s.route("POST", "/v1/user/exchange", true, r -> {
            String code = r.str("code").trim().toUpperCase(Locale.ROOT);
            JsonObject codes = st.data.getAsJsonObject("redeemCodes");
            if (code.isEmpty() || !codes.has(code)) return fail(r, 20004, "兑换码无效");
            if (!r.user.redeemed.add(code)) return fail(r, 20005, "兑换码已使用");
            double points = codes.get(code).getAsDouble();
            st.addPoints(r.user, points, "redeem", "Redeem " + code);
            st.notify(r.user, "Redeemed", "Code " + code + " gave " + (int) points + " points.");
            return ok(r, null, "兑换成功，获得" + (int) points + "积分");
        });
        s.route("GET", "/v1/invite/config", true, r -> {
            JsonObject inv = st.data.getAsJsonObject("invite");
            return ok(r, obj("expireTime", inv.get("expireTime").getAsInt(), "inviteCode", r.user.inviteCode,
                    "invitedCount", r.user.invitedCount, "inviteeRewardPoints", inv.get("inviteeRewardPoints").getAsDouble(),
                    "maxCumulativePoints", inv.get("maxCumulativePoints").getAsDouble(),
                    "playtimeThreshold", inv.get("playtimeThreshold").getAsDouble(),
                    "stepRewardPoints", inv.get("stepRewardPoints").getAsDouble(), "totalRewardPoints", r.user.inviteRewards));
        });
        s.route("POST", "/v1/invite/use", true, r -> inviteAnswer(st, r, r.str("inviteCode")));
        s.route("POST", "/v1/promotion/bind", true, r -> inviteAnswer(st, r, r.str("code")));
        s.route("POST", "/v1/user/verifier", true, r -> {
            String name = r.str("realName").trim(), id = r.str("idCard").trim().toUpperCase(Locale.ROOT);
            if (!name.matches("[\\p{L}·. ]{2,30}") || !validIdCard(id)) return fail(r, 20007, "实名信息不正确");
            r.user.realName = name;
            r.user.idCard = id.substring(0, 4) + "**********" + id.substring(14);
            return ok(r, null);
        });
        StandInServer.Handler delete = r -> {
            st.deleteAccount(r.user);
            s.sockets().deviceFreed();
            return ok(r, null);
        };
        s.route("POST", "/v1/user/delete", true, delete);
        s.route("POST", "/api/v1/cloud_pc/app/cancellation_retrieve", false, r -> cancellation(st, r, null));
        s.route("POST", "/api/v1/cloud_pc/app/cancellation_submit", false, r -> cancellation(st, r, true));
        s.route("POST", "/api/v1/cloud_pc/app/cancellation_cancel", false, r -> cancellation(st, r, false));
        s.route("POST", "/v1/user/service", false, r -> ok(r, obj("data", st.data.get("contact"))));
        s.route("GET", "/v1/base/appinfo", false, r -> ok(r, st.data.get("appInfo")));
        s.route("GET", "/v1/base/expired-popup", false, r -> ok(r, st.data.get("expiredPopup")));
        s.route("GET", "/v1/base/config", false, r -> ok(r, obj("time", st.now())));
        s.route("POST", "/v1/version/upgrade", false, r -> {
            JsonObject up = st.data.getAsJsonObject("upgrade");
            boolean newer = compareVersions(up.get("version").getAsString(), r.str("version")) > 0;
            return ok(r, obj("appType", r.str("appType"), "version", up.get("version").getAsString(),
                    "downloadUrl", newer ? up.get("downloadUrl").getAsString() : null,
                    "content", newer ? up.get("content").getAsString() : null,
                    "forceUpdate", newer ? up.get("forceUpdate").getAsInt() : 2));
        });
    }

    /** The cancellation endpoints name the account by the token in their body; pending null only reads. */
    private static Object cancellation(State st, StandInServer.Req r, Boolean pending) {
        State.Token t = st.accessTokens.get(r.str("token"));
        State.Account a = t == null ? null : st.accountsById.get(t.userId);
        if (a == null) return fail(r, 10101, "请先登录");
        if (t.expiresAt <= st.now()) return fail(r, 10103, "登录已过期");
        if (pending == null) return ok(r, obj("is_exists", a.cancelPending));
        a.cancelPending = pending;
        return ok(r, null);
    }

    private static Object inviteAnswer(State st, StandInServer.Req r, String code) {
        int err = useInvite(st, r.user, code);
        if (err == 20002) return fail(r, err, "邀请码无效");
        if (err == 20003) return fail(r, err, "已使用过邀请码");
        State.Account inviter = st.byInviteCode(code);
        return ok(r, obj("inviterCount", inviter.invitedCount,
                "rewardPoints", st.data.getAsJsonObject("invite").get("inviteeRewardPoints").getAsDouble()));
    }

    /** Binds user to the inviter owning code; 0 on success, else 20002 (unknown/own/empty) or 20003 (already bound). */
    private static int useInvite(State st, State.Account user, String code) {
        State.Account inviter = code.isBlank() ? null : st.byInviteCode(code.trim());
        if (inviter == null || inviter == user) return 20002;
        if (user.invitedBy != null) return 20003;
        JsonObject inv = st.data.getAsJsonObject("invite");
        user.invitedBy = inviter.userId;
        st.addPoints(user, inv.get("inviteeRewardPoints").getAsDouble(), "invite", "Invited by " + inviter.inviteCode);
        inviter.invitedCount++;
        double step = inv.get("stepRewardPoints").getAsDouble();
        if (inviter.inviteRewards + step <= inv.get("maxCumulativePoints").getAsDouble()) {
            inviter.inviteRewards += step;
            st.addPoints(inviter, step, "invite", "Friend joined");
        }
        st.notify(inviter, "Invitation", "A friend joined with your code.");
        return 0;
    }

    /** 18-character resident ID: 17 digits + check digit (0-9 or X) per the ISO 7064 MOD 11-2 weights, and a real birth date. */
    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        try { LocalDate.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14)); }
        catch (RuntimeException e) { return false; }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    // ================= catalogue =================

    private static void gameRoutes(StandInServer s, State st) {
        s.route("GET", "/v1/operation/banners", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.addProperty("promoImage", "");
                // a web page of this server: its address on the server's own host
                if (b.get("jumpUrl").getAsString().startsWith("/")) b.addProperty("jumpUrl", s.baseUrl() + b.get("jumpUrl").getAsString());
                list.add(b);
            }
            return ok(r, obj("list", list));
        });
        s.route("GET", "/v1/game/tags", false, r -> ok(r, obj("tags", st.data.get("tags"))));
        s.route("GET", "/v1/game/list", false, r -> {
            String tags = r.str("tags"), kw = r.str("keyword").toLowerCase(Locale.ROOT);
            List<Object> hits = new ArrayList<>();
            for (JsonObject g : games(st)) {
                boolean tagOk = tags.isEmpty();
                for (String t : tags.split(","))
                    tagOk |= !t.isBlank() && g.getAsJsonArray("tags").toString().contains("\"" + t.trim() + "\"");
                boolean kwOk = kw.isEmpty() || (g.get("name").getAsString() + " " + g.get("keywords").getAsString())
                        .toLowerCase(Locale.ROOT).contains(kw);
                if (tagOk && kwOk) hits.add(gameBean(g));
            }
            int page = Math.max(1, r.num("page", 1));
            return ok(r, obj("total", hits.size(), "page", page, "list", page(hits, page, r.num("pageSize", 20))));
        });
        s.route("GET", "/v1/operation/game/recommend", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject g : games(st)) if (g.get("recommend").getAsBoolean()) list.add(gameBean(g));
            return ok(r, obj("list", page(list, Math.max(1, r.num("page", 1)), r.num("pageSize", 20))));
        });
        s.route("GET", "/v1/operation/game/new", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonObject g : games(st)) if (g.get("isNew").getAsBoolean()) list.add(gameBean(g));
            return ok(r, obj("list", list));
        });
        s.route("GET", "/v1/game/info", false, r -> {
            JsonObject g = game(st, r.str("id"));
            return g == null ? fail(r, 20010, "游戏不存在") : ok(r, gameBean(g));
        });
        s.route("GET", "/v1/base/point-billing", false, r -> ok(r, st.data.get("pointBilling")));
        s.route("POST", "/api/v1/cloud_pc/app/hot_key/list", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("hotKeyCategories")) {
                JsonObject c = e.getAsJsonObject();
                int id = c.get("id").getAsInt();
                long count = st.keyboards.stream().filter(k -> (Integer) k.get("hotkey_id") == id).count();
                list.add(obj("id", id, "detail_count", (int) count, "create_time", "2024-01-01 00:00:00",
                        "name", c.get("name").getAsString(), "sort", c.get("sort").getAsInt()));
            }
            return ok(r, list);
        });
        s.route("POST", "/api/v1/cloud_pc/app/hot_key_detail/list", false, r -> {
            int cat = r.num("hot_key_id", -1);
            return ok(r, st.keyboards.stream().filter(k -> (Integer) k.get("hotkey_id") == cat).toList());
        });
        s.route("POST", "/api/v1/cloud_pc/app/hot_key_detail/get", false, r -> {
            int id = r.num("id", -1);
            for (Map<String, Object> k : st.keyboards) if ((Integer) k.get("id") == id) return ok(r, k);
            return fail(r, 10001, "键位不存在");
        });
        s.route("POST", "/api/v1/cloud_pc/app/hot_key/upload", true, r -> {
            String name = r.str("hotkey_name"), keyboard = r.str("keyboard");
            if (name.isEmpty() || keyboard.isEmpty()) return fail(r, 10001, "参数错误");
            st.keyboards.add(obj("id", (int) st.nextId(), "create_time", java.time.Instant.ofEpochMilli(st.now()).toString(),
                    "hotkey_id", r.num("hotkey_id", 0), "hotkey_name", name, "keyboard", keyboard,
                    "user_id", r.user.userId, "is_top", 0, "collect_count", 0));
            return ok(r, null);
        });
        s.route("POST", "/api/v1/cloud_pc/app/check_user_exists_white", false, r -> {
            boolean in = st.data.getAsJsonArray("keyboardWhitelist").toString().contains("\"" + r.str("phone") + "\"");
            return ok(r, obj("exists", in));
        });
        s.route("GET", "/v1/game/custom/input", true, r -> {
            String cfg = r.user.customInputs.get(r.str("gameID") + "/" + r.str("keyType"));
            return ok(r, cfg == null ? null : obj("gameID", r.str("gameID"), "keyType", r.str("keyType"), "config", cfg));
        });
        s.route("POST", "/v1/game/custom/input", true, r -> {
            if (r.str("gameID").isEmpty()) return fail(r, 10001, "参数错误");
            r.user.customInputs.put(r.str("gameID") + "/" + r.str("keyType"), r.str("config"));
            return ok(r, null);
        });
        s.route("POST", "/api/v1/game/custom/delete", true, r ->
                ok(r, r.user.customInputs.remove(r.str("gameID") + "/" + r.str("keyType")) != null));
    }

    static List<JsonObject> games(State st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("games")) list.add(e.getAsJsonObject());
        return list;
    }

    static JsonObject game(State st, String id) {
        for (JsonObject g : games(st)) if (g.get("gameID").getAsString().equals(id)) return g;
        return null;
    }

    private static Map<String, Object> gameBean(JsonObject g) {
        String id = g.get("gameID").getAsString(), name = g.get("name").getAsString();
        return obj("gameID", id, "atID", "", "name", name, "gameName", name, "gameType", g.get("gameType").getAsInt(),
                "coverImage", "", "logo", "", "tags", g.get("tags"), "keywords", g.get("keywords").getAsString(),
                "status", 1, "publishTime", g.get("publishTime").getAsLong(), "sort", g.get("sort").getAsInt(),
                "isVip", g.get("isVip").getAsInt(), "inputMethods", g.get("inputMethods"), "keyboard", text(g, "keyboard"),
                "xbox", text(g, "xbox"), "content", g.get("content").getAsString(), "modifierStatus", 0, "modifierData", null,
                "videoUrl", null);
    }

    /** The game's official key layout of that kind, or null when the catalogue gives none. */
    private static String text(JsonObject g, String key) {
        return g.has(key) ? g.get(key).getAsString() : null;
    }

    private static List<Object> page(List<Object> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * Math.max(1, size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + Math.max(1, size))));
    }

    // ================= play, machines, reconnect, archives, remote logout =================

    private static void playRoutes(StandInServer s, State st) {
        s.route("POST", "/v1/play/sign", true, r -> {
            JsonObject g = game(st, r.str("gameID"));
            if (g == null) return fail(r, 20010, "游戏不存在");
            if (r.user.points <= 0) return fail(r, 20011, "积分不足，请充值");
            State.Play p = new State.Play("pt-" + st.randomToken(), r.str("gameID"), st.now());
            r.user.plays.add(0, p);
            String ts = String.valueOf(st.now() / 1000);
            String appId = st.data.getAsJsonObject("appInfo").get("appKey").getAsString();
            return ok(r, obj("info", obj("appID", appId, "appendValue", "", "businessGameId", p.gameId,
                    "clientType", r.str("clientType"), "gameID", p.gameId, "protoData", p.token,
                    "sign", sha256(appId + p.gameId + r.user.userId + ts), "signType", "SHA256", "timeStamp", ts,
                    "userInfo", StandInServer.GSON.toJson(obj("userID", r.user.userId, "flag", 1)))));
        });
        s.route("POST", "/v1/play/userLast", true, r -> {
            if (r.user.plays.isEmpty()) return ok(r, null);
            State.Play p = r.user.plays.get(0);
            String dev = st.deviceOf(r.user.userId);
            return ok(r, obj("playToken", p.token, "deviceID", dev == null ? "" : dev, "status", p.stopTime == 0 ? 1 : 0,
                    "gameID", p.gameId, "remoteID", dev == null ? "" : dev));
        });
        s.route("GET", "/v1/user/history", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Play p : r.user.plays) {
                if (p.stopTime == 0) continue;
                JsonObject g = game(st, p.gameId);
                list.add(obj("token", p.token, "gameID", p.gameId, "name", g == null ? "" : g.get("name").getAsString(),
                        "tags", g == null ? List.of() : g.get("tags"), "coverImage", "", "startTime", p.startTime,
                        "stopTime", p.stopTime, "duration", (double) (p.stopTime - p.startTime)));   // milliseconds, as the app reads it
            }
            int page = Math.max(1, r.num("page", 1));
            return ok(r, obj("total", list.size(), "page", page, "list", page(list, page, r.num("pageSize", 100))));
        });
        s.route("POST", "/v1/play/archive", true, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Play p : r.user.plays)
                if (p.stopTime != 0 && p.gameId.equals(r.str("gameID")))
                    list.add(obj("cid", p.token, "downLoadUrl", "", "createdTime", p.stopTime, "fileMD5", sha256(p.token).substring(0, 32),
                            "source", "cloud", "format", "zip", "productID", p.gameId, "updateTime", p.stopTime,
                            "id", p.token, "duration", (int) ((p.stopTime - p.startTime) / 1000)));
            return ok(r, obj("code", 200, "list", list));
        });
        s.route("POST", "/api/v1/cloud_pc/app/machine_list", false, r -> {
            List<Object> list = new ArrayList<>();
            String ws = s.wsAddress();
            for (JsonElement e : st.data.getAsJsonArray("machines")) {
                JsonObject m = e.getAsJsonObject();
                int cfg = m.get("config_id").getAsInt();
                long free = st.devices.entrySet().stream().filter(d -> d.getKey().startsWith("dev-" + cfg + "-") && d.getValue() == null).count();
                List<Object> rooms = new ArrayList<>();
                for (JsonElement re : m.getAsJsonArray("rooms")) {
                    JsonObject room = re.getAsJsonObject();
                    if (r.num("roomId", 0) != 0 && room.get("id").getAsInt() != r.num("roomId", 0)) continue;
                    rooms.add(obj("id", room.get("id").getAsInt(), "name", room.get("name").getAsString(),
                            "room_ip", List.of("127.0.0.1"), "status", 1, "app_link_ip", "127.0.0.1", "busy", free == 0 ? 1 : 0,
                            "webrtc_addr", ws, "ws_addr", ws, "supplier", "standin", "wss_addr", ws, "webrtc_bak_addr", ws,
                            "ws_bak_addr", ws, "wss_bak_addr", ws, "tecent_switch", 0, "mobile_game_switch", 1,
                            "app_speed_addr", ws, "app_speed_bak_addr", ws, "tencent_cloud_key", "", "tencent_cloud_group", "",
                            "coturn", "", "custom_field", "", "easyplayer_game_switch", 0, "kaopuyun_switch", 1,
                            "kaopuyun_channel_id", "standin", "pingValue", 0.0, "isReconnect", st.deviceOf(userOf(st, r)) != null,
                            "isZennoRio", false, "configId", cfg));
                }
                if (rooms.isEmpty() && r.num("roomId", 0) != 0) continue;   // asked for a room this machine lacks
                list.add(obj("config_id", cfg, "name", m.get("name").getAsString(), "status", free > 0 ? 1 : 2, "room_list", rooms,
                        "config", obj("id", cfg, "vip_cost", m.get("vip_cost").getAsInt(), "normal_cost", m.get("normal_cost").getAsInt(),
                                "name", m.get("name").getAsString(), "environment", m.get("environment").getAsInt(),
                                "home_intrd", m.get("home_intrd").getAsString(), "title_context", List.of())));
            }
            return ok(r, list);
        });
        s.route("POST", "/api/v2/cloud_pc/server/game/findgame", false, r -> {
            String userId = r.str("user_id");
            String dev = userId.isEmpty() ? null : st.deviceOf(userId);
            State.Account a = st.accountsById.get(userId);
            if (dev == null || a == null) return obj("Code", 1, "Message", "no running game", "Data", null);
            State.Play p = a.plays.isEmpty() ? null : a.plays.get(0);
            return obj("Code", 0, "Message", "success", "Data", obj("action", "reconnect",
                    "config_id", Integer.parseInt(dev.split("-")[1]), "game_id", parseInt(st.deviceGame.get(dev)),
                    "is_cloud_game", 1, "room_id", st.roomOf(dev),
                    "user_id", userId, "is_hang_up", p != null && p.hangUp));
        });
        // The remote-logout service (own port): {hostname:<user_id>, token, is_cloud_game} frees that user's machine.
        s.route("LOGOUT", "/irdc/query/logout", false, r -> {
            State.Token t = st.accessTokens.get(r.str("token"));
            if (t == null || !t.userId.equals(r.str("hostname"))) return obj("code", 1, "message", "token invalid");
            String dev = st.releaseDevice(t.userId);
            if (dev == null) return obj("code", 2, "message", "no machine in use");
            s.sockets().deviceFreed();
            return obj("code", 0, "message", "success");
        });
    }

    private static String userOf(State st, StandInServer.Req r) { return r.user == null ? "" : r.user.userId; }

    private static int parseInt(String s) {
        try { return s == null ? 0 : Integer.parseInt(s); } catch (NumberFormatException e) { return 0; }
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ================= products, orders, pay (always unpaid) =================

    private static void payRoutes(StandInServer s, State st) {
        s.route("GET", "/v1/order/products", false, r -> ok(r, obj("list", st.data.get("products"))));
        s.route("POST", "/v1/order/create", true, r -> {
            JsonObject p = product(st, r.num("productID", -1));
            if (p == null) return fail(r, 20009, "商品不存在");
            if (r.str("paymentType").isEmpty()) return fail(r, 10001, "请选择支付方式");
            int num = Math.max(1, r.num("num", 1));
            State.Order o = newOrder(st, r.user, p.get("productName").getAsString(), p.get("price").getAsDouble() * num, r.str("platform"), "");
            return ok(r, obj("orderNo", o.orderNo, "payUrl", s.baseUrl() + "/pay?orderNo=" + o.orderNo,
                    "paymentParams", obj("orderNo", o.orderNo, "paymentType", r.str("paymentType"))));
        });
        s.route("POST", "/v1/order/status", true, r -> {
            State.Order o = st.orders.get(r.str("orderNo"));
            if (o == null || !o.userId.equals(r.user.userId)) return fail(r, 20008, "订单不存在");
            return ok(r, obj("amount", o.amount, "orderNo", o.orderNo, "payTime", o.payTime, "productName", o.productName, "status", o.status));
        });
        s.route("POST", "/api/v1/cloud_pc/app/pay", true, r -> {
            // {product_id, position_id} buys a product; {card_id, card_count, input_money, position_id} a card or a sum
            JsonObject p = product(st, r.num(r.str("product_id").isEmpty() ? "card_id" : "product_id", -1));
            double amount = p != null ? p.get("price").getAsDouble() * Math.max(1, r.num("card_count", 1))
                    : Double.parseDouble(r.str("input_money").isEmpty() ? "0" : r.str("input_money"));
            if (amount <= 0) return fail(r, 20009, "商品不存在");
            State.Order o = newOrder(st, r.user, p != null ? p.get("productName").getAsString() : "Top-up",
                    amount, r.str("terminal"), r.str("position_id"));
            String nonce = st.randomToken();
            return ok(r, obj("noncestr", nonce, "order_no", o.orderNo, "param_id", (int) st.nextId(),
                    "sign", sha256(o.orderNo + nonce), "url", s.baseUrl() + "/pay?orderNo=" + o.orderNo));
        });
        s.route("POST", "/api/v1/cloud_pc/app/order_info", true, r -> {
            State.Order o = st.orders.get(r.str("order_number"));
            if (o == null || !o.userId.equals(r.user.userId)) return fail(r, 20008, "订单不存在");
            return ok(r, obj("id", Long.parseLong(o.orderNo.substring(2)) % 1_000_000_000L, "order_number", o.orderNo,
                    "product_price", o.amount, "product_name", o.productName, "terminal", o.terminal,
                    "order_status", o.status, "user_id", o.userId, "user_phone", r.user.phone));
        });
        s.route("POST", "/api/v1/cloud_pc/app/pay_entrance_order_status", true, r -> {
            String pos = r.str("position_id");
            boolean paid = st.orders.values().stream().anyMatch(o -> o.userId.equals(r.user.userId) && o.positionId.equals(pos) && o.status == 1);
            return ok(r, obj("is_paid_order", paid));
        });
        // The page an order's payUrl opens: it tells the order's state; there is no way to pay here.
        s.route("GET", "/pay", false, r -> {
            State.Order o = st.orders.get(r.str("orderNo"));
            return o == null ? fail(r, 20008, "订单不存在") : ok(r, obj("orderNo", o.orderNo, "status", o.status));
        });
    }

    private static JsonObject product(State st, int id) {
        for (JsonElement e : st.data.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    private static State.Order newOrder(State st, State.Account a, String name, double amount, String terminal, String position) {
        String no = "SO" + st.now() + st.digits(4);
        State.Order o = new State.Order(no, a.userId, name, amount, terminal, position, st.now());
        st.orders.put(no, o);
        return o;
    }

    // ================= welfare activities and check-in =================

    private static void activityRoutes(StandInServer s, State st) {
        // The welfare page that a home banner opens: the rewards of the welfare activities.
        s.route("GET", "/welfare", false, r -> ok(r, obj("checkInPoints", st.data.get("checkInPoints"),
                "newUserPoints", st.data.get("newUserPoints"), "invite", st.data.get("invite"))));
        s.route("GET", "/v1/activity/list", true, r -> {
            boolean done = r.user.checkIns.contains(st.today());
            long tomorrow = st.today().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            double reward = st.data.get("checkInPoints").getAsDouble();
            List<Object> list = List.of(
                    obj("activityKey", "check_in", "name", "Daily check-in", "participationStatus", done ? 1 : 0,
                            "rewardPoints", reward, "nextAvailableTime", done ? tomorrow : 0, "dailyLimit", 1, "id", 1L,
                            "requiredImages", 0, "createdTime", null, "updatedTime", null),
                    obj("activityKey", "invite", "name", "Invite a friend", "participationStatus", r.user.invitedCount > 0 ? 1 : 0,
                            "rewardPoints", st.data.getAsJsonObject("invite").get("stepRewardPoints").getAsDouble(),
                            "nextAvailableTime", 0, "dailyLimit", null, "id", 2L, "requiredImages", 0, "createdTime", null,
                            "updatedTime", null));
            return ok(r, obj("list", list, "page", 1, "total", list.size()));
        });
        s.route("POST", "/api/v1/activity/check_in", true, r -> {
            if (r.num("activityID", 1) != 1) return fail(r, 10001, "活动不存在");
            if (!r.user.checkIns.add(st.today())) return fail(r, 20001, "今日已签到");
            int reward = st.data.get("checkInPoints").getAsInt();
            st.addPoints(r.user, reward, "check_in", "Daily check-in");
            return ok(r, obj("id", (int) st.nextId(), "duration", reward, "consecutiveDays", st.consecutiveDays(r.user),
                    "totalDuration", reward * r.user.checkIns.size()));
        });
        s.route("GET", "/api/v1/activity/check_in/status", true, r -> {
            List<Long> dates = new ArrayList<>();
            for (LocalDate d : r.user.checkIns) dates.add(d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            int reward = st.data.get("checkInPoints").getAsInt();
            return ok(r, obj("consecutiveDays", st.consecutiveDays(r.user), "todayChecked", r.user.checkIns.contains(st.today()),
                    "todayReward", reward, "checkInDates", dates, "totalDuration", reward * r.user.checkIns.size()));
        });
    }

    // ================= start: the streaming SDK's frame-rate lists (FpsWhitelistManager, at PriviLioSdk.init) =================

    private static void startRoutes(StandInServer s) {
        // No device model is frame-limited here: each list is empty.
        for (String list : new String[] {"pre_fps", "xpre_fps", "high_pre_fps"})
            s.route("GET", "/settings/Pre_set_fps/" + list + ".json", false, r -> List.of());
    }
}
