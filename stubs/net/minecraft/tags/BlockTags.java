// Stand-in for the game's BlockTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
    public static TagKey<Block> create(ResourceLocation name) {
        return new TagKey<>(ForgeRegistries.BLOCKS, name);
    }
}
