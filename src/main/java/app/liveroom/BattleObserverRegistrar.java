/*
 * Contract for any component that accepts a LiveCoreViewDefine battle observer.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine;

public interface BattleObserverRegistrar {
    void addBattleObserver(LiveCoreViewDefine.BattleObserver observer);
}
