// Stand-in for UMP ConsentRequestParameters: the (empty) parameters of a consent update, built with its Builder.
package com.google.android.ump;

public final class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
