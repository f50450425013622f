/*
 * Builds an ordinal-indexed table mapping GroupMemberRole OWNER, ADMIN, MEMBER and ALL to case
 * numbers 1 to 4; roles not named here read as 0.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.GroupMemberRole;

// Ordinal-to-case table used by switches over GroupMemberRole.
public abstract class GroupMemberRoleSwitchMap {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$GroupMemberRole;

    static {
        int[] roleCases = new int[GroupMemberRole.values().length];
        // A role absent from the loaded enum throws NoSuchFieldError, which skips just that entry.
        try {
            roleCases[GroupMemberRole.OWNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleCases[GroupMemberRole.ADMIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roleCases[GroupMemberRole.MEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            roleCases[GroupMemberRole.ALL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$GroupMemberRole = roleCases;
    }
}
