// Stand-in backend (not the product's server): the websockets, on one port, told apart by path.
//
// /signal (dispatch and queue, the app's DispatchCenterManager). Every message is {cmd, cmd_id, body}.
//   client handshake {token, user_id, ...}  -> handshake {code:0} (token valid) or {code:10103 expired | 10101 unknown}
//   client check_dc_list {game_id}         -> check_dc_list {dc_list:[DispatchMachineInfo], easyplayer_list:{}}
//   client nice_dc_list {dc_list, ...}     -> dev_success {DispatchDevSuccessInfo} when a device is free and nobody is
//                                             ahead, else on_queue {DispatchQueueInfo} (sent again to every waiter
//                                             whenever the queue moves); run_out_of_time when the user has no points
//   client heartbeat                       -> heartbeat {code:0}
//   client goodbye                         -> goodbye (leaves the queue; a device already given stays the user's)
//   anything else / before handshake       -> unexpect
// /ws (server room, the app's ServerRoomManager). Messages are {cmd, body}.
//   client handshake {dev, type, ...}      -> handshake {code:0}
//   client login {token, user_id}          -> login {code:0} or {code:1} (bad token or user)
//   client get_third_party_token           -> get_third_party_token {code:0, token}
//   client create_session                  -> create_session {code:0, hostname, server_session, is_use_before},
//                                             or {code:14} when the user holds no device (released or never given)
//   client hangup {hangup_second}          -> hangup {code:0, hangup_second}   (findgame then says is_hang_up)
//   client change_bitrate {level}          -> change_bitrate {code:0, level}
//   client key_event / mouse_abs_event_2 / heartbeat: taken, no answer
//   client logout                          -> logout {code:0}; the device is freed and the queue moves on
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static stubs.server.StandInServer.obj;

final class Sockets extends WebSocketServer {

    /** What one connection has shown so far. */
    private static final class Conn {
        String userId;
        String gameId = "0";
        boolean loggedIn;
    }

    private final StandInServer server;
    private final State st;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<String, WebSocket> signalByUser = new HashMap<>();
    private final Map<String, String> sessionUser = new HashMap<>();   // device -> user that had a session on it
    private volatile Exception startError;
    /** Java-WebSocket's selector, after writing out a connection's queue, sets it back to read alone; a message that a
     *  worker queues just then loses its write interest and waits for the next send (the app's next heartbeat, 10 s):
     *  a dispatch reply such as goodbye stalled that way. This timer gives such a connection its write interest back. */
    private final ScheduledExecutorService flusher = Executors.newSingleThreadScheduledExecutor();

    Sockets(StandInServer server, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.server = server;
        this.st = server.state;
        setReuseAddr(true);
    }

