// Stand-in for the HMS task API (no registry serves it): only the members this project calls.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
