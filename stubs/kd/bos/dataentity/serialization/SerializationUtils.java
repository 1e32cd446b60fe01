// Stands in for the host platform's SerializationUtils so the code runs here.
package kd.bos.dataentity.serialization;

import java.io.IOException;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON reading.
 */
public class SerializationUtils {
    private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Reads the JSON into the type, unknown properties ignored; a parse error is thrown unchecked.
     */
    public static <T> T fromJsonString(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
