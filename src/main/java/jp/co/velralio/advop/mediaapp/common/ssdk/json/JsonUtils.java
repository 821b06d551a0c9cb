/*
 * Converts between JSON text and plain Java collections through org.json. Encoding walks a
 * Map/Collection tree recursively into a JSONStringer. Decoding parses one value with JSONTokener,
 * rebuilds it with toJava into LinkedHashMap, ArrayList and BigDecimal values, and then checks it
 * against the requested class. The encoder and decoder are shared instances without fields: each
 * call builds its own stringer or tokener, so calls share no state. Library errors come back as
 * EncodedException or DecodedException with the same message.
 */
package jp.co.velralio.advop.mediaapp.common.ssdk.json;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

/**
 * JSONエンコーダー/デコーダーの取得.<br>
 * JSON objects are Map&lt;String, Object&gt;, arrays List, strings String, booleans Boolean, null
 * null. Decoded numbers are Integer when they are integers in the int range, else BigDecimal.
 */
public final class JsonUtils {

    /**
     * エンコーダー
     */
    private static final Encoder ENCODER = new Encoder() {
        @Override
        public String encode(Object x) throws EncodedException {
            // A JSONException from the stringer becomes EncodedException here, while an
            // EncodedException thrown by write for an unsupported type passes through unchanged.
            try {
                JSONStringer stringer = new JSONStringer();
                write(stringer, x);
                return stringer.toString();
            } catch (JSONException e) {
                throw new EncodedException(e.getMessage(), e);
            }
        }
    };

    /**
     * デコーダー
     */
    private static final Decoder DECODER = new Decoder() {
        @Override
        public <T> T decode(String json, Class<? extends T> cls) throws DecodedException {
            Object value;
            try {
                value = toJava(new JSONTokener(json).nextValue());
            } catch (JSONException e) {
                throw new DecodedException(e.getMessage(), e);
            }
            // A JSON null decodes to null, which fails isInstance, so decoding "null" as Map
            // throws here; likewise decode("[1]", Map.class) throws with "not a Map: [1]".
            if (!cls.isInstance(value)) {
                throw new DecodedException("not a " + cls.getSimpleName() + ": " + json, null);
            }
            return cls.cast(value);
        }
    };

    private JsonUtils() {
    }

    /**
     * JSONエンコーダーを返します。
     * 
     * @return エンコーダー
     */
    public static Encoder getEncoder() {
        return ENCODER;
    }

    /**
     * JSONデコーダーを返します。
     * 
     * @return デコーダー
     */
    public static Decoder getDecoder() {
        return DECODER;
    }

    private static void write(JSONStringer stringer, Object x) throws JSONException, EncodedException {
        if (x instanceof Map) {
            stringer.object();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) x).entrySet()) {
                // Keys are written in the map's iteration order; String.valueOf turns a null key
                // into "null".
                stringer.key(String.valueOf(entry.getKey()));
                write(stringer, entry.getValue());
            }
            stringer.endObject();
        } else if (x instanceof Collection) {
            stringer.array();
            for (Object value : (Collection<?>) x) {
                write(stringer, value);
            }
            stringer.endArray();
        } else if (x == null) {
            stringer.value(JSONObject.NULL);
        } else if (x instanceof String || x instanceof Number || x instanceof Boolean) {
            stringer.value(x);
        } else {
            throw new EncodedException("cannot encode " + x.getClass().getName(), null);
        }
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        } else if (value == JSONObject.NULL) {
            return null;
        } else if (value instanceof Integer) {
            return value;
        } else if (value instanceof Long) {
            // A Long becomes an exact BigDecimal, so no value is narrowed to int.
            return BigDecimal.valueOf((Long) value);
        } else if (value instanceof Number) {
            // Going through toString keeps the decimal text: a Double 0.1 becomes BigDecimal 0.1,
            // not the long binary expansion that new BigDecimal(0.1) would hold.
            return new BigDecimal(value.toString());
        }
        return value;
    }
}
