package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * EventBus payload of refresh flags. denglu: the login state changed; shuaxin: reload the order
 * pool; myshuaxin: reload my orders and order details; daohang / daohanggone: the route screen
 * closed / opened (floating icon); bond: check the deposit again.
 */
public class EventBean {

    private boolean denglu;
    private boolean myshuaxin;
    private boolean shuaxin;
    private boolean daohang;
    private boolean daohanggone;
    private boolean bond;

    public boolean isDenglu() {
        return denglu;
    }

    public void setDenglu(boolean denglu) {
        this.denglu = denglu;
    }

    public boolean isMyshuaxin() {
        return myshuaxin;
    }

    public void setMyshuaxin(boolean myshuaxin) {
        this.myshuaxin = myshuaxin;
    }

    public boolean isShuaxin() {
        return shuaxin;
    }

    public void setShuaxin(boolean shuaxin) {
        this.shuaxin = shuaxin;
    }

    public boolean isDaohang() {
        return daohang;
    }

    public void setDaohang(boolean daohang) {
        this.daohang = daohang;
    }

    public boolean isDaohanggone() {
        return daohanggone;
    }

    public void setDaohanggone(boolean daohanggone) {
        this.daohanggone = daohanggone;
    }

    public boolean isBond() {
        return bond;
    }

    public void setBond(boolean bond) {
        this.bond = bond;
    }
}
