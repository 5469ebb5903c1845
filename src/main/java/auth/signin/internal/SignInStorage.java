/*
 * Keeps sign-in state in the private preferences file "com.google.android.gms.signin" through one
 * shared instance. The key "defaultGoogleSignInAccount" holds an account id, and the account and
 * options JSON are stored under keys built from that id. Reads follow the id to the JSON and
 * return null when either is missing or unparseable. Every single read or write takes the instance
 * lock.
 */
package auth.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import play.services.api.Preconditions;

import org.json.JSONException;

// Storage for authentication state
public class SignInStorage {
	/**
	 * Guards creation of the shared instance. It is separate from the per-instance lock that
	 * guards preference access.
	 */
	private static final Lock instanceLock = new ReentrantLock();
 private static SignInStorage instance;
   private final Lock lock = new ReentrantLock();
 private final SharedPreferences prefs;

   SignInStorage(Context context) {
      this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
   }

   private static final String buildKey(String prefix, String suffix) {
      // For example, prefix "googleSignInAccount" and id "abc" give "googleSignInAccount:abc".
      return prefix + ":" + suffix;
   }

   public static SignInStorage getInstance(Context context) {
      Preconditions.checkNotNull(context);
      Lock lock = instanceLock;
      lock.lock();

      SignInStorage storage;
      try {
         if (instance == null) {
            // The instance is built with the application context. The first caller's context is
            // used, and later contexts are ignored.
            instance = new SignInStorage(context.getApplicationContext());
         }

         storage = instance;
      } catch (Throwable e) {
         // This early unlock runs only when creation throws; the normal path unlocks below.
         instanceLock.unlock();
         throw e;
      }

      lock.unlock();
      return storage;
   }

   public void clear() {
      Lock lock = this.lock;
      lock.lock();

      try {
         // Removes every key in the file, including the refresh token, not only the account
         // entries.
         this.prefs.edit().clear().apply();
      } finally {
         lock.unlock();
      }
   }

   public GoogleSignInAccount getSavedAccount() {
      String accountKey = this.getString("defaultGoogleSignInAccount");
      GoogleSignInAccount account = null;
      // A null id and an empty id both mean there is no default account.
      if (!TextUtils.isEmpty(accountKey)) {
         String json = this.getString(buildKey("googleSignInAccount", accountKey));
         if (json != null) {
            // Unreadable stored data counts as no saved account
            try {
               account = GoogleSignInAccount.Oooooo(json);
            } catch (JSONException e) {
               account = null;
            }
         }
      }

      return account;
   }

   public GoogleSignInOptions getSavedOptions() {
      String accountKey = this.getString("defaultGoogleSignInAccount");
      GoogleSignInOptions options = null;
      if (!TextUtils.isEmpty(accountKey)) {
         String json = this.getString(buildKey("googleSignInOptions", accountKey));
         if (json != null) {
            // Unreadable stored data counts as no saved options
            try {
               options = GoogleSignInOptions.OooooO0(json);
            } catch (JSONException e) {
               options = null;
            }
         }
      }

      return options;
   }

   public void saveDefaultAccount(GoogleSignInAccount account, GoogleSignInOptions options) {
      Preconditions.checkNotNull(account);
      Preconditions.checkNotNull(options);
      // The default id is written first, then the two JSON entries keyed by that same id. Each put
      // is applied separately.
      this.putString("defaultGoogleSignInAccount", account.OoooooO());
      Preconditions.checkNotNull(account);
      Preconditions.checkNotNull(options);
      String accountKey = account.OoooooO();
      this.putString(buildKey("googleSignInAccount", accountKey), account.Ooooooo());
      this.putString(buildKey("googleSignInOptions", accountKey), options.Ooooooo());
   }

   public String getRefreshToken() {
      // Returns null when no refresh token is stored.
      return this.getString("refreshToken");
   }

   protected final String getString(String key) {
	      Lock lock = this.lock;
	      lock.lock();

	      String value;
	      try {
	         // A missing key yields null.
	         value = this.prefs.getString(key, null);
	      } finally {
	         lock.unlock();
	      }

	      return value;
	   }

	   protected final void putString(String key, String value) {
	      Lock lock = this.lock;
	      lock.lock();

	      try {
	         // apply updates the in-memory preferences at once and writes to disk asynchronously.
	         this.prefs.edit().putString(key, value).apply();
	      } finally {
	         lock.unlock();
	      }
	   }
}
