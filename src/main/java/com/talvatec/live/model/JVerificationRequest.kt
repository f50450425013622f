package com.talvatec.live.model

import com.google.gson.annotations.SerializedName

/**
 * 极光网关一键登录验证请求参数数据类
 */
data class JVerificationRequest(
    @SerializedName("token")
    var token: String? = null
)
