/*
 * Forwards only the error code and message of a callback outcome to the given logger.
 */
package app.liveroom

import app.liveroom.Logger

object CallbackHelper {
    fun dispatch(logger: Logger, callbackName: String, param: String, errorCode: Int, errorMessage: String) {
        logger.log(errorCode, errorMessage)
    }
}
