package com.lanvalor.nbunicomcitydistributiondriver.bean;

import java.util.List;

/**
 * The stored push history (Constant pushbean), newest first. The list is public because
 * NtoccJPushMessageReceiver edits it directly.
 */
public class PushDataBean {

    public List<PushMessageBean> list;

    /**
     * Used by Gson; the list stays null when the JSON holds none.
     */
    public PushDataBean() {
    }

    public PushDataBean(List<PushMessageBean> list) {
        this.list = list;
    }
}
