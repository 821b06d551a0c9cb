package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * list of parameters to be set in SmartSDK Request
 */
public final class RequestQuery {

    /**
     * list of query
     */
    private final List<BasicNameValuePair> queries = new ArrayList<>();

    /**
     * Returns list of query
     * 
     * @return list of query
     */
    public List<BasicNameValuePair> getQueries() {
        // Returns a copy, so callers can change the returned list without altering the stored
        // queries.
        return new ArrayList<>(queries);
    }

    /**
     * Returns the value of the specified key. If not exists, returns null.
     * 
     * @param key
     *            identifier of value
     * @return Value
     */
    public String get(String key) {
        for (BasicNameValuePair query : queries) {
            // Only the first match is returned when add or putAll has stored duplicates; the name
            // comparison is case-sensitive.
            if (query.getName().equals(key)) {
                return query.getValue();
            }
        }
        return null;
    }

    /**
     * Replaces the value of the specified key.
     * 
     * @param key
     *            identifier of value
     * @param val
     *            value
     */
    public void put(String key, String val) {
        for (int i = 0; i < queries.size(); i++) {
            BasicNameValuePair query = queries.get(i);
            if (query.getName().equals(key)) {
                // Replaces only the first matching pair; later duplicates created by add stay in
                // place.
                queries.set(i, new BasicNameValuePair(key, val));
                return;
            }
        }
        queries.add(new BasicNameValuePair(key, val));
    }

    /**
     * Add the value for specified key. If the value is already set, will be
     * duplicated.
     * 
     * @param key
     *            identifier of value
     * @param val
     *            value
     */
    public void add(String key, String val) {
        queries.add(new BasicNameValuePair(key, val));
    }

    /**
     * Adds all specified values.
     * 
     * @param map Map of keys and values to add
     */
    public void putAll(Map<String, String> map) {
        // Appends without replacing, so keys already present become duplicates, unlike put.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            queries.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Deletes the value.
     * 
     * @param key
     *            identifier of value
     * @return the item to remove
     */
    public String remove(String key) {
        for (BasicNameValuePair item : queries) {
            if (item.getName().equals(key)) {
                // Only the first match is removed; returning right after removal keeps the
                // for-each loop from hitting ConcurrentModificationException.
                queries.remove(item);
                return item.getValue();
            }
        }
        return null;
    }

    /**
     * Delete all values.
     */
    public void clear() {
        queries.clear();
    }
    
}
