package app.privilio

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.bumptech.glide.Glide

/**
 * Utility object for image loading operations.
 * 
 * Provides simplified methods for loading images into ImageViews using either
 * Coil or Glide library. This utility handles image loading operations and
 * provides option of using Coil or Glide.
 * 
 */
object ImageLoadUtils {
    
    // ==================== Configuration ====================
    /**
     * Enable or disable debug logging.
     */
    private val debugEnabled = false
    
    // ==================== Constants ====================
    private const val TAG = "ImageLoadUtils"
    
    // ==================== Properties ====================
    /**
     * Handler for posting operations to main thread.
     * Guarantees operations execute on UI thread when called from non-UI contexts.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // ==================== Logging Methods ====================
    /**
     * Logs debug message if debug logging is enabled.
     * 
     * @param message The message to log
     */
    private fun logDebug(message: String) {
        // debugEnabled is a fixed false, so every log helper here does nothing. Callers still
        // build each message string before the check.
        if (debugEnabled) {
            Log.d(TAG, message)
        }
    }
    
    /**
     * Logs info message if debug logging is enabled.
     * 
     * @param message The message to log
     */
    private fun logInfo(message: String) {
        if (debugEnabled) {
            Log.i(TAG, message)
        }
    }
    
    /**
     * Logs warning message if debug logging is enabled.
     * 
     * @param message The message to log
     */
    private fun logWarning(message: String) {
        if (debugEnabled) {
            Log.w(TAG, message)
        }
    }
    
    /**
     * Logs error message with optional throwable if debug logging is enabled.
     * 
     * @param message The message to log
     * @param throwable Optional throwable to log
     */
    private fun logError(message: String, throwable: Throwable? = null) {
        if (debugEnabled) {
            Log.e(TAG, message, throwable)
        }
    }

    
    
    /**
     * Internal method to load images using Coil with automatic fallback to Glide if needed.
     * 
     * This method is called by loadWithCoil on the main thread
     * (posted via `Handler` when needed).
     * 
     * @param imageView The ImageView to load the image into
     * @param data The data to load (URL string, resource ID, Uri, etc.)
     * @param builder Configuration block for the image load request
     */
    private fun loadCoilImage(
        imageView: ImageView,
        data: Any?,
        builder: ImageRequest.Builder.() -> Unit
    ) {
        // Determine data type for logging
        val dataType = when (data) {
            is String -> "URL"
            is Int -> "Resource ID"
            else -> "Unknown"
        }
        
        // Only reached through loadWithCoil, so data is never null here and this runs on the main
        // thread. The "Unknown" label covers every type other than String and Int.
        logDebug("loadCoilImage: Now on main thread, loading image from $dataType: $data")
        logDebug("Context: ${imageView.context.javaClass.simpleName}")
        logDebug("ApplicationContext: ${imageView.context.applicationContext.javaClass.simpleName}")
        
        // Any exception thrown while building or enqueuing lands below and hands the same data to
        // Glide.
        try {
            // Get Coil ImageLoader (singleton)
            val imageLoader = try {
                // Using the application context keeps the loader from holding on to the view's
                // Activity.
                val applicationContext = imageView.context.applicationContext
                Coil.imageLoader(applicationContext)
            } catch (e: Exception) {
                logError("Failed to get Coil ImageLoader: ${e.message}", e)
                logInfo("Falling back to Glide for data: $data")
                // Returns after the fallback, so no Coil request is built without a loader.
                loadWithGlide(imageView, data)
                return
            }
            
            logDebug("Coil ImageLoader: ${imageLoader.javaClass.simpleName}")
            
            // Create ImageRequest using Builder pattern
            val applicationContext = imageView.context.applicationContext
            logDebug("Creating ImageRequest...")
            // The caller's builder block runs after data and target are set, so it can override
            // either of them.
            val requestBuilder = ImageRequest.Builder(applicationContext)
                .data(data)  // Set the data source (URL, resource ID, or other supported types)
                .target(imageView)  // Set the target ImageView
            
            // Apply any additional custom configuration
            requestBuilder.builder()
            
            // Add listener for debugging and fallback on errors
            requestBuilder.listener(
                ImageRequestListener(
                    startLabel = dataType,
                    startData = data,
                    cancelLabel = dataType,
                    cancelData = data,
                    errorLabel = dataType,
                    errorData = data,
                    imageView = imageView,
                    successLabel = dataType,
                    successData = data
                )
            )
            
            // The listener is set after the custom block. Coil keeps a single listener, so one set
            // inside builder is replaced here.
            val request = requestBuilder.build()
            
            // enqueue is asynchronous. Load failures after this point arrive in onError, not in
            // the catch below.
            logDebug("Enqueuing ImageRequest...")
            // Enqueue the image loading request
            imageLoader.enqueue(request)
            logDebug("ImageRequest enqueued successfully")
            
        } catch (throwable: Exception) {
            // Only exceptions thrown synchronously get here, including ones from the custom
            // builder block.
            val solution = "Falling back to Glide due to exception"
            logError("loadCoilImage exception: ${throwable.message} for data: $data", throwable)
            logInfo(solution)
            loadWithGlide(imageView, data)
        }
    }
    
