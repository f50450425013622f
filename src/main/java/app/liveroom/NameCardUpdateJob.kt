/*
 * Sets the current user's group name card, then updates the store's selfNameCard and rewrites the
 * member entry whose userID matches the self ID, so both views agree. Success, or the code and
 * message of a RoomException, goes to the optional completion handler, and store state is touched
 * only after the call succeeds.
 */
package app.liveroom

import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import kotlinx.coroutines.flow.update

class NameCardUpdateJob(
    private val groupStore: GroupStoreImpl,
    private val nameCard: String?,
    private val completionHandler: CompletionHandler?
) {
    suspend fun run() {
        try {
            groupStore.setSelfNameCard(nameCard)
            groupStore.selfNameCard.value = nameCard
            groupStore.allMembers.update { members ->
                members.map { member ->
                    if (member.userID == groupStore.getSelfUserId()) {
                        member.copy(nameCard = nameCard)
                    } else {
                        member
                    }
                }
            }
            completionHandler?.onSuccess()
        } catch (e: RoomException) {
            completionHandler?.onFailure(e.code, e.message)
        }
    }
}
