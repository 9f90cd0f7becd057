/*
 * Forwards analytics events to a cloud log service through an asynchronous producer client. init
 * must run first: it sets the inherited loaded flag and builds the producer for a topic and
 * endpoint. onEvent later turns each event map into one log item and hands it to putLogs.
 * resetSecurityToken2 changes the credentials of the producer that init created.
 */
package unnamed;

import android.content.Context;

import com.tencentcloudapi.cls.android.producer.AsyncProducerClient;
import com.tencentcloudapi.cls.android.producer.AsyncProducerConfig;
import com.tencentcloudapi.cls.android.producer.common.LogItem;
import com.tencentcloudapi.cls.android.producer.errors.ProducerException;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ClsLogger extends AbstractEventListener {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public AsyncProducerClient producerClient;
    public String topic;

    @Override
    public final void onEvent(String eventId, Map eventMap) {
        // Events are forwarded only after init has set loaded and while the inherited enabled flag
        // is false. The class probe makes the event be dropped quietly when the producer library
        // is absent at runtime.
        if (!enabled && loaded) {
            try {
                Class.forName("com.tencentcloudapi.cls.android.producer.AsyncProducerClient");
            } catch (ClassNotFoundException e) {
                return;
            }
            putLogs(eventMap);
        }
    }

    /**
     * Initialization
     *
     * @param topic topic the logs are sent to
     * @param endpoint endpoint of the log service
     */
    public final void init(Context applicationContext, String topic, String endpoint) {
        // Set first, so onEvent starts forwarding once this object is fully set up.
        loaded = true;
        this.topic = topic;
        // The application context is taken from whatever context is passed in, so the producer
        // does not hold on to an activity.
        AsyncProducerConfig config = new AsyncProducerConfig(applicationContext.getApplicationContext(), endpoint, "secretId", "secretKey", "", null);
        this.producerClient = new AsyncProducerClient(config);
    }

    /**
     * Sends the event map as a single log item.
     */
    public final void putLogs(Map eventMap) {
        ArrayList<LogItem> logItems = new ArrayList<>();
        LogItem logItem = new LogItem();
        // Every key and value is cast to String, so a map holding a non-String value throws
        // ClassCastException here, before anything is sent.
        for (String key : (Set<String>) eventMap.keySet()) {
            String value = (String) eventMap.get(key);
            logItem.PushBack(key, value);
        }

        // Each event becomes exactly one log item in a one-element batch.
        logItems.add(logItem);
        try {
            // The callback gets the original event map. Interruption or producer errors are only
            // printed, and the event is lost.
            producerClient.putLogs(topic, logItems, new MapCallback(eventMap));
        } catch (InterruptedException | ProducerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the producer's credentials with an empty security token.
     */
    public final void resetSecurityToken2(String at, String bt) {
        producerClient.getProducerConfig().resetSecurityToken(at, bt, "");
    }
}
