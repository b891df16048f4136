/*
 * Shows a privacy dialog that cannot be cancelled. Agreeing saves the choice through PrivacyClient
 * and then notifies the listener, while disagreeing only notifies it.
 */
package com.telsara.boot.ad.utils;

import android.app.Activity;
import android.app.AlertDialog;

import org.brilaria.saturn.stark.privacy.PrivacyClient;

public class PrivacyUtils {

    public interface PrivacyAgreeListener {
        void onAgreed();

        void onDisAgreed();
    }

    // 隐私政策和用户协议弹窗，同意后记录
    public static void showPrivacyAndTerms(Activity activity, PrivacyAgreeListener listener) {
        // Because cancelling is disabled, back and outside taps cannot dismiss the dialog, leaving
        // the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage("请您仔细阅读《隐私政策》和《用户协议》。点击“同意”即表示您已阅读并同意全部条款。")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Saved before onAgreed, so any code the listener runs already sees
                    // isPrivacyAgreed as true.
                    PrivacyClient.setPrivacyAgreed(activity, true);
                    listener.onAgreed();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisAgreed())
                .show();
    }
}
