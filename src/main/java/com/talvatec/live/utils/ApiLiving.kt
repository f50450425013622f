package com.talvatec.live.utils

/** The Retrofit service of utils.ApiClient; no caller asks it for an endpoint yet. */
interface ApiLiving
