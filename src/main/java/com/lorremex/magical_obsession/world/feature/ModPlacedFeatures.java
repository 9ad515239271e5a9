/*
 * Registers placed features for the mod by pairing a configured ore feature with a list of
 * placement modifiers built by the helper methods. The helpers always put modifiers in the same
 * order (frequency, in-square spread, height range, biome filter), using either a count or a
 * rarity frequency. Entries reach the game registry only after register is given an event bus.
 */
package com.lorremex.magical_obsession.world.feature;

import com.lorremex.magical_obsession.MagicalObsession;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModPlacedFeatures {
    public static final DeferredRegister<PlacedFeature> PLACED_FEATURES =
    DeferredRegister.create(Registry.f_194567_, MagicalObsession.MOD_ID);

    /**
     * The supplier runs at registry time and calls get on the configured feature's holder, so
     * TERRA_ORE must already be registered or this throws. It asks for count 12 between anchors
     * -59 and 80.
     */
    public static final RegistryObject<PlacedFeature> TERRA_ORE_PLACED = PLACED_FEATURES.register("terra_ore_placed",
    () -> new PlacedFeature(ModConfiguredFeatures.TERRA_ORE.getHolder().get(),
    commonOrePlacement(12, HeightRangePlacement.m_191692_(VerticalAnchor.m_158930_(-59),
    VerticalAnchor.m_158930_(80)))));

    public static List<PlacementModifier> orePlacement(PlacementModifier frequency, 
        PlacementModifier heightRange){
        // List.of makes an immutable list and throws on a null modifier. Frequency comes first so
        // that each generated position is then spread, height-placed and biome-filtered.
        return List.of(frequency, InSquarePlacement.m_191715_(), heightRange, BiomeFilter.m_191561_());
    }

    public static List<PlacementModifier> commonOrePlacement(int count, 
        PlacementModifier heightRange){
        return orePlacement(CountPlacement.m_191628_(count), heightRange);
    }

    public static List<PlacementModifier> rareOrePlacement(int chance, 
        PlacementModifier heightRange){
        // Unlike the count variant, chance gates whether the feature is placed at all (about one
        // in chance tries) rather than multiplying it.
        return orePlacement(RarityFilter.m_191900_(chance), heightRange);
    }

    /**
     * Must be called before registry events fire, or none of these entries are registered.
     */
    public static void register(IEventBus eventBus){
        PLACED_FEATURES.register(eventBus);
    }

}
