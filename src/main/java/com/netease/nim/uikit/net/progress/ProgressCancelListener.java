/*
 * Callback with one method, run when a progress is cancelled.
 */
package com.netease.nim.uikit.net.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
