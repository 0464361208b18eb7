/*
 * Static factories for the views the module-check panels are made of. A panel is a padded vertical
 * layout holding the callback text and horizontal rows. In each row, texts, fields and gaps have
 * zero width and share the row by layout weight.
 */
package cn.norrovia.module.modulecheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views the module-check panels are built from: a panel, its callback text, and rows of
 * weighted texts, fields and gaps.
 */
public class MCULModuleLayoutCreater {
    /**
     * ARGB: white with alpha 0xEE, so the game shows faintly through the panel.
     */
    private static final int PANEL_COLOR = 0xEEFFFFFF;
    /**
     * Fully opaque background used only for action texts.
     */
    private static final int ACTION_COLOR = 0xFF90CAF9;

    public static LinearLayout getModuleCommonLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(PANEL_COLOR);
        // setPadding takes pixels, so the padding does not scale with screen density.
        layout.setPadding(8, 8, 8, 8);
        return layout;
    }

    public static TextView getModuleCommonText(Activity activity) {
        TextView text = new TextView(activity);
        text.setTextColor(Color.BLACK);
        // Placeholder until a pay or ad callback writes into it.
        text.setText("这里显示广告或者支付的回调信息");
        return text;
    }

    /**
     * Touches on the callback text stay with it and do not reach the game below.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setInterceptListener(TextView textView) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch event, so nothing reaches the views
                // underneath.
                return true;
            }
        });
    }

    public static LinearLayout getSameLayout(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Children of different heights line up on the row's centre.
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    /**
     * A row text; the one that starts the action ("点击…") looks like a button.
     */
    public static TextView getSameText(Activity activity, String content) {
        TextView text = new TextView(activity);
        // Zero width with weight 2: in a row of text, field and gap the weights sum to 5.2, so the
        // text gets 2/5.2 ≈ 38% of the width.
        text.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2));
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.BLACK);
        text.setText(content);
        // Only the prefix is tested, so any text starting with 点击 gets the action colour.
        if (content.startsWith("点击")) {
            text.setBackgroundColor(ACTION_COLOR);
        }
        return text;
    }

    public static EditText getSameEdit(Activity activity, String hint) {
        EditText edit = new EditText(activity);
        edit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3));
        // Single line keeps the row height fixed when long input is typed.
        edit.setSingleLine(true);
        edit.setTextColor(Color.BLACK);
        edit.setHint(hint);
        return edit;
    }

    public static View getBlankView(Activity activity) {
        View view = new View(activity);
        // Weight 0.2 of the same sum gives about 4% of the row as a gap, at full row height.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.2f));
        return view;
    }
}
