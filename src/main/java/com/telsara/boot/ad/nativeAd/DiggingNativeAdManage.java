/*
 * Lazily created singleton whose only operation, destroy, does nothing, so callers can invoke it
 * unconditionally.
 */
package com.telsara.boot.ad.nativeAd;

/**
 * 本渠道没有通过它加载的广告，热启动开屏时只需销毁
 */
public class DiggingNativeAdManage {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile DiggingNativeAdManage mInstance;

    private DiggingNativeAdManage() {}

    public static DiggingNativeAdManage getInstance(){
        if(mInstance == null){
            synchronized (DiggingNativeAdManage.class){
                if(mInstance == null){
                    mInstance = new DiggingNativeAdManage();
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
