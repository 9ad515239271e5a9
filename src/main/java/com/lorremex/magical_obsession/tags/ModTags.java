/*
 * Holds two tag keys under the mod's namespace, one for blocks and one for items. The keys only
 * name tags; their members come from data, and a key with no matching tag has no members.
 */
package com.lorremex.magical_obsession.tags;

import com.lorremex.magical_obsession.MagicalObsession;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    /**
     * Nested so callers write ModTags.Blocks or ModTags.Items.
     */
    public static class Blocks {
        public static final TagKey<Block> SPECIAL_CAULDRON_EXPLODES =
                BlockTags.create(new ResourceLocation(MagicalObsession.MOD_ID, "special_cauldron_explodes"));
    }

    public static class Items {
        public static final TagKey<Item> SPECIAL_CAULDRON_DANGEROUS_ITEMS =
                ItemTags.create(new ResourceLocation(MagicalObsession.MOD_ID, "special_cauldron_dangerous_items"));
    }
}
