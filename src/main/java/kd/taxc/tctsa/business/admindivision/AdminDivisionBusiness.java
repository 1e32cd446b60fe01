/*
 * Builds a map from administrative-division id to the first underscore-separated segment of its
 * zh_CN full name, reading the records through AdminDivisionDao.
 */
package kd.taxc.tctsa.business.admindivision;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * description: 行政区域相关服务
 *
 */
public class AdminDivisionBusiness {
    public static final String SELECT_FIELDS_1="id,level,fullname";

    /**
     * Collectors.toMap throws on duplicate ids; an empty zh_CN name maps to "". For example,
     * "A_B_C" becomes "A", and a name without "_" is kept whole.
     */
    public static Map<Long,String> getIdAndProvinceNameMap(List<Long> idList){
        QFilter filter = new QFilter("id","in",idList);
        DynamicObject[] dataCollection = AdminDivisionDao.queryData(SELECT_FIELDS_1, new QFilter[]{filter});
        return Arrays.stream(dataCollection).collect(Collectors.toMap(k->k.getLong("id"),v->StringUtils.isEmpty(v.getLocaleString("fullname").getLocaleValue_zh_CN()) ? "" :
                v.getLocaleString("fullname").getLocaleValue_zh_CN().split("_")[0]));
    }

}
