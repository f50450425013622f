/*
 * Runs after a room engine login succeeds. It logs the success and stores the sdkAppId, userId,
 * userSig and context as a LoginParam in the owner's loginCallback.
 */
package app.liveroom

import android.content.Context

class LoginEngineCallback(
	private val owner: RoomEngineLoginManager,
	private val sdkAppId: Int,
	private val userId: String,
	private val userSig: String,
	private val context: Context?,
) : () -> Unit {
	override fun invoke() {
		owner.logger.log(0, "Login room engine success")
		owner.loginCallback = LoginParam(sdkAppId, userId, userSig, context)
	}
}
