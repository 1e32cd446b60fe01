package kd.taxc.tctsa.common.helper;

import kd.bos.orm.query.QFilter;

/**
 * The levy-type condition of the income figures.
 */
public class LevytypeHelper {
    /**
     * The withholding levy type, which the income figures leave out.
     */
    public static final String WITHHOLDING = "2";

    /**
     * @return the condition that the levy type is not withholding; rows with no levy type count
     */
    public static QFilter getLevytype() {
        return new QFilter("levytype", "!=", WITHHOLDING);
    }
}
