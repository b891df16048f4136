/*
 * Shows a floating image button over the player view of MainActivity. A tap opens
 * TransparentLoadAdActivity with extras that name an invoke type, class, method, params and ad
 * unit for a reward video. A single shared instance holds the current activity weakly, and
 * getInstance swaps that reference on every call, so later work acts on the last activity passed
 * in. Icons are added one second after showLocalIcon and removed by removeLocalIcon, both on the
 * main thread, and both do nothing unless CommUtils.isAdOpen is true.
 */
package com.telsara.boot.ad.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.boot.faker.MainActivity;
import com.android.boot.faker.TransparentLoadAdActivity;
import com.telsara.boot.R;

import java.lang.ref.WeakReference;

import org.brilaria.saturn.stark.privacy.DPUtil;

public class AddImageViewUtils {

    /**
     * Held weakly so the singleton does not keep a finished activity alive; mRef.get() returns
     * null once that activity is collected.
     */
    private WeakReference<Activity> mRef;
    /**
     * The icon from addRewardIcon (60dp) and, below, the one from addRewardIcon1 (120dp);
     * removeLocalIcon detaches whichever is attached.
     */
    private ImageView mMoreView;
    private ImageView mMoreView1;
    /**
     * Container attached to the player view, replaced by a new one on each add call.
     */
    private FrameLayout mDecorView;

    private static volatile AddImageViewUtils instance = null;

    /**
     * Main-looper handler that removeLocalIcon uses so view changes run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private AddImageViewUtils(Activity activity) {
        this.mRef = new WeakReference<>(activity);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even when first
     * calls come from several threads.
     */
    public static AddImageViewUtils getInstance(Activity activity) {
        if (instance == null) {
            synchronized (AddImageViewUtils.class) {
                if (instance == null) {
                    instance = new AddImageViewUtils(activity);
                }
            }
        }
        // Runs on every call, including the first, so the instance always points at the most
        // recent activity passed in.
        instance.mRef = new WeakReference<>(activity);
        return instance;
    }

    public void showLocalIcon() {
        if (CommUtils.isAdOpen()) {
            Handler handler = new Handler(Looper.getMainLooper());
            // Waits 1000 ms on the main looper. LEFT|BOTTOM is non-zero, so the right-centre
            // fallback is skipped; the left margin becomes 120dp and the bottom margin 130dp,
            // while top and right stay zero.
            handler.postDelayed(new Runnable() {
                public void run() {
                    addRewardIcon(Gravity.LEFT | Gravity.BOTTOM, 120, 0, 0, 130);
                }
            }, 1000);
        }
    }

    private void addRewardIcon(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mDecorView = new FrameLayout(mRef.get());
        ((MainActivity) mRef.get()).getUnityPlayer().addViewToPlayer(mDecorView, false);
        mMoreView = new ImageView(mRef.get());
        mMoreView.setImageResource(R.drawable.icon_tan_big);
        if (mDecorView != null && mMoreView != null) {
            if (mMoreView.getParent() != null) {
                ((ViewGroup) mMoreView.getParent()).removeView(mMoreView);
            }
            // Square icon, 60dp per side, converted to pixels for the current activity.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DPUtil.dp2px(mRef.get(), 60), DPUtil.dp2px(mRef.get(), 60));
            // A gravity of zero means none was given and falls back to the right edge, vertically
            // centred.
            if (gravity != 0) {
                lp.gravity = gravity;
            } else {
                lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
            // Margins of zero are skipped and keep the layout default; non-zero values are in dp
            // and are converted to pixels.
            if (leftMargin != 0) {
                lp.leftMargin = DPUtil.dp2px(mRef.get(), leftMargin);
            }
            if (topMargin != 0) {
                lp.topMargin = DPUtil.dp2px(mRef.get(), topMargin);
            }
            if (rightMargin != 0) {
                lp.rightMargin = DPUtil.dp2px(mRef.get(), rightMargin);
            }
            if (bottomMargin != 0) {
                lp.bottomMargin = DPUtil.dp2px(mRef.get(), bottomMargin);
            }
            mDecorView.addView(mMoreView, lp);
            mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tap starts the reward flow with the fixed strings Load1 and
                    // unit_home_game_play_reward_prop.
                    showRewardVideoAd(mRef.get(), "Load1", "unit_home_game_play_reward_prop");
                }
            });
        }
    }

    /**
     * Same steps as addRewardIcon, but with a 120dp icon stored in mMoreView1.
     */
    private void addRewardIcon1(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mDecorView = new FrameLayout(mRef.get());
        ((MainActivity) mRef.get()).getUnityPlayer().addViewToPlayer(mDecorView, false);
        mMoreView1 = new ImageView(mRef.get());
        mMoreView1.setImageResource(R.drawable.icon_tan_big);
        if (mDecorView != null && mMoreView1 != null) {
            if (mMoreView1.getParent() != null) {
                ((ViewGroup) mMoreView1.getParent()).removeView(mMoreView1);
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DPUtil.dp2px(mRef.get(), 120), DPUtil.dp2px(mRef.get(), 120));
            if (gravity != 0) {
                lp.gravity = gravity;
            } else {
                lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
            if (leftMargin != 0) {
                lp.leftMargin = DPUtil.dp2px(mRef.get(), leftMargin);
            }
            if (topMargin != 0) {
                lp.topMargin = DPUtil.dp2px(mRef.get(), topMargin);
            }
            if (rightMargin != 0) {
                lp.rightMargin = DPUtil.dp2px(mRef.get(), rightMargin);
            }
            if (bottomMargin != 0) {
                lp.bottomMargin = DPUtil.dp2px(mRef.get(), bottomMargin);
            }
            mDecorView.addView(mMoreView1, lp);
            mMoreView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRewardVideoAd(mRef.get(), "Load1", "unit_home_game_play_reward_prop");
                }
            });
        }
    }

    public void removeLocalIcon() {
        if (CommUtils.isAdOpen()) {
            // Posted to the main thread; each icon is detached only if it has a parent, and the
            // container FrameLayout stays on the player.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mMoreView != null && mMoreView.getParent() != null) {
                        ((ViewGroup) mMoreView.getParent()).removeView(mMoreView);
                    }
                    if (mMoreView1 != null && mMoreView1.getParent() != null) {
                        ((ViewGroup) mMoreView1.getParent()).removeView(mMoreView1);
                    }
                }
            });
        }
    }

    /**
     * 显示激励视频页面
     *
     * @param activity       显示激励视频的当前activity
     * @param invokeParams   激励视频需要返回给调用当的参数
     * @param unityCodeParam 向Unity传递的代码位参数
     */
    private void showRewardVideoAd(Activity activity, String invokeParams, String unityCodeParam) {
        // Extras carry a fixed invoke type, the class Util and the method GetAndroidMsg, plus the
        // caller's params and unit; startActivity needs a non-null activity, so this relies on
        // mRef still holding one.
        Intent intent = new Intent(activity, TransparentLoadAdActivity.class);
        intent.putExtra("key_invoke_type", "key_invoke_type_send");
        intent.putExtra("key_invoke_class", "Util");
        intent.putExtra("key_invoke_method", "GetAndroidMsg");
        intent.putExtra("key_invoke_params", invokeParams);
        intent.putExtra("key_unit", unityCodeParam);
        activity.startActivity(intent);
    }

}
