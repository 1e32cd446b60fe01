// Stands in for the sibling app's DeclareMQMessage so the code runs here.
package kd.taxc.bdtaxr.common.mq;

import java.util.List;

/**
 * A declaration or payment message: a plain bean whose private fields Jackson fills.
 */
public class DeclareMQMessage {
    private String topic;
    private String event;
    private List<DeclareMQMessageData> data;

    public String getTopic() {
        return topic;
    }

    public String getEvent() {
        return event;
    }

    public List<DeclareMQMessageData> getData() {
        return data;
    }
}
