/*
 * A Volley POST request whose body is a fixed form-encoded parameter set and whose String response
 * is parsed with its own HTTP cache rules. parseCacheHeaders turns the raw bytes and headers into
 * the body text plus a CacheEntry whose expiries drive deliverCachedResponse. An unexpired entry
 * is posted to every request waiting on the same cache key; an expired one is handed back to the
 * waiting-request manager. finish detaches the request from its RequestQueue and notifies the
 * finish listeners before closing the event log.
 */
package app.editor.listeners;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFinishedListener;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;

import app.ui.listeners.RetryPolicy;
import binding.WaitingRequestManager;
import data.ValueTriple;
import network.CacheEntry;
import logging.DebugLog;
import network.EventLog;
import network.FinishMarkerTask;
import network.RequestQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Requests sort by their queue sequence number. The canceled flag and the waiting-request manager
 * are read under the request lock.
 */
public final class NetworkRequest extends Request<String> {

    public final Response.Listener<String> responseListener;
    public final String url;
    public CacheEntry cacheEntry;
    /**
     * This is null when EventLog.ENABLED is off; each use here checks that flag first.
     */
    public final EventLog eventLog;
    /**
     * Picks the parameter set in getBody: 0, 1, or any other value.
     */
    public final int headerVariant;
    public final Object finishLock;
    /**
     * Hash of the URL's host, shown in hex by toString.
     */
    public final int cacheHash;
    public final boolean shouldCache;
    public final ErrorListener errorListener;
    public final RetryPolicy retryPolicy;
    public final Object lock;
    /**
     * Not assigned in this class; it is read only under lock and then called outside it.
     */
    public WaitingRequestManager responseDelivery;
    public RequestQueue requestQueue;
    public boolean canceled;
    public Integer sequence;
    public final int method;

    public NetworkRequest(String url, Response.Listener<String> responseListener, ErrorListener errorListener, int headerVariant) {
        // Method 1 is Volley's POST. The URL passes through ServerAddress.of for both the
        // superclass and the url field.
        super(1, network.ServerAddress.of(url), errorListener);
        this.headerVariant = headerVariant;
        this.eventLog = EventLog.ENABLED ? new EventLog() : null;
        this.lock = new Object();
        this.shouldCache = true;
        this.canceled = false;
        this.cacheEntry = null;
        this.method = 1;
        this.url = network.ServerAddress.of(url);
        this.errorListener = errorListener;
        RetryPolicy policy = new RetryPolicy();
        // A 2500 ms timeout is set on the policy, which is kept on the request and also passed to
        // setRetryPolicy.
        policy.timeoutMs = 2500;
        this.retryPolicy = policy;
        setRetryPolicy(policy);
        // The host is taken from the raw url argument, not the mapped one; an empty URL or one
        // without a host gives 0.
        this.cacheHash = TextUtils.isEmpty(url) ? 0 : Uri.parse(url) != null && Uri.parse(url).getHost() != null ? Uri.parse(url).getHost().hashCode() : 0;
        this.finishLock = new Object();
        this.responseListener = responseListener;
    }

