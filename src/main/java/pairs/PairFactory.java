/*
 * Shares one instance through the nested holder, whose field is created when the holder class is
 * first initialized; the constructor builds two pairs that each hold an empty list.
 */
package pairs;

import android.util.Pair;

import java.util.LinkedList;
import java.util.List;

import app.model.Metrics;

public class PairFactory implements Metrics {
    public PairFactory() {
        Pair.<Long, List<Integer>>create(0L, new LinkedList<Integer>());
        Pair.<Long, List<Object>>create(0L, new LinkedList<>());
    }

    public static final class SingletonHolder {
        public static final PairFactory instance = new PairFactory();
    }

}
