/*
 * Sets up a Unity player activity that locks the screen to portrait and fullscreen, then detects
 * whether the display has a notch and how tall it is. It also reports the SIM card's country code.
 * Notch detection runs whenever the decor view receives window insets, and once more after the
 * view is first laid out. Each run writes the shared hasNotch and heightNotch fields, which the
 * two public getters only read.
 */
package com.dalnolin.empire;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Locale;

public class MainActivity extends UnityPlayerActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        Log.d("Unity", "MainActivity On Create");
        // The portrait request is made before super.onCreate runs.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        initScreen();
    }
    /**
     * These start as false and 0 and only updateNotchInfo writes them, so the getters report no
     * notch until the first insets arrive.
     */
    private boolean hasNotch = false;
    private int heightNotch = 0;
    /**
     * 判断所给设备是否是刘海屏
     * @return true表示是刘海屏
     */
    public boolean HasNotch(){
        Log.d("Unity Notch", "Has Notch"+hasNotch);
        return hasNotch;
    }

    public int GetNotchHeight(){
        return heightNotch;
    }

    private void initScreen(){
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // layoutInDisplayCutoutMode exists only from API 28, hence the version guard.
        if(Build.VERSION_CODES.P <= Build.VERSION.SDK_INT){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //设置使内容区域延伸到刘海部分
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        //当屏幕显示内容时候的监听
        final View decorView = getWindow().getDecorView();
        // The listener re-runs detection each time the system dispatches insets to the decor view.
        decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                updateNotchInfo(windowInsets);
                // The insets are returned unchanged; the listener only reads them.
                return windowInsets;
            }
        });
        //当屏幕首次加载时候的监听
        decorView.post(new Runnable() {
            @Override
            public void run() {
                // Running this in post defers it until the view has been through a layout pass.
                updateNotchInfo(decorView.getRootWindowInsets());
            }
        });
    }

    private void updateNotchInfo(WindowInsets windowInsets){
        // On API 28+ with null insets, the check fails and control falls through to the status-bar
        // path below.
        if(Build.VERSION_CODES.P <= Build.VERSION.SDK_INT && windowInsets != null){
            DisplayCutout cutout = windowInsets.getDisplayCutout();
            if(cutout != null){
                List<Rect> rects = cutout.getBoundingRects();
                if(!rects.isEmpty()){
                    hasNotch = true;
                    // The height is reset before taking the maximum so a stale value cannot
                    // survive. For example, cutout rects 80 and 120 px tall give 120.
                    heightNotch = 0;
                    for(Rect rect : cutout.getBoundingRects()){
                        heightNotch = Math.max(heightNotch, rect.height());
                        Log.i("Unity Notch", "notch screen Rect = " + rect.toShortString());
                    }
                    Log.i("Unity Notch", "Is this screen notch? " + hasNotch+", height="+heightNotch);
                    //TODO 得到了刘海的位置，可以自适应刘海了
                    return;
                }
            }
            // From API 28 the insets tell: no cutout rects means no notch.
            hasNotch = false;
            heightNotch = 0;
            return;
        }

        //以下为8.1及以下的判断方法
        //但是8.1也可以在全面屏上使用刘海，通过下面的方法判断一下会比较准确
        int status_bar_height = 0;
        // A positive status bar height counts as a notch and becomes its height. If the resource
        // is not found, both fields keep their earlier values.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if(resourceId > 0){
            status_bar_height = this.getResources().getDimensionPixelSize(resourceId);
            heightNotch = status_bar_height;
            if(status_bar_height <= 0){
                hasNotch =  false;
            }else{
                hasNotch =  true;
            }
        }
        Log.i("Unity Notch", "Is this screen notch? " + hasNotch);
    }

    public String GetSimCountryCode(){
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        //获取SIM卡状态
        int simState = telephonyManager.getSimState();
        // Only ABSENT and UNKNOWN count as no card, so states such as PIN-locked still read the
        // country.
        boolean isReady = (simState != TelephonyManager.SIM_STATE_ABSENT)&&(simState != TelephonyManager.SIM_STATE_UNKNOWN);
        Log.d("GetSimCountryCode SIM", (isReady) ? "有SIM卡":"无SIM卡");
        String code = "ERROR";
        if(isReady)
            code = telephonyManager.getSimCountryIso().toUpperCase(Locale.ROOT);
        Log.d("GetSimCountryCode Java", code);
        return code;
    }
}