    /**
     * Expects first to be the body bytes, second the header map and third the full header list. It
     * returns the decoded text paired with a CacheEntry, which is null when there are no headers
     * or the response forbids caching.
     */
    public static ValueTriple parseCacheHeaders(ValueTriple response) {
        Map headers = (Map) response.second;
        byte[] body = (byte[]) response.first;
        String text = null;
        try {
            text = new String(body, com.facebook.appevents.AppUtils.parseCharset(headers));
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            // Falls back to the platform default charset when the named one is unsupported.
            text = new String(body);
        }
        long now = System.currentTimeMillis();
        CacheEntry cacheEntry = null;
        if (headers != null) {
            boolean hasCacheControl = false;
            boolean mustRevalidate;
            long maxAge;
            long finalExpire;
            cacheEntry = null;
            long staleWhileRevalidate = 0L;
            String dateHeader = (String) headers.get("Date");
            // A missing Date header leaves serverDate at 0, which rules out the Expires fallback
            // later.
            long serverDate = dateHeader != null ? com.facebook.appevents.AppUtils.parseDateAsEpoch(dateHeader) : 0L;
            String cacheControl = (String) headers.get("Cache-Control");
            if (cacheControl != null) {
                hasCacheControl = true;
                mustRevalidate = false;
                maxAge = 0L;
                staleWhileRevalidate = 0L;
                for (String token : cacheControl.split(",", 0)) {
                    String directive = token.trim();
                    // Directives are matched after trimming, and either of these returns at once,
                    // so "max-age=60, no-cache" ends with no entry even though max-age came first.
                    if (directive.equals("no-cache") || directive.equals("no-store")) {
                        cacheEntry = null;
                        return new ValueTriple(text, (CacheEntry) cacheEntry);
                    }
                    if (directive.startsWith("max-age=")) {
                        try {
                            // The value starts after the 8 characters of "max-age=", so
                            // "max-age=60" gives 60 seconds; a later duplicate overwrites an
                            // earlier one.
                            maxAge = Long.parseLong(directive.substring(8));
                        }
                        catch (Exception exception) {
                            // malformed values are ignored
                        }
                    } else {
                        if (directive.startsWith("stale-while-revalidate=")) {
                            try {
                                // The 23-character prefix is cut off the same way.
                                staleWhileRevalidate = Long.parseLong(directive.substring(23));
                            }
                            catch (Exception exception) {
                                // malformed values are ignored
                            }
                            continue;
                        }
                        if (!directive.equals("must-revalidate") && !directive.equals("proxy-revalidate")) continue;
                        // Either directive caps the hard expiry at the soft one, dropping the
                        // stale-while-revalidate grace.
                        mustRevalidate = true;
                    }
                }
            } else {
                mustRevalidate = false;
                maxAge = 0L;
            }
            String expiresHeader = (String) headers.get("Expires");
            long expires = expiresHeader != null ? com.facebook.appevents.AppUtils.parseDateAsEpoch(expiresHeader) : 0L;
            String lastModifiedHeader = (String) headers.get("Last-Modified");
            long lastModified = lastModifiedHeader != null ? com.facebook.appevents.AppUtils.parseDateAsEpoch(lastModifiedHeader) : 0L;
            String etag = (String) headers.get("ETag");
            long softExpire = 0L;
            if (hasCacheControl) {
                // For example, max-age=60 and stale-while-revalidate=30 at now N give softTtl
                // N+60000 and ttl N+90000; adding must-revalidate makes ttl N+60000 as well.
                softExpire = now + 1000L * maxAge;
                finalExpire = mustRevalidate ? softExpire : now + 1000L * staleWhileRevalidate + 1000L * maxAge;
            } else if (serverDate > 0L && expires >= serverDate) {
                finalExpire = now + expires - serverDate;
                softExpire = finalExpire;
            } else {
                // With no usable freshness data, ttl and softTtl stay 0, so deliverCachedResponse
                // treats the entry as expired.
                finalExpire = 0L;
            }
            CacheEntry entry = new CacheEntry();
            entry.data = body;
            entry.etag = etag;
            entry.softTtl = softExpire;
            entry.ttl = finalExpire;
            entry.serverDate = serverDate;
            entry.lastModified = lastModified;
            entry.responseHeaders = headers;
            // The full header list from third is stored as it is.
            entry.allResponseHeaders = (List) response.third;
            cacheEntry = entry;
        }
        return new ValueTriple(text, (CacheEntry) cacheEntry);
    }

    @Override
    public final String toString() {
        // The priority text is a fixed literal; url and sequence are read under the request lock.
        String priority = "NORMAL";
        String hashText = "0x" + Integer.toHexString((int)this.cacheHash);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[ ] ");
        Object object = this.lock;
        synchronized (object) {
            stringBuilder.append(this.url);
            stringBuilder.append(" ");
            stringBuilder.append(hashText);
            stringBuilder.append(" ");
            stringBuilder.append(priority);
            stringBuilder.append(" ");
            stringBuilder.append(this.sequence);
            return stringBuilder.toString();
        }
    }

    public final void addMarker(String marker) {
        if (EventLog.ENABLED) {
            long threadId = Thread.currentThread().getId();
            this.eventLog.add(threadId, marker);
        }
    }

