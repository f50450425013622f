/*
 * Fills a table indexed by MessageType ordinal once, at class load: IMAGE, VIDEO, SOUND and FILE
 * get labels 1 to 4, and every other type stays 0. A NoSuchFieldError for any of the four is
 * caught, which leaves that slot 0.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.MessageType;

// Maps MessageType ordinals to switch case labels.
public abstract class MessageTypeSwitchMap2 {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageType;

    static {
        int[] mapping = new int[MessageType.values().length];
        try {
            mapping[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.SOUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MessageType.FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageType = mapping;
    }
}
