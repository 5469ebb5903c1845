/*
 * Base class for handlers of cloud control messages. accept checks the message type first. It then
 * passes the message through a 10-second window per commandId and a Wi-Fi check, and only then
 * calls the subclass's handle. Failures go back to the server through CloudMsgHelper.upload with
 * response code 3. Per-process state comes from CloudUploadDir, looked up by processName, so
 * setProcessName must be called before accept.
 */
package app.cloud.handler2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.cloud.CloudMsgHelper;

import app.cloud.file.CloudUploadDir;

import app.cloud.message2.CloudMessage;

import app.cloud.util.ApmLogger;

import app.cloud.util.NetworkUtil;

import apm.monitor.filter.ApmUtils;

import upload.UploadInfo;

/**
 * 抽象消息处理器， 针对接收到的云控消息进行处理
 */
public abstract class AbstractMessageHandler implements MessageFilter {

    public String processName;

    /**
     * 各 commandId 最近一次处理的时间，间隔 10s.
     */
    public static ConcurrentHashMap<String, Long> lastHandledTimes = new ConcurrentHashMap<>();

    /**
     * 处理类型匹配的云控消息
     *
     * @param message 云控消息
     * @return 是否处理完成
     */
    @Override
    public synchronized boolean accept(final CloudMessage message) {
        // A type mismatch returns false before any timestamp is recorded, so it never uses up the
        // 10-second window for that commandId.
        if (!getExpectedType().equals(message.type)) {
            return false;
        }
        try {
            // checkInterval runs first and records the time even when checkWifiOnly then holds the
            // message back. A retry within 10 s is therefore refused as well.
            if (checkInterval(message) && checkWifiOnly(message)) {
                if (CloudUploadDir.getInstance(processName).task.debugEnabled) {
                    ApmLogger.log("ApmInsight", "start handle message:" + message);
                }
                return handle(message);
            }
            if (CloudUploadDir.getInstance(processName).task.debugEnabled) {
                ApmLogger.log("ApmInsight", "checkCmdInterval false: ignored for now.");
            }
            return false; // ignore this command for now.
        } catch (final Exception e) {
            // Any exception from the checks or from handle is turned into its full stack-trace
            // text and reported as the error message.
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            reportError(String.format("系统错误：%s", writer.toString()), message);
            return false;
        }
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * 云控接口
     *
     * @return 当前支持的 类型
     */
    public abstract String getExpectedType();

    /**
     * 负责处理方法，具体实现由子类完成
     *
     * @param message 云控消息
     * @return 是否处理完成
     */
    public abstract boolean handle(CloudMessage message);

    /**
     * 向服务端发送错误响应
     */
    public void reportError(final String errorMsg, final CloudMessage message) {
        // The report has no parameters. sendReportWithData builds the same report but with a
        // parameter map attached.
        final UploadInfo info = new UploadInfo(
                processName,
                0L,
                false,
                message.commandId,
                null
        );
        info.cloudMsgResponseCode = 3;
        info.errorMsg = errorMsg;
        CloudMsgHelper.upload(info);
    }

    /**
     * 带参数上报
     *
     * @param log    出错信息
     * @param params 回传的参数（文件等）
     */
    public void sendReportWithData(String log, final HashMap<String, String> params, final CloudMessage message) {
        final UploadInfo info = new UploadInfo(processName, 0L, false, message.commandId, params);
        info.cloudMsgResponseCode = 3;
        info.errorMsg = log;
        CloudMsgHelper.upload(info);
    }

    /**
     * 同一 commandId 距上次处理不到 10s 的 CMD 会直接丢掉
     *
     * @return false 表示需要忽略
     */
    public final boolean checkInterval(final CloudMessage message) {
        // The key is only the commandId, and the map is static. The window is therefore shared by
        // all handler instances and subclasses. Example: a command handled at t=0 ms comes again
        // at t=4000 and is dropped, since 4000 < 10000, and its time is left unchanged. At t=12000
        // it passes and its time becomes 12000.
        final String key = message.commandId;
        if (lastHandledTimes.containsKey(key)) {
            final long lastHandledTime = lastHandledTimes.get(key);
            if (System.currentTimeMillis() - lastHandledTime < 10 * 1000) {
                return false;
            } else {
                lastHandledTimes.put(key, System.currentTimeMillis());
            }
        } else {
            lastHandledTimes.put(key, System.currentTimeMillis());
        }
        return true;
    }

    /**
     * 当前是否非 WIFI 网络， 且产物超过一定阈值
     *
     * @return true 表示不需要忽略
     */
    public boolean checkWifiOnly(final CloudMessage message) {
        // A command is held back only when its lock flag is TRUE and the device is not on Wi-Fi.
        // It then returns false after reporting that it is waiting for Wi-Fi.
        if (CloudUploadDir.getInstance(processName).lockFlags.get(message.commandId) == Boolean.TRUE
                && !NetworkUtil.isWifi(CloudUploadDir.getInstance(processName).task.context)) {
            ApmUtils.reportCommand(processName, message.commandId, "产物超过阈值，等待WiFi环境执行", 0, null);
            return false;
        }
        return true;
    }
}
