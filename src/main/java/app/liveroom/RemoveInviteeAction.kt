/*
 * A callable that removes one user from the co-guest store's invitees.
 */
package app.liveroom

class RemoveInviteeAction
(
    private val store: CoGuestStoreImpl,
    private val userId: String
) : () -> Unit {
    override fun invoke() {
        store.removeInvitee(userId)
    }
}
