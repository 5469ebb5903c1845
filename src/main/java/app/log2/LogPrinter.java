/*
 * Output sink for error messages, with and without a throwable, used by Logger2.
 */
package app.log2;

public interface LogPrinter
{
    void errorWithThrowable(String tag, String msg, Throwable tr);

    void error(String tag, String msg);
}
