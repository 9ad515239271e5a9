/*
 * Describes the cauldron-campfire recipe: a recipe holds an id, an output and ingredients, and
 * accepts a SimpleContainer whose slot 0 passes the first ingredient. Type is a
 * private-constructor singleton naming the path. Serializer is the singleton that turns JSON or a
 * FriendlyByteBuf back into recipes. Data moves through the buffer in a fixed sequence that both
 * sides must keep: count, each ingredient, then the output stack.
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

public class SpecialCauldronCampfireRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Built with one entry from JSON, or with the buffer's count from the network. Matching only
     * consults index 0.
     */
    private final NonNullList<Ingredient> recipeItems;

    public SpecialCauldronCampfireRecipe(ResourceLocation id, ItemStack output,
                                       NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    /**
     * Both sides perform the same check of slot 0 against ingredient 0, so an empty list throws
     * from get(0).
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
     * Always true, independent of the width and height arguments.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    /**
     * m_6178_ serializes this return value, so output.m_41777_() is what the network sees.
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
     * The private constructor makes INSTANCE the only Type. ID is the path
     * "special_cauldron_campfire".
     */
    public static class Type implements RecipeType<SpecialCauldronCampfireRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "special_cauldron_campfire";
    }

    public static class Serializer implements RecipeSerializer<SpecialCauldronCampfireRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Built from MagicalObsession.MOD_ID as namespace and Type.ID as path.
         */
        public static final ResourceLocation ID = new ResourceLocation(MagicalObsession.MOD_ID,
                SpecialCauldronCampfireRecipe.Type.ID);

        /**
         * Only the first entry of "ingredients" becomes an input: the list has size 1, so a JSON
         * array of four yields one ingredient. With an empty array, ingredients.get(0) throws.
         */
        @Override
        public SpecialCauldronCampfireRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output =
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Filled with Ingredient.f_43901_ up front so the list never holds null.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new SpecialCauldronCampfireRecipe(pRecipeId, output, inputs);
        }

        /**
         * The read order must match m_6178_: count, ingredients, then output. If the two drift
         * apart, the stack bytes would be read as ingredients.
         */
        @Override
        public @Nullable SpecialCauldronCampfireRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new SpecialCauldronCampfireRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, SpecialCauldronCampfireRecipe recipe) {
            // Writes the actual size, 1 for JSON-loaded recipes, so the reader can size its list.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // Written after the ingredients, which is where the reader expects it.
            buf.writeItemStack(recipe.m_8043_(), false);
        }
    }
}
