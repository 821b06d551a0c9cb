package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Base of the JSON array classes: each JSON object of the array is read through the element that
 * createElement makes of it. A null entry of the array reads as null.
 * 
 * @param <T>
 *            element class
 */
public abstract class ArrayElement<T> implements Iterable<T> {

    /**
     * JSON array (live: adding to it adds to the body)
     */
    protected final List<Map<String, Object>> list;

    /**
     * Constructor
     * 
     * @param list
     *            decoded JSON array
     */
    public ArrayElement(List<Map<String, Object>> list) {
        this.list = list;
    }

    /**
     * Makes the element of one JSON object of the array.
     * 
     * @param values
     *            JSON object
     * @return element
     */
    protected abstract T createElement(Map<String, Object> values);

    /**
     * Returns the element at the index.
     * 
     * @param index
     *            index
     * @return element, or null for a null entry
     */
    public T get(int index) {
        Map<String, Object> values = list.get(index);
        return (values == null) ? null : createElement(values);
    }

    /**
     * Returns the number of elements.
     * 
     * @return number of elements
     */
    public int size() {
        return list.size();
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            private int index = 0;

            @Override
            public boolean hasNext() {
                return index < size();
            }

            @Override
            public T next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(index++);
            }
        };
    }
}
