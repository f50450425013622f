/*
 * Handles the result of an audience-list fetch. It merges newly returned users into the store's
 * audienceList flow, keeps audienceCount equal to the merged list size, and then reports to an
 * optional CompletionHandler.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.LiveUserInfo

class AudienceListCallback(
    private val viewModel: LiveAudienceStoreImpl,
    private val handler: CompletionHandler?
) : TUIRoomDefine.GetUserListCallback {
    override fun onError(e: TUICommonDefine.Error?, s: String?) {
        viewModel.logger.log(0, "fetchAudienceList onError error: $e ,message: $s")
        // A null error becomes code -1 and a null message becomes an empty string, because the
        // CompletionHandler only accepts non-null values.
        handler?.onFailure(e?.value ?: -1, s ?: "")
    }

    override fun onSuccess(result: TUIRoomDefine.UserListResult?) {
        viewModel.logger.log(0, "fetchAudienceList onSuccess")
        val flow = viewModel.audienceList
        val current = flow.value
        val newList = mutableListOf<LiveUserInfo>()
        newList.addAll(current)
        // Users already in the list (matched by userId) and the room owner are dropped, so
        // repeated fetches append only new audience members; for example, current [a] and result
        // [a, b, owner] give [a, b].
        val filtered = (result?.userInfoList ?: emptyList())
            .filter { src -> current.none { it.userId == src.userId } }
            .filter { it.userRole != TUIRoomDefine.Role.ROOM_OWNER }
            .map { LiveUserInfo(it.userId, it.userName, it.avatarUrl) }
        newList.addAll(filtered)
        // The flow gets a new list object, and the list it held before is left unchanged.
        flow.value = newList
        viewModel.audienceCount.value = newList.size
        handler?.onSuccess()
    }
}
