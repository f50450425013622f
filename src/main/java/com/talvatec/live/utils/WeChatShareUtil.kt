/*
 * Sends images, plain text and web-page links to WeChat through the WeChat Open SDK, and reports
 * problems only with short toasts. Each public method creates its own IWXAPI, returns early when
 * WeChat is not installed, wraps a media object in a WXMediaMessage and sends it as a
 * SendMessageToWX.Req for the caller's scene. Thumbnails become JPEG bytes through
 * bitmapToByteArray, and transaction strings come from buildTransaction. Any exception thrown
 * while building or sending is caught and shown as a toast instead of being rethrown.
 */
package com.talvatec.live.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import com.talvatec.live.R
import com.talvatec.live.cache.AppCacheManager
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import kotlin.jvm.JvmStatic

object WeChatShareUtil {
    private const val TAG = "WeChatShareUtil"

    /**
     * 分享图片到微信
     * @param context 上下文
     * @param imageBase64 图片Base64字符串
     * @param scene 分享场景，WXSceneSession（好友）、WXSceneTimeline（朋友圈）、WXSceneFavorite（收藏）
     * @param userOpenId 用户openid
     */
    @JvmStatic
    fun sharePicture(context: Context, imageBase64: String?, scene: Int, userOpenId: String?) {
        try {
            val wxApi: IWXAPI =
                WXAPIFactory.createWXAPI(context, APPUtils.WECHAT_APP_ID, true)

            // The check comes before any decoding, so nothing is built or sent when WeChat is
            // absent.
            if (!wxApi.isWXAppInstalled) {
                Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
                return
            }

            // 解码Base64图片
            val imageBytes = Base64.decode(imageBase64, Base64.DEFAULT)
            // If the bytes are not a decodable image, decodeByteArray returns null, the later use
            // of bitmap throws, and the catch block shows the error as a toast.
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            
            // 创建图片对象
            val wxImage = WXImageObject(bitmap)
            
            // 创建消息载体
            val wxMediaMessage = WXMediaMessage()
            wxMediaMessage.mediaObject = wxImage
            
            // 缩略图处理 - 缩小图片以满足微信的32KB限制
            val scale = minOf(600f / bitmap.width, 800f / bitmap.height)
            var thumbBitmap = Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, (bitmap.width * scale).toInt()),
                maxOf(1, (bitmap.height * scale).toInt()),
                true
            )
            var thumbData = bitmapToByteArray(thumbBitmap)
            // Halving happens only when bitmapToByteArray cannot get under 32KB even at its lowest
            // quality. A width of 600 then goes to 300, 150 and so on. The loop stops once a side
            // reaches 1, so no size ever drops to zero.
            while (thumbData.size > 32 * 1024 && thumbBitmap.width > 1 && thumbBitmap.height > 1) {
                thumbBitmap = Bitmap.createScaledBitmap(
                    thumbBitmap, thumbBitmap.width / 2, thumbBitmap.height / 2, true
                )
                thumbData = bitmapToByteArray(thumbBitmap)
            }
            // The thumbnail keeps the source aspect ratio within 600x800 and is halved until it
            // compresses under 32KB.
            wxMediaMessage.thumbData = thumbData
            
            // 创建请求
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("img") // 创建唯一的事务ID
            req.message = wxMediaMessage
            req.scene = scene
            // Only the picture share sets an openid.
            req.userOpenId = userOpenId
            
            // 发送请求
            val result = wxApi.sendReq(req)
            
            // 释放资源
            bitmap.recycle()
            
            // 如果发送失败，提供提示
            if (!result) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "分享异常: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 分享文本到微信
     * @param context 上下文
     * @param text 要分享的文本
     * @param scene 分享场景，WXSceneSession（好友）、WXSceneTimeline（朋友圈）、WXSceneFavorite（收藏）
     */
    @JvmStatic
    fun shareTextToWeChat(context: Context, text: String?, scene: Int) {
        try {
            val wxApi: IWXAPI =
                WXAPIFactory.createWXAPI(context, APPUtils.WECHAT_APP_ID, true)

            if (!wxApi.isWXAppInstalled) {
                Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
                return
            }

            // 创建文本对象
            val wxTextObject = WXTextObject()
            wxTextObject.text = text

            // 创建消息载体
            val wxMediaMessage = WXMediaMessage()
            wxMediaMessage.mediaObject = wxTextObject
            wxMediaMessage.description = text

            // 创建请求
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("text") // 创建唯一的事务ID
            req.message = wxMediaMessage
            req.scene = scene

            // 发送请求
            val result = wxApi.sendReq(req)

            // 如果发送失败，提供提示
            if (!result) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "分享异常: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 分享网页到微信
     * @param context 上下文
     * @param scene 分享场景，WXSceneSession（好友）、WXSceneTimeline（朋友圈）、WXSceneFavorite（收藏）
     */
    @JvmStatic
    fun shareWebPage(context: Context, scene: Int, tag: String?) {
        try {
            val wxApi: IWXAPI =
                WXAPIFactory.createWXAPI(context, APPUtils.WECHAT_APP_ID, true)

            if (!wxApi.isWXAppInstalled) {
                Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show()
                return
            }

            // 获取App的缓存config配置
            val appCacheManager = AppCacheManager.getInstance(context)
            // The link is the portal address from whatever API config AppCacheManager currently
            // holds.
            val apiConfig = appCacheManager.getApiConfig()
            val url = apiConfig.getPortal()

            // 创建网页对象
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url

            // 创建消息载体
            val msg = WXMediaMessage(webpage)
            msg.title = "乐享直播"
            msg.description = "乐享直播APP"

            // 设置缩略图
            val thumb = BitmapFactory.decodeResource(context.resources, R.drawable.logo_share)
            // If the logo cannot be decoded, thumb!! throws and the error becomes a toast. Unlike
            // in sharePicture, this thumbnail only has its quality lowered and is never halved.
            msg.thumbData = bitmapToByteArray(thumb!!)

            // 创建请求
            val req = SendMessageToWX.Req()
            // A null tag is concatenated as the text "null".
            req.transaction = buildTransaction(tag)
            req.message = msg
            req.scene = scene

            // 发送请求
            val result = wxApi.sendReq(req)

            // 如果发送失败，提供提示
            if (!result) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(context, "分享异常: " + e.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 将Bitmap转换为字节数组
     * @param bitmap 原始图片
     * @return 用于微信分享的缩略图字节数组，尽量压缩到32KB以内
     */
    private fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
        val output = ByteArrayOutputStream()
        var quality = 100 // 初始压缩质量

        // 先尝试压缩为JPEG
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)

        // 如果图片过大，循环降低质量直到小于32KB
        while (output.toByteArray().size > 32 * 1024 && quality > 10) {
            // Without the reset, the next compress would append to the earlier JPEG instead of
            // replacing it.
            output.reset() // 清空流
            quality -= 15 // 每次降低15的质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
        }

        return output.toByteArray()
    }

    /**
     * 创建唯一的事务ID
     */
    private fun buildTransaction(type: String?): String {
        // For example, type "img" at 12345 ms gives "room_img_12345".
        return "room_" + type + "_" + System.currentTimeMillis()
    }
}
