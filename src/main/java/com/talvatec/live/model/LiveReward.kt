package com.talvatec.live.model

class LiveReward {
    var time: String? = null
        get() {
            // Skips the first five characters; a stored value shorter than five characters
            // yields an empty string.
            return field?.drop(5) ?: ""
        }

    var reward: String? = null
        get() {
            return field ?: ""
        }

    var remarks: String? = null
        get() {
            return field ?: ""
        }

    var type: String? = null
        get() {
            return field ?: ""
        }
}
