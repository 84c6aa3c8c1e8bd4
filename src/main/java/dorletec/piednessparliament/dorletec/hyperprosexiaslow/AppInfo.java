package dorletec.piednessparliament.dorletec.hyperprosexiaslow;

/**
 * Plain holder of string settings; every field, including timeout and debug, is a String and
 * starts null.
 */
public class AppInfo {
    public String baseUrl;
    public String apiKey;
    public String secret;
    public String endpoint;
    public String region;
    public String year;
    public String channel;
    public String company;
    public String brand;
    public String userAgent;
    public String packageName;
    public String device;
    public String label;
    public String version;
    public String product;
    public String language;
    public String debug;
    public String timeout;
}
