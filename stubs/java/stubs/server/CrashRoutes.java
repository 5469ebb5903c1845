// Stand-in backend (not the product's server): where the app's crash reporter sends its reports. Each JSON
// report it takes is kept, in order, for StandInServer.crashReports().
package stubs.server;

import static stubs.server.StandInServer.ok;

final class CrashRoutes {
    private CrashRoutes() {}

    static void register(StandInServer s) {
        StandInServer.Handler take = r -> {
            s.crashReports.add(r.body);
            return ok(r, null);
        };
        s.route("POST", "/monitor/collect/c/crash", false, take);
        s.route("POST", "/monitor/collect/c/exception", false, take);
    }
}
