// Stands in for the sibling app's MessageSceneType so the code runs here.
package kd.taxc.bdtaxr.common.mq.oversea;

/**
 * Topics of the draft and overseas messages.
 */
public enum MessageSceneType {
    OVERSEADRAFT, ACCRUALDRAFT, OVERSEAPAYFUND
}
