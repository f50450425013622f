/*
 * Carries an appointment request's content type, contents, room and contact. The four-argument
 * constructor leaves entryTime and roomTitle null for the caller to fill in.
 */
package com.talvatec.live.model

class AppointmentRequest {
    var contentType: Int = 0

    var contents: String? = null

    var entryTime: String? = null

    var roomID: String? = null

    var roomTitle: String? = null

    var contact: String? = null

    // Constructors
    constructor(contentType: Int, contents: String?, roomID: String?, contact: String?) {
        this.contentType = contentType
        this.contents = contents
        this.roomID = roomID
        this.contact = contact
    }

    constructor()
}
