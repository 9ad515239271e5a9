// Stand-in for Forge's ItemHandlerHelper: copying a stack at another size, and giving a stack to a player.
package net.minecraftforge.items;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        ItemStack copy = stack.m_41777_();
        if (size == 0 || copy.isEmpty()) return ItemStack.f_41583_;
        copy.grow(size - copy.getCount());
        return copy;
    }

    /**
     * Puts the stack in the player's inventory, or drops it where the player stands when it has no room.
     */
    public static void giveItemToPlayer(Player player, ItemStack stack) {
        if (stack.isEmpty() || player.m_36356_(stack)) return;
        player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack));
    }
}
