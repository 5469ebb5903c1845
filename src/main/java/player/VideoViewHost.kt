package player

/**
 * Implemented by the activity that hosts the stream; told once the connected video view is in its layout.
 */
interface VideoViewHost {
    fun onVideoViewAttached()
}
