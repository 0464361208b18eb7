/*
 * Main Huawei advertising module. onInitModule registers one show-event listener per ad type,
 * creates the shared native manager, turns on Huawei ad SDK debug logging, records the step and
 * then reports success to every ad object grouped under this class. Each show event is routed to
 * an ad object whose key is built from this class's simple name, the ad type and the event's
 * "param" field. The JSON API, RPC and channel hooks return null.
 */
package cn.norrovia.module.sdk;

import android.util.Log;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.ULLog;
import cn.norrovia.base.NorroViaManager;
import cn.norrovia.base.adv.ULAdvBase;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.base.adv.ULAdvNativeManager;
import cn.norrovia.base.adv.ULAdvObjectBase;
import cn.norrovia.base.adv.ULAdvRecord;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;
import com.huawei.openalliance.ad.inter.HiAd;

import java.util.ArrayList;

public class ULAdvHuawei extends ULAdvBase {

    /**
     * Equals "ULAdvHuawei", the same string used as the ad-key prefix and the grouping key in
     * notifyInitState.
     */
    private static final String TAG = ULAdvHuawei.class.getSimpleName();
    /**
     * Advertiser labels used for statistics; the banner object sets NORMAL_ADVERTISER.
     */
    public static final String NORMAL_ADVERTISER = "ULHuaweiAdv";
    public static final String NATIVE_ADVERTISER = "ULHuaweiNativeAdv";

    /**
     * Static and null until onInitModule; each call of onInitModule replaces it with a new
     * manager.
     */
    private static ULAdvNativeManager nativeManager;

    @Override
    public void onInitModule() {
        ULLog.i(TAG,"onInitModule!");
        addListener();
        bindNativeManager();

        // 初始化华为的广告接口
        HiAd.getInstance(ULApplication.getMApplication()).initLog(true, Log.DEBUG);
        ULAdvRecord.getInstance().upDateAdvRecord(ULAdvRecord.getInstance().getRecordFormat(TAG,"onInitModule","initLog"));

        // Always reports true here, straight after logging is set up, since no failure path exists
        // in this method.
        notifyInitState(true);
    }

    private void bindNativeManager() {
        nativeManager = new ULAdvNativeManager();
    }

    public static ULAdvNativeManager getNativeManager() {
        return nativeManager;
    }

    @Override
    public void onDisposeModule() {

    }

    @Override
    public String onJsonAPI(String s) {
        return null;
    }

    @Override
    public String onJsonRpcCall(String s) {
        return null;
    }

    @Override
    public JsonObject onResultChannelInfo(JsonObject jsonObject) {
        return null;
    }

    @Override
    public void addListener(){
        // Seven types, each giving an event name such as "eventShowHuaweiBannerAdv".
        String[] arr = new String[]{"Inter","Video","Banner","InterVideo",
                "NativeInter","NativeBanner","NativeEmbed"};
        for(int i= 0;i<arr.length;i++){
            // A final per-iteration copy, so each anonymous callback keeps its own type.
            final String type = arr[i];
            ULEventDispatcher.getInstance().addEventListener("eventShowHuawei"+type+"Adv", -1, new ULEvent.EventCallBack() {
                @Override
                public void callEvent(ULEvent event) {
                    event.stopImmediatePropagation();
                    JsonObject data = (JsonObject)event.data;
                    String param = ULTool.GetJsonVal(data,"param","");
                    // For type "Banner" and param "p1" the key is "ULAdvHuaweiBanner_p1", matching
                    // the key built in ULAdvHuaweiBanner's constructor; a missing param gives
                    // "ULAdvHuaweiBanner_".
                    ULAdvObjectBase advObject = ULAdvManager.getAdvObjectByAdvKey(ULAdvHuawei.class.getSimpleName()+type+"_"+param);
                    if(advObject == null){
                        ULTool.showToast(NorroViaManager.getGameActivity(), "该参数无对应的广告对象，请检查是否与cop配置的参数一致或响应模板是否有正常使用");
                        return;
                    }
                    advObject.showAdv(data);
                }
            });
        }

    }

    @Override
    public void notifyInitState(boolean initState){
        // Null when no Huawei ad object has been registered, in which case nothing is notified.
        ArrayList<ULAdvObjectBase> huaweiAdvList = ULAdvManager.mainName_2_advObjectList.get(ULAdvHuawei.class.getSimpleName());
        if(huaweiAdvList == null){
            return;
        }

        for(ULAdvObjectBase advObject : huaweiAdvList){
            advObject.receiveMainClassInitState(initState);
        }
    }
}
