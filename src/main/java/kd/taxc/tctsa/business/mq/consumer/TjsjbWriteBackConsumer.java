/*
 * Consumes tax MQ messages and forwards write-back work to tctsa dispatch services. onMessage
 * picks a branch by checking which marker text the raw JSON body contains, and parses the body
 * into that branch's message type. It acts only when the parsed topic, and for some branches the
 * event, matches. The build methods then turn each entry into a write-back bean, and the list is
 * serialized to JSON for one of the execute methods. Every completed pass is acknowledged, even
 * when nothing was dispatched; a throwable leads to discard for IOException and deny for anything
 * else.
 */
package kd.taxc.tctsa.business.mq.consumer;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mq.MessageAcker;
import kd.bos.mq.MessageConsumer;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.taxc.bdtaxr.common.mq.DeclareMQEvent;
import kd.taxc.bdtaxr.common.mq.DeclareMQMessage;
import kd.taxc.bdtaxr.common.mq.DeclareMQMessageData;
import kd.taxc.bdtaxr.common.mq.ProvistonTaxesMessage;
import kd.taxc.bdtaxr.common.mq.ProvistonTaxesMessageInfo;
import kd.taxc.bdtaxr.common.mq.oversea.MessageSceneType;
import kd.taxc.bdtaxr.common.mq.oversea.OverSeaDraftMQMessage;
import kd.taxc.bdtaxr.common.mq.oversea.OverSeaDraftMQMessageData;
import kd.taxc.bdtaxr.common.mq.oversea.OverSeaPayRefundMQMessage;
import kd.taxc.bdtaxr.common.mq.oversea.OverSeaPayRefundMQMessageData;
import kd.taxc.bdtaxr.common.util.date.DateUtils;
import kd.taxc.tctsa.business.enums.TaxRefundMQEvent;
import kd.taxc.tctsa.common.entity.DeclareMQType;
import kd.taxc.tctsa.common.entity.LdtsWriteBackBean;
import kd.taxc.tctsa.common.entity.TjsjhwsWriteBackBean;
import kd.taxc.tctsa.common.entity.TjsjjtzjbWriteBackBean;
import kd.taxc.tctsa.common.entity.TsjsbWriteBackBean;
import kd.taxc.tctsa.common.json.JsonUtil;
import kd.taxc.tctsa.common.util.EmptyCheckUtils;
import kd.taxc.tctsa.common.util.StringUtil;

public class TjsjbWriteBackConsumer implements MessageConsumer {
    private static final Log logger = LogFactory.getLog(TjsjbWriteBackConsumer.class);
    /**
     * Events that trigger a write-back when the topic is DECLARE; they are compared to the
     * message's event string by enum name.
     */
    private static final DeclareMQEvent[] NEED_WRITEBACK_EVENTS = {DeclareMQEvent.AUDIT, DeclareMQEvent.UNAUDIT, DeclareMQEvent.IMPORT, DeclareMQEvent.SAVE};
    /**
     * Events accepted on the TAX_REFUND topic, matched by enum name against the event string.
     */
    private static final TaxRefundMQEvent[] LDTS_WRITEBACK_EVENTS = {TaxRefundMQEvent.DELETE, TaxRefundMQEvent.NEW, TaxRefundMQEvent.UPDATE};
    /**
     * Serves both as the marker text searched for in the raw body and as the topic value the
     * parsed provision message must carry.
     */
    private static final String SJJT = "SJJT";

