package model;

import java.io.File;

import download.FileDownloadCallback;

import messaging.DisplayCallbacks;

/**
 * One model task with the shared model graph; told when the task's rule file is on disk.
 */
public final class RuleHandler implements FileDownloadCallback {
    public final ModelTaskInfo taskInfo;
    public final ModelGraph graph;
    public File ruleFile;
    // In-app message handed over for display, and the callbacks it reports through
    public Object pendingMessage;
    public DisplayCallbacks pendingCallbacks;

    public RuleHandler(ModelTaskInfo taskInfo, ModelGraph graph) {
        this.taskInfo = taskInfo;
        this.graph = graph;
    }

    @Override
    public void onDownloaded(File file) {
        this.ruleFile = file;
    }

    /** Keeps the message and its callbacks until a screen can show them. */
    public void displayMessage(Object message, DisplayCallbacks callbacks) {
        this.pendingMessage = message;
        this.pendingCallbacks = callbacks;
    }
}
