/*
 * Bundles several callback interfaces behind one object that holds a target and a kind. For
 * activity results, kind chooses between three paths: return a picked message from the suit
 * category screen, send a picked image Uri to the crop screen, or forward the result to a Kotlin
 * function. Provider handling also uses kind, to pick a ScheduledTask or a ScheduledJob target.
 * The other callbacks cast target to one fixed type each. A triggered message goes to the
 * messaging controller's display. A session event is encoded to UTF-8 bytes. A downloaded model
 * file is parsed into tensors, renamed, built into a ModelGraph and used to load each task's rule.
 * A consent failure starts ad initialisation once, and then wraps a config snapshot in a finished
 * Task.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.dalsalin.jacket.photo.suit.editor.Activity.CropSelectionActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.ImageEdit2Activity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import ads.SplashAdsLoader;
import ads.SplashInitListener;
import configdata.ConfigSnapshot;
import core.MessagingController;
import download.FileDownloadCallback;
import inapp.TriggeredMessage;
import inject.ProviderHandler;
import inject.ProviderRef;
import jobs.ScheduledJob;
import messaging.DisplayCallbacks;
import model.FloatTensor;
import model.ModelFiles;
import model.ModelGraph;
import model.ModelTaskInfo;
import model.RuleHandler;
import reactive.ItemConsumer;
import kotlin.jvm.functions.Function1;
import safety.CrashGuard;
import scheduling.ScheduledTask;
import sessions.SessionEvent;
import sessions.SessionEventCodec;
import strings.BuilderUtils;
import text.TextCharsets;
import transport.PayloadTransformer;
import util.DeferredValues;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class serving several callback interfaces. For onActivityResult, kind selects the behaviour
 * and the type target is cast to. The other callbacks ignore kind.
 */
