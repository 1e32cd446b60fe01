// Stands in for the sibling app's ProvistonTaxesMessage so the code runs here.
package kd.taxc.bdtaxr.common.mq;

import java.util.List;

/**
 * A provision message: a plain bean whose private fields Jackson fills.
 */
public class ProvistonTaxesMessage {
    private String topic;
    private List<ProvistonTaxesMessageInfo> messageInfos;

    public String getTopic() {
        return topic;
    }

    public List<ProvistonTaxesMessageInfo> getMessageInfos() {
        return messageInfos;
    }
}
