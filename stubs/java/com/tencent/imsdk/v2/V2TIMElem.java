// Stand-in for the Tencent IM SDK (not served by any registry here): base of message elements; media bytes are kept in memory as the cloud copy.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.nio.file.Files;

public class V2TIMElem implements Serializable {
    public static class V2ProgressInfo {
        long currentSize, totalSize;

        V2ProgressInfo(long current, long total) { currentSize = current; totalSize = total; }

        public long getCurrentSize() { return currentSize; }
        public long getTotalSize() { return totalSize; }
    }

    static byte[] read(String path) {
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes the cloud copy {@code b} to {@code path}, then reports to {@code cb} on the main thread. */
    static void save(byte[] b, String path, V2TIMDownloadCallback cb) {
        String err = null;
        if (b == null || path == null) err = "no such file on the server";
        else try {
            File f = new File(path);
            if (f.getParentFile() != null) f.getParentFile().mkdirs();
            try (FileOutputStream o = new FileOutputStream(f)) { o.write(b); }
        } catch (Exception e) {
            err = "write failed: " + e;
        }
        if (cb == null) return;
        String e = err;
        IMCloud.post(() -> {
            if (e != null) { cb.onError(6004, e); return; }
            if (b.length > 0) cb.onProgress(new V2ProgressInfo(b.length, b.length));
            cb.onSuccess();
        });
    }
}