    @Override
    public void onMessage(Object body, String messageId, boolean resend, MessageAcker acker) {
        try {
            DeclareMQMessage declareMQMessage;
            OverSeaDraftMQMessage overSeaDraftMQMessage;
            OverSeaPayRefundMQMessage overSeaPayRefundMQMessage;
            String topic = null;
            // The body must be a String; any other type throws ClassCastException, which the catch
            // block treats as a deny.
            String msgBody = (String) body;
            logger.info("MQ message:" + msgBody);
            // The branches are chosen by substring tests in a fixed order: TAX_REFUND, then
            // OVERSEADRAFT or ACCRUALDRAFT, then SJJT, then OVERSEAPAYFUND, with the declare
            // message as the fallback. A body containing an earlier marker anywhere is handled by
            // that branch, even if its topic belongs to a later one.
            if (msgBody.contains(DeclareMQType.TAX_REFUND.name())) {
                LdtsWriteBackBean ldtsWriteBackBean = SerializationUtils.fromJsonString(msgBody, LdtsWriteBackBean.class);
                String event = ldtsWriteBackBean.getEvent();
                topic = ldtsWriteBackBean.getTopic();
                // This branch passes the whole parsed bean to executeLdts rather than serializing
                // a list.
                if (StringUtil.equals(topic, DeclareMQType.TAX_REFUND.name()) && Arrays.stream(LDTS_WRITEBACK_EVENTS).anyMatch(v -> StringUtil.equals(v.name(), event))) {
                    executeLdts(ldtsWriteBackBean);
                }
            } else if (msgBody.contains(MessageSceneType.OVERSEADRAFT.name()) || msgBody.contains(MessageSceneType.ACCRUALDRAFT.name())) {
                // The substring test only selects the type to parse; the topic check below decides
                // whether drafts go to the hws or the jtzjb write-back.
                overSeaDraftMQMessage = SerializationUtils.fromJsonString(msgBody, OverSeaDraftMQMessage.class);
                topic = overSeaDraftMQMessage.getTopic();
                if (StringUtil.equals(topic, MessageSceneType.OVERSEADRAFT.name())) {
                    // An empty data list is skipped, so the message is still acknowledged without
                    // dispatch.
                    if (EmptyCheckUtils.isNotEmpty(overSeaDraftMQMessage.getOverSeaDraftMQMessageData())) {
                        List<TjsjhwsWriteBackBean> collect = overSeaDraftMQMessage.getOverSeaDraftMQMessageData().stream().map(this::buildTjsjhwsWriteBackBean).collect(Collectors.toList());
                        executeTjsjhws(JsonUtil.toJson(collect));
                    }
                } else if (StringUtil.equals(topic, MessageSceneType.ACCRUALDRAFT.name())) {
                    if (EmptyCheckUtils.isNotEmpty(overSeaDraftMQMessage.getOverSeaDraftMQMessageData())) {
                        List<TjsjjtzjbWriteBackBean> collect = overSeaDraftMQMessage.getOverSeaDraftMQMessageData().stream().map(this::buildTjsjjtzjbWriteBackBean).collect(Collectors.toList());
                        executeTjsjjtzjb(JsonUtil.toJson(collect));
                    }
                }
            } else {
                if (msgBody.contains(SJJT)) {
                    ProvistonTaxesMessage mqMessage = SerializationUtils.fromJsonString(msgBody, ProvistonTaxesMessage.class);
                    topic = mqMessage.getTopic();
                    if (StringUtil.equals(topic, SJJT)) {
                        if (EmptyCheckUtils.isNotEmpty(mqMessage.getMessageInfos())) {
                            // The same jtzjb builder as the ACCRUALDRAFT branch is reused, and it
                            // tells the two sources apart by the runtime type of each entry.
                            List<TjsjjtzjbWriteBackBean> collect = mqMessage.getMessageInfos().stream().map(this::buildTjsjjtzjbWriteBackBean).collect(Collectors.toList());
                            executeTjsjjtzjb(JsonUtil.toJson(collect));
                        }
                    }
                } else if (msgBody.contains(MessageSceneType.OVERSEAPAYFUND.name())) {
                    overSeaPayRefundMQMessage = SerializationUtils.fromJsonString(msgBody, OverSeaPayRefundMQMessage.class);
                    topic = overSeaPayRefundMQMessage.getTopic();
                    if (StringUtil.equals(topic, MessageSceneType.OVERSEAPAYFUND.name())
                            && EmptyCheckUtils.isNotEmpty(overSeaPayRefundMQMessage.getOverSeaPayRefundMQMessageData())) {
                        List<TjsjhwsWriteBackBean> collect = overSeaPayRefundMQMessage.getOverSeaPayRefundMQMessageData().stream().map(this::buildTjsjhwsWriteBackBean).collect(Collectors.toList());
                        executeTjsjhws(JsonUtil.toJson(collect));
                    }
                } else {
                    declareMQMessage = SerializationUtils.fromJsonString(msgBody, DeclareMQMessage.class);
                    String event = declareMQMessage.getEvent();
                    topic = declareMQMessage.getTopic();
                    // Write-back happens when the topic is DECLARE with an event in
                    // NEED_WRITEBACK_EVENTS, or when the topic is PAY, or when the event is
                    // CANCELPAY or PAY in any case, and in every case only if data is non-empty.
                    // For example, topic DECLARE with event "pay" qualifies through the
                    // case-insensitive test.
                    if (((StringUtil.equals(topic, DeclareMQType.DECLARE.name())
                            && Arrays.stream(NEED_WRITEBACK_EVENTS).anyMatch(v -> StringUtil.equals(v.name(), event)))
                            || StringUtil.equals(topic, DeclareMQType.PAY.name()) || "CANCELPAY".equalsIgnoreCase(event) || "PAY".equalsIgnoreCase(event))
                            && EmptyCheckUtils.isNotEmpty(declareMQMessage.getData())) {
                        // Only the PAY topic uses the pay builder, which reads startDate/endDate.
                        // Other qualifying messages, including a CANCELPAY event under another
                        // topic, use skssqq/skssqz.
                        List<TsjsbWriteBackBean> collect = declareMQMessage.getData().stream().map(StringUtil.equals(topic, DeclareMQType.PAY.name()) ? this::buildPayTsjsbWriteBackBean : this::buildTsjsbWriteBackBean).collect(Collectors.toList());
                        execute(JsonUtil.toJson(collect), msgBody);
                    }
                }
            }
            // Acknowledgement comes only after the dispatch call has returned without throwing.
            acker.ack(messageId);
        } catch (Throwable e) {
            logger.error("MQ message failed:" + messageId, e);
            // An IOException is discarded; every other failure, including a NumberFormatException
            // from parsing sbbid or a ClassCastException on the body, is denied.
            boolean discard = e instanceof IOException;
            if (discard) {
                acker.discard(messageId);
            } else {
                acker.deny(messageId);
            }
        }
    }

