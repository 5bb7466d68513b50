/*
 * Finishes GameWaitRunnable's activity; that task hands it to the UI thread once its wait ends.
 */
package ru.ralbevik.activities;

final class FinishRunnable implements Runnable {
    final GameWaitRunnable task;

    FinishRunnable(GameWaitRunnable parentTask) {
        this.task = parentTask;
    }

    @Override
    public final void run() {
        task.activity.finish();
    }
}
