package kd.taxc.tctsa.common.entity;

/**
 * One overseas draft or overseas pay/refund row written back to the statistics.
 */
public class TjsjhwsWriteBackBean {
    private final String billNo;
    private final Long org;
    private final Long taxationsys;
    private final Long taxType;
    private final Long taxareagroup;
    private final String skssqq;
    private final String skssqz;
    private final String businessSource;
    private final String type;
    private final Long id;
    private final String billStatus;
    private final String dataType;

    /**
     * Holds the values of one overseas row; businessSource is the source tag.
     */
    public TjsjhwsWriteBackBean(String billNo, Long org, Long taxationsys, Long taxType, Long taxareagroup, String skssqq,
                                String skssqz, String businessSource, String type, Long id, String billStatus, String dataType) {
        this.billNo = billNo;
        this.org = org;
        this.taxationsys = taxationsys;
        this.taxType = taxType;
        this.taxareagroup = taxareagroup;
        this.skssqq = skssqq;
        this.skssqz = skssqz;
        this.businessSource = businessSource;
        this.type = type;
        this.id = id;
        this.billStatus = billStatus;
        this.dataType = dataType;
    }
}
