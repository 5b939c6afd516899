/*
 * Captures each MediaPlayer that AudioPlayer creates through Robolectric's create listener and
 * registers song.mp3 as playable media. Each test starts the activity, which runs
 * AudioPlayer.initialise, then drives AudioPlayer's static methods and checks the shadow's state,
 * volume and the getNextSong lines logged for native code.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The music the native game plays through AudioPlayer. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {
    private MediaPlayer mediaPlayer;
    private ShadowMediaPlayer player;

    @Before
    public void start() {
        ShadowMediaPlayer.setCreateListener((created, shadow) -> {
            // EMULATE makes calls in a wrong state behave as on a device instead of passing
            // silently.
            shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            // Later creations overwrite these, so the fields always hold the newest player.
            mediaPlayer = created;
            player = shadow;
        });
        // MediaInfo(1000, 0) is a one-second track with no preparation delay; paths with no info
        // fail to load.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), new MediaInfo(1000, 0));
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private void play(String path, boolean looping) {
        AudioPlayer.playAudio(path, looping);
        // Three seconds covers preparation and the one-second track, so a non-looping track has
        // completed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private int nextSongRequests() {
        return (int) ShadowLog.getLogsForTag("JavaTocpp").stream()
                .filter(log -> log.msg.equals("getNextSong")).count();
    }

    @Test
    public void oneShotTrackAsksForNextSongWhenDone() {
        play("song.mp3", false);
        assertEquals(1, nextSongRequests());
        // IDLE rather than PLAYBACK_COMPLETED shows the player was reset once the track ended.
        assertEquals(State.IDLE, player.getState());
    }

    @Test
    public void loopingTrackLoopsAndAsksForNothing() {
        play("song.mp3", true);
        assertTrue(mediaPlayer.isLooping());
        assertEquals(State.STARTED, player.getState());
        assertEquals(0, nextSongRequests());
    }

    @Test
    public void pauseResumeAndStopMoveThePlayer() {
        AudioPlayer.playAudio("song.mp3", false);
        AudioPlayer.pauseTheAudio();
        assertEquals(State.PAUSED, player.getState());
        AudioPlayer.resumeTheAudio();
        assertEquals(State.STARTED, player.getState());
        AudioPlayer.stopAudioPlayer();
        assertEquals(State.IDLE, player.getState());
    }

    @Test
    public void resumeBeforeInitialiseLeavesAPlayerForTheNextSong() {
        // Clears the static player to imitate native calls before initialise: resume must not
        // throw, and the next play must still get a working player.
        ReflectionHelpers.setStaticField(AudioPlayer.class, "mPlayer", null);
        AudioPlayer.resumeTheAudio();
        play("song.mp3", true);
        assertEquals(State.STARTED, player.getState());
    }

    @Test
    public void backgroundMusicDucksAndRestores() {
        AudioPlayer.setIsBGMNeedFullVolume(false);
        // The zero delta demands exactly 0.1.
        assertEquals(0.1f, player.getLeftVolume(), 0f);
        AudioPlayer.setIsBGMNeedFullVolume(true);
        assertEquals(1.0f, player.getLeftVolume(), 0f);
    }

    @Test
    public void pathWithNoMediaFailsAndMovesOnToTheNextSong() {
        play("missing.mp3", false);
        assertEquals(1, nextSongRequests());
    }
}
