/*
 * Read-only earnings response. ticket is an int count that defaults to 0, and both lists stay null
 * until a parser fills them, so callers check them before iterating.
 */
package com.lanrorio.model;

import com.belderex.hybrid.model.BaseActModel;

import java.util.List;

/**
 * A user's live earnings: the ticket balance, the ticket-to-diamond exchange rules and the
 * withdrawal records.
 */
@SuppressWarnings("serial")
public class App_profitActModel extends BaseActModel {

    private int ticket;
    private List<ExchangeModel> exchange_rules;
    private List<GainRecordModel> list;

    public int getTicket() {
        return ticket;
    }

    public List<ExchangeModel> getExchange_rules() {
        return exchange_rules;
    }

    public List<GainRecordModel> getList() {
        return list;
    }
}
