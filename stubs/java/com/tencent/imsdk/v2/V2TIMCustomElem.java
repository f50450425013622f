// Stand-in for the Tencent IM SDK (not served by any registry here): custom (app data) element.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    byte[] data, extension;
    String description;

    public byte[] getData() { return data; }
    public String getDescription() { return description; }
    public byte[] getExtension() { return extension; }
}
