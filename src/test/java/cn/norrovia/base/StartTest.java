/*
 * Robolectric tests of start-up. The application runs each module's hook, and the game activity
 * creates ad objects, module-check panels and the splash. The Huawei module fills the channel's
 * pay info. startGame and config come from GameTest.
 */
package cn.norrovia.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import cn.norrovia.base.adv.ULAdvManager;
import cn.norrovia.example.GameActivity;
import cn.norrovia.example.GameTest;
import cn.norrovia.module.sdk.ULHuawei;

import com.eclipsesource.json.JsonObject;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.mysad.sdk.lady.MYladyTTAdSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends GameTest {

    @Test
    public void theApplicationRunsEachModulesHook() {
        // The application instance is the one Robolectric created, and it is also the one handed
        // to HMS.
        assertSame(RuntimeEnvironment.getApplication(), ULApplication.getMApplication());
        assertSame(ULApplication.getMApplication(), HuaweiMobileServicesUtil.getApplication());
        // These values come from the test config the Toutiao hook reads.
        assertEquals("5000000", MYladyTTAdSdk.getConfig().getAppId());
        assertEquals("NorroVia Game", MYladyTTAdSdk.getConfig().getAppName());
    }

    @Test
    public void theGameActivityStartsAdObjectsModulesPanelsAndTheSplash() {
        GameActivity activity = startGame();

        // Each ad key is its class name, an underscore and the configured param.
        for (String advKey : new String[]{"ULAdvHuaweiBanner_testw6vs28auh3", "ULAdvHuaweiSplash_testq6zq98hecj",
                "ULAdvHuaweiVideo_testx9dtjwj8hp", "ULAdvToutiaoSplash_887000000", "ULAdvToutiaoVideo_945000000"}) {
            assertNotNull(advKey, ULAdvManager.getAdvObjectByAdvKey(advKey));
        }
        // Three Huawei ad objects, all grouped under the main name ULAdvHuawei.
        assertEquals(3, ULAdvManager.mainName_2_advObjectList.get("ULAdvHuawei").size());
        View decor = activity.getWindow().getDecorView();
        // Each panel is found by its title text in the window's view tree.
        for (String panel : new String[]{"华为支付:", "华为广告:", "csj广告:"}) {
            assertNotNull(panel, findText(decor, panel));
        }
        // The splash page is the activity started next by the game activity.
        assertEquals(ULSplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutModuleCheckOrSplashObjectsNeitherIsShown() {
        config().set("s_sdk_module_check_enabled", "0");
        // Removing index 3 before index 1 keeps index 1 pointing at the same entry. These are the
        // entries the test expects to be the splash objects.
        config().get("adv_objects").asArray().remove(3).remove(1);
        GameActivity activity = startGame();

        assertEquals(null, findText(activity.getWindow().getDecorView(), "华为支付:"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void channelInfoHoldsTheHuaweiPayInfo() {
        startGame();

        JsonObject info = NorroViaManager.getChannelInfo();
        // Product 1001 has price "600" in fen, which payV4 sends as 6.00.
        JsonObject product = info.get("payInfo").asObject().get("1001").asObject();
        assertEquals("600", product.getString("price", ""));
    }

    @Test
    public void channelInfoKeepsAnExistingPayInfoAndAddsTheMissingIds() {
        ULHuawei huawei = new ULHuawei();
        JsonObject kept = new JsonObject().set("payInfo", new JsonObject().set("1001", "kept"));
        JsonObject added = new JsonObject().set("payInfo", new JsonObject().set("2002", "other"));

        huawei.onResultChannelInfo(kept);
        huawei.onResultChannelInfo(added);

        // The existing payInfo already had 1001, so nothing was added or overwritten.
        assertEquals("{\"1001\":\"kept\"}", kept.get("payInfo").toString());
        assertEquals("other", added.get("payInfo").asObject().getString("2002", ""));
        // The missing id 1001 is added beside the existing 2002.
        assertEquals("600", added.get("payInfo").asObject().get("1001").asObject().getString("price", ""));
    }
}
