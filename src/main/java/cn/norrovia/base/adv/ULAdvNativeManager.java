package cn.norrovia.base.adv;

/**
 * Holder of an ad module's native ads; this module has none.
 */
public class ULAdvNativeManager {
}
