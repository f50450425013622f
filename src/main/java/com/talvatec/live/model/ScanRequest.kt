/*
 * Gson-mapped scan request carrying the scanned content, with optional longitude and latitude that
 * default to null.
 */
package com.talvatec.live.model

import com.google.gson.annotations.SerializedName

data class ScanRequest(
    @SerializedName("content")
    val content: String,
    @SerializedName("longitude")
    val longitude: Float? = null,
    @SerializedName("latitude")
    val latitude: Float? = null
)
