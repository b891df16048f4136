/*
 * Lazily created singleton whose only operation, destroy, does nothing, so callers can call it
 * unconditionally.
 */
package com.telsara.boot.ad.nativeAd;

/**
 * 本渠道没有通过它加载的广告，热启动开屏时只需销毁
 */
public class IconNativeManager {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile IconNativeManager mInstance;

    private IconNativeManager() {}

    public static IconNativeManager getInstance(){
        if(mInstance == null){
            synchronized (IconNativeManager.class){
                if(mInstance == null){
                    mInstance = new IconNativeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 移除并销毁当前展示的广告视图：本渠道没有
     */
    public void destroy() {
    }
}
