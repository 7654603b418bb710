package com.blongho;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an event bus subscriber method. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface fb1 {
    ThreadMode threadMode() default ThreadMode.POSTING;

    int priority() default 0;

    boolean sticky() default false;
}
