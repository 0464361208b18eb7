/*
 * Builds one panel per module name, found by class name, and stacks them in a vertical column
 * inside a ScrollView laid over the activity's content. removeModuleCheck undoes this. The panel
 * list and the scroll view are static, so removeModuleCheck has to run between two showModuleCheck
 * calls, or the list keeps the earlier panels.
 */
package cn.norrovia.module.modulecheck;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.norrovia.base.ULLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the module-check panel MC&lt;module&gt; of each configured module that has one, in a
 * scrolling column over the game activity.
 */
public class MCULManager {
    private static final String TAG = "MCULManager";
    private static final String PANEL_PACKAGE = "cn.norrovia.module.modulecheck.MC";
    /**
     * Holds the activity last passed to showModuleCheck; it is never cleared here.
     */
    public static Activity sActivity;
    private static final ArrayList<MCULBase> panels = new ArrayList<>();
    private static ScrollView panelView;

    public static void showModuleCheck(Activity activity, List<String> moduleNames) {
        sActivity = activity;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (String moduleName : moduleNames) {
            MCULBase panel;
            try {
                // For example, module name X resolves to cn.norrovia.module.modulecheck.MCX. That
                // class needs a no-arg constructor and must extend MCULBase.
                panel = (MCULBase) Class.forName(PANEL_PACKAGE + moduleName).getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                // A module without a panel class is only logged and left out of the column.
                ULLog.i(TAG, "no module check for " + moduleName);
                continue;
            } catch (ReflectiveOperationException e) {
                // Any other reflective failure, such as a missing constructor, aborts the whole
                // call and leaves the panels added so far in the list.
                throw new IllegalStateException(e);
            }
            // initView runs before getGroupLayout is read, then the panel is kept so it can be
            // removed later.
            panel.initView();
            column.addView(panel.getGroupLayout());
            panels.add(panel);
        }
        panelView = new ScrollView(activity);
        panelView.addView(column);
        // Full width and only as tall as the panels, added on top of the existing content view.
        activity.addContentView(panelView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static void removeModuleCheck() {
        for (MCULBase panel : panels) {
            panel.removeView();
        }
        panels.clear();
        // The null and parent checks let removal run when nothing is shown or when it has already
        // been removed.
        if (panelView != null && panelView.getParent() != null) {
            ((ViewGroup) panelView.getParent()).removeView(panelView);
        }
        panelView = null;
    }
}
