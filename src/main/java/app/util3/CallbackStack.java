/*
 * Collects tasks and later calls OooO on each of them in one pass, then empties the stack.
 */
package app.util3;

import com.alipay.sdk.m.c0.e;

import java.util.Stack;

/**
 * 调用堆栈
 **/
public class CallbackStack {
    /** Task Stack */
    public Stack<e> tasks = new Stack<>();

    public void runAll() {
        if (isEmpty()) { return; }

        // Iterating a Stack walks it in insertion order, oldest first, not in pop order.
        for (e task : tasks) {
            task.OooO();
        }
        // Reached only if no task threw; an exception leaves every task still on the stack.
        tasks.clear();
    }

    public void push(e task) {
        tasks.push(task);
    }

    public boolean isEmpty() {
        return tasks.isEmpty();
    }

    public e pop() {
        return tasks.pop();
    }
}
