package app.liveroom

import app.liveroom.Logger
import kotlinx.coroutines.Job as o2_2

/**
 * Shared singleton state; scope and loginCallback start null and are mutable.
 */
object RoomEngineLoginManager {
    var scope: o2_2? = null
    var loginCallback: LoginParam? = null
    val logger = Logger("RoomEngineLogin")
}
