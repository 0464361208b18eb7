/*
 * Adds two hooks to ULModuleBase for ad network modules: one to register listeners and one to
 * receive the network's init outcome.
 */
package cn.norrovia.base.adv;

import cn.norrovia.base.ULModuleBase;

/**
 * Base of an ad module: it routes show events to its ad objects and tells them its init state.
 */
public abstract class ULAdvBase extends ULModuleBase {
    public abstract void addListener();

    public abstract void notifyInitState(boolean initState);
}
