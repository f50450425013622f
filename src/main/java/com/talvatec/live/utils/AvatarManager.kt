/*
 * Lets the user choose an avatar from the camera, the gallery or a default, shrinks the picture,
 * and keeps it as a Base64 JPEG string in the "user_prefs" SharedPreferences. The host fragment
 * owns both activity-result launchers: showAvatarSelectionDialog launches one of them, and the
 * host must pass the returned Intent to handleCameraResult or handleGalleryResult. Both paths meet
 * in processAndSaveAvatar, which resizes, encodes and stores the image, then notifies the single
 * listener.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * 头像管理器 - 用于管理用户本地头像
 */
class AvatarManager(private val context: Context) {

    companion object {
        private const val TAG = "AvatarManager"
        private const val PREF_KEY_AVATAR = "user_avatar"
        /**
         * This is the longest side allowed after resizing, in pixels; smaller images are stored
         * unscaled.
         */
        private const val MAX_AVATAR_SIZE = 512    // 最大头像尺寸 512x512
        private const val AVATAR_QUALITY = 85      // 头像质量 85%
    }

    private val preferences: SharedPreferences =
            context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)

    /**
     * Only one listener is held: setting a new one replaces the old, and null silences all
     * reports.
     */
    private var listener: OnAvatarChangeListener? = null

    interface OnAvatarChangeListener {
        fun onAvatarChanged(base64Image: String?)
        fun onAvatarError(error: String)
    }

    /** 设置监听器 */
    fun setOnAvatarChangeListener(listener: OnAvatarChangeListener?) {
        this.listener = listener
    }

    /** 显示头像选择对话框 */
    fun showAvatarSelectionDialog(
            fragment: Fragment,
            cameraLauncher: ActivityResultLauncher<Intent>,
            galleryLauncher: ActivityResultLauncher<Intent>
    ) {
        val options = arrayOf("拍照", "从相册选择", "使用默认头像")

        AlertDialog.Builder(context)
                .setTitle("选择头像")
                .setItems(options) { _, which ->
                    when (which) {
                        // The indices follow the order of options above, so reordering that array
                        // changes which action each row runs.
                        0 -> openCamera(cameraLauncher)
                        1 -> openGallery(galleryLauncher)
                        2 -> setDefaultAvatar()
                    }
                }
                .setNegativeButton("取消", null)
                .show()
    }

    /** 处理相机结果 */
    fun handleCameraResult(data: Intent?) {
        if (data?.extras != null) {
            // The "data" extra of a capture result is a small bitmap; if it is missing or not a
            // Bitmap, nothing is saved and no error is reported.
            val imageBitmap = data.extras?.get("data") as? Bitmap
            imageBitmap?.let { processAndSaveAvatar(it) }
        }
    }

    /** 处理相册结果 */
    fun handleGalleryResult(data: Intent?) {
        data?.data?.let { uri ->
            try {
                val inputStream = context.contentResolver.openInputStream(uri)
                inputStream?.use { stream ->
                    val bitmap = BitmapFactory.decodeStream(stream)
                    bitmap?.let { processAndSaveAvatar(it) }
                }
            } catch (e: IOException) {
                listener?.onAvatarError("图片处理失败")
            }
        }
    }

    /** 获取本地保存的头像数据 */
    fun getSavedAvatarData(): String? {
        return preferences.getString(PREF_KEY_AVATAR, null)
    }

    /** 将Base64字符串转换回Bitmap */
    fun base64ToBitmap(base64String: String?): Bitmap? {
        return try {
            // A null or malformed string throws and is caught, which returns null; bytes that are
            // not an image also give null from decodeByteArray.
            val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        } catch (e: Exception) {
            null
        }
    }

    /** 清除头像缓存 */
    fun clearAvatar() {
        preferences.edit().remove(PREF_KEY_AVATAR).apply()
    }

    /** 检查是否有自定义头像 */
    fun hasCustomAvatar(): Boolean {
        // This is true whenever any string is stored under the key, even one that will not decode
        // to an image.
        return getSavedAvatarData() != null
    }

    private fun openCamera(cameraLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The check comes first because launching an intent that no activity can handle would
        // throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            cameraLauncher.launch(intent)
        } else {
            listener?.onAvatarError("相机不可用")
        }
    }

    private fun openGallery(galleryLauncher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        galleryLauncher.launch(intent)
    }

    private fun processAndSaveAvatar(bitmap: Bitmap) {
        try {
            // 1. 调整图片尺寸
            val resizedBitmap = resizeBitmap(bitmap, MAX_AVATAR_SIZE)

            // 2. 转换为Base64
            val base64Image = bitmapToBase64(resizedBitmap)

            // 3. 保存到本地
            saveAvatarData(base64Image)

            listener?.onAvatarChanged(base64Image)
        } catch (e: Exception) {
            listener?.onAvatarError("头像处理失败")
        }
    }

    private fun resizeBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        if (width <= maxSize && height <= maxSize) {
            return bitmap
        }

        // The smaller ratio keeps the aspect ratio and fits both sides: 1024x768 gives min(0.5,
        // 0.667) = 0.5, so 512x384; 600x2000 gives 0.256, so 154x512 after rounding.
        val ratio = minOf(maxSize.toFloat() / width, maxSize.toFloat() / height)
        val newWidth = Math.rint((width * ratio).toDouble()).toFloat()
        val newHeight = Math.rint((height * ratio).toDouble()).toFloat()

        return Bitmap.createScaledBitmap(bitmap, newWidth.toInt(), newHeight.toInt(), true)
    }

    fun bitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // The output is always JPEG at quality 85, so transparency is not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, AVATAR_QUALITY, outputStream)
        val byteArray = outputStream.toByteArray()
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun saveAvatarData(base64Image: String?) {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // passing null removes the key.
        preferences.edit().putString(PREF_KEY_AVATAR, base64Image).apply()
    }

    private fun setDefaultAvatar() {
        // A cleared key is how the default avatar is represented, so hasCustomAvatar becomes false
        // and the listener receives null.
        preferences.edit().remove(PREF_KEY_AVATAR).apply()
        listener?.onAvatarChanged(null)
    }
}
