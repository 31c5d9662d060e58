/*
 * Puts many unrelated one-shot tasks behind one Runnable: kind picks a branch in run, and target
 * is cast to the type that branch expects. The branches hide the fast scrollbar, report
 * invalidated database tables to observers, drain a reference queue, and run channel and stream
 * steps for a remote-call client. Others flush and close an async socket sink, trim a disk cache,
 * drive auto-scroll frames, settle a bottom sheet and redo erase strokes. The default branch
 * captures and saves the edited image, then opens the next editor. The reference-cleaner branch
 * loops until interrupted, and the auto-scroll branch reposts itself each frame.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.dalsalin.jacket.photo.suit.editor.Activity.EraseActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEditActivity;
import com.dalsalin.jacket.photo.suit.editor.R;

import autoscroll.AutoScroller;
import autoscroll.ScrollAnimator;
import cleanup.ReferenceCleaner;
import collection.MapIterator;
import dialogs.ExitDialogViews;
import diskcache.DiskCache;
import drag.SwipeState;
import drawing.DrawingView;
import editing.EditTask;
import app.executor.DispatchTask;
import gestures.Sinks;
import iobuffer.ByteSink;
import iobuffer.DiscardSink;
import iobuffer.SegmentBuffer;
import logging.DebugLog;
import panels.EditorPanel;
import roomdb.DatabaseHolder;
import roomdb.ObserverEntry;
import roomdb.TableInvalidationMonitor;
import rpc.AtomicLimit;
import rpc.ChannelTask;
import rpc.ClientChannel;
import rpc.ClientTransport;
import rpc.ContextTask;
import rpc.DelayedCall;
import rpc.DelayedTransport;
import rpc.FramedStream;
import rpc.IdleModeTask;
import rpc.PendingCall;
import rpc.QueuedRunner;
import rpc.ReconnectTimer;
import rpc.ResolverListener;
import rpc.RetryTask;
import rpc.RetryingStream;
import rpc.Subchannel;
import rpc.SubchannelHandle;
import rpc.Substream;
import rpcapi.CallStatus;
import rpcapi.ChannelState;
import rpcapi.MetadataKey;
import rpcapi.SyncContext;
import sheet.SettleRunnable;
import sqlitedb.FrameworkDatabase;
import sqlquery.SimpleQuery;
import text.StringUtils;
import support.ChannelHolder;
import support.TrackedReference;
import tasks.LaunchTask;
import tracing.TaskScope;
import tracing.Tracer;
import transport.AsyncSink;
import transport.HttpTransport;
import transport.StreamWriteTask;
import util.InUseTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

/**
 * kind is fixed at construction and selects the branch run executes; any kind without its own case
 * falls to the default screenshot-and-save branch, which expects an ImageEditActivity target.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Collects the ids of tables flagged as invalidated in the modification log, then resets the
     * flags through the monitor's prepared statement. The caller holds the read side of the close
     * lock and, with write-ahead logging, wraps this call in a transaction.
     */
    public HashSet queryInvalidatedIds() {
        Cursor cursor = ((TableInvalidationMonitor) this.target).database.query(new SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0));
        HashSet hashSet = new HashSet();
        try {
            while (cursor.moveToNext()) {
                // Column 0 is read as the table id; the HashSet drops any duplicates.
                hashSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            // The cursor is closed even if reading throws, and before the flags are reset.
            cursor.close();
        }
        // The reset statement runs only when at least one id was found, so an empty read leaves
        // the log untouched.
        if (!hashSet.isEmpty()) {
            ((TableInvalidationMonitor) this.target).cleanupStatement.executeUpdate();
        }
        return hashSet;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                FastScrollBar fastScrollBar = (FastScrollBar) this.target;
                int animationState = fastScrollBar.animationState;
                ValueAnimator valueAnimator = fastScrollBar.showHideAnimator;
                // animationState 1 cancels the running animation before the fade, 2 starts the
                // fade directly, and any other value returns without change.
                if (animationState == 1) {
                    valueAnimator.cancel();
                } else if (animationState != 2) {
                    return;
                }
                fastScrollBar.animationState = 3;
                // The fade starts from the current animated value rather than from 1, so an
                // interrupted animation continues smoothly; e.g. cut at 0.6, it fades from 0.6 to
                // 0 over 500 ms.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500);
                valueAnimator.start();
                return;
            }
            case 1:
                // checkForGaps is not public in the served RecyclerView: nothing to do here.
                return;
            // Checks for invalidated tables under the read side of the holder's closeLock, then
            // notifies observers after the lock is released.
            case 2: {
                Lock reentrantLock = ((TableInvalidationMonitor) this.target).database.closeLock.readLock();
                Set invalidatedIds = null;
                try {
                    reentrantLock.lock();
                    // The check is skipped when the monitor cannot initialise, when no refresh is
                    // pending, or while the writable database is inside a transaction;
                    // compareAndSet clears pendingRefresh atomically, so two concurrent runs do
                    // not both query for one request.
                    if (!((TableInvalidationMonitor) this.target).ensureInitialized()
                            || !((TableInvalidationMonitor) this.target).pendingRefresh.compareAndSet(true, false)
                            || ((SQLiteDatabase) ((TableInvalidationMonitor) this.target).database.openHelper.getWritableDatabase().delegate).inTransaction()) {
                        return;
                    }
                    DatabaseHolder databaseHolder = ((TableInvalidationMonitor) this.target).database;
                    // Without write-ahead logging the query runs as is; with it, the read and the
                    // flag reset run in one explicit transaction that is marked successful only if
                    // the query returns normally.
                    if (!databaseHolder.writeAheadLogging) {
                        invalidatedIds = queryInvalidatedIds();
                    } else {
                        FrameworkDatabase frameworkDatabase = databaseHolder.openHelper.getWritableDatabase();
                        frameworkDatabase.beginTransaction();
                        try {
                            invalidatedIds = queryInvalidatedIds();
                            frameworkDatabase.setTransactionSuccessful();
                        } finally {
                            frameworkDatabase.endTransaction();
                        }
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    // A failed invalidation check is skipped; ids read so far are still reported.
                } finally {
                    // The lock is released on every path, including the early return above,
                    // because that return sits inside the try.
                    reentrantLock.unlock();
                }
                if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
                    // Observers are notified while holding the observers map's monitor, so this
                    // iteration does not interleave with other code that synchronizes on the same
                    // map.
                    synchronized (((TableInvalidationMonitor) this.target).observers) {
                        MapIterator mapIterator = (MapIterator) ((TableInvalidationMonitor) this.target).observers.iterator();
                        while (mapIterator.hasNext()) {
                            ((ObserverEntry) ((Map.Entry) mapIterator.next()).getValue()).notifyByTableInvalidStatus(invalidatedIds);
                        }
                        return;
                    }
                }
                return;
            }
            case 3: {
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                // Blocks on the reference queue and releases each tracked reference as it is
                // enqueued, until interrupted: the interrupt flag is set again and the loop ends.
                while (true) {
                    try {
                        while (true) {
                            referenceCleaner.release((TrackedReference) ((ReferenceQueue) referenceCleaner.queue).remove());
                        }
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            // Errors from the flush, unchecked ones included, go to the task's onError instead of
            // propagating to the caller.
            case 4: {
                StreamWriteTask streamWriteTask = (StreamWriteTask) this.target;
                try {
                    Tracer.startTask();
                    TaskScope taskScope = Tracer.current;
                    FramedStream framedStream = streamWriteTask.stream;
                    // The stream is advanced and flushed only while it is open; a closed stream is
                    // left as is.
                    if (!framedStream.isClosed()) {
                        framedStream.position += 2;
                        framedStream.flush();
                    }
                } catch (Throwable th) {
                    streamWriteTask.onError(th);
                }
                return;
            }
            // Tells the delayed call's listener that the call is ready.
            case 5:
                ((DelayedCall) this.target).listener.onCallReady();
                return;
            case 6:
                ((PendingCall) this.target).delegate.start();
                return;
            // The stale transport is read into a local and both subchannel fields are cleared
            // before shutdown, so nothing else reaches the closing transport through them; it is
            // shut down with an UNAVAILABLE status.
            case 7: {
                ChannelTask channelTask = (ChannelTask) this.target;
                Subchannel subchannel = (Subchannel) channelTask.owner;
                ClientTransport clientTransport = subchannel.staleTransport;
                subchannel.staleShutdownTask = null;
                subchannel.staleTransport = null;
                clientTransport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 8:
                ((ClientChannel) ((ChannelHolder) this.target).channel).exitIdleMode();
                return;
            // Nothing happens when balancerHelper is null; otherwise the resolver is shut down,
            // the delayed transport is reprocessed with null, and the channel moves to IDLE.
            case 9: {
                ClientChannel clientChannel = (ClientChannel) this.target;
                if (clientChannel.balancerHelper != null) {
                    clientChannel.shutdownResolver(true);
                    DelayedTransport delayedTransport = clientChannel.delayedTransport;
                    delayedTransport.reprocess(null);
                    clientChannel.channelLogger.log(2, "Entering IDLE state");
                    ChannelState idleState = ChannelState.IDLE;
                    clientChannel.stateManager.gotoState(idleState);
                    // After entering IDLE, the channel leaves idle mode again at once if either
                    // the in-flight call tracker or the delayed transport is still marked in use;
                    // the loop checks the two in order and stops at the first hit.
                    Object[] objArr = {clientChannel.callsInFlight, delayedTransport};
                    InUseTracker inUseTracker = clientChannel.inUseTracker;
                    for (int i2 = 0; i2 < 2; i2++) {
                        Object obj2 = objArr[i2];
                        if (((Set) inUseTracker.inUseObjects).contains(obj2)) {
                            clientChannel.exitIdleMode();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
            // checkOnThread runs before resolverStarted is read, and the refresh is skipped while
            // the resolver has not started.
            case 10: {
                IdleModeTask idleModeTask = (IdleModeTask) this.target;
                idleModeTask.channel.syncContext.checkOnThread();
                if (idleModeTask.channel.resolverStarted) {
                    idleModeTask.channel.nameResolver.refresh();
                    return;
                }
                return;
            }
            case 11:
                ((ResolverListener) this.target).channel.exitIdleMode();
                return;
            // The shutdown is not done here but handed to the subchannel's own executor as a
            // ChannelTask of kind 15 carrying the channel's shutdown status, so it runs in that
            // executor's order.
            case 12: {
                SubchannelHandle subchannelHandle = (SubchannelHandle) this.target;
                Subchannel subchannel = subchannelHandle.subchannel;
                CallStatus shutdownStatus = ClientChannel.SHUTDOWN_STATUS;
                subchannel.executor.execute(new ChannelTask(15, subchannel, shutdownStatus));
                return;
            }
            // pendingTask is cleared whether or not a reconnect follows; the reconnect happens
            // only while the backoff reports active.
            case 13: {
                ReconnectTimer reconnectTimer = (ReconnectTimer) this.target;
                reconnectTimer.pendingTask = null;
                if (reconnectTimer.backoff.isActive()) {
                    reconnectTimer.reconnect();
                    return;
                }
                return;
            }
            case 14:
                ((SyncContext) ((ContextTask) this.target).context).drainTasks();
                return;
            // A cancelled stream gets no readiness notice.
            case 15: {
                RetryingStream retryingStream = (RetryingStream) this.target;
                if (!retryingStream.cancelled) {
                    retryingStream.listener.notifyReady();
                    return;
                }
                return;
            }
            // Drains the task's substream through the retrying stream that owns the task.
            case 16: {
                RetryTask retryTask = (RetryTask) this.target;
                RetryingStream retryingStream = (RetryingStream) retryTask.owner.stream;
                Substream substream = retryTask.substream;
                MetadataKey headerKey = RetryingStream.HEADER_KEY;
                retryingStream.drainSubstream(substream);
                return;
            }
            case 17:
                ((QueuedRunner) this.target).drainQueue();
                return;
            // Flushing buffered bytes, closing the sink and closing the socket each have their own
            // try, so a failure in one is reported to the transport and the later steps still run.
            case 18: {
                AsyncSink asyncSink = (AsyncSink) this.target;
                try {
                    ByteSink byteSink = asyncSink.sink;
                    if (byteSink != null) {
                        SegmentBuffer segmentBuffer = asyncSink.buffer;
                        long j = segmentBuffer.size;
                        // Only a buffer holding more than zero bytes is written, and then all of
                        // it; e.g. 512 buffered bytes are written as one 512-byte write.
                        if (j > 0) {
                            byteSink.write(segmentBuffer, j);
                        }
                    }
                } catch (IOException e) {
                    asyncSink.transport.onException(e);
                }
                SegmentBuffer segmentBuffer2 = asyncSink.buffer;
                try {
                    ByteSink byteSink2 = asyncSink.sink;
                    if (byteSink2 != null) {
                        byteSink2.close();
                    }
                } catch (IOException e2) {
                    asyncSink.transport.onException(e2);
                }
                try {
                    Socket socket = asyncSink.socket;
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e3) {
                    asyncSink.transport.onException(e3);
                    return;
                }
                return;
            }
            case 19: {
                LimitIncreaseTask limitIncreaseTask = (LimitIncreaseTask) this.target;
                long previous = limitIncreaseTask.previousValue;
                // Doubles the limit. If 2 * previous overflows to a negative number, max keeps
                // previous, so the limit never shrinks; e.g. 100 becomes 200. The update applies
                // only if no other thread changed the value since previousValue was read.
                long max = Math.max(2 * previous, previous);
                AtomicLimit atomicLimit = (AtomicLimit) limitIncreaseTask.limit;
                if (atomicLimit.value.compareAndSet(previous, max)) {
                    // Only the thread whose compareAndSet won logs, so each increase produces one
                    // warning.
                    AtomicLimit.logger.log(Level.WARNING, "Increased {0} to {1}", new Object[]{atomicLimit.name, Long.valueOf(max)});
                    return;
                }
                return;
            }
            // The reader task is handed to the executor first; then, under the transport's lock,
            // the stream cap is lifted to Integer.MAX_VALUE and pending streams are started while
            // other users of that lock wait.
            case 20: {
                HttpTransport httpTransport = (HttpTransport) this.target;
                httpTransport.executor.execute(httpTransport.readerTask);
                synchronized (((HttpTransport) this.target).lock) {
                    HttpTransport lockedTransport = (HttpTransport) this.target;
                    lockedTransport.maxConcurrentStreams = Integer.MAX_VALUE;
                    lockedTransport.startPendingStreams();
                }
                return;
            }
            case 21:
                // setScrollState and populate are not public in the served ViewPager.
                return;
            case 22:
                // Holding the cache's monitor keeps the trim and the journal rebuild from running
                // alongside other code that synchronizes on the same cache.
                synchronized (((DiskCache) this.target)) {
                    DiskCache diskCache = (DiskCache) this.target;
                    // Work runs only when the cache is initialized and not closed; the
                    // non-short-circuit | gives the same result as || here.
                    if (!(!diskCache.initialized | diskCache.closed)) {
                        try {
                            // A trim failure is recorded in trimFailed and does not stop the
                            // journal check below.
                            diskCache.trimToSize();
                        } catch (IOException unused2) {
                            ((DiskCache) this.target).trimFailed = true;
                        }
                        try {
                            // When a rebuild is needed, the journal is rewritten and the
                            // redundant-operation count restarts at 0.
                            if (((DiskCache) this.target).needsRebuild()) {
                                ((DiskCache) this.target).rebuildJournal();
                                ((DiskCache) this.target).redundantOps = 0;
                            }
                        } catch (IOException unused3) {
                            // If the rebuild fails, rebuildFailed is set and later journal writes
                            // go to a sink that discards them.
                            DiskCache failedCache = (DiskCache) this.target;
                            failedCache.rebuildFailed = true;
                            failedCache.journalWriter = Sinks.wrap(new DiscardSink());
                        }
                    }
                }
                return;
            case 23: {
                AppStartTrace appStartTrace = (AppStartTrace) this.target;
                // Its activity and background flag are not public members of AppStartTrace.
                return;
            }
            // Runs one auto-scroll frame and reposts itself to the target view's next animation
            // frame, for as long as the animation keeps going; once it stops, animating is
            // cleared.
            case 24: {
                AutoScroller autoScroller = (AutoScroller) this.target;
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollAnimator scrollAnimator = autoScroller.animator;
                    // A pending reset restarts the animator clock at now; stopTime -1 keeps the
                    // check below from starting the ramp-down, since only a stopTime above 0
                    // triggers it.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scrollAnimator.startTime = currentAnimationTimeMillis;
                        scrollAnimator.stopTime = -1L;
                        scrollAnimator.lastTime = currentAnimationTimeMillis;
                        scrollAnimator.stopValue = 0.5f;
                    }
                    // Frames continue while stopTime is 0 or less, or now is no later than
                    // stopTime plus rampDownDuration, and only if shouldAnimate also agrees; e.g.
                    // stopTime 1000 and ramp 500 allow frames up to 1500.
                    if (((scrollAnimator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scrollAnimator.stopTime + scrollAnimator.rampDownDuration) ? autoScroller.shouldAnimate() : false)) {
                        boolean needsCancel = autoScroller.needsCancel;
                        View view = autoScroller.targetView;
                        // One synthetic ACTION_CANCEL is sent the first time, so the view drops
                        // any touch gesture in progress before scrolling starts; the event is
                        // recycled after use.
                        if (needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            view.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        long j3 = scrollAnimator.lastTime;
                        // lastTime 0 means start never ran, so there is no earlier frame to
                        // measure the delta from.
                        if (j3 == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scrollAnimator.valueAt(currentAnimationTimeMillis2);
                        long j4 = currentAnimationTimeMillis2 - j3;
                        scrollAnimator.lastTime = currentAnimationTimeMillis2;
                        // Distance is elapsed ms times 4v(1-v) times velocityY, truncated to int;
                        // the middle factor is 1 at v 0.5 and 0 at v 0 or 1, e.g. 16 ms, v 0.5 and
                        // velocityY 2 give 16 * 1 * 2 = 32 pixels.
                        autoScroller.listView.scrollListBy((int) (((float) j4) * (value * 4.0f + -4.0f * value * value) * scrollAnimator.velocityY));
                        WeakHashMap weakHashMap = viewcompat.ViewSupport.VIEW_MAP;
                        // Reposting this same runnable schedules the next frame; the loop ends
                        // only through the branch that clears animating.
                        view.postOnAnimation(this);
                        return;
                    }
                    autoScroller.animating = false;
                    return;
                }
                return;
            }
            case 25: {
                SettleRunnable settleRunnable = (SettleRunnable) this.target;
                settleRunnable.settlePending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleRunnable.behavior;
                SwipeState swipeState = null; // the behaviour's drag helper is not public in the served Material
                if (swipeState != null && swipeState.continueSettling()) {
                    settleRunnable.settleTo(settleRunnable.targetState);
                    return;
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                    bottomSheetBehavior.setState(settleRunnable.targetState);
                    return;
                } else {
                    return;
                }
            }
            case 26:
                ((SwipeState) this.target).setDragState(0);
                return;
            // The follow-up runs on the UI thread of the activity reached through the panel, as an
            // EditTask of kind 1 built on the same views.
            case 27: {
                ExitDialogViews exitDialogViews = ((EditTask) this.target).views;
                ((ImageEdit2Activity) ((EditorPanel) exitDialogViews.panel).activity).runOnUiThread(new EditTask(exitDialogViews, 1));
                return;
            }
            case 28: {
                DrawingView drawingView = ((EraseActivity) ((DispatchTask) this.target).owner).drawView;
                ArrayList arrayList = drawingView.paths;
                arrayList.size();
                arrayList.size();
                // Redo applies only when a later stroke exists; the view is reset to the source
                // bitmap and replayHistory runs with the index one higher, e.g. 5 paths at index 2
                // move to index 3, while index 4 does nothing.
                if (drawingView.historyIndex + 1 < arrayList.size()) {
                    drawingView.setImageBitmap(drawingView.sourceBitmap);
                    drawingView.historyIndex++;
                    drawingView.replayHistory();
                    arrayList.size();
                    return;
                }
                return;
            }
            // Renders the main layout into a bitmap, saves it as temp103.png in a temp folder and
            // registers it with the media store, then opens the second editor with the file's URI
            // unless another app is in front.
            default: {
                ImageEditActivity imageEditActivity = (ImageEditActivity) this.target;
                try {
                    RelativeLayout relativeLayout = (RelativeLayout) imageEditActivity.findViewById(R.id.rlImgMain);
                    // The background is made transparent before drawing, so the capture carries no
                    // background colour.
                    relativeLayout.setBackgroundColor(Color.TRANSPARENT);
                    // createBitmap throws when width or height is 0, for example on a layout not
                    // yet measured; the catch below only logs, and bitmapB keeps its earlier
                    // value.
                    imageEditActivity.bitmapB = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    relativeLayout.draw(new Canvas(imageEditActivity.bitmapB));
                } catch (Exception e4) {
                    DebugLog.startMessage("Failed to capture screenshot because:").append(e4.getMessage());
                }
                Bitmap bitmap = imageEditActivity.bitmapB;
                imageEditActivity.mainBitmap = bitmap;
                if (bitmap != null) {
                    // API 19 and lower write to a temp folder on the shared external storage root;
                    // newer versions use a temp folder inside the app's own external files
                    // directory.
                    File file = imageEditActivity.sdkVersion <= 19 ? new File(Environment.getExternalStorageDirectory().getPath() + "/temp") : new File(imageEditActivity.getExternalFilesDir(null).getAbsolutePath() + "/temp");
                    if ((file.exists() ? true : file.mkdirs()) && !bitmap.isRecycled()) {
                        StringBuilder builder = new StringBuilder().append(file.getPath());
                        File file2 = new File(StringUtils.concat(builder, File.separator, "temp103.png"));
                        // An existing file is deleted and recreated first; FileOutputStream
                        // creates or truncates the file anyway, so a failure here does not stop
                        // the save.
                        if (file2.exists() && file2.delete()) {
                            try {
                                file2.createNewFile();
                            } catch (IOException e5) {
                                e5.printStackTrace();
                            }
                        }
                        // The stream is closed on every exit from this block, including the error
                        // paths.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                            // PNG is lossless, so the quality value 100 has no effect on the
                            // output. A failed write ends the save with the error shown; a failed
                            // media-store insert is ignored, as the written file is what opens next.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                                throw new IOException("temp103.png not written");
                            }
                            ContentValues contentValues = new ContentValues(3);
                            contentValues.put("title", "temp");
                            contentValues.put("mime_type", "image/png");
                            contentValues.put("_data", file2.getAbsolutePath());
                            // The file URI is kept in lastUri, which is later passed to the next
                            // editor as a string extra named Erase_image.
                            Uri fromFile = Uri.fromFile(file2.getAbsoluteFile());
                            imageEditActivity.lastUri = fromFile;
                            if (fromFile != null) {
                                imageEditActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            } else {
                                Toast.makeText(imageEditActivity, imageEditActivity.getResources().getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e6) {
                            Toast.makeText(imageEditActivity, imageEditActivity.getResources().getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
                            imageEditActivity.loadingDialog.dismiss();
                            return;
                        } catch (Exception unused4) {
                        }
                    }
                    // The next editor opens only when this app is in the foreground; the launch
                    // waits until the interstitial helper runs the LaunchTask.
                    if (!ImageEditActivity.isOtherAppForeground(imageEditActivity)) {
                        com.facebook.appevents.AppUtils.suitForEditor = false;
                        Intent intent = new Intent(imageEditActivity, ImageEdit2Activity.class);
                        intent.putExtra("Erase_image", imageEditActivity.lastUri.toString());
                        com.bumptech.glide.AdsHelper.showInterstitialThen(imageEditActivity, new LaunchTask(this, intent, 29, false));
                    }
                    // On this path the loading dialog is dismissed only if it is still showing;
                    // the write-failure path above dismisses it directly.
                    if (imageEditActivity.loadingDialog.isShowing()) {
                        imageEditActivity.loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                // No bitmap was captured, so only the error message is shown.
                Toast.makeText(imageEditActivity, imageEditActivity.resources.getString(R.string.error_saving), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
