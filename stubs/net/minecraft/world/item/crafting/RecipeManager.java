// Stand-in for the game's RecipeManager: the recipes that one side of the game knows.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.Level;

public class RecipeManager {
    public final List<Recipe<?>> recipes = new ArrayList<>();

    /**
     * The first recipe of the type that matches the container.
     */
    @SuppressWarnings("unchecked")
    public <C, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream().filter(r -> r.m_6671_() == type).map(r -> (T) r)
                .filter(r -> r.m_5818_(container, level)).findFirst();
    }
}
