// Stand-in for the game's StateDefinition: the properties of a block's states.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<DirectionProperty> properties;

    private StateDefinition(O owner, List<DirectionProperty> properties) {
        this.owner = owner;
        this.properties = properties;
    }

    /**
     * The first state: each property at its first value.
     */
    @SuppressWarnings("unchecked")
    public S m_61090_() {
        Map<DirectionProperty, Direction> values = new LinkedHashMap<>();
        properties.forEach(p -> values.put(p, p.values().get(0)));
        // A new state on each call, unlike Minecraft, which returns a state built once.
        return (S) new BlockState((Block) owner, values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<DirectionProperty> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(DirectionProperty... properties) {
            // Duplicates pass here; Minecraft throws on them.
            this.properties.addAll(List.of(properties));
            return this;
        }

        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, properties);
        }
    }
}
