/*
 * Keeps values in an Android LruCache keyed by string, and wraps each value in a CacheItem
 * together with its expiry minutes. Each entry is weighed in bytes, so the capacity works as a
 * byte budget. Expired items are dropped lazily, when get finds them. When the LRU trims entries
 * for space, or clear evicts everything, Bitmap values are recycled; an explicit remove or a
 * replacement by put does not recycle them.
 */
package com.talvatec.live.cache

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 内存缓存管理器
 * 基于LruCache实现的内存缓存
 */
class MemoryCacheManager<T>(cacheSizeInMb: Int) : ICacheManager<T> {
    
    private val memoryCache: LruCache<String, CacheItem<T>>
    
    init {
        // For example, 4 MB gives 4,194,304. The capacity and every sizeOf value share this byte
        // unit.
        val cacheSize = cacheSizeInMb * 1024 * 1024 // 换算成字节
        
        memoryCache = object : LruCache<String, CacheItem<T>>(cacheSize) {
            override fun sizeOf(key: String, value: CacheItem<T>): Int {
                return calculateSize(value.data)
            }
            
            // LruCache passes evicted=true only for entries trimmed to fit the size limit, which
            // includes evictAll, and not for remove or replacement.
            override fun entryRemoved(evicted: Boolean, key: String, oldValue: CacheItem<T>, newValue: CacheItem<T>?) {
                if (evicted) {
                    onEntryRemoved(key, oldValue)
                }
            }
        }
    }
    
    /**
     * 计算内存占用大小
     */
    private fun calculateSize(data: T?): Int {
        if (data == null) return 0
        
        // "héllo" counts as 6 bytes in UTF-8. Any other type costs a flat 1024, whatever its real
        // size.
        return when (data) {
            is String -> data.toByteArray(Charsets.UTF_8).size
            is Bitmap -> data.byteCount
            is ByteArray -> data.size
            else -> 1024 // 默认大小
        }
    }
    
    /**
     * 清除缓存数据
     */
    override fun clear() {
        memoryCache.evictAll()
    }
    
    /**
     * 检查缓存是否包含指定key
     */
    override fun contains(key: String): Boolean {
        // Unlike get, this leaves an expired item in the cache.
        val item = memoryCache[key] ?: return false
        return !item.isExpired
    }
    
    /**
     * 获取缓存数据
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(key: String): T? {
        // LruCache counts a hit here even when the item then turns out to be expired.
        val item = memoryCache[key] ?: return null
        
        // 检查是否过期
        if (item.isExpired) {
            // 过期了，移除并返回null
            memoryCache.remove(key)
            return null
        }
        
        return item.data
    }
    
    /**
     * 获取当前缓存大小 (字节)
     */
    fun getCurrentSize(): Int {
        // This is the sum of calculateSize over the current entries, in bytes, not the number of
        // entries.
        return memoryCache.size()
    }
    
    /**
     * 获取命中次数
     */
    fun getHitCount(): Int {
        return memoryCache.hitCount()
    }
    
    /**
     * 缓存被移除时的处理
     */
    private fun onEntryRemoved(key: String, oldValue: CacheItem<T>) {
        // 如果是Bitmap需要调用recycle()
        if (oldValue.data is Bitmap) {
            val bitmap = oldValue.data
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
    
    /**
     * 添加缓存数据
     * @param key 缓存key
     * @param data 缓存数据
     * @param expireMinutes 过期时间
     */
    override fun put(key: String, data: T, expireMinutes: Long) {
        val item = CacheItem(data, expireMinutes)
        memoryCache.put(key, item)
    }
    
    /**
     * 移除缓存
     */
    override fun remove(key: String) {
        memoryCache.remove(key)
    }
}
