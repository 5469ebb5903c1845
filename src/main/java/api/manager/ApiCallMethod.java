/*
 * Describes one call to run against a client of type A: subclasses implement execute to complete a
 * TaskCompletionSource, and the base class keeps the required Feature array, whether features are
 * checked, and an int precedence. MethodBuilder collects an executor, features, an auto-resolve
 * flag and a precedence. build then passes the builder itself to RemoteCallWrapper, which can read
 * the executor back through getExecutor.
 */
package api.manager;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import play.services.api.Preconditions;

import app.tasks.TaskCompletionSource;

public abstract class ApiCallMethod<A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ResultT> {
   private final Feature[] features;
   private final boolean checkFeatures;
   private final int precedence;

   /**
    * checkFeatures ends up true only when a feature array was given and the flag was set. For
    * example, a builder that never calls setFeatures but leaves autoResolve at true produces false
    * here.
    */
   protected ApiCallMethod(Feature[] features, boolean checkFeatures, int precedence) {
      this.features = features;
      boolean enabled = false;
      if (features != null && checkFeatures) {
         enabled = true;
      }

      this.checkFeatures = enabled;
      this.precedence = precedence;
   }

   public static <A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ResultT> ApiCallMethod.MethodBuilder<A, ResultT> newBuilder() {
      return new ApiCallMethod.MethodBuilder((Marker)null);
   }

   public boolean getCheckFeatures() {
      return this.checkFeatures;
   }

   public final int getPrecedence() {
      return this.precedence;
   }

   public final Feature[] getFeatures() {
      return this.features;
   }

   /**
    * Implementations complete source with the call's result or its failure, and a RemoteException
    * from the client may propagate out.
    */
   protected abstract void execute(A client, TaskCompletionSource<ResultT> source) throws RemoteException;

   public static class MethodBuilder<A extends com.google.android.gms.common.api.OooO00o_2.OooO0O0_2, ResultT> {
      private RemoteConsumer executor;
      private Feature[] features;
      private boolean autoResolve = true;
      private int precedence = 0;

      MethodBuilder(Marker marker) {
      }

      static RemoteConsumer getExecutor(ApiCallMethod.MethodBuilder builder) {
         return builder.executor;
      }

      /**
       * Fails through Preconditions.checkArgument when setExecutor was never called or was given
       * null.
       */
      public ApiCallMethod<A, ResultT> build() {
         Preconditions.checkArgument(this.executor != null, "execute parameter required");
         return new RemoteCallWrapper(this, this.features, this.autoResolve, this.precedence);
      }

      public ApiCallMethod.MethodBuilder<A, ResultT> setExecutor(RemoteConsumer<A, TaskCompletionSource<ResultT>> executor) {
         this.executor = executor;
         return this;
      }

      public ApiCallMethod.MethodBuilder<A, ResultT> setAutoResolve(boolean autoResolve) {
         this.autoResolve = autoResolve;
         return this;
      }

      public ApiCallMethod.MethodBuilder<A, ResultT> setFeatures(Feature... features) {
         this.features = features;
         return this;
      }

      public ApiCallMethod.MethodBuilder<A, ResultT> setPrecedence(int precedence) {
         this.precedence = precedence;
         return this;
      }
   }
}
