/*
 * Keeps one process-wide, in-memory copy of the saved sign-in account and options, loaded from
 * SignInStorage when the single instance is created. clear and save change the storage first and
 * then the fields, holding the instance lock.
 */
package auth.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class GoogleSignInCache {
 private static GoogleSignInCache instance;
 private final SignInStorage storage;
 GoogleSignInAccount account;
 GoogleSignInOptions options;

   private GoogleSignInCache(Context context) {
      this.storage = SignInStorage.getInstance(context);
      this.account = this.storage.getSavedAccount();
      this.options = this.storage.getSavedOptions();
   }

   public static synchronized GoogleSignInCache getInstance(Context context) {
      // Passing the application context means the stored instance never holds the caller's own
      // context.
      return getOrCreate(context.getApplicationContext());
   }

   private static synchronized GoogleSignInCache getOrCreate(Context context) {
      if (instance != null) {
         return instance;
      } else {
         instance = new GoogleSignInCache(context);
         return instance;
      }
   }

   public final synchronized void clear() {
      this.storage.clear();
      this.account = null;
      this.options = null;
   }

   /**
    * The parameter order is options then account, the reverse of SignInStorage.saveDefaultAccount.
    */
   public final synchronized void save(GoogleSignInOptions options, GoogleSignInAccount account) {
      this.storage.saveDefaultAccount(account, options);
      this.account = account;
      this.options = options;
   }
}
