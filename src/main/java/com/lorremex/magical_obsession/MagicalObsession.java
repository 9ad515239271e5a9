/*
 * Mod entry point. The constructor hands the mod event bus to each deferred register, so blocks,
 * items, block entity types, recipe types and serializers, and world-gen features are created
 * during registration. It then adds a client setup listener that binds a renderer to four of the
 * block entity types.
 */
package com.lorremex.magical_obsession;

import com.lorremex.magical_obsession.init.ModBlockEntities;
import com.lorremex.magical_obsession.init.ModBlocks;
import com.lorremex.magical_obsession.init.ModItems;
import com.lorremex.magical_obsession.recipe.ModRecipes;
import com.lorremex.magical_obsession.render.block.EntityDuplicatorRenderer;
import com.lorremex.magical_obsession.render.block.MagicalCatallyzatorRenderer;
import com.lorremex.magical_obsession.render.block.MagicalCauldronRenderer;
import com.lorremex.magical_obsession.render.block.MagicalFieldShieldRenderer;
import com.lorremex.magical_obsession.world.feature.ModConfiguredFeatures;
import com.lorremex.magical_obsession.world.feature.ModPlacedFeatures;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(MagicalObsession.MOD_ID)
public class MagicalObsession {
    public static final String MOD_ID = "magical_obsession";

    public MagicalObsession() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Loading ModBlocks here also runs its static fields, which queue each block's BlockItem
        // on ModItems.ITEMS before that register is attached on the next line.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModConfiguredFeatures.register(modEventBus);
        ModPlacedFeatures.register(modEventBus);

        modEventBus.addListener(this::clientSetup);
    }

    /**
     * MAGICAL_PENTAGRAM and SPECIAL_CAULDRON get no block entity renderer here.
     */
    private void clientSetup(final FMLClientSetupEvent event) {
        // get() needs the block entity types to exist already, and they do once client setup fires
        // after registration.
        BlockEntityRenderers.m_173590_(ModBlockEntities.ENTITY_DUPLICATOR.get(), EntityDuplicatorRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.MAGICAL_CATALLYZATOR.get(), MagicalCatallyzatorRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.MAGICAL_CAULDRON.get(), MagicalCauldronRenderer::new);
        BlockEntityRenderers.m_173590_(ModBlockEntities.MAGICAL_FIELD_SHIELD.get(), MagicalFieldShieldRenderer::new);
    }
}
