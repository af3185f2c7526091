package com.lanvalor.nbunicomcitydistributiondriver.bean;

/**
 * One push message, parsed from the notification extras and kept in the history. isSystem "0" marks
 * a business message titled by name.
 */
public class PushMessageBean {

    private String content;
    private String pushTime;
    private String isSystem;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public String getName() {
        return name;
    }
}
