// Stands in for the sibling app's DeclareMQEvent so the code runs here.
package kd.taxc.bdtaxr.common.mq;

/**
 * Events of a declaration message.
 */
public enum DeclareMQEvent {
    SAVE, AUDIT, UNAUDIT, IMPORT
}
