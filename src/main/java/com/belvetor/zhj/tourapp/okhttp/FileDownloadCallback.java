/*
 * Download listener whose four callbacks default to no-ops, so subclasses override only the events
 * they need.
 */
package com.belvetor.zhj.tourapp.okhttp;

public class FileDownloadCallback {

    public void onStart() {
    }

    /**
     *
     * @param networkSpeed 网络速度（单位是byte/s）
     */
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onDone() {}

    public void onFailure() {}

}
