// Stand-in for the Tencent room engine (not served by any registry here): one live room of the in-process cloud.
package com.tencent.cloud.tuikit.engine.impl.room;

import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager.LiveInfo;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the state of one room that every engine in it shares: members, roles, seats, pending
 * requests in insertion order, metadata, mute and viewer sets, counters, and connection and battle
 * links.
 */
final class Room {
    final LiveInfo info;
    final List<TUIRoomEngineImpl> members = new ArrayList<>();
    final Map<String, TUIRoomDefine.Role> roles = new HashMap<>();
    final List<TUIRoomDefine.SeatInfo> seats = new ArrayList<>();
    final Map<String, Req> requests = new LinkedHashMap<>();
    final HashMap<String, String> metadata = new HashMap<>();
    final Set<String> muted = new HashSet<>();
    final Set<String> viewers = new HashSet<>();
    final Set<String> giftSenders = new HashSet<>();
    long gifts, coins, likes, messages, sequence;
    List<Room> group;
    BattleImpl.Battle battle;

    Room(LiveInfo info) { this.info = info; }

    String id() { return info.roomInfo.roomId; }

    static final class Req {
        final TUIRoomDefine.Request request;
        final TUIRoomEngineImpl from;
        final String to;
        final int seatIndex;
        final TUIRoomDefine.RequestCallback callback;
        Runnable timer;

        Req(TUIRoomDefine.Request request, TUIRoomEngineImpl from, String to, int seatIndex, TUIRoomDefine.RequestCallback callback) {
            this.request = request;
            this.from = from;
            this.to = to;
            this.seatIndex = seatIndex;
            this.callback = callback;
        }
    }
}
