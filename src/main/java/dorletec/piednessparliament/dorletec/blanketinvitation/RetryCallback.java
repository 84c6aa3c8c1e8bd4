/*
 * A single-method callback, so one instance can be reused for every attempt of an upload, as
 * JavaCrashUploader's retry is.
 */
package dorletec.piednessparliament.dorletec.blanketinvitation;

/** Told when an upload failed, with the tries it had. */
public interface RetryCallback {
    void onFailed(int tries);
}
