// Stands in for the sibling app's OverSeaPayRefundMQMessageData so the code runs here.
package kd.taxc.bdtaxr.common.mq.oversea;

/**
 * One overseas pay or refund of a message: a plain bean whose private fields Jackson fills.
 */
public class OverSeaPayRefundMQMessageData {
    private Long id;
    private String billNo;
    private Long org;
    private Long taxationsys;
    private Long taxType;
    private Long taxareagroup;
    private String skssqq;
    private String skssqz;
    private String billStatus;
    private String dataType;

    public Long getId() {
        return id;
    }

    public String getBillNo() {
        return billNo;
    }

    public Long getOrg() {
        return org;
    }

    public Long getTaxationsys() {
        return taxationsys;
    }

    public Long getTaxType() {
        return taxType;
    }

    public Long getTaxareagroup() {
        return taxareagroup;
    }

    public String getSkssqq() {
        return skssqq;
    }

    public String getSkssqz() {
        return skssqz;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getDataType() {
        return dataType;
    }
}
