// Stand-in for HMS Account Kit (no registry serves it): only the members this project calls.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /**
     * The sign-in page's answer; no data means the page was left without signing in.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        // A failure here is a plain Exception, while HMS gives an ApiException with a status code.
        return Task.answerNow(AccountAuthService.signInAnswer(data != null));
    }
}
