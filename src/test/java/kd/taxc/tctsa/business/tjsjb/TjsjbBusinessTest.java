/*
 * Checks the statistics queries of TjsjbBusiness against the fixed bills of the test data, by the
 * ids of the rows they return, their order, and a few derived values.
 */
package kd.taxc.tctsa.business.tjsjb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.util.date.DateUtils;

import org.junit.jupiter.api.Test;

class TjsjbBusinessTest {
    /**
     * The bills of org 1001 are ids 2, 3 and 4, which several tests below expect.
     */
    private static final List<QFilter> ORG_1001 = Collections.singletonList(new QFilter("org", "=", 1001L));
    private static final Date START = DateUtils.stringToDate("2024-01-01");
    private static final Date END = DateUtils.stringToDate("2024-12-31");

    private static List<Long> ids(List<DynamicObject> rows) {
        // getLong gives 0 for a row without id, so a missing id would show as 0 in the expected
        // lists.
        return rows.stream().map(r -> r.getLong("id")).collect(Collectors.toList());
    }

    @Test
    void detailsCarryTheReferencedNames() {
        List<DynamicObject> rows = TjsjbBusiness.getTaxesAndFeesDetails(ORG_1001);
        assertEquals(Arrays.asList(2L, 3L, 4L), ids(rows));
        assertEquals("Shenzhen Co.", rows.get(0).getString("orgname"));
        assertEquals("CIT", rows.get(0).getString("taxtypename"));
    }

    @Test
    void statisticsGiveOneRowABillWithSjsjTheSumOfItsEntries() {
        Map<Long, BigDecimal> sjsj = TjsjbBusiness.getTaxesAndFeesStatistics(Collections.emptyList()).stream()
                .collect(Collectors.toMap(r -> r.getLong("id"), r -> r.getBigDecimal("sjsj")));
        // One row for each of the six bills in the data.
        assertEquals(6, sjsj.size());
        // compareTo is used because BigDecimal.equals also compares scale, so 150 and 150.00 would
        // differ.
        assertEquals(0, new BigDecimal("150").compareTo(sjsj.get(1L)));
        // Here equals is used, so bill 2's sum must be zero with scale 0.
        assertEquals(BigDecimal.ZERO, sjsj.get(2L));
    }

    @Test
    void incomeLeavesOutCrossingPeriodsAndWithholdingButKeepsRowsWithNoLevyType() {
        List<DynamicObject> rows = TjsjbBusiness.getTaxesIncomeDistributionTop5(Arrays.asList(1001L, 1002L), START, END, Arrays.asList(11L, 12L));
        // Of the bills of orgs 1001 and 1002 in 2024 with tax types 11 and 12, only 1, 4 and 5
        // remain after the period and levy-type rules.
        assertEquals(Arrays.asList(1L, 4L, 5L), ids(rows));
    }

    @Test
    void taxAnalysisSelectsTheBillsOfTheFilter() {
        assertEquals(Arrays.asList(2L, 3L, 4L), ids(TjsjbBusiness.getTaxAnalysisData(ORG_1001.get(0))));
    }

    @Test
    void domesticOrgsAreDistinctInFirstSeenOrder() {
        // 1002 is listed first because its bill comes first in the data; duplicates of 1001 are
        // dropped.
        assertEquals(Arrays.asList(1002L, 1001L), TjsjbBusiness.getAllOrgIdsByTjsjbInChina(START, END, Arrays.asList(11L, 12L)));
    }

    @Test
    void statisticsTableAccess() {
        assertEquals(3, TjsjbBusiness.loadTjsjbData(ORG_1001, "id").length);
        assertEquals(2L, TjsjbBusiness.loadSingleTjsjbData(ORG_1001, "id").getLong("id"));
        assertEquals(Arrays.asList(2L, 3L, 4L), ids(TjsjbBusiness.queryTjsjbData(ORG_1001, "id")));
        // Descending bqybtse puts bill 4 first, so its amount is the largest of the three.
        assertEquals(Arrays.asList(4L, 3L, 2L), ids(TjsjbBusiness.queryTjsjbDataWithOrder(ORG_1001, "id", "bqybtse desc")));
        // No matching bill gives null, not an empty object.
        assertNull(TjsjbBusiness.loadSingleTjsjbData(Collections.singletonList(new QFilter("org", "=", 9L)), "id"));
    }
}
