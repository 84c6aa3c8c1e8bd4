/*
 * Holds the external storage read and write permission names in one array.
 */
package dorletec.piednessparliament.dorletec;

public class Permissions {
  public static final String[] PERMISSIONS = { "android.permission.READ_EXTERNAL_STORAGE",
      "android.permission.WRITE_EXTERNAL_STORAGE" };
}
