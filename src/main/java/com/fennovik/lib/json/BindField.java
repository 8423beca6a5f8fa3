/*
 * Marks a field with the JSON key it binds to and an encryption flag; runtime retention lets
 * reflection read both.
 */
package com.fennovik.lib.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindField
{
/*======================================================================================================================
 * Public Method
 *====================================================================================================================*/
    public String value();

    /**
     * Reports false unless a field sets it explicitly.
     */
    public boolean isEncrypt() default false;
}
