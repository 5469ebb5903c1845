/*
 * Runs on the default worker queue to upload a pending native crash report from the main process,
 * or hands off to the non-main-process handler in any other process. ANR detection is paused
 * first. On each exit path the session is recorded with its stack and, when a default thread and a
 * session both exist, a fallback runner is executed.
 */
package com.ralnevan.insight.upload;

import android.content.Context;

import com.ralnevan.insight.AppInfo;
import com.ralnevan.insight.MouseSensitivitySettings;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.bytedance.apm.common.utility.NetworkUtils;

import app.anr.AnrMonitor;

import app.util.AnrInfoProvider;
import app.util.Logger2;

import app.context.ContextUtils;

import app.device.ContextStore;
import app.device.DefaultThreadHolder;

import app.fallback.FallbackRunner;

public final class CrashUploadTask implements Runnable {
   private Context context;

   private CrashUploadTask(Context context) {
      this.context = context;
   }

   public static void start(Context context) {
      startDelayed(context, 0);
   }

   public static void startDelayed(Context context, int delay) {
      DefaultThreadHolder.getDefaultQueue().postDelayed(new CrashUploadTask(context), delay);
   }

   /**
    * A crash within 10 s of the reporter's start is a launch crash.
    */
   public static boolean isWithinLaunchWindow(long time) {
      // Compared in milliseconds against the recorded start: with a start of 5000, a crash at
      // 15000 gives 10000 and counts, while 15001 does not; any time before the start gives a
      // negative difference and also counts.
      return time - MouseSensitivitySettings.getStartTime() <= 10000L;
   }

   public static boolean needsNativeFallback() {
      return KeyboardVisibilityStore.getInstance().isNativeDisabled() || !AnrInfoProvider.isMainProcess(MouseSensitivitySettings.getContext());
   }

   @Override
   public void run() {
      // Pausing is best effort; a failure here must not stop the upload.
      try {
         AnrMonitor.pauseDetection();
      } catch (Throwable ignored) {
      }

      try {
         if (AnrInfoProvider.isMainProcess(this.context)) {
            KeyboardVisibilityStore.getInstance().uploadNativeReport(NetworkUtils.getNetworkState(this.context));
         } else {
            NativeImpl.handleNonMainProcess();
         }
      } catch (Throwable error) {
         // If logging the error also throws, the session record and fallback still run before that
         // logging error propagates to the queue.
         try {
            Logger2.logError(error);
         } catch (Throwable logError) {
            ContextStore.getInstance().recordSession(MouseSensitivitySettings.getConfig().getSessionId(), ContextUtils.getSessionStack());
            if (DefaultThreadHolder.getDefaultThread() != null && AppInfo.getSession() != null) {
               FallbackRunner.create(DefaultThreadHolder.getDefaultThread(), this.context).execute();
            }

            throw logError;
         }

         ContextStore.getInstance().recordSession(MouseSensitivitySettings.getConfig().getSessionId(), ContextUtils.getSessionStack());
         if (DefaultThreadHolder.getDefaultThread() != null && AppInfo.getSession() != null) {
            FallbackRunner.create(DefaultThreadHolder.getDefaultThread(), this.context).execute();
         }

         return;
      }

      ContextStore.getInstance().recordSession(MouseSensitivitySettings.getConfig().getSessionId(), ContextUtils.getSessionStack());
      if (DefaultThreadHolder.getDefaultThread() != null && AppInfo.getSession() != null) {
         FallbackRunner.create(DefaultThreadHolder.getDefaultThread(), this.context).execute();
      }

   }
}
