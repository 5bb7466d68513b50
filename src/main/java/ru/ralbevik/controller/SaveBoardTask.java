/*
 * Runnable that BoardPresenter.applyTurn runs on a new thread to save every tile under the current
 * game id, which is read when it runs.
 */
package ru.ralbevik.controller;

import ru.ralbevik.App;

final class SaveBoardTask implements Runnable {
    final BoardPresenter presenter;

    SaveBoardTask(BoardPresenter boardPresenter) {
        this.presenter = boardPresenter;
    }

    @Override
    public final void run() {
        this.presenter.boardStorage.saveLetters(this.presenter.board.getTiles(), App.getCurrentGameId());
    }
}
