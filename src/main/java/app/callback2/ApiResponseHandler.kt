package app.callback2

/**
 * Marker for handlers of API responses.
 */
public interface ApiResponseHandler
