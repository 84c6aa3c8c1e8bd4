/*
 * Abstract base whose subclasses hand a reflective Type to the constructor.
 */
package dorletec.piednessparliament.dorletec;

import java.lang.reflect.Type;

/**
 * 持有一个 {@link Type}。
 */
public abstract class TypeCapture {

  public Type type;

  public TypeCapture(Type type) {
    this.type = type;
  }
}
