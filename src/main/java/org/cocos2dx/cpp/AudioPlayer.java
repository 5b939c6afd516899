/*
 * Plays one background track at a time through a single shared static MediaPlayer. initialise()
 * must run before playAudio(), because playAudio() calls stop() and reset() on the player without
 * a null check; the other methods skip their work while the player is null. When a track played
 * without looping finishes, the player is reset and the native side is asked for the next song, so
 * playback chains from song to song.
 */
package org.cocos2dx.cpp;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class AudioPlayer {

	private static MediaPlayer mPlayer;

	public static void initialise()
	{

		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	}

	public static void playAudio(final String path , boolean isNeedLooping )
	{
		// stop() then reset() returns the player to its idle state, the only state in which
		// setDataSource() is accepted.
		mPlayer.stop();
		mPlayer.reset();
		if (isNeedLooping)
			mPlayer.setLooping(true);
		try
		{
			mPlayer.setDataSource(path);

		}
		catch (Exception e)
		{
			Log.e("AudioPlayer", "Cannot set data source " + path, e);
		}

		try
		{
			mPlayer.prepare();
		}
		catch (Exception e)
		{
			Log.e("AudioPlayer", "Cannot prepare " + path, e);
		}
		mPlayer.start();

		if( ! isNeedLooping )
		{
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				@Override
				public void onCompletion(MediaPlayer mediaPlayer)
				{
					mPlayer.stop();
					mPlayer.reset();
					JavaTocpp.getInstance().getNextSong();

				}
			});
		}

	}

	public static void stopAudioPlayer()
	{
		if( mPlayer != null)
		{
			mPlayer.stop();
			mPlayer.reset();
		}
	}

	public static void pauseTheAudio()
	{
		if( mPlayer != null)
			mPlayer.pause();
	}

	public static void resumeTheAudio()
	{
		if( mPlayer != null)
			mPlayer.start();
		else
		{
			// Nothing was playing yet: make the player, so the next playAudio() can use it.
			initialise();
		}
	}

	public static void setIsBGMNeedFullVolume(final boolean isNeedFullVolume)
	{
		if( mPlayer != null )
		{
			Log.i("BGM Playing Volume" , Boolean.toString(isNeedFullVolume));

			if (isNeedFullVolume)
			{
				mPlayer.setVolume(1.0f, 1.0f);
			}
			else
			{
				mPlayer.setVolume(0.1f, 0.1f);
			}
		}
	}
}
