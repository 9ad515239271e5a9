/*
 * Checks how the five item-holding blocks move a single stored item between the player's hand, the
 * block's first slot and the world. Each check runs on both the server's and the client's block
 * entity. Using a block stores one item or takes the stored one back. Breaking a block drops the
 * item, but cauldrons holding gunpowder, and any machine whose sphere has reached its threshold,
 * explode instead. A reload brings back the stored item, progress and sphere.
 */
package com.lorremex.magical_obsession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorremex.magical_obsession.block.tile.EntityDuplicatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCatallyzatorBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalCauldronBlockEntity;
import com.lorremex.magical_obsession.block.tile.MagicalPentagramBlockEntity;
import com.lorremex.magical_obsession.block.tile.SpecialCauldronBlockEntity;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;

class ItemHoldingBlocksTest extends GameTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Map.of has no fixed iteration order, so loops over BLOCKS must not depend on order; each
     * pass rebuilds the block at POS and passes the block's name as the failure message.
     */
    private static final Map<String, Class<?>> BLOCKS = Map.of(
            "magical_cauldron", MagicalCauldronBlockEntity.class, "special_cauldron", SpecialCauldronBlockEntity.class,
            "magical_catallyzator", MagicalCatallyzatorBlockEntity.class, "entity_duplicator", EntityDuplicatorBlockEntity.class,
            "magical_pentagram", MagicalPentagramBlockEntity.class);

    /**
     * Keeps only item entities, such as drops, out of everything in the level.
     */
    private List<ItemEntity> drops() {
        return game.level.entities.stream().filter(ItemEntity.class::isInstance).map(ItemEntity.class::cast).toList();
    }

    @Test
    void placingFacesThePlayerWithABlockEntityOnEachLevel() {
        BLOCKS.forEach((block, type) -> {
            game.setblock(POS, "magical_obsession:" + block, Direction.EAST);
            // Given EAST, the placed state faces WEST: the block turns opposite to the direction
            // passed.
            assertEquals(Direction.WEST, game.level.m_8055_(POS).m_61143_(HorizontalDirectionalBlock.f_54117_), block);
            assertInstanceOf(type, server(POS));
            assertInstanceOf(type, client(POS));
            assertNotSame(server(POS), client(POS));
        });
    }

    @Test
    void useStoresOneItemOfTheHeldStackAndHandsItBack() {
        for (String block : BLOCKS.keySet()) {
            game.setblock(POS, "magical_obsession:" + block, Direction.NORTH);
            game.hold(InteractionHand.MAIN_HAND, "minecraft:redstone", 4);
            game.use(POS);
            // Of the 4 held, exactly one is stored on both sides, leaving 3 in hand.
            assertEquals("1 minecraft:redstone", slots(server(POS)).getStackInSlot(0).toString(), block);
            assertEquals("1 minecraft:redstone", slots(client(POS)).getStackInSlot(0).toString(), block);
            assertEquals(3, hand(InteractionHand.MAIN_HAND).getCount(), block);
            // A second use takes the item back even though the hand is not empty, bringing the
            // count back to 4.
            game.use(POS);
            assertTrue(slots(server(POS)).getStackInSlot(0).isEmpty(), block);
            assertTrue(slots(client(POS)).getStackInSlot(0).isEmpty(), block);
            assertEquals(4, hand(InteractionHand.MAIN_HAND).getCount(), block);
        }
    }

    @Test
    void withAFullInventoryTheItemTakenBackDropsAtThePlayer() {
        // Every slot but index 0 is filled with swords, which do not stack, so a returned diamond
        // finds no room.
        for (int i = 1; i < game.player.inventory.size(); i++) game.player.inventory.set(i, new ItemStack(item("minecraft:iron_sword")));
        for (String block : BLOCKS.keySet()) {
            // Cleared so that drops from the previous block are not counted.
            game.level.entities.clear();
            game.setblock(POS, "magical_obsession:" + block, Direction.NORTH);
            game.hold(InteractionHand.MAIN_HAND, "minecraft:diamond", 2);
            game.use(POS);
            // Stone replaces the one diamond left in hand, so the stored diamond cannot join that
            // stack and drops; the list holds just that one diamond.
            game.hold(InteractionHand.MAIN_HAND, "minecraft:stone", 64);
            game.use(POS);
            assertTrue(slots(server(POS)).getStackInSlot(0).isEmpty(), block);
            assertEquals(List.of("1 minecraft:diamond"), drops().stream().map(drop -> drop.getItem().toString()).toList(), block);
        }
    }

    @Test
    void anUnstackableItemComesBackAsTheStoredStack() {
        game.setblock(POS, "magical_obsession:entity_duplicator", Direction.NORTH);
        game.hold(InteractionHand.MAIN_HAND, "minecraft:iron_sword", 1);
        game.use(POS);
        ItemStack stored = slots(server(POS)).getStackInSlot(0);
        assertTrue(hand(InteractionHand.MAIN_HAND).isEmpty());
        game.use(POS);
        // The very stack object that was stored comes back, not a copy; storing the only sword had
        // left the hand empty.
        assertSame(stored, hand(InteractionHand.MAIN_HAND));
    }

    @Test
    void anEmptyHandOnAnEmptyBlockChangesNothing() {
        game.setblock(POS, "magical_obsession:magical_pentagram", Direction.NORTH);
        // Both sides report SUCCESS, client first, even though nothing is stored.
        assertEquals(List.of("client: use magical_obsession:magical_pentagram: SUCCESS", "server: use magical_obsession:magical_pentagram: SUCCESS"),
                output(() -> game.use(POS)));
        assertTrue(slots(server(POS)).getStackInSlot(0).isEmpty());
    }

    @Test
    void cauldronsOnTntExplodeWhenUsedAndKeepTheHeldItem() {
        for (String block : List.of("magical_cauldron", "special_cauldron")) {
            game.setblock(POS.m_7495_(), "minecraft:tnt", Direction.NORTH);
            game.setblock(POS, "magical_obsession:" + block, Direction.NORTH);
            game.hold(InteractionHand.MAIN_HAND, "minecraft:redstone", 2);
            // Two blocks are destroyed here, against one in the gunpowder test below, which places
            // no TNT.
            assertTrue(output(() -> game.use(POS)).contains("server: explosion at (0.0, 64.0, 0.0) power 3.5, 2 blocks destroyed"), block);
            // The cauldron is gone on both sides, and the hand still holds both redstone, so none
            // was stored.
            assertNull(server(POS), block);
            assertNull(client(POS), block);
            assertEquals(2, hand(InteractionHand.MAIN_HAND).getCount(), block);
        }
    }

    @Test
    void breakingDropsTheStoredItemOneBlockAboveTheCorner() {
        game.setblock(POS, "magical_obsession:magical_pentagram", Direction.NORTH);
        game.hold(InteractionHand.MAIN_HAND, "minecraft:diamond", 1);
        game.use(POS);
        game.breakBlock(POS);
        // The drop lands at the block's corner x and z, one block up, not at its centre.
        assertEquals(List.of("item at (0.0, 65.0, 0.0): 1 minecraft:diamond"), drops().stream().map(Object::toString).toList());
        assertNull(server(POS));
        assertNull(client(POS));
    }

    @Test
    void cauldronsExplodeInsteadOfDroppingDangerousItems() {
        for (String block : List.of("magical_cauldron", "special_cauldron")) {
            game.setblock(POS, "magical_obsession:" + block, Direction.NORTH);
            game.hold(InteractionHand.MAIN_HAND, "minecraft:gunpowder", 1);
            game.use(POS);
            // Breaking with gunpowder stored explodes at power 3.5 and drops nothing.
            assertTrue(output(() -> game.breakBlock(POS)).contains("server: explosion at (0.0, 64.0, 0.0) power 3.5, 1 blocks destroyed"), block);
            assertTrue(drops().isEmpty(), block);
        }
    }

    @Test
    void breakingAtTheSphereThresholdEmptiesTheSlotAndExplodes() {
        // Each rule reads "threshold power". One below the threshold, breaking drops the diamond
        // with no explosion; at the threshold it explodes at that power and drops nothing. For
        // example, the magical cauldron drops at 3699 and explodes with power 5.5 at 3700.
        Map<String, String> thresholds = Map.of("entity_duplicator", "1250 9.5", "magical_catallyzator", "12000 9.5",
                "magical_cauldron", "3700 5.5", "special_cauldron", "3200 5.5");
        thresholds.forEach((block, rule) -> {
            int threshold = Integer.parseInt(rule.split(" ")[0]);
            for (int sphere : new int[] {threshold - 1, threshold}) {
                // Cleared so that the size check counts only this round's drops.
                game.level.entities.clear();
                game.setblock(POS, "magical_obsession:" + block, Direction.NORTH);
                game.hold(InteractionHand.MAIN_HAND, "minecraft:diamond", 1);
                game.use(POS);
                // addSphere adds onto the new block's sphere.
                addSphere(server(POS), sphere);
                boolean exploded = output(() -> game.breakBlock(POS)).contains("server: explosion at (0.0, 64.0, 0.0) power " + rule.split(" ")[1] + ", 1 blocks destroyed");
                assertEquals(sphere == threshold, exploded, block + " at " + sphere);
                assertEquals(sphere == threshold ? 0 : 1, drops().size(), block + " at " + sphere);
            }
        });
    }

    @Test
    void reloadBringsBackInventoryProgressAndSphere() {
        game.setblock(POS, "magical_obsession:magical_cauldron", Direction.NORTH);
        game.hold(InteractionHand.MAIN_HAND, "minecraft:redstone", 4);
        game.use(POS);
        // Ten ticks with redstone stored give progress 10 and sphere 10, and both are checked
        // after the reload.
        game.tick(10);
        MagicalCauldronBlockEntity before = server(POS);
        game.reload();
        MagicalCauldronBlockEntity after = server(POS);
        MagicalCauldronBlockEntity shown = client(POS);
        // Reload builds a new block entity that gets back its slot, progress and sphere; the
        // client copy is checked for slot and sphere only.
        assertNotSame(before, after);
        assertEquals("1 minecraft:redstone", after.itemStackHandler.getStackInSlot(0).toString());
        assertEquals(10, after.getProgress());
        assertEquals(10, after.getSphere());
        assertEquals("1 minecraft:redstone", shown.itemStackHandler.getStackInSlot(0).toString());
        assertEquals(10, shown.getSphere());
    }
}
