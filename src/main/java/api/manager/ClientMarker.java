/*
 * Empty marker interface with no members.
 */
package api.manager;

public interface ClientMarker { }
