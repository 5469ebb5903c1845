package app.http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// The body is always sent as JSON; the given media type is not used.
fun JSONObject.toRequestBody(
    mediaType: MediaType?
): RequestBody = this.toString().toRequestBody("application/json".toMediaTypeOrNull())
