/*
 * Declares the hooks every module and ad object must supply. NorroViaManager calls init, dispose
 * and channel info on each entry in its list.
 */
package cn.norrovia.base;

import com.eclipsesource.json.JsonObject;

/**
 * What NorroViaManager calls on every module and ad object.
 */
public abstract class ULModuleBase {
    public abstract void onInitModule();

    public abstract void onDisposeModule();

    public abstract String onJsonAPI(String apiName);

    public abstract String onJsonRpcCall(String jsonRPCStr);

    public abstract JsonObject onResultChannelInfo(JsonObject info);
}
