// Stand-in for the game's Ingredient: the items that a recipe takes.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.Registry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());
    private final List<Item> items;

    private Ingredient(List<Item> items) {
        this.items = items;
    }

    @Override
    public boolean test(ItemStack stack) {
        return items.isEmpty() ? stack.isEmpty() : items.contains(stack.m_41720_());
    }

    /**
     * {"item": id} or {"tag": id}.
     */
    public static Ingredient m_43917_(JsonElement json) {
        // An array throws here, where the game takes an array as a list of choices.
        JsonObject object = json.getAsJsonObject();
        // With both keys the tag wins here, where the game rejects an entry that has both.
        if (object.has("tag")) {
            List<Item> items = new ArrayList<>();
            ItemTags.create(new ResourceLocation(object.get("tag").getAsString())).values()
                    .forEach(id -> items.add(Registry.of(ForgeRegistries.ITEMS).get(id.toString())));
            return new Ingredient(items);
        }
        if (!object.has("item")) throw new JsonSyntaxException("Expected item to be object or array of objects");
        return new Ingredient(List.of(ShapedRecipe.item(object.get("item").getAsString())));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<Item> items = new ArrayList<>();
        for (int n = buf.readInt(); n > 0; n--) items.add(buf.m_130267_().m_41720_());
        return new Ingredient(items);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        buf.writeInt(items.size());
        items.forEach(item -> buf.writeItemStack(new ItemStack(item), false));
    }
}
