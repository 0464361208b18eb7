/*
 * Base for the Robolectric tests. It builds GameActivity through a full lifecycle, takes the pages
 * the activity starts from its shadow, feeds answers back as activity results and runs the main
 * looper by hand. listen records each later dispatch of an event, and states and msg read fields
 * from those records. After each test, resetStatics walks the compiled classes and clears their
 * static fields, so the next startGame sees fresh static state.
 */
package cn.norrovia.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.norrovia.base.ULConfig;
import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.events.ULEvent;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.utils.ULTool;

import com.eclipsesource.json.JsonObject;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Runs the program as Android does: ULApplication from the manifest, then the game's activity.
 * Each test starts from a new process's state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;
    protected ActivityController<ULSplashActivity> splashController;

    protected GameActivity startGame() {
        // setup() runs create, start, postCreate, resume and visible before returning, so the game
        // is in the resumed state.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        return game;
    }

    /**
     * Starts the splash page the game activity asked for.
     */
    protected ULSplashActivity startSplash() {
        // This consumes the intent from the shadow's queue, so a second call gets the activity
        // started after it.
        Intent intent = shadowOf(game).getNextStartedActivity();
        splashController = Robolectric.buildActivity(ULSplashActivity.class, intent).setup();
        return splashController.get();
    }

    /**
     * The next page started for a result; the splash page, started without one, is passed over.
     */
    protected IntentForResult nextPage() {
        IntentForResult page = shadowOf(game).getNextStartedActivityForResult();
        // A plain startActivity is recorded with request code -1, so the loop drops those entries;
        // a null page means the queue has run dry.
        while (page != null && page.requestCode < 0) {
            page = shadowOf(game).getNextStartedActivityForResult();
        }
        return page;
    }

    protected IntentForResult nextPage(int requestCode) {
        IntentForResult page = nextPage();
        assertEquals(requestCode, page.requestCode);
        return page;
    }

    /**
     * The page's answer reaches the game activity as Android delivers it.
     */
    protected void answer(IntentForResult page, Intent data) {
        // receiveResult finds the request code by matching page.intent against the recorded
        // starts, then calls onActivityResult with RESULT_OK. idle then runs whatever the module
        // posted in response.
        shadowOf(game).receiveResult(page.intent, Activity.RESULT_OK, data);
        idle();
    }

    protected static JsonObject config() {
        return ULConfig.getConfigJsonObject();
    }

    /**
     * What is dispatched under the event from now on, seen before the module's own listeners.
     */
    protected static List<Object> listen(String event) {
        final List<Object> seen = new ArrayList<>();
        // Only dispatches made after this call are recorded. Tests that count start-up events,
        // such as the splash request, therefore call listen before startGame.
        ULEventDispatcher.getInstance().addEventListener(event, 100, new ULEvent.EventCallBack() {
            @Override
            public void callEvent(ULEvent e) {
                seen.add(e.data);
            }
        });
        return seen;
    }

    protected static List<String> states(List<Object> advResults) {
        List<String> states = new ArrayList<>();
        for (Object result : advResults) {
            // A result without a state becomes an empty string rather than null, so comparing with
            // List.of never meets a null.
            states.add(((JsonObject) result).getString("state", ""));
        }
        return states;
    }

    protected static String msg(Object advResult) {
        return ((JsonObject) advResult).getString("msg", "");
    }

    protected static void idle() {
        // This runs every task that is due now; delayed tasks stay queued until idleFor moves the
        // clock past them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The search is depth-first with the parent before its children, so get(0) on the result is
     * the first match in layout order.
     */
    protected static <T extends View> List<T> findViews(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findViews(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    protected static TextView findText(View root, String text) {
        for (TextView view : findViews(root, TextView.class)) {
            // contentEquals accepts any CharSequence, styled text included. The first match in
            // findViews order wins, and null is returned when nothing matches.
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    /**
     * Clears the static state of the program and the stand-ins, as a new process would have it.
     */
    @After
    public void resetStatics() throws Exception {
        // Four parent steps from ULTool.class reach the classes root, because ULTool sits three
        // packages deep in cn.norrovia.utils.
        File root = new File(ULTool.class.getResource("ULTool.class").toURI()).getParentFile().getParentFile()
                .getParentFile().getParentFile();
        // Only these top-level trees are cleared; classes anywhere else keep their statics across
        // tests.
        for (String top : new String[]{"cn", "com/huawei", "com/mysad"}) {
            reset(root, new File(root, top));
        }
    }

    private void reset(File root, File file) throws Exception {
        // listFiles returns null for a plain file, which is how the recursion tells files from
        // directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                reset(root, child);
            }
            return;
        }
        // Relativizing against the root gives a path such as cn/norrovia/utils/ULTool.class, which
        // becomes the binary name cn.norrovia.utils.ULTool. Nested classes keep their $ in the
        // name.
        String path = root.toURI().relativize(file.toURI()).getPath();
        if (!path.endsWith(".class")) {
            return;
        }
        // initialize is false, so loading a class here runs no static initialiser.
        Class<?> clazz = Class.forName(path.replace(".class", "").replace('/', '.'), false, getClass().getClassLoader());
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            // Instance fields, synthetic fields and enum constants keep their values.
            if (!Modifier.isStatic(modifiers) || field.isSynthetic() || field.isEnumConstant()) {
                continue;
            }
            field.setAccessible(true);
            // Final fields cannot be reassigned, so a final Map or Collection is emptied in place
            // and any other final keeps its value.
            if (!Modifier.isFinal(modifiers)) {
                // A one-element array of a primitive type holds that type's default, so an int
                // becomes 0 and a boolean false; reference fields become null.
                field.set(null, field.getType().isPrimitive() ? Array.get(Array.newInstance(field.getType(), 1), 0) : null);
            } else if (field.get(null) instanceof Map) {
                ((Map<?, ?>) field.get(null)).clear();
            } else if (field.get(null) instanceof Collection) {
                ((Collection<?>) field.get(null)).clear();
            }
        }
    }
}
