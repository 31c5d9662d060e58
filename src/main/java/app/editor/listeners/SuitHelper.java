/*
 * Acts as one multi-purpose object whose behaviour comes from the constructor that filled the
 * untyped source and target fields, plus a kind code. Each method casts source and target to the
 * types it needs, so a method only works on an instance built for it; otherwise the casts throw
 * ClassCastException. The uses include launching a stored intent after an ad closes,
 * WorkManager-style queries and transactions on a WorkDatabase_Impl, choosing an instance factory
 * for a reflected type, and building rollout state from config snapshots. Others are emoji span
 * application, stack-trace trimming, action-mode callbacks, flow mapping, and loading
 * crash-reporting settings into a cache file and shared preferences.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dalsalin.jacket.photo.suit.editor.Activity.CreationActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.Activity.SuitSubCategoryActivity;
import com.dalsalin.jacket.photo.suit.editor.NewAds.SplashActivity;

import actioncompat.CallbackWrapper;
import actionmode.ActionModeBase;
import actionmode.ActionModeWrapper;
import adloading.CollectionFactory;
import ads.AdDismissListener;
import app.executor.DispatchTask;
import app.gesture.ImageDbHelper;
import app.photo.editor.CropFragment;
import background.WorkerPool;
import callbacks.ActivityCallback;
import collections.SimpleMap;
import configdata.ConfigSnapshot;
import configdata.SnapshotCache;
import configerrors.ConfigParseException;
import coroutine.ResumeHandle;
import crashconfig.SettingsController;
import database.BoundQuery;
import delegate.AppDelegate;
import delegate.FadeOutListener;
import editor.gallery.view.LanguageAdapter;
import emoji.EmojiCallback;
import emoji.EmojiGlyph;
import emoji.EmojiSpan;
import emoji.FailedCreator;
import emoji.SpannableBuilder;
import emojitext.EmojiEditableFactory;
import emojitext.EmojiTextWatcher;
import failures.FailureCreator;
import flow.MappingCollector;
import flow.ValueCollector;
import flow.ValueFlow;
import handlers.FallbackHandler;
import jsonconstruct.EnumMapFactory;
import jsonconstruct.FilterHelper;
import jsonconstruct.InstanceFactory;
import jsonrecords.RecordSupport;
import jsonreflect.ReflectionUtils;
import jsontype.TypeReference;
import io.StreamUtils;
import loaders.LoadTask;
import menu.MenuBuilderBase;
import menu.MenuWrapper;
import navigable.MapCreator;
import parsers.DefaultHandler;
import parsing.SettingsParser;
import queues.QueueCreator;
import reflective.ReflectiveCreator;
import registry.CacheSource;
import results.Done;
import rollouts.RolloutAssignment;
import rollouts.RolloutBuilder;
import rollouts.RolloutsSnapshot;
import settings.SettingsData;
import settings.SettingsRequest;
import stacktrace.TrimmingStrategy;
import suspension.SuspendState;
import transform.ValueMapper;
import upstream.SourceFlow;
import viewcompat.InsetsRequester;
import viewcompat.ViewAnimator;
import viewcompat.ViewSupport;
import workdao.DeletePrerequisiteCallback;
import workdao.WorkEntity;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SuitHelper implements AdDismissListener,
        SuccessContinuation, EmojiCallback,
        TrimmingStrategy, ValueFlow {

    /**
     * Read only by onAdDismissed and toString to pick a branch; the other methods ignore it and
     * depend on which constructor set source and target.
     */
    public final int kind;

    /**
     * Their meaning depends on the constructor: for example, an Intent plus a UI owner for ad
     * callbacks, a database plus a DAO callback, or two snapshot caches for rollouts.
     */
    public Object source;
    public Object target;

    public SuitHelper(final int kind) {
        this.kind = kind;
    }

    /**
     * Every branch stores the database as source. Kinds 9, 10 and 11 create
     * DeletePrerequisiteCallback with modes 1, 3 and 6, and any other kind uses mode 0.
     */
    public SuitHelper(final WorkDatabase_Impl database, final int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.source = database;
                this.target = new DeletePrerequisiteCallback(database, 1);
                break;
            case 10:
                this.source = database;
                this.target = new DeletePrerequisiteCallback(database, 3);
                break;
            case 11:
                this.source = database;
                this.target = new DeletePrerequisiteCallback(database, 6);
                break;
            default:
                this.source = database;
                this.target = new DeletePrerequisiteCallback(database, 0);
        }
    }

    /**
     * The boolean parameter is not read; source and target are stored exactly as given.
     */
    public SuitHelper(Object source, Object target, int kind, boolean unused) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    /**
     * Kind 21 attaches an emoji text watcher to the field and makes the field use the shared
     * editable factory. That factory is created lazily once per process under
     * EmojiEditableFactory.LOCK. The second null check inside the lock stops two threads that both
     * saw null from each creating a factory.
     */
    public SuitHelper(final EditText editText) {
        this.kind = 21;
        this.source = editText;
        EmojiTextWatcher textWatcher = new EmojiTextWatcher(editText);
        this.target = textWatcher;
        editText.addTextChangedListener(textWatcher);
        if (EmojiEditableFactory.instance == null) {
            synchronized (EmojiEditableFactory.LOCK) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        // Passing false loads the class without running its static initializers.
                        // If loading fails, the factory is still published, with watcherClass left
                        // unset.
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable th) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    public SuitHelper(final BaseActivity activity) {
        this.kind = 18;
        // Kind 18 only wraps a database helper for the named file with schema version 2; none of
        // the methods here read it.
        this.source = new ImageDbHelper(activity, "PolicePhotoSuit.db", null, 2);
    }

    public SuitHelper(CacheSource cacheSource) {
        this.kind = 17;
        // The synchronized wrapper lets several threads read and write the map in target without
        // external locking.
        this.target = Collections.synchronizedMap(new HashMap());
        this.source = cacheSource;
    }

    public SuitHelper(final TrimmingStrategy[] strategies) {
        this.kind = 16;
        this.source = strategies;
        // The strategies array in source is used by trimStackTrace, and the FallbackHandler is its
        // last resort when a trace is still too long.
        this.target = new FallbackHandler(24);
    }

    public SuitHelper(final SplashActivity activity) {
        this.kind = 26;
        this.source = activity;
        // Kind 26 pairs the splash activity with its consent information object for later use by
        // code that reads these fields.
        this.target = UserMessagingPlatform.getConsentInformation(activity);
    }

    public SuitHelper(final int kind, final Object target, final Object source) {
        this.kind = kind;
        this.target = target;
        this.source = source;
    }

    /**
     * Returns a message for types that cannot be constructed, or null. Interfaces are checked
     * first because an interface's modifiers also include ABSTRACT. Without that order, an
     * interface would get the abstract-class message.
     */
    public static String getInstantiationError(final Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + clazz.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    /**
     * A glyph whose state has bit 4 set gets no span, but true is still returned so processing
     * continues. On the first span, source is null, so the text is wrapped in a SpannableBuilder,
     * reusing it when it is already Spannable. Later calls add to that same builder. Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not grow when text is inserted at its edges.
     */
    @Override
    public final boolean applySpan(CharSequence charSequence, int start, int end, EmojiGlyph glyph) {
        if ((glyph.state & 4) > 0) {
            return true;
        }
        if (((SpannableBuilder) this.source) == null) {
            Spannable spannable;
            if (charSequence instanceof Spannable) {
                spannable = (Spannable) charSequence;
            } else {
                spannable = new SpannableString(charSequence);
            }
            this.source = new SpannableBuilder(spannable);
        }
        ((CollectionFactory) this.target).getClass();
        EmojiSpan span = new EmojiSpan(glyph);
        ((SpannableBuilder) this.source).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Returns null when source started null and applySpan has not yet added a span.
     */
    @Override
    public final Object getSpannable() {
        return (SpannableBuilder) this.source;
    }

    /**
     * Traces of 1024 frames or fewer come back unchanged. For example, a 3000-frame trace is first
     * handed to the first strategy in source. If that result still exceeds 1024 frames, the
     * FallbackHandler in target trims it.
     */
    @Override
    public final StackTraceElement[] trimStackTrace(final StackTraceElement[] first) {
        if (first.length <= 1024) {
            return first;
        }
        TrimmingStrategy[] array = (TrimmingStrategy[]) this.source;
        StackTraceElement[] array2 = first;
        for (int i = 0; i < 1; ++i) {
            final TrimmingStrategy delegate = array[i];
            if (array2.length <= 1024) {
                return array2;
            }
            array2 = delegate.trimStackTrace(first);
        }
        if (array2.length > 1024) {
            return ((FallbackHandler) this.target).trimStackTrace(array2);
        }
        return array2;
    }

    /**
     * Picks how to create instances of a reflected type, taking the first match in this order.
     * EnumSet and EnumMap get dedicated factories. A concrete class with a no-argument constructor
     * gets a reflective creator. Collection and map interfaces or abstract types get default
     * implementations. Other interfaces and abstract classes get a failing creator carrying an
     * explanation, and anything else gets a generic reflective creator.
     */
    public final InstanceFactory createAdapter(final TypeReference typeReference) {
        final Type type = typeReference.getType();
        final Class rawType = typeReference.getRawType();
        final Map creators = (Map) this.source;
        if (creators.get(type) != null) {
            throw new ClassCastException();
        }
        if (creators.get(rawType) != null) {
            throw new ClassCastException();
        }
        InstanceFactory factory = null;
        InstanceFactory specialFactory;
        if (EnumSet.class.isAssignableFrom(rawType)) {
            specialFactory = new CallbackAdapter(type);
        } else if (rawType == EnumMap.class) {
            specialFactory = new EnumMapFactory(type);
        } else {
            specialFactory = null;
        }
        if (specialFactory != null) {
            return specialFactory;
        }
        FilterHelper.getFilterResult((List) this.target);
        InstanceFactory defaultFactory = null;
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            Constructor declaredConstructor;
            try {
                // A null parameter array asks for the constructor with no parameters. When there
                // is none, the exception is absorbed and the later fallbacks are tried.
                declaredConstructor = rawType.getDeclaredConstructor((Class[]) null);
            } catch (final NoSuchMethodException ex) {
                declaredConstructor = null;
            }
            if (declaredConstructor != null) {
                // reads the shared helper before changing access
                RecordSupport recordSupport = ReflectionUtils.SHARED_HELPER;
                String failure;
                try {
                    // If access cannot be granted, the failure text is kept in a FailureCreator
                    // and returned instead of being thrown here.
                    declaredConstructor.setAccessible(true);
                    failure = null;
                } catch (Exception e) {
                    failure = "Failed making constructor '" + ReflectionUtils.describeConstructor(declaredConstructor)
                            + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: "
                            + e.getMessage() + ReflectionUtils.troubleshootingSuffix(e);
                }
                if (failure != null) {
                    defaultFactory = new FailureCreator(failure, 2);
                } else {
                    defaultFactory = new ReflectiveCreator(declaredConstructor, 27);
                }
            }
        }
        if (defaultFactory != null) {
            return defaultFactory;
        }
        // Reached only by abstract types, interfaces, or classes without a no-argument
        // constructor. SortedSet is tested before Set because every SortedSet is a Set, so an
        // abstract sorted set type gets the sorted factory. Queue comes next, and any other
        // Collection takes the generic factory.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                factory = new DefaultHandler(27);
            } else if (Set.class.isAssignableFrom(rawType)) {
                factory = new FallbackHandler(27);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                factory = new QueueCreator(27);
            } else {
                factory = new CollectionFactory(27);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // ConcurrentNavigableMap is tested before ConcurrentMap because it extends it. A
            // parameterized map whose key type is not String, for example Map<Integer, X>, gets
            // QueueCreator(28). Map<String, X> and raw maps get CollectionFactory(28).
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                factory = new MapCreator(27);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                factory = new DefaultHandler(28);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                factory = new FallbackHandler(28);
            } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(TypeReference.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                factory = new QueueCreator(28);
            } else {
                factory = new CollectionFactory(28);
            }
        }
        if (factory != null) {
            return factory;
        }
        // A concrete class without a no-argument constructor gets null here and falls through to
        // the generic reflective creator.
        final String instantiationError = getInstantiationError(rawType);
        if (instantiationError != null) {
            return new FailedCreator(instantiationError);
        }
        return new ReflectiveCreator(rawType, 26);
    }

    /**
     * Builds one rollout entry per metadata object and collects them into a set, so identical
     * entries collapse. The value is looked up under the first affected key, or "" when the key
     * array is empty. The active snapshot in source is tried first, then the defaults in target,
     * and "" is used when both lack the key. For example, a key missing from the active snapshot
     * but mapped to "v" in the defaults yields "v".
     */
    public final RolloutsSnapshot parseRollouts(final ConfigSnapshot snapshot) throws ConfigParseException {
        final JSONArray rollouts = snapshot.rolloutMetadata;
        final long fetchTime = snapshot.fetchTime;
        final HashSet set = new HashSet();
        int i = 0;
        while (i < rollouts.length()) {
            try {
                final JSONObject jsonObject = rollouts.getJSONObject(i);
                final String string = jsonObject.getString("rolloutId");
                final JSONArray jsonArray = jsonObject.getJSONArray("affectedParameterKeys");
                if (jsonArray.length() > 1) {
                    String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", string, jsonArray);
                }
                final String optString = jsonArray.optString(0, "");
                final ConfigSnapshot active = ((SnapshotCache) this.source).getSnapshot();
                String fallback = null;
                String value;
                if (active != null) {
                    try {
                        // JSONObject.getString throws JSONException when the key is absent; the
                        // catch turns that into null so the defaults are consulted.
                        value = active.configs.getString(optString);
                    } catch (final JSONException ex) {
                        value = null;
                    }
                } else {
                    value = null;
                }
                if (value == null) {
                    final ConfigSnapshot defaults = ((SnapshotCache) this.target).getSnapshot();
                    if (defaults != null) {
                        try {
                            fallback = defaults.configs.getString(optString);
                        } catch (final JSONException ex2) {
                            // a missing default leaves the value empty
                        }
                    }
                    if (fallback != null) {
                        value = fallback;
                    } else {
                        value = "";
                    }
                }
                final int assignmentKind = RolloutAssignment.KIND;
                final RolloutBuilder builder = new RolloutBuilder();
                if (string == null) {
                    throw new NullPointerException("Null rolloutId");
                }
                builder.rolloutId = string;
                final String variantId = jsonObject.getString("variantId");
                if (variantId == null) {
                    throw new NullPointerException("Null variantId");
                }
                builder.variantId = variantId;
                if (optString == null) {
                    throw new NullPointerException("Null parameterKey");
                }
                builder.parameterKey = optString;
                builder.parameterValue = value;
                // Every entry carries the snapshot's fetch time as its template version.
                builder.templateVersion = fetchTime;
                builder.setFields |= 1;
                set.add(builder.build());
                i++;
            } catch (final JSONException ex3) {
                // A missing rolloutId, variantId or affectedParameterKeys aborts the whole parse.
                // No partial set is returned.
                throw new ConfigParseException("Exception parsing rollouts metadata to create RolloutsState.", ex3);
            }
        }
        return new RolloutsSnapshot(set);
    }

    /**
     * source holds the Intent in every branch, and kind selects how target delivers it. Kinds 0,
     * 1, 2 and 12 start the activity from the owning screen. Kind 3 launches the intent through
     * the category screen's result launcher. Kinds 4 and 5 return it as a result with -1
     * (RESULT_OK) and finish. Any other kind treats target as a CropFragment.
     */
    @Override
    public final void onAdDismissed() {
        switch (this.kind) {
            default: {
                CropFragment fragment = (CropFragment) this.target;
                // The fragment may have been detached while the ad was showing. Starting an
                // activity from a detached fragment fails, so nothing happens in that case.
                if (fragment.isAdded()) {
                    fragment.startActivity((Intent) this.source);
                    fragment.getActivity().finish();
                }
                break;
            }

            case 0:
                ((MaskSaveClickListener) this.target).activity
                        .startActivity((Intent) this.source);
                break;
            case 1:
                ((DialogClickListener) ((DispatchTask) ((DispatchTask) this.target).owner).owner)
                        .activity.startActivity((Intent) this.source);
                break;
            case 2:
                ((SaveShareClickListener) this.target).activity
                        .startActivity((Intent) this.source);
                break;
            case 3:
                ((SuitCategoryActivity)
                        ((ActivityCallback) ((CallbackAdapter) this.target).target).activity).resultLauncher
                        .launch((Intent) this.source);
                break;
            case 4:

                Activity activity = (SuitSubCategoryActivity) this.target;
                activity.setResult(-1, (Intent) this.source);
                activity.finish();

                break;
            case 5:
                ((SuitSubCategoryActivity) ((DownloadTask) this.target).target).setResult(-1, (Intent) this.source);
                ((SuitSubCategoryActivity) ((DownloadTask) this.target).target).finish();
                break;
            case 12:
                ((CreationActivity) ((LanguageAdapter) this.target).activity)
                        .startActivity((Intent) this.source);
                break;
        }
    }

    /**
     * Lists the IDs of work that depends on the given prerequisite. A null ID is bound as SQL
     * NULL, and '=' never matches NULL, so the list comes back empty. The main-thread assertion
     * runs before the query. The finally block closes the cursor and releases the pooled query
     * even when reading throws.
     */
    public final ArrayList getDependencies(final String s) {
        final BoundQuery query = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        ((WorkDatabase_Impl) this.source).assertNotMainThread();
        final Cursor cursor = ((WorkDatabase_Impl) this.source).query(query);
        try {
            // The row count is known up front, so the list is sized once.
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Wraps the downstream collector so each value passes through the mapper in target, then
     * collects from the flow in source. A suspended result is passed through unchanged so the
     * caller can resume later. Any completed result is replaced by the Done marker.
     */
    @Override
    public final Object collectValue(final ValueCollector collector, final ResumeHandle continuation) {
        final MappingCollector mapping = new MappingCollector(collector, (ValueMapper) this.target, 2);
        final Object result = ((SourceFlow) this.source).collectValue(mapping, continuation);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return Done.INSTANCE;
    }

    /**
     * Works like getDependencies, but DISTINCT means a tag attached twice to the same work appears
     * once in the list.
     */
    public final ArrayList getTags(final String s) {
        final BoundQuery query = BoundQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        ((WorkDatabase_Impl) this.source).assertNotMainThread();
        final Cursor cursor = ((WorkDatabase_Impl) this.source).query(query);
        try {
            final ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns null both when the key has no row and when its long_value column is NULL; only the
     * first row is read.
     */
    public final Long getLongPreference(final String s) {
        final BoundQuery query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, s);
        ((WorkDatabase_Impl) this.source).assertNotMainThread();
        final Cursor cursor = ((WorkDatabase_Impl) this.source).query(query);
        try {
            Long n;
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                n = cursor.getLong(0);
            }
            else {
                n = null;
            }
            return n;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * setTransactionSuccessful is reached only if the insert did not throw. endTransaction in
     * finally then commits a successful insert and rolls back a failed one, and the exception
     * still propagates.
     */
    public final void runInTransaction(final WorkEntity entity) {
        ((WorkDatabase_Impl) this.source).assertNotMainThread();
        ((WorkDatabase_Impl) this.source).beginTransaction();
        try {
            ((DeletePrerequisiteCallback) this.target).insert(entity);
            ((WorkDatabase_Impl) this.source).setTransactionSuccessful();
        }
        finally {
            ((WorkDatabase_Impl) this.source).endTransaction();
        }
    }

    /**
     * Tells the app's callback the mode ended, cancels any pending popup show, and fades the
     * mode's view to alpha 0. It then clears the active mode, requests fresh window insets and
     * refreshes state.
     */
    public final void finishActionMode(final ActionModeBase mode) {
        final CallbackWrapper wrapper = (CallbackWrapper) this.source;
        final ActionModeWrapper wrapped = wrapper.getActionModeWrapper(mode);
        ((ActionMode.Callback) wrapper.callback).onDestroyActionMode(wrapped);
        final AppDelegate appDelegate = (AppDelegate) this.target;
        // Removing the queued runnable stops a popup from appearing after its mode has already
        // ended.
        if (appDelegate.actionModePopup != null) {
            appDelegate.window.getDecorView().removeCallbacks(appDelegate.showPopupRunnable);
        }
        if (appDelegate.actionModeView != null) {
            // A fade still running from an earlier mode is cancelled first, so two animations
            // never drive the same view's alpha.
            final ViewAnimator current = appDelegate.fadeAnimation;
            if (current != null) {
                current.cancel();
            }
            final ViewAnimator animator = ViewSupport.animate(appDelegate.actionModeView);
            animator.alpha(0.0f);
            (appDelegate.fadeAnimation = animator).setListener(new FadeOutListener(this, 2));
        }
        appDelegate.actionMode = null;
        final ViewGroup subDecor = appDelegate.subDecor;
        final WeakHashMap viewMap = ViewSupport.VIEW_MAP;
        InsetsRequester.requestApplyInsets((View) subDecor);
        appDelegate.refreshState();
    }

    /**
     * Requests insets, then forwards to the app's callback with a Menu wrapper. The wrapper is
     * cached per MenuBuilderBase in the shared menus map, so repeated prepare calls reuse one
     * wrapper instead of creating a new one each time.
     */
    public final boolean prepareActionMode(final ActionModeBase mode, final MenuBuilderBase menuBuilder) {
        final ViewGroup subDecor = ((AppDelegate) this.target).subDecor;
        final WeakHashMap viewMap = ViewSupport.VIEW_MAP;
        InsetsRequester.requestApplyInsets((View) subDecor);
        final CallbackWrapper wrapper = (CallbackWrapper) this.source;
        final ActionModeWrapper wrapped = wrapper.getActionModeWrapper(mode);
        final SimpleMap menus = (SimpleMap) wrapper.menus;
        Menu menu = (Menu) menus.get(menuBuilder);
        if (menu == null) {
            menu = new MenuWrapper((Context) wrapper.context, menuBuilder);
            menus.put(menuBuilder, menu);
        }
        return ((ActionMode.Callback) wrapper.callback).onPrepareActionMode(wrapped, menu);
    }

    /**
     * Runs a load on the pool's executor and blocks on get() until it finishes, so this must not
     * run on a thread that cannot block. A null result leaves all settings untouched, and the
     * method still returns a completed task. getInt throws JSONException when settings_version is
     * absent, and that exception propagates out.
     */
    @Override
    public final Task then(final Object o) throws InterruptedException, ExecutionException, JSONException {
        final Void ignored = (Void) o;
        final JSONObject jsonObject = (JSONObject) ((WorkerPool) this.source).executors.executor.submit(new LoadTask(this, 3)).get();
        FileWriter writer = null;
        if (jsonObject != null) {
            final SettingsController controller = (SettingsController) this.target;
            final SettingsParser parser = (SettingsParser) controller.parser;
            parser.getClass();
            // Version 3 selects the FallbackHandler parser; any other version selects
            // DefaultHandler. Both parse with the controller's clock.
            final SettingsData loadedSettings = (jsonObject.getInt("settings_version") != 3 ? new DefaultHandler(23) : new FallbackHandler(23))
                    .parseSettings((DefaultHandler) parser.clock, jsonObject);
            final long expiresAt = loadedSettings.expiresAt;
            final CallbackAdapter cacheStore = (CallbackAdapter) controller.cacheStore;
            cacheStore.getClass();
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                // The computed expiry is stored into the JSON before it is written, so the cached
                // copy records when it becomes stale.
                jsonObject.put("expires_at", expiresAt);
                // A failure to write the cache file is swallowed, and the in-memory settings below
                // are still updated.
                writer = new FileWriter((File) cacheStore.target);
                writer.write(jsonObject.toString());
                writer.flush();
            } catch (Exception e) {
                // a failed cache write is ignored
            } finally {
                StreamUtils.closeQuietly(writer);
            }
            jsonObject.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            final String str = ((SettingsRequest) controller.request).instanceId;
            final Context context = (Context) controller.context;
            // Saves the current instance identifier so a later start can compare it with the
            // stored one. apply() writes asynchronously.
            final SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            edit.putString("existing_instance_identifier", str);
            edit.apply();
            ((AtomicReference) controller.settings).set(loadedSettings);
            ((TaskCompletionSource) ((AtomicReference) controller.settingsTask).get()).trySetResult(loadedSettings);
        }
        // trySetResult above leaves an already completed settings task unchanged, so running this
        // more than once does not throw.
        return Tasks.forResult(null);
    }

    /**
     * Kind 27 shows the map held in source; other kinds use the default Object text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }

            case 27:
                return ((Map) this.source).toString();

        }
    }
}
