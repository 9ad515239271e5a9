// Stand-in for the game's BlockEntityRenderers: the renderer of each block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Draws the block entity with the renderer of its type, from the block's corner; false where
     * its type has none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> boolean render(T blockEntity) {
        BlockEntityRendererProvider<T> provider = (BlockEntityRendererProvider<T>) PROVIDERS.get(blockEntity.m_58903_());
        if (provider == null) return false;
        provider.m_173570_(new BlockEntityRendererProvider.Context()).m_6922_(blockEntity, 0, new PoseStack(),
                Minecraft.m_91087_().m_91269_().m_110104_(), 0xF000F0, 0);
        return true;
    }
}
