// Stand-in for the Tencent room engine (not served by any registry here): device switches, kept as plain state.
package com.tencent.cloud.tuikit.engine.extension;

public class TUIRoomDeviceManager {
    public enum AudioRoute { SPEAKERPHONE, EARPIECE }

    private boolean frontCamera = true;
    private AudioRoute audioRoute = AudioRoute.SPEAKERPHONE;

    public void switchCamera(boolean frontCamera) { this.frontCamera = frontCamera; }

    public void setAudioRoute(AudioRoute route) { audioRoute = route; }
}
