/*
 * Stand-in for ButterKnife 7's @Bind (renamed @BindView in ButterKnife 8): not the real library.
 * The older screens' generated *$$ViewBinder files do the binding; this only lets the fields'
 * annotation compile.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
