// Stand-in for Minecraft's client: the game folder and the logged-in user.
package net.minecraft.client;

import java.io.File;

public class Minecraft {

    private static Minecraft instance;
    public final File gameDirectory;
    private final User user;

    public Minecraft(final File gameDirectory, final User user) {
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
