/*
 * Gives an item whose tooltip shows its description only while Screen.m_96638_ is true. Otherwise
 * it shows a line that points to the shift key.
 */
package com.lorremex.magical_obsession.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SuspendedRedstoneItem extends Item {
    public SuspendedRedstoneItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The check runs each time the tooltip is built, so the text switches at once as the key
        // state changes.
        if (Screen.m_96638_()) {
            pTooltipComponents.add(Component.m_237115_("tooltip.magical_obsession.suspended_redstone"));
        } else {
            pTooltipComponents.add(Component.m_237115_("tooltip.magical_obsession.shift"));
        }
    }
}
