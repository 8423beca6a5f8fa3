/*
 * Marks a field that AnnotatedDeserializer checks for null after parsing; runtime retention lets
 * reflection see it.
 */
package kr.co.raltalin.videoplayer.player.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention (RetentionPolicy.RUNTIME)
@Target (ElementType.FIELD)
public @interface JsonRequired {
}
