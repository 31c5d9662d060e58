/*
 * Records a Task's outcome and delivers it to SegmentationHolders. The constructor registers this
 * object as both success and failure listener. finish stores the value or exception under lock and
 * flags completion, then notifies the queued holders outside the lock. A holder added after
 * completion is notified at once.
 */
package segmentation;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the outcome of a segmentation Task (result or exception, under lock) and hands it to every
 * SegmentationHolder added before or after it is known.
 */
public final class SegmentationResult<TResult> implements OnSuccessListener<TResult>, OnFailureListener {
    public final Object lock = new Object();
    public Object result;
    public Exception exception;
    private boolean complete;
    private final List<SegmentationHolder> holders = new ArrayList<>();

    public SegmentationResult(Task<TResult> task) {
        task.addOnSuccessListener(this);
        task.addOnFailureListener(this);
    }

    public final SegmentationResult<TResult> addListener(SegmentationHolder holder) {
        synchronized (lock) {
            // The check and the add share the lock with finish. A holder is therefore either
            // queued before finish copies the list, or sees complete and is notified directly; it
            // is never missed.
            if (!complete) {
                holders.add(holder);
                return this;
            }
        }
        // Called outside this lock, so the holder's own lock is never taken while this one is
        // held.
        holder.onComplete(this);
        return this;
    }

    @Override
    public final void onSuccess(TResult value) {
        finish(value, null);
    }

    @Override
    public final void onFailure(Exception e) {
        finish(null, e);
    }

    private void finish(Object value, Exception e) {
        List<SegmentationHolder> toNotify;
        synchronized (lock) {
            result = value;
            exception = e;
            complete = true;
            // Holders are copied and cleared under lock and then notified outside it, so each
            // queued holder is notified once by this call.
            toNotify = new ArrayList<>(holders);
            holders.clear();
        }
        for (SegmentationHolder holder : toNotify) {
            holder.onComplete(this);
        }
    }
}
