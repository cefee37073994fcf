// Stand-in for the host's PotionBrewing: the brewing mixes, kept (nothing brews).
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public class PotionBrewing {
    public record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> mixes = new ArrayList<>();

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            mixes.add(new Mix(from, ingredient, to));
        }

        /** Host-internal: the mixes added so far, in order. */
        public List<Mix> mixes() { return Collections.unmodifiableList(mixes); }
    }
}
