package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * EventBus payload of a new-order push for a screen already open: pushorderShuaxin asks it to
 * reload, pushextras is the raw detailMsg JSON of the relation.
 */
public class PushEventBean {

    private boolean pushorderShuaxin;
    private String pushextras;

    public boolean isPushorderShuaxin() {
        return pushorderShuaxin;
    }

    public void setPushorderShuaxin(boolean pushorderShuaxin) {
        this.pushorderShuaxin = pushorderShuaxin;
    }

    public String getPushextras() {
        return pushextras;
    }

    public void setPushextras(String pushextras) {
        this.pushextras = pushextras;
    }
}
