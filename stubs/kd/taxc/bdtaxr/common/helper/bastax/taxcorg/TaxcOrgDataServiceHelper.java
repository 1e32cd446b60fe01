// Stands in for the sibling app's TaxcOrgDataServiceHelper so the code runs here.
package kd.taxc.bdtaxr.common.helper.bastax.taxcorg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.taxc.bdtaxr.common.dto.TaxResult;

/**
 * Tax-org reads.
 */
public class TaxcOrgDataServiceHelper {

    /**
     * The taxc_org objects of the orgs in the taxation system, as a successful result.
     */
    public static TaxResult<List<DynamicObject>> queryTaxcOrgByIds(List<Long> orgIds, Long taxationsysId) {
        QFilter filter = new QFilter("id", "in", orgIds).and(new QFilter("taxationsys", "=", taxationsysId));
        return new TaxResult<>(true, new ArrayList<>(Arrays.asList(BusinessDataServiceHelper.load("taxc_org", "id,taxationsys,entryentity", new QFilter[]{filter}))));
    }
}
