// Stand-in for the OkGo 3 HTTP library: download progress. totalSize is -1 when the server
// sends no length.
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    public long totalSize;
}
