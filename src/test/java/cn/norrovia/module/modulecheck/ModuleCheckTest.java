/*
 * Drives the module-check panels in the game's window. Each panel is found through its title text;
 * its spinner picks the ad type, its text field takes the parameter, and its button shows the ad
 * or starts a payment. Each outcome must appear as the panel's first child's text or as a toast,
 * with nothing dispatched on eventAdvResult or eventPayResult.
 */
package cn.norrovia.module.modulecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.events.ULEventDispatcher;
import cn.norrovia.example.GameTest;
import cn.norrovia.module.sdk.HwConstant;
import cn.norrovia.module.sdk.ULAdvToutiaoVideo;

import com.huawei.openalliance.ad.inter.RewardAdLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ModuleCheckTest extends GameTest {
    private ViewGroup panel;

    private void openPanel(String moduleName) {
        startGame();
        idle();
        // The title TextView sits two levels below the panel, so its grandparent is the panel that
        // the helpers search.
        panel = (ViewGroup) findText(game.getWindow().getDecorView(), moduleName).getParent().getParent();
    }

    private String callbackText() {
        // The panel's first child holds the callback text.
        return ((TextView) panel.getChildAt(0)).getText().toString();
    }

    private void type(String text) {
        findViews(panel, EditText.class).get(0).setText(text);
    }

    private void tap(String action) {
        findText(panel, action).performClick();
    }

    private void pick(int type) {
        // idle lets any callback posted by the selection run before the next step.
        findViews(panel, Spinner.class).get(0).setSelection(type);
        idle();
    }

    @Test
    public void theHuaweiAdPanelShowsWhatTheChosenAdAnswers() {
        openPanel("华为广告:");
        tap("点击展示");
        assertEquals("测试模块:请先选择要展示的广告", ShadowToast.getTextOfLatestToast());

        pick(2);
        tap("点击展示");
        assertEquals("测试模块:请先输入广告参数", ShadowToast.getTextOfLatestToast());

        type("testx9dtjwj8hp");
        // The latest reward load fails before the tap, so the show is skipped and the panel writes
        // the code.
        RewardAdLoader.getLatest().getListener().onAdFailed(5);
        tap("点击展示");
        assertEquals("skip:code=5", callbackText());

        // With the show event's listeners removed from the dispatcher map, nothing answers the tap
        // and the panel falls back to a toast.
        ULEventDispatcher.getInstance().eventsMap.remove("eventShowHuaweiVideoAdv");
        tap("点击展示");
        assertEquals("请检查cop是否配置该广告模块!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theToutiaoAdPanelShowsWhatTheChosenAdAnswers() {
        openPanel("csj广告:");
        pick(3);
        type("945000000");
        ((ULAdvToutiaoVideo) ULAdvManager.getAdvObjectByAdvKey("ULAdvToutiaoVideo_945000000")).onError(20001, "no fill");

        // The video object was created under the key ULAdvToutiaoVideo_ plus the typed param, and
        // its error was reported before the tap, so the tap gives a skip with code and message.
        tap("点击展示");

        assertEquals("skip:code:20001;msg:no fill", callbackText());
    }

    @Test
    public void aShowFromEitherAdPanelWritesEachResultInThatPanelAndNoneOnTheBus() {
        openPanel("csj广告:");
        List<Object> results = listen("eventAdvResult");
        List<Object> toutiaoTexts = listen("eventShowToutiaoAdvCallBack");
        pick(3);
        type("945000000");
        tap("点击展示");
        idle();
        assertEquals(List.of("show:show adv success", "close:"), toutiaoTexts);
        assertEquals("close:", callbackText());

        // The helpers move to the other panel in the same window without restarting the game.
        panel = (ViewGroup) findText(game.getWindow().getDecorView(), "华为广告:").getParent().getParent();
        pick(2);
        type("testx9dtjwj8hp");
        tap("点击展示");
        idle();
        assertEquals("close:", callbackText());
        assertTrue(results.isEmpty());
    }

    @Test
    public void theHuaweiPayPanelPaysAConfiguredIdAndShowsTheOutcomeOffTheBus() {
        openPanel("华为支付:");
        List<Object> results = listen("eventPayResult");
        tap("点击支付");
        assertEquals("请先输入计费点id", ShadowToast.getTextOfLatestToast());
        type("999");
        tap("点击支付");
        assertEquals("该计费点不存在", ShadowToast.getTextOfLatestToast());

        type("1001");
        tap("点击支付");
        idle();
        // An empty Intent as the page's answer leaves the purchase unpaid, and the panel shows the
        // cancel text.
        answer(nextPage(HwConstant.REQ_CODE_BUYWITHPRICE), new Intent());

        assertEquals("支付取消", callbackText());
        assertTrue(results.isEmpty());
    }
}
