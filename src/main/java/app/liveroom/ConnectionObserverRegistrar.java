/*
 * Single-method contract for adding a LiveCoreViewDefine.ConnectionObserver to an implementing
 * object.
 */
package app.liveroom;

import io.trtc.tuikit.atomicxcore.api.deprecated.LiveCoreViewDefine;

public interface ConnectionObserverRegistrar {
	void addConnectionObserver(LiveCoreViewDefine.ConnectionObserver connectionObserver);
}
