// Stand-in for the Minecraft client: the arguments are the game folder and the account UUID; it registers a
// few blocks and items, then draws one frame, as text, for every line read from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import static net.minecraft.core.registries.BuiltInRegistries.ITEM;

public class Main {

    public static void main(final String[] args) throws IOException {
        new Minecraft(new File(args[0]), new User(UUID.fromString(args[1])));
        Collections.addAll(ITEM, Items.AIR, new Item("apple"), new Item("stick"), new Item("diamond"), new Item("bread"), new Item("torch"));
        final ItemModelResolver items = new ItemModelResolver();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (in.readLine() != null) {
            for (final Item item : ITEM) System.out.println("item " + item + " -> " + items.appendItemLayers(new ItemStack(item)));
        }
    }
}
