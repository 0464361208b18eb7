/*
 * Runs the whole start under Robolectric and prints what a user would see. First it walks the
 * panel column of the game activity. Then it marks the privacy policy as agreed, starts the
 * splash, advances time and prints each ad result from the bus.
 */
package cn.norrovia.example;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.module.modulecheck.MCULManager;

import org.junit.Test;

import java.util.List;

/**
 * The start: the application from the manifest, the game activity (modules, ad objects,
 * module-check panels) and the splash page it asks for. Prints what the panels and the splash
 * show.
 */
public class ExampleRun extends GameTest {
    @Test
    public void run() {
        GameActivity activity = startGame();
        idle();
        System.out.println("== module-check panels ==");
        // The first ScrollView holds the column MCULManager builds. Each child of the column is a
        // panel, and each child of a panel is a row.
        ViewGroup column = (ViewGroup) findViews(activity.getWindow().getDecorView(), android.widget.ScrollView.class).get(0).getChildAt(0);
        for (int i = 0; i < column.getChildCount(); i++) {
            ViewGroup panel = (ViewGroup) column.getChildAt(i);
            for (int row = 0; row < panel.getChildCount(); row++) {
                System.out.println("  " + describe(panel.getChildAt(row)));
            }
            System.out.println();
        }

        // Stored before the splash starts, so the splash reads it as agreed.
        activity.getSharedPreferences("ul_privacy_policy_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isAgreePrivacyPolicy", true).apply();
        // The listener is registered before the splash starts, so no result is missed.
        List<Object> advResults = listen("eventAdvResult");
        ULSplashActivity splash = startSplash();
        // Advances the main looper by 10 s so the splash can load, show and finish.
        idleFor(10000);
        System.out.println("== splash ==");
        for (Object result : advResults) {
            System.out.println("  " + result);
        }
        System.out.println("  splash page finished: " + splash.isFinishing());
    }

    /**
     * Renders a view as one line of text. Spinner is tested before ViewGroup and EditText before
     * TextView, since each is a subclass of the later type. Rows join their non-empty parts with
     * two spaces, so blank gap views add nothing. For example, a row with a text, a field hinted
     * "id" and a gap prints "text  [id]".
     */
    private static String describe(View view) {
        if (view instanceof Spinner) {
            return "[" + ((Spinner) view).getSelectedItem() + " ▾]";
        }
        if (view instanceof EditText) {
            return "[" + ((EditText) view).getHint() + "]";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            StringBuilder row = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String part = describe(((ViewGroup) view).getChildAt(i));
                if (!part.isEmpty()) {
                    row.append(row.length() == 0 ? "" : "  ").append(part);
                }
            }
            return row.toString();
        }
        return "";
    }
}
