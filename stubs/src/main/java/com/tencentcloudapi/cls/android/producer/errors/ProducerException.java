// Stand-in for the log-service producer's error.
package com.tencentcloudapi.cls.android.producer.errors;

public class ProducerException extends Exception {
    public ProducerException(String message) {
        super(message);
    }
}
