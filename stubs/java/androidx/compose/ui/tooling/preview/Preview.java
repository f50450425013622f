// Stand-in for androidx.compose.ui.tooling.preview (not served by any registry here): the @Preview marker, with the
// arguments this project passes; it only annotates and does nothing at run time.
package androidx.compose.ui.tooling.preview;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Preview {
    int widthDp() default -1;

    int heightDp() default -1;

    long backgroundColor() default 0;

    boolean showBackground() default false;
}
