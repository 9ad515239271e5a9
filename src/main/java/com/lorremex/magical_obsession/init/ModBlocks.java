/*
 * Declares the mod's blocks on a deferred register: six machines that share the properties from
 * machine(), plus plain terra ore. registerBlock also queues a BlockItem with the same name on
 * ModItems.ITEMS, so every block declared through it gets an item. The block entity types in
 * ModBlockEntities look these blocks up by field.
 */
package com.lorremex.magical_obsession.init;

import com.lorremex.magical_obsession.MagicalObsession;
import com.lorremex.magical_obsession.block.EntityDuplicatorBlock;
import com.lorremex.magical_obsession.block.MagicalCatallyzatorBlock;
import com.lorremex.magical_obsession.block.MagicalCauldronBlock;
import com.lorremex.magical_obsession.block.MagicalFieldShieldBlock;
import com.lorremex.magical_obsession.block.MagicalPentagramBlock;
import com.lorremex.magical_obsession.block.SpecialCauldronBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MagicalObsession.MOD_ID);

    /**
     * The names here are also the item names, and the names tests place as
     * magical_obsession:<name>.
     */
    public static final RegistryObject<Block> MAGICAL_CAULDRON = registerBlock("magical_cauldron",
            () -> new MagicalCauldronBlock(machine()));
    public static final RegistryObject<Block> SPECIAL_CAULDRON = registerBlock("special_cauldron",
            () -> new SpecialCauldronBlock(machine()));
    public static final RegistryObject<Block> MAGICAL_CATALLYZATOR = registerBlock("magical_catallyzator",
            () -> new MagicalCatallyzatorBlock(machine()));
    public static final RegistryObject<Block> ENTITY_DUPLICATOR = registerBlock("entity_duplicator",
            () -> new EntityDuplicatorBlock(machine()));
    public static final RegistryObject<Block> MAGICAL_PENTAGRAM = registerBlock("magical_pentagram",
            () -> new MagicalPentagramBlock(machine()));
    public static final RegistryObject<Block> MAGICAL_FIELD_SHIELD = registerBlock("magical_field_shield",
            () -> new MagicalFieldShieldBlock(machine()));
    /**
     * Same material as the machines, but without the extra call in machine().
     * ModConfiguredFeatures places its default state into stone.
     */
    public static final RegistryObject<Block> TERRA_ORE = registerBlock("terra_ore",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76278_)));

    /**
     * The machines are not full cubes, so they do not hide their neighbours.
     */
    private static BlockBehaviour.Properties machine() {
        return BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60955_();
    }

    /**
     * Both registrations happen while the static fields run, so adding a block here also adds its
     * item without touching ModItems.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // toReturn.get() runs inside the supplier, so the block is looked up only when items are
        // created, after blocks exist.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    /**
     * Attaches only the block register; the items queued above are attached by ModItems.register.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
