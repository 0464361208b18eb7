/*
 * A single static flag, false at start, that any code may read or set.
 */
package cn.norrovia.utils;

/**
 * Whether pay results may be verified with a server; a channel module sets it.
 */
public class ULVerifyPayStatus {
    public static boolean isCanVerify = false;
}
