/*
 * Empty base type; any subclass becomes Java-serializable without declaring Serializable itself.
 */
package dorletec.piednessparliament.dorletec.hyperprosexiaslow;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}
