/*
 * Lazily creates and caches the app's storage directories under its internal files directory. The
 * flush and persistent getters resolve the base directory first, so the base exists before its
 * children. All three getters are static synchronized on one class lock, so concurrent first calls
 * build each cached File once.
 */
package app.cache4;

import java.io.File;

import app.process.ProcessChecker;

import app.util.AppContext;

import app.log2.Logger2;

public class CacheDirectories {
	// You can specify another base dir if you want.
	public static String baseDirName = "apm6";

	public static File baseDir;
	public static File persistentDir;
	public static File cacheDir;
	public static File flushDir;

	public static synchronized File getFlushDirectory() {
		if (flushDir == null) {
			File f = new File(getBaseDirectory(), "flush");
            if(!f.exists()) {
                f.mkdirs();
            }
			flushDir = f;
			if (app.util.AppContext.isEnabled()) {
				Logger2.debug(LogConstants.TAG, "prepare FlushDirectory success. name=" + flushDir);
			}
		}
		return flushDir;
	}

	public static synchronized File getPersistentDirectory() {
		if (persistentDir == null) {
			File f;
			// Main and other processes get separate persistent folders.
			if (ProcessChecker.isMainProcess()) {
				f = new File(getBaseDirectory(), "persistent");
			} else {
				f = new File(getBaseDirectory(), "child_process_persistent");
			}
            if(!f.exists()) {
                f.mkdirs();
            }
			persistentDir = f;
			if (app.util.AppContext.isEnabled()) {
				Logger2.debug(LogConstants.TAG, "prepare PersistentDirectory success. name=" + persistentDir);
			}
		}
		return persistentDir;
	}

	public static synchronized File getBaseDirectory() {
		if (baseDir == null) {
			// Use the App's internal directory as storage location
			File f = new File(AppContext.application.getFilesDir(), baseDirName);
			if (!f.exists()) {
                f.mkdirs();
			}
			baseDir = f;
		}
		return baseDir;
	}
}