    void startAndWait() throws IOException {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS) || startError != null) throw new IOException("websocket start failed", startError);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    @Override public void onStart() {
        flusher.scheduleWithFixedDelay(() -> getConnections().forEach(c -> {
            if (!((WebSocketImpl) c).outQueue.isEmpty()) onWriteDemand(c);
        }), 20, 20, TimeUnit.MILLISECONDS);
        started.countDown();
    }

    @Override
    public void stop(int timeout, String closeMessage) throws InterruptedException {
        flusher.shutdownNow();
        super.stop(timeout, closeMessage);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) { startError = ex; started.countDown(); }
        System.out.println("[stand-in] websocket error: " + ex);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.setAttachment(new Conn());
        System.out.println("[stand-in] ws open " + conn.getResourceDescriptor());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (server) {
            Conn c = conn.getAttachment();
            if (c != null && c.userId != null && conn.getResourceDescriptor().startsWith("/signal")
                    && signalByUser.get(c.userId) == conn) {
                signalByUser.remove(c.userId);
                st.leaveQueue(c.userId);
                sendQueueUpdates();
            }
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        synchronized (server) {
            JsonObject msg;
            try { msg = JsonParser.parseString(text).getAsJsonObject(); }
            catch (RuntimeException e) { send(conn, "unexpect", null, null); return; }
            String cmd = msg.has("cmd") ? msg.get("cmd").getAsString() : "";
            JsonObject body = msg.has("body") && msg.get("body").isJsonObject() ? msg.getAsJsonObject("body") : new JsonObject();
            Integer cmdId = msg.has("cmd_id") ? msg.get("cmd_id").getAsInt() : null;
            if (!cmd.equals("heartbeat") && !cmd.equals("key_event") && !cmd.equals("mouse_abs_event_2"))
                System.out.println("[stand-in] ws " + conn.getResourceDescriptor() + " <- " + cmd);
            if (conn.getResourceDescriptor().startsWith("/signal")) signal(conn, conn.getAttachment(), cmd, cmdId, body);
            else if (conn.getResourceDescriptor().startsWith("/ws")) room(conn, conn.getAttachment(), cmd, body);
            else send(conn, "unexpect", null, null);
        }
    }

    // ---- /signal ----

    private void signal(WebSocket conn, Conn c, String cmd, Integer cmdId, JsonObject body) {
        switch (cmd) {
            case "handshake" -> {
                State.Token t = st.accessTokens.get(str(body, "token"));
                String userId = str(body, "user_id");
                if (t == null || (!userId.isEmpty() && !userId.equals(t.userId))) {
                    send(conn, "handshake", cmdId, obj("code", 10101, "msg", "token invalid"));
                } else if (t.expiresAt <= st.now()) {
                    send(conn, "handshake", cmdId, obj("code", 10103, "msg", "token expired"));
                } else {
                    c.userId = t.userId;
                    signalByUser.put(t.userId, conn);
                    send(conn, "handshake", cmdId, obj("code", 0));
                }
            }
            case "check_dc_list" -> {
                if (c.userId == null) { send(conn, "unexpect", cmdId, null); return; }
                c.gameId = body.has("game_id") ? body.get("game_id").getAsString() : "0";
                List<Object> dcs = new java.util.ArrayList<>();
                for (var e : st.data.getAsJsonArray("machines"))
                    if (State.plays(e.getAsJsonObject(), c.gameId)) dcs.add(machineInfo(e.getAsJsonObject()));
                send(conn, "check_dc_list", cmdId, obj("dc_list", dcs, "easyplayer_list", obj()));
            }
            case "nice_dc_list" -> {
                State.Account a = c.userId == null ? null : st.accountsById.get(c.userId);
                if (a == null) { send(conn, "unexpect", cmdId, null); return; }
                if (a.points <= 0) { send(conn, "run_out_of_time", cmdId, obj("code", 0)); return; }
                String dev = st.requestDevice(c.userId, c.gameId);
                if (dev != null) sendDevSuccess(conn, dev);
                sendQueueUpdates();
            }
            case "heartbeat" -> send(conn, "heartbeat", cmdId, obj("code", 0));
            case "goodbye" -> {
                if (c.userId != null) { st.leaveQueue(c.userId); signalByUser.remove(c.userId, conn); }
                send(conn, "goodbye", cmdId, obj("code", 0));
                sendQueueUpdates();
            }
            default -> send(conn, "unexpect", cmdId, null);
        }
    }

    private Map<String, Object> machineInfo(JsonObject m) {
        String ws = server.wsAddress();
        int cfg = m.get("config_id").getAsInt();
        long free = st.devices.entrySet().stream().filter(d -> d.getKey().startsWith("dev-" + cfg + "-") && d.getValue() == null).count();
        return obj("android", 1, "app_speed_addr", ws, "app_speed_bak_addr", ws, "belonging_area", "local", "Busy", free == 0 ? 1 : 0,
                "chinamobile_bandwidth", 100, "chinatelecom_bandwidth", 100, "chinaunicom_bandwidth", 100, "config_id", cfg,
                "coturn", "", "dispatch_addr", ws, "easyplayer_game_switch", 0, "id", cfg, "ios", 0, "isp_bandwidth_switch", 0,
                "kaopuyun_switch", 1, "mac", 0, "machine_configuration", cfg, "machine_pattern", 1, "mobile_game_switch", 1,
                "name", m.get("name").getAsString(), "other_bandwidth", 100, "ott", 0, "ping_check", "", "ping_host", "127.0.0.1",
                "status", 1, "supplier", "standin", "support_isp", List.of("all"), "support_region", List.of("all"),
                "tecent_switch", 0, "web", 0, "webrtc_addr", ws, "webrtc_bak_addr", ws, "webrtcss_addr", ws, "webrtcss_bak_addr", ws,
                "windows", 0, "ws_addr", ws, "ws_bak_addr", ws, "wss_addr", ws, "wss_bak_addr", ws);
    }

    private void sendDevSuccess(WebSocket conn, String dev) {
        String ws = server.wsAddress();
        JsonObject m = st.machineOf(dev);
        send(conn, "dev_success", 9999, obj("app_speed_addr", ws, "app_speed_bak_addr", ws, "config_id", m.get("config_id").getAsInt(),
                "coturn", "", "dc_type", m.get("dc_type").getAsInt(), "hostname", dev, "id", st.roomOf(dev), "webrtc_addr", ws,
                "webrtc_bak_addr", ws, "webrtcss_addr", ws, "webrtcss_bak_addr", ws, "ws_addr", ws, "ws_bak_addr", ws,
                "wss_addr", ws, "wss_bak_addr", ws));
    }

    /** Tells every waiting user their place; gives a freed device to the head of the queue. */
    private void sendQueueUpdates() {
        String head = st.queue.peekFirst();
        if (head != null) {
            WebSocket conn = signalByUser.get(head);
            String dev = conn == null ? null : st.requestDevice(head, ((Conn) conn.getAttachment()).gameId);
            if (dev != null) sendDevSuccess(conn, dev);
        }
        int total = st.queue.size();
        for (String u : st.queue) {
            WebSocket ws = signalByUser.get(u);
            if (ws == null) continue;
            int pos = st.queuePosition(u);
            send(ws, "on_queue", 9999, obj("is_use_fast_queue_prop", false, "last_user_wait_second", total * 60,
                    "total_num", total, "wait_fast_queue_num", 0, "wait_num", pos, "wait_second", pos * 60, "wait_vip_num", 0));
        }
    }

    /** Called when a device was freed outside the sockets (the remote logout). */
    void deviceFreed() {
        synchronized (server) { sendQueueUpdates(); }
    }

    // ---- /ws ----

    private void room(WebSocket conn, Conn c, String cmd, JsonObject body) {
        switch (cmd) {
            case "handshake" -> send(conn, "handshake", null, obj("code", 0));
            case "login" -> {
                State.Token t = st.accessTokens.get(str(body, "token"));
                boolean ok = t != null && t.expiresAt > st.now() && t.userId.equals(str(body, "user_id"));
                if (ok) { c.userId = t.userId; c.loggedIn = true; }
                send(conn, "login", null, obj("code", ok ? 0 : 1));
            }
            case "get_third_party_token" -> send(conn, cmd, null,
                    c.loggedIn ? obj("code", 0, "token", "tp-" + st.randomToken()) : obj("code", 1));
            case "create_session" -> {
                String dev = c.loggedIn ? st.deviceOf(c.userId) : null;
                if (dev == null) { send(conn, cmd, null, obj("code", 14)); return; }
                boolean before = c.userId.equals(sessionUser.put(dev, c.userId));
                send(conn, cmd, null, obj("code", 0, "hostname", dev, "server_session", "ss-" + st.randomToken(), "is_use_before", before));
            }
            case "hangup" -> {
                State.Account a = c.loggedIn ? st.accountsById.get(c.userId) : null;
                if (a == null || a.plays.isEmpty()) { send(conn, cmd, null, obj("code", 1)); return; }
                a.plays.get(0).hangUp = true;
                send(conn, cmd, null, obj("code", 0, "hangup_second", body.has("hangup_second") ? body.get("hangup_second").getAsLong() : 0));
            }
            case "change_bitrate" -> send(conn, cmd, null, obj("code", c.loggedIn ? 0 : 1, "level", body.has("level") ? body.get("level").getAsInt() : 0));
            case "heartbeat", "key_event", "mouse_abs_event_2" -> { }
            case "logout" -> {
                if (c.loggedIn) {
                    String dev = st.releaseDevice(c.userId);
                    if (dev != null) sessionUser.remove(dev);
                }
                send(conn, "logout", null, obj("code", 0));
                sendQueueUpdates();
            }
            default -> send(conn, "unexpect", null, null);
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void send(WebSocket conn, String cmd, Integer cmdId, Object body) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("cmd", cmd);
        if (cmdId != null) m.put("cmd_id", cmdId);
        if (body != null) m.put("body", body);
        if (conn.isOpen()) conn.send(StandInServer.GSON.toJson(m));
    }
}
