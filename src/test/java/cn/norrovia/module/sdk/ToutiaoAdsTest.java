/*
 * Exercises the module behind ULAdvToutiaoVideo and its splash. Shows come from show events, and
 * the test calls the listeners kept by the latest MYladyTTRewardVideoAd, MYladyTTSplashAd and
 * MYladyTTAdNative. Results are read from eventAdvResult, eventShowToutiaoAdvCallBack and the
 * sound events. Splash tests start ULSplashActivity with only this module's splash left in
 * adv_objects.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.example.GameTest;

import com.eclipsesource.json.JsonObject;
import com.mysad.sdk.lady.MYladyTTAdNative;
import com.mysad.sdk.lady.MYladyTTRewardVideoAd;
import com.mysad.sdk.lady.MYladyTTSplashAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ToutiaoAdsTest extends GameTest {
    private static final String VIDEO = "945000000";

    private static void show(String type, String param) {
        // "Video" dispatches eventShowToutiaoVideoAdv; a type with no configured ad object gets
        // the toast instead.
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowToutiao" + type + "Adv", new JsonObject().set("param", param));
    }

    /**
     * The splash page with only the Toutiao splash configured.
     */
    private ULSplashActivity startToutiaoSplash() {
        // Removing index 1 of adv_objects before startGame leaves only this module's splash for
        // the page to show.
        config().get("adv_objects").asArray().remove(1);
        startGame();
        return startSplash();
    }

    @Test
    public void showEventsReachTheVideoAndAnUnknownParamShowsAToast() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");
        List<Object> paused = listen("eventPauseSound");
        List<Object> resumed = listen("eventResumeSound");

        show("Video", VIDEO);
        idle();
        // No Inter ad object matches this param, so that show only raises the toast.
        show("Inter", VIDEO);

        assertEquals(List.of("show", "close"), states(results));
        assertEquals(1, paused.size());
        assertEquals(1, resumed.size());
        assertEquals("该参数无对应的广告对象，请检查是否与cop配置的参数一致或响应模板是否有正常使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoClosedEarlyFailsReportsOneClickAndLoadsTheNext() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");

        show("Video", VIDEO);
        MYladyTTRewardVideoAd.RewardAdInteractionListener video = MYladyTTRewardVideoAd.getLatest().getInteractionListener();
        video.onAdShow();
        video.onAdVideoBarClick();
        video.onAdVideoBarClick();
        // Closing before a reward gives fail and then close; the next show is skipped because the
        // following ad is still loading.
        video.onAdClose();
        show("Video", VIDEO);

        assertEquals(List.of("click", "fail", "close", "skip"), states(results));
        assertEquals("adv is loading", msg(results.get(3)));
    }

    @Test
    public void aVideoCountsAsLoadedOnlyOnceItIsCached() {
        startGame();
        idle();
        ULAdvToutiaoVideo video = (ULAdvToutiaoVideo) ULAdvManager.getAdvObjectByAdvKey("ULAdvToutiaoVideo_" + VIDEO);
        List<Object> results = listen("eventAdvResult");

        // The error makes the first show skip; only after onRewardVideoCached does the second show
        // play through to close.
        video.onError(1, "no fill");
        video.onRewardVideoAdLoad(MYladyTTRewardVideoAd.getLatest());
        show("Video", VIDEO);
        video.onRewardVideoCached();
        show("Video", VIDEO);
        idle();

        assertEquals(List.of("skip", "show", "close"), states(results));
    }

    @Test
    public void aVideoErrorSkipsAndTellsTheCheckPanel() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");
        List<Object> messages = listen("eventShowToutiaoAdvCallBack");

        show("Video", VIDEO);
        // A play error skips and sends the same text to the check panel's event.
        MYladyTTRewardVideoAd.getLatest().getInteractionListener().onVideoError();

        assertEquals(List.of("skip"), states(results));
        assertEquals("play error", msg(results.get(0)));
        assertEquals(List.of("play error"), messages);
    }

    @Test
    public void theNormalSplashShowsReportsOneClickAndLeavesOnSkip() {
        List<Object> results = listen("eventAdvResult");
        ULSplashActivity splash = startToutiaoSplash();

        // The normal splash asks for no express width (0) and orientation 1.
        assertEquals(0f, MYladyTTAdNative.getLatestSlot().getExpressViewAcceptedWidth(), 0f);
        assertEquals(1, MYladyTTAdNative.getLatestSlot().getOrientation());
        MYladyTTSplashAd.AdInteractionListener ad = MYladyTTSplashAd.getLatest().getInteractionListener();
        ad.onAdClicked(null, 0);
        ad.onAdClicked(null, 0);
        assertFalse(splash.isFinishing());
        // Skip reports close and finishes the page.
        ad.onAdSkip();

        assertEquals(List.of("request", "show", "click", "close"), states(results));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theExpressSplashFillsTheScreenAndLeavesWhenItsTimeIsOver() {
        config().set("s_sdk_adv_toutiao_express_splash", "1");
        List<Object> results = listen("eventAdvResult");
        ULSplashActivity splash = startToutiaoSplash();

        assertTrue(MYladyTTAdNative.getLatestSlot().getExpressViewAcceptedWidth() > 0);
        // The express splash ends itself after SHOW_MILLIS, giving close without a click.
        idleFor(MYladyTTSplashAd.SHOW_MILLIS);

        assertEquals(List.of("request", "show", "close"), states(results));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashErrorsAndTimeoutsSkipAndCloseThePage() {
        List<Object> results = listen("eventAdvResult");
        ULSplashActivity splash = startToutiaoSplash();

        MYladyTTAdNative.getLatestSplashListener().onError(40001, "no ad");
        // The page finishes on the error, and the later timeout still reports its own skip.
        assertTrue(splash.isFinishing());
        MYladyTTAdNative.getLatestSplashListener().onTimeout();

        // The first two results come before the failures; the error and the timeout each add one
        // skip with its own message.
        List<Object> skips = results.subList(2, 4);
        assertEquals(List.of("skip", "skip"), states(skips));
        assertEquals("code:40001;message:no ad", msg(skips.get(0)));
        assertEquals("timeout", msg(skips.get(1)));
    }

    @Test
    public void theDownloadLibraryResourcesAreTheAdHostOnes() {
        // Equal ids in both R classes mean the download libraries use the ad host's resources.
        assertEquals(com.mysad.sdk.lady.adhost.R.id.appdownloader_root, com.ss.android.downloadad.R.id.appdownloader_root);
        assertEquals(com.mysad.sdk.lady.adhost.R.layout.appdownloader_notification_layout,
                com.ss.android.downloadlib.R.layout.appdownloader_notification_layout);
        assertEquals(com.mysad.sdk.lady.adhost.R.string.appdownloader_button_start_now,
                com.ss.android.downloadlib.R.string.appdownloader_button_start_now);
    }
}
