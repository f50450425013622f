// Stand-in for the Tencent IM SDK (not served by any registry here): file element.
package com.tencent.imsdk.v2;

public class V2TIMFileElem extends V2TIMElem {
    String path, fileName, uuid;
    byte[] bytes;

    public String getPath() { return path; }
    public String getFileName() { return fileName; }
    public String getUUID() { return uuid; }
    public int getFileSize() { return bytes == null ? 0 : bytes.length; }
    public void downloadFile(String path, V2TIMDownloadCallback cb) { save(bytes, path, cb); }
}
