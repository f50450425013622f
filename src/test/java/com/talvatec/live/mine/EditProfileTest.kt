/*
 * Tests editing personal info. PersonalInfoActivity starts EditProfileActivity for a result; the
 * test builds that activity from the captured intent, saves, and then feeds RESULT_OK back so the
 * info screen reloads. The test also checks that the saved nickname reaches Profile inside
 * MainActivity. A second test checks that a blank nickname is refused, the edit screen stays open,
 * and the cached user is not changed.
 */
package com.talvatec.live.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import com.talvatec.live.R
import com.talvatec.live.TestApp
import com.talvatec.live.activity.home.MainActivity
import com.talvatec.live.activity.mine.EditProfileActivity
import com.talvatec.live.activity.mine.PersonalInfoActivity
import com.talvatec.live.fragment.mine.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Personal info, its edit screen, and Profile showing what was saved. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class EditProfileTest {
    /**
     * Set by editFrom, so the result can later be delivered back with the same intent that started
     * the edit screen.
     */
    private lateinit var request: Intent

    private fun editFrom(info: PersonalInfoActivity): EditProfileActivity {
        info.binding.btnEditProfile.performClick()
        // Robolectric only records the started activity, so the edit screen is built by hand from
        // the recorded intent, which carries its extras.
        request = shadowOf(info).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(EditProfileActivity::class.java, request).setup().get()
    }

    @Test
    fun savedNicknameNameAndGenderShowInPersonalInfoAndProfile() {
        TestApp.loginAs("13800000041")
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        // Waiting for the server's nickname first ensures the screen has finished its initial load
        // before the edit begins.
        TestApp.idleUntil { info.binding.tvNickname.text == "用户0041" }
        assertEquals(View.VISIBLE, info.binding.ivCode.visibility) // the promotion code, decoded from the server's Base64
        val edit = editFrom(info)
        edit.binding.etNickname.setText("小明")
        edit.binding.etName.setText("王小明")
        edit.binding.rbFemale.performClick()
        edit.binding.tvSave.performClick()
        // Finishing is the sign that the save went through, so the result code can be read.
        TestApp.idleUntil { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The result is handed back by hand with the original request intent; this is what makes
        // the info screen fetch the new values.
        shadowOf(info).receiveResult(request, Activity.RESULT_OK, null)
        TestApp.idleUntil { info.binding.tvNickname.text == "小明" }
        assertEquals("王小明", info.binding.tvName.text.toString())
        assertEquals("女", info.binding.tvGender.text.toString())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.nav_profile).performClick()
        TestApp.idleUntil { (main.supportFragmentManager.findFragmentByTag("ProfileFragment") as ProfileFragment?)?.binding?.tvUsername?.text == "小明" }
    }

    @Test
    fun anEmptyNicknameIsRefusedAndTheScreenStays() {
        TestApp.loginAs("13800000042")
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        val edit = editFrom(info)
        // A nickname of spaces only must count as empty, which the toast below confirms.
        edit.binding.etNickname.setText("  ")
        edit.binding.tvSave.performClick()
        TestApp.idleUntil { ShadowToast.getTextOfLatestToast() == "昵称不能为空" }
        assertFalse(edit.isFinishing)
        // The cached user still has the server's nickname, which shows that nothing was saved.
        assertEquals("用户0042", TestApp.cache.user.nickname)
    }
}
