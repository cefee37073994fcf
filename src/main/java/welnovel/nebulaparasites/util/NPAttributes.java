/*
 * Holds fixed base stats, one group of six per parasite: maximum health, movement speed, follow
 * range in blocks, attack damage, armor and armor toughness.
 */
package welnovel.nebulaparasites.util;

/**
 * Base attribute values of the parasites, read by each entity's createAttributes().
 */
public class NPAttributes {

    /**
     * Health counts in half hearts, so 16 is eight hearts.
     */
    public static final double HEALTH_INF_PIG = 16.0D;
    public static final double MOVEMENT_SPEED_INF_PIG = 0.25D;
    public static final double FOLLOW_RANGE_INF_PIG = 24.0D;
    public static final double DAMAGE_INF_PIG = 3.0D;
    public static final double ARMOR_INF_PIG = 2.0D;
    public static final double ARMOR_TOUGHNESS_INF_PIG = 0.0D;

    /**
     * The sturdiest infected animal, with 20 health, 4 damage and 3 armor.
     */
    public static final double HEALTH_INF_COW = 20.0D;
    public static final double MOVEMENT_SPEED_INF_COW = 0.23D;
    public static final double FOLLOW_RANGE_INF_COW = 24.0D;
    public static final double DAMAGE_INF_COW = 4.0D;
    public static final double ARMOR_INF_COW = 3.0D;
    public static final double ARMOR_TOUGHNESS_INF_COW = 0.0D;

    public static final double HEALTH_INF_SHEEP = 18.0D;
    public static final double MOVEMENT_SPEED_INF_SHEEP = 0.24D;
    public static final double FOLLOW_RANGE_INF_SHEEP = 24.0D;
    public static final double DAMAGE_INF_SHEEP = 3.0D;
    public static final double ARMOR_INF_SHEEP = 2.0D;
    public static final double ARMOR_TOUGHNESS_INF_SHEEP = 0.0D;

    /**
     * Slower than the pig and the sheep, but it has more health, range and armor than any infected
     * animal.
     */
    public static final double HEALTH_INF_ZOMBIE = 26.0D;
    public static final double MOVEMENT_SPEED_INF_ZOMBIE = 0.23D;
    public static final double FOLLOW_RANGE_INF_ZOMBIE = 35.0D;
    public static final double DAMAGE_INF_ZOMBIE = 5.0D;
    public static final double ARMOR_INF_ZOMBIE = 4.0D;
    public static final double ARMOR_TOUGHNESS_INF_ZOMBIE = 0.0D;

    /**
     * The strongest group: the most health, the longest follow range, the highest damage and the
     * only armor toughness above zero.
     */
    public static final double HEALTH_SIM_PLAYER = 30.0D;
    public static final double MOVEMENT_SPEED_SIM_PLAYER = 0.26D;
    public static final double FOLLOW_RANGE_SIM_PLAYER = 40.0D;
    public static final double DAMAGE_SIM_PLAYER = 6.0D;
    public static final double ARMOR_SIM_PLAYER = 4.0D;
    public static final double ARMOR_TOUGHNESS_SIM_PLAYER = 1.0D;

    /**
     * The fastest and weakest group, with 0.3 speed, 8 health and no armor.
     */
    public static final double HEALTH_CRUDEFORM_SMALL = 8.0D;
    public static final double MOVEMENT_SPEED_CRUDEFORM_SMALL = 0.3D;
    public static final double FOLLOW_RANGE_CRUDEFORM_SMALL = 20.0D;
    public static final double DAMAGE_CRUDEFORM_SMALL = 2.0D;
    public static final double ARMOR_CRUDEFORM_SMALL = 0.0D;
    public static final double ARMOR_TOUGHNESS_CRUDEFORM_SMALL = 0.0D;

    /**
     * Sits between the small form and the infected zombie in both health and damage.
     */
    public static final double HEALTH_CRUDEFORM_MEDIUM = 22.0D;
    public static final double MOVEMENT_SPEED_CRUDEFORM_MEDIUM = 0.25D;
    public static final double FOLLOW_RANGE_CRUDEFORM_MEDIUM = 28.0D;
    public static final double DAMAGE_CRUDEFORM_MEDIUM = 4.0D;
    public static final double ARMOR_CRUDEFORM_MEDIUM = 2.0D;
    public static final double ARMOR_TOUGHNESS_CRUDEFORM_MEDIUM = 0.0D;
}
