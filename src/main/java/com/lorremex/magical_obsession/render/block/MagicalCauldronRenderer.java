/*
 * Draws the cauldron's contents from its block entity's state. The slot 0 item is held at a fixed
 * height of 0.55 and spins with getProgress, and a crystal above it rises with progress depending
 * on slot 0's contents. A large sphere item appears once getSphere reaches 3700. Facing sets only
 * the slot item's starting turn, which is 0 for most facings and 90 for east and west.
 */
package com.lorremex.magical_obsession.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;
import com.lorremex.magical_obsession.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;

public class MagicalCauldronRenderer implements BlockEntityRenderer<MagicalCauldronBlockEntity> {

	/**
	 * Held so each render call can take its item renderer through m_234447_.
	 */
	private final BlockEntityRendererProvider.Context context;

	public MagicalCauldronRenderer(BlockEntityRendererProvider.Context context) {
		this.context = context;
	}

	@Override
	public void m_6922_(MagicalCauldronBlockEntity entity, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		ItemRenderer itemRenderer = this.context.m_234447_();
		BlockState state = entity.m_58900_();
		if (entity.getSphere() >= 3700) {
			stack.m_85836_();
			stack.m_85837_(3.125, 3.125, 3.125);
			stack.m_85841_(15f, 15f, 15f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(0));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.SPHERE_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		if (!state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.EAST) && !state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.WEST)) {
			stack.m_85836_();
			// Unlike the other renderers, the slot item here does not rise, and only its turn
			// depends on progress. For example, progress 40 gives -20 here and 70 in the east/west
			// branch.
			stack.m_85837_(0.5, 0.55, 0.5);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(0 - entity.getProgress() / 2));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, entity.itemStackHandler.getStackInSlot(0), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		} else {
			stack.m_85836_();
			stack.m_85837_(0.5, 0.55, 0.5);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(90 - entity.getProgress() / 2));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, entity.itemStackHandler.getStackInSlot(0), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		// As in the other renderers, the crystal depends on slot 0 failing the m_150930_ test
		// against ItemStack.f_41583_'s item.
		if (!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {
			stack.m_85836_();
			// The crystal starts lower and climbs faster than in the duplicator: 2.07 +
			// progress/370, so progress 370 puts it at 3.07.
			stack.m_85837_(0.65, 2.07 + (double) entity.getProgress() / 370, 0.65);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122270_(0));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.CRYSTAL_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
	}
}
