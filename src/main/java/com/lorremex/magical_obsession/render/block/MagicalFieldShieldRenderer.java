/*
 * Draws a crystal item at a fixed spot above the block, then two vertices running from the block
 * centre to a point set by the block entity's getCords values. The crystal is written to the
 * buffer passed in. The vertices go to a separate buffer source taken from Minecraft through
 * m_91269_().m_110104_(), and m_109911_ is called on that source before the method returns.
 */
package com.lorremex.magical_obsession.render.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;
import com.lorremex.magical_obsession.block.tile.MagicalFieldShieldBlockEntity;
import com.lorremex.magical_obsession.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class MagicalFieldShieldRenderer implements BlockEntityRenderer<MagicalFieldShieldBlockEntity> {

	private final BlockEntityRendererProvider.Context context;

	public MagicalFieldShieldRenderer(BlockEntityRendererProvider.Context context) {
		this.context = context;
	}

	@Override
	public void m_6922_(MagicalFieldShieldBlockEntity entity, float partialTick, PoseStack stack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		ItemRenderer itemRenderer = this.context.m_234447_();
		stack.m_85836_();
		// Neither position nor scale depends on the block entity, so this crystal never moves.
		stack.m_85837_(0.65, 2.00, 0.65);
		stack.m_85841_(0.75f, 0.75f, 0.75f);
		stack.m_85845_(Vector3f.f_122224_.m_122270_(0));
		itemRenderer.m_174242_(Minecraft.m_91087_().f_91074_, ModItems.CRYSTAL_ITEM.get().m_7968_(), ItemTransforms.TransformType.FIXED, false, stack, buffer, Minecraft.m_91087_().f_91073_, packedLight, packedOverlay, packedOverlay);
		stack.m_85849_();
		stack.m_85836_();
		// The vertices go to this source rather than the buffer argument, which is why m_109911_
		// is called on it at the end of this same method.
		MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
		VertexConsumer builder = bufferSource.m_6299_(RenderType.f_110371_);
		stack.m_85837_(0, 0, 0);
		// mat and normal are read once and shared by both vertices.
		Matrix4f mat = stack.m_85850_().m_85861_();
		Matrix3f normal = stack.m_85850_().m_85864_();
		// The first vertex sits at the block centre with colour 201, 135, 227 and alpha 200, and
		// its normal reuses the position values.
		builder.m_85982_(mat, 0.5f, 0.5f, 0.5f).m_6122_(201, 135, 227, 200).m_85977_(normal, 0.5f, 0.5f, 0.5f).m_5752_();
		// The second vertex is offset from the centre by the negated getCords(0) and getCords(2)
		// at a fixed height of 0.75; cords 3 and -2 put it at x -2.5 and z 2.5. It is white with
		// the same alpha, and getCords(1) is never read.
		builder.m_85982_(mat, -entity.getCords(0) + 0.5f, 0.75f, -entity.getCords(2) + 0.5f).m_6122_(255, 255, 255, 200).m_85977_(normal, -entity.getCords(0) + 0.5f, 0.75f, -entity.getCords(2) + 0.5f).m_5752_();
		stack.m_85849_();
		// Runs on the separate source only after both vertices have been added.
		bufferSource.m_109911_();
	}
}
