// Stand-in for the otptextview library (not the library): written from the app's callers only.
package in.aabhasjindal.otptextview;

/** Told of each change of an {@link OtpTextView} and of the whole code once all its digits are in. */
public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
