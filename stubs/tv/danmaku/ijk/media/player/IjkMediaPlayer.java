// Stand-in for ijkplayer's native player (tv.danmaku.ijk.media.player.IjkMediaPlayer): there are no
// native libraries here, so loading and profiling them do nothing.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
