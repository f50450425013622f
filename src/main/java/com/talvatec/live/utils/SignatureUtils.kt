/*
 * Computes MD5, SHA1 or SHA256 digests of the app's own signing certificate as uppercase hex. Each
 * public method reads the package info with the signatures flag and hashes the first signature
 * through getSignatureHash and bytesToHex. It returns null when the array is missing or empty,
 * when the lookup throws, or when the algorithm is unavailable.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * 应用签名工具类
 * 提供获取应用签名MD5、SHA1、SHA256值的功能
 */
object SignatureUtils {

    private const val TAG = "SignatureUtils"

    /**
     * 获取应用签名的MD5值
     * @param context 上下文
     * @return 签名MD5值，如果获取失败则返回null
     */
    @JvmStatic
    fun getAppSignature(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            
            // Only signatures[0] is hashed; any further signatures in the array are ignored.
            packageInfo.signatures?.takeIf { it.isNotEmpty() }?.let { signatures ->
                getSignatureHash(signatures[0], "MD5")
            }
        } catch (e: Exception) {
            // Any exception from the package lookup, such as an unknown package name, becomes
            // null.
            null
        }
    }

    /**
     * 获取应用签名的SHA1值
     * @param context 上下文
     * @return 签名SHA1值，如果获取失败则返回null
     */
    @JvmStatic
    fun getAppSignatureSHA1(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            
            packageInfo.signatures?.takeIf { it.isNotEmpty() }?.let { signatures ->
                getSignatureHash(signatures[0], "SHA1")
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取应用签名的SHA256值
     * @param context 上下文
     * @return 签名SHA256值，如果获取失败则返回null
     */
    @JvmStatic
    fun getAppSignatureSHA256(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            
            packageInfo.signatures?.takeIf { it.isNotEmpty() }?.let { signatures ->
                getSignatureHash(signatures[0], "SHA256")
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 根据指定算法计算签名哈希值
     * @param signature 签名信息
     * @param algorithm 哈希算法（MD5、SHA1、SHA256等）
     * @return 哈希值的十六进制字符串
     */
    private fun getSignatureHash(signature: Signature, algorithm: String): String? {
        return try {
            val signatureBytes = signature.toByteArray()
            val messageDigest = MessageDigest.getInstance(algorithm)
            // digest() hashes the certificate bytes in one pass; an MD5 result is 16 bytes and a
            // SHA256 result is 32.
            val digest = messageDigest.digest(signatureBytes)
            bytesToHex(digest)
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }

    /**
     * 将字节数组转换为十六进制字符串
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    private fun bytesToHex(bytes: ByteArray): String {
        // Each byte becomes two uppercase hex digits with no separator, and a negative byte is
        // formatted as unsigned: 0x0A gives "0A" and -1 gives "FF", so an MD5 digest yields 32
        // characters.
        return bytes.joinToString("") { "%02X".format(it) }
    }
}
