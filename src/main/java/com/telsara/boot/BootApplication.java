/*
 * At process start, records the application for ApplicationUtils. Only for a user who agreed to
 * the privacy terms earlier does it also start the lifecycle manager, NovaSDK and Umeng.
 * AppFlowTest shows that a first-run user gets the same initialisation right after agreeing.
 */
package com.telsara.boot;

import android.app.Application;

import com.android.boot.faker.Il2cppHelper;
import com.event.report.EventInit;
import com.telsara.boot.ad.utils.ApplicationUtils;

import org.brilaria.saturn.stark.core.api.NovaSDK;
import org.brilaria.saturn.stark.privacy.PrivacyClient;

public class BootApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first and unconditionally, so ApplicationUtils returns the application even before
        // privacy is agreed.
        ApplicationUtils.setApplication(this);
        // 之前已同意隐私协议时，启动即初始化
        if (PrivacyClient.isPrivacyAgreed(this)) {
            Il2cppHelper.invokeApp(this);
            NovaSDK.init(this);
            EventInit.getInstance().umInit(this, "YOUR_UMENG_APP_KEY", "VIVO", false);
        }
    }
}
