package ru.ralbevik.game;

import java.util.Arrays;

import ru.ralbevik.model.Tile;

final class WordPlayTask implements Runnable {
    final PlayController controller;

    WordPlayTask(PlayController controller) {
        super();
        this.controller = controller;
    }

    public final void run() {
        controller.playing = true;
        String word = controller.nextWord();

        // All letters in word have matching position, by default they're invalid
        int [] lettPositions = new int [word.length()];
        // Unset entries are -1, so they never collide with a real position of 0 or more.
        Arrays.fill(lettPositions, -1);
        int pos = -1;

        for(int i = 0; i < word.length(); i++) {
            String l = word.substring(i, i + 1);
            // Choosing a random side varies which duplicate tile is used.
            boolean traverse = Math.random() > 0.5;

            // 50% chance to traverse from left
            pos = traverse ? controller.letters.indexOf(l)
            		       : controller.letters.lastIndexOf(l);

            // Find the first matching letter not taken yet
            while(traverse && PlayController.indexOf(lettPositions, pos) >= 0) {
                // Skips taken positions. Letters "abab" and word "aa" from the left give 0, then
                // 2.
                pos ++;
                pos = controller.letters.indexOf(l, pos);
            }

            // Find the last matching letter not taken yet
            while(!traverse && PlayController.indexOf(lettPositions, pos) >= 0) {
                // From the right, the same example gives 2, then 0.
                pos --;
                pos = controller.letters.lastIndexOf(l, pos);
            }

            lettPositions[i] = pos;
        }

        try {
            // Pauses before the first tile and stops, no longer playing, if the game has already
            // ended.
            Thread.sleep(controller.wordDelay / 2);
            if(controller.gameSession.isFinished()) { controller.playing = false; return; }

            for(int i = 0; i < word.length(); i++) {
                Tile letter = controller.gameEvents.getBoard().getTile(lettPositions[i]);
                LetterTask t = new LetterTask(this, letter);
                // Tiles are applied on the handler thread, one per letterDelay.
                controller.handler.post(t);
                Thread.sleep(controller.letterDelay);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // We have tracked to the end of the word, switch to another player
        controller.handler.post(new FinishTask(this));
    }

}
