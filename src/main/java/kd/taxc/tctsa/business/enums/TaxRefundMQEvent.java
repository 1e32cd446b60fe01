package kd.taxc.tctsa.business.enums;

/**
 * Events of a tax refund message that are written back to the statistics.
 */
public enum TaxRefundMQEvent {
    NEW, UPDATE, DELETE
}
