/*
 * A package-private step that ServiceManager.getService tries after any registered factory.
 */
package services;

class ReflectiveFactory {

    // 不做反射创建，始终返回 null
    static <T> T createInstance(Class<T> cls) {
        return null;
    }
}
