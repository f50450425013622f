/*
 * Pairs a value with an expiry fixed at construction; isExpired checks the clock on each read.
 */
package com.talvatec.live.cache

/** A cached value; expireMinutes <= 0 never expires. */
class CacheItem<T>(val data: T, expireMinutes: Long) {
    /**
     * For example, 5 minutes gives now + 300000 ms.
     */
    private val expireAt = if (expireMinutes > 0) System.currentTimeMillis() + expireMinutes * 60_000 else Long.MAX_VALUE

    val isExpired: Boolean
        get() = System.currentTimeMillis() > expireAt
}
