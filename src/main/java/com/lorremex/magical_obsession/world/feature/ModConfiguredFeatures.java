/*
 * Keeps the terra ore feature on a deferred register that register attaches to the mod bus. The
 * feature replaces matches of one stone block with the default state of ModBlocks.TERRA_ORE. The
 * supplier calls ModBlocks.TERRA_ORE.get(), so it must run after blocks exist. ModPlacedFeatures
 * is registered after this in the mod constructor.
 */
package com.lorremex.magical_obsession.world.feature;

import com.lorremex.magical_obsession.MagicalObsession;
import com.lorremex.magical_obsession.init.ModBlocks;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the mod's configured features: what generates, before ModPlacedFeatures says where.
 */
public class ModConfiguredFeatures {
    public static final DeferredRegister<ConfiguredFeature<?, ?>> CONFIGURED_FEATURES =
    DeferredRegister.create(Registry.f_122881_, MagicalObsession.MOD_ID);

    // Veins of 9 terra ore, replacing stone
    public static final RegistryObject<ConfiguredFeature<?, ?>> TERRA_ORE = CONFIGURED_FEATURES.register("terra_ore",
    () -> new ConfiguredFeature<>(Feature.f_65731_, new OreConfiguration(List.of(OreConfiguration.m_161021_(
    new BlockMatchTest(Blocks.f_50069_), ModBlocks.TERRA_ORE.get().m_49966_())), 9)));

    /**
     * Called once from the mod constructor before ModPlacedFeatures.register.
     */
    public static void register(IEventBus eventBus){
        CONFIGURED_FEATURES.register(eventBus);
    }
}
