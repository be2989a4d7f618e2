package com.game.screens;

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

    public int lastLevel;

    public com.game.GamePreferences storage;

    public SaveData() {
        // Every key below is read and written in this store; renaming prefsName or any key makes
        // earlier saved values unreachable.
        storage = new com.game.GamePreferences(prefsName);
        storage.checksumProvider = new com.game.ChecksumProvider() {

            @Override
            public String checksum(int type, long seed) {
                // Worked example: type 2 and seed 100 give 2*23 + 100 - 3455 = -3309, which is
                // hashed as the string "-3309".
                return com.game.GamePreferences.hash(String.valueOf(type * 23 + seed - 3455));
            }
        };
    }

    public int getTotalScore() {
        return storage.getInt(totalScoreKey);
    }

    public int getLevelScore(int level) {
        String key = scoreKeyPrefix + level;
        int score = storage.getInt(key);
        // The stored score is divided by the level number; level 0 throws ArithmeticException.
        return score / level;
    }

    // Decodes the stored level value into the collected jewel badges (1, 2 and 3).
    public com.badlogic.gdx.utils.a_2<Integer> getStarBadges(int levelId) {
        String key = starKeyPrefix + levelId;
        int score = storage.getInt(key);

        // Example: stored 330 for levelId 3 gives 110, which yields badges 1 and 2 and no third.
        score = score / levelId;
        com.badlogic.gdx.utils.a_2<Integer> stars = new com.badlogic.gdx.utils.a_2<Integer>();

        if (score >= 100) {
            stars.a(1);
            score -= 100;
        }

        if (score >= 10) {
            stars.a(2);
            score -= 10;
        }

        // Any remainder from 1 to 9 counts as badge 3, so each digit place acts as one flag.
        if (score > 0) {
            stars.a(3);
        }

        return stars;
    }

    public void grantSwim() {
        storage.putInt(swimKey, swimCode);
    }

    public boolean hasSwim() {
        // Ownership is only recognised when the stored value equals the exact code, so any other
        // number reads as not owned.
        return storage.getInt(swimKey) == swimCode;
    }

    public void grantWallJump() {
        storage.putInt(wallKey, wallCode);
    }

    public boolean hasWallJump() {
        return storage.getInt(wallKey) == wallCode;
    }
    
    
    public void grantFly() {
        storage.putInt(flyKey, flyCode);
    }

    public boolean hasFly() {
        return storage.getInt(flyKey) == flyCode;
    }

    public int getSessionCount() {
        return storage.getInt(sessionKey);
    }
    
    public void enableSound() {
        storage.putBoolean(soundKey, true);
    }

    public void disableSound() {
        storage.putBoolean(soundKey, false);
    }

    public void enableMusic() {
        storage.putBoolean(musicKey, true);
    }

    public void disableMusic() {
        storage.putBoolean(musicKey, false);
    }

    public boolean isSoundEnabled() {
        // Sound and music default to on when nothing has been stored yet.
        return storage.getBoolean(soundKey, true);
    }

    public boolean isMusicEnabled() {
        return storage.getBoolean(musicKey, true);
    }
}
