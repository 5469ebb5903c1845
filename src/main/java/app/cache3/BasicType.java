/*
 * Enumerates the HPROF basic types, each with its numeric type id and its value size in bytes, and
 * gives a static lookup from id to constant.
 */
package app.cache3;

import java.util.HashMap;
import java.util.Map;

public enum BasicType {
    OBJECT(2, 0), BOOLEAN(4, 1), CHAR(5, 2), FLOAT(6, 4), DOUBLE(7, 8), BYTE(8, 1), SHORT(9, 2), INT(10, 4), LONG(11, 8);

    public static Map<Integer, BasicType> byId = new HashMap<>();
    static {
        for (BasicType tile : BasicType.values()) {
            byId.put(tile.id, tile);
        }
    }
    public int id;
    public int size;

    private BasicType(int id, int size) {
        this.id = id;
        this.size = size;
    }

    /**
     * Returns null for an id with no constant, such as 3.
     */
    public static BasicType fromId(int id) {
        return byId.get(id);
    }

    /**
     * OBJECT has size 0, so callers pass the dump's id size: OBJECT.sizeOr(8) gives 8, while
     * INT.sizeOr(8) gives its own 4.
     */
    public int sizeOr(int defaultSize) {
        if (size != 0) {
            return size;
        } else {
            return defaultSize;
        }
    }
}
