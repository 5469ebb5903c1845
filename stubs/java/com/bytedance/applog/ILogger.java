// Stand-in for RangersAppLog's ILogger (com.bytedance.applog): where the SDK's own log lines go.
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
