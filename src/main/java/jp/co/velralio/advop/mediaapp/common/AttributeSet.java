/*
 * Contract for a set of attributes looked up by category class, whose add, remove and clear calls
 * report their outcome as a boolean.
 */
package jp.co.velralio.advop.mediaapp.common;

import java.util.Collection;
import java.util.List;

public interface AttributeSet<T> {
	boolean add(T attribute);
	boolean addAll(AttributeSet attributes);
	boolean clear();
	boolean containsValue(T attribute);
	boolean equals(AttributeSet object);
	T get(Class<?> category);
	Collection<T> getCollection();
	List<T> getList();
	int hashCode();
	boolean isEmpty();
	boolean remove(T attribute);
	boolean remove(Class<?> category);
	int size();
}
