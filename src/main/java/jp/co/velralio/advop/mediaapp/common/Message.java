/*
 * Holds a message id together with a map from info ids to lists of string values. The map is
 * filled from a single id/value pair, or from each entry of a scan-job status or error response
 * additional-info collection. Every constructor creates the map, and getAdditionalInfo returns
 * that same instance, so changes made by callers and by putAdditionalInfo land in one shared map.
 */
package jp.co.velralio.advop.mediaapp.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.velralio.advop.mediaapp.common.ssdk.common.ErrorResponseBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.GetScanJobStatusResponseBody;

public class Message {

    private HashMap<String, List<String>> mInfoMap;
    private String mMessageId;

    public Message(String msgId, String id, String value) {
        mInfoMap = new HashMap<String, List<String>>();
        mMessageId = msgId;
        List<String> list = new ArrayList<String>();
        list.add(value);
        mInfoMap.put(id, list);
    }

    /**
     * A null additionalInfo leaves the map empty, and when two entries share an id the later one
     * replaces the earlier.
     */
    public Message(String msgId, GetScanJobStatusResponseBody.AdditionalInfo additionalInfo) {
        mInfoMap = new HashMap<String, List<String>>();
        mMessageId = msgId;
        if (null != additionalInfo) {
            for (GetScanJobStatusResponseBody.InfoData data : additionalInfo) {
                mInfoMap.put(data.getId(), data.getValue());
            }
        }
    }

    /**
     * Works like the scan-job constructor but reads error response entries, and the message id
     * comes second here.
     */
    public Message(ErrorResponseBody.ErrorResponseAdditionalInfo additionalInfo, String msgId) {
        mInfoMap = new HashMap<String, List<String>>();
        mMessageId = msgId;
        if (null != additionalInfo) {
            for (ErrorResponseBody.ErrorResponseInfoData data : additionalInfo) {
                mInfoMap.put(data.getId(), data.getValue());
            }
        }
    }

    public String getMessageId() {
        return mMessageId;
    }

    public HashMap<String, List<String>> getAdditionalInfo() {
        return mInfoMap;
    }

    /**
     * Replaces any list already stored under key.
     */
    public void putAdditionalInfo(String key, List<String> value) {
        mInfoMap.put(key, value);
    }

}
