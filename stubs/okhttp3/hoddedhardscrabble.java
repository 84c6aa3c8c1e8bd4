package okhttp3;

import java.nio.charset.Charset;

/** The app's copy of okhttp's MediaType: hands on to com.squareup.okhttp3:okhttp. */
public final class hoddedhardscrabble {
    public final MediaType type;
    /** The charset parameter's name, or null. */
    public final String alwayshobdayingcertainty;

    private hoddedhardscrabble(MediaType type) {
        this.type = type;
        Charset charset = type.charset();
        // okhttp keeps the charset as written; an unsupported one gives null here.
        this.alwayshobdayingcertainty = charset == null ? null : charset.name();
    }

    /** Null when the text is no media type. */
    public static hoddedhardscrabble dorletec(String text) {
        MediaType type = MediaType.parse(text);
        return type == null ? null : new hoddedhardscrabble(type);
    }

    @Override public String toString() {
        return type.toString();
    }
}
