/*
 * Plays short raw sound resources through MediaPlayer, and each play method first checks the sound
 * option. Instance use needs start first, which creates two reusable players that begin playing in
 * onPrepared. stop releases both players, and they cannot be reused until start runs again.
 * playSound loads a sound into the main player when it is idle and into the auxiliary one
 * otherwise, so two sounds can overlap. The static play methods need no instance: each creates a
 * throwaway player that releases itself when playback completes.
 */
package net.milanex.drinkordare.game;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.data.rn.OptionsRN;

public class GameSoundHelper implements MediaPlayer.OnPreparedListener{

    /**
     * Resource ids of the sounds callers can pass to the play methods.
     */
    public static final int SOUND_BUBBLE = R.raw.sound_bubble;
    public static final int SOUND_STRAW = R.raw.sound_straw;
    public static final int SOUND_FILL_CUP = R.raw.sound_fill_cup;
    public static final int SOUND_HICCUP = R.raw.sound_hiccup;

    private MediaPlayer mMediaPlayer;
    /**
     * Used only while mMediaPlayer is busy; if both players are busy, this one is reset and its
     * current sound is cut off.
     */
    private MediaPlayer mMediaPlayerAux;
    private Context mContext;

    /* METHODS */
    public GameSoundHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Both players share this class as prepared listener, so whichever finishes asynchronous
     * preparation starts playing straight away.
     */
    public void start(){
        this.mMediaPlayer = new MediaPlayer();
        this.mMediaPlayerAux = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayerAux.setOnPreparedListener(this);
    }

    /**
     * Each player is stopped, reset and then released. The fields still point at the released
     * players afterwards, so start must create new ones before another playSound.
     */
    public void stop() throws Exception{
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        mMediaPlayer.release();

        mMediaPlayerAux.stop();
        mMediaPlayerAux.reset();
        mMediaPlayerAux.release();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try{
            mediaPlayer.start();
        }catch (Exception e){
            Log.e("Error", "Error at onPrepared() in " +getClass().getName() + ". " + e.getMessage());
        }
    }

    /**
     * Builds an android.resource URI from the package name and the numeric resource id, a form
     * setDataSource accepts for raw resources. The static overload does the same for callers that
     * have no instance.
     */
    private Uri getUri(int resources){
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                mContext.getPackageName() + "/" + resources);
    }

    private static Uri getUri(Context context, int resources){
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                context.getPackageName() + "/" + resources);
    }

    /**
     * isPlaying on the main player decides which player takes the sound. reset is needed before
     * setDataSource so a player that already played can be loaded again. prepareAsync returns at
     * once, and onPrepared starts playback.
     */
    public void playSound(int resources){
        if(OptionsRN.canPlaySound(mContext)){
            try{
                final Uri uri = getUri(resources);
                if(!mMediaPlayer.isPlaying()){
                    mMediaPlayer.reset();
                    mMediaPlayer.setDataSource(mContext, uri);
                    mMediaPlayer.prepareAsync();
                }else{
                    mMediaPlayerAux.reset();
                    mMediaPlayerAux.setDataSource(mContext, getUri(resources));
                    mMediaPlayerAux.prepareAsync();
                }
            }catch (Exception e){
                Log.e("Error", "Error playing sound." + e.getMessage());
            }
        }
    }

    /* @PARAM after --> Param in milliseconds */
    public void playSound(final int resources, long after){
        // The sound option is checked when the call is made, not when the delay ends. Which player
        // to use is decided only when the posted runnable runs, so it reflects which player is
        // busy at that moment. The Handler posts to the calling thread's looper.
        if(OptionsRN.canPlaySound(mContext)){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try{
                        if(!mMediaPlayer.isPlaying()){
                            mMediaPlayer.reset();
                            mMediaPlayer.setDataSource(mContext, getUri(resources));
                            mMediaPlayer.prepareAsync();
                        }else{
                            mMediaPlayerAux.reset();
                            mMediaPlayerAux.setDataSource(mContext, getUri(resources));
                            mMediaPlayerAux.prepareAsync();
                        }
                    }catch (Exception e){
                        Log.e("Error", "Error playing sound." + e.getMessage());
                    }
                }
            }, after);
        }
    }

    /**
     * Prepares synchronously on the calling thread and then starts. The completion listener
     * releases the player, so each call owns and frees its own instance.
     */
    public static void play(final Context context, int resources){
        if(OptionsRN.canPlaySound(context)){
            try{
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, getUri(context, resources));
                mediaPlayer.prepare();
                mediaPlayer.start();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.release();
                    }
                });
            }catch (Exception e){
                Log.e("Error", "Error playing sound." + e.getMessage());
            }
        }
    }

    /* @PARAM after --> Param in milliseconds */
    public static void play(final Context context, final int sound, long after) throws Exception{
        // MediaPlayer.create both loads and prepares the raw resource, so the player can start
        // right after the delay. As in the instance version, the sound option is read before the
        // delay.
        if(OptionsRN.canPlaySound(context)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        MediaPlayer mp = MediaPlayer.create(context, sound);
                        mp.start();
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.release();
                            }
                        });
                    } catch (Exception e) {
                        Log.e("Error", "Error playing sound." + e.getMessage());
                    }
                }
            }, after);
        }
    }
}