    // ==================== Public Methods ====================
    /**
     * Loads an image into the specified ImageView using Coil library.
     * 
     * This method can be called from any thread.
     * It automatically ensures all operations execute on the main thread.
     * 
     * @param imageView The ImageView to load the image into
     * @param data The data to load (URL string, resource ID, Uri, etc.)
     * @param builder Optional configuration block for the image load request
     */
    fun loadWithCoil(
        imageView: ImageView,
        data: Any?,
        builder: ImageRequest.Builder.() -> Unit = {}
    ) {
        // May be called from any thread. Null data or a blank String returns without loading
        // anything, so the view keeps its current content.
        logDebug("========== loadWithCoil START ==========")
        logDebug("Current thread: ${Thread.currentThread().name}")
        logDebug("Is main thread: ${Looper.myLooper() == Looper.getMainLooper()}")
        logDebug("ImageView: ${imageView.javaClass.simpleName}")
        logDebug("Data: $data (${data?.javaClass?.simpleName})")
        
        // Validate input data
        if (data == null) {
            logWarning("loadWithCoil: data is null for ImageView: ${imageView.javaClass.simpleName}")
            logDebug("========== loadWithCoil END (data null) ==========")
            return
        }

        // Additional validation for String data
        if (data is String && data.isBlank()) {
            // Only String data is checked. Resource IDs and other types go to Coil unchecked.
            logWarning("loadWithCoil: String data is blank for ImageView: ${imageView.javaClass.simpleName}")
            logDebug("========== loadWithCoil END (data blank) ==========")
            return
        }
        
        // Execute on main thread if called from background thread
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Called inline on the main thread, so the request is enqueued before this method
            // returns.
            loadCoilImage(imageView, data, builder)
        } else {
            logDebug("Not on main thread, posting to main thread")
            // From other threads the work is posted, so the END log and the return come before
            // loading starts. The lambda holds imageView until it runs.
            mainHandler.post {
                loadCoilImage(imageView, data, builder)
            }
        }
        
        logDebug("========== loadWithCoil END ==========")
    }
    
    /**
     * Listener for image request lifecycle events.
     * Handles start, cancel, error, and success events with fallback mechanism.
     */
    class ImageRequestListener(
        private val startLabel: String,
        private val startData: Any?,
        private val cancelLabel: String,
        private val cancelData: Any?,
        private val errorLabel: String,
        private val errorData: Any?,
        private val imageView: ImageView,
        private val successLabel: String,
        private val successData: Any?
    ) : ImageRequest.Listener {
        
        /**
         * loadCoilImage passes identical label and data values for every event. Only errorData and
         * imageView affect behaviour; the rest is used for logging.
         */
        override fun onStart(request: ImageRequest) {
            logDebug("✅ Image load STARTED: $startLabel - $startData")
        }
        
        /**
         * A cancelled load does not fall back to Glide.
         */
        override fun onCancel(request: ImageRequest) {
            logWarning("⚠️ Image load CANCELLED: $cancelLabel - $cancelData")
        }
        
        override fun onError(request: ImageRequest, result: ErrorResult) {
            logError("❌ Image load ERROR: $errorLabel - $errorData")
            logError("Error message: ${result.throwable.message}")
            logError("Error type: ${result.throwable.javaClass.simpleName}")
            logError("Error stack trace:")
            // Prints whatever debugEnabled is set to, so Coil errors always reach standard error.
            result.throwable.printStackTrace()
            
            // Automatically fall back to Glide when Coil fails
            logInfo("Falling back to Glide due to Coil error")
            // Every Coil error triggers a second attempt through Glide with the same data, so a
            // source that neither library can load is tried twice.
            loadWithGlide(imageView, errorData)
        }
        
        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            logDebug("✅✅✅ Image load SUCCESS: $successLabel - $successData")
        }
    }
    
    /**
     * Fallback method to load images using Glide library.
     * 
     * This method is called when Coil fails to load an image.
     * It provides a basic Glide implementation as a fallback mechanism.
     * 
     * @param imageView The ImageView to load the image into
     * @param data The data to load (URL string, resource ID, Uri, etc.)
     */
    fun loadWithGlide(imageView: ImageView, data: Any?) {
        // Public, so it can be used directly. It is also the fallback for every Coil failure
        // above.
        val dataType = data?.javaClass?.simpleName
        logDebug("loadWithGlide called with data: $data ($dataType)")
        
        // Unlike loadWithCoil, this does not reject a blank String; it is passed on to Glide.
        if (data == null) {
            logWarning("loadWithGlide: data is null")
            return
        }

        try {
            // With an application context the Glide request follows the application lifecycle, not
            // an Activity's or Fragment's.
            val context = imageView.context.applicationContext
            logDebug("loadWithGlide: Using context: ${context.javaClass.simpleName}")

            // into() must run on the main thread. The callers in this file are on it, but direct
            // callers are not moved there.
            Glide.with(context)
                .load(data)
                .into(imageView)

            logDebug("loadWithGlide: Request sent successfully")
        } catch (e: Exception) {
            // Errors are swallowed, and with logging off nothing is reported.
            logError("loadWithGlide error: ${e.message}", e)
        }
    }
}
