/*
 * Keeps an in-memory set of permissions whose last recorded result was a denial, so callers can
 * check before asking again. The set lasts only as long as the process, and every method locks on
 * the object.
 */
package com.talvatec.live.utils

object PermissionRequestPolicy {
    private val deniedPermissions = linkedSetOf<String>()

    @Synchronized
    fun hasDenied(permissions: Collection<String>): Boolean {
        // True if at least one given permission is in the set; an empty collection gives false.
        return permissions.any { deniedPermissions.contains(it) }
    }

    @Synchronized
    fun recordResult(permission: String, granted: Boolean) {
        if (granted) {
            deniedPermissions.remove(permission)
        } else {
            deniedPermissions.add(permission)
        }
    }

    @Synchronized
    fun recordResults(results: Map<String, Boolean>) {
        if (results.isEmpty()) {
            return
        }
        results.forEach { (permission, granted) ->
            if (granted) {
                deniedPermissions.remove(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }
    }
}
