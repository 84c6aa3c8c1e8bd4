package okhttp3;

/** The app's copy of okhttp's HttpUrl: hands on to com.squareup.okhttp3:okhttp. */
public final class blanketinvitation {
    public final HttpUrl url;

    blanketinvitation(HttpUrl url) {
        this.url = url;
    }

    @Override public String toString() {
        return url.toString();
    }

    /** HttpUrl.Builder */
    public static final class dorletec_2 {
        public enum dorletec_3 { SUCCESS, INVALID }

        private HttpUrl parsed;

        /** Parses input against base (or alone when base is null). */
        public dorletec_3 whollydelight(blanketinvitation base, String input) {
            parsed = base == null ? HttpUrl.parse(input) : base.url.resolve(input);
            // okhttp's HttpUrl.Builder names the failure (missing scheme, bad host, bad port);
            // this gives only INVALID.
            return parsed == null ? dorletec_3.INVALID : dorletec_3.SUCCESS;
        }

        public blanketinvitation dorletec() {
            if (parsed == null) throw new IllegalStateException("no url parsed");
            return new blanketinvitation(parsed);
        }
    }
}
