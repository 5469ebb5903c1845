/*
 * Collects traffic outside the collector process by binding to TrafficTransportService and
 * forwarding report and removeProcess over the ITrafficService binder. Before onServiceConnected,
 * or after a disconnect, those calls are silently dropped, and so are RemoteExceptions.
 * updateConfig never reaches the service; it only enables the local facade delegate. start binds
 * once per instance and ignores both of its arguments.
 */
package app.traffic.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.apm6.traffic.TrafficTransportService;

import apm.stats.net.TrafficStatsFacade;

import app.traffic.config.TrafficConfig;
import app.traffic.config.TrafficConfigProvider;

import apm.ipc.ITrafficService;

import apm.service.ServiceRegistry;

import apm.runtime.AppContext;

import app.log2.Logger2;

public class TrafficServiceConnector implements TrafficCollector {

    /**
     * Set before bindService and never cleared, so a disconnect does not let start bind again.
     */
    public boolean bound = false;

    public ITrafficService service;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Android delivers these callbacks on the main thread. asInterface wraps the binder so
            // the service's methods can be called on it.
            service = ITrafficService.Stub.asInterface(binder);
            if (AppContext.isEnabled()) {
                Logger2.info("APM-Traffic-Detail", "onServiceConnected :" + (service != null));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Dropping the reference turns report and removeProcess into no-ops until the next
            // connection.
            service = null;
        }
    };

    @Override
    public void updateConfig(TrafficConfig config) {
        if (AppContext.isEnabled()) {
            Logger2.info("APM-Traffic-Detail", "SubCollector updateConfig: " + config.enabled);
        }
        if (config.enabled) {
            // Only enabling is passed on. A config with enabled false leaves the delegate as it
            // was.
            TrafficStatsFacade.SingletonHolder.INSTANCE.delegate.enable();
        }
    }

    @Override
    public void report(String eventId, boolean updateTimestamp) {
        // Reading the field once means a concurrent onServiceDisconnected cannot null it between
        // the check and the call.
        ITrafficService remote = service;
        if (remote != null) {
            try {
                remote.report(eventId, updateTimestamp);
            } catch (RemoteException ignore) {
            }
        }
    }

    @Override
    public void start(boolean syncReport, boolean ensureTransport) {
        if (bound) {
            return;
        }
        bound = true;
        ServiceRegistry.get(TrafficConfigProvider.class);
        // 读取 TrafficTransportService 的静态字段（会触发其类初始化）
        int ignored = TrafficTransportService.OooO0oo;
        // BIND_AUTO_CREATE creates the service if it is not already running. The same connection
        // object receives every later callback for this binding.
        AppContext.application.bindService(new Intent(AppContext.application, TrafficTransportService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void removeProcess(String eventId) {
        // The same single read of the field as in report.
        ITrafficService remote = service;
        if (remote != null) {
            try {
                remote.removeProcess(eventId);
            } catch (RemoteException ignore) {
            }
        }
    }
}
