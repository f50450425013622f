// Stand-in for the Tencent IM SDK (not served by any registry here): video element with its snapshot.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    String videoPath, videoUUID, videoType, snapshotPath, snapshotUUID;
    byte[] video, snapshot;
    int duration, snapshotWidth, snapshotHeight;

    public String getVideoPath() { return videoPath; }
    public String getVideoUUID() { return videoUUID; }
    public int getVideoSize() { return video == null ? 0 : video.length; }
    public int getDuration() { return duration; }
    public String getSnapshotPath() { return snapshotPath; }
    public String getSnapshotUUID() { return snapshotUUID; }
    public int getSnapshotSize() { return snapshot == null ? 0 : snapshot.length; }
    public int getSnapshotWidth() { return snapshotWidth; }
    public int getSnapshotHeight() { return snapshotHeight; }
    public void downloadVideo(String path, V2TIMDownloadCallback cb) { save(video, path, cb); }
    public void downloadSnapshot(String path, V2TIMDownloadCallback cb) { save(snapshot, path, cb); }
}
