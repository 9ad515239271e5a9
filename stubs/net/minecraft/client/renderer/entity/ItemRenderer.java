// Stand-in for the game's ItemRenderer: prints each item drawn, where the pose puts it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.server.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /**
     * Prints the item, position and scale instead of drawing, and ignores hand, transform type,
     * buffers, light and seed.
     */
    public void m_174242_(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType type, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, Level level, int light, int overlay, int seed) {
        if (stack.isEmpty()) return;
        float[] at = poseStack.m_85850_().m_85861_().transform(0, 0, 0);
        float[] scale = poseStack.m_85850_().m_85861_().scale();
        Main.print("client: item " + stack.m_41720_() + " at " + Main.xyz(at[0], at[1], at[2]) + " scale " + Main.xyz(scale[0], scale[1], scale[2]));
    }
}
