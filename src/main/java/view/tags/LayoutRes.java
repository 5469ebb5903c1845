/*
 * Holds two public static, non-final int values named as view tag identifiers.
 */
package view.tags;

public final class LayoutRes {

    public static int is_pooling_container_tag = 2131296736;

    public static int pooling_container_listener_holder_tag = 2131297052;
}
