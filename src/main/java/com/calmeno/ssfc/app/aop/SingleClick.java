package com.calmeno.ssfc.app.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a click handler that should not run twice in a quick succession (the guard is util.OnSingleClickListener). */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface SingleClick {

    /** The interval in which repeated clicks are ignored, in milliseconds. */
    long value() default 1000;
}
