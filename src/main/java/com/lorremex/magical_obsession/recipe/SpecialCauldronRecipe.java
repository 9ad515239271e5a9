/*
 * Implements a single-slot recipe for the special cauldron: it matches when the SimpleContainer's
 * slot-0 stack passes the first stored ingredient, and it supplies its stored output. Type is a
 * one-instance marker holding the path string, and Serializer is the one instance that loads
 * recipes from JSON and copies them through a FriendlyByteBuf. Writing and reading share a strict
 * sequence: ingredient count, ingredients, output stack.
 */
package com.lorremex.magical_obsession.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorremex.magical_obsession.MagicalObsession;

import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SpecialCauldronRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Holds one ingredient when loaded from JSON, or the buffer-given count when received. Only
     * the first ingredient is ever tested.
     */
    private final NonNullList<Ingredient> recipeItems;

    public SpecialCauldronRecipe(ResourceLocation id, ItemStack output,
                                       NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    /**
     * Identical logic on the client and server: ingredient 0 against slot 0. An empty list makes
     * get(0) throw.
     */
    @Override
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Check if the input ItemStack at slot 0 matches the recipe
        if (pLevel.m_5776_()) {
            // Você pode adicionar qualquer lógica necessária aqui para o lado do cliente
            return recipeItems.get(0).test(pContainer.m_8020_(0));
        } else {
            // Verifica o lado do servidor
            return recipeItems.get(0).test(pContainer.m_8020_(0));
        }
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return recipeItems;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer) {
        return output;
    }

    /**
     * Returns true for any size, so dimensions never block this recipe.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    /**
     * Because m_6178_ writes this result, the network carries output.m_41777_().
     */
    @Override
    public ItemStack m_8043_() {
        return output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    /**
     * Privately constructed, so INSTANCE is the only Type. ID gives the path "special_cauldron".
     */
    public static class Type implements RecipeType<SpecialCauldronRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "special_cauldron";
    }

    public static class Serializer implements RecipeSerializer<SpecialCauldronRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Joins MagicalObsession.MOD_ID and Type.ID into the serializer's namespaced key.
         */
        public static final ResourceLocation ID = new ResourceLocation(MagicalObsession.MOD_ID,
                SpecialCauldronRecipe.Type.ID);

        /**
         * Reads a single ingredient: the list length is fixed at 1, so extra array elements are
         * skipped and an empty array throws at get(0).
         */
        @Override
        public SpecialCauldronRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output =
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Pre-filled with Ingredient.f_43901_ before index 0 is overwritten.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new SpecialCauldronRecipe(pRecipeId, output, inputs);
        }

        /**
         * Consumes the count, that many ingredients, then the stack, exactly the order m_6178_
         * produces. A zero count builds a recipe that later fails at get(0).
         */
        @Override
        public @Nullable SpecialCauldronRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new SpecialCauldronRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SpecialCauldronRecipe recipe) {
            // The count leads so the reader can size its list before reading ingredients.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // Placed last to match where the reader takes the output.
            buf.writeItemStack(recipe.m_8043_(), false);
        }
    }
}
