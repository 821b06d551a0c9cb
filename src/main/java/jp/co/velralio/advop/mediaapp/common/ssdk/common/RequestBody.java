package jp.co.velralio.advop.mediaapp.common.ssdk.common;

/**
 * Common interface of SmartSDK request body
 */
public interface RequestBody {

    /**
     * Returns body data in the format of request body by a character string.
     * 
     * @return body data
     */
    public String toEntityString();

    /**
     * Returns the Content-Type
     *
     * @return Content-Type
     */
    public String getContentType();
    
}
