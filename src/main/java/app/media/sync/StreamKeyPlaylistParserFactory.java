/*
 * Hands out HLS playlist parsers that each wrap an HlsPlaylistParser in a FilteringManifestParser,
 * so every parsed playlist is copied down to the stream keys given at construction. All parsers
 * share that one key list by reference, and a null or empty list leaves playlists unfiltered.
 */
package app.media.sync;

import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.util.List;

/**
 * HLS playlist parser factory. It wraps every parser in FilteringManifestParser with the same
 * stream keys.
 */
public final class StreamKeyPlaylistParserFactory implements HlsPlaylistParserFactory {
    public final List<StreamKey> streamKeys;

    public StreamKeyPlaylistParserFactory(List<StreamKey> streamKeys) {
        this.streamKeys = streamKeys;
    }

    /**
     * Used for media playlists. The multivariant playlist and the previous media playlist are
     * passed through so the parser can resolve against them.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
            HlsMultivariantPlaylist masterPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        return new FilteringManifestParser<>(
                new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist), streamKeys);
    }

    /**
     * Used for the first playlist load, when no multivariant playlist is known yet.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new FilteringManifestParser<>(new HlsPlaylistParser(), streamKeys);
    }
}
