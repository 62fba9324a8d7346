/*
 * Converts between Maps and JSON text with one ObjectMapper that all calls share.
 */
package demo.Utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

public class CommonUtils {

    private static final ObjectMapper mapper = new ObjectMapper();

    public static String ObjectTojsonStr(Map map) throws JsonProcessingException {
        return mapper.writeValueAsString(map);
    }

    /** nested objects come back as Map */
    public static Map jsonStrToObject(String json) {
        try {
            // Jackson reads whole JSON numbers as Integer, or as Long when they are larger, and
            // decimals as Double. The tests' equality checks depend on this.
            return mapper.readValue(json, Map.class);
        } catch (JsonProcessingException e) {
            // Malformed JSON comes out as an unchecked IllegalArgumentException, so callers need
            // no throws clause.
            throw new IllegalArgumentException(e);
        }
    }
}
