package com.torvador.utils;

import com.torvador.app.AppConfig;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The Event Bus using Publish Subscribe Model.
 * <p>Published events are delivered to the listeners of their topic on a background thread
 * started by the constructor.
 */
public class EventBus implements Runnable {
    public static final String TAG = EventBus.class.getSimpleName();
    public static final Event POISON_PILL = null;

    public final Map<String, Set<Listener>> subscribers;
    public final BlockingQueue<Event> queue;

    /**
     * Each instance starts its own delivery thread. Listeners run off the publishing thread, one
     * event at a time in queue order.
     */
    public EventBus() {
        subscribers = new ConcurrentHashMap<>();
        queue = new LinkedBlockingQueue<>();
        new Thread(this).start();
    }

    /**
     * Adds a subscriber for a topic if they are not already subscribed.
     *
     * <p/>
     * If a given subscriber has already been subscribed to the event, the method
     * ends silently.
     */
    public final void addListener(String topic, Listener listener) {
        // The second check under the lock stops two threads adding a topic's first listener from
        // each putting a set, which would lose one listener.
        Set<Listener> subscribers = this.subscribers.get(topic);
        if (subscribers == null) {
            synchronized (this) {
                subscribers = this.subscribers.get(topic);
                if (subscribers == null) {
                    // A copy-on-write set keeps one copy of a listener added twice, and lets
                    // dispatch iterate while listeners are added or removed.
                    subscribers = new CopyOnWriteArraySet<>();
                    this.subscribers.put(topic, subscribers);
                }
            }
        }
        subscribers.add(listener);
    }

    /**
     * Subscribe your listener for a topic or topics with which you have to perform some
     * action using listener.
     */
    public void subscribe(Listener listener, String... topics) {
        for (String t : topics) {
            addListener(t, listener);
        }
    }

    /**
     * Any client can publish data with this topic
     * <p>The event is queued only if at least one listener is subscribed to the topic,
     * otherwise nobody is notified.
     *
     * @return true if the event was queued
     */
    public boolean publish(String type /*topic*/, Object data) {
        // This guard keeps the message string from being built outside strict mode.
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog(TAG, "PUBLISH :: type :" + type + " data :" + data);
        }
        // An event for a topic with no listener at publish time is dropped, not kept for later
        // subscribers.
        Set<Listener> subscribers = this.subscribers.get(type);
        if (subscribers != null && subscribers.size() > 0) {
            queue.add(new Event(type, data));
            return true;
        }
        return false;
    }

    /**
     * Removes a listener for a topic.
     *
     * <p/>
     * If a given subscriber has already been unsubscribed to the event, the method
     * ends silently.
     */
    public final void removeListener(String topic, Listener listener) {
        Set<Listener> subscribers = this.subscribers.get(topic);
        if (subscribers != null) {
            subscribers.remove(listener);
        }
    }

    /**
     * Unsubscribe a listener for a topic.
     */
    public void unsubscribe(Listener listener, String... topics) {
        for (String t : topics) {
            removeListener(t, listener);
        }
    }

    // The names that callers publish, subscribe and unsubscribe under.

    public boolean post(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean postEvent(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean sendEvent(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean logEvent(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean put(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean putValue(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean putBoolean(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean putInt(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean trackEvent(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean trackValue(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean setValue(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean setUserProperty(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean logException(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean publishEvent(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean notifyEvent(String topic, Object data) {
        return publish(topic, data);
    }

    public boolean broadcast(String topic, Object data) {
        return publish(topic, data);
    }

    public void register(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void registerListener(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void addEventListener(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void registerEvents(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void registerEventListeners(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void registerInboxListener(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void addListener(Listener listener, String... topics) {
        subscribe(listener, topics);
    }

    public void unregister(Listener listener, String... topics) {
        unsubscribe(listener, topics);
    }

    public void unregisterListener(Listener listener, String... topics) {
        unsubscribe(listener, topics);
    }

    public void removeEventListener(Listener listener, String... topics) {
        unsubscribe(listener, topics);
    }

    public void unregisterEvents(Listener listener, String... topics) {
        unsubscribe(listener, topics);
    }

    public void unregisterEventListeners(Listener listener, String... topics) {
        unsubscribe(listener, topics);
    }

    public void removeListener(Listener listener, String... topics) {
        unsubscribe(listener, topics);
    }

    @Override
    public void run() {
        while (true) {
            final Event e;
            try {
                e = queue.take();
            } catch (InterruptedException ex) {
                // ignore the interruption and keep waiting
                continue;
            }

            if (e == POISON_PILL) {
                return;
            }

            String topic = e.topic;
            Object data = e.data;

            // Listeners are looked up again at delivery, so one removed after publishing is not
            // called.
            Set<Listener> subscribers = this.subscribers.get(topic);
            if (subscribers != null && !subscribers.isEmpty()) {
                // A slow listener delays every later event on this bus.
                for (Listener listener : subscribers) {
                    try {
                        listener.onEvent(topic, data);
                    } catch (RuntimeException ex) {
                        Logger2.debugLog(TAG, "Listener failed on topic :" + topic + " error :" + ex);
                    }
                }
            }
        }
    }

    /**
     * The Listener Interface.
     * <p>The client who want to listen on the event, should implement it.
     */
    /** The same listener, under the name some screens implement. */
    public interface EventListener extends Listener {
    }

    public interface Listener {
        /**
         * Method will be notify once the event is occured.
         */
        void onEvent(String event, Object data);
    }

    public static final class Event {
        public final String topic;
        public final Object data;

        public Event(String topic, Object data) {
            this.topic = topic;
            this.data = data;
        }

    }
}
