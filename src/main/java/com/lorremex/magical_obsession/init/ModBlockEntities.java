/*
 * Declares one block entity type per machine on a deferred register. Each type is built from its
 * block entity constructor and tied to the block of the same name in ModBlocks. register attaches
 * the register to the mod bus. The suppliers call ModBlocks get(), so they can only run once
 * blocks are registered. MagicalObsession.clientSetup and the blocks' ticker helpers read these
 * objects after registration.
 */
package com.lorremex.magical_obsession.init;

import com.lorremex.magical_obsession.MagicalObsession;
import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCatallyzatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalFieldShieldBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalPentagramBlockEntity;
import com.lorremex.magical_obsession.block.tile.SpecialCauldronBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MagicalObsession.MOD_ID);

    /**
     * The registry name matches the block's name in ModBlocks, and the type is valid for that one
     * block.
     */
    public static final RegistryObject<BlockEntityType<EntityDuplicatorBlockEntity>> ENTITY_DUPLICATOR =
            BLOCK_ENTITIES.register("entity_duplicator", () -> BlockEntityType.Builder.m_155273_(
                    EntityDuplicatorBlockEntity::new, ModBlocks.ENTITY_DUPLICATOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MagicalCatallyzatorBlockEntity>> MAGICAL_CATALLYZATOR =
            BLOCK_ENTITIES.register("magical_catallyzator", () -> BlockEntityType.Builder.m_155273_(
                    MagicalCatallyzatorBlockEntity::new, ModBlocks.MAGICAL_CATALLYZATOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MagicalCauldronBlockEntity>> MAGICAL_CAULDRON =
            BLOCK_ENTITIES.register("magical_cauldron", () -> BlockEntityType.Builder.m_155273_(
                    MagicalCauldronBlockEntity::new, ModBlocks.MAGICAL_CAULDRON.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<SpecialCauldronBlockEntity>> SPECIAL_CAULDRON =
            BLOCK_ENTITIES.register("special_cauldron", () -> BlockEntityType.Builder.m_155273_(
                    SpecialCauldronBlockEntity::new, ModBlocks.SPECIAL_CAULDRON.get()).m_58966_(null));
    /**
     * MagicalPentagramBlockEntity passes this type to its parent constructor, so an entity cannot
     * be created before registration.
     */
    public static final RegistryObject<BlockEntityType<MagicalPentagramBlockEntity>> MAGICAL_PENTAGRAM =
            BLOCK_ENTITIES.register("magical_pentagram", () -> BlockEntityType.Builder.m_155273_(
                    MagicalPentagramBlockEntity::new, ModBlocks.MAGICAL_PENTAGRAM.get()).m_58966_(null));
    /**
     * MagicalFieldShieldBlock.createTickerHelper compares against this object's value by identity
     * to decide whether to tick.
     */
    public static final RegistryObject<BlockEntityType<MagicalFieldShieldBlockEntity>> MAGICAL_FIELD_SHIELD =
            BLOCK_ENTITIES.register("magical_field_shield", () -> BlockEntityType.Builder.m_155273_(
                    MagicalFieldShieldBlockEntity::new, ModBlocks.MAGICAL_FIELD_SHIELD.get()).m_58966_(null));

    /**
     * Needs to be called once from the mod constructor, or get() on these objects has nothing to
     * return.
     */
    public static void register(IEventBus eventBus) {
        BLOCK_ENTITIES.register(eventBus);
    }
}
