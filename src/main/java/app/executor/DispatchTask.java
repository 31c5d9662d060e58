/*
 * Runs one small action chosen by kind, casting owner and payload to whatever types that action
 * expects. The actions include completing future callbacks, unregistering lifecycle callbacks,
 * stopping an activity during recreation, draining worker queues in batches and finishing work
 * results. Others are UI steps of the photo editor, such as adding controls, tinting buttons,
 * applying a segmentation and saving a bitmap. Some kinds chain: kind 22 saves an image and posts
 * a kind 21 task carrying the saved Uri to the UI thread. Kinds 5 and 9 overwrite payload while
 * they run, so one instance should not be run by two threads at once.
 */
package app.executor;

import callbacks.ExitAdCallback;

import logging.LogUtil;

import visibility.AppVisibility;

import views.ViewRegistry;

import results.ResultConsumer;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.WorkResult;
import androidx.work.Logger;

import app.editor.listeners.DialogClickListener;
import app.editor.listeners.MediaScanListener;
import app.editor.listeners.NetworkRequest;
import app.editor.listeners.SuitHelper;
import app.editor.listeners.ToggleClickListener;
import app.editor.listeners.ToolbarClickListener;
import app.ui.listeners.DispatchRunnable;

import segmentation.SegmentationHolder;
import segmentation.SegmentationResult;
import sequential.SequentialExecutorWorker;
import recreation.LifecycleListener;
import recreation.RecreationHelper;
import threads.GlideExecutorTask;
import workers.ExecutorWorker;
import errors.ErrorLog;
import queue.ExecutorQueue;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import language.LanguageSelectListener;
import consumers.ValueConsumer;
import util.ViewUtil;
import draw.DrawListenerHolder;
import runner.WorkerRunnable;
import callables.ResultSetter;
import scheduling.WorkerScheduler;
import spec.WorkSpec;
import swipe.SwipeState;
import binding.ItemBinder;
import observers.ListenerEntry;
import holders.Holder;
import controls.ControlView;
import controls.ControlItem;
import counters.ViewCounter;
import storage.StoragePaths;
import release.ReleaseHandle;
import futures.FutureResult;
import stickers.StickerItem;
import blocking.BlockingQueueHolder;
import helpers.ToStringHelper;
import nodes.Node;
import pending.FutureListener;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.MotionEffectActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SaveAndShareActivity;
import com.dalsalin.jacket.photo.suit.editor.R;
import com.dalsalin.jacket.photo.suit.editor.Sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

