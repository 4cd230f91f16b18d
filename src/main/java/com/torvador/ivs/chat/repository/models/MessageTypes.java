/*
 * Known chat message type strings, plus a static Companion matcher that decides from a raw type
 * string whether a message should be shown. The matcher compares the input against every
 * constant's value, then rejects the three status-like types even when they match.
 */
package com.torvador.ivs.chat.repository.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MessageTypes {
    MESSAGE("MESSAGE"),

    PIN_MESSAGE("PIN_MESSAGE"),
    UNPINNED_MESSAGE("UNPINNED_MESSAGE"),
    CLASS_STARTED("CLASS_STARTED"),
    PRIVATE_MESSAGE("PRIVATE_MESSAGE"),
    HANG_OUT_MESSAGE("HANG_OUT_MESSAGE"),
    USER_ALREADY_JOINED("USER_ALREADY_JOINED"),
    USER_LOGOUT("USER_LOGOUT"),

    ;
    /**
     * Single shared matcher instance; callers reach isDisplayedType through
     * MessageTypes.Companion.
     */
    public static final MessageTypesMatcher Companion = new MessageTypesMatcher(null);
    private final String value;

    MessageTypes(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class MessageTypesMatcher {

        public MessageTypesMatcher() {
        }

        // True when the value matches a known type other than CLASS_STARTED, USER_ALREADY_JOINED and USER_LOGOUT
        public final boolean isDisplayedType(String it) {
            // Matching is exact and case-sensitive: "PIN_MESSAGE" returns true, "USER_LOGOUT"
            // matches but is excluded, while "pin_message" and null match no value and return
            // false.
            for (MessageTypes types : MessageTypes.values()) {
                if (Intrinsics.areEqual(types.getValue(), it)
                        && !Intrinsics.areEqual(it, MessageTypes.CLASS_STARTED.getValue())
                        && !Intrinsics.areEqual(it, MessageTypes.USER_ALREADY_JOINED.getValue())
                        && !Intrinsics.areEqual(it, MessageTypes.USER_LOGOUT.getValue())) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Delegates to the no-argument constructor; the marker is ignored.
         */
        public MessageTypesMatcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
