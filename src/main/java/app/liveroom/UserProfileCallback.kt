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
        // Only the first entry is read. A null or empty list, or a null first entry, changes
        // nothing.
        val f = result?.firstOrNull()
        if (f != null) {
            // Gender and allowType go through parse. The other fields are copied unchanged.
            store.userProfileFlow.value = UserProfile(
                userID = f.userID,
                nickname = f.nickName,
                avatarURL = f.faceUrl,
                selfSignature = f.selfSignature,
                gender = Gender.Companion.parse(f.gender),
                role = f.role,
                level = f.level,
                birthday = f.birthday,
                allowType = AllowType.Companion.parse(f.allowType),
                customInfo = f.customInfo
            )
        }
    }
}
