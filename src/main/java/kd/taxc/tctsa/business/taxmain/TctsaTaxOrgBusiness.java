/*
 * Maps keys of the form "orgId_taxationsysId" to the taxpayer type held on the first entry row of
 * each organization's tax record. getTaxpayerMap groups dataset rows by taxation system and calls
 * getTaxOrgTaxpayer once per system, merging the results. getTaxOrgTaxpayerChina fixes the system
 * id at 1. getKey builds the same key shape from a record's org and taxationsys fields, so callers
 * can look values up in these maps.
 */
package kd.taxc.tctsa.business.taxmain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

import org.apache.commons.collections4.CollectionUtils;

/**
 * <h1>BD获取组织纳税信息</h1>
 *
 *
 */
public class TctsaTaxOrgBusiness {

    /**
     * 获取境内纳税人等信息
     *
     * @param orgIds  组织id集合
     * @return  <组织id_bd_taxationsys,纳税人类型>
     */
    public static Map<String,String> getTaxOrgTaxpayerChina(List<Long> orgIds) {
        return getTaxOrgTaxpayer(orgIds, 1L);
    }

    /**
     * <b>查询纳税人等信息</b>
     *
     * @param orgIds
     * @param taxationsysId
     * @return  <组织id_bd_taxationsys,纳税人类型>
     */
    public static Map<String,String> getTaxOrgTaxpayer(List<Long> orgIds, Long taxationsysId) {
        List<DynamicObject> taxResult = TctsaTaxOrgDao.queryTaxcOrgByIds(orgIds, taxationsysId);
        Map<String, String> returnMap = new HashMap<String, String>();
        if(CollectionUtils.isNotEmpty(taxResult)) {
            for(DynamicObject datum : taxResult) {
                DynamicObjectCollection entryentity = datum.getDynamicObjectCollection("entryentity");
                if(CollectionUtils.isNotEmpty(entryentity)){
                    // Only the first entry row is read, and organizations with no entry rows get
                    // no key. For example, org 100 under system 1 becomes "100_1".
                    returnMap.put(datum.getString("id") + "_" + taxationsysId, entryentity.get(0).getString("entry_taxpayer"));
                }
            }
        }
        return returnMap;
    }

    public static String getKey(DynamicObject obj) {
        return obj.getString("org") + "_" + obj.getString("taxationsys");
    }

    /**
     * <b>获取组织 + 税制 维度下的纳税人类型</>
     *
     * @param dataSet
     * @param orgtitle
     * @param taxationsystitle
     * @return <组织id_bd_taxationsys,纳税人类型>
     */
    public static Map<String,String> getTaxpayerMap(DataSet dataSet, String orgtitle, String taxationsystitle){
        Map<Long,List<Long>> map = new HashMap<>();
        for (Row row : dataSet){
            long org = row.getLong(orgtitle);
            Long taxsystem = row.getLong(taxationsystitle);
            // Grouping by system means one service query per system. Rows (10,1), (11,1) and
            // (12,2) give {1:[10,11], 2:[12]} and so two queries. A repeated org in the dataset is
            // added to its list again.
            if(map.containsKey(taxsystem)) {
                List<Long> list = map.get(taxsystem);
                list.add(org);
                map.put(taxsystem, list);
            }else{
                List<Long> list = new ArrayList<>();
                list.add(org);
                map.put(taxsystem, list);
            }
        }
        Map<String, String> taxpayerMap = new HashMap<>();
        for (Map.Entry<Long, List<Long>> mapentry : map.entrySet()) {
            // Each key carries its system id, so maps merged from different systems cannot
            // overwrite one another.
            taxpayerMap.putAll(getTaxOrgTaxpayer(mapentry.getValue(), mapentry.getKey()));
        }
        return taxpayerMap;
    }

}
