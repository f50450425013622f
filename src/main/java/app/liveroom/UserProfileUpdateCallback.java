/*
 * Applies a successful profile update to the login store by merging the submitted fields over the
 * current profile and publishing the result in userProfileFlow, then calls the optional handler.
 * Failures leave the stored profile as it was and forward the error, using a fixed message when
 * the description is null.
 */
package app.liveroom;

import com.tencent.imsdk.v2.V2TIMCallback;

import io.trtc.tuikit.atomicxcore.api.AllowType;
import io.trtc.tuikit.atomicxcore.api.CompletionHandler;
import io.trtc.tuikit.atomicxcore.api.Gender;
import io.trtc.tuikit.atomicxcore.api.UserProfile;

import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserProfileUpdateCallback implements V2TIMCallback {
    public final CompletionHandler callback;
    public final UserProfile profile;
    public final LoginStoreImpl store;

    public UserProfileUpdateCallback(LoginStoreImpl loginStoreImpl, UserProfile userProfile, CompletionHandler completionHandler) {
        this.store = loginStoreImpl;
        this.profile = userProfile;
        this.callback = completionHandler;
    }

    @Override
    public final void onSuccess() {
        UserProfile oldUserProfile = this.store.userProfileFlow.getValue();
        MutableStateFlow profileFlow = this.store.userProfileFlow;
        // The user ID comes from the current profile, never from the update, and becomes an empty
        // string when there is no current profile.
        String userID = oldUserProfile != null ? oldUserProfile.getUserID() : null;
        if (userID == null) {
            userID = "";
        }
        // Fields missing from the update keep their current values.
        String nickname = this.profile.getNickname();
        // A null field cannot clear a value: with a current nickname "A" and an update nickname of
        // null, the merged nickname stays "A", while an update nickname "B" replaces it.
        if (nickname == null) {
            nickname = oldUserProfile != null ? oldUserProfile.getNickname() : null;
        }
        String avatarURL = this.profile.getAvatarURL();
        if (avatarURL == null) {
            avatarURL = oldUserProfile != null ? oldUserProfile.getAvatarURL() : null;
        }
        String selfSignature = this.profile.getSelfSignature();
        if (selfSignature == null) {
            selfSignature = oldUserProfile != null ? oldUserProfile.getSelfSignature() : null;
        }
        Gender gender = this.profile.getGender();
        if (gender == null) {
            // With no current profile, a field the update leaves null stays null in the merged
            // profile.
            gender = oldUserProfile != null ? oldUserProfile.getGender() : null;
        }
        Integer role = this.profile.getRole();
        if (role == null) {
            role = oldUserProfile != null ? oldUserProfile.getRole() : null;
        }
        Integer level = this.profile.getLevel();
        if (level == null) {
            level = oldUserProfile != null ? oldUserProfile.getLevel() : null;
        }
        Long birthday = this.profile.getBirthday();
        if (birthday == null) {
            birthday = oldUserProfile != null ? oldUserProfile.getBirthday() : null;
        }
        AllowType allowType = this.profile.getAllowType();
        if (allowType == null) {
            allowType = oldUserProfile != null ? oldUserProfile.getAllowType() : null;
        }
        Map customInfo = this.profile.getCustomInfo();
        if (customInfo == null) {
            customInfo = oldUserProfile != null ? oldUserProfile.getCustomInfo() : null;
        }
        // A new UserProfile is built and set before the handler runs, so callers reading
        // userProfileFlow in onSuccess see the merged profile.
        profileFlow.setValue(new UserProfile(userID, nickname, avatarURL, selfSignature, gender, role, level, birthday, allowType, customInfo));
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override // com.tencent.imsdk.v2.V2TIMCallback
    public final void onError(int code, String desc) {
        if (callback != null) {
            if (desc == null) {
                desc = "Unknown error";
            }
            callback.onFailure(code, desc);
        }
    }
}
