package app.liveroom

import app.common.Logger
import ns.o2_2

/**
 * Shared singleton state; scope and loginCallback start null and are mutable.
 */
internal object RoomEngineLoginManager {
    var scope: o2_2? = null
    var loginCallback: RoomEngineLoginCallback? = null
    val logger = Logger("RoomEngineLogin")
}
