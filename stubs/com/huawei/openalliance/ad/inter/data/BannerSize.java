// Stand-in for the Huawei ads SDK (no registry serves it): only the members this project calls.
package com.huawei.openalliance.ad.inter.data;

public class BannerSize {
    public static final BannerSize BANNER = new BannerSize();
}
