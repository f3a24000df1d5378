/*
 * Describes one labour-hour line of a quote: a name and a price kept as text, plus its own id and
 * the id of the quote reply it belongs to. The two ids are Integers, so either can be null when
 * unset.
 */
package com.lanrorio.vo;

import java.io.Serializable;

public class ManWorkVO implements Serializable {

    private Integer id;//唯一标识
    private Integer replyid;//订单报价对应	ID

    public ManWorkVO() {
    }

    /**
     * Fills only the name and price. id and replyid stay null until their setters are called.
     */
    public ManWorkVO(String manhourname, String manhourprice) {
        this.manhourname = manhourname;
        this.manhourprice = manhourprice;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getReplyid() {
        return replyid;
    }

    public void setReplyid(Integer replyid) {
        this.replyid = replyid;
    }

    public String getManhourname() {
        return manhourname;
    }

    public void setManhourname(String manhourname) {
        this.manhourname = manhourname;
    }

    public String getManhourprice() {
        return manhourprice;
    }

    public void setManhourprice(String manhourprice) {
        this.manhourprice = manhourprice;
    }

    /**
     * These two fields are declared after the accessors, but placement in the class has no effect
     * on their behaviour.
     */
    private String manhourname;//工时名称
    private String manhourprice;//工时费用

    @Override
    public String toString() {
        return "ManWorkVO{" +
                "id=" + id +
                ", replyid=" + replyid +
                ", manhourname='" + manhourname + '\'' +
                ", manhourprice='" + manhourprice + '\'' +
                '}';
    }
}
