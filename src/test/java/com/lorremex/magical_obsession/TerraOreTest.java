/*
 * Generates the chunk at (3, -2) and checks that terra ore lies only in that chunk's columns, at y
 * -59 or higher, and only within the stone, and that every generated block is stone or ore.
 */
package com.lorremex.magical_obsession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorremex.magical_obsession.init.ModBlocks;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class TerraOreTest extends GameTest {
    @Test
    void aGeneratedChunkHoldsTerraOreOnlyInsideItWithinItsHeightsWhereStoneWas() {
        game.generate(3, -2);
        List<BlockPos> ores = game.level.blocks.entrySet().stream().filter(e -> e.getValue().m_60713_(ModBlocks.TERRA_ORE.get()))
                .map(Map.Entry::getKey).toList();
        assertTrue(!ores.isEmpty());
        for (BlockPos pos : ores) {
            // Chunk 3 spans x 48 to 63 and chunk -2 spans z -32 to -17, 16 blocks each.
            assertTrue(pos.x() >= 48 && pos.x() < 64 && pos.z() >= -32 && pos.z() < -16, pos.toString());
            assertTrue(pos.y() >= -59, pos.toString());
            assertTrue(pos.y() < 80, "only stone, which ends at 79, is replaced: " + pos);
        }
        long stoneOrOre = game.level.blocks.values().stream().map(BlockState::getBlock)
                .filter(b -> b == Blocks.f_50069_ || b == ModBlocks.TERRA_ORE.get()).count();
        // 16 by 16 columns of 144 layers, which run from y -64 if the stone ends at 79; ore counts
        // too, since it replaced stone.
        assertEquals(16 * 16 * 144, stoneOrOre);
        // No other block was generated.
        assertEquals(stoneOrOre, game.level.blocks.size());
    }
}
