/*
 * Exercises the Huawei ad module through the event dispatcher. Show events carry a param that
 * selects the ad object, and results come back on eventAdvResult, eventCloseAdvResult and
 * eventShowHuaweiAdvCallBack. Banner, splash and reward video are driven by calling the listeners
 * held by the latest PPSBannerView, PPSSplashView and RewardAdLoader, then running the main
 * looper. Splash tests set the privacy consent first when needed and start ULSplashActivity from
 * the intent the game sent.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import cn.norrovia.base.ULSplashActivity;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.example.GameTest;

import com.eclipsesource.json.JsonObject;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.huawei.openalliance.ad.views.PPSSplashView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HuaweiAdsTest extends GameTest {
    /**
     * These params are the part after the underscore in advKeys such as ULAdvHuaweiBanner_ plus
     * BANNER.
     */
    private static final String BANNER = "testw6vs28auh3";
    private static final String VIDEO = "testx9dtjwj8hp";

    private static void show(String type, String param) {
        // The event name is built from the type, so "Banner" dispatches eventShowHuaweiBannerAdv.
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowHuawei" + type + "Adv", new JsonObject().set("param", param));
    }

    private static View bannerContainer() {
        // The banner's parent is the container whose visibility follows show, close and load
        // failure.
        return (View) PPSBannerView.getLatest().getParent();
    }

    private void agreePrivacyPolicy() {
        // apply updates the in-memory preferences at once, so the splash page started next already
        // reads the consent.
        game.getSharedPreferences(ULAdvHuaweiSplash.UL_PRIVACY_POLICY_SP_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("isAgreePrivacyPolicy", true).apply();
    }

    @Test
    public void showEventsReachTheBannerAndAnUnknownParamShowsAToast() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");

        show("Banner", BANNER);
        show("Banner", "nope");

        // Only the known param adds a state; the unknown one adds nothing to eventAdvResult and
        // only raises the toast.
        assertEquals(List.of("show"), states(results));
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        assertNotNull("the banner loaded its ad", PPSBannerView.getLatest().getBackground());
        assertEquals("该参数无对应的广告对象，请检查是否与cop配置的参数一致或响应模板是否有正常使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannerClosesByEventAndAnUnknownAdvKeyIsAnsweredWithCode0() {
        startGame();
        idle();
        show("Banner", BANNER);
        List<Object> results = listen("eventAdvResult");
        List<Object> closeResults = listen("eventCloseAdvResult");

        JsonObject closeData = new JsonObject().set("advKey", "ULAdvHuaweiBanner_" + BANNER);
        ULEventDispatcher.getInstance().dispatchEventWith("eventCloseAdv", closeData);
        // The second close names no known ad.
        ULEventDispatcher.getInstance().dispatchEventWith("eventCloseAdv", new JsonObject().set("advKey", "nope"));

        assertEquals(View.INVISIBLE, bannerContainer().getVisibility());
        assertEquals(List.of("close"), states(results));
        // A known advKey is answered with code 1 and its request echoed under data; the unknown
        // one gets code 0 and no close state.
        assertEquals(1, ((JsonObject) closeResults.get(0)).getInt("code", -1));
        assertEquals(closeData, ((JsonObject) closeResults.get(0)).get("data"));
        assertEquals(0, ((JsonObject) closeResults.get(1)).getInt("code", -1));
    }

    @Test
    public void theBannerHidesOnALoadFailureAndGoesWithTheGame() {
        startGame();
        idle();
        show("Banner", BANNER);

        PPSBannerView.getLatest().getAdListener().onAdFailedToLoad(3);
        assertEquals(View.INVISIBLE, bannerContainer().getVisibility());

        // Destroying the game removes the banner from its container.
        controller.pause().stop().destroy();
        idle();
        assertNull(PPSBannerView.getLatest().getParent());
    }

    @Test
    public void showIsSkippedWhileNotInitialisedLoadingOrAfterAFailedLoad() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");
        List<Object> messages = listen("eventShowHuaweiAdvCallBack");

        // The expected order is as follows. An ad object that was never initialised skips with
        // "adv not init". The banner's close then reports close. Showing the banner right after is
        // skipped as loading. The failed reward load with code 5 makes the video show skip with
        // "code=5".
        new ULAdvHuaweiVideo("other").showAdv(new JsonObject());
        PPSBannerView.getLatest().getAdListener().onAdClosed();
        show("Banner", BANNER);
        RewardAdLoader.getLatest().getListener().onAdFailed(5);
        show("Video", VIDEO);

        assertEquals(List.of("skip", "close", "skip", "skip"), states(results));
        assertEquals("adv not init", msg(results.get(0)));
        assertEquals(List.of("广告对象还未创建，初始化还未完成,无法展示广告", "adv is loading", "code=5"), messages);
    }

    @Test
    public void anUnagreedPrivacyPolicySkipsTheSplashAndClosesItsPage() {
        startGame();
        // listen runs before the splash starts, so the skip reported while it starts is recorded.
        List<Object> results = listen("eventAdvResult");

        ULSplashActivity splash = startSplash();

        assertEquals(List.of("skip"), states(results));
        assertEquals("用户未同意隐私政策，不展示广告", msg(results.get(0)));
        // The page finishes, and the static splashActivity is cleared as well.
        assertTrue(splash.isFinishing());
        assertNull(ULSplashActivity.splashActivity);
    }

    @Test
    public void theSplashShowsReportsOneClickAndLeavesWhenDismissed() {
        startGame();
        agreePrivacyPolicy();
        List<Object> results = listen("eventAdvResult");

        ULSplashActivity splash = startSplash();
        idle();
        PPSSplashView.getLatest().getAdActionListener().onAdClick();
        // Two clicks on one ad give a single click state.
        PPSSplashView.getLatest().getAdActionListener().onAdClick();
        assertFalse(splash.isFinishing());
        // The splash view dismisses itself after DISPLAY_MILLIS, and only then are close and
        // finishing reported.
        idleFor(PPSSplashView.DISPLAY_MILLIS);

        assertEquals(List.of("request", "show", "click", "close"), states(results));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSplashLeavesOnlyOnceResumedAndDismissedWithoutAPauseBetween() {
        startGame();
        agreePrivacyPolicy();
        ULSplashActivity splash = startSplash();
        idle();

        // A dismissal while paused is held; the page leaves when it resumes.
        splashController.pause();
        idleFor(PPSSplashView.DISPLAY_MILLIS);
        assertFalse(splash.isFinishing());
        splashController.resume();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashThatFailsToLoadIsSkippedAndItsPageClosed() {
        startGame();
        agreePrivacyPolicy();
        List<Object> results = listen("eventAdvResult");
        ULSplashActivity splash = startSplash();

        PPSSplashView.getLatest().getAdListener().onAdFailedToLoad(7);

        // Request and show states may come before the failure, so only the last result is checked.
        int last = results.size() - 1;
        assertEquals("skip", states(results).get(last));
        assertEquals("code=7", msg(results.get(last)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRewardVideoPlaysToTheEndWithTheSoundPaused() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");
        List<Object> paused = listen("eventPauseSound");
        List<Object> resumed = listen("eventResumeSound");
        // The late answer of a request that timed out and was sent again: a second full batch.
        RewardAdLoader.getLatest().loadAds(4, false);
        idle();

        show("Video", VIDEO);
        idle();

        assertEquals(List.of("show", "close"), states(results));
        // Even after the extra batch, one show pauses and resumes the sound exactly once.
        assertEquals(1, paused.size());
        assertEquals(1, resumed.size());
    }

    @Test
    public void aRewardVideoClosedEarlyFailsAndAnErrorIsReported() {
        startGame();
        idle();
        List<Object> results = listen("eventAdvResult");
        List<Object> messages = listen("eventShowHuaweiAdvCallBack");

        show("Video", VIDEO);
        // The status listener is the one given to the show call just made.
        IRewardAdStatusListener video = RewardAdLoader.getLatestStatusListener();
        video.onAdShown();
        video.onAdClicked();
        video.onAdClicked();
        video.onAdClosed();
        video.onAdError(1, 2);

        // The two clicks collapse to one state, and closing right after the show counts as fail.
        // The later error reaches only the check-panel event, carrying both codes.
        assertEquals(List.of("click", "fail"), states(results));
        assertEquals(List.of("code = {1,2}"), messages);
    }
}
