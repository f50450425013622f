/*
 * Persists values in one private SharedPreferences file: primitives are written directly and other
 * objects as Gson JSON strings. saveObject wraps the value in a CacheObject with the save time and
 * lifetime. getObject parses it back with a type built from the given class and deletes the key
 * once it has expired. Writes use apply, so later reads see them at once while the disk write
 * happens in the background.
 */
package com.talvatec.live.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * SharedPreferences缓存工具类
 * 基于SharedPreferences实现的持久化缓存
 */
class SharedPrefCache(context: Context) {

    companion object {
        private const val PREF_NAME = "app_cache"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    // 缓存对象包装类
    class CacheObject<T> {
        var data: T? = null
        var timestamp: Long = 0
        var expireTime: Long = 0
        
        // The lifetime is counted from timestamp, both in milliseconds. A non-positive expireTime
        // means the entry never expires.
        fun isExpired(): Boolean {
            if (expireTime <= 0) {
                return false  // 永不过期
            }
            return System.currentTimeMillis() > (timestamp + expireTime)
        }
    }
    
    /**
     * 清空缓存
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }
    
    /**
     * 获取Boolean类型缓存
     */
    fun getBool(key: String, defValue: Boolean?): Boolean? {
        // A null default becomes false, so the result is never null despite the nullable return
        // type.
        return sharedPreferences.getBoolean(key, defValue ?: false)
    }
    
    /**
     * 获取Float类型缓存
     */
    fun getFloat(key: String, defValue: Float?): Float {
        return sharedPreferences.getFloat(key, defValue ?: 0f)
    }
    
    /**
     * 获取Int类型缓存
     */
    fun getInt(key: String, defValue: Int?): Int {
        return sharedPreferences.getInt(key, defValue ?: 0)
    }
    
    /**
     * 获取对象缓存数据
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        return try {
            // Reads the raw JSON written by saveObject. A missing key returns null before any
            // parsing.
            val json = getString(key, null) ?: return null
            
            // Building CacheObject<clazz> makes Gson decode the data field as clazz.
            val type = TypeToken.getParameterized(CacheObject::class.java, clazz).type
            val cacheObject: CacheObject<T>? = gson.fromJson(json, type)
            
            // 检查是否为空或过期
            if (cacheObject == null || cacheObject.isExpired()) {
                // Expired entries are deleted on read, so the next call misses without parsing.
                remove(key)
                return null
            }
            
            cacheObject.data
        } catch (e: Exception) {
            // Any failure in parsing returns null but leaves the stored value in place.
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 获取String类型缓存
     */
    fun getString(key: String, defValue: String?): String? {
        return sharedPreferences.getString(key, defValue)
    }
    
    /**
     * 移除缓存数据
     */
    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }
    
    /**
     * 存储Boolean类型缓存
     */
    fun saveBool(key: String, value: Boolean?) {
        // Null is stored as false here, and as 0 in the numeric savers below, so on read a saved
        // null cannot be told apart from a real false or 0.
        sharedPreferences.edit().putBoolean(key, value ?: false).apply()
    }
    
    /**
     * 存储Float类型缓存
     */
    fun saveFloat(key: String, value: Float?) {
        sharedPreferences.edit().putFloat(key, value ?: 0f).apply()
    }
    
    /**
     * 存储Int类型缓存
     */
    fun saveInt(key: String, value: Int?) {
        sharedPreferences.edit().putInt(key, value ?: 0).apply()
    }
    
    /**
     * 存储对象类型缓存
     * @param key 缓存key
     * @param value 存储的对象
     * @param expireMinutes 过期时间(分钟)，0表示永不过期
     */
    fun <T> saveObject(key: String, value: T, expireMinutes: Long) {
        try {
            val cacheObject = CacheObject<T>()
            cacheObject.data = value
            cacheObject.timestamp = System.currentTimeMillis()
            // For example, 30 minutes gives 1,800,000 ms. Zero or negative minutes give a
            // non-positive expireTime, which isExpired treats as never expiring.
            cacheObject.expireTime = expireMinutes * 60 * 1000
            
            val json = gson.toJson(cacheObject)
            saveString(key, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * 存储String类型缓存
     */
    fun saveString(key: String, value: String?) {
        // Putting a null value removes the key, as SharedPreferences.Editor does.
        sharedPreferences.edit().putString(key, value).apply()
    }
}
