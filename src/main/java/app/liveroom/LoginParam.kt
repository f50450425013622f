/*
 * Bundles the SDK app ID, user ID, user signature and an optional Android Context into one value
 * for login.
 */
package app.liveroom

import android.content.Context

data class LoginParam(val sdkAppId: Int, val userId: String, val userSig: String, val context: Context?)
