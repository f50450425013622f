/*
 * Exception carrying a code, 6017 when null, and a non-null message.
 */
package app.liveroom

class RoomException
    (code: Int?, errorMessage: String?)
    : Exception(errorMessage ?: "") {
    val code = code ?: 6017
    override val message = errorMessage ?: ""
}
