/*
 * Adapts one target object to many unrelated callback interfaces. Each method casts target to the
 * one type it needs, so only the methods that match the constructor that built an instance can run
 * without a ClassCastException. The Context, Handler, FileStore and int constructors build a
 * memory cache, an executor, a settings file, or a latch or collection. The Object constructor
 * takes any target, such as a session handle, popup, window delegate, AdView, Type or another
 * TaskProvider. Hover enter and exit share the popup's handler and use the menu as the message
 * token.
 */
package app.editor.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.ViewUtils;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.executor.DispatchTask;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.android.volley.Response;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonIOException;

import compat.WindowDelegate;

import controls.ModeController;

import delivery.DeliveryTask;

import exec.HandlerExecutor;

import hover.HoverAction;

import imagecache.CacheUtils;
import imagecache.MemoryCache;

import io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import jsonconstruct.InstanceFactory;

import lifecycle.Releasable;
import lifecycle.StateChecks;

import menu.CascadingPopup;
import menu.MenuEntry;

import modes.Mode;

import org.json.JSONObject;

import provider.TaskProvider;

import session.SessionHandle;
import session.SessionManager;

import settings.FileStore;

import widget.ViewReflection;

public final class CallbackAdapter implements AdViewParentApi, OnSuccessListener, OnFailureListener, OnCanceledListener, OnApplyWindowInsetsListener, MenuItemHoverListener, InstanceFactory, TaskProvider, Releasable {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Needs a SessionHandle target. The mode goes back to Mode.AUTO only when the manager has both
     * a current entry and a mode listener. The token is then removed and both fields are cleared,
     * so a repeat release skips the mode reset.
     */
    @Override
    public void release() {
        SessionHandle handle = (SessionHandle) this.target;
        SessionManager manager = handle.manager;
        if (!(manager.current == null || manager.modeListener == null)) {
            ((ModeController) handle.manager.modeListener).setMode(Mode.AUTO);
        }
        StateChecks.verify();
        handle.manager.remove(handle.token);
        SessionManager currentManager = handle.manager;
        currentManager.current = null;
        currentManager.modeListener = null;
    }


    /**
     * The delivered mark is written while holding request.lock, so threads synchronizing on the
     * same lock see it. Delivery is then handed to the HandlerExecutor target.
     */
    public void postResponse(NetworkRequest request, Response response, DispatchTask callback) {
        synchronized (request.lock) {
            request.markDelivered();
        }
        // Needs the executor built by the Handler constructor; the marker is added after the lock
        // is released.
        request.addMarker("post-response");
        ((HandlerExecutor) this.target).execute(new DeliveryTask(request, response, callback, 16, false));
    }

    /**
     * Needs the File from the FileStore constructor. Returns null when the file is missing or when
     * reading or parsing throws, because jSONObject is assigned only after a successful parse. The
     * finally block closes the stream on every path.
     */
    public JSONObject readSettingsJson() {
        Log.isLoggable("FirebaseCrashlytics", 3);
        FileInputStream fileInputStream = null;
        JSONObject jSONObject = null;
        try {
            File file = (File) this.target;
            if (file.exists()) {
                fileInputStream = new FileInputStream(file);
                String text = StreamUtils.readToString(fileInputStream);
                jSONObject = new JSONObject(text);
            } else {
                Log.isLoggable("FirebaseCrashlytics", 2);
                jSONObject = null;
            }
        } catch (Exception unused) {
            return jSONObject;
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
        }
        return jSONObject;
    }


