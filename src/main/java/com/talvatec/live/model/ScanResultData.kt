/*
 * Gson-mapped scan result with every field nullable and mutable. It can come from JSON, or be
 * built locally through the companion factory. In the local case resultType and icon stay null.
 */
package com.talvatec.live.model

import com.google.gson.annotations.SerializedName

class ScanResultData {
    @SerializedName("resultType")
    var resultType: Int? = null
    @SerializedName("icon")
    var icon: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("content")
    var content: String? = null
    @SerializedName("points")
    var points: String? = null
    @SerializedName("button")
    var button: String? = null
    @SerializedName("color")
    var color: String? = null
    @SerializedName("action")
    var action: String? = null

    companion object {
        /**
         * Builds a result in the app without any JSON. points defaults to an empty string and
         * action defaults to "close".
         */
        fun local(title: String, content: String, points: String = "", button: String, color: String, action: String = "close"): ScanResultData {
            return ScanResultData().apply {
                this.title = title
                this.content = content
                this.points = points
                this.button = button
                this.color = color
                this.action = action
            }
        }
    }
}
