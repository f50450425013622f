/*
 * Request body carrying an access and refresh token pair, both nullable.
 */
package com.talvatec.live.network

public data class RefreshTokenRequest(
    public var accessToken: String? = null,
    public var refreshToken: String? = null
)
