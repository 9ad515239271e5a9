/*
 * Draws the duplicator's animated contents from the block entity's state on each call. The item in
 * slot 0 of itemStackHandler rises and turns as getProgress grows, and a crystal floats above it
 * depending on slot 0's contents. A large sphere item appears once getSphere reaches 1250, and two
 * particle items rise on either side. The block's horizontal facing picks both the slot item's
 * starting turn and whether the particle pair is spread along x or along z.
 */
package com.lorremex.magical_obsession.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;
import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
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

public class EntityDuplicatorRenderer implements BlockEntityRenderer<EntityDuplicatorBlockEntity> {
	/**
	 * Kept from construction so each render call can take its item renderer from it through
	 * m_234447_.
	 */
	private final BlockEntityRendererProvider.Context context;

	public EntityDuplicatorRenderer(BlockEntityRendererProvider.Context context) {
		this.context = context;
	}

	@Override
	public void m_6922_(EntityDuplicatorBlockEntity entity, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		ItemRenderer itemRenderer = this.context.m_234447_();
		BlockState state = entity.m_58900_();
		// East and west facings start the slot item's turn at 90 and every other facing at 0. Both
		// branches share the same position and scale, and both subtract getProgress() / 2, so the
		// item spins as progress climbs. For example, progress 60 gives 60 in this branch and -30
		// in the other.
		if (state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.EAST) || state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.WEST)) {
			stack.m_85836_();
			// Height climbs by getProgress()/870: progress 435 lifts the item from 1.29 to 1.79.
			stack.m_85837_(0.52, 1.29 + entity.getProgress() / 870.0F, 0.52);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(90 - entity.getProgress() / 2));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, entity.itemStackHandler.getStackInSlot(0), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		} else {
			stack.m_85836_();
			stack.m_85837_(0.52, 1.29 + entity.getProgress() / 870.0F, 0.52);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(0 - entity.getProgress() / 2));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, entity.itemStackHandler.getStackInSlot(0), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		// The crystal is drawn only when slot 0's stack fails the m_150930_ test against the item
		// of ItemStack.f_41583_. Its height 2.39 + progress/510 uses double division, so progress
		// 255 puts it at 2.89.
		if (!entity.itemStackHandler.getStackInSlot(0).m_150930_(ItemStack.f_41583_.m_41720_())) {
			stack.m_85836_();
			stack.m_85837_(0.65, 2.39 + (double) entity.getProgress() / 510, 0.65);
			stack.m_85841_(0.75f, 0.75f, 0.75f);
			stack.m_85845_(Vector3f.f_122224_.m_122270_(0));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.CRYSTAL_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		// The sphere item appears from getSphere() 1250 upward, offset 3.125 on every axis and
		// scaled 15 times. The other renderers use this same placement with thresholds 3700 and
		// 12000.
		if (entity.getSphere() >= 1250) {
			stack.m_85836_();
			stack.m_85837_(3.125, 3.125, 3.125);
			stack.m_85841_(15f, 15f, 15f);
			stack.m_85845_(Vector3f.f_122224_.m_122240_(0));
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.SPHERE_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
		// This test is the negation of the first facing test, so non-east/west facings place the
		// two particles at x 0.8 and x 0.2 with z 0.5, while east and west move them onto z
		// instead.
		if (!state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.EAST) && !state.m_61143_(HorizontalDirectionalBlock.f_54117_).equals(Direction.WEST)) {
			stack.m_85836_();
			// Both particles rise by getProgress()/570, so progress 57 lifts them from 0.52 to
			// 0.62. The first particle is stretched to 1.15 in height and the second to 1.11, so
			// the pair never match exactly.
			stack.m_85837_(0.8, 0.52 + entity.getProgress() / 570.0F, 0.5);
			stack.m_85841_(0.75f, 1.15f, 0.75f);
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.ENTITY_DUPLICATOR_PARTICLE.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
			stack.m_85836_();
			stack.m_85837_(0.2, 0.52 + entity.getProgress() / 570.0F, 0.5);
			stack.m_85841_(0.75f, 1.11f, 0.75f);
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.ENTITY_DUPLICATOR_PARTICLE.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		} else {
			stack.m_85836_();
			stack.m_85837_(0.5, 0.52 + entity.getProgress() / 570.0F, 0.8);
			stack.m_85841_(0.75f, 1.15f, 0.75f);
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.ENTITY_DUPLICATOR_PARTICLE.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
			stack.m_85836_();
			stack.m_85837_(0.5, 0.52 + entity.getProgress() / 570.0F, 0.2);
			stack.m_85841_(0.75f, 1.11f, 0.75f);
			itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.ENTITY_DUPLICATOR_PARTICLE.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
			stack.m_85849_();
		}
	}
}
