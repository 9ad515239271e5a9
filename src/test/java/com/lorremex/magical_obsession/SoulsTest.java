/*
 * Covers the soul side of the mod: hits with the immolation sword, filling empty soul jars held in
 * the off hand when a mob is slain, the one-time tip when no jar is held, the entity duplicator
 * turning a filled jar back into a mob, and the suspended redstone tooltip. Mobs are summoned at
 * (3, 64, 0) and attacked through game until their health reaches zero.
 */
package com.lorremex.magical_obsession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
import com.lorremex.magical_obsession.item.JarItem;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

class SoulsTest extends GameTest {
    /**
     * The duplicator sits at z 5, apart from where slay summons mobs.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 5);

    private LivingEntity slay(String mob) {
        LivingEntity target = game.summon(mob, 3, 64, 0);
        while (target.m_21223_() > 0) game.attack(mob);
        return target;
    }

    private List<String> inventory() {
        return game.player.inventory.stream().filter(s -> !s.isEmpty()).map(ItemStack::toString).toList();
    }

    @Test
    void aHitWithTheSwordHealsThePlayerByOneAndTakesTheSwordsDamage() {
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:immolation_sword", 1);
        game.player.m_21153_(10);
        LivingEntity zombie = game.summon("minecraft:zombie", 3, 64, 0);
        game.attack("zombie");
        // 11 is one more than the 10 given to the player through m_21153_ above.
        assertEquals(11, game.player.m_21223_());
        assertEquals(13, zombie.m_21223_());
    }

    @Test
    void slayingAMobWithAnEmptyJarInTheOffHandGivesItsFilledJar() {
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:immolation_sword", 1);
        game.hold(InteractionHand.OFF_HAND, "magical_obsession:soul_jar", 2);
        slay("minecraft:zombie");
        slay("minecraft:pig");
        // Each slay uses one of the two jars in the off hand, and the filled jars land in the
        // inventory in slay order, after the sword.
        assertEquals(List.of("1 magical_obsession:immolation_sword", "1 magical_obsession:soul_jar_minecraft_zombie",
                "1 magical_obsession:soul_jar_minecraft_pig"), inventory());
        assertTrue(hand(InteractionHand.OFF_HAND).isEmpty());
        // The filled pig jar's item returns the very EntityType.f_20510_ object.
        assertSame(EntityType.f_20510_, ((JarItem) item("magical_obsession:soul_jar_minecraft_pig")).getEntityType());
    }

    @Test
    void aGolemOrARespawnedMobGivesNoJar() {
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:immolation_sword", 1);
        game.hold(InteractionHand.OFF_HAND, "magical_obsession:soul_jar", 2);
        slay("minecraft:iron_golem");
        LivingEntity respawned = game.summon("minecraft:cow", 3, 64, 0);
        // A mob tagged "respawned", as the duplicator's own mobs are, gives no jar; neither does
        // the golem, so the off hand keeps both jars.
        respawned.m_20049_("respawned");
        while (respawned.m_21223_() > 0) game.attack("cow");
        assertEquals(List.of("1 magical_obsession:immolation_sword"), inventory());
        assertEquals(2, hand(InteractionHand.OFF_HAND).getCount());
    }

    @Test
    void slayingWithoutAJarSendsTheTipOnce() {
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:immolation_sword", 1);
        List<String> chat = output(() -> {
            slay("minecraft:chicken");
            slay("minecraft:chicken");
        }).stream().filter(line -> line.startsWith("chat to Dev: ")).toList();
        assertEquals(1, chat.size());
        assertTrue(chat.get(0).contains("soul jar in your off hand"), chat.get(0));
    }

    @Test
    void theDuplicatorBringsBackTheMobOfAFilledJar() {
        game.setblock(POS, "magical_obsession:entity_duplicator", Direction.NORTH);
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:soul_jar_minecraft_zombie", 1);
        game.use(POS);
        game.tick(275);
        // Nothing spawns in the first 275 ticks; the zombie appears within the next 58, so
        // somewhere from tick 276 to 333.
        assertTrue(game.level.entities.isEmpty());
        List<String> shown = output(() -> game.tick(58));
        // It appears at the block's centre one block up, (0.5, 65.5, 5.5) for a block at (0, 64,
        // 5), tagged respawned, and the jar slot is emptied.
        assertEquals(List.of("zombie at (0.5, 65.5, 5.5) tags [respawned] health 20.0/20.0"),
                game.level.entities.stream().map(Object::toString).toList());
        assertTrue(((EntityDuplicatorBlockEntity) server(POS)).itemStackHandler.getStackInSlot(0).isEmpty());
        assertTrue(shown.contains("client: sound f_11928_ at (0.0, 64.0, 5.0)"));
    }

    @Test
    void theDuplicatorMakesNoProgressWithAnyOtherItemAndExplodesAt1500() {
        game.setblock(POS, "magical_obsession:entity_duplicator", Direction.NORTH);
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:soul_jar", 1);
        game.use(POS);
        game.tick(400);
        EntityDuplicatorBlockEntity duplicator = server(POS);
        // An empty jar makes no progress and no sphere over 400 ticks.
        assertEquals(0, duplicator.getProgress());
        assertEquals(0, duplicator.getSphere());
        // This use takes the empty jar back so that the pig jar can be stored.
        game.use(POS);
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:soul_jar_minecraft_pig", 1);
        game.use(POS);
        game.tick(10);
        // Ten ticks with a filled jar give sphere 10, one per tick.
        assertEquals(10, duplicator.getSphere());
        duplicator.setSphere(1488);
        game.tick(1);
        // setSphere adds: 10 plus 1488 is 1498, and one tick makes 1499.
        assertEquals(1499, duplicator.getSphere());
        game.tick(1);
        // The next tick reaches 1500, and the block entity is gone.
        assertNull(server(POS));
    }

    @Test
    void suspendedRedstoneTellsItsDescriptionWithShiftAndTheHintWithout() {
        game.hold(InteractionHand.MAIN_HAND, "magical_obsession:suspended_redstone", 1);
        // true gives the description and false gives the hint.
        assertEquals(List.of("Redstone held in suspension by the magical cauldron."), game.tooltip(true));
        assertEquals(List.of("Hold Shift for more information"), game.tooltip(false));
    }
}
