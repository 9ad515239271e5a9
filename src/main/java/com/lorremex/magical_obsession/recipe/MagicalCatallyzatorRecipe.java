/*
 * Models a one-input recipe kind: each recipe stores an id, an output stack and an ingredient
 * list, and matches a SimpleContainer when its slot-0 stack passes the first ingredient. The
 * nested Type is a singleton tag holding the string path, and the nested Serializer builds recipes
 * from JSON or from a FriendlyByteBuf. The recipe's own methods hand back those two singletons.
 * The buffer writer and reader must share one field order: an int count, then the ingredients,
 * then the output stack.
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

public class MagicalCatallyzatorRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    private final ItemStack output;
    /**
     * From JSON this list always holds exactly one entry. From the network it holds however many
     * entries the buffer announced, yet matching only ever looks at index 0.
     */
    private final NonNullList<Ingredient> recipeItems;

    public MagicalCatallyzatorRecipe(ResourceLocation id, ItemStack output,
                                       NonNullList<Ingredient> recipeItems) {
        this.id = id;
        this.output = output;
        this.recipeItems = recipeItems;
    }

    /**
     * Both branches run the same test, so the client and server agree. An empty ingredient list
     * makes get(0) throw here rather than return false.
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
     * Returns true for every width and height, so grid size never rules this recipe out.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    /**
     * The serializer sends this method's result, so the network carries output.m_41777_() rather
     * than the field itself.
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
     * The private constructor leaves INSTANCE as the only Type object. ID is just the path part
     * that Serializer.ID places under the mod namespace.
     */
    public static class Type implements RecipeType<MagicalCatallyzatorRecipe> {
        private Type() {}
        public static final Type INSTANCE = new Type();
        public static final String ID = "magical_catallyzator";
    }

    public static class Serializer implements RecipeSerializer<MagicalCatallyzatorRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        /**
         * Combines MagicalObsession.MOD_ID with the path "magical_catallyzator", giving the
         * namespaced key for this serializer.
         */
        public static final ResourceLocation ID = new ResourceLocation(MagicalObsession.MOD_ID,
                MagicalCatallyzatorRecipe.Type.ID);

        /**
         * Reads the "output" object into a stack, then takes only the first element of
         * "ingredients". For example, with a three-element array, elements 1 and 2 are ignored,
         * and an empty array makes ingredients.get(0) throw.
         */
        @Override
        public MagicalCatallyzatorRecipe m_6729_(ResourceLocation pRecipeId, JsonObject pSerializedRecipe) {
            ItemStack output =
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(pSerializedRecipe, "output"));

            JsonArray ingredients = GsonHelper.m_13933_(pSerializedRecipe, "ingredients");
            // Size 1, pre-filled with Ingredient.f_43901_ so no slot is ever null before the loop
            // overwrites it.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(1, Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43917_(ingredients.get(i)));
            }

            return new MagicalCatallyzatorRecipe(pRecipeId, output, inputs);
        }

        /**
         * Mirrors m_6178_ step for step: it reads the count, then exactly that many ingredients,
         * then the stack. Any change in order misreads every field after it.
         */
        @Override
        public @Nullable MagicalCatallyzatorRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buf.readInt(), Ingredient.f_43901_);

            for (int i = 0; i < inputs.size(); i++) {
                inputs.set(i, Ingredient.m_43940_(buf));
            }

            ItemStack output = buf.m_130267_();
            return new MagicalCatallyzatorRecipe(id, output, inputs);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, MagicalCatallyzatorRecipe recipe) {
            // Writes the list's real size, which is 1 for any recipe loaded from JSON.
            buf.writeInt(recipe.m_7527_().size());

            for (Ingredient ing : recipe.m_7527_()) {
                ing.m_43923_(buf);
            }
            // Comes last so the reader finds it after the ingredients.
            buf.writeItemStack(recipe.m_8043_(), false);
        }
    }
}
