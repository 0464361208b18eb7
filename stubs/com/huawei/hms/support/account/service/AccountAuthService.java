// Stand-in for HMS Account Kit (no registry serves it): only the members this project calls.
// Sign-in succeeds, on the main looper after the call, unless a test's own call to
// setSignInFails makes it fail.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.UUID;
import java.util.concurrent.Callable;

public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";
    private static boolean signInFails = false;

    public static void setSignInFails(boolean fails) {
        signInFails = fails;
    }

    /**
     * The answer of a sign-in: a new account, or the failure when the user left the page or a
     * test made sign-in fail.
     */
    public static Callable<AuthAccount> signInAnswer(final boolean signedIn) {
        return new Callable<AuthAccount>() {
            @Override
            public AuthAccount call() throws Exception {
                if (!signedIn || signInFails) {
                    throw new Exception("sign in failed");
                }
                // Each sign-in here gets a new random openId, while in HMS a user's openId stays
                // the same for the app.
                return new AuthAccount(UUID.randomUUID().toString());
            }
        };
    }

    public Task<AuthAccount> silentSignIn() {
        return Task.answerLater(signInAnswer(true));
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
