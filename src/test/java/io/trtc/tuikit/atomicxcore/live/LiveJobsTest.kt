package io.trtc.tuikit.atomicxcore.live

import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import io.trtc.tuikit.atomicxcore.api.LoginStatus
import io.trtc.tuikit.atomicxcore.api.LoginStore
import io.trtc.tuikit.atomicxcore.api.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Test

/** One test per job (L1–L14) through the stores as a caller obtains them. */
class LiveJobsTest : LiveTest() {
    @Test
    fun l1LoginProfileLogout() {
        login("anna")
        val state = LoginStore.shared.loginState
        assertEquals(LoginStatus.LOGINED, state.loginStatus.value)
        assertEquals("anna", state.loginUserInfo.value?.userID)
        assertEquals("anna", TUIRoomEngine.getSelfInfo().userId)
        ok { LoginStore.shared.setSelfInfo(UserProfile(nickname = "Anna", avatarURL = "a.png"), it) }
        assertEquals("Anna", state.loginUserInfo.value?.nickname)
        assertEquals("a.png", state.loginUserInfo.value?.avatarURL)
        ok { LoginStore.shared.logout(it) }
        idle()
        assertEquals(LoginStatus.UNLOGIN, state.loginStatus.value)
        assertEquals("", TUIRoomEngine.getSelfInfo().userId.orEmpty())
    }
}
