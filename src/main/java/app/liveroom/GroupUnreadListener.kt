/*
 * Resets the store's group application unread count to 0 when groupApplicationUnreadCountCleared
 * arrives; it ignores other names and the data.
 */
package app.liveroom

class GroupUnreadListener(
    private val store: ContactListStoreImpl,
) : ValueChangeListener {
    override fun onValueChanged(name: String, data: Any) {
        if (name == "groupApplicationUnreadCountCleared") {
            store.groupApplicationUnreadCount.value = 0
        }
    }
}