/**
 * Runnable whose action is selected by {@code kind}; {@code owner} and {@code payload}
 * carry the objects that action works on.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 25 have their own case, and any other value falls
     * to the default case, which puts a NetworkRequest onto the owner's blocking queue.
     */
    public final int kind;

    /**
     * Not final because kinds 5 and 9 replace it while running. Kind 5 stores each next task of
     * the worker here, and drainQueue stores the task it is running, or null between tasks, which
     * toString for kind 9 then reads.
     */
    public Object payload;
    /**
     * Its expected type depends on kind; a mismatch fails with ClassCastException at the cast in
     * run().
     */
    public final Object owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FutureCallback futureCallback = (FutureCallback) owner;
                ListenableFuture future = (ListenableFuture) payload;
                if (future instanceof FutureListener) {
                    FutureListener instance = (FutureListener) future;
                }
                Object value;
                try {
                    // An ExecutionException is unwrapped so the callback sees the underlying
                    // cause, while runtime exceptions and errors thrown by the read are passed on
                    // as they are.
                    value = android.support.v4.media.session.FutureHelper.getDone(future);
                } catch (ExecutionException e) {
                    futureCallback.onFailure(e.getCause());
                    break;
                } catch (RuntimeException | Error e) {
                    futureCallback.onFailure(e);
                    break;
                }
                // Called outside the try, so an exception thrown by onSuccess itself propagates
                // instead of being reported to onFailure.
                futureCallback.onSuccess(value);
                break;
            }
            case 1: {
                // Only stores the owner into the listener's target field.
                LifecycleListener lifecycleListener = (LifecycleListener) payload;
                lifecycleListener.target = owner;
                break;
            }
            case 2: {
                Application application = (Application) payload;
                LifecycleListener lifecycleCallbacks = (LifecycleListener) owner;
                // Detaches the owner's callbacks from the payload application, so later activity
                // lifecycle events no longer reach them.
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                break;
            }
            case 3: {
                RuntimeException failure;
                try {
                    // Prefers the stop method that also takes a reason string; the receiver is
                    // activityThread and the arguments are the owner token and false. When that
                    // reflective handle is null, the variant without a reason is used.
                    Method method = RecreationHelper.stopWithReasonMethod;
                    Object recreationHelper = owner;
                    Object activityThread = payload;
                    if (method != null) {
                        method.invoke(activityThread, recreationHelper, Boolean.FALSE, "AppCompat recreation");
                        break;
                    }
                    RecreationHelper.stopMethod.invoke(activityThread, recreationHelper, Boolean.FALSE);
                    break;
                } catch (RuntimeException e) {
                    failure = e;
                } catch (Throwable e) {
                    // Any other Throwable, such as the checked InvocationTargetException or
                    // IllegalAccessException from Method.invoke, ends this case without
                    // rethrowing.
                    break;
                }
                // Only a plain RuntimeException starting with "Unable to stop" is passed on
                if (failure.getClass() == RuntimeException.class && failure.getMessage() != null
                        && failure.getMessage().startsWith("Unable to stop")) {
                    // The exact class check means subclasses are swallowed: an
                    // IllegalStateException with the message "Unable to stop X" is not rethrown.
                    throw failure;
                }
                break;
            }
            case 4: {
                GlideExecutorTask glideExecutorTask = (GlideExecutorTask) owner;
                // When preventNetwork is set, the running thread gets a StrictMode policy that
                // kills the process on any network access, so network use by the payload is fatal.
                if (glideExecutorTask.preventNetwork) {
                    android.os.StrictMode.ThreadPolicy penalty =
                            new StrictMode.ThreadPolicy.Builder()
                                    .detectNetwork()
                                    .penaltyDeath()
                                    .build();
                    StrictMode.setThreadPolicy(penalty);
                }
                try {
                    ((Runnable) payload).run();
                } catch (Throwable t) {
                    glideExecutorTask.errorHandler.getClass();
                    Log.isLoggable("GlideExecutor", Log.ERROR);
                }
                break;
            }
            case 5: {
                // Counts tasks fetched after the first in this turn; it bounds how many tasks one
                // run executes before giving up its thread.
                int i = 0;
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable e) {
                        // Each failure is reported and the loop continues, so one failing task
                        // does not stop the worker's later tasks.
                        LogUtil.report(ErrorLog.DEFAULT, e);
                    }
                    ExecutorWorker executorWorker = (ExecutorWorker) owner;
                    Runnable next = executorWorker.nextTask();
                    // With no next task the turn ends; otherwise that task becomes the payload and
                    // runs on the next pass.
                    if (next == null) {
                        break;
                    }
                    payload = next;
                    i++;
                    // After 16 tasks this worker is handed back to its queue
                    if (i >= 16) {
                        ExecutorQueue executorQueue = executorWorker.queue;
                        Objects.requireNonNull(executorQueue);
                        // This task is re-dispatched with payload already holding the next task.
                        // For example, a worker holding 40 tasks runs tasks 1 to 16, is requeued
                        // with task 17 waiting, runs 17 to 32 on the next turn, and then 33 to 40.
                        executorQueue.dispatch(executorWorker, this);
                        break;
                    }
                }
                break;
            }
            case 6: {
                LanguageSelectListener languageSelectListener = (LanguageSelectListener) payload;
                FontCallback typefaceCallback = (FontCallback) languageSelectListener.callback;
                // A null callback means nothing is waiting for the typeface, and the case does
                // nothing.
                if (typefaceCallback != null) {
                    typefaceCallback.onFontRetrieved((Typeface) owner);
                }
                break;
            }
            case 7: {
                ValueConsumer valueConsumer = (ValueConsumer) payload;
                valueConsumer.accept(owner);
                break;
            }
            case 8: {
                AppVisibility visibility = AppVisibility.getInstance();
                Objects.requireNonNull(visibility);
                // The steps after this check touch the view tree observer.
                ViewUtil.checkMainThread();
                // Marks the app as drawn and flags the owner holder's state as finished. It then
                // detaches the payload draw listener from the owner view's observer and clears the
                // stored callbacks, in that order.
                visibility.drawn.set(true);
                DrawListenerHolder drawListenerHolder = (DrawListenerHolder) this.owner;
                drawListenerHolder.state.finished = true;
                ViewTreeObserver viewTreeObserver = drawListenerHolder.view.getViewTreeObserver();
                DrawListenerHolder drawListenerHolder1 = (DrawListenerHolder) this.payload;
                viewTreeObserver.removeOnDrawListener(drawListenerHolder1);
                DrawListenerHolder drawListenerHolder2 = (DrawListenerHolder) this.owner;
                drawListenerHolder2.state.callbacks.clear();
                break;
            }
            case 9: {
                try {
                    drainQueue();
                } catch (Error e) {
                    // Only Errors reach here, because drainQueue catches RuntimeExceptions per
                    // task. The worker is reset to state 1 (IDLE in toString) under the queue
                    // lock, so a later drain is not refused by a worker stuck in state 4
                    // (RUNNING).
                    synchronized (((SequentialExecutorWorker) owner).queue) {
                        ((SequentialExecutorWorker) owner).state = 1;
                    }
                    throw e;
                }
                break;
            }
            case 10: {
                SegmentationHolder segmentationHolder = (SegmentationHolder) this.owner;
                synchronized (segmentationHolder.lock) {
                    Object listener = segmentationHolder.listener;
                    SegmentationResult segmentationResult = (SegmentationResult) this.payload;
                    synchronized (segmentationResult.lock) {
                    }
                    int i = ImageEditActivity.INITIAL_VALUE;
                }
                break;
            }
            case 11: {
                applyForeground();
                break;
            }
            case 12: {
                ResultSetter resultSetter = (ResultSetter) this.payload;
                try {
                    // Checked and runtime exceptions from the callable go to setException instead
                    // of setResult; Errors propagate.
                    Object call = ((Callable) owner).call();
                    resultSetter.setResult(call);
                } catch (Exception e) {
                    resultSetter.setException(e);
                }
                break;
            }
            case 13: {
                WorkerRunnable workerRunnable = (WorkerRunnable) owner;
                try {
                    try {
                        // Only a non-null result is stored on the worker runnable. A null result,
                        // cancellation, interruption or execution failure leaves that field
                        // unchanged and is only logged.
                        WorkResult result = (WorkResult) ((FutureResult) payload).get();
                        if (result == null) {
                            Logger logger = Logger.get();
                            int tagId = WorkerRunnable.TAG_ID;
                            String name = workerRunnable.spec.name;
                            logger.error();
                            break;
                        } else {
                            Logger logger = Logger.get();
                            int tagId = WorkerRunnable.TAG_ID;
                            String.format("%s returned a %s result.", workerRunnable.spec.name, result);
                            logger.debug();
                            workerRunnable.result = result;
                        }
                    } catch (CancellationException e) {
                        Logger logger = Logger.get();
                        int tagId = WorkerRunnable.TAG_ID;
                        logger.info(e);
                    } catch (InterruptedException | ExecutionException e) {
                        Logger logger = Logger.get();
                        int tagId = WorkerRunnable.TAG_ID;
                        logger.error(e);
                    }
                    break;
                } finally {
                    // Runs on every exit, including the break after a null result and any
                    // exception not caught above, so finish() is always called once the future has
                    // been read.
                    workerRunnable.finish();
                }
            }
            case 14: {
                Logger logger = Logger.get();
                int tagId = WorkerScheduler.TAG_ID;
                logger.debug();
                WorkSpec workSpec = (WorkSpec) payload;
                ((WorkerScheduler) owner).delegate.schedule(new WorkSpec[]{workSpec});
                break;
            }
            case 15: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) owner;
                SwipeState swipeState = null; // the behaviour's drag helper is not public in the served Material
                if (swipeState != null && swipeState.keepSettling()) {
                    WeakHashMap views = ViewRegistry.views;
                    ((View) payload).postOnAnimation(this);
                }
                break;
            }
            case 16: {
                ItemBinder itemBinder = (ItemBinder) owner;
                ResultConsumer resultConsumer = (ResultConsumer) payload;
                itemBinder.bind(resultConsumer);
                break;
            }
            case 17: {
                for (ListenerEntry listenerEntry : (ArrayList<ListenerEntry>) payload) {
                    Holder holder = (Holder) owner;
                    // The holder's value is read again for each entry, cached on the entry, and
                    // then handed to the entry's dispatch together with its callback.
                    Object value = listenerEntry.value = holder.value;
                    listenerEntry.dispatch(listenerEntry.callback, value);
                }
                break;
            }
            case 18: {
                try {
                    EraseActivity eraseActivity = (EraseActivity) owner;
                    // Posts a kind 28 UI step to the erase activity and waits half a second. The
                    // progress dialog is dismissed even when posting or sleeping throws, because
                    // that failure is only printed.
                    eraseActivity.runOnUiThread(new DispatchRunnable(this, 28));
                    Thread.sleep(500L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ProgressDialog progressDialog = (ProgressDialog) payload;
                progressDialog.dismiss();
                break;
            }
            case 19: {
                // The payload control is added centred in the owner's bottom panel, at 300 by 200
                // pixels with 10 pixels of padding.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 200);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                ControlView control = (ControlView) payload;
                control.setPadding(10, 10, 10, 10);
                ToolbarClickListener listener = (ToolbarClickListener) owner;
                listener.activity.bottomPanel.addView(control, params);
                ViewCounter.count++;
                listener.activity.getClass();

                ControlItem controlItem = ImageEdit2Activity.controlView;
                // Keeps one active control: the previous one, if any, has its items hidden, and
                // the new one becomes the static current control with its items shown.
                if (controlItem != null) {
                    controlItem.setControlItemsHidden(true);
                }
                ImageEdit2Activity.controlView = control;
                control.setControlItemsHidden(false);
                break;
            }
            case 20: {
                ImageEditActivity activity = (ImageEditActivity) payload;
                ToggleClickListener listener = (ToggleClickListener) owner;
                int color = listener.activity.getColor(R.color.color4);
                // Both colours come from the listener's activity. The ToggleClickListener
                // constructor sets payload to that same activity, so normally one activity is both
                // tinted and the source of the colour.
                activity.suitButton.setColorFilter(color);
                int color2 = listener.activity.getColor(R.color.color4);
                activity.zoomLabel.setTextColor(color2);
                break;
            }
            case 21: {
                // Posted by kind 22. The owner is that kind 22 task, whose payload is the progress
                // dialog and whose owner is the dialog click listener.
                DispatchTask task = (DispatchTask) owner;
                Uri uri = (Uri) this.payload;
                Dialog dialog = (Dialog) task.payload;
                DialogClickListener listener = (DialogClickListener) task.owner;
                // Dismisses the dialog only while it is showing and the activity is neither
                // finishing nor destroyed.
                if (dialog.isShowing() && !listener.activity.isFinishing()
                        && !listener.activity.isDestroyed()) {
                    ((Dialog) task.payload).dismiss();
                }
                // A non-null uri means the save succeeded; its string goes into the PATH extra of
                // an intent for the save-and-share screen, and that intent is handed to
                // showInterstitialThen. A null uri shows the failure toast.
                if (uri != null) {
                    Intent intent = new Intent(listener.activity, SaveAndShareActivity.class);
                    intent.putExtra("PATH", uri.toString());
                    com.bumptech.glide.AdsHelper.showInterstitialThen(listener.activity, new SuitHelper(1, this, intent));
                } else {
                    Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 22: {
                DialogClickListener listener = (DialogClickListener) owner;
                MotionEffectActivity activity = listener.activity;
                Bitmap bitmap = activity.lastBitmap;
                // Saves the activity's last bitmap as a full-quality PNG named by the current time
                // in yyyyMMdd_HHmmss form; Locale.ENGLISH keeps the name's digits ASCII on any
                // device locale.
                File mediaStorageDir = new File(String.valueOf(StoragePaths.directory));
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",
                        Locale.ENGLISH);
                File mediaFile = new File(mediaStorageDir, "" + simpleDateFormat
                        .format(new Date()) + ".png");
                // Stays null if writing fails, and kind 21 then shows the failure toast.
                Uri imageFileUri = null;
                try (FileOutputStream fileOutputStream = new FileOutputStream(mediaFile)) {
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw new IOException(mediaFile.getName() + " not written");
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Asks the media scanner to index the new file; the scan result goes to a
                    // MediaScanListener.
                    MediaScannerConnection.scanFile(activity, new String[]{mediaFile
                            .getAbsolutePath()}, null, new MediaScanListener(1));
                    // Parsed from the plain file path rather than a file scheme URI, so kind 21's
                    // uri.toString() returns that same path.
                    imageFileUri = Uri.parse(mediaFile.getPath());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posted to the UI thread whether or not saving worked, so kind 21 always closes
                // the dialog and reports the outcome.
                listener.activity.runOnUiThread(new DispatchTask(this, imageFileUri, 21, false));
                break;
            }
            case 23: {
                ReleaseHandle releaseHandle = (ReleaseHandle) this.payload;
                try {
                    ((Runnable) owner).run();
                } finally {
                    // The handle is released even when the runnable throws.
                    releaseHandle.release();
                }
                break;
            }
            case 24: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) owner;
                // Under the worker's lock, either completes its future with a retry result when the
                // constraints stopped holding, or hands the payload future to it.
                synchronized (constraintTrackingWorker.lock) {
                    if (constraintTrackingWorker.constraintsUnmet) {
                        androidx.work.RetryResult outcome = new androidx.work.RetryResult();
                        constraintTrackingWorker.future.set(outcome);
                    } else {
                        constraintTrackingWorker.future.setFuture((ListenableFuture) payload);
                    }
                }
                break;
            }
            case 25: {
                StickerView stickerView = (StickerView) owner;
                stickerView.addSticker(((StickerItem) payload));
                break;
            }
            default:
                try {
                    ((BlockingQueueHolder) owner).queue.put((NetworkRequest) payload);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                break;
        }
    }

    @Override
    public String toString() {
        // Only kinds 0 and 9 have their own text; other kinds use Object's default.
        switch (kind) {
            case 0: {
                ToStringHelper helper = ViewCounter.describe(this);
                // Appends a node holding the owner callback to the helper's linked list, so the
                // callback appears in the rendered description.
                Node node = new Node(2);
                ((Node) helper.tail).next = node;
                helper.tail = node;
                node.value = (FutureCallback) owner;
                return helper.toString();
            }
            case 9: {
                String operationState;
                Runnable runnable = (Runnable) payload;
                // A non-null payload means drainQueue is in the middle of a task, so that task is
                // shown instead of the state.
                if (runnable != null) {
                    operationState = "SequentialExecutorWorker{running=" + runnable + "}";
                } else {
                    int state = ((SequentialExecutorWorker) owner).state;
                    // Maps state codes to names: 1 IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING, with
                    // any other value shown as "null". For example, state 3 gives
                    // SequentialExecutorWorker{state=QUEUED}.
                    String str = state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                    operationState = new StringBuilder("SequentialExecutorWorker{state=").append(str).append("}").toString();
                }
                return operationState;
            }
            default:
                return super.toString();
        }
    }

    /** Runs queued tasks of the owning worker until its queue is empty. */
    public void drainQueue() {
        Runnable poll;
        // Makes the state check, the run count and the switch to state 4 happen only on the first
        // pass of this drain.
        boolean workerRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                synchronized (((SequentialExecutorWorker) owner).queue) {
                    if (!workerRunning) {
                        SequentialExecutorWorker sequentialExecutorWorker = (SequentialExecutorWorker) owner;
                        // State 4 means a drain is already running on this worker, so this call
                        // returns without touching the queue.
                        if (sequentialExecutorWorker.state == 4) {
                            return;
                        }
                        sequentialExecutorWorker.runCount++;
                        sequentialExecutorWorker.state = 4;
                        workerRunning = true;
                    }
                    // Polling and the reset to state 1 happen in one hold of the queue lock, so
                    // the worker is marked idle only after a poll has found the queue empty.
                    poll = (Runnable) ((SequentialExecutorWorker) owner).queue.poll();
                    payload = poll;
                    if (poll == null) {
                        ((SequentialExecutorWorker) owner).state = 1;
                        return;
                    }
                }
                // Clears the thread's interrupt flag before each task and remembers it, so an
                // interrupt set during one task does not reach the next. The outer finally
                // restores the flag when the drain ends.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    poll.run();
                } catch (RuntimeException e) {
                    // The failure is logged with the task and the loop moves on to the next task.
                    SequentialExecutorWorker.logger.log(Level.SEVERE, "Exception while executing runnable " + poll, e);
                } finally {
                    // Cleared after each task so toString stops reporting it as running.
                    payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }


    public DispatchTask(Object owner, Object payload, int kind, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Takes kind first and payload before owner, unlike the four-argument constructor; mixing up
     * the two orders swaps the roles of the objects.
     */
    public DispatchTask(int kind, Object payload, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Builds a kind 13 task that completes the worker runnable from the future's result.
     */
    public DispatchTask(WorkerRunnable workerRunnable, FutureResult futureResult, String profileType) {
        this.kind = 13;
        this.owner = workerRunnable;
        this.payload = futureResult;
    }

    public DispatchTask(SequentialExecutorWorker sequentialExecutorWorker) {
        this.kind = 9;
        // Payload starts null, which toString for kind 9 reads as not running a task.
        this.owner = sequentialExecutorWorker;
    }

    public DispatchTask(SwipeDismissBehavior this$0, View child, boolean settling) {
        this.kind = 15;
        this.owner = this$0;
        this.payload = child;
    }

    /**
     * Builds a kind 20 task whose payload is the listener's own activity.
     */
    public DispatchTask(ToggleClickListener toggleClickListener) {
        this.kind = 20;
        this.owner = toggleClickListener;
        this.payload = toggleClickListener.activity;
    }

    private void applyForeground() {
        SegmentationHolder segmentationHolder = (SegmentationHolder) this.owner;
        // Reads the result under the result's lock while holding the holder's lock. A stored
        // exception is rethrown wrapped in a RuntimeException, so the activity is updated only
        // from a successful segmentation.
        synchronized (segmentationHolder.lock) {
            SegmentationHolder segmentationHolder1 = (SegmentationHolder) this.owner;
            ExitAdCallback exitAdCallback = (ExitAdCallback) segmentationHolder1.listener;

            Object obj = null;
            SegmentationResult segmentationResult = (SegmentationResult) this.payload;
            synchronized (segmentationResult.lock) {
                if (segmentationResult.exception != null) {
                    throw new RuntimeException(segmentationResult.exception);
                }
                obj = segmentationResult.result;
            }
            MLImageSegmentation result = (MLImageSegmentation) obj;
            int i = ImageEditActivity.INITIAL_VALUE;
            ImageEditActivity activity = (ImageEditActivity) exitAdCallback.owner;
            Objects.requireNonNull(activity);
            // The extracted foreground becomes the shown image and both the working and original
            // bitmaps, so later edits start from the cut-out.
            Bitmap foreground = result.getForeground();
            activity.mainImage.setImageBitmap(foreground);
            activity.bitmap = foreground;
            activity.originalBitmap = foreground;

        }
    }
}
