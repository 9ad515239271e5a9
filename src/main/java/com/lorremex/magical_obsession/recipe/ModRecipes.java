/*
 * Two deferred registers, one for recipe types and one for serializers, both attached by register.
 * Each of the four recipe classes uses its Type.ID as the name in both, so a recipe type and its
 * serializer share one id. The block entities query by the same Type.INSTANCE objects registered
 * here.
 */
package com.lorremex.magical_obsession.recipe;

import com.lorremex.magical_obsession.MagicalObsession;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers each recipe class's Type and Serializer under its Type.ID.
 */
public class ModRecipes {
    /**
     * Holds the types that RecipeManager lookups such as findRecipe pass in.
     */
    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, MagicalObsession.MOD_ID);
    /**
     * Holds the serializers that turn recipe data into recipe objects.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MagicalObsession.MOD_ID);

    public static final RegistryObject<RecipeType<MagicalCauldronRecipe>> MAGICAL_CAULDRON_TYPE =
            TYPES.register(MagicalCauldronRecipe.Type.ID, () -> MagicalCauldronRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<MagicalCauldronRecipe>> MAGICAL_CAULDRON_SERIALIZER =
            SERIALIZERS.register(MagicalCauldronRecipe.Type.ID, () -> MagicalCauldronRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<SpecialCauldronRecipe>> SPECIAL_CAULDRON_TYPE =
            TYPES.register(SpecialCauldronRecipe.Type.ID, () -> SpecialCauldronRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<SpecialCauldronRecipe>> SPECIAL_CAULDRON_SERIALIZER =
            SERIALIZERS.register(SpecialCauldronRecipe.Type.ID, () -> SpecialCauldronRecipe.Serializer.INSTANCE);
    /**
     * The type SpecialCauldronBlockEntity.findRecipe asks for when a campfire is below. A recipe
     * of the plain special cauldron type does not match there, and a campfire recipe does not
     * match elsewhere.
     */
    public static final RegistryObject<RecipeType<SpecialCauldronCampfireRecipe>> SPECIAL_CAULDRON_CAMPFIRE_TYPE =
            TYPES.register(SpecialCauldronCampfireRecipe.Type.ID, () -> SpecialCauldronCampfireRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<SpecialCauldronCampfireRecipe>> SPECIAL_CAULDRON_CAMPFIRE_SERIALIZER =
            SERIALIZERS.register(SpecialCauldronCampfireRecipe.Type.ID, () -> SpecialCauldronCampfireRecipe.Serializer.INSTANCE);
    public static final RegistryObject<RecipeType<MagicalCatallyzatorRecipe>> MAGICAL_CATALLYZATOR_TYPE =
            TYPES.register(MagicalCatallyzatorRecipe.Type.ID, () -> MagicalCatallyzatorRecipe.Type.INSTANCE);
    public static final RegistryObject<RecipeSerializer<MagicalCatallyzatorRecipe>> MAGICAL_CATALLYZATOR_SERIALIZER =
            SERIALIZERS.register(MagicalCatallyzatorRecipe.Type.ID, () -> MagicalCatallyzatorRecipe.Serializer.INSTANCE);

    /**
     * Both registers must be attached, or recipes of a type could be found with no serializer to
     * read them, or the reverse.
     */
    public static void register(IEventBus eventBus) {
        TYPES.register(eventBus);
        SERIALIZERS.register(eventBus);
    }
}
