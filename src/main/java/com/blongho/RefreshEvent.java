package com.blongho;

/** Event: refresh the server list. */
public final class RefreshEvent {
}
