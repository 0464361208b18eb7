/*
 * Hands the application object to the Huawei Mobile Services utility in onFakeCreate; every other
 * lifecycle hook is left empty.
 */
package cn.norrovia.module.application;

import android.content.Context;
import android.content.res.Configuration;

import cn.norrovia.base.ULApplication;
import cn.norrovia.base.myinterface.ULIApplication;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class ApplicationULHuawei implements ULIApplication {
    @Override
    public void onFakeCreate() {

        // Passes the application from ULApplication, not any activity context.
        HuaweiMobileServicesUtil.setApplication(ULApplication.getMApplication());


    }

    @Override
    public void onFakeLowMemory() {

    }

    @Override
    public void onFakeConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onFakeAttachBaseContext(Context base) {

    }
}
