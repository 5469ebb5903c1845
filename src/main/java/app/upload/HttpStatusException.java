/*
 * Carries an HTTP status code so UploadTask can pause uploading on server errors.
 */
package app.upload;

public class HttpStatusException extends Exception
{
    public int statusCode;

    public HttpStatusException(int code, String msg)
    {
        this.statusCode = code;
    }
}
