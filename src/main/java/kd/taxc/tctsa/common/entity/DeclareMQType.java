package kd.taxc.tctsa.common.entity;

/**
 * Topics of the declaration MQ messages.
 */
public enum DeclareMQType {
    DECLARE, PAY, TAX_REFUND
}
