/*
 * Reads and writes game progress and settings in a SecureStorage under one preferences name, and
 * installs that storage's hasher in the constructor. Per-level values are stored multiplied by the
 * level id and divided back on reading. Ability flags count as set only when they hold one
 * specific code each.
 */
package com.game.screens;

import com.badlogic.gdx.utils.Array;
import com.game.Hasher;
import com.game.SecureStorage;

public final class SaveData {

    private String prefsName = "prefMrToc2";
    private final String levelsKey = "w2";
    private final String starKeyPrefix = "ewqe";
    private final String scoreKeyPrefix = "ewqre";
    private final String totalScoreKey = "agegew";
    private final String gemsKey = "ag22ew";
    private final String swimKey = "ew4qre";
    private final String wallKey = "ew4kre";
    private final String flyKey = "ew66re";
    private final String soundKey = "sound";
    private final String musicKey = "music";
    private final String sessionKey = "sson";
    private final String clockKey = "uhr";

    private final int swimCode = 2122;
    private final int wallCode = 3121;
    private final int flyCode = 4433;

    /**
     * This class neither loads nor saves this value; it is a plain field for other classes to set
     * and read.
     */
    public int coinCompletionRate;

    public SecureStorage prefs;

    public SaveData() {
        prefs = new SecureStorage(prefsName);
        prefs.hasher = new Hasher() {

            @Override
            public String hash(int value, long timeStamp) {
                // Worked example: value 2 and timeStamp 100 give 2*23 + 100 - 3455 = -3309, which is
                // hashed as the string "-3309".
                return SecureStorage.md5(String.valueOf(value * 23 + timeStamp - 3455));
            }
        };
    }

    public int getTotalScore() {
        return prefs.readInt(totalScoreKey);
    }

    public int getLevelScore(int level) {
        String key = scoreKeyPrefix + level;
        int score = prefs.readInt(key);
        // Integer division divides the stored value by the level id and drops the remainder: 600
        // stored for level 12 gives 50, and 610 also gives 50.
        return score / level;
    }

    // Decodes the stored level value into the collected jewel badges (1, 2 and 3).
    public Array<Integer> getJewels(int levelId) {
        String key = starKeyPrefix + levelId;
        int score = prefs.readInt(key);

        // Worked example: level 21 storing 2331 gives 111, which yields badges 1, 2 and 3, while
        // 210 gives 10 and only badge 2. Each place is tested once, so the scheme expects every
        // digit to be 0 or 1.
        score = score / levelId;
        Array<Integer> stars = new Array<Integer>();

        if (score >= 100) {
            stars.add(1);
            score -= 100;
        }

        if (score >= 10) {
            stars.add(2);
            score -= 10;
        }

        if (score > 0) {
            stars.add(3);
        }

        return stars;
    }

    public void grantSwim() {
        // Each grant stores the fixed code that the matching check compares against.
        prefs.writeInt(swimKey, swimCode);
    }

    public boolean hasSwim() {
        // Only the exact code counts as owned; any other stored number reads as false.
        return prefs.readInt(swimKey) == swimCode;
    }

    public void grantWallJump() {
        prefs.writeInt(wallKey, wallCode);
    }

    public boolean hasWallJump() {
        return prefs.readInt(wallKey) == wallCode;
    }
    
    
    public void grantFly() {
        prefs.writeInt(flyKey, flyCode);
    }

    public boolean hasFly() {
        return prefs.readInt(flyKey) == flyCode;
    }

    public int getSessionCount() {
        // Only read here; this class never writes the session count.
        return prefs.readInt(sessionKey);
    }
    
    public void enableSound() {
        prefs.writeBoolean(soundKey, true);
    }

    public void disableSound() {
        prefs.writeBoolean(soundKey, false);
    }

    public void enableMusic() {
        prefs.writeBoolean(musicKey, true);
    }

    public void disableMusic() {
        prefs.writeBoolean(musicKey, false);
    }

    public boolean isSoundEnabled() {
        return prefs.readBoolean(soundKey, true);
    }

    public boolean isMusicEnabled() {
        return prefs.readBoolean(musicKey, true);
    }
}
