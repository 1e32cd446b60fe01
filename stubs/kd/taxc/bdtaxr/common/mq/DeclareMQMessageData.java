// Stands in for the sibling app's DeclareMQMessageData so the code runs here.
package kd.taxc.bdtaxr.common.mq;

import java.math.BigDecimal;

/**
 * One declaration or payment row of a message: a plain bean whose private fields Jackson fills.
 */
public class DeclareMQMessageData {
    private String skssqq;
    private String skssqz;
    private String startDate;
    private String endDate;
    private String businessSource;
    private String declareType;
    private Long org;
    private Long taxType;
    private String sbbid;
    private String billStatus;
    private String dataType;
    private String billNo;
    private BigDecimal sjje;
    private String paydate;
    private String serialno;
    private String entityName;

    public String getSkssqq() {
        return skssqq;
    }

    public String getSkssqz() {
        return skssqz;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBusinessSource() {
        return businessSource;
    }

    public String getDeclareType() {
        return declareType;
    }

    public Long getOrg() {
        return org;
    }

    public Long getTaxType() {
        return taxType;
    }

    public String getSbbid() {
        return sbbid;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getDataType() {
        return dataType;
    }

    public String getBillNo() {
        return billNo;
    }

    public BigDecimal getSjje() {
        return sjje;
    }

    public String getPaydate() {
        return paydate;
    }

    public String getSerialno() {
        return serialno;
    }

    public String getEntityName() {
        return entityName;
    }
}
