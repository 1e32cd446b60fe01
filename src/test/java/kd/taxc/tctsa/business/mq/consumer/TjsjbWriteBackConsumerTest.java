/*
 * Feeds TjsjbWriteBackConsumer.onMessage the message files under example/messages while
 * DispatchServiceHelper.invokeBizService is statically mocked, so each service call is recorded
 * instead of made. body reads a file, deliver runs one message and returns the recorded calls, and
 * written additionally checks the ack and that exactly one call went to the expected service
 * before parsing the first row of the JSON it carried. The tests cover routing by topic, the
 * source tags and period dates set in the rows, and the ack and deny outcomes.
 */
package kd.taxc.tctsa.business.mq.consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.reset;
import static org.mockito.Mockito.verify;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import kd.bos.mq.MessageAcker;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.taxc.tctsa.common.entity.LdtsWriteBackBean;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

class TjsjbWriteBackConsumerTest {
    /**
     * One mock per test instance. written resets it because a test that calls written twice would
     * otherwise see two acks of m1 and fail verify.
     */
    private final MessageAcker acker = mock(MessageAcker.class);

    private static String body(String file) throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        return new String(Files.readAllBytes(Paths.get("example/messages", file)), StandardCharsets.UTF_8);
    }

    /** Delivers the body and gives each service call as service.method followed by its params. */
    private List<List<Object>> deliver(String body) {
        List<List<Object>> calls = new ArrayList<>();
        // The static mock lives only inside this try block, so only the calls made during this one
        // onMessage are captured.
        try (MockedStatic<DispatchServiceHelper> dispatch = mockStatic(DispatchServiceHelper.class)) {
            dispatch.when(() -> DispatchServiceHelper.invokeBizService(anyString(), anyString(), anyString(), anyString(), any()))
                    .thenAnswer(call -> {
                        Object[] args = call.getArguments();
                        // Drops the first three arguments and keeps the method name and the
                        // params. The method name is then replaced by service.method, so
                        // ("x","y","TjsjbWriteBack","executorTjsjbWriteBack", json, body) is
                        // recorded as ["TjsjbWriteBack.executorTjsjbWriteBack", json, body].
                        List<Object> serviceAndParams = new ArrayList<>(Arrays.asList(args).subList(3, args.length));
                        serviceAndParams.set(0, args[2] + "." + args[3]);
                        calls.add(serviceAndParams);
                        return null;
                    });
            new TjsjbWriteBackConsumer().onMessage(body, "m1", false, acker);
        }
        return calls;
    }

    /** The first written-back row of the only call, which must go to service.method. */
    private JsonNode written(String file, String serviceMethod) throws Exception {
        reset(acker);
        List<List<Object>> calls = deliver(body(file));
        verify(acker).ack("m1");
        assertEquals(1, calls.size());
        assertEquals(serviceMethod, calls.get(0).get(0));
        // The param after the service name is a JSON array of rows; get(0) takes its first row.
        return new ObjectMapper().readTree((String) calls.get(0).get(1)).get(0);
    }

    private static long dayStart(String date) throws Exception {
        // Parsed in the JVM's default time zone, so the expected value is that zone's midnight of
        // the date.
        return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
    }

    @Test
    void declarationIsWrittenBackWithDayStartDatesAndTheRawBody() throws Exception {
        JsonNode row = written("declare.json", "TjsjbWriteBack.executorTjsjbWriteBack");
        assertEquals(dayStart("2024-01-01"), row.get("skssqq").asLong());
        assertEquals(dayStart("2024-01-31"), row.get("skssqz").asLong());
        assertEquals(5001, row.get("sbbid").asLong());
        // Delivers the body again to look at the third recorded element, which must be the
        // unchanged message body.
        assertEquals(body("declare.json"), deliver(body("declare.json")).get(0).get(2));
    }

    @Test
    void payTopicTakesItsPeriodFromStartAndEndDate() throws Exception {
        JsonNode row = written("pay.json", "TjsjbWriteBack.executorTjsjbWriteBack");
        assertEquals(dayStart("2024-02-01"), row.get("skssqq").asLong());
        assertEquals(dayStart("2024-02-29"), row.get("skssqz").asLong());
    }

    @Test
    void taxRefundHandsOnTheParsedBean() throws Exception {
        List<List<Object>> calls = deliver(body("tax-refund.json"));
        verify(acker).ack("m1");
        assertEquals("LdtsWriteBack.executorLdtsWriteBack", calls.get(0).get(0));
        // A refund is handed on as the parsed LdtsWriteBackBean object, not as a JSON string.
        assertEquals("NEW", ((LdtsWriteBackBean) calls.get(0).get(1)).getEvent());
    }

    @Test
    void overseaDraftAndPayRefundAreTaggedFourAndOnlyTheDraftHasAType() throws Exception {
        JsonNode draft = written("oversea-draft.json", "TjsjbWriteBack.executorTjsjhwsWriteBack");
        assertEquals("4", draft.get("businessSource").asText());
        assertEquals("GST", draft.get("type").asText());
        JsonNode payRefund = written("oversea-pay-refund.json", "TjsjbWriteBack.executorTjsjhwsWriteBack");
        assertEquals("4", payRefund.get("businessSource").asText());
        // Both overseas sources carry tag "4". The pay-refund row leaves type null, which Jackson
        // writes as JSON null.
        assertTrue(payRefund.get("type").isNull());
    }

    @Test
    void accrualDraftIsTaggedTwoAndProvisionThreeWithTheProvisionEntity() throws Exception {
        JsonNode draft = written("accrual-draft.json", "TjsjbWriteBack.executorTjsjjtzjbWriteBack");
        assertEquals("2", draft.get("businessSource").asText());
        assertEquals("itp_accrual_draft", draft.get("entityName").asText());
        JsonNode provision = written("sjjt-provision.json", "TjsjbWriteBack.executorTjsjjtzjbWriteBack");
        assertEquals("3", provision.get("businessSource").asText());
        assertEquals("itp_proviston_taxes", provision.get("entityName").asText());
        assertEquals(1002, provision.get("accountorg").asLong());
    }

    @Test
    void declareEventOutsideTheListIsAckedWithNoWriteBack() throws Exception {
        // Changing the event from AUDIT to SUBMIT must stop the write-back while the message is
        // still acked.
        assertTrue(deliver(body("declare.json").replace("AUDIT", "SUBMIT")).isEmpty());
        verify(acker).ack("m1");
    }

    @Test
    void badBodyIsDeniedAndItsFailureLogged() throws Exception {
        List<LogRecord> records = new ArrayList<>();
        Logger log = Logger.getLogger(TjsjbWriteBackConsumer.class.getName());
        // The LogFactory stub logs through the java.util.logging logger named after the consumer
        // class, so this handler sees what the consumer logs.
        log.addHandler(new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        });
        assertTrue(deliver(body("bad-sbbid.json")).isEmpty());
        verify(acker).deny("m1");
        verify(acker, never()).ack("m1");
        // The number parse failure must reach the log as the thrown cause, not only as a message.
        assertTrue(records.stream().anyMatch(record -> record.getThrown() instanceof NumberFormatException));
    }
}
