/*
 * Singleton holding a login Job, a LoginParam callback and a logger.
 */
package app.liveroom

import app.liveroom.Logger
import kotlinx.coroutines.Job

object RoomEngineLoginManager {
    var scope: Job? = null
    var loginCallback: LoginParam? = null
    val logger = Logger("RoomEngineLogin")
}
