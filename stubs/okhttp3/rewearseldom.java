package okhttp3;

/** The app's copy of okhttp's Request: hands on to com.squareup.okhttp3:okhttp. */
public final class rewearseldom {
    public final Request request;

    rewearseldom(Request request) {
        this.request = request;
    }

    /** Request.Builder */
    public static final class dorletec_2 {
        private final Request.Builder builder = new Request.Builder();

        public dorletec_2 regardclassification(blanketinvitation url) {
            builder.url(url.url);
            return this;
        }

        public dorletec_2 declarecontrastlane(String method, puritypanerange body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public rewearseldom dorletec() {
            return new rewearseldom(builder.build());
        }
    }
}
