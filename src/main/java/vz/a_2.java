/*
 * Declares a Closeable interface over okhttp's framed types: R2 takes an a_3 handler, returns a
 * boolean and may throw IOException, and U0 takes nothing. The nested a_3 is the callback set
 * handed to R2; its parameter lists carry stream ids with window increments, push-promise headers,
 * ping values, data from a BufferedSource, error codes, priority, headers with a HeadersMode,
 * goaway debug data and Settings.
 */
package vz;

import com.squareup.okhttp.internal.framed.ErrorCode;
import com.squareup.okhttp.internal.framed.Header;
import com.squareup.okhttp.internal.framed.Settings;
import com.squareup.okhttp.internal.framed.HeadersMode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

public interface a_2 extends Closeable {
    boolean R2(a_3 handler) throws IOException;

    void U0() throws IOException;

    interface a_3 {
        void e(int streamId, long increment);

        void j(int streamId, int promisedStreamId, List<Header> headers) throws IOException;

        void l(boolean ack, int first, int second);

        void m();

        void n(boolean finished, int streamId, BufferedSource source, int length) throws IOException;

        void o(int streamId, ErrorCode errorCode);

        void p(int streamId, int dependency, int weight, boolean exclusive);

        void q(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headers, HeadersMode mode);

        void r(int lastStreamId, ErrorCode errorCode, ByteString debugData);

        void s(boolean clearPrevious, Settings settings);
    }
}
