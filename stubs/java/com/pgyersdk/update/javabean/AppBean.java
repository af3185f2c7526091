// Stand-in for the Pgyer update SDK: an available update.
package com.pgyersdk.update.javabean;

public class AppBean {
    private String releaseNote;
    private String downloadURL;

    public AppBean(String releaseNote, String downloadURL) {
        this.releaseNote = releaseNote;
        this.downloadURL = downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
