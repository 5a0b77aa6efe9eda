// Stand-in for Minecraft's User: the logged-in account.
package net.minecraft.client;

import java.util.UUID;

public class User {

    private final UUID profileId;

    public User(final UUID profileId) {
        this.profileId = profileId;
    }

    public UUID getProfileId() {
        return profileId;
    }
}
