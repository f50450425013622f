/*
 * Drives IM login for the app. Login initializes the IM SDK and registers one self-info listener
 * the first time. It then records the app ID, credentials and context and starts the IM login with
 * a callback. Logout and profile updates go to the IM manager, with callbacks that get this store.
 * The login status and user profile flows are exposed read-only through loginState.
 */
package app.liveroom

import android.content.Context
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import io.trtc.tuikit.atomicxcore.api.AllowType
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.Gender
import io.trtc.tuikit.atomicxcore.api.LoginState
import io.trtc.tuikit.atomicxcore.api.LoginStatus
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.UserProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.HashMap

class LoginStoreImpl : LoginStore() {
    private var listener: SelfInfoListener? = null
    internal var context: Context? = null
    /**
     * Starts as UNLOGIN before any login attempt.
     */
    @JvmField internal val loginStatusFlow = MutableStateFlow<LoginStatus>(LoginStatus.UNLOGIN)
    private val userIdFlow = MutableStateFlow<UserProfile?>(null)
    /**
     * userProfile and userProfileFlow alias userIdFlow, so a write through any of them shows up in
     * loginState.loginUserInfo.
     */
    @JvmField internal val userProfile = userIdFlow
    @JvmField internal val userProfileFlow = userIdFlow
    public override val loginState = LoginState(
        loginStatus = loginStatusFlow.asStateFlow(),
        loginUserInfo = userIdFlow.asStateFlow()
    )
    internal var userID: String = ""
    internal var userSig: String = ""

    public override fun login(
        context: Context,
        sdkAppID: Int,
        userID: String,
        userSig: String,
        handler: CompletionHandler?,
    ) {
        val config = V2TIMSDKConfig()
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO)
        val ret = V2TIMManager.getInstance().initSDK(context, sdkAppID, config)
        // If SDK init fails, the handler gets code 6013 and the method returns before any listener
        // is added or credentials are stored.
        if (!ret) {
            handler?.onFailure(6013, "Initialization failed")
            return
        }

        // The listener is created and added only on the first login, so repeated logins do not
        // register duplicates.
        if (listener == null) {
            listener = SelfInfoListener(this)
            V2TIMManager.getInstance().addIMSDKListener(listener)
        }

        // These are stored before the IM login starts, so they are set whether or not the login
        // succeeds.
        this.sdkAppID = sdkAppID
        this.userID = userID
        this.userSig = userSig
        this.context = context

        val timCallback = LoginCallback(this, handler, userID)
        V2TIMManager.getInstance().login(userID, userSig, timCallback)
    }

    public override fun logout(handler: CompletionHandler?) {
        V2TIMManager.getInstance().logout(LogoutCallback(this, handler))
    }

    public override fun setSelfInfo(userProfile: UserProfile, handler: CompletionHandler?) {
        // Only non-null profile fields are copied, so fields left null are not set on the request.
        val tUserProfile = V2TIMUserFullInfo()
        userProfile.nickname?.let { tUserProfile.setNickname(it) }
        userProfile.avatarURL?.let { tUserProfile.setFaceUrl(it) }
        userProfile.selfSignature?.let { tUserProfile.setSelfSignature(it) }
        userProfile.gender?.let { tUserProfile.setGender(it.value) }
        userProfile.role?.let { tUserProfile.setRole(it) }
        userProfile.level?.let { tUserProfile.setLevel(it) }
        userProfile.birthday?.let { tUserProfile.setBirthday(it) }
        userProfile.allowType?.let { tUserProfile.setAllowType(it.value) }
        userProfile.customInfo?.let {
            // The custom info map is copied into a new HashMap before it is handed to the SDK
            // object.
            val existingCustomInfo = HashMap(it)
            tUserProfile.setCustomInfo(existingCustomInfo)
        }
        // The callback gets the caller's original profile along with this store.
        V2TIMManager.getInstance().setSelfInfo(tUserProfile, UserProfileUpdateCallback(this, userProfile, handler))
    }
}
