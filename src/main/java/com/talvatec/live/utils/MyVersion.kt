/*
 * Checks whether the app runs in a particular HarmonyOS-related environment by probing installed
 * package names, file paths, system classes found through reflection, and a system property.
 * isHarmonyOS50Plus chains these probes: the file probe must succeed before a version string is
 * read and its major number compared with 5. The version and OS checks show a numbered Toast at
 * each step, so they touch the UI and need a thread with a Looper, normally the main thread. Most
 * probe failures become false or null instead of exceptions, but a few exception types are left to
 * reach the caller.
 */
package com.talvatec.live.utils

import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object MyVersion {

    /**
     * 判断是否是卓易通鸿蒙设备
     */
    @JvmStatic
    fun isZhuoyitongByPackages(context: Context): Boolean {
        val pm = context.packageManager
        val packages = arrayOf(
            "com.zhuoyitong",
            "cn.zhuoyitong",
            "com.zyt.harmony",
            "com.zhuoyitong.harmony",
            // 卓易通模拟器可能的包名
            "com.zhuoyitong.emulator",
            "com.zyt.emulator",
            "com.zhuoyitong.player",
            "com.zhuoyitong.container",
            "com.zhuoyitong.runtime",
            "com.zhuoyitong.virtual"
        )

        // Returns at the first installed name and prints it to standard output, so the array order
        // only decides which name is logged.
        for (pkg in packages) {
            if (isPackageInstalled(pm, pkg)) {
                println("找到卓易通包: $pkg")
                return true
            }
        }

        return false
    }

    /**
     * getPackageInfo with flags 0 is used only for its exception: only NameNotFoundException maps
     * to false, and any other exception reaches the caller.
     */
    private fun isPackageInstalled(pm: PackageManager, packageName: String): Boolean {
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 检测卓易通模拟器的关键文件
     */
    @JvmStatic
    fun hasZhuoyitongFiles(): Boolean {
        // Each path is tested with File.exists exactly as written, so a match needs that exact
        // file or directory; no prefix or wildcard matching is done.
        val files = arrayOf(
            // 卓易通特定文件路径
            "/system/bin/zyt_daemon",
            "/system/bin/zyt_service",
            "/system/bin/zhuoyitong",
            "/system/xbin/zyt",
            "/system/app/Zhuoyitong",
            "/system/app/Zhuoyitong/Zhuoyitong.apk",
            "/system/priv-app/Zhuoyitong",
            "/system/priv-app/ZYT",
            "/data/app/com.zhuoyitong-",
            "/system/etc/zyt.conf",
            "/system/etc/zhuoyitong.conf",
            "/data/local/tmp/zyt_config",
            "/data/local/tmp/zhuoyitong.ini",
            "/data/data/com.zhuoyitong",
            "/data/user/0/com.zhuoyitong",
            "/data/local/tmp/zyt_data",
            "/data/local/tmp/zhuoyitong_data",
            "/system/lib/libzyt.so",
            "/system/lib64/libzyt.so",
            "/vendor/lib/libzyt_emu.so",
            "/system/lib/libzhuoyitong.so",
            "/system/ohos_zyt",
            "/vendor/hw_zyt",
            "/system/etc/ohos_zyt.conf"
        )

        // Weaker markers must back each other up: two hits among config or library paths give
        // true, one gives false.
        var foundCount = 0
        for (file in files) {
            val fileObj = File(file)
            if (fileObj.exists()) {
                foundCount++
                println("找到卓易通文件: $file")

                //某些特征文件存在就直接返回true
                if (file.startsWith("/system/bin/zyt") ||
                    file.startsWith("/system/app/Zhuoyitong")) {
                    // A single hit on one of the binary paths under /system/bin or the app
                    // directory under /system/app ends the scan with true, without checking the
                    // rest.
                    return true
                }
            }
        }

        // 如果找到2个或以上特征文件，认为有卓易通
        return foundCount >= 2
    }

    /**
     * 检测鸿蒙5.0+
     */
    @JvmStatic
    fun isHarmonyOS50Plus(context:Context): Boolean {
        // 先检查卓易通特征文件
        if (!hasZhuoyitongFiles()){
            // Without the file markers no version is read and the result is false; a Toast is
            // shown on both branches.
            Toast.makeText(context, "4: false", Toast.LENGTH_LONG).show()
            return false
        }else{
            Toast.makeText(context, "4: true", Toast.LENGTH_LONG).show()
        }
        val version = getHarmonyVersion(context)
        // A null version means both lookups in getHarmonyVersion failed.
        if (version == null) return false

        try {
            // Only the part before the first dot is parsed: "5.0.1" gives 5 and true, "4.2" gives
            // false, and a non-numeric prefix throws and gives false.
            val major = version.split(".")[0].toInt()
            return major >= 5
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * 获取鸿蒙系统版本（5.0+）
     */
    @JvmStatic
    fun getHarmonyVersion(context:Context): String? {
        try {
            // Calls a static method by reflection, where invoke ignores its receiver; a missing
            // class or method, or a null or non-String result, lands in the catch.
            val harmonyVersionClass = Class.forName("ohos.system.version.SystemVersion")

            val getMethod = harmonyVersionClass.getMethod("getVersion")

            val version = getMethod.invoke(harmonyVersionClass) as String
            Toast.makeText(context, "6:" + version, Toast.LENGTH_LONG).show()

            return version
        } catch (e: Exception) {
            Toast.makeText(context, "7:" + e.message, Toast.LENGTH_LONG).show()
            // 其他方法获取版本
            try {
                // The fallback runs getprop in a shell and returns the first output line, or null
                // if nothing is printed; only IOException is caught here.
                val process = Runtime.getRuntime().exec("getprop hw_sc.build.platform.version")
                BufferedReader(InputStreamReader(process.inputStream)).use { reader ->
                    val version = reader.readLine()
                    Toast.makeText(context, "8:" + version, Toast.LENGTH_LONG).show()

                    // Returning inside use closes the reader before the function exits.
                    return version
                }
            } catch (ex: IOException) {
                Toast.makeText(context, "9:" + ex.message, Toast.LENGTH_LONG).show()
                ex.printStackTrace()
            }
        }
        // Reached only when reflection failed and the shell fallback then threw an IOException.
        return null
    }

    /**
     * 检测鸿蒙系统
     */
    @JvmStatic
    fun isHarmonyOS(context:Context): Boolean {
        // 方式1：通过 BuildEx 的系统品牌判断
        try {
            // Reads the OS brand through a static reflective call; a value equal to "harmony",
            // ignoring case, returns true at once.
            val harmonyBrandClass = Class.forName("com.huawei.system.BuildEx")
            val getOsBrandMethod = harmonyBrandClass.getMethod("getOsBrand")

            val osBrand = getOsBrandMethod.invoke(harmonyBrandClass) as String
            Toast.makeText(context, "1:" + osBrand, Toast.LENGTH_LONG).show()

            if ("harmony".equals(osBrand, ignoreCase = true)) {
                return true
            }

            // 方式2：通过系统属性判断（备用）
            val osName = System.getProperty("os.name", "")
            // This check sits in the same try as the BuildEx call, so it runs only when that call
            // succeeded; if BuildEx is missing, control jumps to the third check.
            val lowerOsName = osName.lowercase(Locale.ROOT)
            Toast.makeText(context, "2:" + lowerOsName, Toast.LENGTH_LONG).show()

            if (lowerOsName.contains("harmony")) {
                return true
            }

        } catch (e: Exception) {
            Toast.makeText(context, "3:" + e.message, Toast.LENGTH_LONG).show()
        }

        // 方式3：检查鸿蒙特有特征
        try {
            // 鸿蒙系统中的特定类
            Class.forName("ohos.aafwk.ability.Ability")

            // Loading the class is enough for true; only ClassNotFoundException is caught, so
            // other failures from forName reach the caller.
            return true

        } catch (e: ClassNotFoundException) {
            Toast.makeText(context, "5:" + e.message, Toast.LENGTH_LONG).show()

        }

        // False only when all three checks miss.
        return false
    }
}
