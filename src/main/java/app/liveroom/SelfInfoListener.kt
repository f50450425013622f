/*
 * Keeps the login store's userProfile in step with the IM SDK. Each self-info update is converted
 * into a UserProfile, with gender and allow type parsed from their raw values.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import io.trtc.tuikit.atomicxcore.api.AllowType
import io.trtc.tuikit.atomicxcore.api.Gender
import io.trtc.tuikit.atomicxcore.api.UserProfile

class SelfInfoListener(val store: LoginStoreImpl) : V2TIMSDKListener() {

    override fun onSelfInfoUpdated(info: V2TIMUserFullInfo?) {
        // A null update is ignored, so the previous profile stays.
        if (info != null) {
            val profile = UserProfile(
                info.userID,
                info.nickName,
                info.faceUrl,
                info.selfSignature,
                Gender.parse(info.gender),
                info.role,
                info.level,
                info.birthday,
                AllowType.parse(info.allowType),
                info.customInfo
            )
            store.userProfile.value = profile
        }
    }
}
