package app.media.sync;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.b_2;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import hls.HlsPlaylist;
import hls.HlsPlaylistParserFactory;

import java.util.List;

import offline.FilteringParsingFactory;

/**
 * HLS playlist parser factory. It wraps every parser in FilteringParsingFactory with the same
 * stream keys.
 */
public final class StreamKeyPlaylistParserFactory implements HlsPlaylistParserFactory {
    public final List<StreamKey> streamKeys;

    /**
     * The key list is stored by reference and shared by every parser created here.
     */
    public StreamKeyPlaylistParserFactory(List<StreamKey> streamKeys) {
        this.streamKeys = streamKeys;
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
            b_2 masterPlaylist, @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        return new FilteringParsingFactory<>(
                new HlsPlaylistParser(masterPlaylist, previousMediaPlaylist), streamKeys);
    }

    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new FilteringParsingFactory<>(new HlsPlaylistParser(), streamKeys);
    }
}
