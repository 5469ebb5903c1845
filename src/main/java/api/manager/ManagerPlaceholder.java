/*
 * An empty final class in the api.manager package with no members.
 */
package api.manager;

public final class ManagerPlaceholder {

}
