/*
 * Initialises the Vivo ad SDK at most once per process on behalf of every Vivo adapter.
 * getInstance returns a lazily created singleton. initSDK checks two flags under mLock and either
 * answers the caller at once or marks an init as in progress and posts initInternal to the main
 * thread. initInternal validates the media id, builds a VAdConfig and calls VivoAdManager.init.
 * Its callback either records success through initSuccess or clears the in-progress flag and
 * reports failure, so a later call can try again.
 */
package org.brilaria.saturn.stark.mediation.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.Map;

import org.brilaria.saturn.stark.core.api.InitMediation;
import org.brilaria.saturn.stark.core.base.SDKContext;

public class VivoInitManager extends InitMediation {

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from each
     * creating an instance.
     */
    private static VivoInitManager instance;

    public static synchronized VivoInitManager getInstance() {
        if (instance == null) {
            instance = new VivoInitManager();
        }
        return instance;
    }

    /**
     * mInitSuccess stays true once set and short-circuits every later initSDK call; mInitGoing is
     * true from the locked check until success or failure is reported.
     */
    private boolean mInitSuccess;
    private boolean mInitGoing;
    private final Object mLock = new Object();

    private VivoInitManager() {

    }

    @Override
    public void initSDK(Context context, Map<String, Object> serviceExtras) {
        // Overload without a listener, so the outcome is recorded only in the flags.
        initSDK(context, serviceExtras, null);
    }

    @Override
    public void checkInit(InitListener listener) {
        // Reached when an init is already running; this listener is answered with a failure rather
        // than being queued for the running init.
        if (listener != null)
            listener.initFail("init error");
    }

    @Override
    public String getMediationVersion() {
        return VivoConst.getMediationVersion();
    }

    public void initSDK(final Context context, final Map<String, Object> serviceExtras, final InitListener initListener) {
        // The check and the setting of mInitGoing share one locked block, so two concurrent
        // callers cannot both start an init.
        synchronized (mLock) {
            if (mInitSuccess) {
                if (initListener != null) {
                    initListener.initSuccess();
                }
                return;
            }
            if (mInitGoing) {
                checkInit(initListener);
                return;
            }
            mInitGoing = true;
        }

        // The SDK init itself is posted to the main thread and runs outside the lock.
        SDKContext.getInstance().runOnMain(() -> initInternal(context, serviceExtras, initListener));
    }

    private void initInternal(final Context context, Map<String, Object> serviceExtras, final InitListener initListener) {
        // Each early exit clears mInitGoing first; otherwise every later initSDK call would be
        // routed to checkInit and fail.
        if (serviceExtras == null) {
            mInitGoing = false;
            if (initListener != null) {
                initListener.initFail("serviceExtras is null");
            }
            return;
        }

        String mediaId = (String) serviceExtras.get("app_media_id");
        if (TextUtils.isEmpty(mediaId)) {
            mInitGoing = false;
            if (initListener != null) {
                initListener.initFail("mediaId is null");
            }
            return;
        }
        // A missing "debug" entry counts as false; the null check avoids unboxing a null Boolean.
        Boolean debug = (Boolean) serviceExtras.get("debug");
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(mediaId) // app 媒体 id
                .setDebug((debug != null) && debug)// 调试开关
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }

                    @Override
                    public String getImei() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }

                    @Override
                    public VLocation getLocation() {
                        return null;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                })
                .build();
        // Uses the application held by SDKContext rather than the context passed to initSDK.
        VivoAdManager.getInstance().init(SDKContext.getInstance().getApplication(), config, new VInitCallback() {
            @Override
            public void suceess() {
                initSuccess(initListener);
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                if (vivoAdError.getCode() == 402133) {// this error code is treated as a successful init
                    initSuccess(initListener);
                    return;
                }

                mInitGoing = false;
                if (initListener != null) {
                    initListener.initFail(vivoAdError.getMsg());
                }
            }
        });
    }

    private void initSuccess(final InitListener initListener) {
        // Success is recorded before the in-progress flag is cleared and before the listener is
        // notified, so a call made from the listener already short-circuits.
        mInitSuccess = true;
        mInitGoing = false;
        if (initListener != null) {
            initListener.initSuccess();
        }
    }

    @Override
    public String getMediationName() {
        return VivoConst.MEDIATION_NAME;
    }

    @Override
    public String getMediationSDKClass() {
        return VivoConst.MEDIATION_SDK_CLASS;
    }

}
