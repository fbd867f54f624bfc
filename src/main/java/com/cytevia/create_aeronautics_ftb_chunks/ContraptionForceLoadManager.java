package com.cytevia.create_aeronautics_ftb_chunks;

import java.util.UUID;

public final class ContraptionForceLoadManager {
    /** Version 0, so no player's UUID can equal it. */
    public static final UUID FAKE_TRACKING_UUID = UUID.fromString("ca0f7000-0000-0000-0000-000000000000");

    private ContraptionForceLoadManager() {}
}
