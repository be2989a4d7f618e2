/*
 * Plays sound effects and looping music tracks by short name, taking each clip from an
 * AssetManager that must already have finished loading the paths used here. Music is muted rather
 * than stopped when paused: stopMusic() and playMusic() change only the volume of the tracks
 * listed in playingTracks. playMusic(name) and stopMusic(name) really start or stop one track and
 * keep that list up to date. The musicPaused and soundDisabled flags start from the saved settings
 * and decide whether new tracks start silent and whether effects play at all.
 */
package com.game.screens;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Array;

public final class AudioManager {
    /**
     * Tracks started by playMusic(name) and not yet stopped by stopMusic(name); the volume-only
     * pause and resume act on exactly these.
     */
    private Array<Music> playingTracks;
    private AssetManager assets;
    /**
     * When true, tracks started from now on begin at volume 0, and the running ones have already
     * been set to 0.
     */
    private boolean musicPaused;
    private boolean soundDisabled;
    
    public AudioManager(AssetManager aManager) {
        super();
        playingTracks = new Array<Music>();
        assets = aManager;
        // Starts muted if the saved settings have music off; tracks still start playing, only at
        // volume 0, so a later playMusic() can bring them in.
        musicPaused = !GameScreen.saveData.isMusicEnabled();
        soundDisabled = !GameScreen.saveData.isSoundEnabled();
    }
    
    /**
     * Maps a track name to its loaded Music. Only intro, level, completed and underwater are
     * known, and any other name returns null, so callers must pass one of these four. The asset
     * manager hands back its one loaded instance for a path, so repeated lookups of a name give
     * the same object, which lets playingTracks find it by identity.
     */
    private Music loadMusic(String aTrackName) {
        if (aTrackName.equals("intro")) {
            return assets.get("music/intro_music.ogg", Music.class);
        } else if (aTrackName.equals("level")) {
            return assets.get("music/level_music.ogg", Music.class);
        } else if (aTrackName.equals("completed")) {
            return assets.get("music/level_completed_music.ogg", Music.class);
        } else if (aTrackName.equals("underwater")) {
            return assets.get("music/underwater.mp3", Music.class);
        } else {
            return null;
        }
    }
    
    /**
     * Unmutes every listed track and clears the paused flag, so tracks started later also play at
     * full volume.
     */
    public final void playMusic() {
        musicPaused = false;
        for (Music aMusic : playingTracks) {
            aMusic.setVolume(1f);
        }
    }
    
    /**
     * Plays a one-shot effect by name. Names with no branch are ignored, and nothing plays at all
     * while sound is disabled.
     */
    public final void playSound(String name) {
        if (soundDisabled) return;
        if (name.equals("click")) {
            assets.get("sounds/click.mp3", Sound.class).play();
        } else if (name.equals("coin")) {
            assets.get("sounds/coin.ogg", Sound.class).play();
        } else if (name.equals("explosion")) {
            // Picks one of three explosion clips with roughly equal odds: r = 0.2 plays
            // explosion.mp3, r = 0.5 plays explosion2.mp3 and r = 0.8 plays explosion3.mp3.
            float r = (float) Math.random();
            if (r < 0.33f) {
                assets.get("sounds/explosion.mp3", Sound.class).play();
            } else if (r < 0.66f) {
                assets.get("sounds/explosion2.mp3", Sound.class).play();
            } else {
                assets.get("sounds/explosion3.mp3", Sound.class).play();
            }
        } else if (name.equals("explosion2")) {
            assets.get("sounds/explosion2.mp3", Sound.class).play();
        } else if (name.equals("jewel")) {
            assets.get("sounds/get_jewel.mp3", Sound.class).play();
        } else if (name.equals("hit")) {
            // "hit" picks one of two clips with equal odds, while "hit1" always plays the first of
            // them.
            if (Math.random() < 0.5) {
                assets.get("sounds/hit.mp3", Sound.class).play();
            } else {
                assets.get("sounds/hit2.mp3", Sound.class).play();
            }
        } else if (name.equals("hit1")) {
            assets.get("sounds/hit.mp3", Sound.class).play();
        } else if (name.equals("jump")) {
            // The jump effect plays at half volume; the other effects use the default volume.
            assets.get("sounds/jump.mp3", Sound.class).play(0.5f);
        } else if (name.equals("clink")) {
            assets.get("sounds/clink.mp3", Sound.class).play();
        } else if (name.equals("clink2")) {
            assets.get("sounds/clink2.mp3", Sound.class).play();
        } else if (name.equals("landing")) {
            assets.get("sounds/landing.mp3", Sound.class).play();
        } else if (name.equals("harvest")) {
            assets.get("sounds/harvest_fruit.ogg", Sound.class).play();
        } else if (name.equals("eat")) {
            assets.get("sounds/eat.mp3", Sound.class).play();
        } else if (name.equals("failed")) {
            assets.get("sounds/failed.mp3", Sound.class).play();
        } else if (name.equals("tunneling")) {
            assets.get("sounds/tunneling.ogg", Sound.class).play();
        } else if (name.equals("comeon")) {
            assets.get("sounds/comeon.mp3", Sound.class).play();
        } else if (name.equals("goddamnit")) {
            assets.get("sounds/goddamnit.mp3", Sound.class).play();
        } else if (name.equals("hey")) {
            assets.get("sounds/hey.mp3", Sound.class).play();
        } else if (name.equals("rou")) {
            assets.get("sounds/rou.mp3", Sound.class).play();
        } else if (name.equals("rou2")) {
            assets.get("sounds/rou2.mp3", Sound.class).play();
        } else if (name.equals("switch")) {
            assets.get("sounds/switch.mp3", Sound.class).play();
        } else if (name.equals("tick")) {
            assets.get("sounds/tick.mp3", Sound.class).play();
        }
    }
    
    /**
     * Only affects later playSound calls; effects that are already playing are not stopped.
     */
    public final void setSoundEnabled(boolean enabled) {
        soundDisabled = !enabled;
    }
    
    /**
     * Pausing only sets volume 0 on tracks in playingTracks; they keep running, so playMusic() can
     * restore them at volume 1.
     */
    public final void stopMusic() {
        musicPaused = true;
        for (Music aMusic : playingTracks) {
            aMusic.setVolume(0f);
        }
    }
    
    /**
     * Starts a track only if it is not already playing, so repeated calls neither restart it nor
     * add it to playingTracks twice. The volume is set after play() from musicPaused, so a track
     * started while paused runs silently until playMusic() unmutes it.
     */
    public final void playMusic(String aTrackName) {
        Music aMusic = loadMusic(aTrackName);
        if (!aMusic.isPlaying()) {
            aMusic.setLooping(true);
            aMusic.play();
            aMusic.setVolume(musicPaused ? 0f : 1f);
            playingTracks.add(aMusic);
        }
    }
    
    /**
     * Stops each of the four known tracks; stopMusic(name) skips any that is not playing.
     */
    public final void stopAllMusic() {
        stopMusic("intro");
        stopMusic("underwater");
        stopMusic("level");
        stopMusic("completed");
    }
    
    /**
     * Stops a track only if it is playing and removes that same instance from playingTracks, so a
     * stopped track is no longer touched by the volume-only pause and resume.
     */
    public final void stopMusic(String aTrackName) {
        Music aMusic = loadMusic(aTrackName);
        if (aMusic.isPlaying()) {
            aMusic.stop();
            playingTracks.removeValue(aMusic, true);
        }
    }
}
