/*
 * Exercises the Huawei channel module's sign-in, payment and float window. IapClient.setPaid and
 * AccountAuthService.setSignInFails decide whether a purchase is paid and whether silent sign-in
 * fails, and both are set before startGame. Payments start from eventShowChannelPay or
 * eventOpenHuaweiPay, open a REQ_CODE_BUYWITHPRICE page that the test answers, and report on
 * eventPayResult with a state and payData. eventSetVersion settles paid orders that were left
 * unconsumed.
 */
package cn.norrovia.module.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.example.GameTest;

import com.eclipsesource.json.JsonObject;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HuaweiChannelTest extends GameTest {

    private static JsonObject payParams(String payId) {
        return new JsonObject().set("payId", payId);
    }

    private static String payState(Object result) {
        return ((JsonObject) result).getString("state", "");
    }

    private static JsonObject payData(Object result) {
        return ((JsonObject) result).get("payData").asObject();
    }

    @Test
    public void theModuleSignsInSilentlyAtStart() {
        startGame();
        idle();
        assertTrue(ULHuaweiSdk.getInstance().isLogin());
        // A silent sign-in opens no page, so nextPage finds nothing.
        assertNull(nextPage());
    }

    @Test
    public void signInIsSkippedWhenTurnedOff() {
        // The switch is set before startGame so that it is in place while the module starts.
        config().set("s_sdk_huawei_login_enabled", "0");
        startGame();
        idle();
        assertFalse(ULHuaweiSdk.getInstance().isLogin());
        assertNull(nextPage());
    }

    @Test
    public void anUnpaidPurchaseIsReportedCancelled() {
        startGame();
        idle();
        List<Object> results = listen("eventPayResult");

        ULEventDispatcher.getInstance().dispatchEventWith("eventShowChannelPay", payParams("1001"));
        idle();
        IntentForResult page = nextPage(HwConstant.REQ_CODE_BUYWITHPRICE);
        // The page's extras carry the price and name set up for payId 1001.
        assertEquals("6.00", page.intent.getStringExtra("amount"));
        assertEquals("60 gems", page.intent.getStringExtra("productName"));
        // Without setPaid, answering with the page's own intent counts as cancelled, reported once
        // with the payId.
        answer(page, page.intent);

        assertEquals(1, results.size());
        assertEquals("payCancel", payState(results.get(0)));
        assertEquals("1001", payData(results.get(0)).getString("payId", ""));
    }

    @Test
    public void aPaidPurchaseIsConsumedAndReportedWithItsOrderOnce() {
        IapClient.setPaid(true);
        startGame();
        idle();
        List<Object> results = listen("eventPayResult");

        ULEventDispatcher.getInstance().dispatchEventWith("eventOpenHuaweiPay", payParams("1001"));
        idle();
        IntentForResult page = nextPage(HwConstant.REQ_CODE_BUYWITHPRICE);
        answer(page, page.intent);
        // The order was already consumed, so this eventSetVersion adds no second result and the
        // count stays at 1.
        ULEventDispatcher.getInstance().dispatchEventWith("eventSetVersion", null);
        idle();

        assertEquals(1, results.size());
        assertEquals("paySuccess", payState(results.get(0)));
        assertEquals("1001", payData(results.get(0)).getString("payId", ""));
        assertFalse(payData(results.get(0)).getString("orderId", "").isEmpty());
    }

    @Test
    public void anUnconsumedPaidOrderIsReplenishedOnSetVersionOnce() {
        IapClient.setPaid(true);
        startGame();
        idle();
        List<Object> results = listen("eventPayResult");
        // Paid, but the game never got the page's answer.
        Iap.getIapClient(game).parsePurchaseResultInfoFromIntent(new Intent().putExtra("productId", "1001"));

        // Two eventSetVersion rounds give one result: the order is replenished once and consumed.
        ULEventDispatcher.getInstance().dispatchEventWith("eventSetVersion", null);
        idle();
        ULEventDispatcher.getInstance().dispatchEventWith("eventSetVersion", null);
        idle();

        assertEquals(1, results.size());
        assertEquals("paySuccess", payState(results.get(0)));
        assertEquals("1001", payData(results.get(0)).getString("payId", ""));
    }

    @Test
    public void unknownPayIdsFailAndStopDispatchKeepsResultsOffTheBus() {
        startGame();
        idle();
        List<Object> results = listen("eventPayResult");

        ULEventDispatcher.getInstance().dispatchEventWith("eventShowChannelPay", payParams("999"));
        // With isStopDispatch set, 998's failure stays off the bus, so only 999's is recorded;
        // neither unknown id opens a page.
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowChannelPay", payParams("998").set("isStopDispatch", true));
        idle();

        assertEquals(1, results.size());
        assertEquals("payFailed", payState(results.get(0)));
        assertEquals("999", payData(results.get(0)).getString("payId", ""));
        assertNull(nextPage());
    }

    @Test
    public void withoutSignInThePurchaseWaitsForTheSignInPage() {
        AccountAuthService.setSignInFails(true);
        startGame();
        idle();
        // The failed silent sign-in at start opens a sign-in page, which is kept and answered at
        // the end.
        IntentForResult startSignInPage = nextPage(HwConstant.REQUEST_SIGN_IN_LOGIN);

        ULEventDispatcher.getInstance().dispatchEventWith("eventShowChannelPay", payParams("1001"));
        // Without sign-in the purchase waits and shows the toast; idle then lets it open its own
        // sign-in page.
        assertEquals("支付前需要登录", ShadowToast.getTextOfLatestToast());
        idle();
        IntentForResult signInPage = nextPage(HwConstant.REQUEST_SIGN_IN_LOGIN);
        AccountAuthService.setSignInFails(false);
        // Once this sign-in succeeds, the waiting purchase opens its payment page.
        answer(signInPage, new Intent());

        assertTrue(ULHuaweiSdk.getInstance().isLogin());
        idle();
        nextPage(HwConstant.REQ_CODE_BUYWITHPRICE);
        // A later sign-in starts no second purchase.
        answer(startSignInPage, new Intent());
        assertNull(nextPage());
    }

    @Test
    public void aFailedSignInTurnsTheWaitingPurchaseIntoPayFailed() {
        AccountAuthService.setSignInFails(true);
        startGame();
        idle();
        List<Object> results = listen("eventPayResult");
        ULEventDispatcher.getInstance().dispatchEventWith("eventShowChannelPay", payParams("1001"));
        idle();

        // A null answer fails the sign-in, and the waiting purchase becomes one payFailed.
        answer(nextPage(HwConstant.REQUEST_SIGN_IN_LOGIN), null);
        // The purchase's own sign-in page fails too, but the purchase has already failed once.
        answer(nextPage(HwConstant.REQUEST_SIGN_IN_LOGIN), null);

        assertEquals("请重新请求", ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.size());
        assertEquals("payFailed", payState(results.get(0)));
    }

    @Test
    public void theFloatWindowFollowsResumeAndPause() {
        startGame();
        // The float window is already shown after startGame resumes the game, and it then follows
        // pause and resume.
        assertTrue(BuoyClient.getLatest().isFloatWindowShown());
        controller.pause();
        assertFalse(BuoyClient.getLatest().isFloatWindowShown());
        controller.resume();
        assertTrue(BuoyClient.getLatest().isFloatWindowShown());
    }
}
