/*
 * Builds three lookup tables once, when the class loads, for branching on message list type, fetch
 * direction and media file type. Each table is sized to its enum's value count and indexed by
 * ordinal. The constants listed here get labels counting up from 1 in the order shown, and every
 * other slot keeps Java's default 0. A constant missing at run time raises NoSuchFieldError, which
 * is caught so the rest of the table still fills.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.MessageFetchDirection;
import io.trtc.tuikit.atomicxcore.api.MessageListType;
import io.trtc.tuikit.atomicxcore.api.MessageMediaFileType;

// Maps message enum ordinals to switch case labels.
public abstract class MessageSwitchMaps {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageListType;
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageFetchDirection;
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageMediaFileType;

    static {
        // For example, if HISTORY has ordinal 0 then listTypes[0] becomes 1, and REPLIED gets 4
        // wherever its ordinal falls.
        int[] listTypes = new int[MessageListType.values().length];
        try {
            listTypes[MessageListType.HISTORY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            listTypes[MessageListType.MERGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            listTypes[MessageListType.PINNED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            listTypes[MessageListType.REPLIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageListType = listTypes;
        // Labels 1 and 2 follow OLDER then NEWER; any other ordinal reads 0.
        int[] directions = new int[MessageFetchDirection.values().length];
        try {
            directions[MessageFetchDirection.OLDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[MessageFetchDirection.NEWER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageFetchDirection = directions;
        // Seven media kinds take labels 1 to 7, from THUMB_IMAGE through FILE.
        int[] mediaFileTypes = new int[MessageMediaFileType.values().length];
        try {
            mediaFileTypes[MessageMediaFileType.THUMB_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mediaFileTypes[MessageMediaFileType.LARGE_IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mediaFileTypes[MessageMediaFileType.ORIGINAL_IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mediaFileTypes[MessageMediaFileType.VIDEO_SNAPSHOT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mediaFileTypes[MessageMediaFileType.VIDEO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mediaFileTypes[MessageMediaFileType.SOUND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mediaFileTypes[MessageMediaFileType.FILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$MessageMediaFileType = mediaFileTypes;
    }
}
