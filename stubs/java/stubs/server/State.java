// Stand-in backend (not the product's server): the in-memory state that the stand-in's requests read and change.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    public static final class Account {
        public final String userId;
        public String phone;
        public String nickname;
        public String openId = "";
        public String unionId;
        public String inviteCode;
        public String invitedBy;
        public int invitedCount;
        public double inviteRewards;
        public String channelCode = "";
        public String realName = "";
        public String idCard = "";
        public double points;
        public long pointExpires;   // epoch ms when the points lapse; 0 = no expiry
        public boolean cancelPending;
        public final Set<LocalDate> checkIns = new TreeSet<>();
        public final Set<String> redeemed = new HashSet<>();
        public final List<Map<String, Object>> ledger = new ArrayList<>();
        public final List<Notice> notices = new ArrayList<>();
        public final List<Play> plays = new ArrayList<>();
        public final Map<String, String> customInputs = new HashMap<>();

        Account(String userId) { this.userId = userId; }

        public boolean hasUnread() {
            for (Notice n : notices) if (!n.read) return true;
            return false;
        }
    }

    public static final class Notice {
        public final long id;
        public final String title, content;
        public final long createdTime;
        public boolean read;
        Notice(long id, String title, String content, long createdTime) {
            this.id = id; this.title = title; this.content = content; this.createdTime = createdTime;
        }
    }

    public static final class Token {
        public final String userId;
        public long expiresAt;
        Token(String userId, long expiresAt) { this.userId = userId; this.expiresAt = expiresAt; }
    }

    /** An order; status 0 = unpaid. Nothing in the stand-in ever pays one. */
    public static final class Order {
        public final String orderNo, userId, productName, terminal, positionId;
        public final double amount;
        public final long createdTime;
        public int status;
        public long payTime;
        Order(String orderNo, String userId, String productName, double amount, String terminal, String positionId, long now) {
            this.orderNo = orderNo; this.userId = userId; this.productName = productName; this.amount = amount;
            this.terminal = terminal; this.positionId = positionId; this.createdTime = now;
        }
    }

    /** A play session opened by /v1/play/sign, stopped when the room logs out. */
    public static final class Play {
        public final String token, gameId;
        public final long startTime;
        public long stopTime;
        public String device = "";
        public boolean hangUp;
        Play(String token, String gameId, long startTime) { this.token = token; this.gameId = gameId; this.startTime = startTime; }
    }

    final JsonObject data;
    Clock clock = Clock.systemDefaultZone();
    long accessTtlMillis = 2 * 3600_000L;
    final Map<String, Account> accountsById = new LinkedHashMap<>();
    final Map<String, String> userIdByLogin = new HashMap<>();   // "phone:..", "wx:..", "google:.."
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsSentAt = new HashMap<>();   // a code holds for 5 minutes
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, String> refreshTokens = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> keyboards = new ArrayList<>();
    /** Dispatch: devices by hostname, the user holding each (null = free), and the users waiting. */
    final Map<String, String> devices = new LinkedHashMap<>();
    final Deque<String> queue = new ArrayDeque<>();
    final Map<String, String> deviceGame = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    State(JsonObject data) {
        this.data = data;
        for (var m : data.getAsJsonArray("machines")) {
            JsonObject machine = m.getAsJsonObject();
            for (int i = 1; i <= machine.get("devices").getAsInt(); i++)
                devices.put("dev-" + machine.get("config_id").getAsInt() + "-" + i, null);
        }
        for (var k : data.getAsJsonArray("hotKeys")) {
            JsonObject h = k.getAsJsonObject();
            Map<String, Object> kb = new LinkedHashMap<>();
            kb.put("id", (int) nextId());
            kb.put("create_time", "2024-01-01 00:00:00");
            kb.put("hotkey_id", h.get("hotkey_id").getAsInt());
            kb.put("hotkey_name", h.get("hotkey_name").getAsString());
            kb.put("keyboard", h.get("keyboard").getAsString());
            kb.put("user_id", "");
            kb.put("is_top", 1);
            kb.put("collect_count", 0);
            keyboards.add(kb);
        }
    }

    long now() { return clock.millis(); }
    LocalDate today() { return LocalDate.now(clock); }
    long nextId() { return ids.incrementAndGet(); }

    String randomToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    // ---- accounts and tokens ----

    /** Finds or makes the account behind a login key; returns it and whether it was new. */
    Object[] accountFor(String loginKey, String phone) {
        String id = userIdByLogin.get(loginKey);
        if (id != null && accountsById.containsKey(id)) return new Object[]{accountsById.get(id), false};
        Account a = new Account(String.valueOf(nextId()));
        a.phone = phone == null ? "" : phone;
        a.nickname = phone != null && phone.length() >= 4 ? "user" + phone.substring(phone.length() - 4) : "user" + a.userId;
        // four digits, as the invite screen takes them (7919 is prime to 10000: distinct for 10000 accounts)
        a.inviteCode = String.format("%04d", Long.parseLong(a.userId) * 7919 % 10000);
        accountsById.put(a.userId, a);
        userIdByLogin.put(loginKey, a.userId);
        addPoints(a, data.get("newUserPoints").getAsDouble(), "register", "New user gift");
        notify(a, "Welcome", "Your account is ready.");
        return new Object[]{a, true};
    }

    Account byInviteCode(String code) {
        for (Account a : accountsById.values()) if (a.inviteCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    String[] issueTokens(Account a) {
        String access = "at-" + randomToken(), refresh = "rt-" + randomToken();
        accessTokens.put(access, new Token(a.userId, now() + accessTtlMillis));
        refreshTokens.put(refresh, a.userId);
        return new String[]{access, refresh};
    }

    String refresh(String refreshToken) {
        String userId = refreshTokens.get(refreshToken);
        if (userId == null || !accountsById.containsKey(userId)) return null;
        String access = "at-" + randomToken();
        accessTokens.put(access, new Token(userId, now() + accessTtlMillis));
        return access;
    }

    void dropTokens(String userId) {
        accessTokens.values().removeIf(t -> t.userId.equals(userId));
        refreshTokens.values().removeIf(u -> u.equals(userId));
    }

    void deleteAccount(Account a) {
        dropTokens(a.userId);
        accountsById.remove(a.userId);
        userIdByLogin.values().removeIf(u -> u.equals(a.userId));
        releaseDevice(a.userId);
    }

    void addPoints(Account a, double delta, String type, String remark) {
        a.points += delta;
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", (int) nextId());
        e.put("action", delta >= 0 ? "add" : "sub");
        e.put("balance", a.points);
        e.put("createdTime", now());
        e.put("duration", delta);
        e.put("gameName", "");
        e.put("remark", remark);
        e.put("type", type);
        e.put("billingPeriodName", "");
        a.ledger.add(0, e);
    }

    void notify(Account a, String title, String content) {
        a.notices.add(0, new Notice(nextId(), title, content, now()));
    }

    int consecutiveDays(Account a) {
        int n = 0;
        for (LocalDate d = today(); a.checkIns.contains(d); d = d.minusDays(1)) n++;
        return n;
    }

    // ---- dispatch: devices and queue ----

    /** The machine a device belongs to (devices are named dev-<config_id>-<n>). */
    JsonObject machineOf(String dev) {
        for (var m : data.getAsJsonArray("machines"))
            if (dev.startsWith("dev-" + m.getAsJsonObject().get("config_id").getAsInt() + "-")) return m.getAsJsonObject();
        return null;
    }

    /** The id of a device's room: a machine's devices stand in its first room. */
    int roomOf(String dev) {
        return machineOf(dev).getAsJsonArray("rooms").get(0).getAsJsonObject().get("id").getAsInt();
    }

    /** Whether a machine plays the game (its "games"). */
    static boolean plays(JsonObject machine, String gameId) {
        return machine.getAsJsonArray("games").contains(new JsonPrimitive(gameId));
    }

    /** Gives the user a free device of a machine that plays the game, or queues them; returns the device or null when queued. */
    synchronized String requestDevice(String userId, String gameId) {
        String held = deviceOf(userId);
        if (held != null && plays(machineOf(held), gameId)) return held;
        if (held != null) releaseDevice(userId, gameId);   // a game of another machine: the user leaves the one they hold
        for (var e : devices.entrySet()) {
            if (e.getValue() == null && plays(machineOf(e.getKey()), gameId) && (queue.isEmpty() || userId.equals(queue.peekFirst()))) {
                e.setValue(userId);
                queue.remove(userId);
                deviceGame.put(e.getKey(), gameId);
                return e.getKey();
            }
        }
        if (!queue.contains(userId)) queue.addLast(userId);
        return null;
    }

    synchronized String deviceOf(String userId) {
        for (var e : devices.entrySet()) if (userId.equals(e.getValue())) return e.getKey();
        return null;
    }

    synchronized void leaveQueue(String userId) { queue.remove(userId); }

    /** Frees the user's device and stops their running play; returns the freed device or null. */
    synchronized String releaseDevice(String userId) {
        return releaseDevice(userId, null);
    }

    /** The same, but a running play of keepGame (just signed for another machine) goes on. */
    synchronized String releaseDevice(String userId, String keepGame) {
        String dev = deviceOf(userId);
        if (dev != null) {
            devices.put(dev, null);
            deviceGame.remove(dev);
        }
        Account a = accountsById.get(userId);
        if (a != null) {
            for (Play p : a.plays) {
                if (p.stopTime == 0 && !p.gameId.equals(keepGame)) {
                    p.stopTime = now();
                    double minutes = Math.ceil((p.stopTime - p.startTime) / 60000.0);
                    addPoints(a, -minutes, "play", "Play " + p.gameId);
                }
            }
        }
        return dev;
    }

    synchronized int queuePosition(String userId) {
        int i = 1;
        for (String u : queue) { if (u.equals(userId)) return i; i++; }
        return 0;
    }
}
