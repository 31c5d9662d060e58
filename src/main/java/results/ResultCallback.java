package results;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;

/**
 * Failure side of a segmentation request (kind 17: the automatic cut-out in ImageEditActivity).
 * The photo then stays as it was picked.
 */
public final class ResultCallback implements OnFailureListener {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (kind) {
            case 17:
                Log.w("ImageEditActivity", "automatic cut-out failed", e);
                break;
            default:
                break;
        }
    }
}
