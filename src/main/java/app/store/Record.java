/*
 * Describes an item with a key and a mutable timestamp; DatabaseManager groups listeners of this
 * type by key.
 */
package app.store;

public interface Record {
    String getKey();

    long getTimestamp();

    void setTimestamp(long timestamp);
}
