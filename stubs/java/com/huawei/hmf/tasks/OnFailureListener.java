// Stand-in for Huawei HMF Tasks (com.huawei.hmf:tasks, not served here): told the exception of a task that failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
