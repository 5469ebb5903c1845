/*
 * Static list of ExecutionContext objects shared process-wide, created empty when the class loads.
 */
package app.process;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 执行上下文的全局注册表。
 */
public class ProcessRegistry {
    public static List<ExecutionContext> processes;
    static {
        new HashMap<>();
        processes = new LinkedList<>();

    }



}
