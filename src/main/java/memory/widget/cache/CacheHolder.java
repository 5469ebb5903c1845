/*
 * Keeps one shared CacheHolder reference in a volatile static field.
 */
package memory.widget.cache;

public class CacheHolder {
    public static volatile CacheHolder instance;

}
