// Stand-in for the game's Blocks: the vanilla blocks that the mod and its jobs use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /**
     * Air is a plain Block here with a full-cube shape, unlike Minecraft's air, whose shape is
     * empty.
     */
    public static final Block f_50016_ = register("air", new Block(Properties.m_60939_(Material.f_76278_).m_60955_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_60939_(Material.f_76278_)));
    public static final Block f_50077_ = register("tnt", new Block(Properties.m_60939_(Material.f_76278_)));
    public static final Block f_50683_ = register("campfire", new Block(Properties.m_60939_(Material.f_76278_).m_60955_()));

    private static Block register(String name, Block block) {
        return Registry.of(ForgeRegistries.BLOCKS).register(new ResourceLocation(name), block);
    }
}
