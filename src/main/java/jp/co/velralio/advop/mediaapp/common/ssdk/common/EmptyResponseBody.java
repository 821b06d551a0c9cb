package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import java.util.Map;

/**
 * Empty response class
 */
public class EmptyResponseBody extends Element implements ResponseBody {

    /**
     * Constructor
     * 
     * @param originalData
     *            response data
     */
    public EmptyResponseBody(Map<String, Object> originalData) {
        // The class adds no accessors of its own, so callers read nothing beyond the base element.
        super(originalData);
    }

}
