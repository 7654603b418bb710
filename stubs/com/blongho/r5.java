package com.blongho;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

/** Hands on to AppCompatActivity; its night-mode delegate goes in b6.p. */
public class r5 extends AppCompatActivity {
    final b6 delegate = new b6();

    public r5() {
        synchronized (b6.q) {
            b6.p.s.add(new WeakReference<>(delegate));
        }
    }
}
