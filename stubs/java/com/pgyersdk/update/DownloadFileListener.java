// Stand-in for the Pgyer update SDK: the progress (percent in progress[0]) and result of
// PgyUpdateManager.downLoadApk.
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {
    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... progress);
}
