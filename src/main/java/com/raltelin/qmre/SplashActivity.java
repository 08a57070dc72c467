/*
 * Shows the splash layout for two seconds, then opens MainActivity. The delay comes from an alpha
 * animation whose end callback triggers the switch.
 */
package com.raltelin.qmre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import ru.lenovo.banner_2;

/**
 * 闪屏页
 *
 */
public class SplashActivity extends Activity{

    private RelativeLayout rlSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of all other setup.
        banner_2.lenovo(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        rlSplash = (RelativeLayout) findViewById(R.id.rl_splash);
        startAnim();
    }


    /**
     * 闪屏信息跳转页面
     */
    private void jumpNextPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back in MainActivity does
        // not reopen it.
        this.finish();

    }

    /**
     * 开始闪屏动画
     */
    private void startAnim() {
        // Both alpha values are 1, so the view stays fully opaque. The animation acts only as a
        // 2000 ms timer whose end calls jumpNextPage.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 1);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                jumpNextPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
		rlSplash.startAnimation(alphaAnimation);
    }
}
