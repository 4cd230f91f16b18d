package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import okhttp3.Call;

/**
 * Stand-in for ExoPlayer's OkHttp extension (served only by Google's repository, not Maven
 * Central): its data-source factory, with the members the app calls. Requests go through
 * ExoPlayer's DefaultHttpDataSource with the same user agent and transfer listener; the OkHttp
 * call factory is kept but not used for the transfer.
 */
public final class OkHttpDataSource {

    private OkHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;
        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            delegate.setTransferListener(transferListener);
            return this;
        }

        @Override
        public DataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