    /**
     * The parameter is typed Object because both draft data and provision entries stream through
     * this method. Any other type yields null, which would then sit in the serialized list.
     */
    private TjsjjtzjbWriteBackBean buildTjsjjtzjbWriteBackBean(Object v) {
        if (v instanceof OverSeaDraftMQMessageData) {
            // For drafts, org fills both organisation slots and taxationsys fills two slots.
            // Amount fields are null, the fixed code is "2", and the entity name comes from the
            // message.
            return new TjsjjtzjbWriteBackBean(((OverSeaDraftMQMessageData) v).getBillNo(), ((OverSeaDraftMQMessageData) v).getOrg(), ((OverSeaDraftMQMessageData) v).getOrg(), ((OverSeaDraftMQMessageData) v).getTaxationsys(), ((OverSeaDraftMQMessageData) v).getTaxType(), ((OverSeaDraftMQMessageData) v).getTaxareagroup(), ((OverSeaDraftMQMessageData) v).getTaxationsys(), ((OverSeaDraftMQMessageData) v).getSkssqq(), ((OverSeaDraftMQMessageData) v).getSkssqz(), ((OverSeaDraftMQMessageData) v).getCurrency(), null, null, "2", null, ((OverSeaDraftMQMessageData) v).getId(), ((OverSeaDraftMQMessageData) v).getBillStatus(), ((OverSeaDraftMQMessageData) v).getDataType(), ((OverSeaDraftMQMessageData) v).getEntityName());
        } else if (v instanceof ProvistonTaxesMessageInfo) {
            // Provision entries carry their own tax and accounting orgs and their amounts, use the
            // fixed code "3", and always name the itp_proviston_taxes entity.
            return new TjsjjtzjbWriteBackBean(((ProvistonTaxesMessageInfo) v).getBillno(), ((ProvistonTaxesMessageInfo) v).getTaxorg(), ((ProvistonTaxesMessageInfo) v).getAccountorg(), ((ProvistonTaxesMessageInfo) v).getTaxsystem(), ((ProvistonTaxesMessageInfo) v).getTaxtype(), ((ProvistonTaxesMessageInfo) v).getTaxarea(), ((ProvistonTaxesMessageInfo) v).getProvistonitem(), ((ProvistonTaxesMessageInfo) v).getStartdate(), ((ProvistonTaxesMessageInfo) v).getEnddate(), ((ProvistonTaxesMessageInfo) v).getCoins(), ((ProvistonTaxesMessageInfo) v).getTotal(), ((ProvistonTaxesMessageInfo) v).getAccountsettype(), "3", null, ((ProvistonTaxesMessageInfo) v).getId(), ((ProvistonTaxesMessageInfo) v).getBillstatus(), ((ProvistonTaxesMessageInfo) v).getSourcedrafttype(), "itp_proviston_taxes");
        }
        return null;
    }

