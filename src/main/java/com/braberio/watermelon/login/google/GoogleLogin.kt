/*
 * Runs Google sign-in through Android Credential Manager on one shared instance bound to the
 * current activity, and hands the caller an ID token or a user-facing message. signIn guards
 * against overlapping attempts, checks the OS version and Play Services, then asks for a Google ID
 * credential from accounts already authorized for the app. If none exists, it falls back to the
 * full Sign in with Google chooser with a fresh nonce. Coroutines run on the main dispatcher and
 * only the credential calls switch to IO. Results reach the callbacks that signIn stores, and
 * signInInProgress is cleared on the success and failure paths. updateActivity must have bound a
 * live activity and created the CredentialManager before sign-in or sign-out can work.
 */
package com.braberio.watermelon.login.google

import android.app.Activity
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * The private constructor leaves getInstance as the only way to obtain an instance, so every
 * caller shares the same activity reference, manager and callbacks.
 */
class GoogleLogin private constructor() {
    
    /**
     * Launching on Main means the handlers and the onSuccess/onError callbacks run on the main
     * thread, while getCredential and clearCredentialState are moved to IO with withContext.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Stays null until updateActivity creates it, and is set back to null if creation fails, so
     * requireCredentialManager throws in both cases.
     */
    private var credentialManager: CredentialManager? = null
    /**
     * Replaced by each accepted signIn call and read later by handleSignInResult and
     * handleSignInError, so a reply is delivered to the most recent caller's callbacks.
     */
    private var onSuccess: ((String) -> Unit)? = null
    private var onError: ((String) -> Unit)? = null
    
    /**
     * Set by signIn and cleared by whichever path ends the attempt; while it is true, further
     * signIn calls are rejected through their own onError.
     */
    @Volatile
    private var signInInProgress = false
    
    // 存储当前 Activity 引用和创建时间
    @Volatile
    private var activity: AppCompatActivity? = null
    /**
     * Zero until the first manager is created; it only feeds the age warning in
     * requireCredentialManager and never triggers re-creation.
     */
    private var credentialManagerCreatedAt: Long = 0
    
    companion object {
        @Volatile
        private var instance: GoogleLogin? = null
        
        /** Set once a Google sign-in reached the app's login, so sign-out also clears the credential state. */
        private var signedIn = false

        /**
         * Only records the flag. Nothing in this class reads it apart from isInitialized.
         */
        fun setSignedIn(value: Boolean) {
            signedIn = value
        }

        /**
         * Reports the signedIn flag, not whether an instance or CredentialManager exists.
         */
        fun isInitialized() = signedIn
        
        val TAG = "GoogleLogin"
        
        /**
         * 获取 GoogleLogin 单例实例
         * @param activity AppCompatActivity 实例，用于 Google 登录
         * @return GoogleLogin 单例实例
         */
        fun getInstance(activity: AppCompatActivity): GoogleLogin {
            // The activity is bound only when the instance is first created; later calls ignore
            // their argument, so callers with a new activity must call updateActivity themselves.
            return instance ?: synchronized(this) {
                instance ?: GoogleLogin().also {
                    it.updateActivity(activity)
                    instance = it
                }
            }
        }
    }
    
