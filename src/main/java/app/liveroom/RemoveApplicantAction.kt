/*
 * Deferred action that, when invoked, removes the request's user from the view model's applicants.
 */
package app.liveroom

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine

class RemoveApplicantAction(private val viewModel: CoGuestStoreImpl, private val request: TUIRoomDefine.Request) : () -> Unit {
    override fun invoke() {
        viewModel.removeApplicant(request.userId)
    }
}
