/*
 * Routes service binds and unbinds through one shared tracker that records each bound
 * ServiceConnection in a concurrent map. Both public bind methods lead to bindInternal. It first
 * refuses packages in the stopped state, then records the connection unless it is a WebNavigator,
 * then binds through bindServiceCompat. A failed or throwing bind removes the entry again.
 * unbindService unbinds the recorded instance and drops its entry, while connections that were
 * never recorded are unbound directly.
 */
package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.util.OooOOO0_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.pkg.PackageQuery;
import app.pkg.PackageQueryProvider;
import play.services.api.Preconditions;
import play.services.api.WebNavigator;

public class ConnectionTracker {
	/**
	 * Guards only the first creation of the singleton in getInstance.
	 */
	private static final Object lock;
	/**
	 * volatile lets the unlocked read in getInstance see a fully built tracker created by another
	 * thread.
	 */
	private static volatile ConnectionTracker instance;

	static {
		lock = new Object();
	}

	/**
	 * Keys and values are the same ServiceConnection, so the value is the instance that was
	 * actually handed to bindService.
	 */
	public final ConcurrentHashMap boundServices;

	private ConnectionTracker() {
		boundServices = new ConcurrentHashMap();
	}

	/**
	 * Returns false without binding for a stopped package or a failed bind. If the bind throws,
	 * the exception propagates after the entry is cleared.
	 */
	private boolean bindInternal(Context context, String callerName, Intent intent, ServiceConnection connection,
	                             int flags, boolean flag, Executor executor) {

		ComponentName component = intent.getComponent();

		if (component != null) {
			String packageName = component.getPackageName();
			// The result of this comparison is not used.
			"com.google.android.gms".equals(packageName);
			try {
				PackageQuery query = PackageQueryProvider.getQuery(context);
				ApplicationInfo ai = query.getApplicationInfo2(packageName, 0);
				// Refuse to bind to a package that is in the stopped state.
				if ((ai.flags & 2097152) != 0) {
					Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
					return false;
				}
			} catch (PackageManager.NameNotFoundException e) {
				// Unknown package: go on and bind anyway.
			}
		}

		boolean isTrack = isTrackable(connection);

		if (isTrack) {
			// putIfAbsent keeps the first registered instance. A warning fires only when an equal
			// but distinct object is already present; re-adding the very same object returns
			// itself and stays silent.
			ServiceConnection connection2 = (ServiceConnection) boundServices.putIfAbsent(connection, connection);
			if (connection2 != null && connection != connection2) {

				Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction()));

			}
			boolean bound;
			try {
				bound = bindServiceCompat(context, intent, connection, flags, executor);
			} catch (Throwable th) {
				// Clears the entry so a throwing bind leaves nothing recorded, then rethrows.
				boundServices.remove(connection, connection);
				throw th;
			}
			if (!bound) {
				boundServices.remove(connection, connection);
				return false;
			}
			return bound;
		}
		// WebNavigator connections skip the map entirely.
		return bindServiceCompat(context, intent, connection, flags, executor);
	}

	/**
	 * Swallows only these three exception types, for example when the connection is not currently
	 * bound; any other exception still reaches the caller.
	 */
	private static void safeUnbind(Context context, ServiceConnection connection) {
		try {
			context.unbindService(connection);
		} catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
		}
	}

	/**
	 * Uses double-checked locking, so after the first call no lock is taken.
	 */
	public static ConnectionTracker getInstance() {
		if (instance == null) {
			Object obj = lock;
			synchronized (obj) {
				if (instance == null) {
					instance = new ConnectionTracker();
				}
			}
		}
		ConnectionTracker that = instance;
		Preconditions.checkNotNull(that);
		return that;
	}

	/**
	 * Decides for both binding and unbinding whether a connection goes through the map.
	 */
	private static boolean isTrackable(ServiceConnection connection) {
		return !(connection instanceof WebNavigator);
	}

	private static final boolean bindServiceCompat(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
		if (executor == null) {
			executor = null;
		}
		// The executor overload is used only when OooOOO0_2.OooO0o0() is true and an executor was
		// supplied; otherwise the classic three-argument bind runs.
		if (!OooOOO0_2.OooO0o0() || executor == null) {
			return context.bindService(intent, connection, flags);
		}
		return context.bindService(intent, flags, executor, connection);
	}

	/**
	 * Uses the context's class name as the caller shown in duplicate warnings. With no executor,
	 * binding always takes the classic overload.
	 */
	public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
		return bindInternal(context, context.getClass().getName(), intent, connection, flags, true, null);
	}

	public void unbindService(Context context, ServiceConnection connection) {
		boolean isTrack = isTrackable(connection);

		if (isTrack) {
			if (boundServices.containsKey(connection)) {
				try {
					// Unbinds the stored instance rather than the argument, which differ when an
					// equal but distinct connection was recorded first.
					safeUnbind(context, (ServiceConnection) this.boundServices.get(connection));
				} finally {
					// The finally block drops the entry even if unbinding throws something
					// safeUnbind does not swallow.
					this.boundServices.remove(connection);
				}
				return;
			}
		}
		safeUnbind(context, connection);
	}

	/**
	 * The same as bindService, but with a caller-chosen name and an optional executor.
	 */
	public final boolean bindServiceWithExecutor(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
		return this.bindInternal(context, callerName, intent, connection, flags, true, executor);
	}
}
