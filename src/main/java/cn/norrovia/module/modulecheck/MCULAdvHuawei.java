/*
 * Builds an on-screen test panel that fires ad-show events named eventShowHuawei…Adv and shows the
 * text the ad module sends back. initView registers a reply listener, fills the label tables, then
 * assembles an input row (title, ad-type spinner, parameter field) and an action row. Tapping the
 * action text validates the choice and parameter, turns the label into a type suffix and
 * dispatches a show event with a JSON payload. Replies land in textCallback on the UI thread, and
 * removeView unregisters the reply event and clears the layouts.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.norrovia.base.ULLog;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import java.util.HashMap;

public class MCULAdvHuawei extends MCULBase {

    private static final String TAG = "MCULAdvHuawei";
    /**
     * Taken from MCULManager.sActivity on the first initView call and reused afterwards for views,
     * toasts and UI-thread posts.
     */
    private Activity mainActivity;
    private LinearLayout ulHuaweiAdvLayout, linearLayout, actionLayout;
    private String[] advTypeArray;
    private String selectType;
    /**
     * Holds the full current text of the parameter field; it stays null until the field is first
     * edited.
     */
    private String paramEditInfo;
    private TextView textCallback;
    private TextView textModuleName;
    private final String textAdv = "华为广告:";
    private TextView textAction;
    /**
     * Maps each spinner label to the suffix placed inside the dispatched event name, for example
     * 横幅 to Banner.
     */
    private HashMap<String, String> advTypeMap;

    @Override
    public View getGroupLayout() {
        // Returns null until initView has built the layout.
        return ulHuaweiAdvLayout;
    }

    @Override
    public void initView() {
        if (mainActivity == null) {
            mainActivity = MCULManager.sActivity;
        }
        // The reply listener and the label tables are set up before any view, because the spinner
        // adapter below reads advTypeArray.
        addBackListener();
        initData();
        ulHuaweiAdvLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        MCULModuleLayoutCreater.setInterceptListener(textCallback);
        linearLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity, textAdv);

        Spinner spinner = new Spinner(mainActivity);
        // Width 0 with weight 2 lets the spinner take a weighted share of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        spinner.setGravity(Gravity.CENTER);
        spinner.setLayoutParams(layoutParams);
        spinner.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, advTypeArray));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection restyles the displayed item: small, centred and filling the
                // spinner.
                TextView spinnerText = (TextView) view;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                spinnerText.setTextSize(10);
                spinnerText.setGravity(Gravity.CENTER);
                spinnerText.setLayoutParams(layoutParams);
                // The label, not the position, is stored so the click handler can look it up in
                // advTypeMap; position 2 yields 视频.
                selectType = advTypeArray[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                ULLog.i(TAG, "onNothingSelected");
            }
        });
        EditText paramEdit = MCULModuleLayoutCreater.getSameEdit(mainActivity, "请输入参数");
        paramEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        paramEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cleared here and refilled with the whole text in onTextChanged, so after any
                // edit it equals the field's content, including an empty string once everything is
                // deleted.
                paramEditInfo = "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                paramEditInfo = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        linearLayout.addView(textModuleName);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(spinner);
        linearLayout.addView(MCULModuleLayoutCreater.getBlankView(mainActivity));
        linearLayout.addView(paramEdit);
        ulHuaweiAdvLayout.addView(textCallback);
        // The panel stacks the reply text first, then the input row, then the action row added
        // below.
        ulHuaweiAdvLayout.addView(linearLayout);


        actionLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        textAction = MCULModuleLayoutCreater.getSameText(mainActivity, "点击展示");
        View view = MCULModuleLayoutCreater.getBlankView(mainActivity);
        // Zero width with weight 5 gives the blank spacer a weighted share of the action row ahead
        // of the action text.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5));
        actionLayout.addView(view);
        actionLayout.addView(textAction);
        ulHuaweiAdvLayout.addView(actionLayout);

        // Must run after textAction exists, since it attaches the click listener to it.
        onClick();
    }


    private void addBackListener() {
        // Registers with priority -1 for the module's reply event and shows its data in the panel.
        ULEventDispatcher.getInstance().addEventListener("eventShowHuaweiAdvCallBack", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(final ULEvent event) {
                event.stopImmediatePropagation();
                // Android views may only be changed on the UI thread, so the text update is posted
                // there instead of running in the callback's thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The cast requires the reply's data to be a String.
                        textCallback.setText((String) event.data);
                    }
                });
            }
        });
    }

    @Override
    public void removeView() {
        ULLog.i(TAG, "removeView:");
        // The reply event is unregistered first so no later callback writes into a text view that
        // is being detached.
        removeEventListener();
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout.removeAllViewsInLayout();
        }
        if (ulHuaweiAdvLayout != null) {
            ulHuaweiAdvLayout.removeAllViews();
            ulHuaweiAdvLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        // Removes this event name's entry directly from the dispatcher's eventsMap.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowHuaweiAdvCallBack");
    }

    @Override
    public void onClick() {
        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 默认 is the placeholder label meaning no ad type was chosen, so the click stops
                // with a toast.
                if ("默认".equals(selectType)) {
                    ULTool.showToast(mainActivity, "测试模块", "请先选择要展示的广告");
                    return;
                }
                // Null (never edited) and empty text are both rejected with a toast.
                if (paramEditInfo == null || "".equals(paramEditInfo)) {
                    ULTool.showToast(mainActivity, "测试模块", "请先输入广告参数");
                    return;
                }
                // Example: choosing 视频 looks up Video, so openAdv dispatches
                // eventShowHuaweiVideoAdv.
                String advType = advTypeMap.get(selectType);
                openAdv(advType);
            }
        });
    }

    private void openAdv(String advType) {
        JsonObject showData = new JsonObject();
        // The payload flags the request with isModuleCheck and isStopDispatch and carries the
        // typed text as param.
        showData.set("isModuleCheck", true);
        showData.set("isStopDispatch", true);
        showData.set("param", paramEditInfo);
        // When dispatchEventWith returns false, a short toast asks the user to check that this ad
        // module is configured.
        if (!ULEventDispatcher.getInstance().dispatchEventWith("eventShowHuawei" + advType + "Adv", showData)) {
            Toast.makeText(MCULManager.sActivity, "请检查cop是否配置该广告模块!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        // Array order sets the spinner positions, so 默认 at index 0 is the initial selection; each
        // label here needs a matching key in advTypeMap for the click lookup.
        advTypeArray = new String[]{"默认", "插屏", "视频", "横幅", "原生插屏", "原生横幅", "原生嵌入"};
        advTypeMap = new HashMap<>();
        advTypeMap.put("默认","default");
        advTypeMap.put("插屏","Inter");
        advTypeMap.put("视频","Video");
        advTypeMap.put("横幅","Banner");
        advTypeMap.put("原生插屏","NativeInter");
        advTypeMap.put("原生横幅","NativeBanner");
        advTypeMap.put("原生嵌入","NativeEmbed");
    }

    @Override
    public void updateUi() {

    }

}
