package com.talvatec.live.cache

/** Key-value cache with per-entry expiry in minutes. */
interface ICacheManager<T> {
    fun clear()
    fun contains(key: String): Boolean
    fun get(key: String): T?
    fun put(key: String, data: T, expireMinutes: Long)
    fun remove(key: String)
}
