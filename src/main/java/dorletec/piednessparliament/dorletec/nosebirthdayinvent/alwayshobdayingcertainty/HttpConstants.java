/*
 * Holds the request method string "POST" in a static field that is not final.
 */
package dorletec.piednessparliament.dorletec.nosebirthdayinvent.alwayshobdayingcertainty;

/**
 * HTTP request constants.
 */

public class HttpConstants {

	public static String method = "POST";
    
    
}
