/*
 * Declares a Closeable interface over okhttp's framed types and okio's Buffer. Most methods take a
 * stream id plus frame contents such as headers, data from a Buffer, Settings, ping values, window
 * increments, error codes, or goaway with raw debug bytes, and they may throw IOException. flush
 * and o1 take no arguments, and o1 returns an int.
 */
package vz;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

public interface b_2 extends Closeable {
    void G0(int lastStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void G1(Settings settings) throws IOException;

    void P1(Settings settings) throws IOException;

    void W2(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headers) throws IOException;

    void a2(boolean finished, int streamId, Buffer source, int length) throws IOException;

    void e(int streamId, long increment) throws IOException;

    void flush() throws IOException;

    void j(int streamId, int promisedStreamId, List<Header> headers) throws IOException;

    void l(boolean ack, int first, int second) throws IOException;

    void o(int streamId, ErrorCode errorCode) throws IOException;

    int o1();

    void s0() throws IOException;
}
