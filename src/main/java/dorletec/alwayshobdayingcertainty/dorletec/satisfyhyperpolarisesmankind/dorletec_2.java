/*
 * Marker annotation with no elements, allowed on constructors and methods, and kept at runtime so
 * reflection can detect it.
 */
package dorletec.alwayshobdayingcertainty.dorletec.satisfyhyperpolarisesmankind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface dorletec_2 {
}
