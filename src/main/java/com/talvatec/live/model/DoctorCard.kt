/*
 * Mutable doctor profile holder whose fields all default to null, except rating, which starts at
 * 0.
 */
package com.talvatec.live.model

class DoctorCard(
    var id: String? = null,
    var name: String? = null,
    var title: String? = null,
    var specialty: String? = null,
    var hospital: String? = null,
    var description: String? = null,
    var rating: Float = 0f,
    var avatarUrl: String? = null,
    var availableSlots: List<String>? = null
)
