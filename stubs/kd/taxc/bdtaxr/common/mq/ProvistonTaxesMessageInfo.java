// Stands in for the sibling app's ProvistonTaxesMessageInfo so the code runs here.
package kd.taxc.bdtaxr.common.mq;

import java.math.BigDecimal;

/**
 * One provision of a message: a plain bean whose private fields Jackson fills.
 */
public class ProvistonTaxesMessageInfo {
    private Long id;
    private String billno;
    private Long taxorg;
    private Long accountorg;
    private Long taxsystem;
    private Long taxtype;
    private Long taxarea;
    private Long provistonitem;
    private String startdate;
    private String enddate;
    private Long coins;
    private BigDecimal total;
    private String accountsettype;
    private String billstatus;
    private String sourcedrafttype;

    public Long getId() {
        return id;
    }

    public String getBillno() {
        return billno;
    }

    public Long getTaxorg() {
        return taxorg;
    }

    public Long getAccountorg() {
        return accountorg;
    }

    public Long getTaxsystem() {
        return taxsystem;
    }

    public Long getTaxtype() {
        return taxtype;
    }

    public Long getTaxarea() {
        return taxarea;
    }

    public Long getProvistonitem() {
        return provistonitem;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public Long getCoins() {
        return coins;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public String getAccountsettype() {
        return accountsettype;
    }

    public String getBillstatus() {
        return billstatus;
    }

    public String getSourcedrafttype() {
        return sourcedrafttype;
    }
}
