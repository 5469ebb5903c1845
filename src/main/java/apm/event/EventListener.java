/*
 * Callback interface for components that receive dispatched events.
 */
package apm.event;

/**
 * 事件监听器
 */
public interface EventListener {
    public void onEvent(ApmEvent event);
}
