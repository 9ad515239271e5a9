/*
 * Drives the mod's machines through the game's Main and checks two things: how a nearby field
 * shield changes a catallyzator's sphere from tick to tick, and what each machine's renderer
 * prints. Each test builds a machine at POS with machine(), then compares the lines from render()
 * against exact positions, scales and colors. Sphere is raised on the client copy of the block
 * entity, because the printed lines come from the client side.
 */
package com.lorremex.magical_obsession;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCatallyzatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;

class FieldShieldAndRenderersTest extends GameTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * With a null item the block is left empty and the hand untouched; otherwise one item is held
     * and used on the block, which stores it.
     */
    private void machine(String block, Direction facing, String item) {
        game.setblock(POS, "magical_obsession:" + block, facing);
        if (item == null) return;
        game.hold(InteractionHand.MAIN_HAND, item, 1);
        game.use(POS);
    }

    private List<String> render(BlockPos pos) {
        // Captures what rendering prints and removes each "client: " marker, so the expected lines
        // are written without it.
        return output(() -> game.render(pos)).stream().map(line -> line.replace("client: ", "")).toList();
    }

    @Test
    void aShieldDrainsThirtySphereATickFromACatallyzatorNearby() {
        machine("magical_catallyzator", Direction.NORTH, "magical_obsession:terra_ore");
        game.setblock(POS.offset(3, 0, 0), "magical_obsession:magical_field_shield", Direction.NORTH);
        // The expected values start at 59 after the first tick and then rise by 29 with each later
        // tick: 59, 88, 117.
        game.tick(1);
        MagicalCatallyzatorBlockEntity catallyzator = server(POS);
        assertEquals(59, catallyzator.getSphere());
        game.tick(1);
        assertEquals(88, catallyzator.getSphere());
        game.tick(1);
        assertEquals(117, catallyzator.getSphere());
    }

    @Test
    void theCauldronRendererDrawsTheHeldItemTheCrystalAndTheSphere() {
        machine("magical_cauldron", Direction.NORTH, null);
        // An empty cauldron prints no lines at all.
        assertEquals(List.of(), render(POS));
        // Placing again replaces the first cauldron; facing EAST with redstone stored, it prints
        // the item and a crystal.
        machine("magical_cauldron", Direction.EAST, "minecraft:redstone");
        assertEquals(List.of("item minecraft:redstone at (0.5, 0.55, 0.5) scale (0.75, 0.75, 0.75)",
                "item magical_obsession:crystal at (0.65, 2.07, 0.65) scale (0.75, 0.75, 0.75)"), render(POS));
        ((MagicalCauldronBlockEntity) client(POS)).setSphere(3700);
        // A client sphere of 3700 puts the sphere item first, drawn at 15 times scale; only that
        // first line is checked.
        assertEquals("item magical_obsession:sphere at (3.125, 3.125, 3.125) scale (15.0, 15.0, 15.0)", render(POS).get(0));
    }

    @Test
    void theCatallyzatorRendererRaisesTheItemWithProgressAndShowsThePentagram() {
        machine("magical_catallyzator", Direction.NORTH, "magical_obsession:terra_ore");
        assertEquals(2, render(POS).size());
        // After 87 ticks the stored ore is drawn at y 1.39, and the pentagram appears as a third
        // line with a y scale of 0.
        game.tick(87);
        assertEquals(List.of("item magical_obsession:terra_ore at (0.5, 1.39, 0.5) scale (0.75, 0.75, 0.75)",
                "item magical_obsession:crystal at (0.65, 2.561, 0.65) scale (0.75, 0.75, 0.75)",
                "item magical_obsession:magical_pentagram at (0.5, 0.155, 0.5) scale (11.5, 0.0, 11.57)"), render(POS));
        ((MagicalCatallyzatorBlockEntity) client(POS)).setSphere(12000);
        // Raising the client sphere to 12000 adds a fourth line.
        assertEquals(4, render(POS).size());
    }

    @Test
    void theDuplicatorRendererSetsTheParticlesAlongTheBlocksFacing() {
        machine("entity_duplicator", Direction.NORTH, null);
        // Even when empty, the duplicator prints its two particles; a block placed with NORTH puts
        // them at x 0.8 and 0.2.
        assertEquals(List.of("item magical_obsession:entity_duplicator_particle at (0.8, 0.52, 0.5) scale (0.75, 1.15, 0.75)",
                "item magical_obsession:entity_duplicator_particle at (0.2, 0.52, 0.5) scale (0.75, 1.11, 0.75)"), render(POS));
        // Placing with EAST moves the same pair to z 0.8 and 0.2, printed after the jar, crystal
        // and sphere lines; a client sphere of 1250 gives the same sphere line as the cauldron's
        // 3700.
        machine("entity_duplicator", Direction.EAST, "magical_obsession:soul_jar_minecraft_pig");
        ((EntityDuplicatorBlockEntity) client(POS)).setSphere(1250);
        assertEquals(List.of("item magical_obsession:soul_jar_minecraft_pig at (0.52, 1.29, 0.52) scale (0.75, 0.75, 0.75)",
                "item magical_obsession:crystal at (0.65, 2.39, 0.65) scale (0.75, 0.75, 0.75)",
                "item magical_obsession:sphere at (3.125, 3.125, 3.125) scale (15.0, 15.0, 15.0)",
                "item magical_obsession:entity_duplicator_particle at (0.5, 0.52, 0.8) scale (0.75, 1.15, 0.75)",
                "item magical_obsession:entity_duplicator_particle at (0.5, 0.52, 0.2) scale (0.75, 1.11, 0.75)"), render(POS));
    }

    @Test
    void theShieldRendererDrawsALineTowardsTheCatallyzatorItFound() {
        machine("magical_catallyzator", Direction.NORTH, null);
        BlockPos shield = POS.offset(3, 0, 0);
        game.setblock(shield, "magical_obsession:magical_field_shield", Direction.NORTH);
        game.tick(1);
        // The line starts at the shield's block centre and ends at x -2.5, which is 0.5 minus the
        // 3-block offset, so it points back to the catallyzator; the two ends carry different
        // colors.
        assertEquals(List.of("item magical_obsession:crystal at (0.65, 2.0, 0.65) scale (0.75, 0.75, 0.75)",
                "line vertex at (0.5, 0.5, 0.5) color 201, 135, 227, 200",
                "line vertex at (-2.5, 0.75, 0.5) color 255, 255, 255, 200"), render(shield));
    }
}
