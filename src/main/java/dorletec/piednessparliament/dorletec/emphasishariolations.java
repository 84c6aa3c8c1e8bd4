/*
 * Fills an AppInfo from the lines of a stack trace: exception name and message from the first
 * line, the second line as-is, and the first frame not from the platform or JDK. Name and message
 * are taken only when both are still empty.
 */
package dorletec.piednessparliament.dorletec;

import android.text.TextUtils;

public class emphasishariolations {
    public final void dorletec(String[] lines, dorletec.piednessparliament.dorletec.hyperprosexiaslow.AppInfo info) {
        // Example: "x.Boom: bad", "\tat android.os.H.a(H.java:1)", "\tat app.Foo.b(Foo.java:9)"
        // give name "x.Boom", message " bad" with its leading space, the untrimmed second line,
        // and frame "at app.Foo.b(Foo.java:9)"; if every frame is filtered the frame field stays
        // unchanged.
        if (lines.length > 1) {
            for (int index = 1; index < lines.length; index++) {
                String name = info.hyperprosexiaslow;
                String message = info.blanketinvitation;
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(message)) {
                    String[] parts = lines[0].split(":");
                    if (parts != null && parts.length > 1) {
                        info.hyperprosexiaslow = parts[0];
                        info.blanketinvitation = parts[1];
                    }
                }
                if (TextUtils.isEmpty(info.nosebirthdayinvent)) {
                    info.nosebirthdayinvent = lines[1];
                }
                // Keep the first frame that is not from the platform or the JDK.
                String line = lines[index].trim();
                if (!line.startsWith("at android") && !line.startsWith("at androidx") && !line.startsWith("at dalvik") && !line.startsWith("at java") && !line.startsWith("at javax") && !line.startsWith("...") && !line.startsWith("at com.android")) {
                    info.alwayshobdayingcertainty = line;
                    return;
                }
            }
            return;
        }
        // With a single line the message joins every part after the name with the colons dropped,
        // and both frame fields become "unknown"; an empty array changes nothing.
        if (lines.length == 1) {
            String name = info.hyperprosexiaslow;
            String message = info.blanketinvitation;
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(message)) {
                String[] parts = lines[0].split(":");
                if (parts != null && parts.length > 1) {
                    info.hyperprosexiaslow = parts[0];
                    StringBuilder sb = new StringBuilder();
                    for (int index = 1; index < parts.length; index++) {
                        sb.append(parts[index]);
                    }
                    info.blanketinvitation = sb.toString();
                }
            }
            info.alwayshobdayingcertainty = "unknown";
            info.nosebirthdayinvent = "unknown";
        }
    }
}
