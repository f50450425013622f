/*
 * Converts a CompletionHandler result into the engine's connection-request callback, keyed by a
 * single userId. Success reports that user as SUCCESS. A failure whose code equals a known
 * ConnectionCode value is still delivered through onSuccess with that code, and only other codes
 * become onError.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager
import io.trtc.tuikit.atomicxcore.api.CompletionHandler

class ConnectionRequestAdapter(
	private val userId: String,
	private val callback: TUILiveConnectionManager.ConnectionRequestCallback?,
) : CompletionHandler {
	override fun onSuccess() {
		val result = mutableMapOf<String, TUILiveConnectionManager.ConnectionCode>()
		result[userId] = TUILiveConnectionManager.ConnectionCode.SUCCESS
		callback?.onSuccess(result)
	}

	override fun onFailure(code: Int, desc: String) {
		// Example: a code equal to CONNECTION_FULL.value yields onSuccess with {userId to
		// CONNECTION_FULL}, while a code matching none of these six goes to onError via
		// Error.fromInt.
		val connectionCode = when (code) {
			TUILiveConnectionManager.ConnectionCode.SUCCESS.value -> TUILiveConnectionManager.ConnectionCode.SUCCESS
			TUILiveConnectionManager.ConnectionCode.ROOM_NOT_EXISTS.value -> TUILiveConnectionManager.ConnectionCode.ROOM_NOT_EXISTS
			TUILiveConnectionManager.ConnectionCode.CONNECTING.value -> TUILiveConnectionManager.ConnectionCode.CONNECTING
			TUILiveConnectionManager.ConnectionCode.CONNECTING_OTHER_ROOM.value -> TUILiveConnectionManager.ConnectionCode.CONNECTING_OTHER_ROOM
			TUILiveConnectionManager.ConnectionCode.CONNECTION_FULL.value -> TUILiveConnectionManager.ConnectionCode.CONNECTION_FULL
			TUILiveConnectionManager.ConnectionCode.RETRY.value -> TUILiveConnectionManager.ConnectionCode.RETRY
			else -> null
		}

		if (connectionCode != null) {
			callback?.onSuccess(mutableMapOf(userId to connectionCode))
		} else {
			callback?.onError(TUICommonDefine.Error.fromInt(code), desc)
		}
	}
}
