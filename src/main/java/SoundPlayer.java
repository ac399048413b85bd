/*
 * Wraps one MMAPI Player per sound and keeps two static registries. Files given the MIDI type go
 * into music, and .amr or .mp3 files go into effects. The constructor picks the content type from
 * the extension, realizes the player and registers it. play keeps a single sound active: it
 * deallocates every other player of the same kind and every player of the other kind, then rewinds
 * and starts this one. A global enabled flag gates play, and toggleEnabled releases all players
 * before flipping it.
 */
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundPlayer
{
    /**
     * Shared by all instances; when false, play returns before touching any player.
     */
    private static boolean enabled = true;
    private Player player;
    private boolean looping;
    private boolean ready;
    private static Vector effects;
    private static Vector music;
    private long lastStartMs;
    /**
     * Minimum gap between starts of the same effect, 4440 ms. Sounds in music are not throttled.
     */
    private int minIntervalMs;

    public static boolean isEnabled() {
        return enabled;
    }

    public static final void toggleEnabled() {
        // Every registered player is released first, whichever way the flag then flips.
        releaseAll();
        enabled = !enabled;
    }

    public SoundPlayer() {
        player = null;
        minIntervalMs = 4440;
    }

    public SoundPlayer(final String name, final boolean b) {
        player = null;
        minIntervalMs = 4440;
        final InputStream stream = this.getClass().getResourceAsStream(name);
        try {
            String contentType = "audio/midi";
            // Any name not ending in .amr or .mp3 keeps the MIDI type and is registered in music.
            looping = true;
            if (name.endsWith(".amr")) {
                contentType = "audio/amr";
                looping = false;
            }
            if (name.endsWith(".mp3")) {
                contentType = "audio/mp3";
                looping = false;
            }
            // Any failure here is swallowed and ready is still set. If createPlayer throws, player
            // stays null and play returns early.
            player = Manager.createPlayer(stream, contentType);
            player.realize();
            if (looping) {
                // Registration comes after realize, so a player whose realize threw is in neither
                // registry.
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
        if (player == null) {
            return;
        }
        if (!this.ready) {
            return;
        }
        final Vector sameKind;
        final Vector otherKind;
        if (this.looping) {
            sameKind = SoundPlayer.music;
            otherKind = SoundPlayer.effects;
        } else {
            sameKind = SoundPlayer.effects;
            otherKind = SoundPlayer.music;
            // Effects are not restarted before the minimum interval has passed
            if (System.currentTimeMillis() - this.lastStartMs < this.minIntervalMs) {
                return;
            }
        }
        // Release every other player of the same kind and all players of the other kind
        for (int i = 0; i < sameKind.size(); ++i) {
            final SoundPlayer other = (SoundPlayer)sameKind.elementAt(i);
            if (other == this) {
                continue;
            }
            try {
                other.player.deallocate();
            }
            catch (Exception ex) {}
        }
        for (int i = 0; i < otherKind.size(); ++i) {
            final SoundPlayer other = (SoundPlayer)otherKind.elementAt(i);
            try {
                other.player.deallocate();
            }
            catch (Exception ex) {}
        }
        try {
            Thread.yield();
        }
        catch (Exception ex) {}
        try {
            // Rewinds so a replay starts from the beginning rather than where the last run
            // stopped.
            this.player.setMediaTime(0L);
        }
        catch (Exception ex) {}
        try {
            this.player.start();
            // lastStartMs changes only when start succeeds, so a failed start does not begin the
            // effect's interval.
            this.lastStartMs = System.currentTimeMillis();
        }
        catch (Exception ex) {}
    }

    /**
     * Shared by releaseAll; exceptions from single players are ignored so the whole list is
     * processed.
     */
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
