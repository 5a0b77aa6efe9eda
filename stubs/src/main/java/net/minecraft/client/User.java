// Stand-in for Minecraft's User.
package net.minecraft.client;

import java.util.UUID;

public class User {

    private final UUID profileId;

    /**
     * Minecraft's User also takes a name and access token, not just a UUID.
     */
    public User(UUID profileId) {
        this.profileId = profileId;
    }

    public UUID getProfileId() {
        return profileId;
    }
}
