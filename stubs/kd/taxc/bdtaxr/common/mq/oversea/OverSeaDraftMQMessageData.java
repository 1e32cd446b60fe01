// Stands in for the sibling app's OverSeaDraftMQMessageData so the code runs here.
package kd.taxc.bdtaxr.common.mq.oversea;

/**
 * One draft of a message: the fields of a pay/refund row and these, a plain bean whose private fields Jackson fills.
 */
public class OverSeaDraftMQMessageData extends OverSeaPayRefundMQMessageData {
    private Long currency;
    private String entityName;
    private String type;

    public Long getCurrency() {
        return currency;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getType() {
        return type;
    }
}