public final class MultiCallback implements ActivityResultCallback, SuccessContinuation, ProviderHandler, PayloadTransformer, ConsentInformation.OnConsentInfoUpdateFailureListener, FileDownloadCallback, ItemConsumer {
    /**
     * Its type depends on which callback the instance serves. Every method casts it without
     * checking, so a wrong pairing fails with ClassCastException.
     */
    public final Object target;
    // Selects which of the shared callbacks this instance performs
    public final int kind;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ActivityResult resultData = (ActivityResult) obj;
                ArrayList categoryList = SuitCategoryActivity.categoryList;
                Activity categoryActivity = (SuitCategoryActivity) obj2;
                // Only a result code of -1 that carries data goes further. The category screen
                // then closes with the picked message under the same "message" extra as its own
                // result.
                if (resultData.getResultCode() == -1) {
                    Intent data = resultData.getData();
                    if (data != null) {
                        Intent resultIntent = new Intent(categoryActivity, ImageEdit2Activity.class);
                        resultIntent.putExtra("message", data.getStringExtra("message"));
                        categoryActivity.setResult(-1, resultIntent);
                        categoryActivity.finish();
                    }
                }
                return;
            case 1:
                Uri uri = (Uri) obj;
                SuitSubCategoryActivity subCategoryActivity = (SuitSubCategoryActivity) obj2;
                // A null Uri only clears outsideScreenOpened. A non-null one also marks that an
                // image was picked and opens the crop screen with the Uri as a string and the
                // current message.
                if (uri != null) {
                    com.facebook.appevents.AppUtils.segmentPickedImage = true;
                    Intent cropIntent = new Intent(subCategoryActivity, CropSelectionActivity.class);
                    cropIntent.putExtra("crop_image_Uri", uri.toString());
                    cropIntent.putExtra("message", subCategoryActivity.message);
                    subCategoryActivity.startActivity(cropIntent);
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
                } else {
                    com.bumptech.glide.AdsHelper.outsideScreenOpened = false;
                }
                return;
            default:
                ((Function1) obj2).invoke((ActivityResult) obj);
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        TriggeredMessage triggeredMessage = (TriggeredMessage) obj;
        MessagingController controller = (MessagingController) this.target;
        RuleHandler display = controller.display;
        // With no display registered, the message is dropped. Otherwise a new DisplayCallbacks is
        // built for each message from the factory's collaborators, plus the message and its event
        // name.
        if (display != null) {
            display.displayMessage(triggeredMessage.message, new DisplayCallbacks(controller.callbacksFactory.impressionStore, controller.callbacksFactory.clock, controller.callbacksFactory.schedulers, controller.callbacksFactory.rateLimiter, controller.callbacksFactory.rateLimit, controller.callbacksFactory.metricsLogger, controller.callbacksFactory.dataCollector, triggeredMessage.message, triggeredMessage.eventName));
        }
    }

    @Override
    public final Object apply(Object obj) {
        SessionEvent sessionEvent = (SessionEvent) obj;
        String encoded = SessionEventCodec.EVENT_ENCODER.encode(sessionEvent);
        // The event is encoded to a string first and then converted to UTF-8 bytes.
        return encoded.getBytes(TextCharsets.UTF_8);
    }

    @Override
    public final void onDownloaded(File file) {
        // Here target is the list of model task descriptions that wait on this file.
        ArrayList arrayList = (ArrayList) this.target;
        HashMap keyMapping = ModelGraph.KEY_MAPPING;
        HashMap weights;
        parsed:
        {
            invalid:
            {
                // While CrashGuard reports ModelFiles as crashing, parsing is skipped and weights
                // ends up null.
                if (!CrashGuard.isCrashing(ModelFiles.class)) {
                    try {
                        // Layout: little-endian header length, JSON header of tensor shapes, then little-endian floats
                        int available;
                        byte[] bytes;
                        try (InputStream inputStream = new FileInputStream(file)) {
                            // The buffer is sized from available(), and readFully then fills
                            // exactly that many bytes.
                            available = inputStream.available();
                            DataInputStream dataInputStream = new DataInputStream(inputStream);
                            bytes = new byte[available];
                            dataInputStream.readFully(bytes);
                        }
                        // Every failed length check falls through to weights = null. Example: a
                        // file whose first 4 bytes give 40 needs at least 44 bytes, and its first
                        // tensor starts at offset 44.
                        if (available >= 4) {
                            ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                            headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            int headerLength = headerBuffer.getInt();
                            int offset = headerLength + 4;
                            if (available >= offset) {
                                String headerJson = new String(bytes, 4, headerLength, TextCharsets.UTF_8);
                                JSONObject header = new JSONObject(headerJson);
                                JSONArray names = header.names();
                                int count = names.length();
                                String[] keys = new String[count];
                                for (int k = 0; k < count; k++) {
                                    keys[k] = names.getString(k);
                                }
                                // Sorting the key names fixes the order in which tensors are read,
                                // so the float data must be stored in sorted key order.
                                if (count > 1) {
                                    Arrays.sort(keys);
                                }
                                weights = new HashMap<>();
                                for (int k = 0; k < count; k++) {
                                    String key = keys[k];
                                    if (key != null) {
                                        JSONArray shapeArray = header.getJSONArray(key);
                                        int rank = shapeArray.length();
                                        int[] shape = new int[rank];
                                        int size = 1;
                                        for (int dim = 0; dim < rank; dim++) {
                                            // size is the product of the dimensions: shape [2, 3]
                                            // gives 6 floats, or 24 bytes. An empty shape array
                                            // gives size 1.
                                            size *= shape[dim] = shapeArray.getInt(dim);
                                        }
                                        int byteCount = size * 4;
                                        int end = offset + byteCount;
                                        // A tensor that would run past the end of the file
                                        // discards every weight parsed so far, not just this one.
                                        if (end > available) {
                                            break invalid;
                                        }
                                        ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                                        dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                        FloatTensor tensor = new FloatTensor(shape);
                                        // size little-endian floats are copied into the tensor.
                                        // The next tensor starts where this one ended.
                                        dataBuffer.asFloatBuffer().get(tensor.values, 0, size);
                                        weights.put(key, tensor);
                                        offset = end;
                                    }
                                }
                                // This is the only path that keeps the parsed map; every other
                                // path ends with weights set to null.
                                break parsed;
                            }
                        }
                    } catch (Exception e) {
                        // Unreadable file: treated as having no weights
                    } catch (Throwable e) {
                        // Non-Exception throwables go to CrashGuard, and weights still end up
                        // null.
                        CrashGuard.handleThrowable(ModelFiles.class, e);
                    }
                }
            }
            weights = null;
        }
        HashMap renamedWeights;
        mapped:
        {
            unmapped:
            {
                // Keys found in the mapping are renamed, and all others keep their name. If two
                // names end up the same, the last one in HashMap iteration order wins.
                if (weights != null) {
                    renamedWeights = new HashMap<>();
                    Map mapping;
                    if (!CrashGuard.isCrashing(ModelGraph.class)) {
                        try {
                            mapping = ModelGraph.KEY_MAPPING;
                        } catch (Throwable e) {
                            CrashGuard.handleThrowable(ModelGraph.class, e);
                            mapping = null;
                        }
                    } else {
                        mapping = null;
                    }
                    // A disabled mapping also discards all the weights.
                    if (mapping == null) {
                        break unmapped;
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) weights.entrySet()) {
                        String key = (String) entry.getKey();
                        if (mapping.containsKey(entry.getKey())) {
                            key = (String) mapping.get(entry.getKey());
                            // A key mapped to null discards the whole renamed map, not just that
                            // entry.
                            if (key == null) {
                                break unmapped;
                            }
                        }
                        renamedWeights.put(key, entry.getValue());
                    }
                    break mapped;
                }
            }
            renamedWeights = null;
        }
        ModelGraph graph;
        if (renamedWeights != null) {
            // If the graph cannot be built from the renamed weights, the result is the same as
            // having no weights: no rules are loaded.
            try {
                graph = new ModelGraph(renamedWeights);
            } catch (Exception e) {
                graph = null;
            }
        } else {
            graph = null;
        }
        if (graph != null) {
            for (ModelTaskInfo taskInfo : (ArrayList<ModelTaskInfo>) arrayList) {
                // The rule file name begins with the task name and an underscore; BuilderUtils
                // adds the version and "_rule".
                StringBuilder builder = new StringBuilder().append(taskInfo.name).append('_');
                String str = BuilderUtils.appendAndBuild(taskInfo.version, "_rule", builder);
                RuleHandler ruleHandler = new RuleHandler(taskInfo, graph);
                File file2 = new File(ModelFiles.getModelDir(), str);
                String str2 = taskInfo.ruleUrl;
                // With no rule URL, or with the file already on disk, the handler reads the local
                // file at once. Otherwise the URL, the target file and the handler go to an
                // ImageSaveTask.
                if (str2 == null || file2.exists()) {
                    ruleHandler.onDownloaded(file2);
                } else {
                    new ImageSaveTask(str2, file2, ruleHandler).execute(new String[0]);
                }
            }
        }
    }

    @Override
    public final void handle(ProviderRef providerRef) {
        // Both branches first pass the provider's value to DeferredValues and then clear the
        // pending reference. Kind 6 expects a ScheduledTask target; any other kind expects a
        // ScheduledJob.
        switch (this.kind) {
            case 6:
                ScheduledTask scheduledTask = (ScheduledTask) this.target;
                DeferredValues.receive(providerRef.get());
                ((AtomicReference) scheduledTask.pendingRef).set(null);
                return;
            default:
                ScheduledJob scheduledJob = (ScheduledJob) this.target;
                DeferredValues.receive(providerRef.get());
                ((AtomicReference) scheduledJob.pendingRef).set(null);
                return;
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError consentError) {
        SplashActivity splashActivity = ((SplashAdsLoader) this.target).activity;
        if (consentError != null) {
            splashActivity.getClass();
        }
        // Initialise ads only once, even if consent fails repeatedly
        if (splashActivity.flag.getAndSet(true)) {
            return;
        }
        // getAndSet returns the old value, so only the call that changed the flag from false to
        // true gets here.
        MobileAds.initialize(splashActivity, new SplashInitListener(splashActivity));
    }

    @Override
    public final Task then(Object obj) {
        // The argument is ignored; the result is always the snapshot captured at construction, as
        // an already completed Task.
        return Tasks.forResult((ConfigSnapshot) this.target);
    }
}
