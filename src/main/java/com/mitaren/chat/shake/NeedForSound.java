/*
 * Plays short system tones for the shake screen through one ToneGenerator. The generator is
 * created on demand on the music stream at volume 80 on the 0 to 100 scale.
 */
package com.mitaren.chat.shake;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 摇一摇的音效：开始、有结果、无结果各一种提示音。
 */
public class NeedForSound {
    private static final NeedForSound INSTANCE = new NeedForSound();
    private ToneGenerator tone;

    public static NeedForSound getInstance() {
        return INSTANCE;
    }

    /**
     * This must be called before any play method; until then the play calls do nothing. Calling it
     * again reuses the existing generator.
     */
    public void addSound(Context context) {
        if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
        }
    }

    public void playStartSound() {
        play(ToneGenerator.TONE_PROP_BEEP2);
    }

    public void playEndSound() {
        play(ToneGenerator.TONE_PROP_ACK);
    }

    public void playNothingSound() {
        play(ToneGenerator.TONE_PROP_NACK);
    }

    private void play(int type) {
        if (tone != null) {
            // Each tone lasts 300 ms.
            tone.startTone(type, 300);
        }
    }
}
