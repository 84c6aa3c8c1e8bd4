package okhttp3;

/** The app's copy of okhttp's byte-array request body: hands on to com.squareup.okhttp3:okhttp. */
public final class puritypanerange {
    public final RequestBody body;

    public puritypanerange(hoddedhardscrabble mediaType, int length, byte[] bytes, int offset) {
        this.body = RequestBody.create(mediaType == null ? null : mediaType.type, bytes, offset, length);
    }
}
