package kd.taxc.tctsa.business.tjsjb;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * Every method reads the entity tctb_tjsjb. The filter list is passed on as an array, so an empty
 * list adds no conditions.
 */
public class TjsjbDao {

    /**
     * 获取统计数据列表
     *
     * @param filters 过滤条件
     * @param selectFields 查询字段
     * @return
     */
    public static DynamicObject[] loadTjsjbData(final List<QFilter> filters, final String selectFields) {
        // load returns full entity objects carrying the requested fields, unlike the flat rows
        // from query.
        return BusinessDataServiceHelper.load("tctb_tjsjb", selectFields, filters.toArray(new QFilter[filters.size()]));
    }

    /**
     * 获取统计数据
     *
     * @param filters 过滤条件
     * @param selectFields 查询字段
     * @return
     */
    public static DynamicObject loadSingleTjsjbData(final List<QFilter> filters, final String selectFields) {
        return BusinessDataServiceHelper.loadSingle("tctb_tjsjb", selectFields, filters.toArray(new QFilter[filters.size()]));
    }

    /**
     * 获取统计数据列表
     *
     * @param filters 过滤条件
     * @param selectFields  查询字段
     * @return
     */
    public static DynamicObjectCollection queryTjsjbData(final List<QFilter> filters, final String selectFields) {
        // query returns flat rows, not entity objects. An entry field in selectFields yields one
        // row per entry.
        return QueryServiceHelper.query("tctb_tjsjb", selectFields, filters.toArray(new QFilter[filters.size()]));
    }

    /**
     * 获取统计数据列表
     *
     * @param filters 过滤条件
     * @param selectFields 查询字段
     * @param orderStr 排序
     * @return
     */
    public static DynamicObjectCollection queryTjsjbDataWithOrder(final List<QFilter> filters, final String selectFields, final String orderStr) {
        // orderStr is passed through unchanged as the sort clause.
        return QueryServiceHelper.query("tctb_tjsjb", selectFields, filters.toArray(new QFilter[filters.size()]), orderStr);
    }

}
