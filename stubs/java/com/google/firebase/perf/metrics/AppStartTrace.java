// Stand-in for Firebase Performance Monitoring's AppStartTrace (com.google.firebase:firebase-perf, not
// served here): the app-start trace object; it measures nothing.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
}
