package com.talvatec.live.util

import java.security.MessageDigest

/** Lower-case hex MD5 of a string's UTF-8 bytes. */
object MD5Util {
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
