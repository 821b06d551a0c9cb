package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.velralio.advop.mediaapp.common.ssdk.json.DecodedException;
import jp.co.velralio.advop.mediaapp.common.ssdk.json.JsonUtils;

/**
 * Decodes JSON text into the Map/List that the bodies read (see JsonUtils for the value types).
 * Text that is not JSON of the asked kind, empty text included, gives null.
 */
public final class GenericJsonDecoder {

    private GenericJsonDecoder() {
    }

    /**
     * Decodes a JSON object. Keys whose value is null are left out, at every depth.
     * 
     * @param json
     *            JSON text
     * @return map, or null if the text is not a JSON object
     */
    public static Map<String, Object> decodeToMap(String json) {
        return decodeToMap(json, false);
    }

    /**
     * Decodes a JSON object.
     * 
     * @param json
     *            JSON text
     * @param keepNull
     *            true = keys whose value is null stay in the maps, with null
     * @return map, or null if the text is not a JSON object
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> decodeToMap(String json, boolean keepNull) {
        Map<String, Object> map = decode(json, Map.class);
        if (map != null && !keepNull) {
            removeNull(map);
        }
        return map;
    }

    /**
     * Decodes a JSON array of objects. Keys whose value is null are left out, at every depth.
     * 
     * @param json
     *            JSON text
     * @return list, or null if the text is not a JSON array
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> decodeToList(String json) {
        List<Map<String, Object>> list = decode(json, List.class);
        if (list != null) {
            removeNull(list);
        }
        return list;
    }

    private static <T> T decode(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return JsonUtils.getDecoder().decode(json, cls);
        } catch (DecodedException e) {
            return null;
        }
    }

    private static void removeNull(Object value) {
        if (value instanceof Map) {
            Iterator<?> values = ((Map<?, ?>) value).values().iterator();
            while (values.hasNext()) {
                Object child = values.next();
                if (child == null) {
                    values.remove();
                } else {
                    removeNull(child);
                }
            }
        } else if (value instanceof List) {
            for (Object child : (List<?>) value) {
                removeNull(child);
            }
        }
    }
}
