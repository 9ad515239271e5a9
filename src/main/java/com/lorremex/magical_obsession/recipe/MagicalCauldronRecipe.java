/*
 * Defines a single-input recipe for the cauldron type: a recipe matches a SimpleContainer when
 * slot 0 satisfies its first ingredient, and yields a stored output stack. A private-constructor
 * Type singleton carries the path string. A Serializer singleton creates recipes from JSON
 * ("output" plus the first "ingredients" entry) and round-trips them through a FriendlyByteBuf.
 * Its write and read methods depend on the same sequence: an ingredient count, the ingredients,
 * then the output.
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

public class MagicalCauldronRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * Has one element when parsed from JSON but any length when rebuilt from the buffer. Only
     * element 0 takes part in matching.
     */
    private final NonNullList<Ingredient> recipeItems;

    public MagicalCauldronRecipe(ResourceLocation id, ItemStack output,
                                       NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    /**
     * The client and server paths are identical: the first ingredient tests the stack in slot 0.
     * Index 0 must exist, or get(0) throws.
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
     * Answers true whatever dimensions are passed.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    /**
     * This is the value m_6178_ puts on the wire, so receivers see output.m_41777_().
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
     * INSTANCE is the sole instance because the constructor is private. ID supplies the path
     * "magical_cauldron".
     */
    public static class Type implements RecipeType<MagicalCauldronRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "magical_cauldron";
    }

    public static class Serializer implements RecipeSerializer<MagicalCauldronRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Namespace comes from MagicalObsession.MOD_ID and the path from Type.ID.
         */
        public static final ResourceLocation ID = new ResourceLocation(MagicalObsession.MOD_ID,
                MagicalCauldronRecipe.Type.ID);

        /**
         * Parses exactly one ingredient no matter how long the array is. A two-element
         * "ingredients" array keeps only element 0, and an empty one makes get(0) throw.
         */
        @Override
        public MagicalCauldronRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output =
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Pre-filled with Ingredient.f_43901_ so the one slot holds a value before being
            // replaced.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new MagicalCauldronRecipe(pRecipeId, output, inputs);
        }

        /**
         * Reads in the order m_6178_ wrote: an int count, that many ingredients, then the output
         * stack. A count of 0 builds a recipe whose matching later fails at get(0).
         */
        @Override
        public @Nullable MagicalCauldronRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new MagicalCauldronRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, MagicalCauldronRecipe recipe) {
            // The size is written first so the reader knows how many ingredients follow.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // Stays after the ingredient loop to line up with the read order.
            buf.writeItemStack(recipe.m_8043_(), false);
        }
    }
}
