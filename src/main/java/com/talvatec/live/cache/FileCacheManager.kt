/*
 * Stores byte arrays and JPEG-compressed bitmaps as files in a subfolder of the app cache
 * directory, and names each file by the MD5 hash of its key. Every write goes through saveFile.
 * After each write, saveFile checks the folder and, when its total size passes the limit, deletes
 * the least recently modified quarter of the files. Reads go through getFile, which treats files
 * last modified more than seven days ago as missing and deletes them on the spot.
 */
package com.talvatec.live.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.talvatec.live.util.MD5Util
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件缓存管理器
 * 处理文件系统的缓存操作
 */
class FileCacheManager(context: Context, cacheFolder: String) {
    
    companion object {
        /**
         * Compared against the summed length of the files directly inside cacheDir, and checked
         * only after a successful write.
         */
        private const val MAX_CACHE_SIZE = 50 * 1024 * 1024L // 50MB
    }
    
    // 缓存目录
    private val cacheDir: File = File(context.cacheDir, cacheFolder).apply {
        if (!exists()) {
            mkdirs()
        }
    }
    
    /**
     * 检查缓存并在需要时进行清理
     */
    private fun cleanupIfNeeded() {
        // 如果缓存大小超过限制，清理旧文件
        if (getCacheSize() > MAX_CACHE_SIZE) {
            // Sorting by lastModified puts the oldest files first. With 10 files, 10 / 4 = 2 are
            // deleted, and with fewer than 4 files none are.
            val files = cacheDir.listFiles()?.sortedBy { it.lastModified() } ?: return
            
            // 删除最旧的25%文件
            for (i in 0 until files.size / 4) {
                files[i].delete()
            }
        }
    }
    
    /**
     * 清空缓存
     */
    fun clear() {
        if (cacheDir.exists() && cacheDir.isDirectory) {
            cacheDir.listFiles()?.forEach { it.delete() }
        }
    }
    
    /**
     * 根据键获取保存的文件
     */
    private fun getFileForKey(key: String): File {
        // Because the file name comes from the hashed key, saveFile, getFile and remove for one
        // key all touch the same file, and saving again overwrites the earlier entry.
        val md5Key = MD5Util.md5(key)
        return File(cacheDir, md5Key)
    }
    
    /**
     * 获取缓存字节数组
     */
    fun getFile(key: String): ByteArray? {
        val file = getFileForKey(key)
        // Expiry follows the modification time, so rewriting a key through saveFile restarts its
        // seven-day window.
        if (file.exists() && !isFileExpired(file)) {
            return try {
                file.readBytes()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }
        
        // 文件不存在或已过期
        if (file.exists()) {
            file.delete()
        }
        return null
    }
    
    /**
     * 获取缓存的Bitmap
     */
    fun getBitmap(key: String): Bitmap? {
        val data = getFile(key) ?: return null
        // Returns null when the bytes are missing or expired, or when BitmapFactory cannot decode
        // them into an image.
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }
    
    fun getCacheSize(): Long {
        return cacheDir.listFiles()?.sumOf { it.length() } ?: 0L
    }
    
    private fun isFileExpired(file: File): Boolean {
        // 文件缓存默认7天过期
        return System.currentTimeMillis() - file.lastModified() > 7 * 24 * 60 * 60 * 1000
    }
    
    /**
     * 移除缓存项
     */
    fun remove(key: String) {
        val file = getFileForKey(key)
        if (file.exists()) {
            file.delete()
        }
    }
    
    /**
     * 保存Bitmap到缓存
     */
    fun saveBitmap(key: String, bitmap: Bitmap, quality: Int): Boolean {
        val stream = ByteArrayOutputStream()
        // The format is always JPEG, so transparency is not kept, and quality follows the 0–100
        // range of Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        val byteArray = stream.toByteArray()
        return saveFile(key, byteArray)
    }
    
    /**
     * 保存字节数组到文件缓存
     */
    fun saveFile(key: String, data: ByteArray): Boolean {
        return try {
            val file = getFileForKey(key)
            // use closes the stream even when write throws. Cleanup runs after the new file
            // exists, so the file counts toward the size, but as the newest file it is the last to
            // be deleted.
            FileOutputStream(file).use { it.write(data) }
            cleanupIfNeeded() // 检查是否需要清理缓存
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
