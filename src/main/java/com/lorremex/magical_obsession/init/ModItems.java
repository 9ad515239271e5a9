/*
 * Declares the mod's items on a deferred register. It holds the empty soul jar and other plain
 * items, the immolation sword, suspended redstone, and one JarItem per mob type holding that type.
 * ModBlocks adds a BlockItem for each of its blocks to this same ITEMS register, so register here
 * attaches those too.
 */
package com.lorremex.magical_obsession.init;

import com.lorremex.magical_obsession.MagicalObsession;
import com.lorremex.magical_obsession.item.ImmolationSwordItem;
import com.lorremex.magical_obsession.item.JarItem;
import com.lorremex.magical_obsession.item.SuspendedRedstoneItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MagicalObsession.MOD_ID);

    /**
     * The empty jar; the test makes it in the special cauldron from a glass bottle.
     */
    public static final RegistryObject<Item> SOUL_JAR = ITEMS.register("soul_jar",
            () -> new Item(new Item.Properties()));
    /**
     * Plain items with no behaviour of their own.
     */
    public static final RegistryObject<Item> CRYSTAL_ITEM = ITEMS.register("crystal",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SPHERE_ITEM = ITEMS.register("sphere",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ENTITY_DUPLICATOR_PARTICLE = ITEMS.register("entity_duplicator_particle",
            () -> new Item(new Item.Properties()));
    /**
     * The test makes this in the special cauldron from an iron sword, only over a campfire.
     */
    public static final RegistryObject<Item> IMMOLATION_SWORD = ITEMS.register("immolation_sword",
            () -> new ImmolationSwordItem(Tiers.DIAMOND, 3, -2.4f, new Item.Properties()));
    /**
     * The magical cauldron's result for redstone in the test.
     */
    public static final RegistryObject<Item> SUSPENDED_REDSTONE = ITEMS.register("suspended_redstone",
            () -> new SuspendedRedstoneItem(new Item.Properties()));

    // Filled soul jars, named as ImmolationSwordItem gives them: soul_jar_ and the mob's type id
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_ZOMBIE = ITEMS.register("soul_jar_minecraft_zombie",
            () -> new JarItem(EntityType.f_20501_, new Item.Properties()));
    /**
     * A new mob needs its own entry whose name follows the same pattern, with the type passed to
     * JarItem.
     */
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_SKELETON = ITEMS.register("soul_jar_minecraft_skeleton",
            () -> new JarItem(EntityType.f_20524_, new Item.Properties()));
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_CREEPER = ITEMS.register("soul_jar_minecraft_creeper",
            () -> new JarItem(EntityType.f_20558_, new Item.Properties()));
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_SPIDER = ITEMS.register("soul_jar_minecraft_spider",
            () -> new JarItem(EntityType.f_20479_, new Item.Properties()));
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_PIG = ITEMS.register("soul_jar_minecraft_pig",
            () -> new JarItem(EntityType.f_20510_, new Item.Properties()));
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_COW = ITEMS.register("soul_jar_minecraft_cow",
            () -> new JarItem(EntityType.f_20557_, new Item.Properties()));
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_SHEEP = ITEMS.register("soul_jar_minecraft_sheep",
            () -> new JarItem(EntityType.f_20520_, new Item.Properties()));
    public static final RegistryObject<Item> SOUL_JAR_MINECRAFT_CHICKEN = ITEMS.register("soul_jar_minecraft_chicken",
            () -> new JarItem(EntityType.f_20555_, new Item.Properties()));

    /**
     * Must run in the mod constructor; the BlockItems queued by ModBlocks go live with it.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
