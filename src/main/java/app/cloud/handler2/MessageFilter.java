/*
 * Contract for components that try one cloud message and report whether it was handled.
 */
package app.cloud.handler2;

import app.cloud.message2.CloudMessage;

/**
 * 指定 Cloud 的消息如何处理
 */
public interface MessageFilter {
    boolean accept(CloudMessage message);
}
