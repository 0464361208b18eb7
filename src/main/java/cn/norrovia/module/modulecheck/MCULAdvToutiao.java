/*
 * Builds an on-screen test panel that fires ad-show events named eventShowToutiao…Adv and shows
 * the text the ad module sends back. initView registers a reply listener, fills the label tables,
 * then lays out a row holding the title, an ad-type spinner and a parameter field, followed by an
 * action row. A tap on the action text checks that a real type and a non-empty parameter were
 * given, converts the label to a type suffix and dispatches a show event with a JSON payload.
 * Replies are written into textCallback on the UI thread; removeView drops the reply event and
 * empties the layouts.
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

public class MCULAdvToutiao extends MCULBase {

    private static final String TAG = "MCULAdvToutiao";
    /**
     * Filled from MCULManager.sActivity only when still null, then used for every view, toast and
     * UI-thread post.
     */
    private Activity mainActivity;
    private LinearLayout ulToutiaoAdvLayout, linearLayout, actionLayout;
    private String[] advTypeArray;
    private String selectType;
    /**
     * Mirrors the parameter field's full text; null until the first edit.
     */
    private String paramEditInfo;
    private TextView textCallback;
    private TextView textModuleName;
    private final String textAdv = "csj广告:";
    private TextView textAction;
    /**
     * Translates spinner labels into the suffix spliced into the event name, for example 原生横幅 to
     * NativeBanner.
     */
    private HashMap<String, String> advTypeMap;

    @Override
    public View getGroupLayout() {
        // Null until initView has created the layout.
        return ulToutiaoAdvLayout;
    }

    @Override
    public void initView() {
        if (mainActivity == null) {
            mainActivity = MCULManager.sActivity;
        }
        // Runs before the views are built because the spinner adapter below needs advTypeArray
        // filled by initData.
        addBackListener();
        initData();
        ulToutiaoAdvLayout = MCULModuleLayoutCreater.getModuleCommonLayout(mainActivity);
        textCallback = MCULModuleLayoutCreater.getModuleCommonText(mainActivity);
        MCULModuleLayoutCreater.setInterceptListener(textCallback);
        linearLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        textModuleName = MCULModuleLayoutCreater.getSameText(mainActivity, textAdv);

        Spinner spinner = new Spinner(mainActivity);
        // Zero width with weight 2 gives the spinner a weighted share of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
        spinner.setGravity(Gravity.CENTER);
        spinner.setLayoutParams(layoutParams);
        spinner.setAdapter(new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, advTypeArray));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection restyles the shown item as small, centred text filling the
                // spinner.
                TextView spinnerText = (TextView) view;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                spinnerText.setTextSize(10);
                spinnerText.setGravity(Gravity.CENTER);
                spinnerText.setLayoutParams(layoutParams);
                // Stores the label so onClick can map it through advTypeMap; position 2 gives
                // 插屏视频.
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
                // Reset here and overwritten with the complete text in onTextChanged, so after
                // each edit the field equals the typed content, or an empty string once it is
                // cleared.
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
        ulToutiaoAdvLayout.addView(textCallback);
        // Reply text sits at the top of the panel, the input row below it and the action row under
        // that.
        ulToutiaoAdvLayout.addView(linearLayout);


        actionLayout = MCULModuleLayoutCreater.getSameLayout(mainActivity);
        textAction = MCULModuleLayoutCreater.getSameText(mainActivity, "点击展示");
        View view = MCULModuleLayoutCreater.getBlankView(mainActivity);
        // A zero-width spacer with weight 5 takes a weighted share of the action row ahead of the
        // action text.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 5));
        actionLayout.addView(view);
        actionLayout.addView(textAction);
        ulToutiaoAdvLayout.addView(actionLayout);

        // Has to follow the creation of textAction, which receives the click listener.
        onClick();
    }


    private void addBackListener() {
        // Subscribes with priority -1 to the module's reply event and displays its data in the
        // panel.
        ULEventDispatcher.getInstance().addEventListener("eventShowToutiaoAdvCallBack", -1, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(final ULEvent event) {
                event.stopImmediatePropagation();
                // View changes on Android must happen on the UI thread, so the text update is
                // posted there rather than done in the callback's thread.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply's data must be a String for this cast.
                        textCallback.setText((String) event.data);
                    }
                });
            }
        });
    }

    @Override
    public void removeView() {
        ULLog.i(TAG, "removeView:");
        // Dropping the reply event first keeps a late callback from updating a text view that is
        // being detached.
        removeEventListener();
        if (linearLayout != null) {
            linearLayout.removeAllViews();
            linearLayout.removeAllViewsInLayout();
        }
        if (ulToutiaoAdvLayout != null) {
            ulToutiaoAdvLayout.removeAllViews();
            ulToutiaoAdvLayout.removeAllViewsInLayout();
        }
    }

    private void removeEventListener() {
        // Deletes this event name's entry straight from the dispatcher's eventsMap.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowToutiaoAdvCallBack");
    }

    @Override
    public void onClick() {
        textAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 默认 placeholder means no ad type has been picked yet, so the tap ends with a
                // toast.
                if ("默认".equals(selectType)) {
                    ULTool.showToast(mainActivity, "测试模块", "请先选择要展示的广告");
                    return;
                }
                // A field never edited (null) or emptied ("") is refused with a toast.
                if (paramEditInfo == null || "".equals(paramEditInfo)) {
                    ULTool.showToast(mainActivity, "测试模块", "请先输入广告参数");
                    return;
                }
                // Example: choosing 插屏视频 gives InterVideo, so openAdv dispatches
                // eventShowToutiaoInterVideoAdv.
                String advType = advTypeMap.get(selectType);
                openAdv(advType);
            }
        });
    }

    private void openAdv(String advType) {
        JsonObject showData = new JsonObject();
        // Marks the request with isModuleCheck and isStopDispatch and sends the typed text as
        // param.
        showData.set("isModuleCheck", true);
        showData.set("isStopDispatch", true);
        showData.set("param", paramEditInfo);
        // A false result from dispatchEventWith triggers a short toast asking the user to check
        // that this ad module is configured.
        if (!ULEventDispatcher.getInstance().dispatchEventWith("eventShowToutiao" + advType + "Adv", showData)) {
            Toast.makeText(MCULManager.sActivity, "请检查cop是否配置该广告模块!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void initData() {
        // Eleven labels in spinner order, 默认 first at index 0 as the initial selection; each must
        // also be a key in advTypeMap, including the three Fake variants, for the click lookup to
        // find its suffix.
        advTypeArray = new String[]{"默认", "插屏", "插屏视频", "视频", "横幅", "原生插屏", "原生横幅", "原生嵌入","原生Fake插屏", "原生Fake横幅", "原生Fake嵌入"};
        advTypeMap = new HashMap<>();
        advTypeMap.put("默认","default");
        advTypeMap.put("插屏","Inter");
        advTypeMap.put("插屏视频","InterVideo");
        advTypeMap.put("视频","Video");
        advTypeMap.put("横幅","Banner");
        advTypeMap.put("原生插屏","NativeInter");
        advTypeMap.put("原生横幅","NativeBanner");
        advTypeMap.put("原生嵌入","NativeEmbed");
        advTypeMap.put("原生Fake插屏","NativeFakeInter");
        advTypeMap.put("原生Fake横幅","NativeFakeBanner");
        advTypeMap.put("原生Fake嵌入","NativeFakeEmbed");

    }

    @Override
    public void updateUi() {

    }

}
