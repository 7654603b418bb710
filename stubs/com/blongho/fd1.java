package com.blongho;

/** The main-thread executor. */
public final class fd1 {
    public static final zj2 a = new zj2();
}
