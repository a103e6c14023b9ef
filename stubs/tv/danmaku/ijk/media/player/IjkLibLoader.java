// Stand-in for ijkplayer's native library loader type (tv.danmaku.ijk.media.player.IjkLibLoader).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
