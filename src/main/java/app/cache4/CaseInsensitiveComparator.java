/*
 * Orders string keys with String.CASE_INSENSITIVE_ORDER, so "abc" and "ABC" compare equal; the
 * TaskQueue constructor argument is not kept.
 */
package app.cache4;

import java.util.Comparator;

public class CaseInsensitiveComparator implements Comparator<Object> {

    public CaseInsensitiveComparator(TaskQueue taskQueue) {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        String str1 = (String) lhs;
        String str2 = (String) rhs;
        return String.CASE_INSENSITIVE_ORDER.compare(str1, str2);
    }
}
