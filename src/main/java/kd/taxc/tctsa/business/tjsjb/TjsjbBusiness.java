/*
 * Reads the "tctb_tjsjb" statistics entity through TjsjbDao. Each named query pairs a fixed
 * select-field string with filters that are either passed in or built here from organization,
 * period, tax type and LevytypeHelper's levy-type condition. The statistics query folds rows that
 * repeat per entry line back into one row per header, with the entry amounts summed. The last four
 * methods pass straight through to the DAO.
 */
package kd.taxc.tctsa.business.tjsjb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;
import kd.taxc.tctsa.common.helper.LevytypeHelper;

import org.apache.commons.collections.CollectionUtils;

/**
 * <b>统计数据表</b>
 *
 *
 */
public class TjsjbBusiness {
    /**
     * 税费明细基本字段查询
     */
    private static final String TAXES_AND_FEES_DETAILS_SELECT_FIELDS = "id,type,org,org.name orgname,org.masterid orgmasterid,skssqq,skssqz,declarestatus,taxtype,taxtype.name taxtypename," +
            "apanage,yssr,bqybtse,fsl,datatype,ynse,jmse,sbbid,formno,levytype,taxationsys";

    /**
     * 查询税费比例、入库税费进度等相关信息
     */
    private static final String TAXES_AND_FEES_STATISTICS_SELECT_FIELDS = "id,org,org.name orgname,taxtype,bqybtse,sjsj,taxoffice.name as taxofficename,entryentity.djtsjsj,entryentity.djtjkdate";

    /**
     * 分税种收入（前五）
     */
    private static final String TAXES_INCOME_DISTRIBUTION_TOP_FIVE = "id,type,declarestatus,bqybtse,org,jmse";

    /**
     *纳税贡献分析--分税种
     */
    private static final String TAX_ANALYSIS_SELECT_FIELDS = "id,org,skssqq,skssqz,taxtype,bqybtse";

    /**
     * <b>查询税费明细数据</b>
     *
     * @param filters
     * @return
     */
    public static DynamicObjectCollection getTaxesAndFeesDetails(List<QFilter> filters) {
        return queryTjsjbData(filters, TAXES_AND_FEES_DETAILS_SELECT_FIELDS);
    }

    /**
     * <b>获取入库税费进度</b>
     *
     * @param filters
     * @return
     */
    public static List<DynamicObject> getTaxesAndFeesStatistics(List<QFilter> filters) {
        DynamicObjectCollection tjsjDyos = queryTjsjbData(filters, TAXES_AND_FEES_STATISTICS_SELECT_FIELDS);
        if(CollectionUtils.isEmpty(tjsjDyos)) {
            return new ArrayList<>(8);
        }
        // Selecting entryentity fields returns one row per entry line, so a header with three
        // entries arrives three times. Grouping by id restores one group per header.
        Map<String, List<DynamicObject>> listMap = tjsjDyos.stream().collect(Collectors.groupingBy(s -> s.getString("id")));

        return listMap.values().stream().filter(CollectionUtils::isNotEmpty).map(tjsjbList -> {
            DynamicObject tjsjb = tjsjbList.get(0);
            // Null entry amounts are skipped. Entries of 100, null and 50 give an sjsj of 150. A
            // header whose amounts are all null gets zero.
            BigDecimal sum = tjsjbList.stream().filter(m -> m.get("entryentity.djtsjsj") != null).map(m -> m.getBigDecimal("entryentity.djtsjsj")).reduce(BigDecimal.ZERO, BigDecimal::add);
            // The total is written onto the group's first row, which becomes the returned object.
            // The default groupingBy map is a HashMap, so the output order is not the query order.
            tjsjb.set("sjsj", sum);
            return tjsjb;
        }).collect(Collectors.toList());
    }

    /**
     * <b>获取分税种收入数据</b>
     */
    public static DynamicObjectCollection getTaxesIncomeDistributionTop5(List<Long> orgIds, Date startDate, Date endDate, List<Long> taxTypeIdList) {
        // Only periods lying wholly inside the range match. A record's start must be on or after
        // startDate, and its end must be on or before endDate.
        QFilter filter =  new QFilter("org", "in", orgIds)
                .and(new QFilter("skssqq", ">=", startDate))
                .and(new QFilter("skssqz", "<=", endDate))
                .and(new QFilter("taxtype", "in", taxTypeIdList))
                .and(LevytypeHelper.getLevytype());
        return queryTjsjbData(Stream.of(filter).collect(Collectors.toList()), TAXES_INCOME_DISTRIBUTION_TOP_FIVE);
    }


    /**
     * <b>获取纳税分析</b>
     *
     * @return
     */
    public static DynamicObjectCollection getTaxAnalysisData(QFilter filter) {
        return TjsjbBusiness.queryTjsjbData(Stream.of(filter).collect(Collectors.toList()), TAX_ANALYSIS_SELECT_FIELDS);
    }

    /**
     * <b>获取统计数据表中境内的全部组织id</b>
     *
     * @param startDate
     * @param endDate
     * @param finalTypeList
     * @return
     */
    public static List<Long> getAllOrgIdsByTjsjbInChina(Date startDate, Date endDate, List<Long> finalTypeList) {
        // The period rule is the same as above, and the taxation system is fixed at 1, the same id
        // that getTaxOrgTaxpayerChina uses.
        QFilter filter = new QFilter("skssqq",  ">=", startDate)
                .and(new QFilter("skssqz",  "<=", endDate))
                .and(new QFilter("taxtype",  "in", finalTypeList)
                        .and(new QFilter("taxationsys", "=", 1L).and(LevytypeHelper.getLevytype())));
        /** 获取统计数据表的组织数据 */
        DynamicObjectCollection tjsjbList = queryTjsjbData(Stream.of(filter).collect(Collectors.toList()), "org");
        if(CollectionUtils.isEmpty(tjsjbList)) {
            return  new ArrayList<>();
        }
        // Many records share an org, so distinct keeps each id once, in first-seen order.
        return tjsjbList.stream().map(m -> m.getLong("org")).distinct().collect(Collectors.toList());
    }

    /**
     * Returns full business objects through BusinessDataServiceHelper.load, whereas queryTjsjbData
     * returns plain query rows.
     */
    public static DynamicObject[] loadTjsjbData(final List<QFilter> filters, final String selectFields) {
        return TjsjbDao.loadTjsjbData(filters, selectFields);
    }

    public static DynamicObject loadSingleTjsjbData(final List<QFilter> filters, final String selectFields) {
        return TjsjbDao.loadSingleTjsjbData(filters, selectFields);
    }

    public static DynamicObjectCollection queryTjsjbData(final List<QFilter> filters, final String selectFields) {
        return TjsjbDao.queryTjsjbData(filters, selectFields);
    }

    public static DynamicObjectCollection queryTjsjbDataWithOrder(final List<QFilter> filters, final String selectFields, final String orderStr) {
        return TjsjbDao.queryTjsjbDataWithOrder(filters, selectFields, orderStr);
    }
}
