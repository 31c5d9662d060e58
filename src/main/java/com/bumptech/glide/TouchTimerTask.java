package com.bumptech.glide;

/**
 * App task (not Glide) posted by the editor's touch handling, kind 3: 200 ms after a finger goes
 * down on a layer. Kind 3 has no work for that timer, so it ends without effect.
 */
public final class TouchTimerTask implements Runnable {
    public final Object owner;
    public final int kind;

    public TouchTimerTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
