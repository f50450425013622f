/*
 * Mutable string key/value pair. Both fields are nullable and default to null.
 */
package com.talvatec.live.model

data class StringStringKeyValuePair(
    var key: String? = null, 
    var value: String? = null
)
