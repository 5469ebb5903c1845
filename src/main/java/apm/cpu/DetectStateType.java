package apm.cpu;

/**
 * CPU 检测状态机的状态枚举。
 */
public enum DetectStateType {
    /** 进程级检测 */
    PROCESS_DETECT,
    /** 进程级二次检测 */
    PROCESS_DOUBLE_DETECT,
    /** 线程级检测 */
    THREAD_DETECT,
    /** 冷却 */
    COOL_DOWN,
    /** 空闲 */
    IDLE,
}
