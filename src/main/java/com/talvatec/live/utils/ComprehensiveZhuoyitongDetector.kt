/*
 * Scans /proc/self/cgroup line by line and returns true as soon as any line contains either marker
 * substring, matched case-sensitively. A missing file returns false, and so does any read error,
 * after its stack trace is printed. use{} closes the reader on every path, including the early
 * return.
 */
package com.talvatec.live.utils

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.jvm.JvmStatic

object ComprehensiveZhuoyitongDetector {

    /**
     * 综合检测是否在 ISulad 容器中
     */
    @JvmStatic
    fun isRunningInISuladContainer(): Boolean {
        try {
            // 检查 cgroup 信息（iSulad 容器的典型特征）
            val cgroupFile = File("/proc/self/cgroup")
            if (cgroupFile.exists()) {
                BufferedReader(FileReader(cgroupFile)).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        if (line?.contains("isulad") == true || line?.contains("droi") == true) {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
