// Stands in for the host platform's DispatchServiceHelper so the code runs here: the remote services are not in this project.
package kd.bos.servicehelper;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Remote service calls; here each call is printed with its params as JSON.
 */
public class DispatchServiceHelper {

    /**
     * Prints "invokeBizService cloud/app/service.method" and the params as JSON; returns null.
     */
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName, Object... params) {
        try {
            System.out.println("invokeBizService " + cloudId + "/" + appId + "/" + serviceName + "." + methodName + " "
                    + new ObjectMapper().writeValueAsString(params));
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
