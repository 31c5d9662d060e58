// Stand-in for Huawei HMF Tasks (com.huawei.hmf:tasks, not served here): told the result of a task that succeeded.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
