package jp.co.velralio.advop.mediaapp.common.ssdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.CreateLogRequestBody;
import jp.co.velralio.advop.mediaapp.common.ssdk.rws.service.scanner.StoringInfo;

/**
 * The JSON rules the REST clients, bodies and event receivers rest on.
 */
public class GenericJsonDecoderTest {

    @SuppressWarnings("unchecked")
    @Test
    public void decodeToMap_typesNullsAndFailures() {
        Map<String, Object> map = GenericJsonDecoder.decodeToMap(
                "{\"event\":\"config_change_from_remote\",\"data\":{\"count\":3,\"ratio\":1.5,"
                        + "\"big\":10000000000,\"on\":true,\"none\":null},\"list\":[\"a\",{\"x\":null}]}");
        Map<String, Object> data = (Map<String, Object>) map.get("data");
        // Integers in the int range are Integer; other numbers BigDecimal (ConfigChangeEventReceiver).
        assertEquals(Integer.valueOf(3), data.get("count"));
        assertEquals(new BigDecimal("1.5"), data.get("ratio"));
        assertEquals(new BigDecimal("10000000000"), data.get("big"));
        assertEquals(Boolean.TRUE, data.get("on"));
        // Null values are left out at every depth (Scanner.createJob logs every value), unless kept.
        assertFalse(data.containsKey("none"));
        assertFalse(((Map<String, Object>) ((List<Object>) map.get("list")).get(1)).containsKey("x"));
        Map<String, Object> kept = GenericJsonDecoder.decodeToMap("{\"none\":null}", true);
        assertTrue(kept.containsKey("none"));
        assertNull(kept.get("none"));

        // What is not a JSON object gives null (the receivers and empty bodies rely on it).
        assertNull(GenericJsonDecoder.decodeToMap(""));
        assertNull(GenericJsonDecoder.decodeToMap("not json"));
        assertNull(GenericJsonDecoder.decodeToMap("[{\"jobId\":\"1\"}]"));
        assertNull(GenericJsonDecoder.decodeToList("{\"errors\":[]}"));

        List<Map<String, Object>> list = GenericJsonDecoder.decodeToList(
                "[{\"jobId\":\"1\",\"jobStatus\":\"processing\"},{\"jobId\":\"2\"}]");
        assertEquals(2, list.size());
        assertEquals("processing", list.get(0).get("jobStatus"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void requestBody_encodesWhatItsSettersWrote() {
        CreateLogRequestBody body = new CreateLogRequestBody();
        CreateLogRequestBody.LogInfo logInfo = body.getLogInfo();
        logInfo.setLogType("store");
        StoringInfo info = new StoringInfo();
        info.setJobStatus("processing");
        info.setStorageType("media");
        info.getStorePage().setColorPage(12);
        logInfo.getStoringInfoArray().add(info);
        // The array holds a copy: a later change to the element is not sent.
        info.setJobStatus("completed");

        Map<String, Object> sent = GenericJsonDecoder.decodeToMap(body.toEntityString());

        Map<String, Object> sentLog = (Map<String, Object>) sent.get("logInfo");
        assertEquals("store", sentLog.get("type"));
        List<Map<String, Object>> storing = (List<Map<String, Object>>) sentLog.get("storingInfo");
        assertEquals(1, storing.size());
        assertEquals("processing", storing.get(0).get("jobStatus"));
        assertEquals("media", storing.get(0).get("storageType"));
        assertEquals(12, ((Map<String, Object>) storing.get(0).get("storePage")).get("colorPage"));
    }
}
