/*
 * Waits up to words_collect_delay milliseconds for the controller's collector to finish, then
 * copies its sorted word set into collectedWords. On a timeout or any other exception, the trace
 * is printed and the list is left unchanged.
 */
package ru.ralbevik.game;

import java.util.SortedSet;
import java.util.concurrent.TimeUnit;

import ru.ralbevik.R;

final class WordsCollectTask implements Runnable {
    final PlayController controller;

    WordsCollectTask(PlayController controller) {
        this.controller = controller;
    }

    public final void run() {
        try {
            SortedSet set = (SortedSet) controller.collector.get(controller.resources.getInteger(R.integer.words_collect_delay),
                                                        TimeUnit.MILLISECONDS);
            synchronized (set) { controller.collectedWords.addAll(set); }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }
}
