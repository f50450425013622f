/*
 * Builds two lookup tables, indexed by enum ordinal, that turn each AudioChangerType and
 * AudioReverbType constant into a small case number, counting from 1 in the order the constants
 * are listed here. Both tables are filled once in the static initializer and then published
 * through the public final fields.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.AudioChangerType;
import io.trtc.tuikit.atomicxcore.api.AudioReverbType;

// Ordinal-to-case tables used by switches over the audio changer and reverb types.
public abstract class AudioSwitchMaps {
    /**
     * Indexed by AudioChangerType.ordinal(): NONE gives 1, CHILD gives 2, and so on up to ETHEREAL
     * at 12, while any constant not named here keeps the default 0.
     */
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$AudioChangerType;
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$AudioReverbType;

    static {
        // Sized from values().length so every ordinal of the enum loaded at run time has a slot,
        // including constants this table does not name, which then read as 0.
        int[] changerCases = new int[AudioChangerType.values().length];
        // Each assignment sits in its own try so that, if a named constant is missing from the
        // loaded enum, the NoSuchFieldError skips only that entry and the rest of the table is
        // still built.
        try {
            changerCases[AudioChangerType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.CHILD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.LITTLE_GIRL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.MAN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.HEAVY_METAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.COLD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.FOREIGNER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.TRAPPED_BEAST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.FATSO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.STRONG_CURRENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.HEAVY_MACHINERY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            changerCases[AudioChangerType.ETHEREAL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$AudioChangerType = changerCases;
        // Same scheme for reverb: NONE maps to 1 through MAGNETIC at 8, and unnamed constants stay
        // 0.
        int[] reverbCases = new int[AudioReverbType.values().length];
        try {
            reverbCases[AudioReverbType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.KTV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.SMALL_ROOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.AUDITORIUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.DEEP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.LOUD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.METALLIC.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            reverbCases[AudioReverbType.MAGNETIC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$AudioReverbType = reverbCases;
    }
}
