// Stand-in for the game's BlockEntityRendererProvider: makes a renderer from the context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    /**
     * Builds its own dispatcher and item renderer, while the game's context takes them as
     * constructor arguments.
     */
    class Context {
        private final BlockEntityRenderDispatcher dispatcher = new BlockEntityRenderDispatcher();
        private final ItemRenderer itemRenderer = new ItemRenderer();

        public BlockEntityRenderDispatcher m_173584_() {
            return dispatcher;
        }

        public ItemRenderer m_234447_() {
            return itemRenderer;
        }
    }
}
