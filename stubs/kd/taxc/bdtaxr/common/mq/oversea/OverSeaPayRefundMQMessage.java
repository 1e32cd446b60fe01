// Stands in for the sibling app's OverSeaPayRefundMQMessage so the code runs here.
package kd.taxc.bdtaxr.common.mq.oversea;

import java.util.List;

/**
 * An overseas pay/refund message: a plain bean whose private fields Jackson fills.
 */
public class OverSeaPayRefundMQMessage {
    private String topic;
    private List<OverSeaPayRefundMQMessageData> overSeaPayRefundMQMessageData;

    public String getTopic() {
        return topic;
    }

    public List<OverSeaPayRefundMQMessageData> getOverSeaPayRefundMQMessageData() {
        return overSeaPayRefundMQMessageData;
    }
}
