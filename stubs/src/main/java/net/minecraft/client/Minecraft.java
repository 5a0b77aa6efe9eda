// Stand-in for Minecraft's Minecraft class.
package net.minecraft.client;

import java.io.File;

public class Minecraft {

    private static Minecraft instance;
    public final File gameDirectory;
    private final User user;

    /**
     * Minecraft's own constructor takes a GameConfig, not a folder and user.
     */
    public Minecraft(File gameDirectory, User user) {
        this.gameDirectory = gameDirectory;
        this.user = user;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }
}
