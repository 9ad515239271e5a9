// Stand-in for the game's Player: a named living entity with an inventory whose first slot is the main hand.
package net.minecraft.world.entity.player;

import java.util.stream.Collectors;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    public final NonNullList<ItemStack> inventory = NonNullList.m_122780_(36, ItemStack.f_41583_);

    public Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // The main hand is always slot 0 here, where the game uses the selected hotbar slot.
        return hand == InteractionHand.MAIN_HAND ? inventory.get(0) : super.m_21120_(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.set(0, stack);
        else super.setItemInHand(hand, stack);
    }

    /**
     * Fills stacks of the same item first, then the first empty slot.
     */
    public boolean m_36356_(ItemStack stack) {
        for (ItemStack slot : inventory) {
            // Merges only when the whole stack fits one slot and leaves the given stack's count as
            // it was, where the game splits it across slots and shrinks it.
            if (stack.m_41753_() && slot.m_150930_(stack.m_41720_()) && slot.getCount() + stack.getCount() <= slot.getMaxStackSize()) {
                slot.grow(stack.getCount());
                return true;
            }
        }
        for (int i = 0; i < inventory.size(); i++) {
            if (inventory.get(i).isEmpty()) {
                inventory.set(i, stack);
                return true;
            }
        }
        return false;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    @Override
    public void m_213846_(Component message) {
        Main.print("chat to " + name + ": " + message.getString());
    }

    @Override
    public String toString() {
        return name + " health " + m_21223_() + "/" + m_21233_() + ", main hand " + m_21205_() + ", off hand "
                + m_21120_(InteractionHand.OFF_HAND) + ", inventory " + inventory.stream().filter(s -> !s.isEmpty())
                .map(ItemStack::toString).collect(Collectors.joining(", ", "[", "]"));
    }
}
