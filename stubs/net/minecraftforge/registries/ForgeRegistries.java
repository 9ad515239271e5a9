// Stand-in for Forge's ForgeRegistries: the keys of the registries that the mod fills.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * In Forge these field names hold the registries themselves, and the keys sit in
 * ForgeRegistries.Keys; here they are the keys.
 */
public class ForgeRegistries {
    public static final ResourceKey<Registry<Block>> BLOCKS = Registry.key("block");
    public static final ResourceKey<Registry<Item>> ITEMS = Registry.key("item");
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = Registry.key("block_entity_type");
    public static final ResourceKey<Registry<RecipeType<?>>> RECIPE_TYPES = Registry.key("recipe_type");
    public static final ResourceKey<Registry<RecipeSerializer<?>>> RECIPE_SERIALIZERS = Registry.key("recipe_serializer");
}
