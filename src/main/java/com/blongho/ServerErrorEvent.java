package com.blongho;

/** Event: the server could not be reached. */
public final class ServerErrorEvent {
}
