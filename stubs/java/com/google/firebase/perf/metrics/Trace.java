// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf, not served
// here): a named trace that keeps its metrics in memory and sends nothing.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }
}
