// Stand-in for the game's ShapedRecipe: reads a result stack from JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe {
    /**
     * {"item": id, "count": n}, the count 1 where it is left out.
     */
    public static ItemStack m_151274_(JsonObject json) {
        return new ItemStack(item(json.get("item").getAsString()), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    static Item item(String id) {
        Item item = Registry.of(ForgeRegistries.ITEMS).get(id);
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }
}
