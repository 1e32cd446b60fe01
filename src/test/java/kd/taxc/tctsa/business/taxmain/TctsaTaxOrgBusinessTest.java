/*
 * Checks the taxpayer-type lookups against the test data. Keys are the org id and the taxation
 * system joined by an underscore, and each key maps to the first taxpayer type found.
 */
package kd.taxc.tctsa.business.taxmain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.taxc.tctsa.business.tjsjb.TjsjbBusiness;

import org.junit.jupiter.api.Test;

class TctsaTaxOrgBusinessTest {

    @Test
    void taxpayerTypeIsTheFirstEntryOfOrgsInTheSystem() {
        // 1002 has no entry; 2001 is in system 2 only.
        assertEquals(Collections.singletonMap("1001_1", "general"),
                TctsaTaxOrgBusiness.getTaxOrgTaxpayerChina(Arrays.asList(1001L, 1002L, 2001L)));
        // Only 2001 is in system 2, so asking for 1001 and 2001 there yields a single entry.
        assertEquals(Collections.singletonMap("2001_2", "overseas"),
                TctsaTaxOrgBusiness.getTaxOrgTaxpayer(Arrays.asList(1001L, 2001L), 2L));
    }

    @Test
    void taxpayerMapHoldsOneKeyPerOrgAndSystemThatGetKeyFinds() {
        DynamicObjectCollection rows = TjsjbBusiness.queryTjsjbData(Collections.emptyList(), "org,taxationsys");
        // Adapts the query rows to a DataSet; a missing field reads as 0.
        DataSet dataSet = () -> rows.stream().map(r -> (Row) r::getLong).iterator();
        Map<String, String> map = TctsaTaxOrgBusiness.getTaxpayerMap(dataSet, "org", "taxationsys");
        Map<String, String> expected = new HashMap<>();
        expected.put("1001_1", "general");
        expected.put("2001_2", "overseas");
        assertEquals(expected, map);
        // The last queried row belongs to org 2001 in system 2, so getKey must build the same
        // "2001_2" key that getTaxpayerMap used.
        assertEquals("overseas", map.get(TctsaTaxOrgBusiness.getKey(rows.get(rows.size() - 1))));
    }
}
