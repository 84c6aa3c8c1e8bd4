/*
 * Runtime-retained annotation for type declarations that carries two method-name strings, "build"
 * and "with" by default, which can be read through reflection.
 */
package dorletec.alwayshobdayingcertainty.dorletec.satisfyhyperpolarisesmankind;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface declarecontrastlane_2 {
    String buildMethod() default "build";

    String withPrefix() default "with";
}
