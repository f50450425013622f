/*
 * Loads the app's display font from the assets folder through one lazily created shared instance.
 * getCurrentTypeface reads a saved index from private preferences and hands it to getTypeface.
 * getTypeface maps an out-of-range index to 0, and it returns the system default typeface if
 * loading fails.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface

/**
 * 字体管理器 - 单例模式
 * 提供统一的字体获取接口，并自动处理字体加载异常
 */
class FontManager private constructor() {
    
    companion object {
        @Volatile
        private var instance: FontManager? = null
        
        /**
         * 获取 FontManager 实例
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FontManager {
            return instance ?: FontManager().also { instance = it }
        }
    }
    
    // 字体文件列表
    private val fontFiles = arrayOf(
        "SourceHanSans-Bold.otf"
    )
    
    /**
     * 获取当前选中的字体
     * @param context Context
     * @return Typeface
     */
    fun getCurrentTypeface(context: Context): Typeface {
        val prefs: SharedPreferences = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // When nothing is saved the index is 2. With only one entry in fontFiles that value is out
        // of range, so getTypeface maps it to index 0.
        val index: Int = prefs.getInt("selected_font_index", 2)
        return getTypeface(context, index)
    }
    
    /**
     * 根据索引获取字体
     * @param context Context
     * @param index Int 字体索引
     * @return Typeface
     */
    fun getTypeface(context: Context, index: Int): Typeface {
        // 索引越界时使用第一个字体
        val validIndex = if (index < 0 || index >= fontFiles.size) 0 else index
        
        return try {
            Typeface.createFromAsset(context.assets, "fonts/${fontFiles[validIndex]}")
        } catch (_: Exception) {
            // Any failure to open or parse the asset, such as a missing file, gives the system
            // default instead of throwing to the caller.
            Typeface.DEFAULT
        }
    }
}
