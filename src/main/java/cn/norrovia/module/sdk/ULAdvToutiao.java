/*
 * Main Toutiao ad module. On init it registers show listeners for ten ad types, creates a shared
 * native ad manager and tells every ad object registered under this class name that init
 * succeeded. Each show event goes to the ad object whose key is built from the event's type and
 * its "param" value.
 */
package cn.norrovia.module.sdk;

import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvNativeManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.mysad.sdk.lady.MYladyTTAdSdk;

import java.util.ArrayList;

/**
 * @Description: 广告相关主模块
 * Main Toutiao module. It routes show events to the ad objects registered under this class's
 * name.
 */
public class ULAdvToutiao extends ULAdvBase {
    private static final String TAG = "ULAdvToutiao";

    /**
     * Advertiser labels exposed as constants, one each for normal, native and native fake ads.
     */
    public final static String NORMAL_ADVERTISER = "ULToutiaoAdv";
    public final static String NATIVE_ADVERTISER = "ULToutiaoNativeAdv";
    public final static String NATIVE_FAKE_ADVERTISER = "ULToutiaoNativeFakeAdv";

    /**
     * Static, so every getNativeManager caller shares the instance made at module init; it stays
     * null until onInitModule runs.
     */
    private static ULAdvNativeManager nativeManager;

    @Override
    public void addListener() {
        String[] eventList = new String[]{"Inter", "Video", "Banner", "InterVideo",
                "NativeInter", "NativeBanner", "NativeEmbed",
                "NativeFakeInter", "NativeFakeBanner", "NativeFakeEmbed"};
        for (final String type : eventList) {
            // Event names follow "eventShowToutiao" + type + "Adv", for example
            // "eventShowToutiaoVideoAdv"; -1 is passed as the listener's second argument.
            ULEventDispatcher.getInstance().addEventListener("eventShowToutiao" + type + "Adv", -1, new ULEvent.EventCallBack() {
                @Override
                public void callEvent(ULEvent e) {
                    e.stopImmediatePropagation();//终止事件冒泡
                    JsonObject param = (JsonObject) e.data;
                    String arg = ULTool.GetJsonVal(param, "param", "");
                    // Example: type "Video" with param "p1" looks up key "ULAdvToutiaoVideo_p1".
                    ULAdvObjectBase advObj = ULAdvManager.getAdvObjectByAdvKey(ULAdvToutiao.class.getSimpleName() + type + "_" + arg);
                    // With no matching object only a toast is shown; propagation was already
                    // stopped, so no other listener handles the event.
                    if (advObj == null) {
                        ULTool.showToast(NorroViaManager.getGameActivity(),
                                "该参数无对应的广告对象，请检查是否与cop配置的参数一致或响应模板是否有正常使用");
                        return;
                    }
                    advObj.showAdv(param);
                }
            });
        }
    }

    /**
     * 初始化完成状态，通知所有广告对象
     */
    @Override
    public void notifyInitState(boolean result) {
        // Ad objects are grouped by main class simple name; when none are registered under this
        // one, nobody is notified.
        ArrayList<ULAdvObjectBase> advObjectList = ULAdvManager.mainName_2_advObjectList.get(ULAdvToutiao.class.getSimpleName());
        if (advObjectList == null) {
            return;
        }
        for (ULAdvObjectBase advObj : advObjectList) {
            advObj.receiveMainClassInitState(result);
        }
    }

    //初始化模块
    @Override
    public void onInitModule() {
        ULLog.i(TAG, "onInitModule!");
        // The native manager is created before the init notification, so it already exists when ad
        // objects receive the init state.
        addListener();
        bindNativeManager();
        notifyInitState(true);
        ULLog.i(TAG, "initModuleAdv----" + "当前sdk版本号为：" + MYladyTTAdSdk.getAdManager().getSDKVersion());
    }

    private void bindNativeManager() {
        nativeManager = new ULAdvNativeManager();
    }

    public static ULAdvNativeManager getNativeManager() {
        return nativeManager;
    }

    //释放/销毁模块触发
    @Override
    public void onDisposeModule() {

    }

    @Override
    public String onJsonRpcCall(String jsonrpc) {
        return null;
    }

    @Override
    public String onJsonAPI(String jsonStr) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject param) {
        return null;
    }
}
