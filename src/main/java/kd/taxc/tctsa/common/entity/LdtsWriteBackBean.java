package kd.taxc.tctsa.common.entity;

/**
 * A tax refund message, parsed from the MQ body and handed to the refund write-back.
 */
public class LdtsWriteBackBean {
    private String event;
    private String topic;

    /**
     * @return the event of the refund, one of TaxRefundMQEvent's names
     */
    public String getEvent() {
        return event;
    }

    /**
     * @return the message topic, TAX_REFUND for a refund
     */
    public String getTopic() {
        return topic;
    }
}
