// Stand-in for the DOKU payment SDK (not the SDK): written from the app's callers only.
package com.doku.sdkocov2.interfaces;

/** The answer of {@link com.doku.sdkocov2.DirectSDK#getResponse}: the token JSON when paid, else an error. */
public interface iPaymentCallback {
    void onSuccess(String response);

    void onError(String error);

    void onException(Exception exception);
}
