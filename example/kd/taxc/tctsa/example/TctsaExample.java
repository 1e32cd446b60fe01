/*
 * Runs the module outside its host: each argument is read as a UTF-8 file and delivered to the
 * write-back consumer as one MQ message, with a printing proxy as the acker. After that, the
 * business queries are called with fixed orgs, tax types and the 2024 period, and their results
 * are printed. The consumer part and the query part share no state. The orgRows fetched by one
 * query feed both getKey and the DataSet that is given to getTaxpayerMap.
 */
package kd.taxc.tctsa.example;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.mq.MessageAcker;
import kd.bos.orm.query.QFilter;
import kd.taxc.bdtaxr.common.util.date.DateUtils;
import kd.taxc.tctsa.business.admindivision.AdminDivisionBusiness;
import kd.taxc.tctsa.business.mq.consumer.TjsjbWriteBackConsumer;
import kd.taxc.tctsa.business.taxmain.TctsaTaxOrgBusiness;
import kd.taxc.tctsa.business.tjsjb.TjsjbBusiness;

/**
 * Plays the host platform's part: delivers the MQ bodies named in the arguments to the consumer, then calls each
 * business job on the stand-in database (stubs/data.json) and prints the results.
 */
public class TctsaExample {

    /**
     * @param args files that each hold one MQ message body
     */
    public static void main(String[] args) throws IOException {
        // Prints the acker's method (ack, deny or discard) and the message id.
        MessageAcker acker = (MessageAcker) Proxy.newProxyInstance(MessageAcker.class.getClassLoader(), new Class<?>[]{MessageAcker.class},
                (proxy, method, params) -> {
                    // Every MessageAcker method takes the message id as its only argument, so
                    // params[0] is that id; all of them are void, so returning null is enough.
                    System.out.println(method.getName() + " " + params[0]);
                    return null;
                });
        for (String arg : args) {
            Path file = Paths.get(arg);
            String body = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            // The file name serves as the message id and resend is false, so several files are
            // replayed as separate deliveries in argument order.
            new TjsjbWriteBackConsumer().onMessage(body, file.getFileName().toString(), false, acker);
        }

        List<Long> orgIds = Arrays.asList(1001L, 1002L);
        List<Long> taxTypes = Arrays.asList(11L, 12L);
        Date start = DateUtils.stringToDate("2024-01-01");
        Date end = DateUtils.stringToDate("2024-12-31");
        // One filter on org 1001, reused below both as a list and, for getTaxAnalysisData, as its
        // single element.
        List<QFilter> byOrg = Collections.singletonList(new QFilter("org", "=", 1001L));
        System.out.println("provinceNames: " + AdminDivisionBusiness.getIdAndProvinceNameMap(Arrays.asList(1L, 2L, 3L)));
        System.out.println("taxOrgTaxpayer(system 2): " + TctsaTaxOrgBusiness.getTaxOrgTaxpayer(Arrays.asList(1001L, 2001L), 2L));
        System.out.println("taxOrgTaxpayerChina: " + TctsaTaxOrgBusiness.getTaxOrgTaxpayerChina(orgIds));
        DynamicObjectCollection orgRows = TjsjbBusiness.queryTjsjbData(Collections.emptyList(), "org,taxationsys");
        System.out.println("key of the first row: " + TctsaTaxOrgBusiness.getKey(orgRows.get(0)));
        // DataSet is an Iterable of Row, so this lambda is its iterator(). Each query row becomes
        // a Row whose getLong reads the DynamicObject, where a missing field gives 0, boxed to a
        // Long.
        DataSet dataSet = () -> orgRows.stream().map(r -> (Row) r::getLong).iterator();
        System.out.println("taxpayerMap: " + TctsaTaxOrgBusiness.getTaxpayerMap(dataSet, "org", "taxationsys"));
        System.out.println("taxesAndFeesDetails(org 1001): " + TjsjbBusiness.getTaxesAndFeesDetails(byOrg));
        System.out.println("taxesAndFeesStatistics: " + TjsjbBusiness.getTaxesAndFeesStatistics(Collections.emptyList()));
        System.out.println("taxesIncomeDistributionTop5(2024): " + TjsjbBusiness.getTaxesIncomeDistributionTop5(orgIds, start, end, taxTypes));
        System.out.println("taxAnalysisData(org 1001): " + TjsjbBusiness.getTaxAnalysisData(byOrg.get(0)));
        System.out.println("allOrgIdsByTjsjbInChina(2024): " + TjsjbBusiness.getAllOrgIdsByTjsjbInChina(start, end, taxTypes));
        DynamicObject[] loaded = TjsjbBusiness.loadTjsjbData(byOrg, "id,org,bqybtse");
        System.out.println("loadTjsjbData(org 1001): " + loaded.length + " bills, first " + loaded[0]);
        System.out.println("loadSingleTjsjbData(org 1001): " + TjsjbBusiness.loadSingleTjsjbData(byOrg, "id,org,bqybtse"));
        // The select string takes a dotted path with an alias, so the value of org.name comes back
        // under orgname.
        System.out.println("queryTjsjbData(org 1001): " + TjsjbBusiness.queryTjsjbData(byOrg, "id,org.name orgname,bqybtse"));
        System.out.println("queryTjsjbDataWithOrder(bqybtse desc): "
                + TjsjbBusiness.queryTjsjbDataWithOrder(Collections.emptyList(), "id,bqybtse", "bqybtse desc"));
    }
}
