package network;

import app.editor.listeners.NetworkRequest;

/**
 * Posted to the main thread by NetworkRequest.finish when it runs on another thread: adds the
 * final marker with the calling thread's id and writes the request's marker log.
 */
public final class FinishMarkerTask implements Runnable {
    public final NetworkRequest request;
    public final String marker;
    public final long threadId;

    public FinishMarkerTask(NetworkRequest request, String marker, long threadId) {
        this.request = request;
        this.marker = marker;
        this.threadId = threadId;
    }

    @Override
    public void run() {
        request.eventLog.add(threadId, marker);
        request.eventLog.finish(request.toString());
    }
}
