/*
 * Builds a test panel for Huawei payment: a callback text above a row with a label, an input for a
 * charge point id and a "pay" text that acts as a button. The TextWatcher keeps editPayInfo equal
 * to the input, and the click handler reads it, checks it against the SDK's configured pay info
 * and dispatches "eventOpenHuaweiPay" with a test payload. Pay results arrive through the
 * "eventOpenHuaweiPayCallBack" listener and are written into the callback text on the UI thread.
 * initView builds everything and wires the click, and removeView drops the listener and empties
 * both layouts.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrovia.base.ULLog;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.module.sdk.ULHuaweiSdk;

import com.eclipsesource.json.JsonObject;

public class MCULHuawei extends MCULBase{

    private static final String TAG = "MCULHuawei";
    /**
     * Filled lazily from MCULManager.sActivity in initView and used to build views, show toasts
     * and reach the UI thread.
     */
    private Activity mainActivity;
    private LinearLayout huaweiPayLayout, linearLayout;
    private TextView textCallback, textModuleName, textAction;
    /**
     * Latest text of the charge point input, written by the TextWatcher and read by the click
     * handler; null until the first edit.
     */
    private String editPayInfo;
    private final String textPay = "华为支付:";

    @Override
    public View getGroupLayout() {
        // Null until initView has run.
        return huaweiPayLayout;
    }

    @Override
    public void initView(){
        if(mainActivity == null){
            mainActivity = MCULManager.sActivity;
        }
        // Registers the pay-result listener each time the panel is built; removeView drops it
        // again.
        addBackListener();

        huaweiPayLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        MCULModuleLayoutCreater.setInterceptListener(textCallback);

        linearLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity, textPay);
        EditText editChargePoint = MCULModuleLayoutCreater.getSameEdit(mainActivity, "请输入计费点");
        editChargePoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cleared before every change; onTextChanged then stores the full new text, so the
                // field always ends equal to the input.
                editPayInfo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editPayInfo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textAction = MCULModuleLayoutCreater.getSameText(mainActivity, "点击支付");

        linearLayout.addView(textModuleName);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(editChargePoint);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(textAction);

        huaweiPayLayout.addView(textCallback);
        huaweiPayLayout.addView(linearLayout);

        // Must follow the creation of textAction, which the click wiring uses.
        onClick();
    }

    @Override
    public void initData(){

    }

    private void addBackListener(){
        // event.data is cast to String, so this listener expects the result dispatched with a
        // String payload.
        ULEventDispatcher.getInstance().addEventListener("eventOpenHuaweiPayCallBack", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(final ULEvent event) {
                event.stopImmediatePropagation();
                // The text is set through runOnUiThread because the callback's calling thread is
                // not fixed here.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textCallback.setText((String)event.data);
                    }
                });
            }
        });
    }

    @Override
    public void removeView() {
        ULLog.i(TAG,"removeView:");
        removeEventListener();
        if(null != linearLayout){
            linearLayout.removeAllViews();
            linearLayout.removeAllViewsInLayout();
        }
        if(null != huaweiPayLayout){
            huaweiPayLayout.removeAllViews();
            huaweiPayLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        // Removes the dispatcher's map entry for this event name directly, which is how the
        // listener added in addBackListener stops receiving results.
        ULEventDispatcher.getInstance().eventsMap.remove("eventOpenHuaweiPayCallBack");
    }

    @Override
    public void updateUi() {

    }

    @Override
    public void onClick(){
        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the callback text to a placeholder on every tap, before any new result
                // arrives.
                textCallback.setText("这里显示广告或者支付的回调信息");

                // Null before any typing and empty after the input is cleared; both cases show a
                // toast and stop.
                if(editPayInfo ==null || editPayInfo.equals("")){
                    Toast.makeText(mainActivity,"请先输入计费点id", Toast.LENGTH_SHORT).show();
                    return;
                }

                // checkId decides whether the typed id exists in the pay info object configured
                // under this key; a missing id shows a toast instead of dispatching.
                JsonObject payObj = ULHuaweiSdk.getInstance().getPayCallback().getPayInfoObj("s_sdk_pay_huawei_pay_info");
                if(checkId(editPayInfo,payObj)){
                    ULEventDispatcher.getInstance().dispatchEventWith("eventOpenHuaweiPay", getTestPayData(editPayInfo));
                }else {
                    Toast.makeText(mainActivity, "该计费点不存在", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
