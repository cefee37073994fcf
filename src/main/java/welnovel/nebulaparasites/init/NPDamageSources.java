/*
 * Declares an empty class with no fields or methods.
 */
package welnovel.nebulaparasites.init;

public class NPDamageSources{
}
