import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Each player registers itself in either the looping music list or the effects list. Starting one
 * releases every other registered player, so at most one of them is started at a time.
 */
public final class SoundPlayer
{
    private static boolean enabled = true;
    private Player player;
    private boolean looping;
    private boolean ready;
    private static Vector effects;
    private static Vector music;
    private long lastStartMs;
    private int minIntervalMs;

    public static boolean isEnabled() {
        return enabled;
    }

    public static final void toggleEnabled() {
        // Everything is released before the flag flips, so toggling in either direction stops
        // current playback.
        releaseAll();
        enabled = !enabled;
    }

    public SoundPlayer() {
        player = null;
        // Minimum of 4440 ms between starts; play() applies it to non-looping players only.
        minIntervalMs = 4440;
    }

    /**
     * The content type is chosen by suffix: .amr and .mp3 become non-looping effects, and any
     * other name is treated as MIDI music.
     */
    public SoundPlayer(final String s, final boolean b) {
        player = null;
        minIntervalMs = 4440;
        final InputStream resourceAsStream;
        final String s2 = "audio/midi";
        resourceAsStream = this.getClass().getResourceAsStream(s);
        try {
            String contentType = s2;
            looping = true;
            if (s.endsWith(".amr")) {
                contentType = "audio/amr";
                looping = false;
            }
            if (s.endsWith(".mp3")) {
                contentType = "audio/mp3";
                looping = false;
            }
            // If creating or realizing the player throws, the instance is added to neither list.
            player = Manager.createPlayer(resourceAsStream, contentType);
            player.realize();
            if (looping) {
                SoundPlayer.music.addElement(this);
            }
            else {
                SoundPlayer.effects.addElement(this);
            }
            this.player.getDuration();
        }
        catch (Exception ex) {}
        this.ready = true;
    }

    public static final void releaseAll() {
        deallocatePlayers(SoundPlayer.music);
        deallocatePlayers(SoundPlayer.effects);
    }

    public final void play() {
        if (!SoundPlayer.enabled) {
            return;
        }
        // Instances made with the no-argument constructor keep a null player and return here.
        if (player == null) {
            return;
        }
        if (!this.ready) {
            return;
        }
        final SoundPlayer soundPlayer = this;
        final Vector vector;
        final Vector vector2;
        if (this.looping) {
            vector = SoundPlayer.music;
            vector2 = SoundPlayer.effects;
        } else {
            vector = SoundPlayer.effects;
            vector2 = SoundPlayer.music;
            // Effects are not restarted before the minimum interval has passed
            if (System.currentTimeMillis() - soundPlayer.lastStartMs < this.minIntervalMs) {
                return;
            }
        }
        // Release every other player of the same kind and all players of the other kind
        for (int n = 0; n < vector.size(); ++n) {
            final SoundPlayer other = (SoundPlayer)vector.elementAt(n);
            if (other == soundPlayer) {
                continue;
            }
            try {
                other.player.deallocate();
            }
            catch (Exception ex) {}
        }
        for (int n2 = 0; n2 < vector2.size(); ++n2) {
            final SoundPlayer other = (SoundPlayer)vector2.elementAt(n2);
            try {
                other.player.deallocate();
            }
            catch (Exception ex2) {}
        }
        try {
            // Lets other threads run between releasing the other players and starting this one.
            Thread.yield();
        }
        catch (Exception ex3) {}
        try {
            // Rewinds so a restart plays from the beginning.
            this.player.setMediaTime(0L);
        }
        catch (Exception ex4) {}
        try {
            this.player.start();
            // The timestamp is updated only after start() returns, so a failed start does not
            // throttle the next attempt.
            this.lastStartMs = System.currentTimeMillis();
        }
        catch (Exception ex5) {}
    }

    private static final void deallocatePlayers(final Vector vector) {
        for (int i = 0; i < vector.size(); ++i) {
            final SoundPlayer soundPlayer = (SoundPlayer)vector.elementAt(i);
            try {
                soundPlayer.player.deallocate();
            }
            catch (Exception ex) {}
        }
    }

    static {
        SoundPlayer.effects = new Vector();
        SoundPlayer.music = new Vector();
    }
}
