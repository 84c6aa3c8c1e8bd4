/*
 * Empty subclass of SerializableBase, so it is Java-serializable with no members of its own.
 */
package dorletec.piednessparliament.dorletec.hyperprosexiaslow;

public class BaseSettings extends SerializableBase  {
}