    /**
     * Builds a 32-character string by drawing each character independently from the 62-character
     * pool of letters and digits; trySignInWithAnyAccount passes it to setNonce.
     */
    private fun generateNonce(): String {
        val charPool = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..32)
            .map { charPool.random() }
            .joinToString("")
    }
    
    /**
     * Returns true only when every check passes; each failing branch calls onError once and
     * returns false, and signIn then clears signInInProgress.
     */
    private fun checkGooglePlayServices(onError: (String) -> Unit): Boolean {
        // 检查 Android 版本（某些设备可能不支持）
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Any API level below 28 is rejected before Play Services is queried; for example, API
            // 26 fails here.
            AppLog.tag(TAG).warn("设备 Android 版本过低: ${Build.VERSION.SDK_INT}, 推荐 API 28+")
            onError("Google 登录需要 Android 9.0 或更高版本")
            return false
        }
        
        // 检查 Activity 是否有效
        val currentActivity = try {
            // requireActivity throws for a missing, finishing or destroyed activity, and that is
            // turned into an error message here instead of propagating.
            requireActivity()
        } catch (e: Exception) {
            AppLog.tag(TAG).error("Activity 未初始化: ${e.message}")
            onError("Google 登录初始化失败")
            return false
        }
        
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(currentActivity)
        if (resultCode != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            when (resultCode) {
                com.google.android.gms.common.ConnectionResult.SERVICE_MISSING,
                com.google.android.gms.common.ConnectionResult.SERVICE_DISABLED,
                com.google.android.gms.common.ConnectionResult.SERVICE_INVALID -> {
                    AppLog.tag(TAG).error("Google Play Services 不可用: $resultCode")
                    onError("此设备不支持 Google 登录")
                }
                // In this branch onError runs before the update dialog is offered; the dialog is
                // shown only when Play Services reports the error as user-resolvable.
                com.google.android.gms.common.ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                    AppLog.tag(TAG).warn("Google Play Services 需要更新")
                    onError("请更新 Google Play Services 后重试")
                    if (googleApiAvailability.isUserResolvableError(resultCode)) {
                        try {
                            // A failure to show the dialog is only logged, because onError has
                            // already been called for this case.
                            googleApiAvailability.getErrorDialog(currentActivity, resultCode, 9000)?.show()
                        } catch (e: Exception) {
                            AppLog.tag(TAG).error("显示更新对话框失败: ${e.message}")
                        }
                    }
                }
                else -> {
                    // Any other non-SUCCESS code lands here; the resolvable-error dialog is
                    // attempted first and onError is called afterwards either way.
                    AppLog.tag(TAG).error("Google Play Services 状态异常: $resultCode")
                    if (googleApiAvailability.isUserResolvableError(resultCode)) {
                        try {
                            googleApiAvailability.getErrorDialog(currentActivity, resultCode, 9000)?.show()
                        } catch (e: Exception) {
                            AppLog.tag(TAG).error("显示错误对话框失败: ${e.message}")
                        }
                    }
                    onError("Google Play Services 不可用，请检查设备设置")
                }
            }
            return false
        }
        AppLog.tag(TAG).info("Google Play Services 可用")
        return true
    }
    
    /**
     * 安全获取 Activity，确保 Activity 不为 null 且未被销毁
     */
    private fun requireActivity(): AppCompatActivity {
        // Throws IllegalStateException instead of returning null; every caller shown catches it
        // and converts it into an error callback or a failed coroutine step.
        val currentActivity = activity ?: throw IllegalStateException("Activity 未初始化，请先调用 getInstance(activity)")
        if (currentActivity.isFinishing || isActivityDestroyed(currentActivity)) {
            throw IllegalStateException("Activity 已销毁，无法进行 Google 登录")
        }
        return currentActivity
    }
    
    /**
     * 安全获取 CredentialManager，确保 CredentialManager 不为 null 且未过期
     */
    private fun requireCredentialManager(): CredentialManager {
        // Age is advisory only. A manager created 301 seconds ago exceeds 5 * 60 * 1000 = 300000
        // ms, so the warning is logged, but the same manager is still returned.
        val manager = credentialManager ?: throw IllegalStateException("CredentialManager 未初始化，请先调用 getInstance(activity)")
        
        // 检查 CredentialManager 创建时间，如果超过 5 分钟，建议重新初始化
        val currentTime = System.currentTimeMillis()
        if (currentTime - credentialManagerCreatedAt > 5 * 60 * 1000) {
            AppLog.tag(TAG).warn("CredentialManager 可能已过期，建议重新初始化")
        }
        
        return manager
    }
    
    /**
     * Accepts only a CustomCredential whose type is the Google ID token type with a non-empty
     * token. Every branch clears signInInProgress before calling a callback, so a callback can
     * start a new signIn straight away.
     */
    private fun handleSignInResult(result: GetCredentialResponse) {
        try {
            val credential = result.credential
            if (credential is CustomCredential) {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // createFrom parses the credential's Bundle and throws
                        // GoogleIdTokenParsingException when it cannot; that is caught just below
                        // and reported as a parse error.
                        val googleIdToken = GoogleIdTokenCredential.createFrom(credential.data)
                        val idToken = googleIdToken.idToken
                        if (idToken.isNotEmpty()) {
                            // Only the first 10 characters of the token are logged.
                            AppLog.tag(TAG).info("Google 登录成功，ID Token: ${idToken.take(10)}...")
                            signInInProgress = false
                            onSuccess?.invoke(idToken)
                        } else {
                            AppLog.tag(TAG).error("Google 登录失败：ID Token 为空")
                            signInInProgress = false
                            onError?.invoke("Google 登录失败：ID Token 为空")
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        AppLog.tag(TAG).error("Google ID Token 解析失败: ${e.message}")
                        signInInProgress = false
                        onError?.invoke("Google 登录失败：Token 解析错误")
                    }
                } else {
                    AppLog.tag(TAG).error("意外的凭据类型: ${credential.type}")
                    signInInProgress = false
                    onError?.invoke("Google 登录失败：意外的凭据类型")
                }
            } else {
                AppLog.tag(TAG).error("意外的凭据类型")
                signInInProgress = false
                onError?.invoke("Google faild：意外的凭据类型")
            }
        } catch (e: Exception) {
            AppLog.tag(TAG).error("Google 登录处理异常: ${e.message}")
            signInInProgress = false
            onError?.invoke("Google faild: ${e.message}")
        }
    }
    
    /**
     * Clears the flag first, then maps the exception to one message for the stored onError. The
     * when branches are checked in order and the first match wins.
     */
    private fun handleSignInError(e: GetCredentialException) {
        signInInProgress = false
        when (e) {
            is NoCredentialException -> {
                AppLog.tag(TAG).error("Google 登录：未找到凭据")
                onError?.invoke("Google 登录失败：未找到凭据，请确保设备已登录 Google 账号")
            }
            else -> {
                // 记录详细的异常信息用于调试
                AppLog.tag(TAG).error("Google 登录异常类型: ${e.javaClass.simpleName}")
                AppLog.tag(TAG).error("Google 登录异常消息: ${e.message}")
                AppLog.tag(TAG).error("Google 登录错误类型: ${e.type}")
                AppLog.tag(TAG).error("Google 登录错误消息: ${e.errorMessage}")
                
                // 根据错误类型提供更友好的错误消息
                val errorMsg = when {
                    // errorMessage substrings are tested before the type and message cancel
                    // checks. For example, errorMessage "network timeout" with a canceled type
                    // still yields the network message.
                    e.errorMessage?.contains("28444") == true -> {
                        "Google 配置错误 [28444]。请检查：\n" +
                        "1. Google Cloud Console 中是否启用了 \"Google Identity Toolkit API\"\n" +
                        "2. OAuth 同意屏幕是否已配置\n" +
                        "3. 如果应用处于测试模式，当前 Google 账号是否在测试用户列表中\n" +
                        "4. 配置修改后是否已等待 5-10 分钟生效"
                    }
                    e.errorMessage?.contains("Developer console") == true -> {
                        "Google Cloud Console 配置错误，请检查 OAuth 2.0 客户端配置"
                    }
                    e.errorMessage?.contains("network", ignoreCase = true) == true -> {
                        "网络连接失败，请检查网络后重试"
                    }
                    e.errorMessage?.contains("timeout", ignoreCase = true) == true -> {
                        "网络连接失败，请检查网络后重试"
                    }
                    // The match ignores case, so any errorMessage containing "api" in any casing
                    // maps to the service-unavailable message unless an earlier branch matched.
                    e.errorMessage?.contains("API", ignoreCase = true) == true -> {
                        "Google 服务暂时不可用，请稍后重试"
                    }
                    // Reached only when none of the errorMessage checks above matched. If
                    // errorMessage is null and type contains "canceled" in any casing, the result
                    // is "登录已取消".
                    e.type?.contains("CANCELED", ignoreCase = true) == true -> {
                        "登录已取消"
                    }
                    e.message?.contains("cancel", ignoreCase = true) == true -> {
                        "登录已取消"
                    }
                    e.errorMessage?.contains("not supported", ignoreCase = true) == true -> {
                        "此设备不支持 Google 登录"
                    }
                    else -> {
                        // 使用具体的错误消息
                        when {
                            // Fallback order is errorMessage, then message, then a generic text,
                            // so the user still sees the most specific text available.
                            e.errorMessage != null -> "Google 登录失败: ${e.errorMessage}"
                            e.message != null -> "Google 登录失败: ${e.message}"
                            else -> "Google 登录失败，请稍后重试"
                        }
                    }
                }
                onError?.invoke(errorMsg)
            }
        }
    }
    
    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1); below that the activity is treated as
     * alive and only isFinishing is checked by callers.
     */
    private fun isActivityDestroyed(activity: Activity): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            activity.isDestroyed
        } else {
            false
        }
    }
    
    /**
     * 尝试使用任何可用账号登录/注册（显示账号选择器）
     */
    private fun trySignInWithAnyAccount(onError: (String) -> Unit) {
        // The activity is resolved once, before launching, and that same reference is used for the
        // credential request even if the activity changes later.
        val currentActivity = try {
            requireActivity()
        } catch (e: Exception) {
            AppLog.tag(TAG).error("Activity 不可用，无法继续 Google 登录: ${e.message}")
            signInInProgress = false
            onError("Google 登录初始化失败")
            return
        }
        
        AppLog.tag(TAG).info("Google 提示用户使用任何可用账号进行注册/登录")
        AppLog.tag(TAG).info("Web Client ID: YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
        AppLog.tag(TAG).info("Package Name: ${currentActivity.packageName}")
        AppLog.tag(TAG).info("Android 版本: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
        
        scope.launch {
            try {
                // 生成nonce，用于防止重放攻击
                val nonce = generateNonce()
                AppLog.tag(TAG).info("生成 nonce: ${nonce.take(10)}...")
                
                // A GetSignInWithGoogleOption is used rather than GetGoogleIdOption, so the
                // request is not filtered to previously authorized accounts, and the nonce is
                // attached to it.
                val signInWithGoogleOption = GetSignInWithGoogleOption.Builder(
                    serverClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
                )
                    .setNonce(nonce)
                    .build()
                
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(signInWithGoogleOption)
                    .build()
                
                AppLog.tag(TAG).info("开始请求所有可用账号凭据...")
                
                // getCredential suspends while the platform shows its UI against the activity; the
                // manager lookup runs inside this block, so a missing manager throws here and
                // falls to the generic catch.
                val result = withContext(Dispatchers.IO) {
                    val manager = requireCredentialManager()
                    manager.getCredential(currentActivity, request)
                }
                
                AppLog.tag(TAG).info("所有账号凭据请求成功，开始处理结果...")
                // handleSignInResult 中已经设置了 signInInProgress = false
                handleSignInResult(result)
            } catch (e: NoCredentialException) {
                AppLog.tag(TAG).error("NoCredentialException: 即使显示所有账号也没有凭据")
                AppLog.tag(TAG).error("可能原因：")
                AppLog.tag(TAG).error("1. 设备未登录 Google 账号")
                AppLog.tag(TAG).error("2. Google Play Services 配置问题")
                AppLog.tag(TAG).error("3. OAuth 客户端配置错误")
                AppLog.tag(TAG).error("4. SHA-1 证书指纹不匹配")
                signInInProgress = false
                onError("Google 登录失败：未找到可用账号\n\n请检查：\n1. 设备是否已登录 Google 账号（设置 > 账号）\n2. Google Play Services 是否已更新到最新版本\n3. 应用的 SHA-1 证书指纹是否已在 Google Cloud Console 中配置\n\n如果问题持续，请尝试：\n- 在设备设置中添加 Google 账号\n- 更新 Google Play Services\n- 重启设备后重试")
            } catch (e: GetCredentialException) {
                // 记录详细的错误信息
                AppLog.tag(TAG).error("GetCredentialException: ${e.javaClass.simpleName}")
                AppLog.tag(TAG).error("Error type: ${e.type}")
                AppLog.tag(TAG).error("Error message: ${e.errorMessage}")
                AppLog.tag(TAG).error("Cause: ${e.cause?.message}")
                AppLog.tag(TAG).error("Stack trace: ${e.stackTraceToString()}")
                
                // handleSignInError 中已经设置了 signInInProgress = false
                handleSignInError(e)
            } catch (e: Exception) {
                AppLog.tag(TAG).error("Google 登录异常: ${e.javaClass.simpleName}")
                AppLog.tag(TAG).error("Exception message: ${e.message}")
                AppLog.tag(TAG).error("Cause: ${e.cause?.message}")
                AppLog.tag(TAG).error("Stack trace: ${e.stackTraceToString()}")
                
                signInInProgress = false
                onError("Google 登录失败: ${e.message}")
            }
        }
    }
    
    /**
     * First attempt: only accounts already authorized for this app, with auto-select off so the
     * user still confirms. No nonce is set on this request, unlike the fallback.
     */
    private fun trySignInWithAuthorizedAccounts(onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        AppLog.tag(TAG).info("尝试使用已授权账号登录")
        AppLog.tag(TAG).info("Android 版本: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")
        AppLog.tag(TAG).info("设备型号: ${Build.MANUFACTURER} ${Build.MODEL}")
        
        scope.launch {
            try {
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(true)
                    .setAutoSelectEnabled(false)
                    .setServerClientId("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                    .build()
                
                val request = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()
                
                AppLog.tag(TAG).info("开始请求已授权账号凭据...")
                
                val result = withContext(Dispatchers.IO) {
                    val manager = requireCredentialManager()
                    // Unlike the fallback, the activity is resolved inside the IO block; if it has
                    // been destroyed, the IllegalStateException reaches the generic catch below.
                    val currentActivity = requireActivity()
                    manager.getCredential(currentActivity, request)
                }
                
                AppLog.tag(TAG).info("已授权账号凭据请求成功")
                // handleSignInResult 中已经设置了 signInInProgress = false
                handleSignInResult(result)
            } catch (e: NoCredentialException) {
                AppLog.tag(TAG).info("未找到已授权账号，提示用户注册")
                // No authorized account is not reported as an error; control moves to the chooser
                // of all accounts and signInInProgress is left set for that attempt.
                trySignInWithAnyAccount(onError)
            } catch (e: GetCredentialException) {
                AppLog.tag(TAG).error("GetCredentialException in authorized: ${e.javaClass.simpleName}")
                AppLog.tag(TAG).error("Error type: ${e.type}")
                AppLog.tag(TAG).error("Error message: ${e.errorMessage}")
                AppLog.tag(TAG).error("Stack trace: ${e.stackTraceToString()}")
                
                handleSignInError(e)
            } catch (e: Exception) {
                AppLog.tag(TAG).error("Google 登录异常: ${e.javaClass.simpleName}")
                AppLog.tag(TAG).error("Exception message: ${e.message}")
                AppLog.tag(TAG).error("Stack trace: ${e.stackTraceToString()}")
                
                signInInProgress = false
                onError("Google 登录失败: ${e.message}")
            }
        }
    }
    
    /**
     * 更新 Activity 引用并重新初始化 CredentialManager
     */
    fun updateActivity(activity: AppCompatActivity) {
        // Locks on the instance, the same monitor the destroy observer uses, so a rebind and a
        // clear cannot interleave.
        synchronized(this) {
            // 检查 Activity 是否已销毁
            if (activity.isFinishing || isActivityDestroyed(activity)) {
                AppLog.tag(TAG).warn("尝试更新已销毁的 Activity，忽略")
                return
            }
            
            // Uses != (equals), so passing the already-bound activity skips both the observer
            // registration and the CredentialManager re-creation.
            if (this.activity != activity) {
                AppLog.tag(TAG).info("更新 Activity: ${activity.javaClass.simpleName}")
                this.activity = activity
                // The observer clears the reference when that activity is destroyed, so
                // requireActivity fails instead of using a dead activity.
                activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        synchronized(this@GoogleLogin) {
                            // Identity check: destroying an older activity does not clear a newer
                            // one bound after it.
                            if (this@GoogleLogin.activity === activity) {
                                this@GoogleLogin.activity = null
                            }
                        }
                    }
                })
                
                // 重新创建 CredentialManager
                try {
                    // Built from the application context so the manager does not hold the
                    // activity; the activity is supplied per request instead.
                    credentialManager = CredentialManager.create(activity.applicationContext)
                    credentialManagerCreatedAt = System.currentTimeMillis()
                    AppLog.tag(TAG).info("CredentialManager 创建成功")
                } catch (e: Exception) {
                    AppLog.tag(TAG).error("创建 CredentialManager 失败: ${e.message}")
                    credentialManager = null
                }
            } else {
                AppLog.tag(TAG).debug("Activity 未变化，跳过更新")
            }
        }
    }
    
    /**
     * 退出登录
     * @param onSuccess 成功回调
     * @param onError 失败回调
     */
    fun signOut(onSuccess: (() -> Unit)?, onError: ((String) -> Unit)?) {
        // Clears the Credential Manager state on IO. It leaves signInInProgress and the signedIn
        // flag untouched, and a missing manager surfaces as onError.
        scope.launch {
            try {
                val clearCredentialStateRequest = ClearCredentialStateRequest()
                withContext(Dispatchers.IO) {
                    requireCredentialManager().clearCredentialState(clearCredentialStateRequest)
                }
                AppLog.tag(TAG).info("Google 登出成功")
                onSuccess?.invoke()
            } catch (e: Exception) {
                AppLog.tag(TAG).error("Google 登出失败: ${e.message}")
                onError?.invoke("Google 登出失败: ${e.message ?: "未知错误"}")
            }
        }
    }
    
    /**
     * Entry point for sign-in. A rejected duplicate call does not replace the stored callbacks, so
     * the running attempt still reports to its original caller.
     */
    fun signIn(
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // 检查是否正在登录中
        if (signInInProgress) {
            AppLog.tag(TAG).warn("正在登录中，忽略重复请求")
            onError("正在登录中，请稍候...")
            return
        }
        
        // The callbacks are stored before the checks run, because the later asynchronous handlers
        // read this.onSuccess and this.onError rather than parameters.
        signInInProgress = true
        this.onSuccess = onSuccess
        this.onError = onError
        
        // checkGooglePlayServices has already called onError on failure, so this branch only
        // resets the flag.
        if (!checkGooglePlayServices(onError)) {
            signInInProgress = false
            return
        }
        
        // 已经登录过的用户：只显示已授权账号，避免显示不必要的账号选择器
        // 新用户：会提示选择账号
        // 如果已授权账号不可用，会自动降级到显示所有账号（trySignInWithAuthorizedAccounts 的 catch 块）
        trySignInWithAuthorizedAccounts(onSuccess, onError)
    }
}
