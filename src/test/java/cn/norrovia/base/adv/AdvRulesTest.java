/*
 * Tests of the ad rules. Lifecycle results go on the event bus unless stopped. A failed preload is
 * retried after a delay until the key's fail count is reached. A timeout task fires once unless it
 * is destroyed.
 */
package cn.norrovia.base.adv;

import static org.junit.Assert.assertEquals;

import cn.norrovia.example.GameTest;
import cn.norrovia.module.sdk.ULAdvToutiaoVideo;

import com.eclipsesource.json.JsonObject;

import org.junit.Test;

import java.util.List;

public class AdvRulesTest extends GameTest {
    /**
     * Key of the Toutiao video object created by startGame from the test config.
     */
    private static final String VIDEO = "ULAdvToutiaoVideo_945000000";

    @Test
    public void lifecycleResultsGoOnTheBusUnlessTheShowDataStopsThem() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");

        JsonObject showData = new JsonObject().set("param", "945000000");
        ULAdvManager.onAdvObjectLifeCycleShow(VIDEO, "shown", null, showData);
        // The close carries isStopDispatch true, so only the show result reaches the listener.
        ULAdvManager.onAdvObjectLifeCycleClose(VIDEO, new JsonObject().set("isStopDispatch", true));

        assertEquals(1, results.size());
        JsonObject result = (JsonObject) results.get(0);
        assertEquals(VIDEO, result.getString("advKey", ""));
        assertEquals("ULToutiaoAdv", result.getString("advertiser", ""));
        assertEquals("show", result.getString("state", ""));
        assertEquals("shown", result.getString("msg", ""));
        assertEquals(showData, result.get("showData"));
    }

    @Test
    public void aFailedLoadIsRetriedLaterUntilTheKeyFailedThreeTimes() {
        startGame();
        idle();
        ULAdvToutiaoVideo video = (ULAdvToutiaoVideo) ULAdvManager.getAdvObjectByAdvKey(VIDEO);

        video.onError(1, "no fill");
        // State 3 after an error. A timer 3000 ms later moves it back to 1.
        assertEquals(3, video.preLoadState);
        idleFor(3000);
        assertEquals(1, video.preLoadState);

        // The two extra fail counts plus this error bring the key to its limit, so no retry comes
        // within 10 s.
        ULAdvManager.addAdvFailCount(VIDEO);
        ULAdvManager.addAdvFailCount(VIDEO);
        video.onError(1, "no fill");
        idleFor(10000);
        assertEquals(3, video.preLoadState);
    }

    @Test
    public void aTimeoutTaskCallsBackUnlessDestroyedAndZeroMakesNone() {
        final int[] calls = new int[1];
        ULAdvITimeOut callBack = new ULAdvITimeOut() {
            @Override
            public void onAdTimeOut() {
                calls[0]++;
            }
        };
        // A 2 s timeout. Destroying "b" leaves only "a", which fires between 1900 and 2000 ms.
        ULAdvTimeOut timeOut = new ULAdvTimeOut(2, callBack);

        timeOut.createTimeOutTask("a");
        timeOut.createTimeOutTask("b");
        timeOut.destroyTimeOutTask("b");
        idleFor(1900);
        assertEquals(0, calls[0]);
        idleFor(100);
        assertEquals(1, calls[0]);

        // A zero timeout creates no task, so the count stays at 1 even after a minute.
        new ULAdvTimeOut(0, callBack).createTimeOutTask("c");
        idleFor(60000);
        assertEquals(1, calls[0]);
    }
}
