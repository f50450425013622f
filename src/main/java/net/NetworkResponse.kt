/*
 * Holds a response's status code, timings, headers, optional body and delegate, each with a
 * default, so an empty constructor gives code 200 and no body.
 */
package net

public data class NetworkResponse(
    val code: Int = 200,
    val requestMillis: Long = 0L,
    val responseMillis: Long = 0L,
    val headers: Headers = Headers.EMPTY,
    val body: ResponseBody? = null,
    val delegate: Any? = null,
)
