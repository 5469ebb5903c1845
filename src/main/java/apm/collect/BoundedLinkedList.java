/*
 * Pairs an initially empty LinkedList with a capacity fixed at construction.
 */
package apm.collect;

import java.util.LinkedList;

public class BoundedLinkedList<T> {
    public LinkedList<T> items;
    public int capacity;

    public BoundedLinkedList(int size) {
        this.items = new LinkedList<>();
        this.capacity = size;
    }
}
