/*
 * Three singleton-style states, success, failure and loading, share one abstract base whose
 * no-argument constructor is private. Each subclass chains to it through the public marker
 * constructor and builds its INSTANCE in a static initializer. A status taken from INSTANCE can
 * therefore be matched by identity, although the public constructors still allow separate
 * instances.
 */
package com.torvador.modules.gold.shared.net;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public abstract class  STATUS {
    private STATUS() {
    }

    /**
     * The marker is never read. Each subclass passes null, and this constructor only chains to the
     * private one.
     */
    public STATUS(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class SuccessStatus extends com.torvador.modules.gold.shared.net.STATUS {
        public static final STATUS.SuccessStatus INSTANCE;

        public SuccessStatus() {
            super((DefaultConstructorMarker)null);
        }

        static {
            STATUS.SuccessStatus status = new STATUS.SuccessStatus();
            INSTANCE = status;
        }
    }

    public static final class FailureStatus extends com.torvador.modules.gold.shared.net.STATUS {
        public static final STATUS.FailureStatus INSTANCE;

        public FailureStatus() {
            super((DefaultConstructorMarker)null);
        }

        static {
            STATUS.FailureStatus status = new STATUS.FailureStatus();
            INSTANCE = status;
        }
    }

    public static final class LoadingStatus extends com.torvador.modules.gold.shared.net.STATUS {
        public static final STATUS.LoadingStatus INSTANCE;

        public LoadingStatus() {
            super((DefaultConstructorMarker)null);
        }

        static {
            STATUS.LoadingStatus status = new STATUS.LoadingStatus();
            INSTANCE = status;
        }
    }
}
