// Stand-in for the game's Commands: runs "give <player name or UUID> <item id> [count]".
package net.minecraft.commands;

import net.minecraft.core.Registry;
import net.minecraft.server.Main;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Commands {
    /**
     * Handles only give, split on single spaces, where the game dispatches every command through
     * Brigadier; a non-numeric count throws instead of being reported.
     */
    public int m_230957_(CommandSourceStack source, String command) {
        String[] words = command.replaceFirst("^/", "").split(" ");
        if (words.length < 3 || !words[0].equals("give")) {
            Main.print("Unknown or incomplete command: " + command);
            return 0;
        }
        Player player = source.server().getPlayer(words[1]);
        Item item = Registry.of(ForgeRegistries.ITEMS).get(words[2]);
        if (player == null || item == null) {
            Main.print(player == null ? "No player was found" : "Unknown item '" + words[2] + "'");
            return 0;
        }
        int count = words.length > 3 ? Integer.parseInt(words[3]) : 1;
        player.m_36356_(new ItemStack(item, count));
        Main.print("Gave " + count + " [" + item + "] to " + player.m_5446_().getString());
        return 1;
    }
}