    /**
     * Cancels the HoverAction that onItemHoverEnter posted for this menu; actions posted for other
     * menus stay queued.
     */
    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages(menu);
    }


    /**
     * Needs a WindowDelegate target. Only an action mode view with margin params is adjusted.
     * While it is shown, its margins follow the insets as fitted by subDecor and a status guard
     * backs the area above it; otherwise its top margin returns to 0.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View guardView;
        int color;
        int originalTop = insets.getSystemWindowInsetTop();
        WindowDelegate delegate = (WindowDelegate) this.target;
        boolean showGuard = false;
        int newTop = insets.getSystemWindowInsetTop();
        View actionModeView = delegate.actionModeView;
        if (actionModeView != null && (actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            boolean layoutChanged;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            if (delegate.actionModeView.isShown()) {
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = new Rect();
                    delegate.localInsetsRect = new Rect();
                }
                Rect insetsRect = delegate.insetsRect;
                Rect localRect = delegate.localInsetsRect;
                // The rect starts as the raw system insets, and computeFitSystemWindows rewrites
                // it to what subDecor fits, which gives the margins used below.
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup viewGroup = delegate.subDecor;
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 29) {
                    boolean initialized = ViewReflection.initialized;
                    ViewUtils.computeFitSystemWindows(viewGroup, insetsRect, localRect);
                } else {
                    // Looks up View.computeFitSystemWindows once and calls it by reflection
                    if (!ViewReflection.initialized) {
                        // The flag is set before the lookup so a missing method is not looked up
                        // again; computeMethod then stays null, the call is skipped and insetsRect
                        // keeps the raw insets.
                        ViewReflection.initialized = true;
                        try {
                            Class[] parameterTypes = {Rect.class, Rect.class};
                            Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", parameterTypes);
                            ViewReflection.computeMethod = declaredMethod;
                            if (!declaredMethod.isAccessible()) {
                                ViewReflection.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException unused) {
                        }
                    }
                    Method computeMethod = ViewReflection.computeMethod;
                    if (computeMethod != null) {
                        try {
                            computeMethod.invoke(viewGroup, insetsRect, localRect);
                        } catch (Exception unused2) {
                        }
                    }
                }
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup subDecor = delegate.subDecor;
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(subDecor);
                int leftInset = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                int rightInset = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                // layoutChanged avoids a layout request when the margins already match.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = true;
                } else {
                    layoutChanged = false;
                }
                Context context = delegate.context;
                // A guard is created only for a positive top when none exists yet. It starts gone,
                // matches the parent width at topMargin height, and takes the root insets as side
                // margins, which are 0 when no root insets are attached.
                if (top > 0 && delegate.statusGuard == null) {
                    View newGuard = new View(context);
                    delegate.statusGuard = newGuard;
                    newGuard.setVisibility(8);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                    layoutParams.leftMargin = leftInset;
                    layoutParams.rightMargin = rightInset;
                    delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                } else {
                    // An existing guard is resized only when its size or margins differ. A top of
                    // 0 shrinks it to height 0 but keeps it, so showGuard below is still true.
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        if (!(guardParams.height == marginLayoutParams.topMargin && guardParams.leftMargin == leftInset && guardParams.rightMargin == rightInset)) {
                            guardParams.height = marginLayoutParams.topMargin;
                            guardParams.leftMargin = leftInset;
                            guardParams.rightMargin = rightInset;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.statusGuard;
                if (guard != null) {
                    showGuard = true;
                }
                // The colour is chosen only while the guard is not yet visible; bit 8192 of the
                // window's system UI visibility selects between two colour resources.
                if (showGuard && guard.getVisibility() != 0) {
                    if ((delegate.statusGuard.getWindowSystemUiVisibility() & 8192) != 0) {
                        guardView = delegate.statusGuard;
                        color = context.getColor(2131034118);
                    } else {
                        guardView = delegate.statusGuard;
                        color = context.getColor(2131034117);
                    }
                    guardView.setBackgroundColor(color);
                }
                // Unless action mode overlays the content, a shown guard consumes the top inset:
                // an originalTop of 63 becomes a newTop of 0, and the children get a top of 0.
                if (!delegate.overlayActionMode && showGuard) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                layoutChanged = true;
            } else {
                layoutChanged = false;
            }
            if (layoutChanged) {
                delegate.actionModeView.setLayoutParams(marginLayoutParams);
            }
        }
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            // Runs on every pass, so a guard left from an earlier pass is hidden whenever
            // showGuard stayed false.
            statusGuard.setVisibility(showGuard ? 0 : 8);
        }
        // Insets are rebuilt only when the top changed; left, right and bottom are copied across.
        return ViewCompat.onApplyWindowInsets(view, originalTop != newTop ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }


    /**
     * Clears all pending messages (a null token matches every one), then finds the hovered menu in
     * showingMenus by identity. If it is there, a HoverAction naming the following entry is posted
     * 200 ms later with the menu as token. The last entry, for example index 2 of 3, gets null,
     * and a menu not in the list posts nothing.
     */
    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        CascadingPopup popup = (CascadingPopup) this.target;
        popup.handler.removeCallbacksAndMessages(null);
        ArrayList entries = popup.showingMenus;
        int size = entries.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((MenuEntry) entries.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int next = index + 1;
            MenuEntry nextEntry = next < entries.size() ? (MenuEntry) entries.get(next) : null;
            HoverAction action = new HoverAction(this, nextEntry, item, menu, 5);
            popup.handler.postAtTime(action, menu, SystemClock.uptimeMillis() + 200);
        }
    }


    /**
     * With kind 5 the target is a latch of count 1, so whichever of cancel, failure or success
     * comes first releases the waiters; later counts leave it at 0.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.target).countDown();
    }


    /**
     * Needs an AdView target and passes it the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.target, configuration);
    }



    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }


    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }


    /**
     * Needs a Type target. A parameterized type whose first argument is a Class gives an empty
     * set; for example, EnumSet<TimeUnit> gives EnumSet.noneOf(TimeUnit.class). A raw type, or a
     * wildcard or type-variable argument, throws JsonIOException.
     */
    @Override
    public Object construct() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        }
        throw new JsonIOException("Invalid EnumSet type: " + type.toString());
    }


    /**
     * Delegates to the TaskProvider target and throws instead of returning null.
     */
    @Override
    public Object provide() {
        Object provided = ((TaskProvider) this.target).provide();
        if (provided != null) {
            return provided;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public CallbackAdapter(Context context) {
        StringBuilder builder = CacheUtils.builder;
        // Bit 1048576 of the application flags selects the large memory class. The class is in
        // megabytes, and the long 1048576L keeps the product from overflowing int: a class of 192
        // gives 201326592 bytes and a cache of 28760941.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // A seventh of the app's memory class, in bytes
        this.target = new MemoryCache((int) ((((context.getApplicationInfo().flags & 1048576) != 0 ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass()) * 1048576L) / 7L));
    }

    /**
     * Wraps the handler in the executor that postResponse delivers through.
     */
    public CallbackAdapter(Handler handler) {
        this.target = new HandlerExecutor(handler, 1);
    }

    /**
     * The settings file read by readSettingsJson; it need not exist yet.
     */
    public CallbackAdapter(FileStore store) {
        this.target = new File((File) store.baseDir, "com.crashlytics.settings.json");
    }

    /**
     * Kind 5 builds the one-count latch for the three task callbacks, kind 7 a HashSet, and any
     * other value a HashMap.
     */
    public CallbackAdapter(int kind) {
        switch (kind) {
            case 5:
                this.target = new CountDownLatch(1);
                return;
            case 7:
                this.target = new HashSet<>();
                return;
            default:
                this.target = new HashMap<>();
                return;
        }
    }

}
