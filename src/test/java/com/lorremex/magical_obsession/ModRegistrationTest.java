/*
 * Starts the mod and looks up each of its ids in the registries it should fill. These are blocks
 * with their block items, and block entity types for every block except terra_ore; plain items;
 * recipe types and serializers; and two registries keyed by Registry fields for terra_ore. Where
 * the mod keeps its own instance, the registry must hold that same object.
 */
package com.lorremex.magical_obsession;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.lorremex.magical_obsession.init.ModBlocks;
import com.lorremex.magical_obsession.recipe.MagicalCatallyzatorRecipe;
import com.lorremex.magical_obsession.recipe.MagicalCauldronRecipe;
import com.lorremex.magical_obsession.recipe.SpecialCauldronCampfireRecipe;
import com.lorremex.magical_obsession.recipe.SpecialCauldronRecipe;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

class ModRegistrationTest extends GameTest {
    private static final List<String> BLOCKS = List.of("magical_cauldron", "special_cauldron", "magical_catallyzator",
            "entity_duplicator", "magical_pentagram", "magical_field_shield", "terra_ore");

    @Test
    void startedModRegistersEachPartUnderItsId() {
        for (String block : BLOCKS) {
            // The item registered under a block's id must be the very object that the block's
            // m_5456_ returns.
            assertSame(registered(ForgeRegistries.ITEMS, block), ((Block) registered(ForgeRegistries.BLOCKS, block)).m_5456_());
            // terra_ore is not checked for a block entity type; registered fails the test on a
            // missing entry, so the unused result still counts.
            if (!block.equals("terra_ore")) registered(ForgeRegistries.BLOCK_ENTITY_TYPES, block);
        }
        for (String item : List.of("soul_jar", "crystal", "sphere", "entity_duplicator_particle", "immolation_sword", "suspended_redstone")) {
            registered(ForgeRegistries.ITEMS, item);
        }
        // A recipe type and its serializer share an id but sit in separate registries, and each
        // must be its class's INSTANCE.
        assertSame(MagicalCauldronRecipe.Type.INSTANCE, registered(ForgeRegistries.RECIPE_TYPES, "magical_cauldron"));
        assertSame(SpecialCauldronRecipe.Type.INSTANCE, registered(ForgeRegistries.RECIPE_TYPES, "special_cauldron"));
        assertSame(SpecialCauldronCampfireRecipe.Type.INSTANCE, registered(ForgeRegistries.RECIPE_TYPES, "special_cauldron_campfire"));
        assertSame(MagicalCatallyzatorRecipe.Type.INSTANCE, registered(ForgeRegistries.RECIPE_TYPES, "magical_catallyzator"));
        assertSame(MagicalCauldronRecipe.Serializer.INSTANCE, registered(ForgeRegistries.RECIPE_SERIALIZERS, "magical_cauldron"));
        assertSame(SpecialCauldronRecipe.Serializer.INSTANCE, registered(ForgeRegistries.RECIPE_SERIALIZERS, "special_cauldron"));
        assertSame(SpecialCauldronCampfireRecipe.Serializer.INSTANCE, registered(ForgeRegistries.RECIPE_SERIALIZERS, "special_cauldron_campfire"));
        assertSame(MagicalCatallyzatorRecipe.Serializer.INSTANCE, registered(ForgeRegistries.RECIPE_SERIALIZERS, "magical_catallyzator"));
        // Only presence is checked for these two.
        registered(Registry.f_122881_, "terra_ore");
        registered(Registry.f_194567_, "terra_ore_placed");
        assertSame(ModBlocks.TERRA_ORE.get(), registered(ForgeRegistries.BLOCKS, "terra_ore"));
    }

    private static Object registered(ResourceKey<? extends Registry<?>> key, String name) {
        @SuppressWarnings("unchecked")
        Object value = Registry.of((ResourceKey<Registry<Object>>) key).get("magical_obsession:" + name);
        // A missing entry fails with the registry location and the full id.
        assertNotNull(value, key.location() + " magical_obsession:" + name);
        return value;
    }
}
