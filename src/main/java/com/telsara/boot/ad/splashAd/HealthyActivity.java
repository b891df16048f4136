/*
 * Shows a centred health advisory text for 2000 ms, then starts SecondaryActivity and finishes
 * itself.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

/**
 * 健康游戏忠告，2s 后进入二跳启动页
 */
public class HealthyActivity extends Activity {

    /**
     * Tied to the main looper, so the delayed start runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("健康游戏忠告\n抵制不良游戏，拒绝盗版游戏。\n注意自我保护，谨防受骗上当。\n"
                + "适度游戏益脑，沉迷游戏伤身。\n合理安排时间，享受健康生活。");
        setContentView(textView);
        mHandler.postDelayed(() -> {
            startActivity(new Intent(this, SecondaryActivity.class));
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending start if the activity is destroyed early, for example backed out
        // within 2000 ms, so SecondaryActivity is never launched from it.
        mHandler.removeCallbacksAndMessages(null);
    }
}
