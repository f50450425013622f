// Stand-in for the Tencent IM SDK (not served by any registry here): image element: original, thumbnail and large entries of one picture.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    public static final int V2TIM_IMAGE_TYPE_ORIGIN = 0, V2TIM_IMAGE_TYPE_THUMB = 1, V2TIM_IMAGE_TYPE_LARGE = 2;
    String path;
    byte[] bytes;
    List<V2TIMImage> imageList = new ArrayList<>();

    public String getPath() { return path; }
    public List<V2TIMImage> getImageList() { return imageList; }

    public class V2TIMImage implements Serializable {
        String uuid;
        int type, size, width, height;

        public String getUUID() { return uuid; }
        public int getType() { return type; }
        public int getSize() { return size; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public void downloadImage(String path, V2TIMDownloadCallback cb) { save(bytes, path, cb); }
    }

    /** Read from a stream: decodeFile reaches into the file's descriptor, which Robolectric's native graphics can't on Java 17. */
    static int[] bounds(String path) {
        try (InputStream in = new FileInputStream(path)) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, o);
            return new int[]{Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)};
        } catch (Throwable t) {
            return new int[2];
        }
    }

    V2TIMImageElem(String path, String uuid) {
        this.path = path;
        bytes = read(path);
        int[] wh = bounds(path);
        for (int t = 0; t < 3; t++) {
            V2TIMImage i = new V2TIMImage();
            i.uuid = uuid; i.type = t; i.size = bytes == null ? 0 : bytes.length; i.width = wh[0]; i.height = wh[1];
            imageList.add(i);
        }
    }
}
