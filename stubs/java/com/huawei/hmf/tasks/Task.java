// Stand-in for Huawei HMF Tasks (com.huawei.hmf:tasks, not served here): the result of an asynchronous call,
// handed to listeners on the main thread once it is known.
package com.huawei.hmf.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);
}
