/*
 * Carries the generic type List<LiveRoomItem> so Gson can deserialize room lists despite erasure.
 */
package com.talvatec.live.fragment.home

import com.talvatec.live.model.LiveRoomItem
import com.google.gson.reflect.TypeToken

internal class LiveRoomListType : TypeToken<List<LiveRoomItem>>()
