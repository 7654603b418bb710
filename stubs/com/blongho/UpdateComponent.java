package com.blongho;

/** App-store stand-in: the update component. */
public final class UpdateComponent {
    public final UpdateManagerProvider provider;

    public UpdateComponent(UpdateManagerProvider provider) {
        this.provider = provider;
    }
}
