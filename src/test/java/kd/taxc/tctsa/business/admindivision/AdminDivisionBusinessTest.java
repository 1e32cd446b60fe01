/*
 * Checks that getIdAndProvinceNameMap maps each division id to its province name, and that an
 * empty name gives an empty string rather than a missing key.
 */
package kd.taxc.tctsa.business.admindivision;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AdminDivisionBusinessTest {

    @Test
    void provinceNameIsTheFirstSegmentAndAnEmptyNameGivesEmpty() {
        Map<Long, String> expected = new HashMap<>();
        expected.put(2L, "广东省");
        expected.put(3L, "");
        assertEquals(expected, AdminDivisionBusiness.getIdAndProvinceNameMap(Arrays.asList(2L, 3L)));
    }
}
