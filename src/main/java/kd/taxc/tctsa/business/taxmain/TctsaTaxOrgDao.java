/*
 * Wraps the tax-organization service query so callers always get a list. A failed result or null
 * data becomes an empty list, and a failure is not reported.
 */
package kd.taxc.tctsa.business.taxmain;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.taxc.bdtaxr.common.dto.TaxResult;
import kd.taxc.bdtaxr.common.helper.bastax.taxcorg.TaxcOrgDataServiceHelper;

public class TctsaTaxOrgDao {

    public static List<DynamicObject> queryTaxcOrgByIds(List<Long> orgIds, Long taxationsysId){
        TaxResult<List<DynamicObject>> taxResult = TaxcOrgDataServiceHelper.queryTaxcOrgByIds(orgIds, taxationsysId);
        if(taxResult.isSuccess() && taxResult.getData() != null){
            return taxResult.getData();
        }
        return  new ArrayList<>();
    }
}
