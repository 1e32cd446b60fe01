// Stands in for the host platform's MessageAcker so the code runs here.
package kd.bos.mq;

/**
 * Tells the message queue how a message ended.
 */
public interface MessageAcker {
    void ack(String messageId);

    void deny(String messageId);

    void discard(String messageId);
}