    public final void finish(String marker) {
        // Removing the request from the queue and calling the listeners each lock the matching
        // queue collection, not the request lock.
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            Object currentRequests = queue.currentRequests;
            synchronized (currentRequests) {
                ((HashSet) queue.currentRequests).remove(this);
            }
            Object finishedListeners = queue.finishedListeners;
            synchronized (finishedListeners) {
                // Each registered finish listener is told that this request finished.
                Iterator iterator = ((ArrayList) queue.finishedListeners).iterator();
                while (iterator.hasNext()) {
                    ((RequestFinishedListener) iterator.next()).onRequestFinished(this);
                }
            }
            // The queue event is sent after the listeners run; with no queue attached, only the
            // log step below happens.
            queue.sendRequestEvent();
        }
        long threadId = Thread.currentThread().getId();
        if (EventLog.ENABLED) {
            // Off the main thread, the marker and the log close are posted to the main looper with
            // the original thread id, so the recorded thread is the one that called finish.
            boolean offMainThread = Looper.myLooper() != Looper.getMainLooper();
            if (offMainThread) {
                new Handler(Looper.getMainLooper()).post(new FinishMarkerTask(this, marker, threadId));
            } else {
                this.eventLog.add(threadId, marker);
                this.eventLog.finish((String)this.toString());
            }
        }
    }

    /**
     * Form-encodes the request parameters; the header variant selects the parameter set.
     */
    public final byte[] getBody() {
        Map map;
        switch (headerVariant) {
            case 0:
                map = new HashMap();
                map.put("appkey", "YOUR_APP_KEY_1");
                map.put("device", "apple");
                map.put("os", "ios");
                map.put("version", "15");
                break;

            case 1:
                map = new HashMap();
                map.put("appkey", "YOUR_APP_KEY_2");
                map.put("ver", "7.7");
                map.put("os", "android");
                map.put("device", "oppo");
                map.put("category", "s_m"); // This is the difference
                break;

            default:
                map = new HashMap();
                map.put("appkey", "YOUR_APP_KEY_2");
                map.put("os", "android");
                map.put("ver", "7.7");
                map.put("device", "oppo");
                map.put("category", "m"); // This is the difference
                break;
        }

        // Each pair becomes key=value&, with both sides URL-encoded in UTF-8, so a non-empty map
        // leaves a trailing '&', e.g. os=android&ver=7.7&. HashMap leaves the pair order
        // unspecified, and an empty map returns a null body.
        if (map.size() > 0) {
            StringBuilder builder = new StringBuilder();
            try {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if (entry.getKey() == null || entry.getValue() == null) {
                        // A null key or value aborts the whole body with an
                        // IllegalArgumentException rather than being skipped.
                        throw new IllegalArgumentException(String.format(
                                "Request#getParams() or Request#getPostParams() returned a map containing a null key or value: (%s, %s)."
                                        + " All keys and values must be non-null.",
                                entry.getKey(), entry.getValue()));
                    }
                    builder.append(URLEncoder.encode((String) entry.getKey(), "UTF-8"));
                    builder.append('=');
                    builder.append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
                    builder.append('&');
                }
                return builder.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException uee) {
                throw new RuntimeException("Encoding not supported: UTF-8", uee);
            }
        }
        return null;
    }

    @Override
    public final int compareTo(Request o) {
        NetworkRequest that = (NetworkRequest)o;
        // A lower sequence sorts first; e.g. 3 comes before 7, since 3 - 7 is negative.
        return this.getSequence() - that.getSequence();
    }

    public final String getCacheKey() {
        String cacheKey = this.url;
        int requestMethod = this.method;
        // Volley methods 0 (GET) and -1 (deprecated GET-or-POST) keep the bare URL. Here method is
        // 1, so the key is "1-" followed by the URL.
        if (requestMethod != 0 && requestMethod != -1) {
            cacheKey = requestMethod + "-" + cacheKey;
        }
        return cacheKey;
    }

    public final boolean isCanceled() {
        Object object = this.lock;
        synchronized (object) {
            return this.canceled;
        }
    }

    /**
     * The waiting-request manager is read under the lock but called outside it, so its callback
     * runs without holding the request lock.
     */
    public final void dispatchUncached() {
        WaitingRequestManager waitingManager;
        Object object = this.lock;
        synchronized (object) {
            waitingManager = this.responseDelivery;
        }
        if (waitingManager != null) {
            waitingManager.onResponseNotUsable(this);
        }
    }

    public final void deliverCachedResponse(ValueTriple response) {
        WaitingRequestManager waitingManager;
        Object object = this.lock;
        synchronized (object) {
            waitingManager = this.responseDelivery;
        }
        if (waitingManager != null) {
            CacheEntry entry = (CacheEntry)response.second;
            // A missing entry, or one whose ttl has passed, counts as expired; e.g. a ttl of 0
            // from a response without freshness headers does.
            boolean expired = entry == null || entry.ttl < System.currentTimeMillis();
            if (!expired) {
                String cacheKey = this.getCacheKey();
                List list = null;
                // Removing the list under the manager's monitor releases each waiting request only
                // once.
                synchronized (waitingManager) {
                    list = (List)((HashMap)waitingManager.waitingRequests).remove((Object)cacheKey);
                }
                // A null list means no request was waiting on this key or another delivery already
                // took them, so nothing is posted.
                if (list != null) {
                    if (DebugLog.ENABLED) {
                        DebugLog.verbose((String)"Releasing %d waiting requests for cacheKey=%s.", (Object)list.size(), (Object)cacheKey);
                    }
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        // Each waiting request gets a success Response built from this text and
                        // entry, posted through the manager's delivery with no follow-up runnable.
                        NetworkRequest networkRequest = (NetworkRequest)iterator.next();
                        ((CallbackAdapter)waitingManager.delivery).postResponse(networkRequest, Response.success(response.first, entry), null);
                    }
                }
            } else {
                // An expired entry is reported to the manager the same way dispatchUncached
                // reports one.
                waitingManager.onResponseNotUsable(this);
            }
        }
    }

    public final void finishOnQueue(int n) {
        // Unlike finish, this only triggers the queue's request event, without removing the
        // request or calling the finish listeners.
        RequestQueue queue = this.requestQueue;
        if (queue != null) {
            queue.sendRequestEvent();
        }
    }

    /**
     * Volley's parse step: the body text and cache entry that parseCacheHeaders makes from the
     * network answer.
     */
    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        ValueTriple parsed = parseCacheHeaders(new ValueTriple(response.data, response.headers, response.allHeaders));
        return Response.success((String) parsed.first, (CacheEntry) parsed.second);
    }

    @Override
    protected final void deliverResponse(String response) {
        // Passes the parsed body text straight to the listener given at construction; errors reach
        // the error listener through the superclass instead.
        this.responseListener.onResponse(response);
    }
}
