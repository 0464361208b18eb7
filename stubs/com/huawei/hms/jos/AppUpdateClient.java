// Stand-in for the HMS update check (no registry serves it): only the members this project calls.
// There is no app store here, so the answer, on the main looper after the call, never offers an
// update.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, final CheckUpdateCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The status extra is a string here, while HMS puts an int code under it.
                callBack.onUpdateInfo(new Intent().putExtra("status", "no update"));
            }
        });
    }
}
