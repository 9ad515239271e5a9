/*
 * Draws the catallyzator's contents from its block entity's state. A large sphere item appears
 * once getSphere reaches 12000, and the slot 0 item of itemStackHandler rises and spins with
 * getProgress. A crystal sits above it depending on slot 0's contents, and a pentagram block item
 * is spread flat beneath it whenever progress is at least 1. Horizontal facing changes only the
 * slot item's starting turn.
 */
package com.lorremex.magical_obsession.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.lorremex.magical_obsession.block.tile.MagicalCatallyzatorBlockEntity;
import com.lorremex.magical_obsession.init.ModBlocks;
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

public class MagicalCatallyzatorRenderer implements BlockEntityRenderer<MagicalCatallyzatorBlockEntity> {

	/**
	 * Held so each render call can obtain its item renderer through m_234447_.
	 */
	private final BlockEntityRendererProvider.Context context;

	public MagicalCatallyzatorRenderer(BlockEntityRendererProvider.Context context) {
		this.context = context;
	}

	@Override
	public void m_6922_(MagicalCatallyzatorBlockEntity entity, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		ItemRenderer itemRenderer = this.context.m_234447_();
		BlockState state = entity.m_58900_();
		// The sphere threshold here is 12000, much higher than the duplicator's 1250 or the
		// cauldron's 3700, while the offset and scale stay the same.
		if (entity.getSphere() >= 12000) {
			stack.m_85836_();
			stack.m_85837_(3.125, 3.125, 3.125);
			stack.m_85841_(15f, 15f, 15f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(0));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.SPHERE_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		// Non-east/west facings start the turn at 0 and east and west at 90, the same split as the
		// duplicator. The item here sits at the exact x/z position 0.5 rather than 0.52.
		if (!state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.EAST) && !state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.WEST)) {
			stack.m_85836_();
			stack.m_85837_(0.5, 1.29 + entity.getProgress() / 870.0F, 0.5);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(0 - entity.getProgress() / 2));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, entity.itemStackHandler.getStackInSlot(0), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		} else {
			stack.m_85836_();
			stack.m_85837_(0.5, 1.29 + entity.getProgress() / 870.0F, 0.5);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(90 - entity.getProgress() / 2));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, entity.itemStackHandler.getStackInSlot(0), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		if (!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {
			stack.m_85836_();
			// Rises as in the duplicator: progress 510 moves the crystal from 2.39 to 3.39.
			stack.m_85837_(0.65, 2.39 + (double) entity.getProgress() / 510, 0.65);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122270_(0));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.CRYSTAL_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		// The pentagram shows from progress 1 upward, and at progress 0 it is skipped entirely.
		if (entity.getProgress() >= 1) {
			stack.m_85836_();
			stack.m_85837_(0.5, 0.1 + entity.getProgress() / 1570.0F, 0.5);
			// The near-zero middle scale flattens the block item to a sheet about 11.5 wide. Its
			// height grows slowly, so progress 157 lifts it from 0.1 to 0.2.
			stack.m_85841_(11.5f, 0.00000001f, 11.57f);
			stack.m_85845_(Vector3f.f_122223_.m_122240_(90f));
			// This second turn adds progress/3.5, so progress 35 gives 100 and the sheet keeps
			// spinning as progress climbs.
			stack.m_85845_(Vector3f.f_122226_.m_122240_(90 + entity.getProgress() / 3.5f));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModBlocks.MAGICAL_PENTAGRAM.get().m_5456_().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
	}
}
