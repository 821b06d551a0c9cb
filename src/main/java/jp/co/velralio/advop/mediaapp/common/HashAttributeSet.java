/*
 * Holds attributes in a HashMap keyed by each attribute's runtime class, so the set keeps at most
 * one per class and adding another of that class replaces it. The boolean results report whether a
 * matching entry was displaced.
 */
package jp.co.velralio.advop.mediaapp.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashAttributeSet<T extends Attribute> implements AttributeSet<T> {
	Map<Class<?>, T> mAttributes;

	public HashAttributeSet() {
		mAttributes = new HashMap<Class<?>, T>();
	}

	public HashAttributeSet(T attribute) {
		this();
		add(attribute);
	}

	public HashAttributeSet(T[] attributes) {
		this();
		for(T attribute:attributes) {
			add(attribute);
		}
	}

	public HashAttributeSet(AttributeSet attributes) {
		this();
		addAll(attributes);
	}

	public boolean add(T attribute) {
		if(attribute == null) {
			return false;
		}
		// Returns true only when an equal attribute was replaced; a first entry for its class
		// gives attribute.equals(null), which is false under the equals contract.
		T attr = mAttributes.put(attribute.getClass(), attribute);
		return attribute.equals(attr);
	}

	public boolean addAll(AttributeSet attributes) {
		boolean ret = true;
		// Unchecked cast of the given set's list; the result is true only if every put replaced
		// that same instance.
		for(T attribute:(List<T>)attributes.getList()) {
			T attr = mAttributes.put(attribute.getClass(), attribute);
			if(attr != attribute) {
				ret = false;
			}
		}
		return ret;
	}

	public boolean clear() {
		mAttributes.clear();
		return true;
	}

	public boolean containsValue(final T attribute) {
		return mAttributes.containsValue(attribute);
	}

	public boolean equals(AttributeSet object) {
		return object instanceof HashAttributeSet && mAttributes.equals(((HashAttributeSet<?>)object).mAttributes);
	}

	public T get(Class<?> category) {
		return mAttributes.get(category);
	}

	public boolean isEmpty() {
		return mAttributes.isEmpty();
	}

	public boolean remove(T attribute) {
		// Looks the entry up by getCategory(), while add keys by getClass(), so it is found only
		// when the two match.
		T attr = mAttributes.remove(attribute.getCategory());
		return attribute == attr;
	}

	public boolean remove(Class<?> category) {
		T attr = mAttributes.remove(category);
		return attr != null;
	}

	public int size() {
		return mAttributes.size();
	}

	public List<T> getList(){
		return new ArrayList<T>(getCollection());
	}

	public Collection<T> getCollection(){
		// Live view of the map's values; getList copies it.
		return mAttributes.values();
	}
}
