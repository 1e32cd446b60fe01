// Stands in for the host platform's MessageConsumer so the code runs here.
package kd.bos.mq;

/**
 * A plug-in that the message queue hands each message to.
 */
public interface MessageConsumer {
    void onMessage(Object body, String messageId, boolean resend, MessageAcker acker);

    String getRouteKey();
}
