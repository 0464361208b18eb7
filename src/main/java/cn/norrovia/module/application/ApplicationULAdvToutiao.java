/*
 * Initializes the MYladyTTAdSdk ad library when the application's onFakeCreate hook runs, using an
 * app id and app name read from the shared configuration JSON; the low-memory,
 * configuration-change and attach-base-context hooks do nothing.
 */
package cn.norrovia.module.application;

import android.content.Context;
import android.content.res.Configuration;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULConfig;
import cn.norrovia.base.myinterface.ULIApplication;
import cn.norrovia.utils.ULTool;

import com.mysad.sdk.lady.MYladyTTAdConfig;
import com.mysad.sdk.lady.MYladyTTAdSdk;

public class ApplicationULAdvToutiao implements ULIApplication {
    @Override
    public void onFakeCreate() {
        // The third argument is the fallback for a missing key, so both values become an empty
        // string rather than null when the configuration lacks them.
        String appId = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(),"s_sdk_adv_toutiao_appid","");
        String appName = ULTool.GetJsonVal(ULConfig.getConfigJsonObject(),"app_name","");
        // The SDK is bound to the application object from ULApplication rather than to an
        // activity, with TextureView playback, debug logging and multi-process support all
        // switched off.
        MYladyTTAdSdk.init(ULApplication.getMApplication(),
                new MYladyTTAdConfig.Builder()
                        .appId(appId)
                        .useTextureView(false) //是否使用TextureView控件播放视频
                        .appName(appName)
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false) //是否开启调试日志
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
    }

    @Override
    public void onFakeLowMemory() {

    }

    @Override
    public void onFakeConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onFakeAttachBaseContext(Context base) {

    }
}
