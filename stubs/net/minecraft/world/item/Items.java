// Stand-in for the game's Items: the vanilla items that the mod's data and jobs use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air", new BlockItem(Blocks.f_50016_, new Item.Properties()));

    static {
        // Only these few vanilla items are registered here, so a lookup of any other vanilla item
        // id finds nothing.
        for (String name : new String[] {"redstone", "diamond", "glass_bottle", "gunpowder"}) {
            register(name, new Item(new Item.Properties()));
        }
        register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4f, new Item.Properties()));
        for (Block block : new Block[] {Blocks.f_50069_, Blocks.f_50077_, Blocks.f_50683_}) {
            register(Registry.of(ForgeRegistries.BLOCKS).getKey(block).path(), new BlockItem(block, new Item.Properties()));
        }
    }

    private static Item register(String name, Item item) {
        return Registry.of(ForgeRegistries.ITEMS).register(new ResourceLocation(name), item);
    }
}
