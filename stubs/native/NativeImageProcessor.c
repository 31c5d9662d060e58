/* Stand-in for libNativeImageProcessor (the native part of a photo-filter library): an empty
 * library, so that ImageEdit2Activity's System.loadLibrary("NativeImageProcessor") finds one. The
 * app calls none of its filter functions. build/android.sh compiles it into target/native. */
void NativeImageProcessor_standIn(void) {
}
