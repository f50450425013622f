// Stand-in for the Tencent IM SDK (not served by any registry here): voice element.
package com.tencent.imsdk.v2;

public class V2TIMSoundElem extends V2TIMElem {
    String path, uuid;
    byte[] bytes;
    int duration;

    public String getPath() { return path; }
    public String getUUID() { return uuid; }
    public int getDataSize() { return bytes == null ? 0 : bytes.length; }
    public int getDuration() { return duration; }
    public void downloadSound(String path, V2TIMDownloadCallback cb) { save(bytes, path, cb); }
}
