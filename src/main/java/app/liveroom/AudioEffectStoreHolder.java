/*
 * Static access point returning the shared AudioEffectStoreImpl from its getShared method.
 */
package app.liveroom;

/**
 * 仓库持有者
 */
public abstract class AudioEffectStoreHolder {
    /**
     * 获取仓库实例
     *
     * @return 仓库实例
     */
    public static AudioEffectStoreImpl getRepository() {
        return AudioEffectStoreImpl.getShared();
    }

}
