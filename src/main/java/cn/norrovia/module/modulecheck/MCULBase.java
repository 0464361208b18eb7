/*
 * Base of the module-check panels that MCULManager creates by reflection. The manager calls
 * initView, adds getGroupLayout to its column, and later calls removeView. Subclasses use the
 * helpers below to test for a pay id and to build check pay params.
 */
package cn.norrovia.module.modulecheck;

import android.view.View;

import com.eclipsesource.json.JsonObject;

/**
 * A module-check panel: a group of views on the game activity to try its module by hand.
 */
public abstract class MCULBase {
    public abstract View getGroupLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void removeView();

    public abstract void updateUi();

    public abstract void onClick();

    /**
     * Whether the pay info holds the pay id.
     */
    protected boolean checkId(String id, JsonObject payInfo) {
        // A null pay info or a missing id gives false, so the panel can test before it buys.
        return payInfo != null && payInfo.get(id) != null;
    }

    /**
     * The pay params of a check: its result stays off the bus.
     */
    protected JsonObject getTestPayData(String id) {
        JsonObject payData = new JsonObject();
        payData.set("payId", id);
        // With isModuleCheck set, ULHuaweiSdk posts the result text for the panel. isStopDispatch
        // goes to the PayCallback with each result.
        payData.set("isModuleCheck", true);
        payData.set("isStopDispatch", true);
        return payData;
    }
}
