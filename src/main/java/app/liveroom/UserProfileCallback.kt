/*
 * Fills the login store's profile flow from the first entry of a user info query result. Gender
 * and allow type are mapped through their parse helpers.
 */
package app.liveroom

import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import io.trtc.tuikit.atomicxcore.api.AllowType
import io.trtc.tuikit.atomicxcore.api.Gender
import io.trtc.tuikit.atomicxcore.api.UserProfile

class UserProfileCallback(
    private val store: LoginStoreImpl
) : V2TIMValueCallback<List<V2TIMUserFullInfo?>?> {

    override fun onError(code: Int, desc: String?) {
        // Failure leaves the current profile unchanged.
    }

    override fun onSuccess(result: List<V2TIMUserFullInfo?>?) {
        // A null result, an empty list or a null first element leaves the profile as it was.
        // Entries after the first are ignored.
        val info = result?.firstOrNull()
        if (info != null) {
            // The whole profile is replaced, not merged field by field.
            store.userProfileFlow.value = UserProfile(
                userID = info.userID,
                nickname = info.nickName,
                avatarURL = info.faceUrl,
                selfSignature = info.selfSignature,
                gender = Gender.Companion.parse(info.gender),
                role = info.role,
                level = info.level,
                birthday = info.birthday,
                allowType = AllowType.Companion.parse(info.allowType),
                customInfo = info.customInfo
            )
        }
    }
}
