/*
 * Names each thread it creates "MemoryWidget_" plus the given prefix, so every thread from one
 * factory shares that name.
 */
package memory.widget;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final String prefix;
    public NamedThreadFactory(String prefix){
        this.prefix = "MemoryWidget_" + prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r,prefix);
    }
}
