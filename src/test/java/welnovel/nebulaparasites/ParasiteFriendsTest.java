/*
 * Boots a plains world from a config that names pigs as parasite friends. After 60 ticks the
 * infected zombie must leave the pig at full health, and the cow on its other side must no longer
 * show as unharmed.
 */
package welnovel.nebulaparasites;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ParasiteFriendsTest {

    @Test
    void aParasiteLeavesAConfiguredFriendAlone() {
        ConsoleHost.boot("[parasite_settings_attack]\nparasite_friends = [\"minecraft:pig\"]\n", "minecraft:plains");
        String out = ConsoleHost.run("summon minecraft:pig 4 64 0", "summon nebulaparasites:inf_zombie 6 64 0",
                "summon minecraft:cow 10 64 0", "tick 60", "entities");
        assertTrue(out.contains("minecraft:pig at 4.00 64.00 0.00 health 10.0/10.0 effects []"), out);
        assertFalse(out.contains("minecraft:cow at 10.00 64.00 0.00 health 10.0/10.0"), out);
    }
}
