package com.talvatec.live.model

import com.google.gson.annotations.SerializedName

/**
 * 登录请求参数数据类
 */
data class LoginRequest(
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null
)
