/*
 * Static one-line helpers, each folding a short fixed sequence of calls into one: integer
 * formulas, concatenation, StringBuilder appends, map puts keyed by a builder's accumulated text,
 * and ordered calls on target objects. They keep no state, and several return a new StringBuilder
 * so a caller can start the next key without clearing the old builder.
 */
package dorletec.declarecontrastlane.dorletec.dorletec;

import android.util.Log;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

import dorletec.alwayshobdayingcertainty.dorletec.hyperpituitarismwakereasonable.declarecontrastlane_2;
import dorletec.alwayshobdayingcertainty.dorletec.hyperprosexiaslow.textbookproperly;
import dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.piednessparliament_2;
import dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.regardclassification_2;

/* Small shared helpers for string building and map filling. */
public class dorletec_2 {
    /**
     * Computes (value - offset) * scale + base in int arithmetic, so overflow wraps silently; for
     * example 10, 2, 3, 5 gives 8 * 3 + 5 = 29.
     */
    public static int fridayreputationconcerning(int value, int offset, int scale, int base) { return (value - offset) * scale + base; }
    /**
     * whollydelight(first) runs before declarecontrastlane(index, item).
     */
    public static void satisfyhyperpolarisesmankind(int first, textbookproperly target, int index, dorletec.alwayshobdayingcertainty.dorletec.hyperprosexiaslow.piednessparliament_2 item) { target.whollydelight(first); target.declarecontrastlane(index, item); }
    /**
     * Puts the first pair, then the second; the returned builder is new and empty and has no link
     * to the map.
     */
    public static StringBuilder mildsichted(whollydelight.dorletec.alwayshobdayingcertainty.dorletec.dorletec_2 map, String firstKey, String firstValue, String secondKey, String secondValue) { map.put(firstKey, firstValue); map.put(secondKey, secondValue); return new StringBuilder(); }
    /**
     * Appends the three pieces untrimmed, so "a", ':' and "b" add "a:b".
     */
    public static void hoddedhardscrabble(StringBuilder builder, String first, char separator, String last) { builder.append(first); builder.append(separator); builder.append(last); }
    /**
     * Passes the summed position base + offset + index to source.meshworksfaithbet and returns its
     * char; 100, 5 and 2 ask for position 107.
     */
    public static char alwayshobdayingcertainty(int base, int offset, int index, piednessparliament_2 source) { return source.meshworksfaithbet(base + offset + index); }
    /**
     * Calls regardclassification(item) first, then stores the lookup result for key at index
     * through textbookproperly.
     */
    public static void hyperprosexiaslow(textbookproperly target, dorletec.alwayshobdayingcertainty.dorletec.hyperprosexiaslow.piednessparliament_2 item, dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.spertheshardokelip.dorletec_2.dorletec_3 lookup, String key, int index) { target.regardclassification(item); target.textbookproperly(index, lookup.whollydelight(key)); }
    public static String whollydelight(StringBuilder builder, String first, String second) { builder.append(first); builder.append(second); return builder.toString(); }
    /**
     * The map key is the builder's whole text after keyPart's text is appended, so a builder
     * holding "a." and a keyPart reading "b" store value under "a.b"; the passed builder keeps
     * that text and a fresh one starting with next is returned.
     */
    public static StringBuilder waitproduct(StringBuilder builder, whollydelight.dorletec.dorletec.dorletec_2 keyPart, whollydelight.dorletec.alwayshobdayingcertainty.dorletec.dorletec_2 map, String value, String next) { builder.append(keyPart); map.put(builder.toString(), value); return new StringBuilder().append(next); }
    /**
     * Stores the lookup result for key at index first, and only then calls whollydelight(value).
     */
    public static void blanketinvitation(dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.spertheshardokelip.dorletec_2.dorletec_3 lookup, String key, textbookproperly target, int index, int value) { target.textbookproperly(index, lookup.whollydelight(key)); target.whollydelight(value); }
    public static String declarecontrastlane(String first, String second) { return first + second; }
    public static void hyperpituitarismwakereasonable(StringBuilder builder, whollydelight.dorletec.dorletec.dorletec_2 keyPart, whollydelight.dorletec.alwayshobdayingcertainty.dorletec.dorletec_2 map, String value) { builder.append(keyPart); map.put(builder.toString(), value); }
    public static String regardclassification(String first, String second, String third) { return first + second + third; }
    /**
     * Integer division truncates toward zero, so 10, 2, 3, 5 gives 24 / 5 = 4; a divisor of zero
     * throws ArithmeticException.
     */
    public static int lanternpropinesclassical(int value, int offset, int scale, int divisor) { return ((value - offset) * scale) / divisor; }
    public static StringBuilder emphasishariolations(String text) { return new StringBuilder().append(text); }
    public static char dorletec(int base, int offset, int index, regardclassification_2 source) { return source.meshworksfaithbet(base + offset + index); }
    public static String racketnorthwest(String text, long number) { return text + number; }
    public static String rewearseldom(String text, char c) { return text + c; }
    public static String puritypanerange(String text, int number) { return text + number; }
    public static String prettyampere(String prefix, Fragment fragment, String suffix) { return prefix + fragment + suffix; }
    public static String witnessrealitybad(String text, Object value) { return text + value; }
    /**
     * Appends the class's binary name, such as "java.lang.String", and returns all of the
     * builder's text, including anything already in it.
     */
    public static String fountaintransparent(Class type, StringBuilder builder) { builder.append(type.getName()); return builder.toString(); }
    /**
     * getPositionDescription reports where the parser currently stands, so the text depends on
     * when this is called.
     */
    public static String piednessparliament(XmlPullParser parser, StringBuilder builder, String suffix) { builder.append(parser.getPositionDescription()); builder.append(suffix); return builder.toString(); }
    /**
     * Looks up through lookup.piednessparliament with a non-String key, stores the result at
     * index, then calls regardclassification(item).
     */
    public static void nosebirthdayinvent(dorletec.alwayshobdayingcertainty.dorletec.nosebirthdayinvent.spertheshardokelip.dorletec_2.dorletec_3 lookup, declarecontrastlane_2 key, textbookproperly target, int index, dorletec.alwayshobdayingcertainty.dorletec.hyperprosexiaslow.piednessparliament_2 item) { target.textbookproperly(index, lookup.piednessparliament(key)); target.regardclassification(item); }
    public static StringBuilder giantsibshipsteenager(String first, String second, String third) { return new StringBuilder().append(first).append(second).append(third); }
    public static StringBuilder textbookproperly(String first, String second) { return new StringBuilder().append(first).append(second); }
    /**
     * Both pairs go through the same static call in order before one verbose-level log line is
     * written with tag and message.
     */
    public static void priorfiftycomment(String firstKey, String firstValue, String secondKey, String secondValue, String tag, String message) { regardclassification.giantsibshipsteenager.alwayshobdayingcertainty.piednessparliament_2.regardclassification(firstKey, firstValue); regardclassification.giantsibshipsteenager.alwayshobdayingcertainty.piednessparliament_2.regardclassification(secondKey, secondValue); Log.v(tag, message); }
    /**
     * text and keyPart together form the key; the passed builder keeps that key text while a fresh
     * empty builder is returned.
     */
    public static StringBuilder shouldyear(StringBuilder builder, String text, whollydelight.dorletec.dorletec.dorletec_2 keyPart, whollydelight.dorletec.alwayshobdayingcertainty.dorletec.dorletec_2 map, String value) { builder.append(text); builder.append(keyPart); map.put(builder.toString(), value); return new StringBuilder(); }
    public static StringBuilder spertheshardokelip(StringBuilder builder, String keyPart, whollydelight.dorletec.alwayshobdayingcertainty.dorletec.dorletec_2 map, String value, String next) { builder.append(keyPart); map.put(builder.toString(), value); return new StringBuilder().append(next); }
}
