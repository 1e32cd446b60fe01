/*
 * Immutable carrier for one accrual row. It has no getters, so its field names are the JSON keys
 * that JsonUtil writes, because that mapper reads fields of any visibility.
 */
package kd.taxc.tctsa.common.entity;

import java.math.BigDecimal;

/**
 * One accrual draft or provision row written back to the statistics.
 */
public class TjsjjtzjbWriteBackBean {
    private final String billno;
    private final Long taxorg;
    /**
     * Only set for a provision in the tests: the provision row carries 1002 here.
     */
    private final Long accountorg;
    private final Long taxsystem;
    private final Long taxtype;
    private final Long taxarea;
    private final Long provistonitem;
    /**
     * The period bounds are kept as strings, so they are written to JSON as given, unlike the Date
     * fields of TsjsbWriteBackBean, which are written as epoch milliseconds.
     */
    private final String startdate;
    private final String enddate;
    private final Long coins;
    /**
     * A BigDecimal, so Jackson writes it as a JSON number with its scale intact.
     */
    private final BigDecimal total;
    private final String accountsettype;
    /**
     * The consumer tests expect "2" for an accrual draft and "3" for a provision.
     */
    private final String businessSource;
    private final String type;
    private final Long id;
    private final String billstatus;
    private final String sourcedrafttype;
    /**
     * Tells the two sources apart for the service: itp_accrual_draft for a draft,
     * itp_proviston_taxes for a provision.
     */
    private final String entityName;

    /**
     * Holds the values of one accrual row; businessSource is the source tag.
     */
    public TjsjjtzjbWriteBackBean(String billno, Long taxorg, Long accountorg, Long taxsystem, Long taxtype, Long taxarea,
                                  Long provistonitem, String startdate, String enddate, Long coins, BigDecimal total,
                                  String accountsettype, String businessSource, String type, Long id, String billstatus,
                                  String sourcedrafttype, String entityName) {
        // Each argument is stored unchanged with no checks, so a null argument becomes a JSON null
        // in the written row.
        this.billno = billno;
        this.taxorg = taxorg;
        this.accountorg = accountorg;
        this.taxsystem = taxsystem;
        this.taxtype = taxtype;
        this.taxarea = taxarea;
        this.provistonitem = provistonitem;
        this.startdate = startdate;
        this.enddate = enddate;
        this.coins = coins;
        this.total = total;
        this.accountsettype = accountsettype;
        this.businessSource = businessSource;
        this.type = type;
        this.id = id;
        this.billstatus = billstatus;
        this.sourcedrafttype = sourcedrafttype;
        this.entityName = entityName;
    }
}
