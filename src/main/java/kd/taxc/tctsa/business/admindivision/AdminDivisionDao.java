/*
 * Loads records of the bd_admindivision entity through BusinessDataServiceHelper with a
 * caller-supplied field list and filters.
 */
package kd.taxc.tctsa.business.admindivision;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * description: 行政区域表相关操作
 *
 */
public class AdminDivisionDao {
    public static final String ENTITY_NAME="bd_admindivision";

    /**
     * Returns only the fields named in selectFields, for the records matched by all filters.
     */
    public static DynamicObject[] queryData(String selectFields, QFilter[] filters) {
        return BusinessDataServiceHelper.load(ENTITY_NAME, selectFields, filters);
    }
}
