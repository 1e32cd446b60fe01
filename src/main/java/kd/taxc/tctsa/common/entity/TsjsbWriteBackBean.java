/*
 * Immutable carrier for one declaration or payment row, serialized by JsonUtil from its private
 * fields, so renaming a field renames its JSON key.
 */
package kd.taxc.tctsa.common.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One declaration or payment row written back to the statistics table.
 */
public class TsjsbWriteBackBean {
    /**
     * Jackson writes a Date as epoch milliseconds by default, which is why the consumer tests
     * compare skssqq and skssqz with a local midnight as a long.
     */
    private final Date skssqq;
    private final Date skssqz;
    private final String businessSource;
    private final String declareType;
    private final Long org;
    private final Long taxType;
    /**
     * A Long, so a text id must be parsed into a number first. In the tests, bad-sbbid.json ends
     * in a NumberFormatException and a denied message.
     */
    private final Long sbbid;
    private final String billStatus;
    private final String dataType;
    private final String billNo;
    private final BigDecimal sjje;
    private final String paydate;
    private final String serialno;
    private final String entityName;

    /**
     * Holds the values of one declaration row; the period dates are already moved to the day's start.
     */
    public TsjsbWriteBackBean(Date skssqq, Date skssqz, String businessSource, String declareType, Long org, Long taxType,
                              Long sbbid, String billStatus, String dataType, String billNo, BigDecimal sjje,
                              String paydate, String serialno, String entityName) {
        // Stores the values as given; a null stays null in the JSON.
        this.skssqq = skssqq;
        this.skssqz = skssqz;
        this.businessSource = businessSource;
        this.declareType = declareType;
        this.org = org;
        this.taxType = taxType;
        this.sbbid = sbbid;
        this.billStatus = billStatus;
        this.dataType = dataType;
        this.billNo = billNo;
        this.sjje = sjje;
        this.paydate = paydate;
        this.serialno = serialno;
        this.entityName = entityName;
    }
}
