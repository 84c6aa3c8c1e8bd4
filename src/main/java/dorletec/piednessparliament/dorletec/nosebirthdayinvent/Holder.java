/*
 * Holds one public static Holder reference, null until some code assigns it.
 */
package dorletec.piednessparliament.dorletec.nosebirthdayinvent;

public class Holder {
    public static Holder instance;
}
