// Stands in for the sibling app's OverSeaDraftMQMessage so the code runs here.
package kd.taxc.bdtaxr.common.mq.oversea;

import java.util.List;

/**
 * An overseas or accrual draft message: a plain bean whose private fields Jackson fills.
 */
public class OverSeaDraftMQMessage {
    private String topic;
    private List<OverSeaDraftMQMessageData> overSeaDraftMQMessageData;

    public String getTopic() {
        return topic;
    }

    public List<OverSeaDraftMQMessageData> getOverSeaDraftMQMessageData() {
        return overSeaDraftMQMessageData;
    }
}
