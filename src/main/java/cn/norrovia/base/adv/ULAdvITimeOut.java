/*
 * Callback that ULAdvTimeOut runs on the main looper when a timeout task expires.
 */
package cn.norrovia.base.adv;

public interface ULAdvITimeOut {
    void onAdTimeOut();
}