    private TjsjhwsWriteBackBean buildTjsjhwsWriteBackBean(Object v) {
        if (v instanceof OverSeaDraftMQMessageData) {
            // Both accepted source types use the fixed code "4"; only draft data supplies a type
            // value.
            return new TjsjhwsWriteBackBean(((OverSeaDraftMQMessageData) v).getBillNo(), ((OverSeaDraftMQMessageData) v).getOrg(), ((OverSeaDraftMQMessageData) v).getTaxationsys(), ((OverSeaDraftMQMessageData) v).getTaxType(), ((OverSeaDraftMQMessageData) v).getTaxareagroup(), ((OverSeaDraftMQMessageData) v).getSkssqq(), ((OverSeaDraftMQMessageData) v).getSkssqz(), "4", ((OverSeaDraftMQMessageData) v).getType(), ((OverSeaDraftMQMessageData) v).getId(), ((OverSeaDraftMQMessageData) v).getBillStatus(), ((OverSeaDraftMQMessageData) v).getDataType());
        } else if (v instanceof OverSeaPayRefundMQMessageData) {
            // Pay-refund data supplies no type, so that slot is null.
            return new TjsjhwsWriteBackBean(((OverSeaPayRefundMQMessageData) v).getBillNo(), ((OverSeaPayRefundMQMessageData) v).getOrg(), ((OverSeaPayRefundMQMessageData) v).getTaxationsys(), ((OverSeaPayRefundMQMessageData) v).getTaxType(), ((OverSeaPayRefundMQMessageData) v).getTaxareagroup(), ((OverSeaPayRefundMQMessageData) v).getSkssqq(), ((OverSeaPayRefundMQMessageData) v).getSkssqz(), "4", null, ((OverSeaPayRefundMQMessageData) v).getId(),
                    ((OverSeaPayRefundMQMessageData) v).getBillStatus(), ((OverSeaPayRefundMQMessageData) v).getDataType());
        }
        return null;
    }

    @Override
    public String getRouteKey() {
        return null;
    }

    private TsjsbWriteBackBean buildTsjsbWriteBackBean(DeclareMQMessageData v) {
        // The period bounds are parsed from skssqq/skssqz with stringToDate2 and passed through
        // DateUtils.getDayFirst. Long.parseLong throws on a null or non-numeric sbbid, which fails
        // the whole message.
        return new TsjsbWriteBackBean(DateUtils.getDayFirst(DateUtils.stringToDate2(v.getSkssqq())), DateUtils.getDayFirst(DateUtils.stringToDate2(v.getSkssqz())),
                v.getBusinessSource(), v.getDeclareType(), v.getOrg(), v.getTaxType(), Long.parseLong(v.getSbbid()),
                v.getBillStatus(), v.getDataType(), v.getBillNo(), v.getSjje(), v.getPaydate(), v.getSerialno(), v.getEntityName());
    }

    private static void execute(String data, String msgBody) {
        // Sends the bean list JSON together with the raw message body to executorTjsjbWriteBack.
        DispatchServiceHelper.invokeBizService("taxc", "tctsa", "TjsjbWriteBack", "executorTjsjbWriteBack",
                new Object[]{data, msgBody});
    }

    private static void executeLdts(LdtsWriteBackBean ldtsWriteBackBean) {
        // The bean object itself is the only argument here, unlike the other dispatchers, which
        // send JSON text.
        DispatchServiceHelper.invokeBizService("taxc", "tctsa", "LdtsWriteBack", "executorLdtsWriteBack",
                new Object[]{ldtsWriteBackBean});
    }

    /**
     * Sends the hws bean list JSON, built from overseas drafts or pay-refund data, to
     * executorTjsjhwsWriteBack.
     */
    private void executeTjsjhws(String data) {
        DispatchServiceHelper.invokeBizService("taxc", "tctsa", "TjsjbWriteBack", "executorTjsjhwsWriteBack",
                new Object[]{data});
    }


    /**
     * Sends the jtzjb bean list JSON, from accrual drafts or provision entries, to
     * executorTjsjjtzjbWriteBack.
     */
    private void executeTjsjjtzjb(String data) {
        DispatchServiceHelper.invokeBizService("taxc", "tctsa", "TjsjbWriteBack", "executorTjsjjtzjbWriteBack",
                new Object[]{data});
    }
    /**
     * Differs from buildTsjsbWriteBackBean only in reading startDate/endDate and parsing them with
     * stringToDate instead of stringToDate2.
     */
    private TsjsbWriteBackBean buildPayTsjsbWriteBackBean(DeclareMQMessageData v) {
        return new TsjsbWriteBackBean(DateUtils.getDayFirst(DateUtils.stringToDate(v.getStartDate())), DateUtils.getDayFirst(DateUtils.stringToDate(v.getEndDate())),
                v.getBusinessSource(), v.getDeclareType(), v.getOrg(), v.getTaxType(), Long.parseLong(v.getSbbid()),
                v.getBillStatus(), v.getDataType(), v.getBillNo(), v.getSjje(), v.getPaydate(), v.getSerialno(), v.getEntityName());
    }

}
